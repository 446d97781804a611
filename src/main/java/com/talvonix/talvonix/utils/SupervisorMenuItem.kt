/*
 * Menu entries for the supervisor screen, each with a fixed integer value.
 */
package com.talvonix.talvonix.utils

enum class SupervisorMenuItem(val value: Int) {
    CONDUCT_SURVEY(0),
    DRAFTS(1),
    SUBMISSIONS(2),
}
