/*
 * Lists the progress states of a grid survey; each constant's SerializedName matches its name, so
 * Gson reads and writes that same text.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

/**
 * value repeats each constant's name, so value, name and serialized text agree for every constant.
 */
enum class GridSurveyProgress(val value: String) {
    @SerializedName("BACK_TO_FIELD")
    BACK_TO_FIELD("BACK_TO_FIELD"),

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @SerializedName("COMPLETED_BY_ENUMERATOR")
    COMPLETED_BY_ENUMERATOR("COMPLETED_BY_ENUMERATOR"),

    @SerializedName("NOT_STARTED")
    NOT_STARTED("NOT_STARTED"),

    @SerializedName("COMPLETED_BY_FIELD")
    COMPLETED_BY_FIELD("COMPLETED_BY_FIELD"),

    @SerializedName("COMPLETED_BY_QC")
    COMPLETED_BY_QC("COMPLETED_BY_QC"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED")

}
