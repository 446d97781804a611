/*
 * Ties a scheduler id to a time in milliseconds and a broadcast id.
 */
package com.talvonix.talvonix.view.model

data class SchedulerAlarmDetails(
    var schedulerId: String,
    var timeInMilliseconds: Long = 0,
    var broadCastId: Int = 0
)
