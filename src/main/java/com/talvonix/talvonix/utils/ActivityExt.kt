/*
 * Holds Android helpers that gate survey work on the started day, test whether a service runs in
 * the foreground, and force a re-login. Both the gate and the re-login go through showDialog. The
 * re-login dialog's OK button runs LogoutClearDataTask, and only in its onPostExecute is the task
 * stack reset to HomeActivity.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.talvonix.talvonix.R
import com.talvonix.talvonix.tasks.ITaskListener
import com.talvonix.talvonix.tasks.LogoutClearDataTask
import com.talvonix.talvonix.view.activities.HomeActivity

fun Fragment.allowSurveyConductor(
    surveyId: String,
    surveyName: String
): Boolean {
    // Returns true only when some day is started and it belongs to this survey. If another survey
    // holds the day, its name fills both format slots of the message. Both dialog paths return
    // false, whatever showDialog gives back.
    return if (isAnySurveyDayStarted()) {
        if (!isSurveyDayStarted(surveyId)) {
            val dayStartedSurveyName = getDayStartedSurveyName()
            return showDialog(
                activity!!,
                getString(R.string.start_day),
                getString(
                    R.string.please_start_day,
                    dayStartedSurveyName,
                    dayStartedSurveyName
                ),
                3,
                false
            ).let {
                false
            }
        } else
            true
    } else {
        showDialog(
            activity!!,
            getString(R.string.start_day),
            getString(
                R.string.lbl_please_start_day,
                surveyName
            ),
            3,
            false
        ).let {
            return false
        }
    }
}

fun <T> Context.isServiceRunning(service: Class<T>): Boolean {
    // A match needs both the class name and the foreground flag, so a service running only in the
    // background counts as not running.
    return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Integer.MAX_VALUE)
        .any { it.service.className == service.name && it.foreground }
}

fun showLoginActivity(context: Activity) {
    showDialog(
        context,
        context.getString(R.string.login_again),
        context.getString(R.string.relogin_message),
        3,
        false,
        context.getString(R.string.dialog_ok)
    ) {
        it.dismiss()
        LogoutClearDataTask(
            listener = object : ITaskListener {
                override fun onPreExecute() {
                }

                override fun onPostExecute(result: Any?) {
                    context.finishAffinity()
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                    context.finish()
                }
            }
        ).logout()
    }
}
