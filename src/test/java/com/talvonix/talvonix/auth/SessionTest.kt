/*
 * Covers how a session ends or renews against the backend: logging out from the profile screen, a
 * session the backend no longer knows, refresh of an expired token, and a required app version
 * that holds the app on the update screen. Helpers build the profile API through AppModule as the
 * app does, read the stored token and ask the backend directly what status a token gets. Others
 * press a button on the latest SweetAlert dialog and follow a screen's start into a fresh
 * HomeActivity to read its destination.
 */
package com.talvonix.talvonix.auth

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.di.AppModule
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.SurveyBasic
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.SecurePreferencesHelper
import com.talvonix.talvonix.view.activities.ForceUpdateActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import com.talvonix.talvonix.view.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL

class SessionTest : AppTest() {

    /** The app's own API stack (AccessTokenInterceptor included), as App builds it. */
    private fun profileApi() = AppModule.provideProfileApi(AppModule.provideRetrofit(AppModule.provideOkhttpClient()))

    /**
     * An empty string when no token is stored, so tests can compare it with "" after log-out.
     */
    private fun token() = SecurePreferencesHelper.getLongStringValue("user_id") ?: ""

    /** The status the backend answers for [token] on the profile route. */
    private fun backendStatusFor(token: String): Int =
        (URL("http://127.0.0.1:${backend.port()}/api/v1/enumerators/me").openConnection() as HttpURLConnection).run {
            // A raw connection skips the app's OkHttp client, so the status reflects only the
            // backend's view of this exact token.
            setRequestProperty("Authorization", "JWT $token")
            responseCode.also { disconnect() }
        }

    /** Waits for the app's alert that offers [button] and presses it. */
    private fun press(button: Int) {
        // Only a showing SweetAlertDialog ends the wait; any other latest dialog does not.
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /** Opens the screen [activity] started, and returns its navigation destination. */
    private fun openedScreen(activity: Activity): Int? {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // Robolectric only records the start, so the intent is built into a new HomeActivity here.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        idleUntil { home.findViewById<View>(R.id.et_email) != null }
        return (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id
    }

    @Test
    fun logOutEndsTheSessionAndShowsLogin() {
        login("ana@example.com", "ana12345")
        val session = token()
        // Two of Ana's sent responses: an edit of r1 is not sent yet, r2 is sent in full.
        val db = App.instance.talvoNixDB.openHelper.writableDatabase
        // Both rows get the same answer values and differ only in the pending flag, so that flag
        // alone decides which answers survive log-out.
        for ((id, pending) in listOf("r1" to true, "r2" to false)) {
            // The DAO insert runs on its own joined thread because Room rejects queries on the
            // main thread unless allowed; the raw execSQL below goes through the open helper
            // directly.
            Thread { App.instance.talvoNixDB.MySurveyDAO().insert(MySurvey(_id = id, cancellation_reason = null, enumeratorId = "u1",
                survey = SurveyBasic("s1", "Shop Census"), location = null, stats = null, isUpdatePending = pending)) }.apply { start(); join() }
            db.execSQL("INSERT INTO my_survey_answer (mySurveySubmissionId, question_id, repeatable_id, text_answer) VALUES (?, 'q2', 'Q2', 'Kim')", arrayOf(id))
        }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        idleUntil { profile.findViewById<View>(R.id.layoutLogout) != null }
        profile.findViewById<View>(R.id.layoutLogout).performClick()
        press(R.id.confirm_button)

        assertEquals(R.id.login, openedScreen(profile))
        assertEquals("", token())
        // The backend now refuses the old token, so log-out ended the session there too.
        assertEquals(401, backendStatusFor(session))
        // The unsent edit keeps its answers for the next login; the sent response's go.
        fun answered() = db.query("SELECT mySurveySubmissionId FROM my_survey_answer").use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        // Polled, since the removal may finish after the login screen shows.
        idleUntil { answered() == listOf("r1") }
        assertEquals(listOf("r1"), answered())
    }

    @Test
    fun aRefusedSessionForcesLogOut() {
        login("ana@example.com", "ana12345")
        backend.reset() // the server no longer knows the session
        // The failing call with the refused session comes before the profile screen is built; that
        // screen then shows the alert whose confirm button is pressed.
        assertTrue(runCatching { runBlocking { profileApi().getProfileObject() } }.isFailure)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        press(R.id.confirm_button)

        assertEquals(R.id.login, openedScreen(profile))
        assertEquals("", token())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        login("ana@example.com", "ana12345")
        val expired = token()
        backend.expireTokens()
        // This succeeds with the expired token stored, so the call was refreshed and retried, and
        // the stored token has changed.
        assertEquals("u1", runBlocking { profileApi().getProfileObject() }.enumerator._id)
        assertNotEquals(expired, token())
        // The backend tells an expired token (402) apart from an unknown one (401), as the log-out
        // test sees.
        assertEquals(402, backendStatusFor(expired))
        assertEquals(200, backendStatusFor(token()))
    }

    @Test
    fun aBackendThatRequiresAnUpdateHoldsTheAppOnTheUpdateScreen() {
        backend.setMinAppVersion(98)
        login("ana@example.com", "ana12345")
        // The app starts again: it opens the update screen, which stays while the backend says so.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(ForceUpdateActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // Cleared so that only what the update screen starts is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        // Back must neither finish the update screen nor start anything while an update is
        // required.
        update.onBackPressed()
        idle(3000)
        assertTrue(!update.isFinishing && shadowOf(update).peekNextStartedActivity() == null)

        // Once v2/app/version no longer asks for an update, the screen lets the user on.
        backend.setMinAppVersion(0)
        // A new update screen asks the backend again; with no minimum, it finishes and starts
        // HomeActivity.
        val again = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        idleUntil { again.isFinishing && shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }
}
