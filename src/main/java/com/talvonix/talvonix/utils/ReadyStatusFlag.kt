package com.talvonix.talvonix.utils

/**
 * Says which role the item is assigned to.
 */
enum class ReadyStatusFlag {
    ASSIGNED_TO_ENUMERATOR, //For Enumerator
    ASSIGNED_TO_SUPERVISOR  // For Supervisor
}
