/*
 * Runs the survey list in tutorial mode, forces the start/end day label visible, and on completion
 * starts the grid tutorial through the startTutorialGrids callback.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View

import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

/**
 * A null activity throws NullPointerException here because of the !! passed to the parent.
 */
class TutorialSurveyAdapter(
    private var surveys: ArrayList<BaseItem>,
    activity: Activity?,
    ilistener: IClickListener,
    var startTutorialGrids: () -> Unit,
) :
    SurveyNewAdapter(
        surveys,
        activity!!,
        ilistener,
        { activityType, i -> },
        { survey ->
        },
        { survey ->

        },
        { activity, survey, title ->

        },
        {

        }
    ) {
    override fun isTutorial(): Boolean {
        return true
    }

    // The visibility is set after the parent binds, so it overrides any hiding done there.
    override fun onBindViewHolder(holder: SurveyNewViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mBinding.tvStartEndDay.visibility = View.VISIBLE
    }

    // The given Activity is ignored and only the callback runs.
    override fun onTutorialComplete(context: Activity) {
        startTutorialGrids.invoke()
    }
}
