/*
 * Serializable option label with Int bounds; min is fixed while option and max are mutable.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class RadioRange(
    var option: String,
    val min: Int,
    var max: Int
) : Serializable
