/*
 * Wraps a list of grid boxes under the field grid_boxes.
 */
package com.talvonix.talvonix.repository.data

data class GridResponse(
    var grid_boxes: List<Grid>
)
