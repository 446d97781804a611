package com.talvonix.talvonix.tracking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.schedule.ScheduleTest.Companion.alarmFor
import com.talvonix.talvonix.services.SendUserTrackService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TrackingTest : AppTest() {

    private val locations get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    @Before
    fun gps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun aTickOfTheWorkingDayStoresTheLocationAndTheUploadSendsIt() {
        login("ana@example.com", "ana12345")
        // What the survey list does when Ana confirms the start of her day on Shop Census.
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
        val tick = alarmFor(AlarmReceiver::class.java.name)!!
        tick.send()
        idle()
        shadowOf(locations).simulateLocation(fix(13.7563, 100.5018))
        assertTrue(idleUntil { alarmFor(UserTrackingReceiver::class.java.name) != null })

        alarmFor(UserTrackingReceiver::class.java.name)!!.send()
        idle()
        runJob(SendUserTrackService::class.java)
        assertTrue(idleUntil { backend.table("survey_tracks").size() > 0 })
        val sent = backend.table("survey_tracks")[0].asJsonObject
        assertEquals("s1", sent["survey_id"].asString)
        assertEquals(13.7563, sent["location"].asJsonArray[0].asJsonObject["lat"].asDouble, 1e-6)
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        time = System.currentTimeMillis()
    }
}
