package com.talvonix.talvonix.testing

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.JobIntentService
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.stub.StubBackend
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.services.AudioRecordService
import com.talvonix.talvonix.services.LocationTrackService
import com.talvonix.talvonix.utils.AppUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ServiceController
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
        val app = RuntimeEnvironment.getApplication()
        val resolver = app.contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // On Wi-Fi (Robolectric's default network is a 2G mobile one, which the app treats as slow).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Android starts and connects the app's services; Robolectric is handed the started service.
        val locationService = Robolectric.buildService(LocationTrackService::class.java).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationTrackService::class.java), locationService.onBind(null))
    }

    /**
     * Each test is a fresh start, but the JVM keeps statics for the next: the app's database, a
     * pending click, the job queues JobIntentService keeps on this test's JobScheduler, and the
     * uncaught-exception handler the crash library installs.
     */
    @After
    fun forgetStatics() {
        TalvoNixDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AppUtil.isClicked = false
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Starts the app and logs in through the login screen, as a person does; returns the intent of
     * the screen that login opens (the enumerator dashboard or the supervisor's team list), or null
     * when login is refused with a message or an alert.
     */
    fun login(identifier: String, password: String): Intent? {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.et_email) != null }
        home.findViewById<EditText>(R.id.et_email).setText(identifier)
        home.findViewById<EditText>(R.id.et_password).setText(password)
        val dialogBefore = ShadowDialog.getLatestDialog()
        val toastsBefore = ShadowToast.shownToastCount()
        home.findViewById<View>(R.id.btnLogin).performClick()
        idleUntil {
            val alert = ShadowDialog.getLatestDialog() as? SweetAlertDialog
            shadowOf(home).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toastsBefore ||
                alert != null && alert !== dialogBefore && alert.isShowing && alert.alerType != SweetAlertDialog.PROGRESS_TYPE
        }
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Runs one of the app's JobIntentServices the way the system does once its work is enqueued
     * (Robolectric keeps enqueued jobs without running them): the service is created and handed
     * the work's intent on a background thread (Room refuses the main one) while the main looper
     * runs; meanwhile the system lists the service among the app's running ones.
     */
    fun runJob(service: Class<out JobIntentService>, intent: Intent = Intent()) {
        val app = RuntimeEnvironment.getApplication()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        activityManager.setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, service) }))
        val job = Robolectric.buildService(service).create().get()
        var failure: Throwable? = null
        val worker = Thread {
            try {
                JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                    .apply { isAccessible = true }.invoke(job, intent)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                failure = e.targetException
            }
        }
        worker.start()
        while (worker.isAlive) idle(100)
        activityManager.setServices(emptyList())
        failure?.let { throw it }
        idle()
    }

    /** Lets the conductor bind its audio recording service as Android does; returns the service's controller. */
    fun bindAudioService(): ServiceController<AudioRecordService> {
        val app = RuntimeEnvironment.getApplication()
        val audio = Robolectric.buildService(AudioRecordService::class.java).create()
        val intent = Intent(app, AudioRecordService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, audio.get().onBind(null))
        return audio
    }

    /** Waits for the app to enqueue work for [service], and returns the intents of that work. */
    fun enqueued(service: Class<out JobIntentService>): List<Intent> {
        val work = ArrayList<Intent>()
        idleUntil { work.addAll(EnqueuedWork.take(service)); work.isNotEmpty() }
        return work
    }

    /** Runs the main looper for [millis] of clock time, a little at a time, so background work lands. */
    fun idle(millis: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 100).toInt()) {
            looper.idleFor(Duration.ofMillis(100))
            settle()
        }
        looper.idle()
    }

    /** Waits, up to two seconds of real time, while the app's background threads are at work (a busy machine is slow). */
    private fun settle() {
        val end = System.currentTimeMillis() + 2000
        do Thread.sleep(20) while (busy() && System.currentTimeMillis() < end)
    }

    /** Whether a thread is at work besides this one, the JVM's, the backend's listener and the test runner's. */
    private fun busy() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && t !== Thread.currentThread() && t.threadGroup?.name != "system" &&
            t.name != "HTTP-Dispatcher" && !t.name.startsWith("surefire")
    }

    /** Runs the main looper until [done] holds or [millis] of real time pass (a busy machine is slow). */
    fun idleUntil(millis: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) idle(200)
        return done()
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
