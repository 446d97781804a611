/*
 * Records one supervisor activity: its type, start and end times, supervisor, enumerator and
 * optional survey, response, place and location details.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY

import java.util.ArrayList

data class SupervisorActivity(
    var activityId: Long,
    var activityType: SUPERVISOR_ACTIVITY?,
    var startedAt : String,
    var endedAt : String,
    var responseId : String?,
    var supervisorId: String,
    var enumeratorId: String,
    var poiName: String?,
    var surveyId: String?,
    var questionUpdateTime: ArrayList<QuestionUpdateTime>? = null,
    var isEditBySupervisor: Boolean? = false,
    var location:MyCurrentLocation?= null
) {
    /**
     * Placeholder with id 0, type ACCOMPANY and empty strings; isEditBySupervisor becomes null
     * here, not its false default.
     */
    constructor() : this(0L, SUPERVISOR_ACTIVITY.ACCOMPANY, "", "", null, "", "", null, null, null, null, null)
}
