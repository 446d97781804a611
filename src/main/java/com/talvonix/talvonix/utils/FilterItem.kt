package com.talvonix.talvonix.utils

/**
 * Survey list filters; value is the label shown for the filter. The status filters follow
 * OfflineSurveys in the order of the status filter arrays (after "All Surveys" at index 0).
 */
enum class FilterItem(val value: String) {
    AllSurveys("All Surveys"),
    CompletedSurveys("Completed Surveys"),
    EndedSurveys("Ended Surveys"),
    UploadedSurveys("Uploaded Surveys"),
    OfflineSurveys("Offline Surveys"),
    PendingSurveys("Pending Surveys"),
    ApprovedSurveys("Approved Surveys"),
    RejectedSurveys("Rejected Surveys"),
    REVISIT("Revisit")
}
