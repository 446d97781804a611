/*
 * Holds city, country and coordinates, all as nullable strings; Serializable.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class Location(
    var city: String?,
    var country: String?,
    var latitude: String?,
    var longitude: String?
) : Serializable
