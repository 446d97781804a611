/*
 * Mediates between the remote SurveyApi and two local DAOs, one for survey submissions and one for
 * customer codes. Read methods return the DAO's or API's Rx stream unsubscribed, so the caller
 * picks threads and collects results. Most write methods subscribe themselves on an io or
 * computation scheduler and return at once, giving the caller no completion or error signal.
 * Customer codes arrive from the API and are stored with precomputed sines and cosines so the DAO
 * can answer distance queries. Blank search strings become null before reaching the API or DAO,
 * and the current user id, request body and supervisor check come from top-level values in utils.
 */
package com.talvonix.talvonix.repository

import android.util.Log
import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.CustomerCodes
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyResponse
import com.talvonix.talvonix.repository.data.MySurveyStatsResponse
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.UpdateResponse
import com.talvonix.talvonix.repository.data.ViolationFlag
import com.talvonix.talvonix.repository.database.CustomerCodeDAO
import com.talvonix.talvonix.repository.database.MySurveyDAO
import com.talvonix.talvonix.utils.ReadyStatus
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.jsonBody
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state beyond the three injected collaborators, so one instance can be shared; any
 * per-user behaviour comes from the utils userId read at call time.
 */
class MySurveyRepository(
        val surveyApi: SurveyApi,
        val mySurveyDAO: MySurveyDAO,
        val customerCodeDAO: CustomerCodeDAO) {

    /**
     * Callers pass the current position as the same sine and cosine values saveCustomerCodesSPBT
     * stores per row. All five arguments are Double and are forwarded in this exact order, cosLat
     * then cosLng then sinLng, so swapping two compiles silently and only corrupts the distance
     * result.
     */
    fun getAllCustomerCodes(currentSinLat: Double,
                            currentCosLat: Double,
                            currentCosLng: Double,
                            currentSinLng: Double,
                            distance: Double): Flowable<List<CustomerCodes>> {

        return customerCodeDAO.getAllCustomerCodes(currentSinLat, currentCosLat, currentCosLng, currentSinLng, distance)
    }

    /**
     * With isSync true the delete runs on the caller's thread and has finished on return.
     * Otherwise it is queued on the computation scheduler and may not have happened yet when this
     * returns.
     */
    fun deleteById(id: String, isSync: Boolean) {
        if (isSync) {
            mySurveyDAO.deleteById(id)
        } else {
            Completable.fromCallable {
                mySurveyDAO.deleteById(id)
            }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe({ }, {})
        }
    }

    fun getMySurveysFromApiPaginated(
            uploadingType: String?,
            searchByEnumerator: String,
            searchByPoi: String,
            searchByLocation: String,
            searchBySurvey: String,
            searchBySubmissionId: String,
            isIncludedCancelled: Boolean,
            surveyId: String?,
            pageNo: Int,
            startDate: String?,
            endDate: String?,
            status: MySurveyStatus?,
            readyForRevisit: String?,
            ready_status_flag: String?
    ): Single<MySurveyResponse> {
        // The last argument is the request body. A non-supervisor asking for revisit items
        // (readyForRevisit non-empty, e.g. "true") sends an empty string; every other case sends
        // the shared jsonBody. Enum status is sent as its value, or null when absent.
        return surveyApi.getMySurveysFromApiPaginated(
                uploadingType,
                if (searchByEnumerator.isEmpty()) null else searchByEnumerator,
                if (searchByPoi.isEmpty()) null else searchByPoi,
                if (searchByLocation.isEmpty()) null else searchByLocation,
                if (searchBySurvey.isEmpty()) null else searchBySurvey,
                if (searchBySubmissionId.isEmpty()) null else searchBySubmissionId,
                isIncludedCancelled,
                getSurveyId(surveyId),
                pageNo,
                startDate,
                endDate,
                status?.value,
                readyForRevisit,
                ready_status_flag,
                if (!isSupervisor() && !readyForRevisit.isNullOrEmpty()) "" else jsonBody
        )
    }

    /**
     * A non-empty argument only selects the user-filtered query, which is handed the userId from
     * utils; an empty argument calls the DAO overload that takes no user.
     */
    fun getAllMySurveys(userId: String): List<MySurvey> {
        if (userId.isNotEmpty()) {
            return mySurveyDAO.getAllMySurveyList(com.talvonix.talvonix.utils.userId)
        }
        return mySurveyDAO.getAllMySurveyList()
    }

    fun getSurveyStatsData(surveyId: String): Single<MySurveyStatsResponse> {
        // An empty surveyId is sent as null rather than as an empty string.
        return surveyApi.getMySurveysStatsFromApi(if (surveyId.isEmpty()) null else surveyId, jsonBody)
    }

    /**
     * Scoped to the current utils userId, not to a caller-supplied user.
     */
    fun getMostRecentSubmission(surveyId: String): Single<MySurvey> = mySurveyDAO.getMostRecentSubmission(userId, surveyId)

    /**
     * The survey start-time string is the lookup key handed to the DAO.
     */
    fun getSavedSurvey(surveyStartStime: String): Single<MySurvey> {
        return mySurveyDAO.getMySurvey(surveyStartStime)
    }

    fun deleteAllSubmittedSurvey(mySurveyIdsList: List<String>) {
        // Deletes only rows in the given id list that belong to the current userId; runs on io and
        // the result is discarded.
        Flowable.fromCallable { mySurveyDAO.deleteAllSubmittedSurvey(mySurveyIdsList, com.talvonix.talvonix.utils.userId) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { }
    }

    fun saveCustomerCodesSPBT() {

        // Fetches every customer code, converts degrees to radians and stores cosines and sines
        // alongside the raw coordinates. For latitude 60 the angle is 60·π/180 ≈ 1.047, giving cos
        // 0.5 and sin ≈ 0.866. The insert runs inside subscribe, still on the io thread because of
        // observeOn.
        surveyApi
                .getCustomerCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { customerCodesResponse ->
                    // Precompute trigonometric values of the coordinates for distance queries
                    val customerCodes = ArrayList<CustomerCodes>(customerCodesResponse.size)
                    for (codes in customerCodesResponse) {
                        // Constructor order is cos lat, cos lng, sin lat, sin lng, which differs
                        // from the getAllCustomerCodes argument order; the CustomerCodes field
                        // positions must keep matching both.
                        customerCodes.add(CustomerCodes(
                                codes.customerCode,
                                codes.latitude,
                                codes.longitude,
                                Math.cos(codes.latitude * Math.PI / 180),
                                Math.cos(codes.longitude * Math.PI / 180),
                                Math.sin(codes.latitude * Math.PI / 180),
                                Math.sin(codes.longitude * Math.PI / 180)))
                    }
                    customerCodes
                }
                .subscribe({ customerCodesList ->
                    customerCodeDAO.insert(customerCodesList)
                    // Logs only the number of codes inserted.
                    Log.d("TAGgetCustomerCodesSPBT", "getCustomerCodesSPBT: ${customerCodesList.size}")
                }, {

                })
    }

    /**
     * Updates only the local row's status and feedback; any server-side approve or reject goes
     * through approveResponse or rejectResponse.
     */
    fun updateResponse(feedBackMsg: String, status: MySurveyStatus, surveyId: String) {
        Flowable.fromCallable {
            mySurveyDAO.updateStatusAndFeedBack(feedBackMsg, status, surveyId)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    showTimberLogs("approve/reject success")
                }, {
                    showTimberLogs("approve/reject fail")
                })
    }

    fun getUploadedSurveys(
            uploadType: Int,
            filterStartDate: String?,
            filterEndDate: String?,
            status: MySurveyStatus?,
            surveyId: String = "",
            searchByEnumerator: String = "",
            searchByPOI: String = "",
            searchByLocation: String = "",
            searchBySurveyName: String = "",
            searchBySubmissionId: String = "",
            readyForRevisit: String?,
            isUserComeFromRevisit: Boolean,
            ready_status_flag: String?
    ): Flowable<List<MySurvey>> {
        // Branch priority: the revisit screen wins regardless of status, then a non-null status,
        // then the general uploaded query. The revisit branch forwards readyForRevisit and
        // ready_status_flag unchanged.
        return if (isUserComeFromRevisit) {
            mySurveyDAO.getRevisitSubmissions(
                    userId,
                    filterStartDate,
                    filterEndDate,
                    getSurveyId(surveyId),
                    if (searchByEnumerator.isEmpty()) null else searchByEnumerator,
                    if (searchByPOI.isEmpty()) null else searchByPOI,
                    if (searchByLocation.isEmpty()) null else searchByLocation,
                    if (searchBySurveyName.isEmpty()) null else searchBySurveyName,
                    if (searchBySubmissionId.isEmpty()) null else searchBySubmissionId,
                    readyForRevisit,
                    ready_status_flag
            )
        } else if (status != null) {
            // Both non-revisit branches derive the ready flag. A non-empty readyForRevisit sends
            // ASSIGNED_TO_ENUMERATOR plus the ReadyForRevisit name, while null or "" sends a null
            // flag; the caller's ready_status_flag is not used here.
            mySurveyDAO.getUploadedWithStatusTypeAndRevisit(
                    userId,
                    filterStartDate,
                    filterEndDate,
                    status,
                    getSurveyId(surveyId),
                    if (searchByEnumerator.isEmpty()) null else searchByEnumerator,
                    if (searchByPOI.isEmpty()) null else searchByPOI,
                    if (searchByLocation.isEmpty()) null else searchByLocation,
                    if (searchBySurveyName.isEmpty()) null else searchBySurveyName,
                    if (searchBySubmissionId.isEmpty()) null else searchBySubmissionId,
                    if (readyForRevisit.isNullOrEmpty()) null else ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.name,
                    readyForRevisit,
                    ReadyStatus.ReadyForRevisit.name
            )
        } else {
            mySurveyDAO.getUploaded(
                    userId,
                    filterStartDate,
                    filterEndDate,
                    getSurveyId(surveyId),
                    if (searchByEnumerator.isEmpty()) null else searchByEnumerator,
                    if (searchByPOI.isEmpty()) null else searchByPOI,
                    if (searchByLocation.isEmpty()) null else searchByLocation,
                    if (searchBySurveyName.isEmpty()) null else searchBySurveyName,
                    if (searchBySubmissionId.isEmpty()) null else searchBySubmissionId,
                    if (readyForRevisit.isNullOrEmpty()) null else ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.name,
                    readyForRevisit,
                    ReadyStatus.ReadyForRevisit.name
            )
        }
    }

    fun getUploadingNew(
            filterStartDate: String?,
            filterEndDate: String?,
            mStatus: MySurveyStatus?,
            surveyId: String = ""
    ): Flowable<List<MySurvey>> {
        // Without a status the date filters are ignored and the DAO receives the ReadyForRevisit
        // and ReadyForQC names. With a status it filters by dates and that status instead.
        return if (mStatus == null) {
            mySurveyDAO.getUploadingNew(
                    userId,
                    getSurveyId(surveyId),
                    ReadyStatus.ReadyForRevisit.name,
                    ReadyStatus.ReadyForQC.name
            )
        } else {
            mySurveyDAO.getUploadingWithStatusType(userId, filterStartDate, filterEndDate, mStatus, getSurveyId(surveyId))
        }
    }

    /**
     * Fire-and-forget update on the computation scheduler; callers cannot tell when it has landed.
     */
    fun setReadyForQcLocal(readyForQc: String, text: String, _id: String) {
        Completable.fromCallable {
            mySurveyDAO.setReadyForQcLocal(readyForQc, text, _id)
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({ }, {})
    }

    /**
     * Null or "" becomes null so the DAO or API treats the survey filter as absent; "abc" passes
     * through unchanged.
     */
    private fun getSurveyId(id: String?): String? {
        return if (id.isNullOrEmpty() || id.length <= 0) null else id
    }

    /**
     * The jsonBody parameter shadows the imported shared jsonBody, so the caller's body is what
     * gets sent.
     */
    fun assignToEnumerator(jsonBody: String): Single<UpdateResponse> = surveyApi.assignToEnumerator(jsonBody)
    /**
     * Does nothing when the submission has no stats. It writes only the uploaded counts for media,
     * audio and video, synchronously on the caller's thread.
     */
    fun updateStats(mySurvey: MySurvey) {
        mySurvey.stats?.let {
            mySurveyDAO.updateStats(
                    it.mediaUploadedCount,
                    it.audiosUploadedCount,
                    it.videosUploadedCount,
                    mySurvey._id,
                    userId
            )
        }
    }

    fun approveResponse(surveyId: String, response: String): Single<UpdateResponse> = surveyApi.approveResponse(surveyId, response)

    fun rejectResponse(surveyId: String, response: String): Single<UpdateResponse> = surveyApi.rejectResponse(surveyId, response)

    /**
     * Synchronous; the caller must already be off any thread where blocking the DAO is not
     * allowed.
     */
    fun updateUploadedStats(status: Int, mySurveyIdsList: ArrayList<String>) {
        mySurveyDAO.updateUploadedStats(status, mySurveyIdsList)
    }

    fun saveSurveysInDb(surveys: List<MySurvey>) {

        // Merges server results with local edits. For server list [A, B, C] and unsynced local
        // [B'] with B's id, B is dropped and B' appended, giving [A, C, B'], so pending local
        // changes are not overwritten.
        Completable.fromCallable {

            // Local submissions that are not synced yet replace their server copies
            val unSyncedRecsModifiedAt = ArrayList(mySurveyDAO.getAllUnSyncedSubmissions())

            if (unSyncedRecsModifiedAt.isNotEmpty()) {
                // Collects the ids of the unsynced submissions for the match against server items.
                val list: MutableList<String> = ArrayList(unSyncedRecsModifiedAt.size)
                for (mySurvey in unSyncedRecsModifiedAt) {
                    list.add(mySurvey._id)
                }
                (surveys as ArrayList).removeAll { mySurveyDB ->
                    list.contains(mySurveyDB._id)
                }
                surveys.addAll(unSyncedRecsModifiedAt)
            }
            // Runs whether or not any unsynced rows were found, so the server list is always
            // inserted.
            mySurveyDAO.insert(surveys)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Serialises a one-element ViolationFlag list to JSON with Gson. The title and explanation
     * come from string resources in the current locale, and the list is rebuilt on every call.
     */
    private fun getFlags(): String {
        val flags: MutableList<ViolationFlag> = ArrayList()
        val flag = ViolationFlag()
        flag._id = "1"
        flag.flag_name = "SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR"
        flag.title = App.instance.getString(R.string.submission_update_by_supervisor)
        flag.explaination = App.instance.getString(R.string.response_updated_by_supervisor)
        flags.add(flag)
        return Gson().toJson(flags)
    }

    /**
     * Status changes for each unpublished survey are handed to the DAO in one call on the
     * computation scheduler.
     */
    fun updateSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        Completable.fromCallable {
            mySurveyDAO.updateSurveyStatus(unPublishedSurveys)
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({ }, { })
    }

    /**
     * Every pending update stores the supervisor-update flag JSON from getFlags with the
     * submission, whatever the updatePending value.
     */
    fun updatePending(submissionId: String, updatePending: Boolean) {
        Completable.fromCallable {
            mySurveyDAO.updatePending(submissionId, getFlags(), updatePending)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, {})
    }

    fun updateSurveyReadyStatus(surveyList: java.util.ArrayList<String>) {
        Completable.fromCallable {
            // Uses toString() while other methods use name; the two match only as long as
            // ReadyStatusFlag does not override toString.
            mySurveyDAO.updateSurveyReadyStatus(ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.toString(), surveyList)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

    /**
     * Same sync or async split as deleteById: a true isSync blocks the caller until the insert
     * finishes.
     */
    fun saveSurveysInDb(survey: MySurvey, isSync: Boolean = false) {
        if (isSync) {
            mySurveyDAO.insert(survey)
        } else {
            Flowable
                    .fromCallable { mySurveyDAO.insert(survey) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe()
        }
    }

    /**
     * Marks the given grids' surveys incomplete on the computation scheduler without waiting.
     */
    fun updateSurveyStatusAsInCompleted(surveyGrids: List<SurveyGrid>) {
        Completable.fromCallable {
            mySurveyDAO.updateSurveyStatusAsInCompleted(surveyGrids)
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({ }, { })
    }

    /**
     * Synchronous, unlike the neighbouring status updates.
     */
    fun updateSurveyStatusAsGridCompleted(status: Int, surveyId: String) {
        mySurveyDAO.updateSurveyStatusAsGridCompleted(status, surveyId)
    }

    /**
     * Argument order is rearranged for the DAO: each uploaded count comes before its total,
     * followed by a constant true and the submission id. For example, (10, 4, 2, 1, id) becomes
     * (4, 10, 1, 2, true, id).
     */
    fun updateStats(mediaAllCount: Int, mediaUploadedCount: Int, videoAllCount: Int, videoUploadedCount: Int, submissionId: String) {
        Completable.fromCallable {
            mySurveyDAO.updateStatsInEditing(mediaUploadedCount, mediaAllCount, videoUploadedCount, videoAllCount, true, submissionId)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
    }
}
