/*
 * Keeps a supervisor's working day and current activity in AppPreferences, and shows the dialogs
 * that change them. Each flag holds a UTC time string, and an empty string means "not started".
 * The stored enumerator id and activity name sit beside the activity flag. updateStartEndDayState
 * toggles the day and starts or cancels the location alarm. updateSupervisorActivityStatus asks
 * for a POI name before it records a new activity through the supervisor activity repository. A
 * running activity blocks ending the day.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.receivers.SupervisorAlarmReceiver
import com.talvonix.talvonix.repository.data.SupervisorActivity
import com.talvonix.talvonix.view.activities.BaseActivity
import java.util.Locale

const val IS_ANY_DAY_STARTED_SUP = "is_any_day_started_supervisor"
/**
 * Despite the key name, setAnyActivityStartedForSup stores the activity's UTC start time here, not
 * its type.
 */
const val IS_ANY_ACTIVITY_STARTED_SUP = "started_activity_type"
const val CURRENT_ACTIVITY = "current_supervisor_activity"
const val ACTIVITY_ENUMERATOR_ID = "activity_enumerator_id"

fun isAnySurveyDayStartedForSup() =
    AppPreferences.getString(IS_ANY_DAY_STARTED_SUP, "").isNotEmpty()

/**
 * Writing an empty string is what makes isAnySurveyDayStartedForSup report false.
 */
fun endDayForSupervisor() = setAnySurveyDayStartedForSup("")

/**
 * With no argument the current time is stored in UTC format, which marks the day as started.
 */
fun setAnySurveyDayStartedForSup(value: String = getUTCFormat(System.currentTimeMillis())) =
    AppPreferences.putString(IS_ANY_DAY_STARTED_SUP, value)

fun getAnySurveyDayStartedForSup() =
    AppPreferences.getString(IS_ANY_DAY_STARTED_SUP, "")

fun setActivityStartedForThisEnumerator(enumId: String) =
    AppPreferences.putString(ACTIVITY_ENUMERATOR_ID, enumId)

fun isActivityStartedForThisEnumerator(enumId: String) =
    AppPreferences.getString(ACTIVITY_ENUMERATOR_ID, "") == enumId

fun getCurrentSupActivity() = AppPreferences.getString(CURRENT_ACTIVITY, "")

fun setCurrentSupActivity(activity: String) =
    AppPreferences.putString(CURRENT_ACTIVITY, activity)

fun getActivityStartedForSup() = AppPreferences.getString(IS_ANY_ACTIVITY_STARTED_SUP, "")

/**
 * Does nothing unless an activity is recorded. It clears the enumerator, activity-name and
 * start-time keys. When shouldDeleteFromDB is set, it first passes the stored start-time value to
 * deleteActivity.
 */
fun resetAnyActivityStartedForSup(shouldDeleteFromDB: Boolean = false) {
    val id = getActivityStartedForSup()
    if (id.isNotEmpty()) {
        if (shouldDeleteFromDB)
            App.injectSupervisorActivityRepository().deleteActivity(id)
        setActivityStartedForThisEnumerator("")
        setCurrentSupActivity("")
        AppPreferences.putString(IS_ANY_ACTIVITY_STARTED_SUP, "")
    }
}

fun Activity.showDayCurrentStatus(tvStartStopDay: TextView) {
    tvStartStopDay.text = if (isAnySurveyDayStartedForSup())
        getString(R.string.start_end_day, getString(R.string.end))
    else getString(R.string.start_end_day, getString(R.string.start))
}

/**
 * The message names the current activity in lowercase.
 */
fun Activity.showEndActivityDialog() {
    showDialog(
        this,
        getString(R.string.end_activity),
        getString(
            R.string.end_this_activity_to_continue, getCurrentSupActivity()
                .lowercase(Locale.getDefault())
        ),
        3,
        false
    )
}

fun Fragment.showPoiNameDialog(onPoiEntered: (String) -> Unit) {
    val alertDialog = AlertDialog.Builder(requireContext())
    val editText = EditText(requireContext())
    alertDialog.setTitle(getString(R.string.search_pois))
    alertDialog.setView(editText)
    alertDialog.setPositiveButton(getString(R.string.okay), null)
    alertDialog.setNegativeButton(getString(R.string.cancel), null)
    val dialog = alertDialog.create()
    // The click handler is set once the dialog is shown, replacing the button's default dismiss.
    // Empty input then shows a field error and keeps the dialog open.
    dialog.setOnShowListener {
        val button = (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener {
            when {
                editText.text.toString().isEmpty() -> {
                    editText.error = getString(R.string.empty_field_error)
                }
                else -> {
                    onPoiEntered(editText.text.toString())
                    dialog.dismiss()
                }
            }
        }
    }
    // Back and outside taps cannot close it, so it ends only through Cancel or a non-empty entry.
    dialog.setCancelable(false)
    dialog.show()
}

fun Fragment.showStartDayDialog() {
    showDialog(
        requireActivity(),
        getString(R.string.start_day),
        getString(
            R.string.please_start_day_to_continue
        ),
        3,
        true
    )
}

/**
 * onDone runs only on Yes; No does nothing.
 */
fun showConfirmDialog(mContext: Activity, activity: String, onDone: () -> Unit) {
    showDialog(
        mContext,
        mContext.getString(R.string.confirm),
        mContext.getString(R.string.confirm_start_day, activity),
        mContext.getString(R.string.yes),
        onDone, mContext.getString(R.string.no)
    ) {}
}

/**
 * There are three cases. If a day and an activity are running, the user is asked to end the
 * activity first. If only a day is running, confirming cancels the alarm, clears the day and
 * refreshes the label. If no day is running, location permission is requested, then confirming
 * schedules the alarm at firstLocationCaptureTime and stores the start time.
 */
fun BaseActivity.updateStartEndDayState(textView: TextView) = when {
    isAnySurveyDayStartedForSup() -> when {
        getActivityStartedForSup().isNotEmpty() -> showEndActivityDialog()
        else -> {
            showConfirmDialog(
                this,
                getString(R.string.start_end_day, getString(R.string.end))
            ) {
                clearAlarmManagerSup()
                endDayForSupervisor()
                showDayCurrentStatus(textView)
            }
        }
    }
    else -> askPermissions({
        showConfirmDialog(
            this,
            getString(R.string.start_end_day, getString(R.string.start))
        ) {
            startAlarmManager(this, firstLocationCaptureTime())
            setAnySurveyDayStartedForSup()
            showDayCurrentStatus(textView)
        }
    }, PermissionType.LOCATION)
}

fun Fragment.updateSupervisorActivityStatus(
    enumId: String,
    supervisorActivity: SUPERVISOR_ACTIVITY,
    onCompleted: (Boolean) -> Unit
) {
    // An empty start time means no activity is running, so this takes the start path. Otherwise
    // confirming only reports false to onCompleted, and this function clears no stored state.
    when (getActivityStartedForSup().isEmpty()) {
        true -> showConfirmDialog(
            requireActivity(),
            supervisorActivity.name(
                requireActivity(),
                true
            )
        ) {
            // The activity is recorded only after a non-empty POI name is accepted. Cancelling
            // leaves the state unchanged and never calls onCompleted.
            showPoiNameDialog { poiName ->
                setAnyActivityStartedForSup(supervisorActivity.name, enumId, poiName)
                onCompleted(true)
            }
        }
        else -> showConfirmDialog(
            requireActivity(),
            supervisorActivity.name(requireActivity(), false)
        ) {
            onCompleted(false)
        }
    }
}

/**
 * For example, ACCOMPANY with isStart true gives the localized "start" word followed by
 * "accompany". Any other value gives an empty string.
 */
fun SUPERVISOR_ACTIVITY.name(context: Activity, isStart: Boolean): String {
    val startEnd = context.getString(if (isStart) R.string.start else R.string.end)
    return when (this) {
        SUPERVISOR_ACTIVITY.ACCOMPANY -> "$startEnd ${this.name.lowercase(Locale.getDefault())}"
        SUPERVISOR_ACTIVITY.SPOTCHECK -> "$startEnd ${this.name.lowercase(Locale.getDefault())}"
        else -> ""
    }
}

/**
 * action must be a SUPERVISOR_ACTIVITY constant name, or valueOf throws. The start time key is
 * written last, after the repository save, and that key is the one the "is an activity running"
 * checks read.
 */
fun setAnyActivityStartedForSup(action: String, enumeratorId: String, poiName: String) {
    setActivityStartedForThisEnumerator(enumeratorId)
    val currentTime = System.currentTimeMillis()
    setCurrentSupActivity(action)
    val utcFormat = getUTCFormat(currentTime)
    App.injectSupervisorActivityRepository().saveUserActivity(
        SupervisorActivity().apply {
            this.enumeratorId = enumeratorId
            this.supervisorId = AppUtil.getLoggedInUserId()
            this.startedAt = utcFormat
            this.activityType = SUPERVISOR_ACTIVITY.valueOf(action)
            this.poiName = poiName
        }, false
    )
    AppPreferences.putString(IS_ANY_ACTIVITY_STARTED_SUP, utcFormat)
}

/**
 * Defaults to getSupervisorTrackingTime. Day start passes firstLocationCaptureTime instead.
 */
fun startAlarmManager(context: Context, trackingTime: Long = getSupervisorTrackingTime()) =
    setAlarmTriggerTime(
        LocationTrack_Supervisor_ID,
        Intent(App.instance, SupervisorAlarmReceiver::class.java),
        trackingTime,
        context
    )

/**
 * Uses the same ID and receiver intent as startAlarmManager, so the cancel matches the scheduled
 * alarm.
 */
fun clearAlarmManagerSup() = cancelAlarmManager(
    LocationTrack_Supervisor_ID, Intent(
        App.instance,
        SupervisorAlarmReceiver::class.java
    )
)

/**
 * Locations are recorded only for a logged-in supervisor with a started day.
 */
fun shouldRecordNextLocation() =
        CurrentUserRole.isLoggedIn() && isSupervisor() && isAnySurveyDayStartedForSup()

/**
 * The start_survey action view must be a TextView. Nothing happens when the menu or that item is
 * missing.
 */
fun updateMenu(menu: Menu?, context: Activity) = when {
    menu != null && menu.findItem(R.id.start_survey) != null ->
        menu.findItem(R.id.start_survey).actionView.let {
            (it as TextView).text = context.getString(
                when {
                    isAnySurveyDayStartedForSup() -> R.string.end_day
                    else -> R.string.start_day
                }
            )
        }
    else -> {
    }
}
