/*
 * Exposes survey-submission operations to the UI by forwarding each call to the injected
 * MySurveyRepository, keeping no state of its own. Reads come back as Flowable or Single streams
 * for the caller to subscribe to, while writes return nothing. The only work done here is shaping
 * arguments. Date filters become UTC timestamp strings through getyyyyMMddHHMMFormatNullable,
 * feedback text is wrapped in a one-field JSON object for approve and reject, and a few repository
 * arguments are fixed or reordered before the call.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.MySurveyRepository
import com.talvonix.talvonix.repository.data.CustomerCodes
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyResponse
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.UpdateResponse
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Flowable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject

class MySurveyViewModel(private val mySurveyRepository: MySurveyRepository) : ViewModel() {

    /**
     * Plain, non-reactive call: the result comes straight from the repository on the calling
     * thread and may be null.
     */
    fun getAllMySurveysByUserId(userId: String): List<MySurvey>? {
        return mySurveyRepository.getAllMySurveys(userId)
    }


    /**
     * Callers pass precomputed sines and cosines of the current position in the order sinLat,
     * cosLat, cosLng, sinLng, with cosine before sine for longitude. They are forwarded in exactly
     * that order, so callers must supply them that way.
     */
    fun getCustomerCodeList(
        currentSinLat: Double, currentCosLat: Double,
        currentCosLng: Double, currentSinLng: Double, distance: Double
    ): Flowable<List<CustomerCodes>> {
        return mySurveyRepository.getAllCustomerCodes(
            currentSinLat, currentCosLat,
            currentCosLng, currentSinLng, distance
        )
    }

    fun updateResponse(feedBackMsg: String, status: MySurveyStatus, surveyId: String) {
        return mySurveyRepository.updateResponse(feedBackMsg, status, surveyId)
    }

    fun saveCustomerCodesSPBT() {
        mySurveyRepository.saveCustomerCodesSPBT()
    }

    fun insertMySurvey(surveys: List<MySurvey>) {
        mySurveyRepository.saveSurveysInDb(surveys)
    }

    /**
     * Both bounds go through getyyyyMMddHHMMFormatNullable, so a null Date reaches the repository
     * as a null string; surveyId defaults to an empty string rather than null.
     */
    fun getMySurveys(
        startDate: Date?, endDate: Date?,
        status: MySurveyStatus?, surveyId: String = ""
    ): Flowable<List<MySurvey>> {
        return mySurveyRepository.getUploadingNew(
            getyyyyMMddHHMMFormatNullable(startDate),
            getyyyyMMddHHMMFormatNullable(endDate),
            status,
            surveyId
        )
    }

    // The repository takes the total counts before the uploaded counts.
    fun updateStats(
        mediaUploadedCount: Int,
        mediaAllCount: Int,
        videoUploadedCount: Int,
        videoAllCount: Int,
        submissionId: String
    ) {
        mySurveyRepository.updateStats(
            mediaAllCount, mediaUploadedCount,
            videoAllCount,
            videoUploadedCount,
            submissionId
        )
    }

    fun updateSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        mySurveyRepository.updateSurveyStatus(unPublishedSurveys)
    }

    fun updateUploadedStats(mySurveyIdsList: ArrayList<String>) {
        // The repository always receives a fixed 1 as its first argument; callers cannot pass any
        // other value.
        mySurveyRepository.updateUploadedStats(1, mySurveyIdsList)
    }
    fun updatePending(submissionId:String, isUpdatePending:Boolean){
        mySurveyRepository.updatePending(submissionId,isUpdatePending)
    }
    fun deleteAllSubmittedSurvey(surveyIdsList: List<String>) {
        mySurveyRepository.deleteAllSubmittedSurvey(surveyIdsList)
    }

    fun getMySurveysFromApiPaginated(
        uploadingType:String?,
        searchByEnumerator: String,
        searchByPoi: String,
        searchByLocation: String,
        searchBySurvey: String,
        searchBySubmissionId: String,
        isIncludedCancelled: Boolean,
        surveyId: String? = null,
        pageNo: Int,
        startDate: Date?, endDate: Date?,
        status: MySurveyStatus?,
        readyForRevisit: String?,
        ready_status_flag:String?
    ): Single<MySurveyResponse> {
        // Arguments keep their declared order except the two dates, which are converted to UTC
        // strings first; surveyId defaults to null here, unlike the empty-string default in
        // getMySurveys.
        return mySurveyRepository.getMySurveysFromApiPaginated(
            uploadingType,searchByEnumerator,searchByPoi,searchByLocation,searchBySurvey,searchBySubmissionId,isIncludedCancelled, surveyId, pageNo, getyyyyMMddHHMMFormatNullable(
                startDate
            ),
            getyyyyMMddHHMMFormatNullable(endDate),
            status,readyForRevisit,ready_status_flag
        )
    }

    /**
     * Returns null for a null Date; otherwise formats with pattern yyyy-MM-dd'T'HH:mm:ss.SSS in
     * UTC regardless of the device zone, so seconds and milliseconds are included. Example:
     * 10:30:00.000 local time on a device at UTC+2 becomes T08:30:00.000 on that day.
     */
    fun getyyyyMMddHHMMFormatNullable(date: Date?): String? {
        var temp: String? = null
        if (date != null) {
            val tm: SimpleDateFormat = getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            tm.setTimeZone(TimeZone.getTimeZone("UTC"))
            temp = tm.format(date)
        }
        return temp
    }

    /**
     * The message is not sent raw: getFeedBackJson wraps it before the repository call, the same
     * as in rejectResponse.
     */
    fun approveResponse(surveyId: String, feedBackMsg: String):Single<UpdateResponse> {
        return mySurveyRepository.approveResponse(
            surveyId,
            getFeedBackJson(feedBackMsg)
        )
    }

    fun rejectResponse(surveyId: String, feedBackMsg: String): Single<UpdateResponse> {
        return mySurveyRepository.rejectResponse(
            surveyId,
            getFeedBackJson(feedBackMsg)
        )
    }

    /**
     * Builds a single-key object, so "Looks good" yields {"response_feedback":"Looks good"};
     * JSONObject escapes quotes and other special characters in the message.
     */
    fun getFeedBackJson(feedBackMsg: String):String{
        val jsonObject = JSONObject()
        jsonObject.put("response_feedback",feedBackMsg)
        return jsonObject.toString()
    }

    fun assignToEnumerator(jsonBody: String): Single<UpdateResponse> {
        return mySurveyRepository.assignToEnumerator(jsonBody)
    }

    fun getMySubmittedSurvey(surveyType: Int,
                             startDate: Date?, endDate: Date?,
                             status: MySurveyStatus?,
                             surveyId: String = "",
                             searchByEnumerator: String = "",
                             searchByPOI: String = "",
                             searchByLocation: String = "",
                             searchBySurveyName: String = "",
                             searchBySubmissionId: String = "",
                             readyForRevisit: String? = null, isUserComeFromRevisit:Boolean = false, ready_status_flag:String?)
    : Flowable<List<MySurvey>> {
        // Dates are formatted as in the other queries and all search filters pass through
        // unchanged; the repository's first argument is fixed at 1.
        return mySurveyRepository.getUploadedSurveys(
            1,
            getyyyyMMddHHMMFormatNullable(startDate),
            getyyyyMMddHHMMFormatNullable(endDate),
            status,surveyId,searchByEnumerator,searchByPOI,searchByLocation,searchBySurveyName,searchBySubmissionId,readyForRevisit, isUserComeFromRevisit,ready_status_flag
        )
    }
    fun getMySurvey(surveyStartTime: String): Single<MySurvey>{
        return mySurveyRepository.getSavedSurvey(surveyStartTime);
    }
    /**
     * Saves one survey with isSync defaulting to false; insertMySurvey passes a whole list to
     * saveSurveysInDb instead.
     */
    fun insert(survey: MySurvey, isSync: Boolean = false) {
        mySurveyRepository.saveSurveysInDb(survey, isSync)
    }
    /**
     * Kotlin prefers the overload that needs no default values, so a one-argument call always
     * lands here and deletes with isSync true, not with the false default declared on the other
     * overload.
     */
    fun deleteById(id: String) {
        deleteById(id,true)
    }
    fun deleteById(id: String, isSync: Boolean = false) {
        mySurveyRepository.deleteById(id,isSync)
    }

    fun getMostRecentSubmission(surveyId: String):Single<MySurvey>{
        return mySurveyRepository.getMostRecentSubmission(surveyId);
    }

    fun updateSurveyReadyStatus(surveyList: ArrayList<String>) {
        mySurveyRepository.updateSurveyReadyStatus(surveyList)

    }

    fun setReadyForQcLocal(readyForQc:String, text:String, _id:String) {
        return mySurveyRepository.setReadyForQcLocal(readyForQc, text, _id)

    }

    fun updateSurveyStatusAsGridCompleted(status: Int, surveyId: String) {
            return mySurveyRepository.updateSurveyStatusAsGridCompleted(status, surveyId)
    }

    fun updateSurveyStatusAsInCompleted(surveyGrids: List<SurveyGrid>) {
        return mySurveyRepository.updateSurveyStatusAsInCompleted(surveyGrids)
    }


    /**
     * Passes the whole survey instead of the separate counts and submission id taken by the other
     * updateStats.
     */
    fun updateStats(mySurvey: MySurvey){
        mySurveyRepository.updateStats(mySurvey)
    }

}
