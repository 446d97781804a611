/*
 * Hosts an UploadManagerFragment for the survey id in the intent, with the AllSurveys filter. The
 * fragment reports its record count back through ITotalRecords, and that count appears as the
 * toolbar subtitle. Supervisors also get a menu with a filter action and a start/end-day toggle.
 * Opening the screen sets the "supervisor_coducting" preference to true.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDayCurrentStatus
import com.talvonix.talvonix.utils.updateStartEndDayState
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment
import com.talvonix.talvonix.view.listeners.ITotalRecords

class ReadyForRevisitActivity : BaseActivity(), ITotalRecords {

    /**
     * Assigned in onCreate; the filter menu item calls into it later.
     */
    lateinit var fragment: UploadManagerFragment
    val mySurveyViewModel = App.injectMySurveyViewModel()
    var menu: Menu? = null
    var filterItem: FilterItem = FilterItem.AllSurveys

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ready_for_revisit)

        val surveyId = intent?.extras?.getString("survey_id") ?: ""

        // filterItem still holds its initial AllSurveys value here. A missing survey_id extra
        // gives an empty string.
        fragment =
            UploadManagerFragment.newInstance(true, surveyId, 1, filterItem, null, null, true, true)
        loadFragment(fragment)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.submissions)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow_white)

        AppPreferences.putBoolean("supervisor_coducting", true)
    }

    /**
     * Only supervisors get the inflated menu. Other users see just the toolbar with its up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSupervisor()) {
            menuInflater.inflate(R.menu.menu_teams, menu)
            this.menu = menu
            menu.findItem(R.id.tvFilter).isVisible = true
            menu.findItem(R.id.ic_offline_location).isVisible = false
            menu.findItem(R.id.idmenu_logout).isVisible = false
            // The start_survey item's action view shows the current day status, and a tap on it
            // switches between day start and day end.
            val tvStart = menu.findItem(R.id.start_survey).actionView as TextView
            showDayCurrentStatus(tvStart)
            tvStart.setOnClickListener { updateStartEndDayState(tvStart) }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The filter item opens the fragment's filter dialog. Any other item, including up, acts as
     * back. It always returns true, so the event counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.tvFilter) {
            fragment.showFilterDialog(true)
        } else {
            onBackPressed()
            super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Called by the fragment with its total; a count of 12, for example, fills the total_records
     * string with 12.
     */
    override fun onUpdateCount(totalCount: Int) {
        supportActionBar?.subtitle = getString(R.string.total_records, totalCount)
    }
}
