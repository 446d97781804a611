/*
 * Wraps the "pois" array of a JSON response as a mutable POI list.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

data class PoiResponse(
    @SerializedName("pois")
    var pois : ArrayList<POI>
)
