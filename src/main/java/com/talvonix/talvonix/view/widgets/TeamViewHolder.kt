/*
 * Fills a team row: the parent binds the shared base row first, then this class writes the member
 * count and the formatted survey name.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity

import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemTeamListBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.Team
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

open class TeamViewHolder(
    val context: Activity?,
    val mBinding: ItemTeamListBinding,
    val layoutBaseRowBinding: LayoutBaseRowBinding,
    iClickListener: IClickListener
) : ParentViewHolder(mBinding, iClickListener) {

    override fun getBaseLayout(): LayoutBaseRowBinding =
        layoutBaseRowBinding

    /**
     * Items must be Team instances, or the cast throws ClassCastException.
     */
    override fun updateView(baseItem: BaseItem, pos: Int) {
        super.updateView(baseItem, pos)
        val team = baseItem as Team

        mBinding.tvTotalMembers.text = team.total_members.toString()
        // With a null context the survey name text is set to null, which leaves the label empty.
        mBinding.tvSurveyName.text = context?.getString(R.string.survey_name_dynamic, team.survey_name)
    }
}
