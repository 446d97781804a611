/*
 * Shows a POI as a survey-grid row by extending SurveyGridViewHolder and supplying POI-specific
 * values to its hooks. updateView stores the PoiViewModel, lets the base class bind the row, then
 * sets which action icons and creation-time text are visible. The assigned and approved counts
 * come from that stored view model, not from the item passed in. The distance and details-click
 * hooks cast the item to POI, so they expect POI items.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.PoiViewModel

open class GridPOIViewHolder(
    val mContext: Activity,
    var poiBinding: ItemSurveyGridRowBinding,
    var mBaseBinding: LayoutBaseRowBinding,
    var mLayoutListingBinding: LayoutListContentBinding,
    iClickListener: IClickListener
) :
    SurveyGridViewHolder(
        mContext,
        poiBinding,
        mBaseBinding,
        mLayoutListingBinding,
        iClickListener
    ) {

    private lateinit var poiViewModel: PoiViewModel

    override fun getBaseLayout(): LayoutBaseRowBinding {
        return mBaseBinding
    }

    override fun getDistance(baseItem: BaseItem): Float {
        return (baseItem as POI).distanceFromCurrent
    }

    /**
     * Ignores baseItem and returns the view model's total, so every row shows the same figure.
     */
    override fun totalNumberOfAssigned(baseItem: BaseItem): Int {
        return poiViewModel.totalAssigned
    }
    override fun getApprovedCount(baseItem: BaseItem): Int {
        return poiViewModel.commulativeApproved
    }

    override fun getLabel(baseItem: BaseItem): String {
        // An empty string, so these rows show no label text.
        return ""
    }

    override fun showSurveyGridInf(
        iGridDetails: IShowSurveyDetails,
        baseItem: BaseItem,
        pos: Int
    ) {
        // Hands the POI, the details icon view and the adapter position to the listener.
        iGridDetails.onSurveyGridClicked(baseItem as POI, mLayoutListingBinding.ivShowSurveyDetails, pos)
    }

    fun updateView(
        baseItem: BaseItem,
        pos: Int,
        listener: IClickListener,
        iGridDetails: IShowSurveyDetails,
        poiViewModel: PoiViewModel,
        survey: String?
    ) {
        // This must run before super.updateView, because the count overrides read this lateinit
        // field and would throw if it were unset.
        this.poiViewModel = poiViewModel

        super.updateView(
            baseItem,
            pos,
            listener,
            iGridDetails,
            false,
            survey
        )

        // The survey icons appear only for a POI whose shouldNotAllowConductSurvey returns false.
        // Any other item type hides them.
        val show = baseItem is POI && !baseItem.shouldNotAllowConductSurvey(baseItem)

        mLayoutListingBinding.ivShowSurveyDetails.visibility = if (show) View.VISIBLE else View.GONE
        mLayoutListingBinding.ivStartSurvey.visibility = if (show) View.VISIBLE else View.GONE
        // The download icon is hidden on every row, whatever the item.
        mLayoutListingBinding.ivDownloadPois.visibility = View.GONE
        if (baseItem is POI) {
            // Shows the app-side creation time in 12-hour format, and only for POI items.
            layoutListingBinding.tvTimeCreated.visibility = View.VISIBLE
            layoutListingBinding.tvTimeCreated.text = AppUtil.get12HourFormat(baseItem.created_at_by_app)
        }

    }
}
