package com.talvonix.talvonix.testing

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.JobIntentService
import com.talvonix.stub.StubBackend
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.services.LocationTrackService
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the app's tests: the stand-in backend runs on this machine (the app's BASE_URL setting
 * points at it, see the pom), a device with Play services, and helpers to let the main looper and
 * the background work run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun device() {
        backend.reset()
        PlayServicesDevice.install()
        // A device keeps automatic date and time zone on unless the user turns them off.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Android starts and connects the app's services; Robolectric is handed the started service.
        val app = RuntimeEnvironment.getApplication()
        val locationService = Robolectric.buildService(LocationTrackService::class.java).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationTrackService::class.java), locationService.onBind(null))
    }

    /**
     * Each test is a fresh install, but Robolectric keeps static state between tests: the database
     * singleton goes with the test, so the next test's application opens its own database.
     */
    @After
    fun uninstall() {
        TalvoNixDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Starts the app and logs in through the login screen, as a person does; returns the intent of
     * the screen that login opens (the enumerator dashboard or the supervisor's team list).
     */
    fun login(identifier: String, password: String): Intent? {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(3000)
        home.findViewById<EditText>(R.id.et_email).setText(identifier)
        home.findViewById<EditText>(R.id.et_password).setText(password)
        home.findViewById<View>(R.id.btnLogin).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Runs one of the app's JobIntentServices the way the system does once its work is enqueued
     * (Robolectric keeps enqueued jobs without running them): the service is created and handed
     * the work's intent.
     */
    fun runJob(service: Class<out JobIntentService>, intent: Intent = Intent()) {
        val job = Robolectric.buildService(service).create().get()
        val work = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
        // The system hands the work to a background thread, where the app may use its database.
        var failure: Throwable? = null
        val worker = Thread {
            try { work.invoke(job, intent) } catch (e: java.lang.reflect.InvocationTargetException) { failure = e.targetException }
        }
        worker.start()
        idleUntil(60000) { !worker.isAlive }
        failure?.let { throw it }
        idle()
    }

    /** Runs the main looper for [millis] of clock time, a little at a time, so background work lands. */
    fun idle(millis: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 100).toInt()) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        looper.idle()
    }

    /**
     * Runs the main looper as [idle] does until [done] holds or [timeoutMs] of real time pass (a
     * loaded machine answers slower); returns whether it holds.
     */
    fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return true
    }

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(Integer.getInteger("talvonix.stub.port", 18765))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }

        /** The texts a person sees on [root]: text views, and the hints of empty fields. */
        fun texts(root: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is EditText && v.text.isNullOrEmpty()) v.hint?.let { out.add(it.toString()) }
                else if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }
}
