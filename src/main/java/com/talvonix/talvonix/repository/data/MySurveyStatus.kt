package com.talvonix.talvonix.repository.data

import unnamed.JsonName

/**
 * Each entry's value, constant name and JsonName label are the same text; keep all three matching
 * when adding one.
 */
enum class MySurveyStatus(val value: String) {
    @JsonName("OFFLINE")
    OFFLINE("OFFLINE"),
    @JsonName("PENDING")
    PENDING("PENDING"),
    @JsonName("REJECTED")
    REJECTED("REJECTED"),
    @JsonName("APPROVED")
    APPROVED("APPROVED"),
    @JsonName("CONDUCTING")
    CONDUCTING("CONDUCTING"),
    @JsonName("CANCELLED")
    CANCELLED("CANCELLED")
}
