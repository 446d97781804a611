/*
 * Reuses the ended-surveys layout with the to-do title and a white back arrow. It loads a
 * SurveyTaskFragment built from the SURVEY_ID extra.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.SurveyTaskFragment

/**
 * Hosts SurveyTaskFragment for the survey whose id comes in SURVEY_ID.
 */
class SurveyTaskActivity : BaseActivity() {

    companion object {
        /**
         * Shares the fragment's key, so one constant names the survey id for both.
         */
        val SURVEY_ID = SurveyTaskFragment.SURVEY_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ended_surveys)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            title = getString(R.string.todo_tasks_title)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
        // A missing extra becomes an empty id.
        loadFragment(SurveyTaskFragment.newInstance(intent.getStringExtra(SURVEY_ID) ?: ""))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
