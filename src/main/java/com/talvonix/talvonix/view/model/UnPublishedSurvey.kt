/*
 * Holds a survey id together with its SurveyStatus.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.SurveyStatus

data class UnPublishedSurvey(
    var surveyId : String,
    var status: SurveyStatus ) {
    /**
     * Computed on every read, so it reflects later changes to status.
     */
    val isPublished: Boolean
        get() = status == SurveyStatus.PUBLISHED
}
