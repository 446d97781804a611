package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

/**
 * Each entry's value, constant name and SerializedName label are the same text; keep all three matching
 * when adding one.
 */
enum class MySurveyStatus(val value: String) {
    @SerializedName("OFFLINE")
    OFFLINE("OFFLINE"),
    @SerializedName("PENDING")
    PENDING("PENDING"),
    @SerializedName("REJECTED")
    REJECTED("REJECTED"),
    @SerializedName("APPROVED")
    APPROVED("APPROVED"),
    @SerializedName("CONDUCTING")
    CONDUCTING("CONDUCTING"),
    @SerializedName("CANCELLED")
    CANCELLED("CANCELLED")
}
