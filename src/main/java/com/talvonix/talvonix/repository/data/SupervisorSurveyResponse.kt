/*
 * Holds a list of SupervisorSurveys entries under the field surveys.
 */
package com.talvonix.talvonix.repository.data

data class SupervisorSurveyResponse(
    var surveys: List<SupervisorSurveys>
)
