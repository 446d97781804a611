/*
 * Holds one grid box with its polygon, population density grids, assignment and review counts, and
 * survey progress status.
 */
package com.talvonix.talvonix.repository.data

data class Grid(
    var _id: String,
    var box_number: Int,
    var polygon: PolyGon,
    var population_density_grids: ArrayList<PopulationDensityGrids>,
    var total_number_of_assigned: Int,
    var total_number_of_submitted: Int = 0,
    var total_number_of_approved: Int = 0,
    var label: String = "Testing survey grid label. Shop# 40 Ground Floor",
    var progress_status: GridSurveyProgress? = GridSurveyProgress.NOT_STARTED,
    var comment: String? = ""
) {
    /**
     * Builds an empty grid; the eighth positional argument "" fills label, so label is empty, not
     * its default, while progress_status stays NOT_STARTED.
     */
    constructor() : this("", 0,
        PolyGon(arrayListOf(), BasicGrid(0.0, 0.0)),
        arrayListOf(), 0, 0, 0, "")
}
