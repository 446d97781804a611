/*
 * Supplies tutorial values for a POI row while GridPOIViewHolder handles the layout and binding.
 * The approved count and assigned total are fixed, whatever the item, and only the distance comes
 * from the item itself.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity

import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.PoiViewModel

class TutorialPOIViewHolder(
    val mActivity: Activity,
    tutBinding: ItemSurveyGridRowBinding,
    binding: LayoutBaseRowBinding,

    /**
     * binding of the inner list content layout
     */
    contentBinding: LayoutListContentBinding,
    iClickListener: IClickListener,
) :
    GridPOIViewHolder(
        mActivity,
        tutBinding,
        binding,
        contentBinding,
        iClickListener
    ) {
    private lateinit var poiViewModel: PoiViewModel

    /**
     * Always 0, whatever the item.
     */
    override fun getApprovedCount(baseItem: BaseItem): Int {
        return 0
    }

    /**
     * The item must be a POI, or the cast throws ClassCastException.
     */
    override fun getDistance(baseItem: BaseItem): Float {
        return (baseItem as POI).distanceFromCurrent
    }

    /**
     * Returns 100 for every item, whatever its content.
     */
    override fun totalNumberOfAssigned(baseItem: BaseItem): Int {
        return 100
    }
}
