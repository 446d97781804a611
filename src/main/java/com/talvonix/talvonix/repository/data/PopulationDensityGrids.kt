/*
 * Population cell from JSON: outline points, a population count and a color string.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

data class PopulationDensityGrids(
    var coordinates: ArrayList<BasicGrid>,

    var population: Int,

    @SerializedName("color")
    var color: String
)
