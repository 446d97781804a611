/*
 * Drives the enumerator's screens as a person reaches them: login, dashboard, survey list, a
 * survey's dashboard and its tasks. Each test first puts data into the test backend's JSON tables,
 * then builds each screen from the intent the previous one recorded. Because loads are
 * asynchronous, every check is preceded by an idleUntil poll. Results are checked on screen, in
 * backend tables and in row counts of the local database. Before each test grantPermissions grants
 * the screens' permissions and marks their tutorials as seen, so the flows start past both.
 */
package com.talvonix.talvonix.dashboard

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.SurveyDashBoardActivity
import com.talvonix.talvonix.view.activities.SurveyListActivity
import com.talvonix.talvonix.view.activities.SurveyTaskActivity
import com.talvonix.talvonix.view.fragments.SurveyListNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The enumerator's dashboard, survey list, working day, survey dashboard and tasks. */
class DashboardTest : AppTest() {

    /**
     * Runs before every test; a test that needs a permission refused, as the notifications test
     * does, denies it again afterwards.
     */
    @Before
    fun grantPermissions() {
        // The enumerator allows what the screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION,
            permission.ACTIVITY_RECOGNITION, permission.READ_PHONE_STATE, permission.POST_NOTIFICATIONS,
            permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO, permission.WRITE_EXTERNAL_STORAGE)
        // The enumerator has already been through the tutorial of these screens.
        for (page in listOf(TutorialItems.ENUMERATOR_DASHBOARD, TutorialItems.SURVEY_LISTING, TutorialItems.SURVEY_DASHBOARD))
            updateTutorialState(page.name)
    }

    @Test
    fun dashboardShowsTheStatsTheBackendComputes() {
        // Seven responses for u2 give 2 approved, 1 rejected, 3 pending and 1 cancelled; revisit
        // stays 0 because no response has that status.
        for (status in listOf("APPROVED", "APPROVED", "REJECTED", "PENDING", "PENDING", "PENDING", "CANCELLED"))
            addResponse("u2", status)
        // A response by another enumerator: approved must stay 2, not 3, so u1's responses must be
        // left out of the logged-in enumerator's stats.
        addResponse("u1", "APPROVED")
        val dash = dashboard()
        val stats = dash.findViewById<RecyclerView>(R.id.rvDashBoardStats)
        // Each pair is flattened to label then count, in the order the stats list shows them, so
        // all view texts can be compared as one list.
        val expected = listOf(R.string.approved to "2", R.string.rejected to "1", R.string.qc_pending to "3",
            R.string.canceled to "1", R.string.revisit to "0").flatMap { listOf(dash.getString(it.first), it.second) }
        idleUntil { texts(stats) == expected }
        assertEquals(expected, texts(stats))
        // The Thai tenant's customer codes are stored for later lookups.
        idleUntil { count("customer_codes") == 2 }
        assertEquals(2, count("customer_codes"))
        // A lookup around the first code finds the codes within the distance in km (the two are about 300 m apart).
        val lat = Math.toRadians(13.7512)
        val lng = Math.toRadians(100.5013)
        // getCustomerCodeList takes the centre as sine and cosine of latitude and longitude in
        // radians, in the argument order used here, with the radius in km last.
        fun near(km: Double) = App.injectMySurveyViewModel().getCustomerCodeList(Math.sin(lat), Math.cos(lat), Math.cos(lng), Math.sin(lng), km)
            .blockingFirst().map { it.customerCode }.sorted()
        // At 0.1 km only the first code is within range, while at 1 km the second, about 300 m
        // away, is too; sorting makes the query's own order irrelevant.
        assertEquals(listOf("3A0001"), near(0.1))
        assertEquals(listOf("3A0001", "3A0002"), near(1.0))
    }

    @Test
    fun surveyListShowsTheAssignedSurveysPageByPage() {
        // Each extra is dated one day before the previous one (31 - i), so Extra survey 17 is the
        // oldest; with the seeded surveys there are 21, more than one page.
        for (i in 1..17) backend.table("surveys").add(survey("x$i", "Extra survey $i", "2023-12-${31 - i}"))
        val list = surveyList(dashboard())
        // Only the first three are checked; the seeded surveys are expected to sort ahead of all
        // the extras.
        assertEquals(listOf("Shop Census", "Street Audit", "Pilot Census"), names(list).take(3))
        // The server sends 15 a page; scrolling to the end of the first fetches the second.
        val surveys = fragment(list).surveyAdapter
        val rv = list.findViewById<RecyclerView>(R.id.rvSurveys)
        // Scrolling to the last loaded row inside the poll keeps the paging adapter loading. The
        // wait ends once 21 items exist and peek(20) is non-null, so position 20 is loaded and not
        // a placeholder.
        idleUntil { rv.scrollToPosition(rv.adapter!!.itemCount - 1); surveys.snapshot().size == 21 && surveys.peek(20) != null }
        assertEquals("Extra survey 17", surveys.peek(20)?.name)
        // The second page is stored locally too: 15 plus 6 gives 21 survey rows.
        assertEquals(21, count("survey"))
    }

    @Test
    fun startingAndEndingTheDayIsLoggedOnTheBackend() {
        val list = surveyList(dashboard())
        val rv = list.findViewById<RecyclerView>(R.id.rvSurveys)
        val last = surveys(list).last()
        // Starts the day on the last survey so the test can then see that survey move to the top.
        row(rv, surveys(list).size - 1).findViewById<View>(R.id.tvStartEndDay).performClick()
        // The log reaches the backend only after the confirmation dialog is accepted.
        confirm()
        idleUntil { backend.table("activity_logs").size() == 1 }
        val start = backend.table("activity_logs")[0].asJsonObject
        assertEquals(last._id, start.get("survey_id").asString)
        assertTrue(start.toString(), start.has("start_day"))
        // The survey of the running day is pinned first; no other survey offers to start a day.
        idleUntil { surveys(list).first()._id == last._id }
        assertEquals(last._id, surveys(list).first()._id)
        assertEquals(View.VISIBLE, row(rv, 0).findViewById<View>(R.id.btnEndDay).visibility)
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.tvStartEndDay).visibility)
        // Ending the day adds a second log for the same survey instead of changing the first, so
        // the end_day entry is at index 1.
        row(rv, 0).findViewById<View>(R.id.btnEndDay).performClick()
        confirm()
        idleUntil { backend.table("activity_logs").size() == 2 }
        val end = backend.table("activity_logs")[1].asJsonObject
        assertEquals(last._id, end.get("survey_id").asString)
        assertTrue(end.toString(), end.has("end_day"))
    }

    @Test
    fun openingASurveyStoresItsQuestionsAndShowsItsDashboard() {
        // The survey row is found by its shown name, so the test does not depend on its list
        // position.
        val surveyDash = surveyDashboard(surveyList(dashboard()), "Shop Census")
        assertEquals(19, count("Question"))
        val toolbar = surveyDash.findViewById<Toolbar>(R.id.toolbar_dashboard)
        idleUntil { toolbar.title == "Shop Census" }
        assertEquals("Shop Census", toolbar.title)
        // The question's image is downloaded for offline use.
        val image = File(AppUtil.getRootDirectory(), "q1_img.jpg")
        idleUntil { image.length() > 0 }
        assertTrue(image.length() > 0)
        val tiles = surveyDash.findViewById<RecyclerView>(R.id.rvDashBoard)
        // The dashboard has four tiles, but only three of their labels are checked.
        assertEquals(4, tiles.adapter!!.itemCount)
        assertTrue(texts(tiles).toString(), texts(tiles).containsAll(listOf("Locations", "Tasks", "Drafts")))
    }

    @Test
    fun aTaskMarkedDoneIsUpdatedOnTheBackend() {
        val surveyDash = surveyDashboard(surveyList(dashboard()), "Street Audit")
        // Tile 1 opens the tasks screen; Robolectric only records the start, so the recorded
        // intent is used to build the activity.
        row(surveyDash.findViewById(R.id.rvDashBoard), 1).performClick()
        idle()
        val next = shadowOf(surveyDash).nextStartedActivity
        assertEquals(SurveyTaskActivity::class.java.name, next.component?.className)
        val tasks = Robolectric.buildActivity(SurveyTaskActivity::class.java, next).setup().get()
        val rv = tasks.findViewById<RecyclerView>(R.id.rv_surveys)
        idleUntil { texts(rv).contains("Walk Main road") }
        tap(row(rv, 1).findViewById(R.id.checkbox)) // after the list's pull-to-refresh header
        confirm()
        // The backend task itself is polled, so the check covers the update request and not only
        // the checkbox state.
        idleUntil { task("tk3").get("status").asString == "completed" }
        assertEquals("completed", task("tk3").get("status").asString)
        assertTrue(row(rv, 1).findViewById<CheckBox>(R.id.checkbox).isChecked)
    }

    @Test
    fun pullToRefreshReplacesTheStoredSurveysWithTheServersList() {
        val list = surveyList(dashboard())
        // The server list loses the survey at index 2 and gains x1 after the list has loaded, so
        // only a refresh can show the change.
        backend.table("surveys").remove(2)
        backend.table("surveys").add(survey("x1", "New survey", "2023-12-01"))
        val swipe = fragment(list).binding.swipeLayout
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { names(list) == listOf("Shop Census", "Street Audit", "Shop Rules Check", "New survey") }
        assertEquals(listOf("Shop Census", "Street Audit", "Shop Rules Check", "New survey"), names(list))
        // Four local rows: the stored surveys are replaced by the server's list, so the removed
        // survey is gone locally as well.
        assertEquals(4, count("survey"))
    }

    @Test
    fun aSurveyNoLongerAssignedDoesNotOpen() {
        val list = surveyList(dashboard())
        // Taking u2 out of the first team's members removes the assignment on the server while the
        // list still shows the survey.
        backend.table("teams")[0].asJsonObject.getAsJsonArray("members").remove(JsonPrimitive("u2"))
        row(list.findViewById(R.id.rvSurveys), 0).performClick()
        val error = list.getString(R.string.downloadTryError)
        idleUntil { dialogShows(error) }
        assertTrue(dialogShows(error))
        // A refused survey starts no screen and stores none of its questions.
        assertEquals(null, shadowOf(list).nextStartedActivity)
        assertEquals(0, count("Question"))
    }

    @Test
    fun aSurveyOpenedFromANotificationIsFetchedAndCountsOnlyItsResponses() {
        // Two approved responses for s2 and one for the default s1; the survey dashboard must show
        // 2, counting only s2's.
        addResponse("u2", "APPROVED", "s2")
        addResponse("u2", "APPROVED", "s2")
        addResponse("u2", "APPROVED")
        login("ben@example.com", "ben12345")
        // The survey dashboard is opened directly with SURVEY_ID and no survey list first, so the
        // survey itself must be fetched; it ends up as the only local survey row.
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyDashBoardActivity::class.java)
            .putExtra(SurveyDashBoardActivity.SURVEY_ID, "s2")
        val surveyDash = Robolectric.buildActivity(SurveyDashBoardActivity::class.java, intent).setup().get()
        val toolbar = surveyDash.findViewById<Toolbar>(R.id.toolbar_dashboard)
        val stats = surveyDash.findViewById<RecyclerView>(R.id.rvDashBoardStats)
        idleUntil { toolbar.title == "Street Audit" && texts(stats).take(2) == listOf(surveyDash.getString(R.string.approved), "2") }
        assertEquals("Street Audit", toolbar.title)
        assertEquals(listOf(surveyDash.getString(R.string.approved), "2"), texts(stats).take(2))
        idleUntil { count("survey") == 1 }
        assertEquals(1, count("survey"))
    }

    @Test
    fun aDoneTaskGoesBackToPendingAndNeedsAConnection() {
        // The task starts as done on the backend, so tapping its checkbox restores it to pending.
        task("tk3").addProperty("status", "completed")
        login("ben@example.com", "ben12345")
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyTaskActivity::class.java)
            .putExtra(SurveyTaskActivity.SURVEY_ID, "s2")
        val tasks = Robolectric.buildActivity(SurveyTaskActivity::class.java, intent).setup().get()
        val rv = tasks.findViewById<RecyclerView>(R.id.rv_surveys)
        idleUntil { texts(rv).contains("Walk Main road") }
        tap(row(rv, 1).findViewById(R.id.checkbox))
        confirm()
        idleUntil { task("tk3").get("status").asString == "pending" }
        assertEquals("pending", task("tk3").get("status").asString)
        val restored = tasks.getString(R.string.task_restored_success)
        idleUntil { dialogShows(restored) }
        assertTrue(dialogShows(restored))
        // Offline, a tap only says so.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // With no active network the next tap must only show the toast, and the backend task stays
        // pending.
        shadowOf(tasks.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        idle()
        tap(row(rv, 1).findViewById(R.id.checkbox))
        idle()
        assertEquals(tasks.getString(R.string.internet_missing_msg), ShadowToast.getTextOfLatestToast())
        assertEquals("pending", task("tk3").get("status").asString)
    }

    @Test
    fun notificationsDeniedForGoodAreOfferedInTheAppsSettings() {
        // Denied before the dashboard opens, so the dashboard offers notifications in a snackbar
        // whose action is pressed next.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.POST_NOTIFICATIONS)
        val dash = dashboard()
        dash.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(listOf(permission.POST_NOTIFICATIONS), shadowOf(dash).lastRequestedPermission.requestedPermissions.toList())
        // Denied: without a rationale the system shows no request any more, so Allow leads to the settings.
        val again = Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java, dash.intent).setup().get()
        idle()
        again.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).nextStartedActivity.action)
    }

    // ---- the screens as a person reaches them ----

    private fun dashboard(): EnumeratorDashBoardActivity {
        // login returns the intent for the next screen; the !! fails at once if it returned null.
        val intent = login("ben@example.com", "ben12345")!!
        val dash = Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java, intent).setup().get()
        idle()
        return dash
    }

    private fun surveyList(dash: Activity): SurveyListActivity {
        // Tile 0 of the dashboard opens the survey list; the recorded start intent is built into
        // that activity.
        row(dash.findViewById(R.id.rvDashBoard), 0).performClick()
        idle()
        val next = shadowOf(dash).nextStartedActivity
        assertEquals(SurveyListActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(SurveyListActivity::class.java, next).setup().get()
        // Waits until at least three surveys are loaded, since the tests refer to the first three.
        idleUntil { surveys(list).size >= 3 }
        return list
    }

    private fun fragment(list: SurveyListActivity) =
        list.supportFragmentManager.fragments.first { it is SurveyListNewFragment } as SurveyListNewFragment

    /**
     * snapshot().items holds loaded items only, without placeholders, so sizes and indices count
     * loaded surveys only.
     */
    private fun surveys(list: SurveyListActivity): List<Survey> = fragment(list).surveyAdapter.snapshot().items

    private fun names(list: SurveyListActivity) = surveys(list).map { it.name }

    private fun surveyDashboard(list: SurveyListActivity, name: String): SurveyDashBoardActivity {
        // For a name that is not listed, indexOf gives -1, which matches no view holder.
        row(list.findViewById(R.id.rvSurveys), names(list).indexOf(name)).performClick()
        // peek leaves the intent queued, so the next line can still take it.
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        val next = shadowOf(list).nextStartedActivity
        assertEquals(SurveyDashBoardActivity::class.java.name, next.component?.className)
        val dash = Robolectric.buildActivity(SurveyDashBoardActivity::class.java, next).setup().get()
        idle()
        return dash
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        // Scrolling first lays out a row that is off screen; until then
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(pos)
        idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Touches the middle of [view] as a finger does: the touch enters at the top of its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later at the same point. Going through the root view
        // runs the touch handling of every parent, which performClick skips.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Answers yes in the confirmation dialog on screen. */
    private fun confirm() {
        idle()
        (ShadowDialog.getLatestDialog() as SweetAlertDialog).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        idle()
    }

    /**
     * isShowing leaves out dialogs that were shown earlier and have since been dismissed.
     */
    private fun dialogShows(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(text) }

    // ---- state ----

    private fun count(table: String): Int =
        App.instance.talvoNixDB.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Returns the backend's own object, not a copy, so addProperty on the result changes the
     * backend, as the task tests rely on.
     */
    private fun task(id: String): JsonObject =
        backend.table("tasks").map { it.asJsonObject }.first { it.get("_id").asString == id }

    private fun addResponse(enumeratorId: String, status: String, surveyId: String = "s1") {
        backend.table("responses").add(JsonObject().apply {
            // Ids follow the table size before the add (r0, r1, ...), so they stay distinct as
            // long as no response is removed.
            addProperty("_id", "r${backend.table("responses").size()}")
            addProperty("enumeratorId", enumeratorId)
            addProperty("status", status)
            add("survey", JsonObject().apply { addProperty("_id", surveyId) })
        })
    }

    private fun survey(id: String, name: String, createdAt: String): JsonObject =
        backend.table("surveys")[1].asJsonObject.deepCopy().apply {
            addProperty("_id", id)
            addProperty("name", name)
            addProperty("createdAt", "${createdAt}T00:00:00.000Z")
        }
}
