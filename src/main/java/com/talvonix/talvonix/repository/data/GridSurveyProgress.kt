package com.talvonix.talvonix.repository.data

import unnamed.fc2

/**
 * Each annotation string and value equal the constant name; keep all three identical when adding
 * or renaming a state.
 */
enum class GridSurveyProgress(val value: String) {
    @fc2("BACK_TO_FIELD")
    BACK_TO_FIELD("BACK_TO_FIELD"),

    @fc2("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @fc2("COMPLETED_BY_ENUMERATOR")
    COMPLETED_BY_ENUMERATOR("COMPLETED_BY_ENUMERATOR"),

    @fc2("NOT_STARTED")
    NOT_STARTED("NOT_STARTED"),

    @fc2("COMPLETED_BY_FIELD")
    COMPLETED_BY_FIELD("COMPLETED_BY_FIELD"),

    @fc2("COMPLETED_BY_QC")
    COMPLETED_BY_QC("COMPLETED_BY_QC"),

    @fc2("COMPLETED")
    COMPLETED("COMPLETED")

}
