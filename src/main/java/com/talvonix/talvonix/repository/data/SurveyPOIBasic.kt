/*
 * Serializable titled coordinate whose title may be null and whose lat and lng default to zero.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class SurveyPOIBasic(
    var title: String? = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
) : Serializable
