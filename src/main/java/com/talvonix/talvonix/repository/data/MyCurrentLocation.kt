/*
 * Holds a position as latitude and longitude doubles plus float accuracy.
 */
package com.talvonix.talvonix.repository.data

data class MyCurrentLocation(
    val lat: Double,
    val lng: Double,
    val accuracy: Float
)
