/*
 * Runs the points-of-interest step of the tutorial on top of the grid screen, swapping in a
 * tutorial list fragment, a tutorial map fragment and tutorial titles and messages for the two
 * tabs. Touches on the tabs are swallowed, so the tutorial moves on through tab reselection.
 * Reselecting the list tab asks the list fragment to show its tutorials, and reselecting the map
 * tab leaves for the survey step. Back presses are ignored, and speech is stopped whenever the
 * screen pauses.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.showCurrentStepOnly
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.fragments.tutorial.TutorialMapFragement
import com.talvonix.talvonix.view.fragments.tutorial.TutorialPOIFragement

class TutorialPoisActivity : GridPoisActivity() {
    val TAG = TutorialPoisActivity::class.java.simpleName
    /**
     * Set only when the base class asks for the list fragment. Reselecting tab 0 casts it to
     * TutorialPOIFragement, so that request must have happened first.
     */
    private lateinit var listFragment: Fragment

    override fun getListFragment(): Fragment {
        listFragment = TutorialPOIFragement.newInstance(gridId)
        return listFragment
    }

    override fun getMapFragment(): Fragment {
        return TutorialMapFragement.newInstance(gridId)
    }

    override fun getMessageArray(): Array<String> {
        // Entries pair with the tab positions used in this class: 0 for the list tab and 1 for the
        // map tab.
        return arrayOf(this.getString(R.string.tutorial_poi_list_content), this.getString(R.string.tutorial_poi_map_content))
    }

    override fun getTitleArray(): Array<String> {
        return arrayOf(this.getString(R.string.tutorial_list_title), this.getString(R.string.tutorial_poi_map_title))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initTabLayout() {
        super.initTabLayout()

        // The tab strip is the TabLayout's first child, and its own children are the individual
        // tab views.
        val layout = tabLayout.getChildAt(0) as LinearLayout
        val actualTabCount = layout.childCount
        for (i in 0 until actualTabCount) {
            val v = layout.getChildAt(i)
            // Tabs ignore touches during the tutorial
            v.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
        }
    }

    override var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            hideHintView()

            // Reselecting the list tab replays the list tutorial. Any other tab ends this step by
            // starting the survey tutorial.
            if (selectedTab == 0) {
                (listFragment as TutorialPOIFragement).showTutorials()
            } else {
                startSurvey()
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.setCurrentItem(tab.position)
            changeIconColor(tab, R.color.colorPrimary)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            changeIconColor(tab, R.color.tab_un_select_text_color)
        }

    }

    override fun isTutorial(): Boolean {
        return true
    }


    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun onPoiGridLoaded(surveyGrid: SurveyGrid) {
        super.onPoiGridLoaded(surveyGrid)

        initToolbar("Muslim Town Grid")
    }

    fun startSurvey() {
        // When only the current step is to be shown, this screen just closes. Otherwise it opens
        // the survey tutorial and closes itself, so it is not left on the back stack.
        if (showCurrentStepOnly(this)) {
            finish()
            return
        }
        startActivity(Intent(this, TutorialConductSurveyActivity::class.java))
        finish()
    }

    fun showMapTabHint() {
        showTabHint(1, 100)
    }
}
