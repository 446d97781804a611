/*
 * Lists saved surveys; saved_submission_id is nullable and may be absent.
 */
package com.talvonix.talvonix.repository.data

data class SavedSurveyResponse(
    var saved_submission_id : String?,
    var saved_surveys : List<SavedSurveyItem>
)
