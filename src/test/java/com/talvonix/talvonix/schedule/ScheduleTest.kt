/*
 * Robolectric tests of survey schedules. Each test edits the fake backend's seeded schedules or
 * surveys, logs in as Ana and runs SchedulerService to sync them. It then checks one of three
 * things: the calendar on ScheduleListActivity, the alarms held by the shadow AlarmManager, or the
 * notification raised when a slot alarm's PendingIntent is sent. Dates and slot times come from
 * the device clock, so every test first calls awayFromMidnight. Backend edits come before login
 * and the job run, because the sync reads the tables then, and results arrive asynchronously, so
 * checks wait with idleUntil. The companion's helpers can be imported by other test classes, as
 * alarmFor is.
 */
package com.talvonix.talvonix.schedule

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.push.PushTest
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.receivers.MySurveySchedulerReceiver
import com.talvonix.talvonix.receivers.SchedulerDateChangeReceiver
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.activities.ScheduleMapActivity
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import org.solmelor.calendarviewlib.AutoSchedulerData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

class ScheduleTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun syncedSchedulesShowOnTheCalendarForTheirDay() {
        // day(0) and the calendar's current day are read separately from the clock; away from
        // midnight both name the same day.
        awayFromMidnight()
        // Ana's morning round runs today only; her pilot round's survey is paused and shows nowhere.
        val today = day(0)
        // schedule returns the object held in the backend table, so this edit changes what the
        // sync receives: sch1 becomes valid for today only.
        schedule("sch1")["schduler"].asJsonObject.apply { addProperty("validity_start_date", today); addProperty("validity_end_date", today) }
        // The copy is deep, so renaming its schduler leaves sch1's untouched. Because it is made
        // after the edit above, it and the next copy are also valid only today.
        backend.table("schedules").add(schedule("sch1").deepCopy().apply {
            addProperty("_id", "sch3")
            addProperty("survey_id", "s3")
            get("schduler").asJsonObject.apply { addProperty("_id", "schd3"); addProperty("scheduler_name", "Pilot round") }
        })
        // A visit to Street Audit, moved to today this afternoon, with its place.
        backend.table("schedules").add(schedule("sch1").deepCopy().apply {
            addProperty("_id", "sch4")
            addProperty("survey_id", "s2")
            get("schduler").asJsonObject.apply { addProperty("_id", "schd4"); addProperty("scheduler_name", "Revisit") }
            // This detail entry gives the visit its own slot and a location. The location is what
            // later yields the Location button and the poiName "Corner shop".
            add("enumerator_scheduler_details", JsonParser.parseString("""[{"time_slot":[{"start_time":"15:00","end_time":"16:00"}],
                "validity_start_date":"$today","validity_end_date":"$today","status":"active","location":${PushTest.VISIT},
                "survey_details":{"survey_id":"s2","survey_name":"Street Audit"}}]"""))
        })
        login("ana@example.com", "ana12345")

        val screen = Robolectric.buildActivity(ScheduleListActivity::class.java).setup().get()
        // The sync job runs after the screen is set up, and the markers appear asynchronously,
        // hence the wait below.
        runJob(SchedulerService::class.java)
        val calendar = screen.findViewById<View>(R.id.calendarView)
        // dayCell returns a lookup, not a view, so each call finds the cell again after the
        // calendar redraws.
        val todayCell = dayCell(calendar, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        // Two markers: the morning round and the revisit; the pilot round adds none.
        assertTrue(idleUntil { markers(todayCell()) == 2 })

        // Any other day of the shown month: day 1, or day 2 when today is the 1st. It has no
        // markers because all three schedules are valid only today.
        val otherDay = if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) 2 else 1
        assertEquals(0, markers(dayCell(calendar, otherDay)()))
        todayCell().performClick()
        idle()
        val listed = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The joined list becomes the failure message, so a failing run shows what was listed.
        assertTrue(listed.joinToString(), listed.contains("Morning round - Shop Census") && listed.none { it.startsWith("Pilot round") })
        // Only the visit has a place; it opens on the map.
        val places = ArrayList<Button>()
        // Depth-first search for buttons whose trimmed text is "Location".
        fun walk(v: View) {
            if (v is Button && v.text.trim() == "Location") places.add(v)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(listed.contains("Revisit - Street Audit"))
        // single() also checks that exactly one listed entry has a location.
        places.single().performClick()
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(ScheduleMapActivity::class.java.name, map.component?.className)
        // The started intent carries the visit as an AutoSchedulerData serializable extra.
        assertEquals("Corner shop", (map.getSerializableExtra(ScheduleMapActivity.DATA) as AutoSchedulerData).poiName)
    }

    @Test
    fun aSlotAlarmRaisesTheReminder() {
        awayFromMidnight()
        // The first slot of sch1 starts two minutes from now; at 10:58:30, for example, it becomes
        // "11:00". awayFromMidnight keeps that slot on today.
        slotInTwoMinutes("sch1")
        login("ana@example.com", "ana12345")
        runJob(SchedulerService::class.java)
        assertTrue(idleUntil { alarmFor(MySurveySchedulerReceiver::class.java) != null })
        // The midnight alarm that renews the schedules is set with it.
        assertTrue(alarmFor(SchedulerDateChangeReceiver::class.java) != null)

        // send() fires the alarm at once instead of waiting for the slot.
        alarmFor(MySurveySchedulerReceiver::class.java)!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(idleUntil { notifications.allNotifications.isNotEmpty() })
        // single() fails unless exactly one notification was posted.
        val reminder = shadowOf(notifications.allNotifications.single())
        assertEquals("Time to conduct Morning round", reminder.contentTitle)
        assertEquals("Time to conduct Shop Census", reminder.contentText)
        // It opens the survey.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals("scheduler_alert", opens.getStringExtra("push_type"))
        // The survey id s1 is carried in Push_id.
        assertEquals("s1", opens.getStringExtra("Push_id"))
    }

    @Test
    fun noReminderOnceTheSurveyIsPaused() {
        awayFromMidnight()
        slotInTwoMinutes("sch1")
        login("ana@example.com", "ana12345")
        runJob(SchedulerService::class.java)
        assertTrue(idleUntil { alarmFor(MySurveySchedulerReceiver::class.java) != null })
        // The survey is paused after the alarm was set, and its end moved; the alarm checks it again before reminding.
        backend.table("surveys").map { it.asJsonObject }.first { it["_id"].asString == "s1" }
            .apply { addProperty("status", "PAUSED"); addProperty("end_date_time", "2099-06-30T23:59:59.000Z") }

        // Fired after the edit, the alarm's receiver sees the survey as the backend now has it.
        alarmFor(MySurveySchedulerReceiver::class.java)!!.send()
        // The schedule keeps what the backend answered.
        idleUntil { storedSchedule("schd1").surveyStatus == SurveyStatus.PAUSED }
        assertEquals(SurveyStatus.PAUSED, storedSchedule("schd1").surveyStatus)
        assertEquals("2099-06-30T23:59:59.000Z", storedSchedule("schd1").surveyEndDate)
        // Lets any remaining work finish, so a late notification would still be counted.
        idle()
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun aRebootSetsTheRemindersAndTheDaysTrackingAgain() {
        awayFromMidnight()
        slotInTwoMinutes("sch1")
        login("ana@example.com", "ana12345")
        runJob(SchedulerService::class.java)
        // Starts a day on survey s1, so there is day tracking for the boot path to restore; the
        // AlarmReceiver check at the end looks for it.
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
        assertTrue(idleUntil { alarmFor(MySurveySchedulerReceiver::class.java) != null })

        // A reboot clears every alarm; the app sets them again from what it stored.
        ShadowAlarmManager.reset()
        // Alarms were cleared just above, so any alarm found below was set again after the boot
        // broadcast and the job.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // The job runs again, this time with the DEVICE_BOOT extra.
        runJob(SchedulerService::class.java, Intent().putExtra(SchedulerService.DEVICE_BOOT, ""))
        assertTrue(idleUntil { alarmFor(MySurveySchedulerReceiver::class.java) != null })
        assertTrue(alarmFor(SchedulerDateChangeReceiver::class.java) != null)
        assertTrue(alarmFor(AlarmReceiver::class.java) != null)
    }

    /** A schedule as stored, as the reminder reads it. */
    private fun storedSchedule(id: String): MySchedulers = Executors.newSingleThreadExecutor().submit<MySchedulers> {
        // Runs the query on a separate thread and blocks with get() until the first emitted row;
        // "u1" is the user the schedule is read for.
        App.instance.talvoNixDB.schedulersDao().getSingleSchedule(id, "u1").blockingFirst()
    }.get()

    /**
     * Returns the JsonObject held inside the backend table, not a copy, so callers edit the served
     * data.
     */
    private fun schedule(id: String): JsonObject =
        backend.table("schedules").map { it.asJsonObject }.first { it["_id"].asString == id }

    private fun slotInTwoMinutes(id: String) {
        val start = SimpleDateFormat("HH:mm", Locale.US).format(System.currentTimeMillis() + 2 * 60_000)
        // Only the first time slot of the schedule is moved.
        schedule(id)["schduler"].asJsonObject["time_slot"].asJsonArray[0].asJsonObject.addProperty("start_time", start)
    }

    /**
     * Alarms are matched by the receiver's class name.
     */
    private fun alarmFor(receiver: Class<*>) = alarmFor(receiver.name)

    /** yyyy-MM-dd of today plus [days]. */
    private fun day(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, days) }.time)

    companion object {
        /** The app reads today's date and slot times off the clock; keep a test clear of midnight. */
        fun awayFromMidnight() {
            val now = Calendar.getInstance()
            // Minutes left until midnight, in ms, ignoring seconds. At 23:57 this is (1440 - 1380
            // - 57) * 60000 = 180000.
            val left = (24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE)) * 60_000L
            // Within five minutes of midnight it sleeps past it. Seconds only shorten the real
            // time left, so left + 1 s always crosses midnight: at 23:57:40 the sleep of 181 s
            // ends at 00:00:41.
            if (left <= 5 * 60_000L) Thread.sleep(left + 1000)
        }

        /** The cell of [day] in the shown month of the calendar, looked up afresh each time. */
        fun dayCell(calendar: View, day: Int): () -> View = {
            val cells = ArrayList<View>()
            fun walk(v: View) {
                // A day cell is a LinearLayout with a click listener whose first child TextView
                // shows the day number; other groups are searched through.
                if (v is LinearLayout && v.hasOnClickListeners()) cells.add(v)
                else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(calendar)
            cells.first { ((it as ViewGroup).getChildAt(0) as TextView).text == day.toString() }
        }

        /** The intent of the alarm set for the receiver class named [receiver], if any; send() fires it. */
        fun alarmFor(receiver: String): PendingIntent? =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
                .mapNotNull { it.operation }.firstOrNull { shadowOf(it).savedIntent.component?.className == receiver }

        /** The number of event markers under a day cell. */
        fun markers(cell: View): Int = ((cell as ViewGroup).getChildAt(1) as ViewGroup).childCount
    }
}
