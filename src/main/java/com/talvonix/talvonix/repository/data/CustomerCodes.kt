/*
 * Holds a mutable customer code plus six read-only coordinate and trigonometric values, each
 * defaulting to 0.0 when omitted.
 */
package com.talvonix.talvonix.repository.data

data class CustomerCodes(var customerCode: String,
                         val latitude: Double = 0.0,
                         val longitude: Double = 0.0,
                         val cosLat: Double = 0.0,
                         val conLng: Double = 0.0,
                         val sinLat: Double = 0.0,
                         val sinLng: Double = 0.0)
