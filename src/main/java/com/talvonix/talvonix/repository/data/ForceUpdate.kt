/*
 * Wraps one required force_update flag and, unlike the other classes here, is not Serializable.
 */
package com.talvonix.talvonix.repository.data

data class ForceUpdate(
    var `force_update`: Boolean
)
