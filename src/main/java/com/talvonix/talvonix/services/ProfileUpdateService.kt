/*
 * Runs as JobIntentService background work and, inside the callback given to BaseIntentService's
 * checkForceUpdate, syncs the saved tutorialPages preference to the API when the UPDATE_TUTORIAL
 * flag is set and the device is online. A successful call clears the flag and updates the tutorial
 * state locally, so later runs skip the sync until the flag is set again.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.PROFILE_SERVICE_ID

class ProfileUpdateService : BaseIntentService() {

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            // PROFILE_SERVICE_ID is the JobIntentService job id; every enqueue of this class must reuse the same
            // id.
            JobIntentService.enqueueWork(context, ProfileUpdateService::class.java, PROFILE_SERVICE_ID, work)
        }
    }

    /**
     * If updateSyncFromApi returns null nothing is subscribed; on error the error is only printed
     * and UPDATE_TUTORIAL stays true, so the next run of the work tries again.
     */
    private fun updateTutorial() {
        val viewModel = App.injectProfileViewModel()
        viewModel.updateSyncFromApi(AppPreferences.getString("tutorialPages", ""))
                ?.subscribe({
                    AppPreferences.putBoolean("UPDATE_TUTORIAL", false)
                    viewModel.updateTutorial()
                }, { error ->
                    println(error)
                })
    }

    override fun onHandleWork(intent: Intent) {
        checkForceUpdate {
            // Checked before connectivity, so work with the flag clear makes no network check at
            // all.
            if (AppPreferences.getBoolean("UPDATE_TUTORIAL", false)) {
                showTimberLogs("Profile API")
                if (Connectivity.isConnected(this)) {
                    updateTutorial()
                }
            }
        }
    }

}
