/*
 * Presents a supervisor as a BaseItem, with _id as the item id and the space-joined full name as
 * the item name.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem

data class Supervisor(
    var _id: String = "",
    var firstName: String = "",
    var lastName: String = ""
) : BaseItem() {
    override val itemId get() = _id
    override val itemName get() = "$firstName $lastName"
}
