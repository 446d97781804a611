/*
 * Holds one location sample; every field has a default, so a no-argument instance exists.
 */
package com.talvonix.talvonix.repository.data

data class SupervisorTrack(
    var trackId: Int = 0,
    var location_time: String = "",
    var start_time: String = "",
    var userId: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var accuracy: Float = 0.0f
)
