/*
 * Tutorial form of the survey list: it supplies a TutorialListFragment and ignores back presses,
 * so the tutorial cannot be left that way.
 */
package com.talvonix.talvonix.view.activities.tutorial

import com.talvonix.talvonix.view.activities.SurveyListActivity
import com.talvonix.talvonix.view.fragments.tutorial.TutorialListFragment

class TutorialSurveyListActivity : SurveyListActivity() {
    override fun getFragmentInstance(): TutorialListFragment {
        return TutorialListFragment()
    }

    override fun onBackPressed() {

    }
}
