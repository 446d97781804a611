package com.talvonix.talvonix.utils

/**
 * Six menu entries, each with a fixed integer from 0 to 5.
 */
enum class EnumeratorMenuItem(val value: Int) {
    SURVEYS(0),
    DRAFTS(1),
    SUBMISSIONS(2),
    SCHEDULES(3),
    PROFILE(4),
    TUTORIAL(5)
}
