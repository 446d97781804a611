/*
 * Models one survey response as the app tracks it, built either from server data or from a saved
 * offline survey. The companion factory reads the offline survey's JSON for a cancellation reason
 * and end time, takes the id from the save response, and marks the result pending. The instance
 * members turn the publish state, the grid completion flag and the media counters into labels and
 * booleans. The data class's generated equals compares every constructor property, while hashCode
 * uses only _id.
 */
package com.talvonix.talvonix.repository.data

import android.app.Activity
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import java.io.Serializable
import org.json.JSONObject

/**
 * The enumeratorId default calls getUserId() each time an instance is built without that argument,
 * so it reflects the user at construction time.
 */
data class MySurvey(
    var _id: String = "",
    var created_at: String = "",
    var conducted_at: String? = "",
    var cancellation_reason: String?,
    var enumeratorId: String = getUserId(),
    var survey: SurveyBasic,
    var location: SurveyLocationBasic?,
    var ended_at: String? = "",
    var status: MySurveyStatus = MySurveyStatus.OFFLINE,
    var stats: Stats?,
    var uploaded: Boolean? = false,
    var answers: List<MySurveyAnswer>? = emptyList(),
    var response_feedback: String? = null,
    var grid_label: String = "",
    var grid_box_id: String = "",
    var surveyStatus: SurveyStatus? = SurveyStatus.PUBLISHED,
    var flags: List<ViolationFlag>? = emptyList(),
    var consent_file: String? = null,
    var supervisor_feedback: SupervisorFeedBack? = null,
    var ready_status: String? = null,
    var ready_status_message: String? = null,
    var ready_status_reasons: ArrayList<String>? = null,
    var enumerator: EnumeratorInfo? = null,
    var ready_status_flag: String? = null,
    var isGridProgressMarkAsCompleted: Boolean = false,
    var isUpdatePending: Boolean = false
) : Serializable {

    // Empty survey in the conducting state
    constructor() : this(
        "", "", "", "", "",
        SurveyBasic("", ""),
        SurveyLocationBasic(SurveyPOIBasic(), ExactPoint()),
        "",
        MySurveyStatus.CONDUCTING,
        Stats(),
        false
    )

    companion object {
        // The id comes from the save response and becomes an empty string when that is null, and
        // created_at is stamped with the current time in UTC format.
        fun instanceFrom(
            survey: OfflineSurvey, surveyResponse: SaveSurveyResponse,
            stats: Stats,
            imageCount: Int, audioCount: Int, videoCount: Int
        ): MySurvey {
            // Building the JSONObject throws JSONException when survey_json is not valid JSON, so
            // a malformed offline record fails here before any instance exists.
            val surveyObj = JSONObject(survey.survey_json)
            var cancellationReason: String? = null
            if (surveyObj.has("cancellation_reason"))
                cancellationReason = surveyObj.getString("cancellation_reason")
            // A stored ended_at wins; otherwise the current time is used, so an unfinished record
            // still gets an end time.
            val endedAt = if (surveyObj.has("ended_at")) {
                surveyObj.getString("ended_at")
            } else {
                getUTCFormat(System.currentTimeMillis())
            }
            val surveyId = surveyResponse.response._id ?: ""
            // uploaded is true only when all three passed counts equal the stats totals: with 3
            // images, 1 audio and 0 videos against totals of 3, 1 and 0 it is true, and any
            // mismatch makes it false.
            return MySurvey(
                _id = surveyId,
                created_at = getUTCFormat(System.currentTimeMillis()),
                conducted_at = survey.survey_start_time,
                cancellation_reason = cancellationReason,
                enumeratorId = getUserId(),
                survey = SurveyBasic(survey.survey_id, survey.surveyName),
                location = SurveyLocationBasic(
                    SurveyPOIBasic(survey.poiName),
                    ExactPoint()
                ),
                ended_at = endedAt,
                status = MySurveyStatus.PENDING,
                stats = stats,
                uploaded = imageCount == stats.mediaAllCount &&
                        audioCount == stats.audiosAllCount &&
                        videoCount == stats.videosAllCount
            )
        }
    }

    /**
     * Only published surveys get a label. A pending one reads as pending for supervisors and
     * awaiting review for others; a null activity gives an empty string.
     */
    fun getPublishStatusValue(activity: Activity?): String {
        return if (surveyStatus == SurveyStatus.PUBLISHED) {
            if (status == MySurveyStatus.PENDING) {
                if (isSupervisor()) {
                    activity?.getString(R.string.pending) ?: ""
                } else {
                    activity?.getString(R.string.awaiting_review) ?: ""
                }
            } else status.value
        } else ""
    }

    /**
     * Published surveys show the grid-completed message only when that flag is set. Paused surveys
     * get the paused label, and any other status, null included, gets the finished label.
     */
    fun getSurveyExpireValue(): String {
        return when {
            surveyStatus == SurveyStatus.PUBLISHED -> {
                if (isGridProgressMarkAsCompleted)
                    App.getInstance().resources.getString(R.string.grid_completed_msg)
                else ""
            }
            surveyStatus == SurveyStatus.PAUSED -> {
                App.getInstance().resources.getString(R.string.lbl_paused_survey)
            }
            else -> {
                App.getInstance().resources.getString(R.string.lbl_finished_survey)
            }
        }
    }

    /**
     * With no stats there is nothing left to upload, so the result is true. Otherwise each of the
     * three total/uploaded pairs must match.
     */
    val isAllStatsUploaded: Boolean get() {
        val stats = stats ?: return true
        return stats.audiosAllCount == stats.audiosUploadedCount &&
                stats.mediaAllCount == stats.mediaUploadedCount &&
                stats.videosAllCount == stats.videosUploadedCount
    }

    /**
     * Finished exactly when getSurveyExpireValue returns a non-empty string, that is, when the
     * survey is not published or its grid is marked complete.
     */
    fun isFinished(): Boolean {
        return surveyStatus != SurveyStatus.PUBLISHED || isGridProgressMarkAsCompleted
    }

    /**
     * Instances with equal _id hash alike, which stays consistent with equals because equal
     * instances always share _id.
     */
    override fun hashCode(): Int {
        return _id.hashCode()
    }
}
