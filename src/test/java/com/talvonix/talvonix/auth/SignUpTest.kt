/*
 * Registers a new user from the home activity's sign-up link. It fills the whole form, picks a
 * language in its search dialog, adds a company code, submits, and types the code the Firebase
 * phone auth provider last sent. It then expects the enumerator dashboard and checks the user row
 * the backend stored. That check covers the phone, password, languages and latitude, and that the
 * row's id is the stored logged-in user id.
 */
package com.talvonix.talvonix.auth

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.startup.InitializationProvider
import com.google.firebase.auth.PhoneAuthProvider
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SignUpTest : AppTest() {

    @Test
    fun theSmsCodeRegistersTheUserWhoIsThenLoggedIn() {
        // The device lets the app read its position, as the sign-up screen asks.
        val app = RuntimeEnvironment.getApplication()
        // Permissions and the GPS fix are set before the activity exists; the latitude asserted at
        // the end comes from this fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 13.7563; longitude = 100.5018; accuracy = 5f; time = System.currentTimeMillis()
        })

        // Android starts the app's content providers with its process; the startup one sets up
        // WorkManager, which looks up the address.
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.tvSignUp) != null }
        home.findViewById<View>(R.id.tvSignUp).performClick()
        idleUntil { home.findViewById<View>(R.id.btnRegister) != null }
        // Sets a field's text by id, with no key events.
        fun type(id: Int, text: String) = home.findViewById<EditText>(id).setText(text)
        type(R.id.etFirstName, "Dao")
        type(R.id.etLastName, "Rain")
        type(R.id.etEmail, "dao@example.com")
        home.findViewById<CountryCodePicker>(R.id.ccp).setCountryForPhoneCode(66)
        type(R.id.etPhone, "812345678")
        type(R.id.etPassword, "dao12345")
        type(R.id.etConfirmPassword, "dao12345")
        home.findViewById<View>(R.id.rb_female).performClick()
        type(R.id.autoComEducation, "12 Years")
        // Languages are picked in their dialog.
        home.findViewById<View>(R.id.etLanguage).performClick()
        // Lets the language dialog show, so that it is the latest dialog read next.
        idle()
        val languages = ShadowDialog.getLatestDialog()
        // Filtering first leaves the wanted language as row 0 of the list, the row clicked below.
        languages.findViewById<EditText>(R.id.searchBox).setText("Thai")
        idle()
        shadowOf(languages.findViewById<ListView>(R.id.list)).performItemClick(0)
        languages.findViewById<View>(R.id.close).performClick()
        home.findViewById<View>(R.id.cb_company).performClick()
        type(R.id.etCompanyCode, "JOIN2024")
        home.findViewById<View>(R.id.btnRegister).performClick()
        idleUntil { home.findViewById<View>(R.id.otp_view) != null }

        // The code of the SMS Firebase sent.
        (home.findViewById<ViewGroup>(R.id.otp_view).getChildAt(0) as EditText).setText(PhoneAuthProvider.lastSentCode())
        home.findViewById<View>(R.id.btnVerify).performClick()
        // The dashboard start is awaited before the backend's table is read.
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }

        assertEquals(EnumeratorDashBoardActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        // single fails the test if no row, or more than one, has this email.
        val user = backend.table("users").map { it.asJsonObject }.single { it["email"]?.asString == "dao@example.com" }
        // The country code picked above is prefixed with a plus to the typed digits.
        assertEquals("+66812345678", user["contact_number"].asString)
        assertEquals("dao12345", user["password"].asString)
        // Languages are stored as a JSON array holding the one picked entry.
        assertEquals("[\"Thai\"]", user["languages"].toString())
        assertEquals("13.7563", user["location"].asJsonObject["latitude"].asString)
        assertEquals(user["_id"].asString, com.talvonix.talvonix.utils.AppPreferences.getString("loggedInUserId", ""))
    }
}
