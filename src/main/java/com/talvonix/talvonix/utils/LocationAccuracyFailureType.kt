/*
 * Two plain constants, CANCEL and CONTINUE_AFTER_RETRY, with no data or behaviour.
 */
package com.talvonix.talvonix.utils

enum class LocationAccuracyFailureType {
    CANCEL,
    CONTINUE_AFTER_RETRY
}
