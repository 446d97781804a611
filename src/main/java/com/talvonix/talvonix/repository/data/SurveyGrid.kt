/*
 * Represents one grid of a survey as a list item, adding distance, survey counts and sync state to
 * the grid. Its item id comes from the grid, and its name from the label or a box-number string.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.model.BaseItem

data class SurveyGrid(
    var sg_id: Int = 0,
    var s_id: String = "",
    var name: String = "",
    var grid: Grid,
    var distanceFromCurrent: Float,
    var conducted_surveys: Int = 0,
    var approved_surveys: Int = 0,
    var gridLabel: String = "",
    var enumeratorId: String = "",
    var isProgressSynced: Boolean = false
) : BaseItem() {
    override val itemId: String
        get() = grid._id
    override val itemName: String
        get() = if (gridLabel.isNotEmpty()) gridLabel else
            App.instance.getString(R.string.location_box_number, grid.box_number)

    // Hash is based on the survey id and the grid id only
    override fun hashCode(): Int {
        // Starts from 1 and folds in each id with the factor 31.
        var result = 1
        result = 31 * result + s_id.hashCode()
        result = 31 * result + grid._id.hashCode()
        return result
    }
}
