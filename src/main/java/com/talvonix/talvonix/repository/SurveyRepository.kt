/*
 * Sits between the remote SurveyApi and local DAO objects for surveys, survey grids and POI
 * categories. Reads hand back the DAO's or API's Rx stream, while most writes and deletes are
 * fire-and-forget Rx chains on the IO scheduler, so callers get no completion signal. Stored rows
 * are scoped by the top-level userId, which is written onto surveys as enumeratorId before they
 * are saved. Grid progress is turned into a JSON payload by getJsonBody or
 * getJsonBodyForSupervisor and pushed by syncGridProgressStatus, which reports back through a
 * callback on the main thread.
 */
package com.talvonix.talvonix.repository

import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.network_core.ApiErrorResponse
import com.talvonix.talvonix.network_core.ApiResponse
import com.talvonix.talvonix.network_core.ApiSuccessResponse
import com.talvonix.talvonix.network_core.NetworkBoundResource
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.MySurveyStatusResponse
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.PoiCategoryCopy
import com.talvonix.talvonix.repository.data.SendOtpResponse
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.UniquenessResponse
import com.talvonix.talvonix.repository.database.PoiCategoryDAO
import com.talvonix.talvonix.repository.database.SurveyDAO
import com.talvonix.talvonix.repository.database.SurveyGridDAO
import com.talvonix.talvonix.services.GridDetails
import com.talvonix.talvonix.services.GridPayloadParam
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.DataLoadType
import com.talvonix.talvonix.utils.attachEnumeratorIdToSupervisor
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.showTimberLogs
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds only the API and the three DAOs; the user each query is scoped to comes from the top-level
 * userId or AppUtil, not from this class.
 */
class SurveyRepository(
    val surveyApi: SurveyApi,
    val surveyDAO: SurveyDAO,
    val survey_gridDAO: SurveyGridDAO,
    val poiCategorDao: PoiCategoryDAO
) {
    fun getUniquenessResponse(
        survey_id: String,
        question_id: String,
        json: String
    ): Flowable<UniquenessResponse> {
        return surveyApi.getUniqueness(survey_id, question_id, json)
    }

    /**
     * Adds one GridDetails per grid in list order, taking id and progress_status from the nested
     * grid object, then wraps them in GridPayloadParam and serializes with Gson; an empty list
     * still yields a payload, with an empty list inside.
     */
    fun getJsonBody(surveyGrid: ArrayList<SurveyGrid>): String {
        val gridDetails = arrayListOf<GridDetails>()
        surveyGrid.forEach { grid ->
            gridDetails.add(
                GridDetails(
                    grid.grid._id,
                    grid.grid.progress_status,
                    grid.s_id, grid.grid.comment.toString()
                )
            )
        }
        return Gson().toJson(GridPayloadParam(gridDetails))
    }

    /**
     * Produces the same JSON shape as getJsonBody, but reads the fields straight off each
     * SupervisorLocations because they are not nested there.
     */
    fun getJsonBodyForSupervisor(surveyGrid: ArrayList<SupervisorLocations>): String {
        val gridDetails = arrayListOf<GridDetails>()
        surveyGrid.forEach { grid ->
            gridDetails.add(
                GridDetails(
                    grid._id,
                    grid.progress_status,
                    grid.s_id, grid.comment.toString()
                )
            )
        }
        return Gson().toJson(GridPayloadParam(gridDetails))
    }

    private fun getSurveyGridsFromApi(survey_id: String) {

    }

    /**
     * Runs on the caller's thread. enumeratorId is set before the insert so the survey matches
     * queries filtered by userId. When the category list is null, any categories already stored
     * for the survey are left as they are.
     */
    fun saveSurveyIntoDb(survResp: SupervisorSurveyResp) {
        survResp.survey.enumeratorId = userId
        surveyDAO.insert(survResp.survey)
        survResp.survey.point_of_interest_categories?.let { poiList ->
            val poiCategories = ArrayList<PoiCategory>()
            poiList.forEach { poiCategory: PoiCategoryCopy ->
                poiCategories.add(
                    PoiCategory(
                        poiCategory._id,
                        poiCategory.title,
                        survResp.survey._id
                    )
                )

            }
            // Replaces this survey's stored categories with the converted set, each PoiCategory
            // carrying the survey id as its link.
            poiCategorDao.insertAfterDelete(survResp.survey._id, poiCategories)
        }
    }

    /**
     * Wraps the image upload in NetworkBoundResource and exposes its Resource states as a
     * PublishSubject.
     */
    fun saveSurveyImage(
        submittedId: String,
        questionId: String,
        repeatableId: String, filePath: MultipartBody.Part,
        latitude: Float,
        longitude: Float,
        detectedObjects: ArrayList<DetectedItem>?
    ): PublishSubject<Resource<BaseResponse>> {
        return object : NetworkBoundResource<BaseResponse, BaseResponse>() {
            override fun generateDataFromResponse(requestType: BaseResponse): BaseResponse {
                return requestType
            }

            override fun createApiCall(): Single<BaseResponse> {
                return surveyApi.updateSurveyImage(
                    submittedId,
                    questionId,
                    repeatableId,
                    filePath,
                    latitude,
                    longitude,
                    detectedObjects
                )
            }

            /**
             * No local copy is consulted, so every call goes to the API.
             */
            override fun shouldFetch(data: BaseResponse?): Boolean {
                //always fetch from api
                return true
            }

            override fun wrapApiResponse(response: BaseResponse): ApiResponse<BaseResponse> {
                // Only statusCode 0 counts as success; for example a statusCode of 1 becomes an
                // ApiErrorResponse carrying the generic localized response_error text, and the
                // server's own message is dropped.
                if (response.statusCode == 0) {

                } else {
                    return ApiErrorResponse(App.getInstance().getString(R.string.response_error))
                }
                return ApiSuccessResponse(response)
            }


        }.asPublishSubject()
    }


    /**
     * Work runs on the IO scheduler and errors are only logged. deleteBeforeInsert picks
     * insertAfterDelete, which replaces the stored set, over a plain insert. Categories are then
     * replaced survey by survey. enumeratorId is not set here, so the surveys should already carry
     * it. With users null nothing is written, yet the success log still prints "null".
     */
    fun storeSurveysInDb(users: List<Survey>?, deleteBeforeInsert: Boolean) {
        Flowable.fromCallable {
            users?.let { surveyList ->
                if (deleteBeforeInsert) surveyDAO.insertAfterDelete(surveyList) else surveyDAO.insert(
                    surveyList
                )
                surveyList.forEach { survey ->
                    survey.point_of_interest_categories?.let { poiList ->
                        val poiCategories = ArrayList<PoiCategory>()
                        poiList.forEach { poiCategory: PoiCategoryCopy ->
                            poiCategories.add(
                                PoiCategory(
                                    poiCategory._id,
                                    poiCategory.title,
                                    survey._id
                                )
                            )
                        }
                        showTimberLogs("Saving categories for ${survey._id}")
                        poiCategorDao.insertAfterDelete(survey._id, poiCategories)
                    }
                }
            }
            // Returns Unit explicitly because RxJava 2 treats a null from fromCallable as an
            // error, and the let block yields null when users is null.
            Unit
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                showTimberLogs("survey -> Inserted ${users?.size} users from API in DB...")
            }, {
                showTimberLogs("survey -> error");
            })
    }


    /**
     * LOCAL reads the current user's surveys from the DAO. REMOTE fetches one page and stamps
     * enumeratorId on each survey but does not store the results.
     */
    fun getSurveys(loadType: DataLoadType, page: Int): Maybe<List<Survey>> {
        return when (loadType) {
            DataLoadType.LOCAL -> {
                surveyDAO.getAllSurveys(userId)
            }
            DataLoadType.REMOTE -> {
                surveyApi.getSurveys(97, page).map {
                    it.data.map { obj: Survey ->
                        obj.enumeratorId = userId; obj
                    }
                }
            }
        }
    }

    /**
     * Supervisors send their own userId and other users send null. The save happens inside map, so
     * it runs on whatever thread emits the API result, and an exception thrown there fails the
     * returned Single.
     */
    fun getSurvey(surveyId: String): Single<SupervisorSurveyResp> {
        return surveyApi.getSurveyById(if (isSupervisor()) userId else null, surveyId).map {
            saveSurveyIntoDb(it)
            it
        }
    }

    /**
     * Same request as getSurvey, without writing anything to the database.
     */
    fun getSurveyFromApi(surveyId: String): Single<SupervisorSurveyResp> {
        return surveyApi.getSurveyById(if (isSupervisor()) userId else null, surveyId)
    }

    fun getAllSurveysFromDb(): List<Survey> {
        return surveyDAO.getAll(userId)
    }

    fun getPinnedSurvey(): Single<Survey> {
        return surveyDAO.getPinnedSurvey(userId)
    }

    /**
     * Returns before the delete finishes, and failures are only logged.
     */
    fun deleteAll() {
        Completable.fromCallable { surveyDAO.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Timber.d("survey -> delete success")
            }, {
                Timber.d("survey -> delete error");
            })
    }

    /**
     * Subscribes on the IO scheduler and returns at once, so the grids may still exist when this
     * returns; both handlers are empty, so errors are dropped.
     */
    fun deleteAllSurveyGridsSynchronous() {
        Completable.fromCallable { survey_gridDAO.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({

            }, {

            })
    }

    /**
     * Only an onNext consumer is supplied, so a DAO failure goes to RxJava's global error handler.
     */
    fun deleteBySurveyId(ids: ArrayList<String>) {
        Flowable.fromCallable { surveyDAO.deleteSurveyId(ids) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    /**
     * Deletes only the grids of the listed surveys that belong to the current user.
     */
    fun deleteGridBySurveyId(surveyId: List<String>) {
        Flowable.fromCallable { survey_gridDAO.deleteGridBySurveyId(surveyId, userId) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    /**
     * Returns the DAO's stream of this survey's grids for the current user.
     */
    fun getSurveyGridsFromDb(survey_id: String): Flowable<List<SurveyGrid>> {
        getSurveyGridsFromApi(survey_id)
        return survey_gridDAO.getAll(survey_id, userId)
    }

    fun getSurveyGridsLocal(survey_id: String): Flowable<List<SurveyGrid>> {
        return survey_gridDAO.getAll(survey_id, userId)
    }

    /**
     * Does nothing when offline at entry, and in that case onCompleted is never invoked. In every
     * other path the callback is posted to the main thread: true only when isValidResponse holds,
     * false otherwise.
     */
    fun syncGridProgressStatus(json: String, onCompleted: ((Boolean) -> Unit)?) {
        if (AppUtil.isNetworkConnected()) {
            try {
                // Only builds the call here; the request is sent later by execute.
                val callable = surveyApi.syncGridProgressStatus(json)
                if (AppUtil.isNetworkConnected()) {
                    // The coroutine runs after this method returns, so the surrounding try cannot
                    // catch errors from execute; this handler reports them as false instead.
                    val exceptionHandler =
                        CoroutineExceptionHandler { context, exception ->
                            GlobalScope.launch(Dispatchers.Main) {
                                onCompleted?.invoke(false)
                            }
                        }
                    // execute blocks, so it runs on the Default dispatcher rather than on the main
                    // thread.
                    GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
                        val response = callable.execute()
                        if (response.isValidResponse()) {
                            GlobalScope.launch(Dispatchers.Main) {
                                onCompleted?.invoke(true)
                            }

                        } else {
                            GlobalScope.launch(Dispatchers.Main) {
                                onCompleted?.invoke(false)
                            }

                        }
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        onCompleted?.invoke(false)
                    }

                }
            } catch (ex: Exception) {
                Timber.e(ex)
                GlobalScope.launch(Dispatchers.Main) {
                    onCompleted?.invoke(false)
                }

            }
        }
    }

    /**
     * Asynchronous single-row update with no error consumer; the list overload below behaves the
     * same way.
     */
    fun updateSurveyGridInDb(grid: SurveyGrid) {
        Completable.fromCallable { survey_gridDAO.update(grid) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    fun updateSurveyGridInDb(grid: ArrayList<SurveyGrid>) {
        Completable.fromCallable { survey_gridDAO.update(grid) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    /**
     * Stores autoFillWith, which may be null, on the current user's copy of the survey.
     */
    fun updateAutoFillWith(autoFillWith: String?, surveyId: String) {
        Completable.fromCallable { surveyDAO.updateAutoFillWith(autoFillWith, surveyId, userId) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({

            }, {

            })
    }

    fun getSurveyById(survey_id: String): Single<Survey> {
        return surveyDAO.getSurvey(survey_id, userId)
    }

    /**
     * Unlike most lookups here, this one is not filtered by userId.
     */
    fun getSurveyGrid(grid_id: String, survey_id: String): Maybe<SurveyGrid> {
        return survey_gridDAO.getSurveyGrid(grid_id, survey_id)
    }

    fun getSurveyStatusFromApi(surveyIds: ArrayList<String>): Maybe<MySurveyStatusResponse> {
        // For ids ["a","b"] the body begins as {"survey_ids":["a","b"]} before
        // attachEnumeratorIdToSupervisor may add to it.
        val jsonObject = JSONObject().apply {
            put("survey_ids", JSONArray(surveyIds))
        }
        attachEnumeratorIdToSupervisor(jsonObject)
        return surveyApi.getSurveyStatus(jsonObject.toString())

    }

    /**
     * Synchronous DAO call on the caller's thread, keyed by AppUtil.getLoggedInUserId() rather
     * than userId.
     */
    fun getUnSyncGridsStatus(): List<SurveyGrid> {
        return survey_gridDAO.getUnSyncedStatusGrids(AppUtil.getLoggedInUserId())
    }

    /**
     * Asynchronous, and both outcomes are ignored, so the caller cannot tell whether the pin state
     * was saved.
     */
    fun updateSurveyPinnedState(surveyId: String, isPinned: Boolean) {
        Completable.fromCallable { surveyDAO.updateSurveyPinnedState(surveyId, isPinned, userId) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({

            }, {

            })
    }

    fun sendOtp(
        mobileNumber: String,
        network: String
    ): Flowable<SendOtpResponse> {
        // Gives a body of network, contact_number, numbersOnly true and digitsLimit 4, which
        // attachEnumeratorIdToSupervisor may extend before it is serialized.
        val jsonObject = JSONObject().apply {
            put("network", network)
            put("contact_number", mobileNumber)
            put("numbersOnly", true)
            put("digitsLimit", 4)
        }
        attachEnumeratorIdToSupervisor(jsonObject)
        return surveyApi.sendOTP(jsonObject.toString())
    }

}
