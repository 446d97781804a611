/*
 * Drives the profile screen end to end under Robolectric against the backend that AppTest exposes.
 * Each test logs the seeded user in, reaches the profile through a dashboard tile, works its
 * controls, then asserts on the backend's users table, toasts, dialogs or the intents the screen
 * starts. The helpers openProfile, open, tap and pick wrap the recurring steps, and each calls
 * idle() after acting so queued work and replies land before the next assertion. Robolectric
 * records started activities without launching them, so each next screen is built by hand from the
 * recorded intent, and camera or OTP results are handed back with receiveResult.
 */
package com.talvonix.talvonix.profile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.JsonObject
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.view.activities.ChangePhoneActivity
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import com.talvonix.talvonix.view.activities.ProfileActivity
import com.talvonix.talvonix.view.activities.WebViewActivity
import com.talvonix.talvonix.view.fragments.profile.EditEnumeratorProfile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {

    /**
     * A getter, not a stored value, so it resolves to the application of the test that is
     * currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Looks the user up on every call, so assertions read the record as the app's requests left
     * it. first throws if no row has that email. The object returned is edited directly in
     * profileShowsTheBackendsUser, and that test relies on the edit being seen by the backend.
     */
    private fun ben(): JsonObject =
        backend.table("users").map { it.asJsonObject }.first { it["email"].asString == "ben@example.com" }

    /** Logs Ben in, opens his dashboard and taps its Profile tile; returns the profile screen. */
    private fun openProfile(): ProfileActivity {
        // This device's user has already been through the dashboard's tutorial.
        AppPreferences.putString("tutorialPages", TutorialItems.ENUMERATOR_DASHBOARD.name)
        // login returns the intent that opens the dashboard. setup drives the activity through
        // create, start and resume before get returns it.
        val dashboard = Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java,
            login("ben@example.com", "ben12345")).setup().get()
        idle()
        val tiles = dashboard.findViewById<RecyclerView>(R.id.rvDashBoard)
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null and the !! would throw. Position 4 is
        // the fifth tile, the Profile tile.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        // After the profile screen is built, the loop pops every further start it recorded in
        // either queue. Later assertions then see only the starts that their own taps cause.
        return open(dashboard, ProfileActivity::class.java)
            .also { while (shadowOf(it).nextStartedActivity != null || shadowOf(it).nextStartedActivityForResult != null) Unit }
    }

    /** Starts the screen [from] has just asked for. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each recorded start
        // is consumed only once.
        val next = shadowOf(from).nextStartedActivity
        // Compares class names so a wrong screen fails with both names shown. A missing intent
        // fails here too, as null.
        assertEquals(type.name, next?.component?.className)
        // The new screen is idled with 2500 before it is returned, so work it schedules while
        // being created has run when the caller inspects it.
        return Robolectric.buildActivity(type, next).setup().get().also { idle(2500) }
    }

    private fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

    /** Taps a control a person can see. */
    private fun tap(view: View) {
        // isShown is false if the view or any ancestor is not visible. performClick alone would
        // ignore visibility, so this check stops tests from pressing controls a user could not
        // reach.
        assertTrue(view.isShown)
        view.performClick()
        idle()
    }

    /**
     * The text of the most recent toast in this test, or null if none was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The most recently shown dialog. Callers cast it to AlertDialog or SweetAlertDialog depending
     * on which kind the screen opened.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun profileShowsTheBackendsUser() {
        // The name is changed in the backend before login. The full name on screen can therefore
        // only come from the backend's current record.
        ben().addProperty("first_name", "Benedict")
        val profile = openProfile()
        val shown = texts(profile.window.decorView)
        // The assertion message prints every collected text, so a failure shows what was displayed
        // instead.
        assertTrue(shown.toString(), "Benedict Walker" in shown)
        // The avatar is fetched by POST with the user's token, and replaces the placeholder.
        val avatar = profile.findViewById<ImageView>(R.id.iv_image).drawable
        // createdFromResId tells a drawable inflated from the placeholder resource apart from a
        // BitmapDrawable decoded from the fetched image.
        assertTrue(avatar is BitmapDrawable && shadowOf(avatar).createdFromResId != R.drawable.ic_thumbnail_icon)
    }

    @Test
    fun editedNameAndCityAreSavedOnTheBackend() {
        val profile = openProfile()
        click(profile, R.id.layoutEditProfile)
        // open takes the edit screen's intent from the profile's queue of started activities and
        // builds the screen from it.
        val edit = open(profile, EditEnumeratorProfile::class.java)
        edit.findViewById<EditText>(R.id.etFname).setText("Benjamin")
        click(edit, R.id.layoutCity)
        // The city dialog was opened by tapping layoutCity. pick selects by exact row text.
        pick("Chiang Mai")
        // The save action is an options-menu item, not a view, so it is clicked through the
        // activity's shadow.
        shadowOf(edit).clickMenuItem(R.id.save_profile)
        // Waits for the save request to reach the backend. If the wait runs out, the assertions
        // below still report which field differs.
        idleUntil { ben()["first_name"].asString == "Benjamin" }
        assertEquals("Benjamin", ben()["first_name"].asString)
        assertEquals("Chiang Mai", ben()["location"].asJsonObject["city"].asString)
        // Only the city was picked, so the country is expected to keep the value Thailand.
        assertEquals("Thailand", ben()["location"].asJsonObject["country"].asString)
        // What was not edited is sent back as it was.
        assertEquals(listOf("male", "12", "Walker"), listOf("gender", "education_level", "last_name").map { ben()[it].asString })
        // Compared as JSON text, so both the order of the array and the type of each element
        // count.
        assertEquals("[\"English\",\"Thai\"]", ben()["languages"].toString())
    }

    @Test
    fun aNewAvatarIsUploaded() {
        // Granted before the screen opens, so any runtime permission check on the camera path
        // passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO)
        val profile = openProfile()
        click(profile, R.id.ivPickImage)
        // llCamera is the camera choice in the picker dialog that ivPickImage opened.
        tap(dialog().findViewById(R.id.llCamera))
        // The camera app writes its photo to the file the app hands it, then answers OK.
        val camera = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The app must pass an output Uri with the capture intent. The !! fails the test if it
        // leaves EXTRA_OUTPUT out.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The Uri has to come from the app's own provider authority, so the camera app can write
        // to a private file.
        assertEquals("com.talvonix.talvonix.provider", photo.authority)
        // Nothing runs a camera here, so the test writes the photo itself: a 640x480 bitmap filled
        // blue, saved as JPEG at quality 90 to the file AppUtil.createProfileFile returns.
        AppUtil.createProfileFile().outputStream().use {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result is RESULT_OK with an empty data intent, as a capture with EXTRA_OUTPUT
        // returns. The app has to read the image from the file it named.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The upload is detected by the image_updated_at key appearing on the user record.
        idleUntil { ben().has("image_updated_at") }
        assertTrue(ben().toString(), ben().has("image_updated_at"))
    }

    @Test
    fun changingThePasswordLetsOnlyTheNewOneLogIn() {
        val profile = openProfile()
        click(profile, R.id.layoutEditPass)
        // The password dialog is kept in a variable so its fields and button are still reachable
        // after other dialogs appear.
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.et_password).setText("newpass99")
        dialog.findViewById<EditText>(R.id.etConfirmPass).setText("newpass99")
        tap(dialog.findViewById(R.id.btn_send))
        // idleUntil returns whether its condition became true. The assertion therefore fails if no
        // success alert appears.
        assertTrue(idleUntil { (dialog() as? SweetAlertDialog)?.alerType == SweetAlertDialog.SUCCESS_TYPE })
        // Logged out, the old password no longer opens the app and the new one does.
        val updated = dialog()
        click(profile, R.id.layoutLogout)
        assertTrue(idleUntil { dialog() !== updated })
        // The confirm button's id comes from the SweetAlert library's resources, not from the
        // app's R.
        tap(dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button))
        // peek leaves the intent in the queue, so the next line can still consume it and check its
        // class.
        assertTrue(idleUntil { shadowOf(profile).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(profile).nextStartedActivity?.component?.className)
        // login yields null when the backend refuses the credentials. After the change, the old
        // password must be refused.
        assertNull(login("ben@example.com", "ben12345"))
        assertEquals(EnumeratorDashBoardActivity::class.java.name,
            login("ben@example.com", "newpass99")?.component?.className)
    }

    @Test
    fun changingThePhoneWithTheOtpUpdatesTheBackend() {
        val profile = openProfile()
        click(profile, R.id.layoutEditPhone)
        val dialog = dialog()
        // The number is entered without a country code. The stored value below, +66812345678,
        // shows the +66 prefix being added.
        dialog.findViewById<EditText>(R.id.etPhone).setText("812345678")
        tap(dialog.findViewById(R.id.btn_send))
        // The OTP screen is started for a result, so it is awaited in the for-result queue.
        // nextStartedActivity would not see it.
        idleUntil { shadowOf(profile).peekNextStartedActivityForResult() != null }
        val change = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ChangePhoneActivity::class.java.name, change.intent.component?.className)
        val phone = Robolectric.buildActivity(ChangePhoneActivity::class.java, change.intent).setup().get()
        idle()
        (phone.findViewById<ViewGroup>(R.id.otp_view).getChildAt(0) as EditText).setText(PhoneAuthProvider.lastSentCode())
        click(phone, R.id.btnVerify)
        idle()
        // A correct code finishes the OTP screen. Its result code and intent are then handed to
        // the profile by hand through receiveResult.
        assertTrue(phone.isFinishing)
        shadowOf(profile).receiveResult(change.intent, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)
        // Waits until the backend holds the new number with its prefix: 812345678 becomes
        // +66812345678.
        idleUntil { ben()["contact_number"].asString == "+66812345678" }
        assertEquals("+66812345678", ben()["contact_number"].asString)
    }

    @Test
    fun choosingThaiRestartsInThai() {
        val profile = openProfile()
        click(profile, R.id.layoutLanguage)
        val dialog = dialog()
        tap(dialog.findViewById<RadioButton>(R.id.rbThai))
        tap(dialog.findViewById(R.id.btn_save))
        val restart = shadowOf(profile).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, restart.component?.className)
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK. The masked value is nonzero only
        // when that bit is set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Robolectric does not start the restart, so the new ProfileActivity is built from the
        // recorded intent.
        val again = Robolectric.buildActivity(ProfileActivity::class.java, restart).setup().get()
        // locales[0] is the primary locale of the configuration the restarted screen was created
        // with.
        assertEquals("th", again.resources.configuration.locales[0].language)
        // A label from the Thai strings must appear among the texts on the restarted screen.
        assertTrue(texts(again.window.decorView).contains("เลือกภาษา"))
        // English again brings the English labels back.
        click(again, R.id.layoutLanguage)
        // The same dialog with the opposite choice: English is selected, then saved, which again
        // records a restart.
        dialog().let { tap(it.findViewById<RadioButton>(R.id.rbEnglish)); tap(it.findViewById(R.id.btn_save)) }
        val english = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertTrue(texts(english.window.decorView).contains("Select language"))
    }

    @Test
    fun privacyPageOpensInTheWebView() {
        val profile = openProfile()
        click(profile, R.id.layoutPrivacy)
        val page = open(profile, WebViewActivity::class.java)
        // lastLoadedUrl is the last URL the shadow WebView was given. It must equal the privacy
        // link string resource.
        assertEquals(page.getString(R.string.privacy_policy_link),
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun sharingDataHandsOnTheDatabaseAndPreferences() {
        // Read access to media is granted so the share path can run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val profile = openProfile()
        click(profile, R.id.layoutShare)
        (dialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        // The share dialog's first item, at position 0, was clicked above; idle lets the screen
        // build and start its send intent.
        idle()
        val share = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // EXTRA_STREAM holds the list of attached file Uris, and the !! fails the test if there
        // are none.
        val files = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // distinct collapses the attachments' authorities, so exactly one authority, the app's
        // provider, must be left.
        assertEquals(listOf("com.talvonix.talvonix.provider"), files.map { it.authority }.distinct())
        // Order matters: the database file comes first, then the default shared preferences file.
        // That file's name is the package name followed by _preferences.
        assertEquals(listOf("talvonix.db", "com.talvonix.talvonix_preferences.xml"), files.map { it.lastPathSegment })
    }

    @Test
    fun profileEditNeedsACityOfTheNewCountry() {
        val profile = openProfile()
        click(profile, R.id.layoutEditProfile)
        val edit = open(profile, EditEnumeratorProfile::class.java)
        // Another country from the database's list takes away the city of the old one.
        click(edit, R.id.layoutCountry)
        // Picking another country from the list leaves the city of the old country unmatched.
        pick("United Kingdom")
        shadowOf(edit).clickMenuItem(R.id.save_profile)
        idle()
        // Saving with no valid city is refused locally with this toast.
        assertEquals(edit.getString(R.string.missing_fields_error), toast())
        // No update reached the backend, so the original city is still stored.
        assertEquals("Bangkok", ben()["location"].asJsonObject["city"].asString)
        // Its own cities are offered, and one of them is saved with it.
        click(edit, R.id.layoutCity)
        // The city dialog now lists the cities of the newly chosen country.
        pick("London")
        shadowOf(edit).clickMenuItem(R.id.save_profile)
        idleUntil { ben()["location"].asJsonObject["city"].asString == "London" }
        // city and country are read in that order and compared as a pair.
        assertEquals(listOf("London", "United Kingdom"), listOf("city", "country").map { ben()["location"].asJsonObject[it].asString })
    }

    @Test
    fun passwordDialogRefusesEmptyOrDifferentPasswords() {
        val profile = openProfile()
        click(profile, R.id.layoutEditPass)
        val dialog = dialog()
        // Both password fields are still empty at this first send.
        tap(dialog.findViewById(R.id.btn_send))
        assertEquals(profile.getString(R.string.empty_field_error), toast())
        dialog.findViewById<EditText>(R.id.et_password).setText("newpass99")
        dialog.findViewById<EditText>(R.id.etConfirmPass).setText("newpass98")
        tap(dialog.findViewById(R.id.btn_send))
        // The two passwords, newpass99 and newpass98, differ only in their last character, and
        // that is enough to be refused.
        assertEquals(profile.getString(R.string.pass_error), toast())
        assertTrue(dialog.isShowing)
        // After both refusals the stored password is still the original one.
        assertEquals("ben12345", ben()["password"].asString)
    }

    @Test
    fun phoneChangeRefusesTheSameOrAUsedNumberAndAWrongCode() {
        val profile = openProfile()
        click(profile, R.id.layoutEditPhone)
        val dialog = dialog()
        val number = dialog.findViewById<EditText>(R.id.etPhone)
        // The dialog opens on the current number.
        tap(dialog.findViewById(R.id.btn_send))
        // Sending the number the dialog opened with is refused with a toast, before any lookup.
        assertEquals(profile.getString(R.string.enter_new_number), toast())
        // Ana's number is taken.
        number.setText("800000001")
        tap(dialog.findViewById(R.id.btn_send))
        // The taken-number check completes asynchronously, and its message lands on the input
        // layout's error, not in a toast.
        idleUntil { dialog.findViewById<TextInputLayout>(R.id.inputPhone).error != null }
        assertEquals(profile.getString(R.string.phone_already_use),
            dialog.findViewById<TextInputLayout>(R.id.inputPhone).error)
        // No OTP screen may be started for a taken number.
        assertNull(shadowOf(profile).nextStartedActivityForResult)
        // A free number gets its code, but another code does not verify it.
        number.setText("812345678")
        tap(dialog.findViewById(R.id.btn_send))
        idleUntil { shadowOf(profile).peekNextStartedActivityForResult() != null }
        val change = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ChangePhoneActivity::class.java.name, change.intent.component?.className)
        val phone = Robolectric.buildActivity(ChangePhoneActivity::class.java, change.intent).setup().get()
        idle()
        // Any code other than the one sent will do: 111111 if the sent code was 000000, otherwise
        // 000000.
        val wrong = if (PhoneAuthProvider.lastSentCode() == "000000") "111111" else "000000"
        ((phone.findViewById<ViewGroup>(R.id.otp_view)).getChildAt(0) as EditText).setText(wrong)
        click(phone, R.id.btnVerify)
        // A wrong code leaves the OTP screen open, and the backend keeps the earlier number.
        assertTrue(!phone.isFinishing)
        assertEquals("+66800000002", ben()["contact_number"].asString)
    }

    @Test
    fun sharingMediaExportsItToDownloads() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A file in the app's root directory gives the media export something to copy.
        File(AppUtil.getRootDirectory(), "photo1.jpg").writeBytes(byteArrayOf(1, 2, 3))
        // Must be installed before the screen opens, so that deletes the export makes through the
        // media store reach the wrapper.
        mediaStoreDeletesBySelection()
        val profile = openProfile()
        click(profile, R.id.layoutShare)
        (dialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        // The share dialog's second item, at position 1, was clicked above; idle lets the export
        // finish before its inserts are read.
        idle()
        // insertStatements records each insert made through the application's resolver, together
        // with the ContentValues it was given.
        val exported = shadowOf(app.contentResolver).insertStatements.map { it.contentValues }
        assertTrue(exported.toString(), exported.any {
            it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == "photo1.jpg" &&
                it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) == "Download/survey_auto" })
        // The export ends by showing this confirmation toast.
        assertEquals(profile.getString(R.string.export_msg), toast())
    }

    /**
     * Robolectric's media store takes a delete on a collection for one on an item and refuses it
     * when no item matches; Android's deletes the rows the selection matches, as this one does.
     */
    private fun mediaStoreDeletesBySelection() {
        // The media provider Robolectric already registered, found through the external files Uri.
        // The wrapper below forwards to it.
        val media = ShadowContentResolver.getProvider(MediaStore.Files.getContentUri("external"))
        // Registers a wrapper under the media store authority. Every call is forwarded unchanged
        // except delete.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = media.getType(uri)
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = media.query(uri, p, s, a, o)
            override fun insert(uri: Uri, values: ContentValues?) = media.insert(uri, values)
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = media.update(uri, v, s, a)
            override fun openFile(uri: Uri, mode: String) = media.openFile(uri, mode)
            // Queries the ids the selection matches, deletes each through its item Uri and returns
            // the sum of rows deleted. When no row matches, the list is empty and the result is 0.
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = media.query(uri, arrayOf(BaseColumns._ID), s, a, null)!!
                .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
                .sumOf { media.delete(ContentUris.withAppendedId(uri, it), null, null) }
        }.apply { attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY }) })
    }

    /** Picks [name] in the list dialog on screen. */
    private fun pick(name: String) {
        val list = dialog().findViewById<ListView>(R.id.list)
        // Finds the row whose text equals name exactly, and first throws if no row does. getView
        // is called without a recycled view, so each row is built anew.
        val at = (0 until list.adapter.count).first { (list.adapter.getView(it, null, list) as TextView).text == name }
        // performItemClick needs the row view, its position and an id. The id is passed as 0.
        list.performItemClick(list.adapter.getView(at, null, list), at, 0)
        idle()
    }
}
