/*
 * Polygon outline points plus a center that Room flattens into columns prefixed "center_".
 */
package com.talvonix.talvonix.repository.data

import androidx.room.Embedded

data class PolyGon(
    var coordinates : ArrayList<BasicGrid>,

    @Embedded(prefix = "center_")
    var center : BasicGrid
)
