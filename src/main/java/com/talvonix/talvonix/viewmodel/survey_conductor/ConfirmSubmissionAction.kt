/*
 * Wraps an IConductSurvey as a no-argument callback that calls its confirmSubmission when invoked.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

/**
 * Confirm submission function
 */
class ConfirmSubmissionAction(
    private val conductSurvey: IConductSurvey
) : Function0<Unit> {
    override fun invoke() {
        conductSurvey.confirmSubmission()
    }
}
