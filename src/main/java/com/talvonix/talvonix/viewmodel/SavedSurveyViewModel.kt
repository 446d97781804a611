/*
 * Gives screens access to saved survey drafts, forwarding most calls to SavedSurveyRepository for
 * local storage and server sync. Two methods carry logic of their own. updateDraft rewrites the
 * server id and the stored JSON of the matching drafts. getAllDrafts starts a background refresh
 * and hands back the local Flowable straight away. The refresh fetches saved surveys from the API,
 * keeps those that SavedSurvey.filter accepts against the local deleted list, and writes them
 * through insertAfterDeleteTransaction. It is skipped when isAppTokenExpired reports true.
 */
package com.talvonix.talvonix.viewmodel

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.ViewModel

import com.talvonix.talvonix.repository.SavedSurveyRepository
import com.talvonix.talvonix.repository.data.BasicResponse
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SavedSurveyItem
import com.talvonix.talvonix.repository.data.SavedSurveyResponse
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.view.model.UnPublishedSurvey

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class SavedSurveyViewModel(private val savedSurveyRepository: SavedSurveyRepository) : ViewModel() {


    fun delete(savedSurvey: SavedSurvey) {
        savedSurveyRepository.delete(savedSurvey)
    }

    /**
     * The whole id list goes to the repository's deleteAll in one call, together with
     * isSynchronous, which defaults to false.
     */
    fun delete(savedIDsList: ArrayList<String> , isSynchronous :Boolean = false) {
        savedSurveyRepository.deleteAll(savedIDsList, isSynchronous)
    }



    fun deleteSurvey(survey_start_time: String) {
        savedSurveyRepository.deleteSurvey(survey_start_time)
    }

    fun deleteSurvey( enumeratorId: String, survey_grid_id: String,survey_start_time: String ) {
        savedSurveyRepository.deleteSurvey(enumeratorId,survey_grid_id,survey_start_time)
    }

    fun deleteAllSyncDraft() {
        savedSurveyRepository.deleteAllSyncedDrafts()
    }

    fun sendUnSubmittedSurveyToServer(  survey_id: String, surveyJson: String
    ): Flowable<SavedSurveyResponse> {
        return savedSurveyRepository.sendUnSubmittedSurveyToServer( survey_id, surveyJson)
    }
    fun updateDraftStatus(surveyGridId : List<UnPublishedSurvey>) {
       savedSurveyRepository.updateDraftStatus(surveyGridId)
    }

    fun setDeletedStatus(startTimes: ArrayList<String>) {
        savedSurveyRepository.setDeletedStatus(startTimes)
    }

    fun insert(survey: SavedSurvey) {
        savedSurveyRepository.saveSurveysInDb(survey)
    }

    fun saveSurveyInDb(savedSurvey: SavedSurvey) {
        savedSurveyRepository.saveSurveyInDb(savedSurvey)
    }



    fun insert(surveys: List<SavedSurvey>) {
        savedSurveyRepository.saveSurveysInDb(surveys)
    }

    fun getSavedSurvey(surveyStartTime: String): Maybe<SavedSurvey> {
        return savedSurveyRepository.getSavedSurvey(surveyStartTime)
    }

    fun getSavedSurveySynchronous(surveyStartTime: String): List<SavedSurvey> {
        return savedSurveyRepository.getSavedSurveySynchronous(surveyStartTime)
    }

    fun getAllDraft(): Maybe<List<SavedSurvey>> {
       return savedSurveyRepository.getAllDraft()
    }

    /**
     * Loads the rows for the start time with the blocking lookup, so the work runs on the caller's
     * thread, and nothing is written when no row matches. For each row, serverPoiId is replaced,
     * the JSON in savedSurveyString is parsed, IS_POI_SYNCHED is set to the number 1 (overwriting
     * any earlier value), and the row is saved back. If savedSurveyString is not valid JSON, the
     * JSONObject constructor throws JSONException, and the rows handled before it stay updated.
     */
    fun updateDraft(serverPoid: String, survey_start_time: String) {
        val savedSurvey = getSavedSurveySynchronous(survey_start_time)
        savedSurvey.forEach {
            it.serverPoiId=serverPoid
            val jsonObject = JSONObject(it.savedSurveyString)
            jsonObject.put("IS_POI_SYNCHED",1)
            it.savedSurveyString = jsonObject.toString()
            savedSurveyRepository.updateSavedSurvey(it)
        }
    }


        @SuppressLint("CheckResult")
        private fun refreshDraftState(surveyId: String) {
            // With an expired token, no request is made and the method returns at once. The caller
            // of getAllDrafts still receives the local stream.
            if(!isAppTokenExpired()) {
                // Declared before it is assigned so the onNext lambda can refer to it. take(1)
                // ends the stream after the first emission even before the assignment.
                var deleteObserver: Disposable? = null
                // Always reads the deleted list (isDeleted true) for this survey, whatever flag
                // the caller of getAllDrafts passed.
                deleteObserver = getSavedSurveys(true, surveyId)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ surveyList ->
                // only the first emission of the local drafts is used
                deleteObserver?.dispose()
                Log.v("DraftFragment", "Found deleted surveys: " + surveyList.size)
                // The API call is nested inside the local emission, so surveyList is available
                // when the server response is filtered.
                getSavedSurveysFromApi(surveyId)
                    .subscribeOn(Schedulers.io())
                    .map { response ->
                        val deletedSurveys = response.saved_surveys
                        val filtrationResult = mutableListOf<SavedSurveyItem>()
                        // Keeps each server item for which SavedSurvey.filter returns true against
                        // the local list. For example, if three server items arrive and one
                        // passes, only that one is converted and stored.
                        for (deletedSurveyItem in deletedSurveys) {
                            val exist = SavedSurvey.filter(surveyList, deletedSurveyItem)
                            if(exist) {
                                filtrationResult.add(deletedSurveyItem)
                            }
                        }
                        // Converts each kept server item into a SavedSurvey through instanceFrom,
                        // so the result can be written to the local store.
                        filtrationResult.map { personItem ->
                            SavedSurvey.instanceFrom(personItem)
                        }
                    }
                    .observeOn(Schedulers.io())
                    .subscribe({

                        Log.v("DraftFragment", "Receieved surveys from API: " + it.size)
                    // Runs on an io thread. The whole converted list goes to the repository in one
                    // call, even when it is empty because no item passed the filter.
                    insertAfterDeleteTransaction(it)
                }, {

                    })
            }, {

            })
            }
    }

        /**
         * Starts the refresh before returning. The refresh runs asynchronously on Schedulers.io,
         * so the Flowable returned here is built before any API data has been stored.
         */
        fun getAllDrafts(isDeleted: Boolean, surveyId: String):  Flowable<List<SavedSurvey>> {
            refreshDraftState(surveyId)
            return getSavedSurveys(isDeleted, surveyId)
    }

    fun insertAfterDeleteTransaction(drafts: List<SavedSurvey>) {
        savedSurveyRepository.insertAfterDeleteTransaction(drafts)
    }

    fun getSavedSurveys(isDeleted :Boolean, surveyId: String) : Flowable<List<SavedSurvey>> {
     return savedSurveyRepository.getSavedSurveys(isDeleted, surveyId)
    }

    fun getUnPublishedSavedSurveyList(isDeleted: Boolean) : Maybe<List<SavedSurvey>>{
        return savedSurveyRepository.getUnPublishedSavedSurveyList(isDeleted)
    }

    fun updateSurveySubmissionId(submission_id: String, startTimes: String) {
      savedSurveyRepository.updateSurveySubmissionId(submission_id,startTimes)
    }
    fun updateSavedSurveyObj( savedSurvey: SavedSurvey ){
        Log.v("MySurveyViewModel", "MySurveyViewModel: updateSavedSurveyObj")
     savedSurveyRepository.updateSavedSurveyObj(savedSurvey)
    }




    fun getSavedSurveyObjectFromDb(survey_start_time :String) : Flowable<List<SavedSurvey>> {
        return savedSurveyRepository.getSavedSurveyObjectFromDb(survey_start_time)
    }


    fun updateSubmittedSavedSurvey(
        saved_submission_id: String,
        surveyJson: String
    ): Flowable<SavedSurveyResponse> {
       return savedSurveyRepository.updateSubmittedSavedSurvey(saved_submission_id,surveyJson)
    }


    fun getDeletePendingUpdates(): Maybe<List<SavedSurvey>> {
        return savedSurveyRepository.getDeletePendingUpdates()
    }
    fun getPendingDraftUpdates(): Maybe<List<SavedSurvey>> {
        return savedSurveyRepository.getPendingDraftUpdates()
    }

    /**
     * Forwards the id list, the enumerator id and synchronous (false by default). The returned
     * Flowable carries the server's BasicResponse.
     */
    fun deleteSelectedDrafts(ids: ArrayList<String>, enumeratorId: String,
                             synchronous :Boolean = false): Flowable<BasicResponse> {
        return savedSurveyRepository.deleteAllSavedSurveysApi(ids, enumeratorId, synchronous)
    }

    /**
     * Uses an empty survey id, which is passed unchanged to both the refresh and the local query.
     */
    fun getAllDrafts(isDeleted: Boolean): Flowable<List<SavedSurvey>> {
            return getAllDrafts(isDeleted,"")
    }



    /**
     * Returns the repository's Single for the survey. refreshDraftState subscribes to it on an io
     * thread and filters its saved_surveys.
     */
    fun getSavedSurveysFromApi(surveyId: String): Single<SavedSurveyResponse> {
        return savedSurveyRepository.getSavedSurveysFromApi(surveyId)
    }



}
