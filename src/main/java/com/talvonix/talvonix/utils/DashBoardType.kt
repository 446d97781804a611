/*
 * The three dashboard kinds: enumerator, supervisor and survey.
 */
package com.talvonix.talvonix.utils

enum class DashBoardType {
    ENUMERATOR, SUPERVISOR, SURVEY
}
