/*
 * Drives the app's location tracking through a working day against the test backend. Each test
 * logs in and starts the day through the survey list model, fires the app's alarms by receiver
 * name through alarmFor, and feeds GPS readings through the shadow location manager. One test
 * follows a reading from the tick alarm to the upload job and the backend's survey_tracks table,
 * with an offline send that schedules nothing and a second upload that sends nothing new. The
 * other checks that the date-change alarm ends the day and that tracking sets no further alarms.
 */
package com.talvonix.talvonix.tracking

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.receivers.DateChangeReceiver
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.schedule.ScheduleTest.Companion.alarmFor
import com.talvonix.talvonix.services.SendUserTrackService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TrackingTest : AppTest() {

    /**
     * Getters, so every use reads the application and location manager of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val locations get() = app.getSystemService(LocationManager::class.java)

    @Before
    fun gps() {
        // JUnit runs AppTest's device() before this method; fine and background location are
        // granted here so the app's tracking may read the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun aTickOfTheWorkingDayStoresTheLocationAndTheUploadSendsIt() {
        startDay()
        // The first tick; once a location arrives, the test waits for the upload alarm for
        // UserTrackingReceiver to be set.
        alarmFor(AlarmReceiver::class.java.name)!!.send()
        idle()
        shadowOf(locations).simulateLocation(fix(13.7563, 100.5018))
        assertTrue(idleUntil { alarmFor(UserTrackingReceiver::class.java.name) != null })

        // Offline, the upload waits for its next alarm.
        val network = app.getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        // A null active network is how the shadow reports being offline; the earlier Wi-Fi info
        // stays in online so it can be put back.
        shadowOf(network).setActiveNetworkInfo(null)
        alarmFor(UserTrackingReceiver::class.java.name)!!.send()
        idle()
        // Pending jobs are matched by service class name: the offline send must leave no
        // SendUserTrackService job.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs
            .none { it.service.className == SendUserTrackService::class.java.name })

        shadowOf(network).setActiveNetworkInfo(online)
        alarmFor(UserTrackingReceiver::class.java.name)!!.send()
        idle()
        // Robolectric keeps scheduled jobs without running them, so runJob runs the upload
        // directly; afterwards the backend holds exactly one track.
        runJob(SendUserTrackService::class.java)
        assertEquals(1, backend.table("survey_tracks").size())
        val sent = backend.table("survey_tracks")[0].asJsonObject
        assertEquals("s1", sent["survey_id"].asString)
        // The sent track carries the survey id given to startDay and the stored latitude, compared
        // within 1e-6.
        assertEquals(13.7563, sent["location"].asJsonArray[0].asJsonObject["lat"].asDouble, 1e-6)
        // A sent track is not sent again.
        runJob(SendUserTrackService::class.java)
        // Still one row after a second run, so the first upload must have marked its tracks as
        // sent.
        assertEquals(1, backend.table("survey_tracks").size())
    }

    @Test
    fun aWorkingDayLeftRunningEndsAtMidnightAndItsTrackingStops() {
        startDay()
        alarmFor(DateChangeReceiver::class.java.name)!!.send()
        idle()
        // The date-change alarm closes the started day and cancels the tick alarm.
        assertFalse(isAnySurveyDayStarted())
        assertNull(alarmFor(AlarmReceiver::class.java.name))

        // A tick that was already on its way stores nothing and sets no next tick.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        idle()
        shadowOf(locations).simulateLocation(fix(13.7563, 100.5018))
        idle()
        assertNull(alarmFor(AlarmReceiver::class.java.name))
        assertNull(alarmFor(UserTrackingReceiver::class.java.name))
    }

    /** Ana logs in and confirms the start of her day on Shop Census, as the survey list does. */
    private fun startDay() {
        login("ana@example.com", "ana12345")
        // The start-day activity is given the survey id "s1", its name and "30"; that id is what
        // the upload test later finds in survey_tracks.
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        time = System.currentTimeMillis()
    }
}
