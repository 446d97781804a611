/*
 * Location alarm handler: while location recording is wanted, it re-arms its own alarm and starts
 * location updates through the base class.
 */
package com.talvonix.talvonix.receivers

import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getSurveyTrackingTime
import com.talvonix.talvonix.utils.setAlarmTriggerTime
import timber.log.Timber
import com.talvonix.talvonix.utils.LocationTrack_Service_ID

/**
 * Broadcast Receiver for location Alarms
 */
class AlarmReceiver: BaseAlarmReceiver() {

    override fun onChildReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive")
        if (AppUtil.shouldRecordLocation()) {
            // Each alarm sets the next one, so once shouldRecordLocation turns false no alarm is
            // set and the chain ends.
            setAlarmTriggerTime(LocationTrack_Service_ID, Intent(context, AlarmReceiver::class.java), getSurveyTrackingTime(), context)
            startLocation(context)
        }
    }
}
