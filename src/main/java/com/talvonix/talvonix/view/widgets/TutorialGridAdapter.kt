package com.talvonix.talvonix.view.widgets

import android.app.Activity

import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

/**
 * Tutorial grid for showing the grids of a survey.
 * Completing the tutorial hands the item id to [startTutorialPois].
 */
open class TutorialGridAdapter(
    surveys: ArrayList<BaseItem>,
    activity: Activity?,
    listener: IClickListener,
    iGridDetails: IShowSurveyDetails,
    var startTutorialPois: (String) -> Unit,
) :
    SurveyGridAdapter(surveys, activity, listener, iGridDetails, {}, null, true) {

    // The completed item's id is handed to the next tutorial step.
    override fun onTutorialComplete(id: String) {
        startTutorialPois.invoke(id)
    }

    // A full refresh is needed so every bound row re-reads the new shouldShowTutorial value.
    fun showTutorials(showTutorial: Boolean) {
        this.shouldShowTutorial = showTutorial
        this.notifyDataSetChanged()
    }
}
