/*
 * Wraps a list of GridDetails in one payload object.
 */
package com.talvonix.talvonix.services

data class GridPayloadParam(
        var grids: ArrayList<GridDetails>
)
