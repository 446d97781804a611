/*
 * Bundles a submission's survey answers with when and where it was conducted.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySurveyAnswer

data class OfflineSubmissionResponse(
    val response: ArrayList<MySurveyAnswer>,
    var conducted_at: String,
    var  location: OfflineLocation
)
