/*
 * Describes a survey with its id, name and supervisor id, and exposes _id and name to BaseItem.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem

data class SupervisorSurveys(
    var _id: String,
    var name: String,
    var supervisor_id: String
) : BaseItem() {
    override val itemId: String get() {
        return _id
    }

    override val itemName: String get() {
        return name
    }
}
