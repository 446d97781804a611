/*
 * JSON-mapped category with no Room annotations; it hands its id and title to BaseItem as itemId
 * and itemName.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName
import com.talvonix.talvonix.view.model.BaseItem

data class PoiCategoryCopy(
    @SerializedName("_id")
    var _id: String,

    var title: String,

    var isLeafCategory: Boolean
) : BaseItem() {
    override val itemId: String get() = _id

    override val itemName: String get() = title
}
