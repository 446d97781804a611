/*
 * Wipes the signed-in user's local state on logout and reports completion to an ITaskListener.
 * logout runs every step in one IO coroutine, in this order: alarms and tracking, end of day for
 * surveys, notifications, the stored profile, fully uploaded surveys and their answers, synced
 * drafts, scheduled surveys, the profile image file, login info and the messaging token. Only then
 * does it switch to the main thread to call onPostExecute(true).
 */
package com.talvonix.talvonix.tasks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.SchedulerDateChangeReceiver
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.cancelAlarmManager
import com.talvonix.talvonix.utils.clearEnumeratorTracking
import com.talvonix.talvonix.utils.clearProfileImageFromCache
import com.talvonix.talvonix.utils.clearTrackingService
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.getArrayListAlarms
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.showTimberLogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutClearDataTask(
    private val listener : ITaskListener) {

    private val profileViewModel = App.injectProfileViewModel()
    private val savedSurveyViewModel = App.injectSavedSurveyViewModel()
    private val mySurveyViewModel = App.injectMySurveyViewModel()
    private var mySurveyAnswerRepo = App.injectMySurveyAnswerRepository()
    var schedulerViewModel = App.injectSchedulerViewModel()

    /**
     * Alarms are read back from the JSON list stored under "alarm_list". A missing or empty value
     * skips cancellation, but tracking is still cleared.
     */
    private fun clearAllAlarmManagers(){
        val alarmsJsonString = AppPreferences.getString("alarm_list", "")
        if (!alarmsJsonString.isNullOrEmpty()) {
            val alarmList = getArrayListAlarms(alarmsJsonString)
            for (alarm in alarmList) {
                //clearing all the alarm managers
                if (alarm.broadCastId == SchedulerService.DATE_CHANGE_BROADCAST_ID)
                    // The date-change alarm is cancelled with an intent aimed at
                    // SchedulerDateChangeReceiver; every other id goes through the one-argument
                    // cancelAlarmManager.
                    cancelAlarmManager(alarm.broadCastId, Intent(App.instance, SchedulerDateChangeReceiver::class.java))
                else
                    cancelAlarmManager(alarm.broadCastId)
            }
        }

        //clearing enumerator tracking and the tracking service
        clearEnumeratorTracking()
        clearTrackingService()
    }

    private fun deleteDeviceToken() {
        // The token is deleted only when online. The result is only logged, and exceptions are
        // printed.
        if (isNetworkConnected(App.getInstance())) {
            try {
                // deleteToken runs asynchronously, so logout can reach onPostExecute before this
                // listener logs its result.
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { taskResult: Task<Void> ->
                    showTimberLogs("firebase result is -> ${taskResult.isSuccessful}")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun deleteProfileImages() {
        try {
            // Exceptions from creating or deleting the profile file are printed and do not stop
            // logout.
            if (AppUtil.createProfileFile().exists())
                AppUtil.createProfileFile().delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun logout() {
        CoroutineScope(Dispatchers.IO).launch {

            // Cancels all alarms and stops tracking
            clearAllAlarmManagers()

            /*------------------------------
            * End Day Status for the survey
            *------------------------------*/
            endDayForSurvey()

            /*---------------------------------
            * Clear all the notification from the local notification panel.
            *------------------------------*/
            AppUtil.clearAllNotifications()

            // Clearing the cached profile image and the stored profile
            val profile = profileViewModel.getProfileFromDbSync()
            // The profile is read before deleteSynchronous so that its image can still be found in
            // the cache.
            profile?.let { clearProfileImageFromCache(it) }
            profileViewModel.deleteSynchronous()

            val mySurveyList : List<MySurvey> = mySurveyViewModel.getAllMySurveysByUserId(getUserId())!!

            val mySurveyIdsToBeDeleted = ArrayList<String>()
            for (mySurvey in mySurveyList) {
                // A survey is deleted only when its id is non-empty and contains a letter, it has
                // no pending update, and all its stats are uploaded. An id such as 12345 has no
                // letter, so that survey is kept.
                if (mySurvey._id.isNotEmpty() && mySurvey._id.any { it.isLetter() }) {
                    if (!mySurvey.isUpdatePending &&
                        mySurvey.isAllStatsUploaded) {

                        mySurveyIdsToBeDeleted.add(mySurvey._id)
                    }
                }
            }

            mySurveyIdsToBeDeleted.let {

                if (it.isNotEmpty()) {
                    // Deleting submitted mysurvey and all the answers for these surveys
                    mySurveyViewModel.deleteAllSubmittedSurvey(it)
                    // Survey rows and their answers are deleted with the same id list, so the two
                    // stay in step.
                    mySurveyAnswerRepo.deleteAllSubmittedAnswer(it)
                }
            }
            // Deleting all synced draft survey
            savedSurveyViewModel.deleteAllSyncDraft()
            // Deleting all scheduled survey
            schedulerViewModel.deleteAll()
            // Delete the profile image file
            deleteProfileImages()
            // Resetting the login info data from Current user
            CurrentUserRole.resetLoginInfo()
            // Delete the Firebase Device Token
            deleteDeviceToken()

            // Login info is reset before this point, so the user is already logged out when the
            // listener is called on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                listener.onPostExecute(true)
            }

        }
    }
}
