/*
 * Throws an uncaught exception and checks that the crash library sends it to the app's crash
 * screen, and that its restart button goes back to the home screen. The config shadows the
 * library's process kill with CrashProcessShadow. It also instruments the library's package so
 * that shadow is used. started() reads the intents the app has recorded as launched.
 */
package com.talvonix.talvonix.crash

import android.content.Intent
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.CustomCrashActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(shadows = [CrashProcessShadow::class], instrumentedPackages = ["cat.ereza.customactivityoncrash"])
class CrashScreenTest : AppTest() {

    @Test
    fun anUncaughtCrashShowsTheCrashScreenWhichRestartsTheApp() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        // Drains the intents from opening the home screen, so the last intent read after the crash
        // is the crash screen's.
        started()
        // join waits until the thread has died, so its uncaught exception has reached the
        // installed handler before the looper idles.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        idle()
        val crash = started().last()
        assertEquals(CustomCrashActivity::class.java.name, crash.component?.className)

        val screen = Robolectric.buildActivity(CustomCrashActivity::class.java, crash).setup().get()
        assertTrue(texts(screen.window.decorView).joinToString(), texts(screen.window.decorView).contains("Something went wrong"))
        screen.findViewById<View>(R.id.btnRestart).performClick()
        idle()
        assertEquals(HomeActivity::class.java.name, started().last().component?.className)
    }

    /** The activities started since the last call. */
    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null, which nextStartedActivity gives once no
        // recorded intent is left.
        return generateSequence { app.nextStartedActivity }.toList()
    }
}
