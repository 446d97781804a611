/*
 * Carries a submission edit: ids, updated response and editing time, each with a default.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.ParamEditSubmission

data class MySurveyEditing(
    var submissionId: String = "",
    var userId: String = "",
    var updatedResponse: ParamEditSubmission = ParamEditSubmission(),
    var survey_editing_time: String = ""
)
