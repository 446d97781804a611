package com.talvonix.talvonix.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.Connectivity

/**
 * To get notified when network connected and to initialize request again
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Skips the sticky broadcast replayed at registration, so initComponent runs only on an
        // actual change to connected.
        if (!isInitialStickyBroadcast) { // check if initial/sticky broadcast on re/start
            if (Connectivity.isConnected(context)) {
                App.getInstance().initComponent()
            }
        }
    }
}
