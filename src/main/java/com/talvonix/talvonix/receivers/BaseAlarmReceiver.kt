/*
 * Base for the alarm receivers. onReceive passes straight to the subclass hook, and startLocation
 * builds one LocationTrackManager per receiver instance on first use, then initializes it and
 * starts updates.
 */
package com.talvonix.talvonix.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.utils.LocationTrackManager

abstract class BaseAlarmReceiver : BroadcastReceiver() {

    lateinit var locationTrackManager: LocationTrackManager

    override fun onReceive(context: Context, intent: Intent?) {
        onChildReceive(context, intent)
    }

    abstract fun onChildReceive(context: Context, intent: Intent?)


    fun startLocation(context: Context) {
        if(!::locationTrackManager.isInitialized) {
            locationTrackManager = LocationTrackManager(context, true)
        }
        locationTrackManager.initLocationManager()
        // The callback's stopThisService is empty, so a stop request from the manager does nothing
        // here.
        locationTrackManager.startLocationUpdates(object : LocationTrackManager.ILocationTrackService {
            override fun stopThisService() {
            }
        })
    }
}
