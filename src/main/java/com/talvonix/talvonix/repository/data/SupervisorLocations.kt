/*
 * Holds one numbered location box with its polygon, progress status and assigned, submitted and
 * approved counts, and exposes it as a list BaseItem keyed by _id.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.model.BaseItem

data class SupervisorLocations(
    var s_id: String = "",
    var supervisorId: String = "",
    var _id: String,
    var box_number: Int,
    var polygon: PolyGon,
    var total_number_of_assigned: Int,
    var total_number_of_submitted: Int = 0,
    var total_number_of_approved : Int = 0,
    var  label :String = "Testing survey grid label. Shop# 40 Ground Floor",
    var progress_status: GridSurveyProgress? = GridSurveyProgress.NOT_STARTED,
    var comment: String? = null
) : BaseItem() {

    override val itemId: String get() {
        return _id
    }

    override val itemName: String get() {
        // Any non-empty label is shown; an empty one falls back to the location_box_number string
        // filled with box_number.
        return  if(label.length>0) label else App.getInstance().getString(R.string.location_box_number,box_number)
    }
}
