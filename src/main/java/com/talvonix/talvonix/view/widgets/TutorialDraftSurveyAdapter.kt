/*
 * Runs the saved-survey list in tutorial mode and closes the hosting Activity when the tutorial is
 * completed.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity

import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

class TutorialDraftSurveyAdapter(
    private var savedSurveys: ArrayList<BaseItem>,
    context: Activity?,
    override val listener: IClickListener,
) :
    SavedSurveyAdapter(savedSurveys, context, listener, {}) {

    override fun isTutorial(): Boolean {
        return true
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    // Completion finishes the whole screen rather than moving on to another tutorial step.
    override fun onCompleteTutorial() {
        context.finish()
    }
}
