package com.talvonix.talvonix.utils

/**
 * Stored by ordinal, so the order must stay.
 */
enum class SchedulerStatus {
    ACTIVE,
    INACTIVE
}
