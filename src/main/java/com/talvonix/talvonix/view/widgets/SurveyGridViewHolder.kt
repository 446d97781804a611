/*
 * Binds one survey-grid row in a list. updateView lets the parent bind the shared row, then sets
 * the distance label, the completed-status label and the action icons from the item. Icon taps go
 * to the IClickListener with the row position, and the details icon goes to IShowSurveyDetails
 * through showSurveyGridInf. While a tutorial is showing, every icon listener and the root
 * listener are cleared instead. The getters are open and cast the item to SurveyGrid, so
 * subclasses can serve other item types by overriding them.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getDistanceWithMeterOrKm
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showSurveyToDoTasks
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem

open class SurveyGridViewHolder(
    val context: Activity,
    var mBinding: ItemSurveyGridRowBinding,
    var baseBinding: LayoutBaseRowBinding,
    var layoutListingBinding: LayoutListContentBinding,
    listener: IClickListener
) :
    ParentViewHolder(mBinding, listener) {


    /**
     * Hands baseBinding to the parent; mBinding and layoutListingBinding are written directly by
     * updateView.
     */
    override fun getBaseLayout() = baseBinding

    open fun updateView(
        baseItem: BaseItem,
        pos: Int,
        listener: IClickListener,
        iGridDetails: IShowSurveyDetails,
        shouldShowTutorial: Boolean,
        surveyInstruction: String?,
    ) {
        // Runs the parent's binding before the grid-specific views are set.
        super.updateView(baseItem, pos)
        // A distance of exactly 0.0f hides the label; any other value, e.g. 1500f, is formatted by
        // getDistanceWithMeterOrKm. getDistance is called twice, so an override must return the
        // same value both times.
        if (getDistance(baseItem) == 0.0f) {
            layoutListingBinding.tvDistance.visibility = View.GONE
        } else {
            layoutListingBinding.tvDistance.visibility = View.VISIBLE
            layoutListingBinding.tvDistance.text =
                getDistanceWithMeterOrKm(getDistance(baseItem), context)
        }

        layoutListingBinding.ivDownloadPois.visibility = View.VISIBLE

        // The label shows only for non-supervisors and only for a SurveyGrid with one of the two
        // completed statuses. Every other case hides it, so a reused row never keeps an old label.
        if (!isSupervisor() && baseItem is SurveyGrid && (baseItem.grid.progress_status == GridSurveyProgress.COMPLETED_BY_ENUMERATOR || baseItem.grid.progress_status == GridSurveyProgress.COMPLETED_BY_FIELD)) {
            mBinding.tvProgressStatus.visibility = View.VISIBLE
            mBinding.tvProgressStatus.text = if (baseItem.grid.progress_status == GridSurveyProgress.COMPLETED_BY_ENUMERATOR) {
                context.getString(R.string.completed_by_enumerator)
            } else {
                context.getString(R.string.completed_by_field)
            }
        } else {
            mBinding.tvProgressStatus.visibility = View.GONE
        }

        // The complete button is hidden on every bind of this holder.
        mBinding.btnComplete.visibility = View.GONE

        // Listeners are set or cleared on each bind because row views are reused. Clearing them
        // during the tutorial keeps taps from reaching the listeners.
        if (!shouldShowTutorial) {
            layoutListingBinding.ivDownloadPois.setOnClickListener {
                listener.onItemClick(pos, layoutListingBinding.ivDownloadPois)
            }

            layoutListingBinding.ivPreviewSurvey.setOnClickListener {
                listener.onItemClick(pos, it)
            }

            layoutListingBinding.ivTasks.setOnClickListener {
                listener.onItemClick(pos, it)
            }

            layoutListingBinding.ivShowMap.setOnClickListener {
                listener.onItemClick(pos, it)
            }

            layoutListingBinding.ivShowSurveyDetails.setOnClickListener {
                showSurveyGridInf(iGridDetails, baseItem, pos)
            }


            layoutListingBinding.ivStartSurvey.setOnClickListener {
                listener.onItemClick(pos, it)
            }

            // Only this branch updates the to-do icon, so during the tutorial the icon keeps its
            // visibility from the previous bind.
            updateSurveyTodoTasks(surveyInstruction)

        } else {
            layoutListingBinding.ivDownloadPois.setOnClickListener(null);
            layoutListingBinding.ivPreviewSurvey.setOnClickListener(null);
            layoutListingBinding.ivTasks.setOnClickListener(null);
            layoutListingBinding.ivShowMap.setOnClickListener(null);
            layoutListingBinding.ivShowSurveyDetails.setOnClickListener(null);
            layoutListingBinding.ivStartSurvey.setOnClickListener(null);
            mBinding.root.setOnClickListener(null);
            layoutListingBinding.ivTodoTasks.setOnClickListener(null);
        }
    }

    /**
     * Each getter throws ClassCastException for any BaseItem that is not a SurveyGrid, unless a
     * subclass overrides it.
     */
    open fun getLabel(baseItem: BaseItem): String {
        return (baseItem as SurveyGrid).gridLabel
    }

    open fun getDistance(baseItem: BaseItem): Float {
        return (baseItem as SurveyGrid).distanceFromCurrent
    }

    open fun getApprovedCount(baseItem: BaseItem): Int {
        return (baseItem as SurveyGrid).approved_surveys
    }

    open fun totalNumberOfAssigned(baseItem: BaseItem): Int {
        return (baseItem as SurveyGrid).grid.total_number_of_assigned
    }

    open fun showSurveyGridInf(
        iGridDetails: IShowSurveyDetails,
        baseItem: BaseItem,
        pos: Int
    ) {
        iGridDetails.onSurveyGridClicked(
            baseItem as SurveyGrid,
            layoutListingBinding.ivShowSurveyDetails,
            pos
        )
    }

    private fun disableTodoTaskView() {
        layoutListingBinding.ivTodoTasks.visibility = View.GONE
    }

    private fun updateSurveyTodoTasks(
        surveyInstruction: String?,
    ) {
        // Null or empty hides the icon and registers no handler. After this check the compiler
        // treats surveyInstruction as non-null.
        if (surveyInstruction.isNullOrEmpty()) {
            disableTodoTaskView()
            return
        }

        layoutListingBinding.ivTodoTasks.visibility = View.VISIBLE
        AppUtil.clickWithDebounce(
            {
                showSurveyToDoTasks(
                    context,
                    surveyInstruction,
                    context.getString(R.string.todo_tasks_title)
                )
            },
            layoutListingBinding.ivTodoTasks
        )
    }


}
