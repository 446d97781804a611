/*
 * Holds one scheduler entry that links a survey to an enumerator, with time slots, validity dates,
 * recurrence and statuses. Nested types describe each scheduler detail and its optional location
 * (grid box, exact point, point of interest) and survey reference. These are plain data classes
 * with no logic of their own.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.utils.SchedulerStatus
import com.talvonix.talvonix.utils.SurveyStatus

/**
 * Six parameters have no default, so every construction must pass them. The status fields start as
 * PUBLISHED and ACTIVE.
 */
data class MySchedulers(
    var id: String = "",
    var survey_id: String = "",
    var enumerator_id: String = "",
    var time_slot: List<TimeSlot>? = null,
    var scheduler_name: String = "",
    var recurrence: Int = 0,
    var validity_start_date: String = "",
    var validity_end_date: String = "",
    var scheduler_type: String = "",
    var createdAt: String = "",
    var updatedAt: String = "",
    var alertBeforeScheduleTime: Int,
    var survey_name: String,
    var enumerator_scheduler_details: List<MySchedulerDetails>?,
    var surveyStartDate: String?,
    var surveyEndDate: String?,
    var surveyStatus: SurveyStatus = SurveyStatus.PUBLISHED,
    var status: SchedulerStatus = SchedulerStatus.ACTIVE,
    var scheduler_details: List<MySchedulerDetails>?
) {
    /**
     * Here status is a raw String, not the SchedulerStatus enum. Location and survey_details may
     * be null.
     */
    data class MySchedulerDetails(
        var time_slot: List<TimeSlot>,
        var validity_start_date: String,
        var validity_end_date: String,
        var status: String,
        var location: AutoSchedulerLocation?,
        var survey_details: SurveyDetails?
    )

    data class AutoSchedulerLocation(
        var grid_box: GridBox,
        var exact_point: ExPoint,
        var point_of_interest_id: String,
        var point_of_interest_name: String,
        var response_id: String
    )

    data class GridBox(
        var polygon: PolyGon,
        var _id: String,
        var name: String
    )

    /**
     * The code fixes neither the list's length nor its axis order.
     */
    data class ExPoint(
        var coordinates: ArrayList<Double>
    )

    data class SurveyDetails(
        var survey_id: String,
        var survey_name: String
    )
}
