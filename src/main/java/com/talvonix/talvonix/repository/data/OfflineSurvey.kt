/*
 * Holds one survey record kept on the device, with its answers as JSON, its POI link on both the
 * local and server side, its status and its grid progress. Serializable lets the object be written
 * out whole.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.utils.SurveyStatus

import java.io.Serializable

/**
 * Every field has a default, so an empty record can be built. surveyStatus may be null and starts
 * as PUBLISHED; gridSurveyProgress starts as IN_PROGRESS.
 */
data class OfflineSurvey (

    var _id:Int=0,
    var survey_start_time : String = "",
    var survey_json : String = "",
    var survey_id: String = "",
    var localPoid: Int=0,
    var serverPoid: String = "",
    var isPoiSynced: Boolean = false,
    var poiName:String = "",
    var enumeratorId:String="",
    var surveyName : String="",
    var surveyStatus: SurveyStatus? = SurveyStatus.PUBLISHED,
    var gridBoxId: String = "",
    var gridSurveyProgress: GridSurveyProgress = GridSurveyProgress.IN_PROGRESS

    ) :Serializable
{
    // Checks all thirteen fields in turn and returns false at the first difference; the nullable
    // surveyStatus is compared null-safely by !=.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineSurvey) return false

        if (_id != other._id) return false
        if (survey_start_time != other.survey_start_time) return false
        if (survey_json != other.survey_json) return false
        if (survey_id != other.survey_id) return false
        if (localPoid != other.localPoid) return false
        if (serverPoid != other.serverPoid) return false
        if (isPoiSynced != other.isPoiSynced) return false
        if (poiName != other.poiName) return false
        if (enumeratorId != other.enumeratorId) return false
        if (surveyName != other.surveyName) return false
        if (surveyStatus != other.surveyStatus) return false
        if (gridBoxId != other.gridBoxId) return false
        if (gridSurveyProgress != other.gridSurveyProgress) return false

        return true
    }

    // Mixes only isPoiSynced, _id and survey_start_time, all of which equals also checks. Example:
    // true, 5, "a" gives (1*31+5)*31+97 = 1213. Since these are vars, changing one alters the hash
    // of a stored key.
    override fun hashCode(): Int {
        var result = if (isPoiSynced) 1 else 0
        result = 31 * result + _id
        result = 31 * result + survey_start_time.hashCode()
        return result
    }
    // Prints every field, including the full survey_json text.
    override fun toString(): String {
        return "OfflineSurvey(_id=$_id, survey_start_time=$survey_start_time, survey_json=$survey_json, survey_id=$survey_id, localPoid=$localPoid, serverPoid=$serverPoid, isPoiSynced=$isPoiSynced, poiName=$poiName, enumeratorId=$enumeratorId, surveyName=$surveyName, surveyStatus=$surveyStatus, gridBoxId=$gridBoxId, gridSurveyProgress=$gridSurveyProgress)"
    }


}
