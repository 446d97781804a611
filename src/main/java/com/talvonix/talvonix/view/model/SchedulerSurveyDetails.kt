/*
 * A survey's id, status and optional start and end dates, with a check for published status.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.SurveyStatus

data class SchedulerSurveyDetails(
    var surveyId: String,
    var status: SurveyStatus,
    var startDate: String?,
    var endDate: String?
) {

    fun isPublished(): Boolean = (status == SurveyStatus.PUBLISHED)
}
