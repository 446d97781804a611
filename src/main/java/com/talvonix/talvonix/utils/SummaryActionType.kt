/*
 * Three plain constants, SHOW_SUMMARY, SHOW_SURVEY_FLAGS and DELETE, with no data or behaviour.
 */
package com.talvonix.talvonix.utils

enum class SummaryActionType {
    SHOW_SUMMARY,
    SHOW_SURVEY_FLAGS,
    DELETE
}
