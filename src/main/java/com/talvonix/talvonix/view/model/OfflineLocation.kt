/*
 * Pairs a grid box id with a point of interest id, both kept as strings.
 */
package com.talvonix.talvonix.view.model

data class OfflineLocation(
    var grid_box_id: String,
    var point_of_interest_id: String
)
