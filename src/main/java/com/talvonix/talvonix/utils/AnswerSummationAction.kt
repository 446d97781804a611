/*
 * Two constants, SOFT_ERROR and HARD_ERROR, with no fields or behaviour.
 */
package com.talvonix.talvonix.utils

enum class AnswerSummationAction {
    SOFT_ERROR,
    HARD_ERROR
}
