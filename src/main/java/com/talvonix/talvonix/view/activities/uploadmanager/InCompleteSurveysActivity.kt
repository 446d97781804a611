/*
 * Shows incomplete surveys by adding an InCompleteSubmissionFragment for the uploading list,
 * reusing the ended-surveys layout under its own title. The filter stays FilterItem.AllSurveys,
 * because nothing here reads it from the intent.
 */
package com.talvonix.talvonix.view.activities.uploadmanager

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.view.activities.BaseAppCompatActivity
import com.talvonix.talvonix.view.fragments.uploadmanager.InCompleteSubmissionFragment
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment

class InCompleteSurveysActivity : BaseAppCompatActivity() {
    var filterItem = FilterItem.AllSurveys
    var surveyId: String = ""
    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ended_surveys)
        // Initializing the toolbar
        initToolbar()

        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.title = getString(R.string.incomplete_surveys)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
        val transaction = supportFragmentManager.beginTransaction()

        // The survey id comes straight from the extras. When the extras or this extra are missing,
        // calling toString on null passes the text "null" rather than an empty string.
        transaction.add(R.id.frag_container, InCompleteSubmissionFragment.newInstance(intent?.extras?.getString("survey_id").toString(), UploadManagerFragment.UPLOADING_SURVEYS, filterItem))
        transaction.commit()
    }

    /**
     * Home finishes the activity before the item goes on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
