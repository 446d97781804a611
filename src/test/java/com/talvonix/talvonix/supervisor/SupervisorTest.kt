/*
 * Robolectric tests of the supervisor's screens, logged in as Sara, whose id the backend records
 * show as u3. Each test seeds or edits the fake backend's tables, drives the screens as a person
 * would, and checks the views or what reached the backend. Robolectric records a started activity
 * rather than launching it, so each helper builds the next screen from the intent the previous one
 * started. teamList logs in; enumeratorList, dashboardOf, submissionsOf, surveysOf and revisitList
 * open later screens from rows or menus. Many actions need a started day, and most steps end with
 * confirm() on a SweetAlertDialog; asynchronous results are awaited with idleUntil or row.
 */
package com.talvonix.talvonix.supervisor

import android.Manifest.permission
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvonix.talvonix.R
import com.talvonix.talvonix.receivers.SupervisorAlarmReceiver
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.schedule.ScheduleTest.Companion.alarmFor
import com.talvonix.talvonix.services.SendEditingSurvey
import com.talvonix.talvonix.services.SendUserTrackService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.getAnySurveyDayStartedForSup
import com.talvonix.talvonix.view.activities.HomeActivity
import com.talvonix.talvonix.view.activities.ReadyForRevisitActivity
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.view.activities.WebViewActivity
import com.talvonix.talvonix.view.activities.supervisor.EnumeratorListActivity
import com.talvonix.talvonix.view.activities.supervisor.RatingActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorLocationsActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorPoiActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorSurveysActivity
import com.talvonix.talvonix.view.activities.supervisor.TeamListActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.activities.uploadmanager.UploadManagerActivity
import com.talvonix.talvonix.view.fragments.BaseMapFragement
import com.talvonix.talvonix.view.fragments.supervisor.SupervisorPoiMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/** The supervisor's screens: teams, enumerators, activities, acting as an enumerator, ratings, surveys, the day. */
class SupervisorTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantPermissions() {
        // Granting these up front keeps permission requests from interrupting the screens and
        // location tracking.
        shadowOf(app).grantPermissions(
            permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION,
            permission.ACTIVITY_RECOGNITION, permission.READ_PHONE_STATE, permission.POST_NOTIFICATIONS,
            permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO, permission.WRITE_EXTERNAL_STORAGE)
        val locations = app.getSystemService(LocationManager::class.java)
        // The tracking test simulates a GPS fix, which needs location and the GPS provider turned
        // on.
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun teamListShowsTheBackendsTeamsAndATeamsEnumerators() {
        val teams = teamList()
        val rows = texts(teams.findViewById(R.id.rv_surveys))
        // A team row shows the team name and a "Survey: ..." line per survey.
        assertTrue(rows.containsAll(listOf("Bangkok North", "Survey: Shop Census", "Survey: Street Audit")))
        val enumerators = enumeratorList(teams)
        assertEquals("Bangkok North", enumerators.supportActionBar!!.title)
        val rv = enumerators.findViewById<RecyclerView>(R.id.rv_surveys)
        // Enumerators sit at adapter positions 1 and 2; other tests rely on row 1 being Ana and
        // row 2 Ben.
        assertEquals(listOf("Ana Field", "Ben Walker"), listOf(1, 2).map { row(rv, it).findViewById<TextView>(R.id.tv_title).text.toString() })
        // The seed's company is on the Thai tenant, which offers no accompany or spot check.
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.tvAccompany).visibility)
    }

    @Test
    fun loggingOutFromTheTeamListEndsTheSessionAndOpensTheLoginScreen() {
        val teams = teamList()
        // Offline, the session stays.
        val network = shadowOf(teams.getSystemService(ConnectivityManager::class.java))
        // The connected network is kept so it can be restored once the offline case is checked.
        val online = teams.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A null active network means offline.
        network.setActiveNetworkInfo(null)
        shadowOf(teams).clickMenuItem(R.id.idmenu_logout)
        assertTrue(idleUntil { dialogShows(teams.getString(R.string.are_you_sure_logout)) })
        confirm()
        // Offline, a confirmed logout only asks for a connection, and the user stays logged in.
        assertTrue(dialogShows(teams.getString(R.string.please_connect_with_internet)))
        assertTrue(CurrentUserRole.isLoggedIn())

        network.setActiveNetworkInfo(online)
        // The earlier dialogs may still show the same question, so only dialogs shown after this
        // count are searched.
        val shown = ShadowDialog.getShownDialogs().size
        shadowOf(teams).clickMenuItem(R.id.idmenu_logout)
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().drop(shown).any { it.isShowing && teams.getString(R.string.are_you_sure_logout) in texts(it.window!!.decorView) } })
        confirm()
        assertTrue(idleUntil { shadowOf(teams).peekNextStartedActivity() != null })
        // nextStartedActivity takes the recorded intent off the queue, unlike the peek used in the
        // wait.
        assertEquals(HomeActivity::class.java.name, shadowOf(teams).nextStartedActivity.component?.className)
        assertFalse(CurrentUserRole.isLoggedIn())
        assertTrue(teams.isFinishing)
    }

    @Test
    fun anAccompanyActivityIsLoggedWithItsPlaceWhenItEnds() {
        // With the company's tenant changed from the seeded one, the accompany action is shown,
        // unlike in the team list test.
        backend.table("companies")[0].asJsonObject.addProperty("tenant", "")
        val enumerators = enumeratorList(teamList())
        val rv = enumerators.findViewById<RecyclerView>(R.id.rv_surveys)
        // A function rather than a value, so each call reads the row currently bound at position
        // 1.
        fun accompany() = row(rv, 1).findViewById<TextView>(R.id.tvAccompany)

        // Before the day starts, an activity cannot.
        accompany().performClick()
        idle()
        assertTrue(dialogShows(enumerators.getString(R.string.please_start_day_to_continue)))
        ShadowDialog.getLatestDialog().dismiss()
        // The options menu is created asynchronously; until then menu is null.
        idleUntil { enumerators.menu != null }
        // The day control is the start_survey item's action view; its text switches between
        // starting and ending the day.
        val day = enumerators.menu!!.findItem(R.id.start_survey).actionView as TextView
        day.performClick()
        confirm()
        assertEquals("End day", day.text.toString())

        accompany().performClick()
        // confirm answers the confirmation; the place name dialog follows.
        confirm()
        val place = ShadowDialog.getLatestDialog() as AlertDialog
        val name = findEdit(place.window!!.decorView)!!
        place.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An empty name is refused with an error on the field, and the dialog stays.
        assertEquals(enumerators.getString(R.string.empty_field_error), name.error)
        name.setText("Somchai Grocery")
        place.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("End accompany", accompany().text.toString())
        // While Ana's accompany runs, Ben's row hides the action.
        assertEquals(View.GONE, row(rv, 2).findViewById<View>(R.id.tvAccompany).visibility)

        // While it runs, the day cannot end and no other enumerator opens.
        day.performClick()
        idle()
        assertTrue(dialogShows(enumerators.getString(R.string.end_this_activity_to_continue, "accompany")))
        ShadowDialog.getLatestDialog().dismiss()
        row(rv, 2).performClick()
        idle()
        assertEquals(enumerators.getString(R.string.end_activity_to_continue), ShadowToast.getTextOfLatestToast())
        // No activity was started, so the queue is empty.
        assertEquals(null, shadowOf(enumerators).nextStartedActivity)
        // Nothing is logged until the activity ends.
        assertEquals(0, backend.table("supervisor_logs").size())

        accompany().performClick()
        confirm()
        assertTrue(idleUntil { backend.table("supervisor_logs").size() > 0 })
        val log = backend.table("supervisor_logs").single().asJsonObject
        assertEquals(listOf("ACCOMPANY", "u3", "u1", "Somchai Grocery", "s1"),
            listOf("activityType", "supervisorId", "enumeratorId", "poiName", "surveyId").map { log[it].asString })
        // The timestamps are compared as strings.
        assertTrue(log["endedAt"].asString > log["startedAt"].asString)
        // A further confirmation follows before the row returns to its start state.
        confirm()
        assertEquals("Start accompany", accompany().text.toString())
    }

    @Test
    fun actingAsAnEnumeratorListsThatEnumeratorsResponses() {
        // Two responses by different enumerators. Acting as row 1, Ana, only hers should appear.
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery")
        addResponse("rb", "u2", "Ben Walker", "Corner Cafe")
        val list = submissionsOf(dashboardOf(teamList(), 1))
        assertTrue(idleUntil { "POI: Somchai Grocery" in texts(list.completedSurveyFragment.requireView()) })
        // An extra idle, so a late row for Ben would be visible before its absence is checked.
        idle()
        val shown = texts(list.completedSurveyFragment.requireView())
        assertTrue("Enumerator: Ana Field" in shown)
        assertFalse("POI: Corner Cafe" in shown)
    }

    @Test
    fun aBackCheckOfAResponseIsLoggedWhenItsSummaryCloses() {
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery")
        val summary = openAnasSummary()
        idle()
        // Closing the summary is what writes the back check; the controller lets the test drive
        // its lifecycle.
        summary.pause().stop().destroy()
        assertTrue(idleUntil { backend.table("supervisor_logs").size() > 0 })
        val log = backend.table("supervisor_logs").single().asJsonObject
        assertEquals(listOf("BACKCHECK", "u1", "ra", "s1"), listOf("activityType", "enumeratorId", "responseId", "surveyId").map { log[it].asString })
    }

    @Test
    fun aSentFeedbackFormMarksTheResponseAsGivenFeedback() {
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery")
        val list = submissionsOf(dashboardOf(teamList(), 1))
        val rv = list.completedSurveyFragment.requireView().findViewById<RecyclerView>(R.id.rv_surveys)
        // row needs the adapter filled first.
        assertTrue(idleUntil { list.completedSurveyFragment.adapter.filteredItems.isNotEmpty() })
        // Before any feedback, the response shows no feedback marker.
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.btnFeedBack).visibility)
        row(rv, 1).findViewById<View>(R.id.feedback).performClick()
        // The form is opened for a result; its URL ends with the survey, response and supervisor
        // ids s1, ra and u3.
        val form = shadowOf(list).nextStartedActivityForResult.intent
        assertTrue(form.getStringExtra(WebViewActivity.URL)!!.endsWith("v1/supervisor/supervisor-feedback-form/survey/s1/response/ra/supervisor/u3"))

        // The sent form's page calls the app back through its JavaScript interface.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, form).setup().get()
        (shadowOf(web.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebViewActivity.MyJavaCallback).onSubmitted()
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
        // The result is handed back to the list by hand, as Android would do after the form
        // closes.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(View.VISIBLE, row(rv, 1).findViewById<View>(R.id.btnFeedBack).visibility)
    }

    @Test
    fun aSupervisorsEditOfAnAnswerReachesTheBackendsResponse() {
        editShopName("Somchai Mini Mart")
        // SendEditingSurvey sends the stored edit, so the backend's response then holds the new
        // answer.
        runJob(SendEditingSurvey::class.java)
        assertEquals("Somchai Mini Mart", shopName())
    }

    @Test
    fun anEditTheBackendRefusesStaysStoredAndIsSentOnTheNextRun() {
        editShopName("Somchai Mini Mart")
        // stored is the table's own object, so adding it back restores the response with its old
        // answer.
        val stored = response("ra")
        backend.table("responses").remove(stored)
        // With the response gone, this send fails and the edit stays stored in the app.
        runJob(SendEditingSurvey::class.java)
        backend.table("responses").add(stored)
        // The backend still has the old name after the refused send.
        assertEquals("Somchai Grocery", shopName())
        runJob(SendEditingSurvey::class.java)
        assertEquals("Somchai Mini Mart", shopName())
    }

    @Test
    fun approvingAndRejectingResponsesChangesTheirStatusOnTheBackend() {
        // Gives the third seeded user the APPROVE and REJECT permissions.
        backend.table("users")[2].asJsonObject.add("additional_permissions", JsonArray().apply { add("APPROVE"); add("REJECT") })
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery", "ReadyForRevisit")
        addResponse("rb", "u2", "Ben Walker", "Corner Cafe", "ReadyForRevisit")
        val revisit = revisitList()
        // Rows are looked up by response id because approving removes rows and shifts positions.
        fun rowOf(id: String) = revisitRow(revisit, id)

        // Without a started day, no verdict is given.
        rowOf("ra").findViewById<View>(R.id.ivApprove).performClick()
        idle()
        // As in the accompany test, a verdict without a started day only asks for the day to be
        // started.
        assertTrue(dialogShows(revisit.getString(R.string.please_start_day_to_continue)))
        ShadowDialog.getLatestDialog().dismiss()
        idleUntil { revisit.menu != null }
        (revisit.menu!!.findItem(R.id.start_survey).actionView as TextView).performClick()
        confirm()

        rowOf("ra").findViewById<View>(R.id.ivApprove).performClick()
        confirm()
        assertTrue(idleUntil { status("ra") == "APPROVED" })
        // The approved response leaves the list, leaving only rb.
        assertTrue(idleUntil { listed(revisit) == listOf("rb") })
        rowOf("rb").findViewById<View>(R.id.ivReject).performClick()
        confirm()
        assertTrue(idleUntil { status("rb") == "REJECTED" })
        // Rejecting rb leaves ra's status as it was.
        assertEquals("APPROVED", status("ra"))
    }

    @Test
    fun assigningAResponseToItsEnumeratorSetsItsFlagOnTheBackend() {
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery", "ReadyForRevisit")
        addResponse("rb", "u2", "Ben Walker", "Corner Cafe", "ReadyForRevisit")
        val revisit = revisitList()
        val screen = revisit.fragment.requireView()
        // Switches the list into assignment, with a checkbox per row.
        screen.findViewById<View>(R.id.btnAssignToEnumerator).performClick()
        idle()
        screen.findViewById<View>(R.id.btnDone).performClick()
        // Done with nothing ticked only shows a toast.
        assertEquals(revisit.getString(R.string.selec_item), ShadowToast.getTextOfLatestToast())
        revisitRow(revisit, "ra").findViewById<View>(R.id.cbAssign).performClick()
        screen.findViewById<View>(R.id.btnDone).performClick()
        assertTrue(idleUntil { dialogShows("Ready status flag updated") })
        confirm()
        assertEquals("ASSIGNED_TO_ENUMERATOR", response("ra")["ready_status_flag"].asString)
        // Only the ticked response gets the flag; rb has no ready_status_flag field at all.
        assertEquals(null, response("rb")["ready_status_flag"])
        assertEquals(revisit.getString(R.string.already_assigned),
            revisitRow(revisit, "ra").findViewById<TextView>(R.id.supervisorAssignment).text.toString())
    }

    @Test
    fun aRatingIsStoredAndShownInTheReviews() {
        val dash = dashboardOf(teamList(), 1)
        val add = dash.findViewById<TextView>(R.id.tvRatingText)
        // The link reads add_review once the dashboard has loaded.
        assertTrue(idleUntil { add.text.toString() == dash.getString(R.string.add_review) })
        add.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        dialog.findViewById<View>(R.id.btnSubmitRating).performClick()
        // A rating without a review is refused with a toast.
        assertEquals(dash.getString(R.string.please_enter_reviews), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_review).setText("Careful and on time")
        dialog.findViewById<View>(R.id.btnSubmitRating).performClick()
        // The add link hides once the rating is stored.
        assertTrue(idleUntil { add.visibility == View.GONE })
        val stored = backend.table("ratings").single().asJsonObject
        assertEquals(listOf("u1", "s1", "Careful and on time"), listOf("enumeratorId", "surveyId", "comments").map { stored[it].asString })
        // One rating of 4 averages to 4.00, shown with two decimals.
        assertEquals("4.00", dash.findViewById<TextView>(R.id.tvAverageRating).text.toString())
        // view_ratings is formatted with the count, here "1".
        assertEquals(dash.getString(R.string.view_ratings, "1"), dash.findViewById<TextView>(R.id.tvReadAllReviews).text.toString())

        dash.findViewById<View>(R.id.tvReadAllReviews).performClick()
        // The reviews screen is built from the intent the dashboard started.
        val reviews = Robolectric.buildActivity(RatingActivity::class.java, shadowOf(dash).nextStartedActivity).setup().get()
        assertTrue(idleUntil { texts(reviews.window.decorView).containsAll(listOf("Sara Lead", "Careful and on time")) })
    }

    @Test
    fun surveysTheirGridBoxesAndTheirPoisAreListed() {
        val surveys = surveysOf(teamList())
        val rv = surveys.findViewById<RecyclerView>(R.id.rv_surveys)
        assertTrue(texts(rv).containsAll(listOf("Shop Census", "Street Audit")))
        // Row 1 is Shop Census; tapping it opens its grid boxes.
        row(rv, 1).performClick()
        idleUntil { shadowOf(surveys).peekNextStartedActivity() != null }
        val locations = Robolectric.buildActivity(SupervisorLocationsActivity::class.java, shadowOf(surveys).nextStartedActivity).setup().get()
        // The survey's three grid boxes are listed; "Main road" is not among them.
        assertTrue(idleUntil { texts(locations.window.decorView).containsAll(listOf("Soi 1 market", "Soi 3 corner", "Location 3")) })
        assertFalse("Main road" in texts(locations.window.decorView))

        // The pager's second page holds the map fragment.
        locations.viewPager.currentItem = 1
        val map = locations.supportFragmentManager.fragments.filterIsInstance<BaseMapFragement>().first()
        // map stays null until the map is ready; the wait's result is not asserted.
        idleUntil { map.map != null }
        idle()
        // The tap lands on Soi 1 market's box, whose name the following dialog shows.
        tap(map, LatLng(13.7525, 100.5025))
        idle()
        assertTrue(dialogShows("Soi 1 market"))
        confirm()
        // Confirming started the POI screen for that box; it is built from that intent.
        val pois = Robolectric.buildActivity(SupervisorPoiActivity::class.java, shadowOf(locations).nextStartedActivity).setup().get()
        assertEquals("Soi 1 market", pois.findViewById<Toolbar>(R.id.toolbar).title)
        val poiMap = pois.supportFragmentManager.fragments.filterIsInstance<SupervisorPoiMapFragment>().first()
        // The POIs load asynchronously.
        assertTrue(idleUntil { poiMap.supervisorPoiList.isNotEmpty() })
        assertEquals(setOf("Somchai Grocery", "Green Pharmacy"), poiMap.supervisorPoiList.map { it.itemName }.toSet())
    }

    @Test
    fun aStartedSupervisorDaySendsItsTracks() {
        val teams = teamList()
        startDay(teams)
        // The screen set the alarm on its own AlarmManager (Robolectric keeps one per context, Android one per
        // device); Android delivers it to the receiver in the application's context.
        app.sendBroadcast(shadowOf(teams.getSystemService(AlarmManager::class.java)).scheduledAlarms.mapNotNull { it.operation }
            .map { shadowOf(it).savedIntent }.first { it.component?.className == SupervisorAlarmReceiver::class.java.name })
        // Processes the broadcast; the work it starts leads to the UserTrackingReceiver alarm
        // awaited below.
        idle()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(13.7563, 100.5018))
        // That alarm is set on the application's AlarmManager, which the shared alarmFor reads.
        assertTrue(idleUntil { alarmFor(UserTrackingReceiver::class.java.name) != null })
        alarmFor(UserTrackingReceiver::class.java.name)!!.send()
        idle()
        // The job sends stored tracks to the backend's supervisor_tracks table.
        runJob(SendUserTrackService::class.java)
        val track = backend.table("supervisor_tracks").single().asJsonObject
        assertEquals("u3", track["userId"].asString)
        assertEquals(13.7563, track["lat"].asDouble, 1e-6)
        // The track's start_time equals the day start that getAnySurveyDayStartedForSup reports.
        assertEquals(getAnySurveyDayStartedForSup(), track["start_time"].asString)
        // A sent track is not sent again.
        runJob(SendUserTrackService::class.java)
        // The second run finds nothing new to send.
        assertEquals(1, backend.table("supervisor_tracks").size())
    }

    // ---- steps ----

    /**
     * Acting as Ana on a started day, opens the summary of her response "ra" (shop name "Somchai Grocery"),
     * edits the shop name in the conductor and confirms the update.
     */
    private fun editShopName(name: String) {
        // One text answer for question q2, the shop name shown in the summary.
        addResponse("ra", "u1", "Ana Field", "Somchai Grocery", answers = JsonArray().apply {
            add(JsonObject().apply { addProperty("question_id", "q2"); addProperty("repeatable_id", "Q2"); addProperty("text_answer", "Somchai Grocery") })
        })
        // get() takes the activity from the controller; the summary stays open.
        val summary = openAnasSummary().get()
        val rows = summary.findViewById<RecyclerView>(R.id.rvSummary)
        assertTrue(idleUntil { texts(rows).contains("Somchai Grocery") })
        // Scans every adapter position for the summary row of the shop name question.
        val q2 = (0 until rows.adapter!!.itemCount).map { row(rows, it) }.first { "What is the name of the shop?" in texts(it) }
        q2.findViewById<View>(R.id.editQuestion).performClick()
        assertTrue(idleUntil { shadowOf(summary).peekNextStartedActivity() != null })
        val conductor = Robolectric.buildActivity(ConductSurveyActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
        // conductSurveyFragment and its view appear asynchronously; the wait lasts until an
        // EditText exists.
        assertTrue(idleUntil { conductor.conductSurveyFragment?.view?.let { findEdit(it) } != null })
        findEdit(conductor.conductSurveyFragment!!.requireView())!!.setText(name)
        idle()
        // The conductor's buttons take one tap each half second.
        Thread.sleep(550)
        // Sends the edit; a confirmation follows.
        conductor.binding.btnUpdate.performClick()
        confirm()
    }

    private fun teamList(): TeamListActivity {
        // login returns the intent the login flow started; a supervisor lands on TeamListActivity.
        val intent = login("sara@example.com", "sara12345")!!
        assertEquals(TeamListActivity::class.java.name, intent.component?.className)
        val teams = Robolectric.buildActivity(TeamListActivity::class.java, intent).setup().get()
        // Waits for the team to load; the wait's result is not asserted here.
        idleUntil { texts(teams.findViewById(R.id.rv_surveys)).any { it.contains("Bangkok North") } }
        return teams
    }

    /** Starts the supervisor's day from the menu, as a person does. */
    private fun startDay(screen: TeamListActivity) {
        // menu is null until the options menu exists.
        idleUntil { screen.menu != null }
        (screen.menu!!.findItem(R.id.start_survey).actionView as TextView).performClick()
        confirm()
    }

    private fun enumeratorList(teams: TeamListActivity): EnumeratorListActivity {
        // Row 1 is the Bangkok North team.
        row(teams.findViewById(R.id.rv_surveys), 1).performClick()
        idle()
        val next = shadowOf(teams).nextStartedActivity
        assertEquals(EnumeratorListActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(EnumeratorListActivity::class.java, next).setup().get()
        // Waits for Ana's name, so callers can pick rows at once.
        idleUntil { texts(list.findViewById(R.id.rv_surveys)).any { it.contains("Ana") } }
        return list
    }

    private fun dashboardOf(teams: TeamListActivity, pos: Int): SupervisorDashBoardActivity {
        val enumerators = enumeratorList(teams)
        // pos is the enumerator's adapter position, 1 for Ana.
        row(enumerators.findViewById(R.id.rv_surveys), pos).performClick()
        idle()
        val next = shadowOf(enumerators).nextStartedActivity
        return Robolectric.buildActivity(SupervisorDashBoardActivity::class.java, next).setup().get()
    }

    /** The dashboard's Submissions tile: the enumerator's uploaded responses. */
    private fun submissionsOf(dash: SupervisorDashBoardActivity): UploadManagerActivity {
        // Position 2 of the dashboard grid is the Submissions tile.
        row(dash.findViewById(R.id.rvDashBoard), 2).performClick()
        idle()
        return Robolectric.buildActivity(UploadManagerActivity::class.java, shadowOf(dash).nextStartedActivity).setup().get()
    }

    private fun surveysOf(teams: TeamListActivity): SupervisorSurveysActivity {
        // The ic_offline_location menu item opens the survey list.
        shadowOf(teams).clickMenuItem(R.id.ic_offline_location)
        val surveys = Robolectric.buildActivity(SupervisorSurveysActivity::class.java, shadowOf(teams).nextStartedActivity).setup().get()
        idleUntil { "Shop Census" in texts(surveys.findViewById(R.id.rv_surveys)) }
        return surveys
    }

    /** The survey list's revisit submissions of Shop Census, once both seeded responses are listed. */
    private fun revisitList(): ReadyForRevisitActivity {
        val surveys = surveysOf(teamList())
        // The revisit link in row 1, the row for Shop Census.
        row(surveys.findViewById(R.id.rv_surveys), 1).findViewById<View>(R.id.tvRevisitSubmissions).performClick()
        idleUntil { shadowOf(surveys).peekNextStartedActivity() != null }
        val revisit = Robolectric.buildActivity(ReadyForRevisitActivity::class.java, shadowOf(surveys).nextStartedActivity).setup().get()
        // Both seeded revisit responses must be listed before the screen is used.
        assertTrue(idleUntil { listed(revisit).toSet() == setOf("ra", "rb") })
        return revisit
    }

    /**
     * Response ids, in the adapter's filtered order.
     */
    private fun listed(revisit: ReadyForRevisitActivity) = revisit.fragment.adapter.filteredItems.map { it._id }

    /**
     * Adapter positions are one past the list index: rb at index 1 sits at position 2. An id that
     * is not listed gives indexOf -1, which maps to position 0.
     */
    private fun revisitRow(revisit: ReadyForRevisitActivity, id: String) =
        row(revisit.fragment.requireView().findViewById(R.id.rv_surveys), 1 + listed(revisit).indexOf(id))

    // ---- gestures ----

    private fun dialogShows(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && text in texts(it.window!!.decorView) }

    private fun confirm() {
        // Idling first lets the dialog show; the cast fails if the latest dialog is not a
        // SweetAlertDialog.
        idle()
        (ShadowDialog.getLatestDialog() as SweetAlertDialog).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // Idling afterwards lets the confirmed action run.
        idle()
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        // A view holder exists only for bound positions, so the list scrolls there and waits.
        rv.scrollToPosition(pos)
        idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        // Throws if the position never got bound.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun findEdit(v: View): EditText? {
        if (v is EditText) return v
        // Depth-first; returns the first EditText found.
        if (v is ViewGroup) for (i in 0 until v.childCount) findEdit(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps the map where [point] shows (Web Mercator between the corners of the visible region). */
    private fun tap(fragment: BaseMapFragement, point: LatLng) {
        val view = fragment.requireView().findViewById<View>(R.id.mapView)
        // The visible region's corners give the longitude range and, through y, the Mercator
        // latitude range.
        val bounds = fragment.map!!.projection.visibleRegion.latLngBounds
        // Mercator y grows northward, so screen y is measured down from the north edge.
        fun y(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2))
        // Falls back to the display size when the view has no width or height yet.
        val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
        val height = if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels
        // Linear in longitude. With bounds 100.50 to 100.51, a width of 1000 and a point at
        // 100.5025, x = 0.25 * 1000 = 250.
        val x = ((point.longitude - bounds.southwest.longitude) / (bounds.northeast.longitude - bounds.southwest.longitude) * width).toFloat()
        val yy = ((y(bounds.northeast.latitude) - y(point.latitude)) / (y(bounds.northeast.latitude) - y(bounds.southwest.latitude)) * height).toFloat()
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, yy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, yy, 0))
    }

    // ---- data ----

    /** Sara starts her day, acts as Ana and opens the summary of her first submitted response. */
    private fun openAnasSummary(): ActivityController<SummaryResultActivity> {
        // Sara starts her day first; the summary is then reached by acting as Ana.
        val teams = teamList()
        startDay(teams)
        val list = submissionsOf(dashboardOf(teams, 1))
        val rv = list.completedSurveyFragment.requireView().findViewById<RecyclerView>(R.id.rv_surveys)
        assertTrue(idleUntil { list.completedSurveyFragment.adapter.filteredItems.isNotEmpty() })
        row(rv, 1).findViewById<View>(R.id.tvShowSummary).performClick()
        assertTrue(idleUntil { shadowOf(list).peekNextStartedActivity() != null })
        // Returns the controller so callers can drive the summary's lifecycle.
        return Robolectric.buildActivity(SummaryResultActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    private fun addResponse(id: String, enumeratorId: String, name: String, poi: String, readyStatus: String? = null, answers: JsonArray = JsonArray()) {
        backend.table("responses").add(JsonObject().apply {
            addProperty("_id", id)
            addProperty("enumeratorId", enumeratorId)
            // Every seeded response starts PENDING and belongs to survey s1.
            addProperty("status", "PENDING")
            addProperty("created_at", "2026-12-01T09:30:00.000Z")
            addProperty("conducted_at", "2026-12-01T09:00:00.000Z")
            add("enumerator", JsonObject().apply { addProperty("_id", enumeratorId); addProperty("name", name) })
            add("survey", JsonObject().apply { addProperty("_id", "s1"); addProperty("name", "Shop Census") })
            add("location", JsonObject().apply { add("point_of_interest", JsonObject().apply { addProperty("title", poi) }) })
            // ready_status is set only when given; the revisit tests pass ReadyForRevisit.
            readyStatus?.let { addProperty("ready_status", it) }
            add("answers", answers)
            add("flags", JsonArray())
        })
    }

    /**
     * Returns the table's own object, so it reflects what the app sent.
     */
    private fun response(id: String) = backend.table("responses").map { it.asJsonObject }.first { it["_id"].asString == id }

    private fun status(id: String) = response(id)["status"].asString

    /**
     * single fails unless exactly one answer is for q2.
     */
    private fun shopName() = response("ra")["answers"].asJsonArray.map { it.asJsonObject }.single { it["question_id"].asString == "q2" }["text_answer"].asString

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        // A 5 m accuracy, timed now.
        accuracy = 5f
        time = System.currentTimeMillis()
    }
}
