/*
 * Shows the enumerators of one supervisor team: it reads team and survey details from the
 * launching intent, hands them to EnumeratorListFragment and titles the toolbar with the team
 * name. The options menu hides the offline-location and logout items and turns the start_survey
 * action view into a day-status label that toggles the day's start or end state when tapped. Back
 * navigation, from the back key or any toolbar item, goes through onBackPressed, which shows the
 * end-activity dialog while activityStartedForSup is non-empty. onResume reapplies the logged-in
 * role's token and refreshes the menu, and onDestroy restores the login role.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.activityStartedForSup
import com.talvonix.talvonix.utils.showDayCurrentStatus
import com.talvonix.talvonix.utils.showEndActivityDialog
import com.talvonix.talvonix.utils.updateMenu
import com.talvonix.talvonix.utils.updateStartEndDayState
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.fragments.supervisor.EnumeratorListFragment

class EnumeratorListActivity : BaseActivity() {

    /**
     * Intent extra keys that launching code must use to pass the team's data.
     */
    companion object {
        const val KEY_FEEDBACK_STATUS = "feedback_status"
        const val KEY_TEAM_ID = "ID"
        const val KEY_TEAM_NAME = "name"
        const val KEY_TEAM_STATUS = "status"
        const val KEY_SURVEY_ID = "surveyId"
    }

    /**
     * Kept from onCreateOptionsMenu so onResume can refresh it; null until the menu is first
     * created.
     */
    var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enumerator_list)

        // getBoolean gives false for a missing key, so null arises only when there are no extras
        // at all; both cases become false when the fragment is built.
        val onFeedbackStatus =
            intent.extras?.getBoolean(KEY_FEEDBACK_STATUS)

        val teamId = intent.extras?.getString(
            KEY_TEAM_ID
        ) ?: ""

        val teamName = intent.extras?.getString(
            KEY_TEAM_NAME
        ) ?: ""

        // Callers must pass a SurveyStatus under KEY_TEAM_STATUS; without it, casting null to the
        // non-null type throws and the screen does not open.
        val status = intent.extras?.getSerializable(
            KEY_TEAM_STATUS
        ) as SurveyStatus

        val surveyId = intent.extras?.getString(
            KEY_SURVEY_ID
        ) ?: ""

        loadFragment(
            EnumeratorListFragment.newInstance(
                onFeedbackStatus ?: false,
                teamId,
                teamName,
                status,
                surveyId
            )
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar


        if (supportActionBar != null) {
            val teamName = intent.extras?.getString(
                KEY_TEAM_NAME
            ) ?: ""
            supportActionBar.title = teamName
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_teams, menu)
        this.menu = menu
        val offlineLocationItem = menu?.findItem(R.id.ic_offline_location) as MenuItem
        offlineLocationItem.isVisible = false
        val logoutItem = menu.findItem(R.id.idmenu_logout)
        logoutItem.isVisible = false
        val startAndViewItem: MenuItem =
            menu.findItem(R.id.start_survey)

        val dayStatus = startAndViewItem.actionView as TextView

        showDayCurrentStatus(dayStatus)

        dayStatus.setOnClickListener {

            updateStartEndDayState(dayStatus)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        if(activityStartedForSup.isEmpty())
        super.onBackPressed()
        else
            showEndActivityDialog()
    }


    override fun onDestroy() {
        super.onDestroy()
        CurrentUserRole.initLoginRole()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, not only Home, is handled as back navigation, so the end-activity check
        // applies to it too.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        CurrentUserRole.setCurrentToken(
            CurrentUserRole.loggedInRole,
            CurrentUserRole.getAuthorizationToken()
        )
        updateMenu(menu, this)
    }
}
