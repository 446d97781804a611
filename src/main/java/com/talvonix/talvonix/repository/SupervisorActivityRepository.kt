/*
 * Records supervisor activities in a local DAO and uploads them to the server. Inserts and
 * end-time updates run on an io thread. When asked, the saved activity is wrapped in a one-element
 * list, serialized to JSON with Gson and sent through activityApi. After a successful send, those
 * activities are deleted locally by activityId. updateUserActivity(surveyID) chains these steps:
 * it loads the activity matching the stored supervisor start time, sets its survey id and end
 * time, then saves and sends it.
 */
package com.talvonix.talvonix.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.repository.api.ActivityApi
import com.talvonix.talvonix.repository.data.SupervisorActivity
import com.talvonix.talvonix.repository.database.SupervisorActivityDAO
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getActivityStartedForSup
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.showTimberLogs

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import timber.log.Timber

class SupervisorActivityRepository(val activityApi: ActivityApi, val supervisorActivityDAO: SupervisorActivityDAO) {

    fun deleteActivity(startedActivityTime: String) {
        //To delete activity whose start time is passed
        Completable.fromCallable {
            supervisorActivityDAO.delete(startedActivityTime)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Removes every passed activity by its activityId; it is only called after the server accepted
     * them.
     */
    private fun deleteAll(activity: ArrayList<SupervisorActivity>) {
        // To delete all the activities passed
        Completable.fromCallable {
            supervisorActivityDAO.delete(activity.map { it.activityId })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Returns the DAO query for the logged-in user's activities.
     */
    fun getAllActivities() = supervisorActivityDAO.getAllActivities(AppUtil.getLoggedInUserId())

    //Insert activity to DB
    fun saveUserActivity(activity: SupervisorActivity, shouldSendToServer: Boolean) {
        // Sending starts only after the insert completes, so an upload always follows a stored
        // row; a failed insert silently skips sending.
        Completable.fromCallable {
            supervisorActivityDAO.insert(activity)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (shouldSendToServer) {
                val list = ArrayList<SupervisorActivity>()
                list.add(activity)
                sendUserActivity(list)//Sending activity to server
            }
        }, {
        })
    }

    //Sending activity to server
    fun sendUserActivity(activity: ArrayList<SupervisorActivity>) {

        // When offline nothing is sent and the activities stay in the database.
        if (AppUtil.isNetworkConnected()) {
            try {
                // The TypeToken keeps the list's element type so Gson serializes each
                // SupervisorActivity with its own fields.
                val type =
                    object : TypeToken<ArrayList<SupervisorActivity>>() {}.type
                val json = Gson().toJson(activity, type)
                activityApi.sendSupervisorActivity(json).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // Local rows are deleted only after the server call succeeds; on failure
                        // they are kept.
                        deleteAll(activity)
                    }, {
                    })
            } catch (e: Exception) {
                // Catches only errors raised while building the JSON or setting up the call;
                // network failures go to the empty error handler above.
                Timber.e(e)
            }

        }

    }

    fun updateUserActivity(activity: SupervisorActivity, shouldSendToServer: Boolean = false) {
        Completable.fromCallable {
            // Stamps the current UTC time on the row whose start time matches activity.startedAt,
            // and on the object sent below.
            val endTime = getUTCFormat(System.currentTimeMillis())
            activity.endedAt = endTime
            supervisorActivityDAO.update(
                endTime,
                activity.startedAt
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The send uses the object whose endedAt was set inside the callable, after the
            // database update finished.
            if (shouldSendToServer) {
                val list = arrayListOf<SupervisorActivity>()
                list.add(activity)
                sendUserActivity(list)
            }

        }, {
        })
    }

    fun updateUserActivity(surveyID: String) {
        // The stored supervisor start time identifies which of the user's activities to close.
        val activityStartedForSup = getActivityStartedForSup()
        val currentTime = getUTCFormat(System.currentTimeMillis())
        supervisorActivityDAO.getAllActivitiesByStartTime(
            activityStartedForSup,
            AppUtil.getLoggedInUserId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Fills in the survey and end time on the loaded activity, then saves it again and
                // uploads it.
                it.surveyId = surveyID
                it.endedAt = currentTime
                saveUserActivity(it, shouldSendToServer = true)
        }, {
            it.printStackTrace()
            showTimberLogs(Unit.toString())
        })
    }
}
