/*
 * Gives screens one place to reach SurveyRepository and ActivityRepository, and most methods pass
 * survey, grid, status, uniqueness, image and OTP calls straight through as RxJava streams or
 * plain calls. A few methods do work of their own. After a successful upload, syncGridProgress
 * marks each grid synced and clears its comment. handleUserActivity records the day's start or end
 * before it saves the activity. The two getSurveyFromApiById variants subscribe themselves and
 * report back through callbacks. Threading is left to the caller, except in the methods that set
 * schedulers themselves.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.ActivityRepository
import com.talvonix.talvonix.repository.SurveyRepository
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.MySurveyStatusResponse
import com.talvonix.talvonix.repository.data.SendOtpResponse
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.UniquenessResponse
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.DataLoadType
import com.talvonix.talvonix.utils.isDayStartedActivity
import com.talvonix.talvonix.utils.startEndDayForSurvey
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MultipartBody
import org.json.JSONException

class SurveyViewModel(private val surveyRepository: SurveyRepository, val activityRepository: ActivityRepository) : ViewModel() {

    /**
     * This list lives as long as the ViewModel. No method here reads or writes it, so its contents
     * are up to the callers.
     */
    var surveyGridsList = arrayListOf<SurveyGrid>()

    fun getPinnedSurvey(): Single<Survey> {
        return surveyRepository.getPinnedSurvey()
    }

    fun getSurveyGridsLocal(survey_id: String) : Flowable<List<SurveyGrid>> {
        return surveyRepository.getSurveyGridsLocal(survey_id)
    }

    /**
     * page defaults to 0, so a caller that leaves it out asks for the first page with the given
     * load type.
     */
    fun getSurveys(loadType: DataLoadType, page: Int = 0) : Maybe<List<Survey>> {
        return surveyRepository.getSurveys(loadType, page)
    }

    fun getSurveysById(survey_id: String): Single<Survey> {
        return surveyRepository.getSurveyById(survey_id)
    }

    fun getSurveyGrids(survey_id: String): Flowable<List<SurveyGrid>> {
        return surveyRepository.getSurveyGridsFromDb(survey_id)
    }

    fun getSurveyFromApi(surveyId: String): Single<SupervisorSurveyResp> {
        return surveyRepository.getSurveyFromApi(surveyId)
    }

    fun deleteAll() {
        return surveyRepository.deleteAll()
    }

    fun deleteSurveyById(ids: ArrayList<String>) {
        return surveyRepository.deleteBySurveyId(ids)
    }

    fun deleteGridBySurveyId(ids: ArrayList<String>) {
        return surveyRepository.deleteGridBySurveyId(ids)
    }

    @Throws(JSONException::class)
    fun getSurveyStatusFromApi(map: ArrayList<String>): Maybe<MySurveyStatusResponse> {
        return surveyRepository.getSurveyStatusFromApi(map)
    }


    /**
     * deleteBeforeInsert defaults to true, so by default the stored surveys are replaced rather
     * than merged. A null surveys argument is passed on unchanged.
     */
    fun saveSurveys(surveys: List<Survey>?, deleteBeforeInsert: Boolean = true) {
        surveyRepository.storeSurveysInDb(surveys, deleteBeforeInsert)
    }

    /**
     * This returns a plain List rather than a stream, so the lookup runs on whatever thread calls
     * it.
     */
    fun getAllSurveysFromDb(): List<Survey> {
        return surveyRepository.getAllSurveysFromDb()
    }

    fun updateSurveyPinnedState(surveyId: String, isPinned: Boolean) {
        return surveyRepository.updateSurveyPinnedState(surveyId, isPinned)
    }

    fun updateSurveyGrid(survey_grid: SurveyGrid) {
        surveyRepository.updateSurveyGridInDb(survey_grid)
    }

    fun updateAutoFillWith(autoFillWith: String?, surveyId: String) {
        surveyRepository.updateAutoFillWith(autoFillWith, surveyId)
    }

    fun getUnSyncGridsStatus(): List<SurveyGrid> {
        return surveyRepository.getUnSyncGridsStatus()
    }
    fun deleteAllSurveyGridsSynchronous() {
        surveyRepository.deleteAllSurveyGridsSynchronous()
    }

    //region Home screen activity
    fun handleUserActivity(activityType: ACTIVITY_TYPES, surveyId: String, surveyName: String, surveyTrackingTime: String) {
        // Day start or end bookkeeping runs before the activity is saved. The flag from
        // isDayStartedActivity tells it whether activityType starts a day.
        startEndDayForSurvey(surveyId, isDayStartedActivity(activityType), surveyName, surveyTrackingTime)
        activityRepository.saveUserActivity(activityType, surveyId, surveyName)
    }
    //endregion

    fun getUniquenessResponse(survey_id: String, question_id: String, json: String): Flowable<UniquenessResponse> {
        return surveyRepository.getUniquenessResponse(survey_id, question_id, json)
    }

    fun saveSurveyImage(submittedId: String, questionId: String, repeatableId: String,
                        filePath: MultipartBody.Part, latitude: Float, longitude: Float,
                        detectedObjects: ArrayList<DetectedItem>?): PublishSubject<Resource<BaseResponse>> {
        return surveyRepository.saveSurveyImage(submittedId = submittedId, questionId = questionId,
            repeatableId = repeatableId, filePath = filePath, latitude = latitude, longitude = longitude, detectedObjects = detectedObjects)
    }

    @Throws(JSONException::class)
    fun sendOtp(mobileNumber: String, network: String) : Flowable<SendOtpResponse> {
        // Unlike most methods here, this stream comes back already set to run on the io scheduler
        // and deliver on the main thread.
        return surveyRepository.sendOtp(mobileNumber = mobileNumber, network = network)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The whole list goes to the server as one JSON body. onCompleted is optional and gets the
     * server status only after any local update is done.
     */
    fun syncGridProgress(surveyGrid: ArrayList<SurveyGrid>, onCompleted: ((status: Boolean) -> Unit)?) {
        surveyRepository.syncGridProgressStatus(
            surveyRepository.getJsonBody(surveyGrid),
            onCompleted = { status: Boolean ->
                if (status) {
                    // map is used only for its side effect on each grid, and the list it builds is
                    // thrown away. Clearing comment stops the same comment from being sent again
                    // on a later sync.
                    surveyGrid.map {
                        it.isProgressSynced = true
                        it.grid.comment = null  //deleting the comment once it has been synced with server
                    }
                    // The changed flags are written only on success, so after a failed sync the
                    // stored grids keep their old isProgressSynced values.
                    surveyRepository.updateSurveyGridInDb(surveyGrid)
                }
                onCompleted?.invoke(status)
            })
        }

    fun syncGridProgressForSupervisor(supervisorLocations: ArrayList<SupervisorLocations>, onCompleted: ((status: Boolean) -> Unit)?) {
        // This uses the same upload path as syncGridProgress, but supervisor locations get no
        // local bookkeeping, and onCompleted is handed straight to the repository.
        surveyRepository.syncGridProgressStatus(
            surveyRepository.getJsonBodyForSupervisor(supervisorLocations),
            onCompleted)
    }

    fun getSurveyFromApiById(surveyId: String, callback: (results: SupervisorSurveyResp) -> Unit, errorCallBack: () -> Unit) {
    // Both subscribeOn and observeOn use io, so callback and errorCallBack run off the main
    // thread. The Disposable is not kept, so clearing the ViewModel does not cancel the request.
    surveyRepository.getSurvey(surveyId)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
            callback(it)
        }, {
            // The throwable is dropped, so the caller learns only that the request failed.
            errorCallBack()
        })
    }

    fun getSurveyFromApiByIdOnMainThread(surveyId: String, callback: (results: SupervisorSurveyResp) -> Unit, errorCallBack: () -> Unit) {
        // This is the same request as getSurveyFromApiById, but the results and errors are
        // delivered on the Android main thread.
        surveyRepository.getSurvey(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(it)
            }, {
                errorCallBack()
            })
    }

    /**
     * The return type is whatever the repository's getSurveyGrid returns, inferred from that call.
     */
    fun getSurveyGrid(grid_id: String, survey_id: String) = surveyRepository.getSurveyGrid(grid_id, survey_id)
}
