/*
 * A list of MySurvey entries with total_pages and total_count alongside it.
 */
package com.talvonix.talvonix.repository.data

data class MySurveyResponse(
    var `data`: List<MySurvey>,
    var total_pages: Int,
    var total_count: Int
)
