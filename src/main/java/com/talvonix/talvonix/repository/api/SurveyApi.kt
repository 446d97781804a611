/*
 * Retrofit endpoints for the survey workflow: listing surveys, fetching questions and grids,
 * submitting and saving responses, uploading consent, audio, video and image media, checking
 * uniqueness, and supervisor approve, reject and ready-status updates. Return types mix suspend
 * functions, cold Rx types that send on subscription, and Calls that callers execute or enqueue;
 * several URLs are declared in more than one of these forms. Most JSON bodies are pre-serialized
 * strings, while media uploads are multipart and carry extra headers named after connect, read and
 * write timeouts.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.repository.data.ActivityResponse
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.BasicResponse
import com.talvonix.talvonix.repository.data.CustomerCodes
import com.talvonix.talvonix.repository.data.GridResponse
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyResponse
import com.talvonix.talvonix.repository.data.MySurveyStatsResponse
import com.talvonix.talvonix.repository.data.MySurveyStatusResponse
import com.talvonix.talvonix.repository.data.QuestionResponse
import com.talvonix.talvonix.repository.data.SaveSurveyResponse
import com.talvonix.talvonix.repository.data.SavedSurveyResponse
import com.talvonix.talvonix.repository.data.SendOtpResponse
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.repository.data.SurveyResponse
import com.talvonix.talvonix.repository.data.UniquenessResponse
import com.talvonix.talvonix.repository.data.UpdateResponse
import com.talvonix.talvonix.view.model.ParamEditSubmission
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyApi {

    /**
     * Sends the app version as the X-App-Version header together with the page number.
     */
    @GET("v1/surveys")
    fun getSurveys(
        @Header("X-App-Version") xApp: Int,
        @Query("page") page: Int
    ): Maybe<SurveyResponse>

    /**
     * Suspend variant of getSurveys without the version header; it throws on non-2xx responses
     * instead of emitting an error.
     */
    @GET("v1/surveys")
    suspend fun getSurveysPaginated(
        @Query("page") page: Int
    ): SurveyResponse

    @HTTP(method = "DELETE", path = "v1/saved-unsubmitted-surveys", hasBody = true)
    @Headers("Content-Type:application/json")
    fun deleteAllSavedSurvey(
        @Body jsonBody: String?
    ): Flowable<BasicResponse>

    /**
     * Fetches one submission by id through a POST, with extra JSON carried in the body.
     */
    @POST("v1/responses/{submissionId}")
    @Headers("Content-Type:application/json")
    fun getMySurveyAnswerById(
        @Path("submissionId") submissionId: String,
        @Body jsonObject: String?
    ): Single<MySurvey>

    /**
     * Null query arguments are left out of the URL while includeCancelled and page are always
     * sent, in parameter order; e.g. only type "all" on page 2 gives
     * ?type=all&includeCancelled=false&page=2.
     */
    @POST("v1/enumerators/me/responses")
    @Headers("Content-Type:application/json")
    fun getMySurveysFromApiPaginated(
        @Query("type") type: String?,
        @Query("search_by_enumerator") searchByEnumerator: String?,
        @Query("search_by_poi") searchByPoi: String?,
        @Query("search_by_grid") searchByGrid: String?,
        @Query("search_by_survey") searchBySurvey: String?,
        @Query("search_by_id") searchById: String?,
        @Query("includeCancelled") includeCancelled: Boolean,
        @Query("survey_id") surveyId: String?,
        @Query("page") pageNum: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("status") status: String?,
        @Query("ready_status") readyStatus: String?,
        @Query("ready_status_flag") readyStatusFlag: String?,
        @Body jsonObject: String?
    ): Single<MySurveyResponse>

    /**
     * Stats for the same responses; a null surveyId drops the survey_id query.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/enumerators/me/responses-stats")
    fun getMySurveysStatsFromApi(
        @Query("survey_id") surveyId: String?,
        @Body jsonObject: String?
    ): Single<MySurveyStatsResponse>

    @Headers("Content-Type:application/json")
    @POST("v1/surveys/surveys-status")
    fun getSurveyStatus(
        @Body jsonObject: String?
    ): Maybe<MySurveyStatusResponse>


    /**
     * Retrofit sends these timeout names as plain request headers and does not change its timeouts
     * from them by itself; the static allow_unpublished=true query in the path goes out with every
     * call.
     */
    @Headers("CONNECT_TIMEOUT:60", "READ_TIMEOUT:60", "WRITE_TIMEOUT:60", "Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/questions?allow_unpublished=true")
    fun getQuestionsOfSurvey(@Path("survey_id")surveyId: String,@Body jsonBody:String): Call<QuestionResponse>


    /**
     * Single form of getQuestionsOfSurvey with the same URL, headers and body.
     */
    @Headers("CONNECT_TIMEOUT:60", "READ_TIMEOUT:60", "WRITE_TIMEOUT:60", "Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/questions?allow_unpublished=true")
    fun getQuestionsOfSurveySingle(@Path("survey_id")surveyId: String,@Body jsonBody:String): Single<QuestionResponse>


    /**
     * POSTs the OTP request JSON; the Flowable emits one response and then completes.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/enumerator/send-otp")
    fun sendOTP(@Body jsonBody: String?): Flowable<SendOtpResponse>

    /**
     * Rx form of the grids request; getGrids below is the suspend form of the same URL and body.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/grids")
    fun getGridsOfSurvey(@Path("survey_id")surveyId: String,@Body jsonBody:String): Single<GridResponse>

    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/grids")
    suspend fun getGrids(
        @Path("survey_id") surveyId: String,
        @Body jsonBody: String
    ): GridResponse



    /**
     * Uploads the consent file as the only multipart part; the Call must be executed or enqueued
     * before anything is sent.
     */
    @Headers("CONNECT_TIMEOUT:300", "READ_TIMEOUT:300", "WRITE_TIMEOUT:300")
    @Multipart
    @POST("v1/responses/{survey_submitted_id}/media/consent")
    fun saveSurveyConsent(
        @Path("survey_submitted_id")surveyId: String,
        @Part consent : MultipartBody.Part
    ): Call<MySurvey>

    /**
     * audio_marker and retry_count go as Int parts beside the file; parts are written in parameter
     * order, so the file comes last.
     */
    @Headers("CONNECT_TIMEOUT:300", "READ_TIMEOUT:300", "WRITE_TIMEOUT:300")
    @Multipart
    @POST("v1/responses/{survey_submitted_id}/questions/{question_id}/record/{repeatable_id}")
    fun saveSurveyAudio(
        @Path("survey_submitted_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Path("repeatable_id")repeatableId: String,
        @Part("audio_marker")audioMarker: Int,
        @Part("enumerator_id")enumId: String,
        @Part("retry_count")retryCount: Int,
        @Part audio : MultipartBody.Part
    ): Call<MySurvey>

    /**
     * PATCHes grid progress JSON and returns a Call, so the caller decides whether it runs
     * blocking or queued.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v1/surveys/grid-submissions")
    fun syncGridProgressStatus(@Body jsonBody:String): Call<ActivityResponse>

    /**
     * Like saveSurveyAudio but with a video_updated flag and no audio marker.
     */
    @Headers("CONNECT_TIMEOUT:300", "READ_TIMEOUT:300", "WRITE_TIMEOUT:300")
    @Multipart
    @POST("v1/responses/{survey_submitted_id}/questions/{question_id}/video/{repeatable_id}")
    fun saveSurveyVideo(
        @Path("survey_submitted_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Path("repeatable_id")repeatableId: String,
        @Part("enumerator_id")enumId: String,
        @Part("retry_count")retryCount: Int,
        @Part("video_updated")videoUpdated: Boolean,
        @Part video : MultipartBody.Part
    ): Call<MySurvey>

    /**
     * Posts one image with its centroid coordinates to the singular image path.
     */
    @Headers("CONNECT_TIMEOUT:300", "READ_TIMEOUT:300", "WRITE_TIMEOUT:300")
    @Multipart
    @POST("v1/responses/{survey_submitted_id}/questions/{question_id}/image/{repeatable_id}")
    fun saveSurveyImage(
        @Path("survey_submitted_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Path("repeatable_id")repeatableId: String,
        @Part("centroid_x")centroidX: Float,
        @Part("centroid_y")centroidY: Float,
        @Part("enumerator_id")enumId: String,
        @Part("retry_count")retryCount: Int,
        @Part("image_updated")imageUpdated: Boolean,
        @Part image : MultipartBody.Part
    ): Call<MySurvey>

    /**
     * Differs from saveSurveyImage only in the plural images path and the extra captureImageId
     * part.
     */
    @Headers("CONNECT_TIMEOUT:300", "READ_TIMEOUT:300", "WRITE_TIMEOUT:300")
    @Multipart
    @POST("v1/responses/{survey_submitted_id}/questions/{question_id}/images/{repeatable_id}")
    fun saveSurveyImages(
        @Path("survey_submitted_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Path("repeatable_id")repeatableId: String,
        @Part("centroid_x")centroidX: Float,
        @Part("centroid_y")centroidY: Float,
        @Part("enumerator_id")enumId: String,
        @Part("retry_count")retryCount: Int,
        @Part("captureImageId")captureImageId: String,
        @Part("image_updated")imageUpdated: Boolean,
        @Part image : MultipartBody.Part
    ): Call<MySurvey>

    /**
     * Replaces an image with PUT; detections defaults to null, which omits that part, and unlike
     * the POST uploads no enumerator_id or retry_count part is sent.
     */
    @Headers(
        "CONNECT_TIMEOUT:300",
        "READ_TIMEOUT:300",
        "WRITE_TIMEOUT:300"
    )
    @Multipart
    @PUT("v1/responses/{survey_submitted_id}/questions/{question_id}/image/{repeatable_id}")
    fun updateSurveyImage(
        @Path("survey_submitted_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Path("repeatable_id")repeatableId: String,
        @Part image : MultipartBody.Part,
        @Part("centroid_x")centroidX: Float,
        @Part("centroid_y")centroidY: Float,
        @Part("detections")detectionArray: ArrayList<DetectedItem>? = null
    ): Single<BaseResponse>

    /**
     * Approve and reject share the same path shape and JSON body and differ only in the last
     * segment.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v1/supervisor/response/{survey_id}/approve")
    fun approveResponse(
        @Path("survey_id") surveyId: String,
        @Body jsonBody: String
    ): Single<UpdateResponse>

    @Headers("Content-Type:application/json")
    @PATCH("v1/supervisor/response/{survey_id}/reject")
    fun rejectResponse(
        @Path("survey_id") surveyId: String,
        @Body jsonBody: String
    ): Single<UpdateResponse>

    /**
     * Goes to updateReadyStatusFlag, a separate path from the per-submission updateReadyStatus
     * used by readyForQc.
     */
    @Headers("Content-Type:application/json")
    @PUT("v1/supervisor/updateReadyStatusFlag")
    fun assignToEnumerator(@Body jsonBody:String):Single<UpdateResponse>

    /**
     * Sets the ready status of one submission by id and returns a Call.
     */
    @Headers("Content-Type:application/json")
    @PUT("v1/supervisor/updateReadyStatus/{submission_id}")
    fun readyForQc(@Path("submission_id") submission_id:String,@Body jsonBody:String): Call<UpdateResponse>

    /**
     * Unlike the string-bodied calls, ParamEditSubmission is turned into JSON by Retrofit's
     * converter.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v1/supervisor/update-enumerator-response")
    fun updateSurveyResponse(@Body jsonBody:ParamEditSubmission): Call<UpdateResponse>

    /**
     * Saved but unsubmitted surveys, fetched through POST; a null surveyId drops the survey_id
     * query.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/saved-unsubmitted-surveys")
    fun getSavedSurveysFromApi(@Query("survey_id") surveyId: String?,@Body jsonBody:String): Single<SavedSurveyResponse>

    /**
     * Checks the uniqueness of one question's answer; the Flowable emits one response and then
     * completes.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/questions/{question_id}/unique")
    fun getUniqueness(
        @Path("survey_id")surveyId: String,
        @Path("question_id")questionId: String,
        @Body jsonBody:String
    ): Flowable<UniquenessResponse>

    /**
     * Submits a response to the respond endpoint as a Call, so the caller picks blocking execute
     * or queued enqueue.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/respond")
    fun saveSurveyBg(
        @Path("survey_id")surveyId: String,
        @Body jsonBody:String
    ):Call<SaveSurveyResponse>

    /**
     * Creates a saved unsubmitted survey under the survey; updateSubmittedSavedSurvey below
     * changes an existing one by its saved id.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{survey_id}/save-unsubmitted")
    fun postUnSubmittedSavedSurvey(
        @Path("survey_id")surveyId: String,
        @Body jsonBody:String
    ):Flowable<SavedSurveyResponse>

    @Headers("Content-Type:application/json")
    @PUT("v1/saved-unsubmitted-surveys/{saved_submission_id}")
    fun updateSubmittedSavedSurvey(
        @Path("saved_submission_id")saved_submission_id: String,
        @Body jsonBody:String
    ):Flowable<SavedSurveyResponse>


    /**
     * The response body is parsed as a JSON array into the list, not as a wrapper object.
     */
    @GET("v1/getCustomerCodes")
    @Headers("Content-Type:application/json")
    fun getCustomerCodes(): Flowable<List<CustomerCodes>>


    /**
     * Same URL as SupervisorApi.getSurveyResponse; enumeratorId defaults to null, which leaves out
     * the enumerator_id header.
     */
    @GET("v1/supervisor/surveys/{survey_id}")
    fun getSurveyById(
        @Header("enumerator_id") enumeratorId: String? = null,
        @Path("survey_id") surveyId: String
    ): Single<SupervisorSurveyResp>


}
