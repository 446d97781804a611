/*
 * Holds one survey listing: its record, survey, enumerator and scheduler ids, the scheduler
 * object, name, start and end dates as strings, and status fields.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.utils.SchedulerStatus
import com.talvonix.talvonix.utils.SurveyStatus

/**
 * When not given, scheduler details default to null, the survey status to PUBLISHED and the
 * scheduler status to ACTIVE.
 */
data class ListingResponse (
    var _id : String,
    var survey_id : String,
    var enumerator_id : String,
    var scheduler_id : String,
    var schduler : Schedulers,
    var survey_name: String,
    var enumerator_scheduler_details : MutableList<MySchedulers.MySchedulerDetails>? = null,
    var survey_start_date:String,
    var survey_end_date:String,
    var survey_status:SurveyStatus = SurveyStatus.PUBLISHED,
    var status:SchedulerStatus = SchedulerStatus.ACTIVE
)
