/*
 * Names two dependability actions: hiding something or showing an error.
 */
package com.talvonix.talvonix.utils

enum class DependabilityActionType {
    HIDE,
    SHOW_ERROR
}
