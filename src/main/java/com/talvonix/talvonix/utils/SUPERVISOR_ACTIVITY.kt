package com.talvonix.talvonix.utils

/**
 * Kinds of supervisor activity. Stored by ordinal and read with valueOf, so order and names must
 * stay.
 */
enum class SUPERVISOR_ACTIVITY {
    ACCOMPANY,
    SPOTCHECK,
    BACKCHECK,
    INVESTIGATION
}
