/*
 * After a reboot it restores each role's work. A non-supervisor gets SchedulerService work tagged
 * DEVICE_BOOT and an end-day check for a date change. When location recording is wanted, it also
 * gets a new location alarm. For a supervisor whose tracking should continue, the stored start
 * date is compared with today. On the same day the alarm manager restarts; on another day activity
 * is reset and the supervisor day ends.
 */
package com.talvonix.talvonix.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.DATE_PATTERN
import com.talvonix.talvonix.utils.YEAR_MONTH_DATE
import com.talvonix.talvonix.utils.getAnySurveyDayStartedForSup
import com.talvonix.talvonix.utils.endDayForSupervisor
import com.talvonix.talvonix.utils.endDayOnDateChange
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.resetAnyActivityStartedForSup
import com.talvonix.talvonix.utils.setAlarmTriggerTime
import com.talvonix.talvonix.utils.shouldRecordNextLocation
import com.talvonix.talvonix.utils.startAlarmManager
import com.talvonix.talvonix.utils.getSurveyTrackingTime
import com.talvonix.talvonix.utils.getyyyyMMddFormat
import timber.log.Timber
import com.talvonix.talvonix.utils.LocationTrack_Service_ID

/**
 * A Receiver class for perform device reboot actions
 */
class DeviceBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, receivedIntent: Intent?) {
        Timber.d("DeviceBootReceiver:: onReceive")
        // Survey Auto User
        if (!isSupervisor()) {
            val intent = Intent()
            intent.putExtra("DEVICE_BOOT", "")
            SchedulerService.enqueueWork(context!!, intent)
            endDayOnDateChange()
            if (AppUtil.shouldRecordLocation()) {
                // Alarms do not survive a reboot, so the chain that AlarmReceiver keeps re-arming
                // has to be started again here.
                setAlarmTriggerTime(LocationTrack_Service_ID, Intent(context, AlarmReceiver::class.java), getSurveyTrackingTime(), context)
            }
        }
        // Supervisor User
        else if (shouldRecordNextLocation()){

            val simpleFormat = getSimpleFormat(DATE_PATTERN)
            val date = simpleFormat.parse(getAnySurveyDayStartedForSup())

            // The stored start time is reformatted to YEAR_MONTH_DATE so it can be compared with
            // getyyyyMMddFormat() as a plain date string, ignoring the time of day.
            val todaysDate = getSimpleFormat(YEAR_MONTH_DATE).format(date)
            if (todaysDate == getyyyyMMddFormat()) {
                startAlarmManager(context!!)
            }else{
                resetAnyActivityStartedForSup(true)
                endDayForSupervisor()
            }
        }
    }
}
