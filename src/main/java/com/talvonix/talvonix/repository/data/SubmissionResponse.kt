/*
 * Carries a submission id, its answers, a conduct time and an optional untyped data map.
 */
package com.talvonix.talvonix.repository.data

data class SubmissionResponse(
    var submission_id: String,
    var listings: ArrayList<MySurveyAnswer>,
    var conducted_at: String,
    var data: HashMap<String, Any>?
)
