/*
 * Holds one point of interest tied to a survey, grid box and supervisor, and adapts it to BaseItem
 * with the point id as the item id.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.model.BaseItem

data class SupervisorPoi(
    var point_of_interest_id: String,
    var surveyId: String,
    var gridBoxId: String,
    var pinpoint: PinPoint,
    var title: String,
    var response_id: String?,
    var supervisorId: String,
    var shop_name: String?,
    var categories: ArrayList<String>?,
) : BaseItem() {
    override val itemId: String get() {
        return point_of_interest_id
    }

    override val itemName: String get() {
        // Falls back to the localized street string whenever shop_name is null.
        return shop_name ?: App.getInstance().getString(R.string.street)
    }
}
