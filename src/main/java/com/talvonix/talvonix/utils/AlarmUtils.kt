/*
 * Schedules and cancels broadcast alarms through AlarmManager and computes wall-clock trigger
 * times. A PendingIntent is matched by request code and the intent's Intent.filterEquals fields,
 * so the same pair must be passed to register, check and cancel. setAlarmTriggerTime sets a
 * one-shot alarm. checkAndRegisterAlarmWithTwoHour adds one two hours out only if none exists,
 * while registerLocationTrackAlarm sets a repeating alarm.
 */
package com.talvonix.talvonix.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.receivers.MySurveySchedulerReceiver

import java.util.Calendar

/**
 * FLAG_NO_CREATE makes getBroadcast return null instead of creating one, so null means nothing
 * with this code and intent is registered.
 */
fun isAlreadyRegistered(context: Context, requestCode: Int, intent: Intent): Boolean {
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )
    Log.d(
        "pendingIntent",
        "pendingIntent is ${pendingIntent ?: "not"} working..."
    )
    return pendingIntent != null
}

fun getSupervisorTrackingTime(): Long {
    return System.currentTimeMillis() + 15 * 60 * 1000
}

fun getSurveyTrackingTime(): Long {
    // track_time holds minutes as a string; the default "30" gives now plus 1,800,000 ms, and a
    // non-numeric value throws NumberFormatException.
    return System.currentTimeMillis() + AppPreferences.getString("track_time", "30")
        .toInt() * 60 * 1000
}

fun cancelAlarmManager(
    requestCode: Int,
    intent: Intent = Intent(
        App.instance,
        MySurveySchedulerReceiver::class.java
    ),
) {
    // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent. The new one still matches the
    // registered intent for AlarmManager.cancel, and pi.cancel then releases it too.
    val pi = PendingIntent.getBroadcast(
        App.instance, requestCode, intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    (App.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pi)
    pi.cancel()
}

fun getTwoHourIntervalTime(): Long {
    // The 60L keeps the product in Long; the result is now plus 7,200,000 ms.
    return System.currentTimeMillis() + 60L * 60 * 1000 * 2
}

fun checkAndRegisterAlarmWithTwoHour(
    context: Context,
    requestCode: Int,
    intent: Intent
) {
    // Skipping when one already exists keeps repeated calls from pushing the trigger two hours
    // further each time.
    if (!isAlreadyRegistered(context, requestCode, intent))
        setAlarmTriggerTime(
            requestCode,
            intent,
            getTwoHourIntervalTime(),
            context
        )
}

fun firstLocationCaptureTime(): Long = System.currentTimeMillis() + 30 * 1000

fun setAlarmTriggerTime(
    requestCode: Int,
    intent: Intent,
    time: Long,
    context: Context
) {
    val pendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    val alarmManager =
        context.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
    // On API 23 and up the alarm fires exactly even in Doze idle, on 19 to 22 it fires exactly,
    // and below that plain set is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            time,
            pendingIntent
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            time,
            pendingIntent
        )
    } else {
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            time,
            pendingIntent
        )
    }
    showTimberLogs("TimeInMilliseconds-> $time")
}

fun registerLocationTrackAlarm(context: Context) {
    val alarmManager: AlarmManager =
        context
            .getSystemService(
                Context.ALARM_SERVICE
            ) as AlarmManager
    // Fixed code LocationTrack_Service_ID with an AlarmReceiver intent; cancelAlarmManager must get both, since its
    // default intent targets MySurveySchedulerReceiver.
    val pendingIntent: PendingIntent =
        Intent(
            context,
            AlarmReceiver::class.java
        ).let { intent ->
            PendingIntent
                .getBroadcast(
                    context,
                    LocationTrack_Service_ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        }
    val calendar: Calendar = Calendar.getInstance()
    // The first fire comes five seconds after now; on API 19 and up setRepeating may deliver
    // inexactly.
    calendar.add(Calendar.SECOND, 5)
    // Repeat interval is the configured tracking time in minutes, converted to milliseconds
    alarmManager.setRepeating(
        AlarmManager.RTC_WAKEUP,
        calendar.timeInMillis,
        AppPreferences.getString("track_time", "30").toInt() * 60 * 1000L,
        pendingIntent
    )
}
