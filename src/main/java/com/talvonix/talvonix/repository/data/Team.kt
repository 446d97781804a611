/*
 * Room entity for a team in a survey under a supervisor, keyed on all three ids together, so one
 * team id may recur across surveys or supervisors. It appears as a list item through its team id
 * and name.
 */
package com.talvonix.talvonix.repository.data

import androidx.room.Entity
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.BaseItem

@Entity(primaryKeys = ["team_id", "survey_id", "supervisor_id"])
data class Team(
    var team_id: String = "",
    var team_name: String = "",
    var survey_id: String = "",
    var supervisor_id: String = "",
    var survey_name: String = "",
    var total_members: Int = 0,
    var survey_status: SurveyStatus? = SurveyStatus.PUBLISHED,
    var supervisor_feedback_enabled: Boolean = false
) : BaseItem() {

    override val itemId: String
        get() = team_id
    override val itemName: String
        get() = team_name

    companion object {
        /**
         * Returns a fixed CREATE TABLE statement that has the first six columns and the composite
         * key, but no survey_status or supervisor_feedback_enabled column.
         */
        fun getCreateQuery() : String{
            return "CREATE TABLE `Team` (`team_id` TEXT NOT NULL, `team_name` TEXT NOT NULL, `survey_id` TEXT NOT NULL, `supervisor_id` TEXT NOT NULL, `survey_name` TEXT NOT NULL, `total_members` INTEGER NOT NULL, PRIMARY KEY(`team_id`, `survey_id`, `supervisor_id`))"
        }
    }
}
