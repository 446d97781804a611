/*
 * Feeds Firebase messages of several push types into MyFirebaseMessagingService and checks where
 * each resulting notification leads. push clears existing notifications, delivers one message,
 * requires exactly one notification and returns the intent that notification's PendingIntent was
 * built from. open launches HomeActivity with that intent and follows the chain of started screens
 * to the last one. Types expected to route must end on the survey dashboard, the schedule list or
 * the visit map; the pause, unassign and team-removal types must yield an intent without a
 * push_type extra.
 */
package com.talvonix.talvonix.push

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.talvonix.talvonix.App
import com.talvonix.talvonix.services.MyFirebaseMessagingService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import com.talvonix.talvonix.view.activities.HomeActivity
import com.talvonix.talvonix.view.activities.ScheduleMapActivity
import com.talvonix.talvonix.view.activities.SurveyDashBoardActivity
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.solmelor.calendarviewlib.AutoSchedulerData

class PushTest : AppTest() {

    /**
     * A getter, so the NotificationManager of the current test's application is used.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    @Test
    fun aPushOfEachRoutedTypeOpensItsScreen() {
        // Logged in before any push is delivered. The returned intent is not needed here.
        login("ana@example.com", "ana12345")
        val survey = mapOf("survey_id" to "s1")
        for (type in listOf("survey_update_status", "survey_update_status_publish", "survey_task_added")) {
            val screen = open(push(type, survey))
            // Each assertion message names the push type, so a failure shows which type was
            // misrouted.
            assertEquals(type, SurveyDashBoardActivity::class.java.name, screen.component?.className)
            assertEquals("s1", screen.getStringExtra(SurveyDashBoardActivity.SURVEY_ID))
        }
        for (type in listOf("assign_scheduler", "update_scheduler")) {
            assertEquals(type, ScheduleListActivity::class.java.name,
                open(push(type, mapOf("scheduler_id" to "schd1"))).component?.className)
        }
        // auto_rescheduler carries the visit as a JSON string under location, and the survey as
        // another JSON string under survey_details.
        val visit = open(push("auto_rescheduler", mapOf("scheduler_id" to "schd1", "location" to VISIT,
            "survey_details" to """{"survey_id":"s1","survey_name":"Shop Census"}""")))
        assertEquals(ScheduleMapActivity::class.java.name, visit.component?.className)
        // The map screen gets the visit as a serialized AutoSchedulerData. Its place name comes
        // from point_of_interest_name and its survey id from survey_details.
        val data = visit.getSerializableExtra(ScheduleMapActivity.DATA) as AutoSchedulerData
        assertEquals("Corner shop", data.poiName)
        assertEquals("s1", data.surveyId)
        // The visit's screen shows where to go.
        val map = Robolectric.buildActivity(ScheduleMapActivity::class.java, visit).setup().get()
        idle()
        val shown = texts(map.window.decorView).joinToString()
        // Both the place name and the grid box name must reach the map screen's texts.
        assertTrue(shown, shown.contains("Corner shop") && shown.contains("Box 1"))
    }

    @Test
    fun aPauseEndsTheRunningDayAndInformingPushesOpenNoScreen() {
        login("ana@example.com", "ana12345")
        // Starts a survey day for s1, so the pause push has a running day to end.
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
        // The pause's notification intent carries no push_type, and afterwards no survey day
        // counts as started.
        assertFalse(push("survey_update_status_pause", mapOf("survey_id" to "s1")).hasExtra("push_type"))
        assertFalse(isAnySurveyDayStarted())
        assertFalse(push("unassign_scheduler", mapOf("scheduler_id" to "schd1")).hasExtra("push_type"))
        assertFalse(push("enumerator_removed_from_team", emptyMap()).hasExtra("push_type"))
    }

    /** Delivers a push as Firebase does and returns the intent its notification opens. */
    private fun push(type: String, data: Map<String, String>): Intent {
        // Cleared first, so the count below sees only this message's notification.
        manager.cancelAll()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Kotlin's map plus lets the right-hand map win, so type, title and body override any
        // same-named keys in data.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data + mapOf(
            "type" to type, "title" to "Update", "body" to "Something changed")).build())
        idle()
        // Exactly one notification must have been posted for this message.
        assertEquals(type, 1, notifications.allNotifications.size)
        // savedIntent is the intent the notification's PendingIntent was created from.
        return shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
    }

    /**
     * Opens the notification's screen and returns the screen that one routes to: the last one
     * started, on top (the splash may open the dashboard below it).
     */
    private fun open(intent: Intent): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
        var top: Intent? = null
        // Pops started intents until the queue is empty, keeping the last one. The !! fails if
        // HomeActivity started nothing.
        while (true) top = shadowOf(home).nextStartedActivity ?: break
        return top!!
    }

    companion object {
        /**
         * The grid box's four corners lie 0.01 on each side of its center, 13.75, 100.5.
         * exact_point lists the same center with longitude first.
         */
        const val VISIT = """{"point_of_interest_name":"Corner shop","point_of_interest_id":"p1","response_id":"r1",
            "grid_box":{"_id":"g1","name":"Box 1","polygon":{"center":{"lat":13.75,"lng":100.5},
            "coordinates":[{"lat":13.74,"lng":100.49},{"lat":13.74,"lng":100.51},{"lat":13.76,"lng":100.51},{"lat":13.76,"lng":100.49}]}},
            "exact_point":{"coordinates":[100.5,13.75]}}"""
    }
}
