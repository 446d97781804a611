/*
 * Ties a submission and user to a ready status and message, with no defaults.
 */
package com.talvonix.talvonix.repository.data

data class MySurveyReadyForQc(
    var submissionId: String,
    var userId: String,
    var ready_status_message: String,
    var ready_status: String
)
