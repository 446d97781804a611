/*
 * Wraps a ConductSurveyViewModel as a no-argument callback that triggers its fetchDraft.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

/**
 * Fetch draft function
 */
class FetchDraftAction(
    private val viewModel: ConductSurveyViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.fetchDraft()
    }
}
