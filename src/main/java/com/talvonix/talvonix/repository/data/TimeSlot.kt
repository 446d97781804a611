/*
 * Pairs a start time and an end time, both kept as plain strings.
 */
package com.talvonix.talvonix.repository.data

data class TimeSlot(
        var start_time: String,
        var end_time    : String
)
