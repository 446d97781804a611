/*
 * Adapts the survey grid adapter to show POIs as list rows, with its own tutorial texts and
 * tutorial flow. While the current page needs the tutorial, each bound row shows the start-survey
 * icon and the inherited tutorial display instead of item data; otherwise the row is filled from
 * the item, the listeners, the view model and the instructions. Finishing or toggling the tutorial
 * changes the flag and redraws every row, so rows switch between the two modes.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.PoiViewModel

open class POIAdapter(
    surveys: ArrayList<BaseItem>,
    activity: Activity,
    val list: IClickListener,
    iGridDet: IShowSurveyDetails,
    var poiViewModel: PoiViewModel,
    var onListTutorialComplete: () -> Unit,
    var surveyInstructions: String?,
    shouldShowTutorial: Boolean,
) : SurveyGridAdapter(
    surveys, activity, list,
    iGridDet, {}, surveyInstructions, shouldShowTutorial,
) {


    override fun isGridTutorial() = false

    override fun getViewTitle() = context.getString(R.string.tutorial_show_poi_title)

    override fun getViewMessage() = context.getString(R.string.tutorial_show_poi_content)

    override fun getTitle() = context.getString(R.string.tutorial_poi_start_survey_title)

    override fun getMessage() = context.getString(R.string.tutorial_start_survey_content)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val binding = ItemSurveyGridRowBinding.inflate(getLayoutInflater(parent), parent, false)
        val base = LayoutBaseRowBinding.bind(binding.layout.root)
        val content = LayoutListContentBinding.bind(binding.containerLayout.root)

        return GridPOIViewHolder(context, binding, base, content, list)
    }


    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {

        showTimberLogs("tutorial pois -> ${currentPageTutorialRequired} - $shouldShowTutorial")

        // The cast holds because onCreateViewHolder here creates only GridPOIViewHolder instances.
        val viewHolder = holder as GridPOIViewHolder
        // In tutorial mode the item at this position is not bound at all, so the row carries only
        // the tutorial content until the flag is cleared.
        if (currentPageTutorialRequired) {
            viewHolder.layoutListingBinding.ivStartSurvey.visibility = View.VISIBLE
            super.showTutorial(viewHolder as SurveyGridViewHolder)
        } else {
            viewHolder.updateView(
                surveys[position], position,
                listener, iGridDetails, poiViewModel,
                surveyInstructions
            )
        }
    }


    // The flag is cleared before the callback and the redraw, so the rows that rebind take the
    // data branch of onBindViewHolder.
    override fun onTutorialComplete(id: String) {
        currentPageTutorialRequired = false
        showTimberLogs("tutorial poi state $currentPageTutorialRequired")
        onListTutorialComplete()
        notifyDataSetChanged()
    }

    // Sets the overall and the current-page tutorial flags to the same value and rebinds all rows,
    // turning the tutorial on or off for the visible items.
    fun updateTutorial(shouldShow: Boolean){
        shouldShowTutorial = shouldShow
        currentPageTutorialRequired = shouldShow
        notifyDataSetChanged()
    }


}
