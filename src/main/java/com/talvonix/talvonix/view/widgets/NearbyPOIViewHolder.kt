/*
 * Binds one nearby-POI row: the parent holder fills the base layout, then the card gets an
 * alternating background and a click handler that forwards the item to the details listener.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemNearbyPoiRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem

class NearbyPOIViewHolder(
    var mBinding: ItemNearbyPoiRowBinding,
    var iGridDetails: IShowSurveyDetails,
    var context: Context
) :
    ParentViewHolder(mBinding) {

    override fun getBaseLayout(): LayoutBaseRowBinding = LayoutBaseRowBinding.bind(mBinding.layout.root)

    override fun updateView(baseItem: BaseItem, pos: Int) {
        super.updateView(baseItem, pos)

        mBinding.cvNearbyPoiContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                context, if (pos % 2 == 0)
                    R.color.tab_un_select_bg_color
                else
                    R.color.white
            )
        )

        // The listener is replaced on every bind, so a recycled card reports the item and position
        // it was last bound with.
        mBinding.cvNearbyPoiContainer.setOnClickListener {
            iGridDetails.onSurveyGridClicked(baseItem, mBinding.root, pos)
        }
    }


}
