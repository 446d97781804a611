package com.talvonix.talvonix.auth

import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.SecurePreferencesHelper
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.supervisor.TeamListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    @Test
    fun enumeratorReachesTheDashboard() {
        val next = login("ana@example.com", "ana12345")
        assertEquals(EnumeratorDashBoardActivity::class.java.name, next?.component?.className)
        // The session is kept as the app reads it: the token, the role and the user.
        assertTrue(!SecurePreferencesHelper.getLongStringValue("user_id").isNullOrEmpty())
        assertEquals("ENUMERATOR", AppPreferences.getString("loggedInRole", ""))
        assertEquals("u1", AppPreferences.getString("loggedInUserId", ""))
    }

    @Test
    fun supervisorReachesTheTeamList() {
        val next = login("+66800000009", "sara12345")
        assertEquals(TeamListActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun refusedLoginsStayOnLogin() {
        // A wrong password: the server refuses and its message is shown; no session is kept.
        assertNull(login("ana@example.com", "wrong-password"))
        val alert = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(alert.toString(), alert.contains("Invalid identifier or password"))
        assertTrue(SecurePreferencesHelper.getLongStringValue("user_id").isNullOrEmpty())
        // Refused without a session, the 401 forces no log-out.
        assertFalse(AppUtil.isForceLogoutRequired())
        // An empty field: its message, and no request.
        assertNull(login("ana@example.com", "  "))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.enter_password_error), ShadowToast.getTextOfLatestToast())
    }
}
