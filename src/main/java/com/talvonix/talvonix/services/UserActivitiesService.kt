/*
 * Uploads locally stored user activities as background work queued through enqueueWork.
 * onHandleWork stops when the user is not logged in or the app token has expired. Otherwise,
 * inside the callback passed to checkForceUpdate, supervisors send all stored activities in one
 * batch, while other roles send them one call per activity.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.ActivityRepository
import com.talvonix.talvonix.repository.SupervisorActivityRepository
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isSupervisor

class UserActivitiesService : BaseIntentService() {

    private val activityRepo = App.injectActivityRepository()
    private val supervisorActivityRepo = App.injectSupervisorActivityRepository()

    companion object {

        const val JOB_ID = 1304

        // All work for this service is queued under the single JOB_ID, so callers only pass the
        // intent.
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, UserActivitiesService::class.java, JOB_ID, work)
        }
    }
    override fun onHandleWork(intent: Intent) {
        if (!CurrentUserRole.isLoggedIn() || isAppTokenExpired())
            return

        checkForceUpdate {
            if (isSupervisor()) {
                val result = supervisorActivityRepo.getAllActivities()
                // An empty supervisor list skips the send call entirely.
                if (result.isNotEmpty()) {
                    supervisorActivityRepo.sendUserActivity(ArrayList(result))
                }
            } else {
                for (activity in activityRepo.getAllActivities()) {
                    activityRepo.sendUserActivity(activity)
                }
            }
        }
    }
}
