/*
 * Tracking alarm handler. Online, it calls clearTrackingService and queues SendUserTrackService
 * with the received intent. Offline, it only re-arms the tracking alarm, and only for a logged-in
 * user.
 */
package com.talvonix.talvonix.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.services.SendUserTrackService
import com.talvonix.talvonix.utils.clearTrackingService
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.startTrackingAlarm
import com.talvonix.talvonix.utils.CurrentUserRole
import timber.log.Timber

class UserTrackingReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("User Track onReceive")
        if (isNetworkConnected(context)) {
            clearTrackingService()
            SendUserTrackService.enqueueWork(context, intent)
            return
        }
        // Offline with no logged-in user, nothing is scheduled and the cycle ends.
        if(CurrentUserRole.isLoggedIn()) {
            startTrackingAlarm()
        }
    }
}
