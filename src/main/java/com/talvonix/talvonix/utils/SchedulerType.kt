package com.talvonix.talvonix.utils

/**
 * Used by name.
 */
enum class SchedulerType {
    delete
}
