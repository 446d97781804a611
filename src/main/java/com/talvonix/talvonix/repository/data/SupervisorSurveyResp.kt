/*
 * Holds a single Survey object under the field name survey.
 */
package com.talvonix.talvonix.repository.data

data class SupervisorSurveyResp(
    var survey: Survey
)
