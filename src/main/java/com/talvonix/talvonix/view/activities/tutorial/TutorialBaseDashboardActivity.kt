/*
 * Base class for the tutorial dashboards. Subclasses fill the mutable itemList, which backs the
 * items property and the adapter built over it. The class marks the screen as a tutorial and leads
 * to TutorialSurveyListActivity unless a subclass overrides that. It also ignores Back and stops
 * text-to-speech on every pause.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.content.Intent

import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.model.DashboardModel
import com.talvonix.talvonix.view.widgets.DashBoardAdapter

open class TutorialBaseDashboardActivity : BaseDashBoardActivity() {

    override fun getAdapter() = DashBoardAdapter(items, this, null)

    var itemList = ArrayList<DashboardModel>()

    override val items get() = itemList

    override fun getNextIntent() = Intent(this, TutorialSurveyListActivity::class.java)

    override fun isTutorial() = true

    override fun onBackPressed() {
        // back navigation is disabled during the tutorial
    }

    public override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }
}
