/*
 * Runs the forgotten-password flow from the home activity: the phone form, then the code screen
 * with the code the backend last sent, then the new password entered twice. Each step waits for
 * the next screen's view before touching it. The test ends by logging in with the new password and
 * expecting the enumerator dashboard.
 */
package com.talvonix.talvonix.auth

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ResetPasswordTest : AppTest() {

    @Test
    fun theServersCodeSetsANewPasswordThatLogsIn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.btnForgetPass) != null }
        home.findViewById<View>(R.id.btnForgetPass).performClick()
        idleUntil { home.findViewById<View>(R.id.btnChangePassword) != null }
        home.findViewById<CountryCodePicker>(R.id.ccp).setCountryForPhoneCode(66)
        home.findViewById<EditText>(R.id.etPhone).setText("800000001")
        home.findViewById<View>(R.id.btnChangePassword).performClick()
        idleUntil { home.findViewById<View>(R.id.otp_view) != null }

        // The code the server sent by SMS, then the new password twice.
        (home.findViewById<ViewGroup>(R.id.otp_view).getChildAt(0) as EditText).setText(backend.lastOtp())
        home.findViewById<EditText>(R.id.etPassword).setText("fresh2024")
        home.findViewById<EditText>(R.id.etConfirmPassword).setText("fresh2024")
        home.findViewById<View>(R.id.btnVerify).performClick()
        // Waits on the backend's first stored user rather than on the screen, so the login below
        // runs only after the new password has been saved.
        idleUntil { backend.table("users")[0].asJsonObject["password"].asString == "fresh2024" }

        assertEquals(EnumeratorDashBoardActivity::class.java.name,
            login("ana@example.com", "fresh2024")?.component?.className)
    }
}
