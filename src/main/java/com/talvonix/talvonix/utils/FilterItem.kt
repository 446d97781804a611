package com.talvonix.talvonix.utils

/**
 * Survey list filters; value is the label shown for the filter. The status filters follow
 * OfflineSurveys in the order of the status filter arrays, whose index 0 is "All Surveys".
 */
enum class FilterItem(val value: String) {
    AllSurveys("All Surveys"),
    CompletedSurveys("Completed Surveys"),
    UploadedSurveys("Uploaded Surveys"),
    OfflineSurveys("Offline Surveys"),
    PendingSurveys("Pending Surveys"),
    RejectedSurveys("Rejected Surveys"),
    ApprovedSurveys("Approved Surveys"),
    EndedSurveys("Ended Surveys"),
    REVISIT("Revisit")
}
