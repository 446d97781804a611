/*
 * Binds one supervisor survey row: after the parent's bind, it points the download-locations and
 * revisit-submissions views at the two constructor callbacks, each called with the bound item's
 * itemId.
 */
package com.talvonix.talvonix.view.widgets

import com.talvonix.talvonix.databinding.ItemSupervisorSurveysBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

open class SupervisorSurveysViewHolder(
    var mBinding: ItemSupervisorSurveysBinding, val baseRowBinding: LayoutBaseRowBinding,
    iClickListener: IClickListener, var onDownloadLocations: (String) -> Unit, var downloadSurveyAndQuestions: (String) -> Unit
) :
    ParentViewHolder(mBinding, iClickListener) {

    override fun getBaseLayout(): LayoutBaseRowBinding = baseRowBinding

    override fun updateView(baseItem: BaseItem, pos: Int) {
        super.updateView(baseItem, pos)
        // Listeners are set again on every bind, so a recycled row passes the id of the item it
        // now shows.
        mBinding.tvDownloadLocations.setOnClickListener { onDownloadLocations(baseItem.itemId) }
        mBinding.tvRevisitSubmissions.setOnClickListener { downloadSurveyAndQuestions(baseItem.itemId) }
    }
}
