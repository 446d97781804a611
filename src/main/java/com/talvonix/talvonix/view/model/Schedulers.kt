/*
 * Holds one scheduler's settings in mutable fields that all have defaults, so an instance can be
 * created with no arguments and filled in afterwards.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.TimeSlot

/**
 * Unlike time_slot, which starts as an empty list, scheduler_details defaults to null.
 */
data class Schedulers(
    var _id: String = "",
    var time_slot: List<TimeSlot> = listOf(),
    var scheduler_name: String = "",
    var recurrence: Int = 0,
    var validity_start_date: String = "",
    var validity_end_date: String = "",
    var scheduler_type: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var alert_before_schedule_time: Int = 0,
    var scheduler_details: List<MySchedulers.MySchedulerDetails>? = null
)
