/*
 * Binds a supervisor location row: the parent holder binds first, then a coloured status label is
 * chosen from progress_status. The download and revisit texts and both action buttons are set to
 * GONE for every status, which leaves the label as the row's only status indicator. In the two
 * enumerator-related branches, the button click listeners report the row position and the clicked
 * view through iClickListener.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSupervisorSurveysBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

/**
 * context is nullable. With a null Activity the getString calls are skipped, and the label keeps
 * whatever text it already had.
 */
open class SupervisorLocationViewHolder(
    val context: Activity?,
    var mBinding: ItemSupervisorSurveysBinding,
    val baseRowBinding: LayoutBaseRowBinding,
    iClickListener: IClickListener
) : ParentViewHolder(mBinding, iClickListener) {
    override fun getBaseLayout(): LayoutBaseRowBinding {
        return baseRowBinding
    }


    /**
     * Runs the parent binding first, then overrides the visibility, colour and text of this row's
     * own views.
     */
    override fun updateView(baseItem: BaseItem, pos: Int) {
        super.updateView(baseItem, pos)

        mBinding.apply {
            tvDownloadLocations.visibility = View.GONE
            tvRevisitSubmissions.visibility = View.GONE
            // The cast requires every bound item to be a SupervisorLocations; any other BaseItem
            // throws ClassCastException.
            val item = baseItem as SupervisorLocations
            when (item.progress_status) {
                GridSurveyProgress.BACK_TO_FIELD -> {
                    btnAssignToEnumerator.visibility = View.GONE
                    btnCompleted.visibility = View.GONE

                    // For BACK_TO_FIELD the label becomes visible with a red background and the
                    // back_to_field string.
                    tvProgressStatus.visibility = View.VISIBLE
                    if (item.progress_status == GridSurveyProgress.BACK_TO_FIELD) {
                        tvProgressStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.red
                            )
                        )
                        tvProgressStatus.text = context?.getString(R.string.back_to_field)
                    } else {
                        tvProgressStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.colorPrimary
                            )
                        )
                        tvProgressStatus.text =
                            context?.getString(R.string.completed_by_enumerator)
                    }
                    // Each button passes the bound position and itself, so the listener can tell
                    // the two actions apart by the view it receives. Because the listeners are set
                    // again on every bind, a reused holder reports its current row.
                    btnAssignToEnumerator.setOnClickListener {
                        iClickListener?.onItemClick(pos, btnAssignToEnumerator)
                    }
                    btnCompleted.setOnClickListener {
                        iClickListener?.onItemClick(pos, btnCompleted)
                    }
                }

                GridSurveyProgress.COMPLETED_BY_ENUMERATOR -> {
                    btnAssignToEnumerator.visibility = View.GONE
                    btnCompleted.visibility = View.GONE

                    // For COMPLETED_BY_ENUMERATOR the label shows the completed_by_enumerator
                    // string on the primary colour.
                    tvProgressStatus.visibility = View.VISIBLE
                    if (item.progress_status == GridSurveyProgress.BACK_TO_FIELD) {
                        tvProgressStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.red
                            )
                        )
                        tvProgressStatus.text = context?.getString(R.string.back_to_field)
                    } else {
                        tvProgressStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.colorPrimary
                            )
                        )
                        tvProgressStatus.text =
                            context?.getString(R.string.completed_by_enumerator)
                    }
                    btnAssignToEnumerator.setOnClickListener {
                        iClickListener?.onItemClick(pos, btnAssignToEnumerator)
                    }
                    btnCompleted.setOnClickListener {
                        iClickListener?.onItemClick(pos, btnCompleted)
                    }
                }

                else -> {
                    // Any other status hides both buttons. The label appears in dashboard_green
                    // only for COMPLETED_BY_FIELD.
                    btnAssignToEnumerator.visibility = View.GONE
                    btnCompleted.visibility = View.GONE
                    if (item.progress_status == GridSurveyProgress.COMPLETED_BY_FIELD) {
                        tvProgressStatus.text =
                            context?.getString(R.string.completed_by_field)
                        tvProgressStatus.visibility = View.VISIBLE
                        tvProgressStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.dashboard_green
                            )
                        )
                    } else {
                        // Hiding the label here matters when a holder is reused: without it, a
                        // label left over from an earlier row's status would stay visible.
                        tvProgressStatus.visibility = View.GONE
                    }
                }
            }


        }
    }

}
