/*
 * Checks where a cold start of the home activity lands. On a default device, navigation reaches
 * the login destination and shows the login label. With the Play services package removed, it
 * stays on the splash destination with a dialog showing. Both tests build the activity through
 * start() and read the nav host's current destination id.
 */
package com.talvonix.talvonix

import androidx.navigation.fragment.NavHostFragment
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    private fun start(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(3000)
        return activity
    }

    private fun HomeActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun freshStartReachesLogin() {
        val activity = start()
        assertEquals(R.id.login, activity.destination())
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.login)))
    }

    @Test
    fun withoutPlayServicesTheSplashStopsAtItsDialog() {
        // Removed before the activity is built, so the splash's checks see a device without Play
        // services.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).removePackage("com.google.android.gms")
        val activity = start()
        assertEquals(R.id.splashFragment, activity.destination())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
