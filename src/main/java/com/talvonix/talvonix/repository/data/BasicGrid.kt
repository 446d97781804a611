/*
 * Pair of latitude and longitude values, each 0.0 when not given.
 */
package com.talvonix.talvonix.repository.data

data class BasicGrid(var lat: Double = 0.0, var lng: Double = 0.0)
