/*
 * Lists the survey states, and each constant carries its own name as its string value.
 */
package com.talvonix.talvonix.utils

import com.google.gson.annotations.SerializedName

enum class SurveyStatus(val value: String){
    /**
     * SerializedName makes Gson read and write each constant by exactly this text.
     */
    @SerializedName(value = "PUBLISHED")
    PUBLISHED("PUBLISHED"),
    @SerializedName(value = "ARCHIVED")
    ARCHIVED("ARCHIVED"),
    @SerializedName(value = "FINISHED")
    FINISHED("FINISHED"),
    @SerializedName(value = "PAUSED")
    PAUSED("PAUSED"),
    @SerializedName(value = "NOT_AUTHORIZED")
    NOT_AUTHORIZED("NOT_AUTHORIZED"),
    @SerializedName(value = "GRID_COMPLETED")
    GRID_COMPLETED("GRID_COMPLETED")
}
