/*
 * Holds the status as a plain String plus an id; start and end times are nullable.
 */
package com.talvonix.talvonix.repository.data

data class MySurveyStatusData(
    var status: String,
    var start_date_time: String?,
    var end_date_time: String?,
    var _id: String
)
