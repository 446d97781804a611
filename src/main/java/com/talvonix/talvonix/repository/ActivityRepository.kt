package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.ActivityApi
import com.talvonix.talvonix.repository.data.UserActivity
import com.talvonix.talvonix.repository.database.UserActivityDAO
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isValidResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.AppLogger

/**
 * Local rows are kept until the server accepts them, so getAllActivities returns only activities
 * not yet delivered.
 */
class ActivityRepository(private val activityApi: ActivityApi, private val activityDAO: UserActivityDAO) {

    fun getAllActivities(): List<UserActivity> {
        return activityDAO.getAllActivities(getUserId())
    }

    fun saveUserActivity(activityType: ACTIVITY_TYPES, surveyId: String, surveyName: String) {
        // The id 0 is replaced with the row id returned by insert, so a later delete removes this
        // stored row.
        val activity = UserActivity(0, surveyId, surveyName, activityType, getUserId(), false, getUTCFormat(System.currentTimeMillis()))
        Single.fromCallable { activityDAO.insert(activity) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ rowId ->
                    activity.activityId = rowId
                    // Runs on the io scheduler because sendUserActivity blocks. If insert fails,
                    // the empty error handler drops the activity silently.
                    sendUserActivity(activity)
                }, {})
    }

    fun deleteUserActivitiesForSurvey(surveyIds: ArrayList<String?>) {
        Completable.fromCallable { activityDAO.deleteAll(surveyIds, getUserId()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, {})
    }

    /**
     * Makes a blocking network call, so it must run off the main thread.
     */
    fun sendUserActivity(activity: UserActivity) {

        if (AppUtil.isNetworkConnected()) {
            try {
                val call = activityApi.sendUserActivity(activity.buildRequest().toString())

                // Connectivity is checked again right before the blocking call.
                if (AppUtil.isNetworkConnected()) {
                    val response = call.execute()
                    if (response.isValidResponse()) {
                        // The row is deleted only after a valid response. On failure or an
                        // exception it stays stored.
                        activityDAO.delete(activity.activityId)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }

    }
}
