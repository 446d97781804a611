/*
 * Hosts a single map fragment for one grid of a survey, with the toolbar titled from the grid name
 * extra. onCreate sets up the toolbar, then replaces the fragmentPoi container with a map fragment
 * built from the survey and grid ids in the intent.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.fragments.supervisor.SupervisorPoiMapFragment

class SupervisorPoiActivity : BaseActivity() {
    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra(GRID_NAME).toString()
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervisor_poi)
        initToolbar()
        val fragMgr = supportFragmentManager.beginTransaction()
        val surveyId = intent.getStringExtra(SURVEY_ID).orEmpty()
        val gridId = intent.getStringExtra(GRID_ID).orEmpty()
        // replace swaps out whatever fragment the container already holds. Missing ids have
        // already become empty strings here.
        fragMgr.replace(R.id.fragmentPoi, SupervisorPoiMapFragment.newInstance(surveyId, gridId))
        fragMgr.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callers must put the grid name, grid id and survey id under these keys for the title and the
     * fragment to receive them.
     */
    companion object {
        const val GRID_NAME = "gridname"
        const val GRID_ID = "gridId"
        const val SURVEY_ID = "surveyId"
    }
}
