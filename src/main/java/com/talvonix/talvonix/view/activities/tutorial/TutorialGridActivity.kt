/*
 * Runs the grid-selection step of the tutorial on SurveyGridsActivity and swaps in the tutorial
 * list and map fragments. onCreate saves a sample survey's details before the base setup runs.
 * Touches on the tabs are swallowed. Reselecting a tab either replays the list tutorial or moves
 * on to TutorialPoisActivity.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.showCurrentStepOnly
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.fragments.tutorial.TutorialGridFragement
import com.talvonix.talvonix.view.fragments.tutorial.TutorialLocationMapFragment

open class TutorialGridActivity : SurveyGridsActivity() {

    override fun getListFragment(): Fragment {
        // The fragment is kept in gridListFragment so the tab listener can cast it back to
        // TutorialGridFragement.
        gridListFragment = TutorialGridFragement.newInstance()
        return gridListFragment
    }

    override fun getMapFragment(): Fragment {
        return TutorialLocationMapFragment.newInstance()
    }

    override var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {
            hideHintView()
            // When selectedTab is 0, the list hints replay; any other value starts the survey
            // step.
            if (selectedTab == 0) {
                (gridListFragment as TutorialGridFragement).showTutorials()
            } else {
                startSurvey()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            changeIconColor(tab, R.color.tab_un_select_text_color)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.currentItem = tab.position
            changeIconColor(tab, R.color.colorPrimary)

        }
    }

    override fun initTabLayout() {
        super.initTabLayout()
        val currentTabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until currentTabStrip.childCount) {
            // Returning true consumes every touch on each tab view, so the user cannot switch tabs
            // by tapping them.
            currentTabStrip.getChildAt(i).setOnTouchListener { v, event -> true }
        }
    }

    override fun isTutorial(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // back navigation is disabled during the tutorial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val survey = Survey()
        survey._id = "5db69abeb0593d0032cc4526"
        survey.name = "Sample Tutorial Survey"
        // Saved before super.onCreate, so the sample survey's details are stored before the base
        // setup runs.
        saveSurveyDetails(survey)
        super.onCreate(savedInstanceState)
    }

    fun startSurvey() {
        // If showCurrentStepOnly is true, the activity only finishes. Otherwise it opens
        // TutorialPoisActivity with a fixed GRID_ID extra and then finishes.
        if (showCurrentStepOnly(this)) {
            finish()
            return
        }
        val intent = Intent(this, TutorialPoisActivity::class.java)
        intent.putExtra("GRID_ID", "5c6fc35e49f8f000323eab6f")
        startActivity(intent)
        finish()
    }

    public override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }

    fun showMapTabHint() {
        showTabHint(1, 100)
    }

    override fun onTutorialSkip() {
        finish()
    }
}
