/*
 * Supervisor location alarm: it re-arms the alarm manager while tracking should continue, and
 * starts location updates on every alarm, including the last one.
 */
package com.talvonix.talvonix.receivers

import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.utils.shouldRecordNextLocation
import com.talvonix.talvonix.utils.startAlarmManager

/**
 * Broadcast Receiver for location Alarms
 */
class SupervisorAlarmReceiver: BaseAlarmReceiver() {

    override fun onChildReceive(context: Context, intent: Intent?) {

        if (shouldRecordNextLocation()) {
            startAlarmManager(context)
        }
        startLocation(context)

    }

}
