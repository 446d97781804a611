/*
 * Wraps the BasicResponse returned for a survey save, nested under response.
 */
package com.talvonix.talvonix.repository.data

data class SaveSurveyResponse(
    var response : BasicResponse
)
