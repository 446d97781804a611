/*
 * Wraps a list of supervisor locations under the field grid_boxes.
 */
package com.talvonix.talvonix.repository.data

data class LocationResponse(
    var grid_boxes: List<SupervisorLocations>
)
