/*
 * Pairs each survey menu entry with a fixed integer value, counting up from zero.
 */
package com.talvonix.talvonix.utils

enum class SurveyMenuItem(val value: Int) {
    LOCATIONS(0),
    TASKS(1),
    DRAFTS(2),
    SUBMISSIONS(3)
}
