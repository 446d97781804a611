/*
 * Survey task record that takes part in the list layer as a BaseItem, with task_name as its
 * display name and _id marked as the Room key.
 */
package com.talvonix.talvonix.repository.data

import androidx.room.PrimaryKey
import com.talvonix.talvonix.view.model.BaseItem

class SurveyTasks(
    @PrimaryKey var _id: String,
    var is_assigned: Boolean,
    var survey_id: String,
    var task_name: String,
    var task_description: String,
    var task_type: Int,
    var status: String,
    var enumerator_id: String,
    var created_at: String,
    var updated_at: String,
): BaseItem() {

    /**
     * Gives an empty string for every task, whatever its _id holds.
     */
    override val itemId: String
        get() = ""
    override val itemName: String
        get() = task_name

}
