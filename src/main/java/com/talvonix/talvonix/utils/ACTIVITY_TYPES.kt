/*
 * Three constants, START_DAY, END_DAY and NONE, with no fields or behaviour.
 */
package com.talvonix.talvonix.utils

enum class ACTIVITY_TYPES {
    START_DAY,
    END_DAY,
    NONE
}
