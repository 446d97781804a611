/*
 * Checks the app's mock-location guard. With location and the GPS provider on, the home screen is
 * set up, a location flagged as mock is fed through the shadow location manager, and a dialog must
 * show whose only visible text begins "Fake GPS detected". Tapping the dialog's check button must
 * show its progress view at once, and the dialog must then close within idleUntil's default wait.
 */
package com.talvonix.talvonix.tracking

import android.location.Location
import android.location.LocationManager
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FakeGpsTest : AppTest() {

    /**
     * A getter, so each access asks the current test's application for its location manager rather
     * than keeping one from an earlier test.
     */
    private val locations get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    @Test
    fun aMockLocationShowsTheFakeGpsDialogUntilItIsGone() {
        // Both switches are set before the home screen is built, so the screen starts on a device
        // with location and GPS already on.
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        // Only isMock differs from a normal reading, so the dialog that follows is due to the mock
        // flag; idle() gives the app's listener time to react.
        shadowOf(locations).simulateLocation(fix(mock = true))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val check = dialog.findViewById<View>(R.id.btnGps)
        // single() fails if the dialog shows any other visible text or hint, so this message must
        // be the only one.
        assertTrue(texts(dialog.window!!.decorView).single().startsWith("Fake GPS detected"))

        // The person turns the mock location off and asks for a new check: five seconds without a
        // mock fix close the dialog.
        check.performClick()
        // Checked right after the click with no idle in between, so the progress view must turn
        // visible within the click itself.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.pgGps).visibility)
        assertTrue(idleUntil { !dialog.isShowing })
    }

    /**
     * Accuracy of 5 and the current time go with every reading; only the mock flag comes from the
     * argument.
     */
    private fun fix(mock: Boolean) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 13.7563
        longitude = 100.5018
        accuracy = 5f
        time = System.currentTimeMillis()
        isMock = mock
    }
}
