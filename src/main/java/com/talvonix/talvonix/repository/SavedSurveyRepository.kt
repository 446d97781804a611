/*
 * Connects a local DAO of saved survey drafts with the remote SurveyApi. Most local writes wrap a
 * DAO call in Flowable or Completable.fromCallable, run it on the io scheduler and subscribe at
 * once, so callers get no result, completion signal or disposable back. Reads and network calls
 * return the DAO's or API's Rx stream unchanged, leaving subscription and threading to the caller.
 * The DAO methods that take a user are given getUserId() at call time, so their results are
 * limited to the current user. updateDraftStatus runs the reset of saved submission ids only after
 * its status update completes.
 */
package com.talvonix.talvonix.repository

import android.util.Log

import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.BasicResponse
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SavedSurveyResponse
import com.talvonix.talvonix.repository.database.SavedSurveyDAO
import com.talvonix.talvonix.utils.getJsonBody
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.view.model.UnPublishedSurvey

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class SavedSurveyRepository(
    val surveyApi: SurveyApi,
    val savedSurveyDAO: SavedSurveyDAO
) {


    /**
     * Fire-and-forget insert: subscribeOn moves the DAO call onto an io thread, and the log lines
     * run after the insert returns.
     */
    fun saveSurveyInDb(savedSurvey: SavedSurvey) {
        val single = Flowable.fromCallable {
            savedSurveyDAO.insert(savedSurvey)
        }
        single.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe {
                Log.v("SavedSurveyRepository", "SavedSurveyRepository: Record saved")
                Timber.d("Inserted ${savedSurvey.enumeratorId} users from API in DB...")
            }
    }


    fun getAllDraft(): Maybe<List<SavedSurvey>> {
        return savedSurveyDAO.getAllDraft(getUserId())
    }

    /**
     * Same background insert as saveSurveyInDb, with no logging.
     */
    fun saveSurveysInDb(survey: SavedSurvey) {
        val single = Flowable.fromCallable {
            savedSurveyDAO.insert(survey)
        }
        single.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe { }

    }

    /**
     * Batch insert of the whole list in one DAO call; a failure only prints its stack trace.
     */
    fun saveSurveysInDb(surveys: List<SavedSurvey>) {
        val single = Flowable.fromCallable {
            savedSurveyDAO.insert(surveys)
        }
        single.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, {
                it.printStackTrace()
            })

    }


    /**
     * Runs the DAO update on the caller's thread, with no scheduler. It passes the survey's
     * string, server POI id and start time together with the current user id.
     */
    fun updateSavedSurvey(objSavedSurvey: SavedSurvey) {
        savedSurveyDAO.update(
            objSavedSurvey.savedSurveyString, objSavedSurvey.serverPoiId,
            objSavedSurvey.survey_start_time, getUserId()
        )
    }

    fun updateSavedSurveyObj(savedSurvey: SavedSurvey) {
        val single = Flowable.fromCallable {
            savedSurveyDAO.updateSavedSurveyObj(savedSurvey)
        }
        single.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.v("SavedSurveyRepository", "SavedSurveyRepository: Record updated")
            }, {
                it.printStackTrace()
            })

    }

    /**
     * The start time serves as the draft's key in this and the other start-time lookups, paired
     * with the user id.
     */
    fun getSavedSurveyObjectFromDb(survey_start_time: String): Flowable<List<SavedSurvey>> {
        return (savedSurveyDAO.getSavedSurveyObjectFromDb(survey_start_time, getUserId()))
    }


    /**
     * Synchronous and on the caller's thread, unlike the background insert methods above.
     */
    fun insertAfterDeleteTransaction(drafts: List<SavedSurvey>) {
        savedSurveyDAO.insertAfterDeleteTransaction(drafts)
    }

    fun getUnPublishedSavedSurveyList(isDeleted: Boolean): Maybe<List<SavedSurvey>> {
        return savedSurveyDAO.getUnPublishedSavedSurveyList(getUserId(), isDeleted)
    }

    fun getDeletePendingUpdates(): Maybe<List<SavedSurvey>> {
        return savedSurveyDAO.getDeletePendingUpdates(getUserId())
    }

    fun getPendingDraftUpdates(): Maybe<List<SavedSurvey>> {
        return savedSurveyDAO.getPendingDraftUpdates(getUserId())
    }

    fun getSavedSurvey(surveyStartStime: String): Maybe<SavedSurvey> {
        return savedSurveyDAO.getSavedSurvey(surveyStartStime, getUserId())
    }


    /**
     * Blocking counterpart of getSavedSurvey that returns the rows directly, for callers already
     * off the main thread.
     */
    fun getSavedSurveySynchronous(surveyStartStime: String): List<SavedSurvey> {
        return savedSurveyDAO.getSavedSurveySynchronous(surveyStartStime, getUserId())
    }

    /**
     * Synchronous. It hands the whole list of start times to the DAO in one call, scoped to the
     * current user.
     */
    fun setDeletedStatus(startTimes: ArrayList<String>) {
        savedSurveyDAO.updateSurveyStatus(startTimes, getUserId())
    }


    fun getSavedSurveys(isDeleted: Boolean, surveyId: String): Flowable<List<SavedSurvey>> {
        return savedSurveyDAO.getSavedSurveyList(getUserId(), isDeleted, surveyId)
    }

    /**
     * Deletes by start time for the current user. The enumerator overload below deletes by
     * enumerator id and grid id instead and does not use getUserId().
     */
    fun deleteSurvey(survey_start_time: String) {
        Flowable.fromCallable {
            savedSurveyDAO.delete(survey_start_time, getUserId())
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { }
    }

    fun updateSubmittedSavedSurvey(saved_submission_id: String, surveyJson: String): Flowable<SavedSurveyResponse> {
        return surveyApi.updateSubmittedSavedSurvey(saved_submission_id, surveyJson)
    }

    fun deleteSurvey(enumeratorId: String, survey_grid_id: String, survey_start_time: String) {
        Flowable.fromCallable {
            savedSurveyDAO.delete(enumeratorId, survey_grid_id, survey_start_time)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { }
    }

    fun delete(savedSurvey: SavedSurvey) {
        savedSurveyDAO.delete(savedSurvey)
    }

    /**
     * Sends a JSON body of the form {"saved_submission_ids": ["a","b"]}. When isSupervisor() is
     * true, it also adds "enumerator_id". Nothing is sent until the caller subscribes to the
     * returned Flowable.
     */
    fun deleteAllSavedSurveysApi(
        ids: ArrayList<String>,
        enumeratorId: String,
        synchronous: Boolean = false
    ): Flowable<BasicResponse> {
        val body = JSONObject()
        body.put("saved_submission_ids", JSONArray(ids))

        // Supervisors delete drafts on behalf of a specific enumerator
        if (isSupervisor()) {
            body.put("enumerator_id", enumeratorId)
        }

        return surveyApi.deleteAllSavedSurvey(body.toString())
    }

    /**
     * With synchronous true the delete blocks the caller. Otherwise it runs on io, logs the DAO's
     * return value and ignores errors.
     */
    fun deleteAll(startTimes: List<String>, synchronous: Boolean = false) {
        if (synchronous) {
            savedSurveyDAO.deleteAll(startTimes, getUserId())
        } else
            Flowable.fromCallable {
                savedSurveyDAO.deleteAll(startTimes, getUserId())

            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    Log.d("debug", "rows delete: $it")
                }, {})
    }

    /**
     * Calls the single-argument deleteAll, which takes only the user id, so it is not limited to
     * given start times.
     */
    fun deleteAllSyncedDrafts() {
        Flowable.fromCallable {
            savedSurveyDAO.deleteAll(getUserId())

        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { }
    }

    /**
     * The order is fixed: the reset in updateUnsubittedSavedSurveyIds starts only in the
     * completion callback. Any error in the status update is swallowed, so the reset is then
     * skipped.
     */
    fun updateDraftStatus(surveyGridId: List<UnPublishedSurvey>) {
        Completable.fromCallable {
            savedSurveyDAO.updateDraftStatus(surveyGridId, getUserId())

        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                updateUnsubittedSavedSurveyIds()
            }, {})
    }

    /**
     * Records the server submission id against the draft with this start time.
     */
    fun updateSurveySubmissionId(submission_id: String, startTimes: String) {
        val single = Flowable.fromCallable {
            savedSurveyDAO.updateSurveySubmissionId(submission_id, startTimes, getUserId())
        }
        single.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.v("SavedSurveyRepository", "SavedSurveyRepository: Record updated")
            }, {
                it.printStackTrace()
            })
    }

    fun sendUnSubmittedSurveyToServer(
        survey_id: String,
        surveyJson: String
    ): Flowable<SavedSurveyResponse> {
        return surveyApi.postUnSubmittedSavedSurvey(survey_id, surveyJson)
    }

    /**
     * Called only from updateDraftStatus, after its status update succeeds. Errors are ignored.
     */
    private fun updateUnsubittedSavedSurveyIds() {
        Completable.fromCallable {
            savedSurveyDAO.resetSavedSubmissionIdForUnpublishedSurveys(getUserId())
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * An empty surveyId is sent as null, e.g. "" becomes null, while "42" is passed through
     * unchanged.
     */
    fun getSavedSurveysFromApi(surveyId: String): Single<SavedSurveyResponse> {
        return surveyApi.getSavedSurveysFromApi(
            if (surveyId.isNotEmpty()) {
                surveyId
            } else {
                null

            }, getJsonBody()

        )
    }
}
