/*
 * Holds a latitude and longitude pair, both defaulting to 0.0.
 */
package com.talvonix.talvonix.repository.data

data class ExactPoint(
    var lat: Double = 0.0,
    var lng: Double = 0.0
) : java.io.Serializable
