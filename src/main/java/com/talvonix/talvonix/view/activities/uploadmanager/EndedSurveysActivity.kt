/*
 * Shows ended surveys in an EndedSubmissionFragment under a toolbar with a back arrow. onCreate
 * sets up the toolbar, then processIntent reads the optional filter and survey id extras. Only
 * after that is the fragment built, so the values from the intent reach it. Without extras it
 * falls back to FilterItem.EndedSurveys and an empty survey id.
 */
package com.talvonix.talvonix.view.activities.uploadmanager

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.view.activities.BaseAppCompatActivity
import com.talvonix.talvonix.view.fragments.uploadmanager.EndedSubmissionFragment
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment

class EndedSurveysActivity : BaseAppCompatActivity() {
    var filterItem = FilterItem.EndedSurveys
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
            actionBar.title = getString(R.string.ended_surveys)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }

        processIntent()

        val fragment = EndedSubmissionFragment.newInstance(surveyId, UploadManagerFragment.ENDED_SURVEYS, filterItem)
        val transaction = supportFragmentManager.beginTransaction()

        transaction.add(R.id.frag_container, fragment)
        transaction.commit()
    }

    /**
     * Home finishes the activity, and the item is still passed on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun processIntent() {
        val intent = intent
        if (null != intent) {
            if (intent.hasExtra("filter_item")) {
                // The extra must be a FilterItem; any other serialized type fails this cast.
                filterItem = intent.getSerializableExtra("filter_item") as FilterItem
            }
            if (intent.hasExtra("survey_id")) {
                // A null string extra still leaves surveyId empty.
                surveyId = intent.getStringExtra("survey_id") ?: ""
            }
        }
    }



}
