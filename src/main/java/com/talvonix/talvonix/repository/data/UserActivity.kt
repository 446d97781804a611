/*
 * Records a user's survey start-day or end-day event and turns it into a JSON object holding the
 * survey id plus the activity time under a start or end key.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.view.model.BaseItem

import org.json.JSONObject

data class UserActivity (
    var activityId      : Long,
    var surveyId        : String,
    var surveyName      : String,
    var activityType    : ACTIVITY_TYPES,
    var userId          : String,
    var isSynced        : Boolean = false,
    var activityTime    : String
) : BaseItem() {
    val SURVEY_ID             = "survey_id"
    val SURVEY_START_DAY_TIME = "start_day"
    val SURVEY_END_DAY_TIME   = "end_day"

    override fun buildRequest(): JSONObject {
        val obj = JSONObject()
        obj.put(SURVEY_ID, surveyId)
        // Any activity type other than START_DAY is written under the end-day key.
        obj.put(if (activityType == ACTIVITY_TYPES.START_DAY) SURVEY_START_DAY_TIME else SURVEY_END_DAY_TIME, activityTime)
        return obj
    }

    /**
     * Two activities with the same time string share an item id.
     */
    override val itemId get() = activityTime

    override val itemName get() = activityType.name
}
