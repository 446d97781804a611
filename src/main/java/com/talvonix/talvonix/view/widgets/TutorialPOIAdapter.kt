/*
 * Shows a survey's POI rows as a tutorial step on top of the grid tutorial. It swaps in
 * POI-specific titles and messages and hides download in favour of start. Row holders come from
 * TutorialPOIViewHolder. Because startSurvey is passed up as the grid adapter's startTutorialPois,
 * completing this tutorial calls startSurvey with the item id.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

/**
 * Tutorial adapter for the POI list of a survey.
 */
class TutorialPOIAdapter(
    surveys: ArrayList<BaseItem>,
    activity: Activity?,
    var iClickListener: IClickListener,
    iGridDet: IShowSurveyDetails,
    var startSurvey: (String) -> Unit,
) :
    TutorialGridAdapter(
        surveys,
        activity,
        iClickListener,
        iGridDet,
        startSurvey
    ) {

    override fun getViewMessage(): String =
        context.getString(R.string.tutorial_show_poi_content)

    override fun getMessage(): String =
        context.getString(R.string.tutorial_start_survey_content)

    override fun getViewTitle(): String =
        context.getString(R.string.tutorial_show_poi_title)

    override fun getTitle(): String =
        context.getString(R.string.tutorial_poi_start_survey_title)

    /**
     * Returning false tells the parent that this is the POI tutorial, not the grid one.
     */
    override fun isGridTutorial(): Boolean {
        return false
    }

    /**
     * The parent binds first, so setting the icons afterwards overrides whatever visibility it
     * chose. Holders must be SurveyGridViewHolder instances for the cast to succeed.
     */
    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mholder = holder as SurveyGridViewHolder

        mholder.layoutListingBinding.ivDownloadPois.visibility = View.GONE
        mholder.layoutListingBinding.ivStartSurvey.visibility = View.VISIBLE
    }

    /**
     * Both inner bindings are bound onto views inside the one inflated row, so the holder can
     * reach the base row and the list content directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val mBinding = ItemSurveyGridRowBinding.inflate(getLayoutInflater(parent), parent, false)
        val layoutBinding = LayoutBaseRowBinding.bind(mBinding.layout.root)
        val layoutListingBinding: LayoutListContentBinding =
            LayoutListContentBinding.bind(mBinding.containerLayout.getRoot())
        return TutorialPOIViewHolder(
            context,
            mBinding,
            layoutBinding,
            layoutListingBinding,
            iClickListener
        )
    }
}
