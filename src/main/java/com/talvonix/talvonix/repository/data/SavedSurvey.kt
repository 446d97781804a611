/*
 * Models one saved survey and converts it to and from other forms: it is built from a server item,
 * checked against locally deleted surveys, and turned into an activity intent or an upload
 * request. The raw JSON in savedSurveyString is parsed again with JSONObject(...).toMap() each
 * time surveyId, prepareIntent or request runs. That JSON must therefore hold a string survey_id,
 * or the cast throws. hashCode uses only four of the fields.
 */
package com.talvonix.talvonix.repository.data

import android.content.Intent

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.toMap
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.BaseItem

import org.json.JSONObject

data class SavedSurvey(
    var survey_start_time: String = "",
    var savedSurveyString: String = "",
    var survey_grid_id: String = "",
    var enumeratorId: String = "",
    var survey_name: String = "",
    var survey_identifier: String,
    var savedSurveyTime: Long,
    var shouldRecordAudio: Boolean = false,
    var saved_survey_submission_id: String = "",
    var localPoiId: Int = 0,
    var serverPoiId: String = "",
    var survey_poi_name: String = "",
    var isSynced: Boolean = false,
    var isDeleted: Boolean = false,
    var shouldDeleteDraftMedia: Boolean = false,
    var surveyStatus: SurveyStatus? = SurveyStatus.PUBLISHED,
    var isUploadingInProgress: Boolean = false,
    var poiOffsetFromGrid: Double = 0.0
) : BaseItem(){
    var cancellationReason: String? = null
    var isPending: Boolean? = false
    var isChecked: Boolean? = false
    companion object {
        /**
         * Returns false as soon as any deleted survey shares the item's _id, so callers keep only
         * items not deleted locally. An empty deletedSurveys list keeps every item.
         */
        fun filter(
            deletedSurveys: List<SavedSurvey>,
            savedSurveyItem: SavedSurveyItem
        ): Boolean {
            for (survey in deletedSurveys) {
                // The isNotEmpty check means surveys that never got a submission id are never
                // treated as matches.
                val flag = survey.saved_survey_submission_id.isNotEmpty() && savedSurveyItem._id == survey.saved_survey_submission_id
                if (flag) {
                    return false
                }
            }
            return true
        }

        /**
         * survey_start_time, survey_grid_id and survey_name must be present as strings or the cast
         * throws. The other keys fall back to defaults when absent. enumeratorId comes from the
         * current user rather than the payload, and the result is marked synced and not deleted.
         */
        fun instanceFrom(it: SavedSurveyItem): SavedSurvey {
            val map = JSONObject(it.saved_survey).toMap()
            return SavedSurvey(
                survey_start_time = map["survey_start_time"] as String,
                survey_grid_id = map["survey_grid_id"] as String,
                enumeratorId = getUserId(),
                survey_name = map["survey_name"] as String,
                survey_identifier = if (map.containsKey("survey_identifier")) map["survey_identifier"] as String else "",
                savedSurveyTime = if (map.containsKey("savedSurveyTime")) map["savedSurveyTime"] as Long else 0,
                shouldRecordAudio = if (map.containsKey("shouldRecordAudio")) map["shouldRecordAudio"] as Boolean else false,
                saved_survey_submission_id = it._id,
                localPoiId = if (map.containsKey("LOCAL_POI_ID")) map["LOCAL_POI_ID"] as Int else 0,
                serverPoiId = if (map.containsKey("POI_ID")) map["POI_ID"] as String else "",
                savedSurveyString = it.saved_survey,
                survey_poi_name = if (map.containsKey("survey_poi_name")) map["survey_poi_name"] as String else "",
                isSynced = true,
                isDeleted = false
            ).apply {
                // Sets surveyStatus to PUBLISHED explicitly on top of the constructor default.
                surveyStatus = SurveyStatus.PUBLISHED
            }
        }
    }

    /**
     * The start time doubles as the list item id.
     */
    override val itemId: String get() = survey_start_time

    /**
     * PUBLISHED shows no label and PAUSED shows the paused label. Any other status, including
     * null, shows the draft/finished label.
     */
    val statusValue: String get() = when(surveyStatus) {
        SurveyStatus.PUBLISHED -> ""
        SurveyStatus.PAUSED -> App.getInstance().resources.getString(R.string.lbl_paused_survey)
        else -> App.getInstance().resources.getString(R.string.draft_finished_survey)
    }
    override val itemName: String get() = survey_identifier

    val surveyId: String get() {
        val map = JSONObject(savedSurveyString).toMap()
        return map["survey_id"] as String
    }

    fun prepareIntent(intent: Intent) {
        val map = JSONObject(savedSurveyString).toMap()
        intent.apply {
            putExtra("survey_name", survey_name)
            putExtra("GRID_ID", survey_grid_id)
            putExtra("is_preview_mode", false)
            putExtra("survey_start_time", survey_start_time)
            putExtra("SHOULD_RECORD_AUDIO", shouldRecordAudio)
            putExtra("POI_ID", serverPoiId)
            // IS_POI_SYNCHED is read as an Int: only 1 counts as true, and a missing key gives
            // false.
            val isPoiSynched = if(map.containsKey("IS_POI_SYNCHED")) ((map["IS_POI_SYNCHED"] as Int) == 1) else false
            putExtra("IS_POI_SYNCHED", isPoiSynched)
            val surveyID = map["survey_id"] as String
            putExtra("survey_id",surveyID)
            val poiLatitude = if (map.containsKey("POI_LATITUDE")) map["POI_LATITUDE"].toString().toDouble() else 0.0
            val poiLongitude = if (map.containsKey("POI_LONGITUDE")) map["POI_LONGITUDE"].toString().toDouble() else 0.0
            putExtra("POI_LATITUDE", poiLatitude)
            putExtra("POI_LONGITUDE", poiLongitude)
            putExtra("survey_poi_name", if (map.containsKey("survey_poi_name")) map["survey_poi_name"] as String else "")
            putExtra("associated_team_id", if (map.containsKey("associated_team_id")) map["associated_team_id"] as String else "")
        }
    }

    /**
     * Builds the upload body from the saved JSON plus device and timing data. enumerator_id is
     * added only for supervisors. survey_start_time must be a numeric string, or toLong() throws
     * before the request is built.
     */
    val request: String
    get() {
        val s = savedSurveyString
        val map: Map<String, *> = JSONObject(s).toMap()
        val surveyId: String = map["survey_id"] as String
        val jobjSubmittedSurvey = JSONObject()
        if (isSupervisor()) {
            jobjSubmittedSurvey.put("enumerator_id", enumeratorId)
        }
        jobjSubmittedSurvey.put("survey_id", surveyId)
        // The whole saved survey is embedded as a JSON string value, not as a nested object.
        jobjSubmittedSurvey.put("saved_survey", savedSurveyString)
        jobjSubmittedSurvey.put("device_id", AppUtil.getAndroidDeviceId())
        jobjSubmittedSurvey.put("conducted_at", getUTCFormat(survey_start_time.toLong()))
        return jobjSubmittedSurvey.toString()
    }

    // Hashes only the audio flag, enumerator, grid and start time
    override fun hashCode(): Int {
        // Uses the standard 31-multiplier fold, starting from 1 or 0 for the audio flag.
        var result = if (shouldRecordAudio) 1 else 0
        result = 31 * result + enumeratorId.hashCode()
        result = 31 * result + survey_grid_id.hashCode()
        result = 31 * result + survey_start_time.hashCode()
        return result
    }
}
