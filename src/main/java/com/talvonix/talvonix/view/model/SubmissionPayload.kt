/*
 * Wraps a mutable list of survey answers in one submission object.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySurveyAnswer

data class SubmissionPayload(
    var responses: ArrayList<MySurveyAnswer>
)
