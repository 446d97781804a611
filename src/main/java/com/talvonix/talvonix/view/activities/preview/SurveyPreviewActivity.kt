package com.talvonix.talvonix.view.activities.preview

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.getSurveyDetails
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.fragments.preview.SurveyPreviewFragment

/**
 * SurveyPreviewActivity shows the preview of a survey
 */
class SurveyPreviewActivity : BaseActivity() {

    /**
     * initToolbar, initializes custom toolbar to activity
     * @param survey, contains information of survey like title
     */
    private fun initToolbar(survey: Survey) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_preview, survey.name)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    /**
     * onCreate, starting point of class
     * @param savedInstanceState, state of activity that was destroyed because of OS
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initToolbar looks up R.id.toolbar.
        setContentView(R.layout.activity_survey_preview)
        getSurveyDetails().also { survey ->
            initToolbar(survey)
            // The fragment gets only the survey's id, not the whole Survey object.
            loadFragment(SurveyPreviewFragment.newInstance(survey._id))
        }
    }

    /**
     * onOptionsItemSelected, back press
     * @param item, contains ID of menu item selected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item acts as back, including the home/up arrow set in initToolbar.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
