/*
 * Routes a dashboard menu tap, given as a list position, to a screen or action, choosing the menu
 * model by dashboard type. onMenuItemClick is the entry point: enumerator taps go straight to
 * onEnumeratorItemClick, while supervisor and survey taps are wrapped in a callback handed to
 * askPermissions with PermissionType.LOCATION. Each handler turns the position into an enum entry
 * by ordinal. It then opens a screen for the entries it knows, and passes the rest to onItemClick
 * or ignores them. The tutorial entry opens a dialog whose spinner picks which tutorial to start.
 */
package com.talvonix.talvonix.view.activities.dashboard

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.EnumeratorMenuItem
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.SupervisorMenuItem
import com.talvonix.talvonix.utils.SurveyMenuItem
import com.talvonix.talvonix.utils.buildAdapter
import com.talvonix.talvonix.utils.callIntent
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.startTutorial
import com.talvonix.talvonix.utils.tutorial_screens
import com.talvonix.talvonix.utils.showConfirmButton
import com.talvonix.talvonix.view.activities.DraftsActivity
import com.talvonix.talvonix.view.activities.ProfileActivity
import com.talvonix.talvonix.view.activities.SurveyListActivity
import com.talvonix.talvonix.view.activities.SurveyTaskActivity
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import com.talvonix.talvonix.view.activities.uploadmanager.UploadManagerActivity

fun BaseDashBoardActivity.onEnumeratorItemClick(pos: Int) {
    // The position is taken as the ordinal of EnumeratorMenuItem, so the menu's order must match
    // the enum's declaration order, and a position past the last entry throws.
    val enumItem = EnumeratorMenuItem.values()[pos]
    // Branches that act on their own return early, so callIntent runs only for the five entries
    // mapped to a class.
    val intentClass = when (enumItem) {
        EnumeratorMenuItem.SURVEYS -> {
            SurveyListActivity::class.java
        }
        EnumeratorMenuItem.PROFILE -> {
            ProfileActivity::class.java
        }
        EnumeratorMenuItem.SCHEDULES -> {
            ScheduleListActivity::class.java
        }
        EnumeratorMenuItem.SUBMISSIONS -> {
            UploadManagerActivity::class.java
        }
        EnumeratorMenuItem.DRAFTS -> {
            DraftsActivity::class.java
        }
        EnumeratorMenuItem.TUTORIAL -> {
            showTutorialSelection()
            return
        }
        else -> {
            return
        }
    }
    callIntent(intentClass)
}

fun BaseDashBoardActivity.onMenuItemClick(pos: Int) {
    when(getDashboardType()) {
        DashBoardType.ENUMERATOR -> {
            onEnumeratorItemClick(pos)
        }
        DashBoardType.SUPERVISOR -> {
            askPermissions({
                // The flag is written inside the callback, just before the supervisor handler
                // runs.
                AppPreferences.putBoolean("supervisor_coducting", true)
                onSupervisorItemClick(pos)
            }, PermissionType.LOCATION)
        }
        DashBoardType.SURVEY -> {
            askPermissions({
                onSurveyItemClick(pos)
            }, PermissionType.LOCATION)
        }
    }
}

fun BaseDashBoardActivity.onSupervisorItemClick(pos: Int) {
    // pos indexes SupervisorMenuItem once shifted past the entries an inactive survey leaves out;
    // every entry except SUBMISSIONS falls through to onItemClick with the unshifted pos.
    val enumItem = SupervisorMenuItem.values()[pos + SupervisorMenuItem.values().size - items.size]
    // For example, with six enum entries and four shown items, pos 0 resolves to the entry at
    // index 2.
    when (enumItem) {
        SupervisorMenuItem.SUBMISSIONS -> {
            showUploadManager(FilterItem.AllSurveys, false)
        }
        else -> {
            onItemClick(pos)
        }
    }
}

fun BaseDashBoardActivity.onSurveyItemClick(pos: Int) {
    // Unlike the supervisor handler, the position indexes SurveyMenuItem directly with no shift.
    val enumItem = SurveyMenuItem.values()[pos]
    when (enumItem) {
        SurveyMenuItem.SUBMISSIONS -> {
            showUploadManager(FilterItem.AllSurveys, false)
        }
        SurveyMenuItem.DRAFTS -> {
            showDraftActivity()
        }
        SurveyMenuItem.TASKS -> {
            showTaskActivity()
        }
        else -> {
            onItemClick(pos)
        }
    }
}

fun BaseDashBoardActivity.showDraftActivity() {
    val intent = Intent(this@showDraftActivity, DraftsActivity::class.java)
    // The id goes under the literal key "survey_id", while the task screen below uses its
    // SURVEY_ID constant.
    intent.putExtra("survey_id", surveyId)
    startActivity(intent)
}

fun BaseDashBoardActivity.showTaskActivity() {
    val intent = Intent(this@showTaskActivity, SurveyTaskActivity::class.java)
    intent.putExtra(SurveyTaskActivity.SURVEY_ID, surveyId)
    startActivity(intent)
}

fun BaseDashBoardActivity.showTutorialSelection() {
    // Inflated without a parent; the view is attached to the dialog by setCustomView below.
    val view = layoutInflater.inflate(R.layout.dialog_tutorial_options, null)
    val scalingView = ScalingView(this@showTutorialSelection)
    scalingView.scaleRootView(view)
    val dialog = SweetAlertDialog(this@showTutorialSelection, SweetAlertDialog.NORMAL_TYPE)
    dialog.setCustomView(view)
    dialog.setTitleText(getString(R.string.tutorial_options))
    val spTutorialScreens = view.findViewById<Spinner>(R.id.sp_tutorial_screens)
    val items = arrayListOf<String>()
    items.addAll(tutorial_screens)
    val hint = getString(R.string.tutorial_hint)
    buildAdapter(this@showTutorialSelection, spTutorialScreens, items, hint)
    val btnStartTutorial = view.findViewById<Button>(R.id.btn_start_tutorial)
    btnStartTutorial.setOnClickListener {
        // Position 0 is the hint entry, not a tutorial
        if (spTutorialScreens.selectedItemPosition <= 0) {
            showMessage(
                getString(R.string.please_select_feature)
            )
            return@setOnClickListener
        }
        dialog.dismissWithAnimation()
        // The raw spinner position is passed with the hint counted, so the first tutorial screen
        // arrives as 1.
        startTutorial(
            this@showTutorialSelection,
            spTutorialScreens.selectedItemPosition
        )
    }
    // With the confirm button hidden, the custom start button is the dialog's only action button.
    dialog.showConfirmButton(false)
    dialog.show()
}
