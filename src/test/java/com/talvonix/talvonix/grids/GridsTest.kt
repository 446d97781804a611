/*
 * Robolectric tests that drive the survey grids flow end to end against the test backend that
 * AppTest holds: the grid box list and map, completing grid boxes online and offline, a grid's POI
 * list and map, creating POIs by pin or from nearby ones, street tagging, and starting a POI's
 * survey. Each test first edits backend tables and sets a simulated GPS fix. It then opens screens
 * through chained helpers: openGrids calls gridsOf, and openPois and openCreatePoi follow each
 * started intent into the next screen. Screen state is read back as texts through rows, row and
 * dialogTexts, and backend state through backend.table. Every wait goes through await, so a state
 * that never comes fails the test instead of hanging it.
 */
package com.talvonix.talvonix.grids

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.CreatePOIActivity
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.fragments.pois.PinPOIonMapsFragment
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import org.robolectric.android.controller.ActivityController
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.fragments.pois.POIMapFragement
import com.talvonix.talvonix.view.fragments.grids.GridMapFragement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import com.talvonix.talvonix.services.GridSyncProgressService
import com.talvonix.talvonix.services.StreetTagPoiService
import com.talvonix.talvonix.services.SurveyStatusService
import android.app.job.JobScheduler
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.view.activities.SubmissionMapActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity

/**
 * The tall screen lets the RecyclerViews lay out all their rows as children, since rows, row and
 * nearby only read the children that are attached.
 */
@Config(qualifiers = "w411dp-h1400dp")
class GridsTest : AppTest() {

    /**
     * A getter, so the application is looked up on every use rather than once when the test object
     * is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's GPS reports this point. */
    private fun standAt(lat: Double, lng: Double) {
        // Each call replaces the fix the location shadow hands out; moving the enumerator mid-test
        // is just another call.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                // Stamped with the current wall-clock time and a 5 m accuracy, so the fix reads as
                // fresh and precise.
                latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            })
    }

    /**
     * Ben, logged in, opens the locations of his survey s1 as the survey dashboard hands them on:
     * the survey as the backend gives it is stored as the current one and the grids screen starts.
     * He has seen the tutorials of the grid and POI pages.
     */
    private fun openGrids(): SurveyGridsActivity {
        // Location permissions are granted before any screen starts, so the screens can read the
        // simulated fix without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        login("ben@example.com", "ben12345")
        updateTutorialState(TutorialItems.SURVEY_LOCATIONS.name)
        updateTutorialState(TutorialItems.POI_IN_LOCATION.name)
        return gridsOf("s1")
    }

    /** Opens the grids screen of survey [id] the same way. */
    private fun gridsOf(id: String): SurveyGridsActivity {
        // Filled by the success callback of the fetch; the failure callback does nothing, so a
        // failed fetch leaves it null and the await below fails the test.
        var survey: Survey? = null
        val surveys = App.injectSurveyListModel()
        surveys.getSurveyFromApiById(id, { survey = it.survey }, {})
        await { survey != null }
        // The survey is stored before the activity is built, because the grids screen reads the
        // stored current survey as it starts.
        surveys.saveSurveys(listOf(survey!!), false)
        saveSurveyDetails(survey!!)
        // setup() runs the activity through create, start and resume, so its list begins loading
        // at once.
        return Robolectric.buildActivity(SurveyGridsActivity::class.java).setup().get()
    }

    /** Lets the app run until [done] holds; fails when it does not come. */
    private fun await(done: () -> Boolean) = assertTrue("the app did not get there", idleUntil(done = done))

    /** The rows of a list as their texts. */
    private fun rows(activity: android.app.Activity): List<List<String>> {
        // Only attached children are read, which is why the tall screen qualifier matters;
        // children with no text at all are dropped.
        val rv = activity.findViewById<RecyclerView>(R.id.rv_surveys)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    private fun row(activity: android.app.Activity, title: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_surveys)
        // first() throws when no attached row shows the title, so callers await the row before
        // looking it up.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(title) }
    }

    /** Opens the POIs of grid box [title] from the grid list, as its start button does. */
    private fun openPois(grids: SurveyGridsActivity, title: String): ActivityController<GridPoisActivity> {
        // Waits for the row first, since the list fills asynchronously.
        await { rows(grids).any { it.contains(title) } }
        row(grids, title).findViewById<View>(R.id.iv_start_survey).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so a later call in the same
        // test sees only newer starts.
        val next = shadowOf(grids).nextStartedActivity
        assertEquals(GridPoisActivity::class.java.name, next.component!!.className)
        // Built from the started intent, so the POI screen gets the grid box extras the start
        // button put in it.
        return Robolectric.buildActivity(GridPoisActivity::class.java, next).setup()
    }

    /** Opens POI creation from the POI list's menu. */
    private fun openCreatePoi(pois: GridPoisActivity): CreatePOIActivity {
        await { rows(pois).isNotEmpty() }
        val menu = pois.findViewById<Toolbar>(R.id.toolbar).menu
        // The add item must be visible before it is triggered; performIdentifierAction would
        // otherwise act on a hidden item without complaint.
        assertTrue(menu.findItem(R.id.idmenu_add_poi).isVisible)
        menu.performIdentifierAction(R.id.idmenu_add_poi, 0)
        val next = shadowOf(pois).nextStartedActivity
        assertEquals(CreatePOIActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(CreatePOIActivity::class.java, next).setup().get()
    }

    /**
     * The create_poi menu item's action view is the text button the tests read and click; its
     * label moves from create_poi to next as the flow passes from nearby POIs to pinning.
     */
    private fun createPoiAction(create: CreatePOIActivity) =
        create.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.create_poi).actionView as TextView

    /**
     * Throws a NullPointerException when no dialog has been shown yet, so callers await a dialog
     * before reading it.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun response(grid: String, status: String) = JsonObject().apply {
        // The id is "r" followed by the table's current size, so responses appended one after
        // another get distinct ids, r3 then r4 when the table starts with three rows.
        addProperty("_id", "r" + backend.table("responses").size()); addProperty("grid_box_id", grid)
        addProperty("survey_id", "s1"); addProperty("status", status); addProperty("enumeratorId", "u2")
    }

    @Test
    fun gridListShowsTheBackendsGridBoxesNearestFirstWithTheirProgress() {
        backend.table("grids").get(1).asJsonObject.addProperty("progress_status", "COMPLETED_BY_FIELD")
        backend.table("responses").add(response("g1", "APPROVED"))
        standAt(13.7525, 100.5075) // the centre of g2
        val activity = openGrids()

        // Three rows alone is not enough; the distance text on row 1 appears only once the
        // location has been applied.
        await { rows(activity).size == 3 && rows(activity)[1].any { it.endsWith(" m away") } }
        val rows = rows(activity)
        // A row's title is the text right after the first one ending in a full stop, which skips
        // the row's leading number.
        assertEquals(listOf("Soi 3 corner", "Soi 1 market", "Location 3"), rows.map { it[it.indexOfFirst { t -> t.endsWith(".") } + 1] })
        // Standing at g2's centre puts g2 first, and it shows the status set on the second backend
        // grid above.
        assertTrue(rows[0].contains("Completed by field"))
        assertTrue(rows[1].contains("540.74 m away"))
        row(activity, "Soi 1 market").findViewById<View>(R.id.iv_show_survey_details).performClick()
        idle()
        // The one APPROVED response added for g1 counts as both submitted and approved in the
        // details dialog.
        assertTrue(dialogTexts().contains("Assigned: 10, Submitted: 1, Approved: 1"))
    }

    private fun setOnline(online: Boolean) {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A connected Wi-Fi network means online; a null active network means the app sees no
        // connection at all.
        connectivity.setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /**
     * Marks the first grid box of the list completed with a comment. The row keeps
     * its Complete button hidden, so the click is handed to the list's own row listener.
     */
    private fun completeFirstGrid(activity: SurveyGridsActivity, comment: String) {
        // The click goes to row position 0, which is this row only because callers stand at g1's
        // centre so the list puts it first.
        val button = row(activity, "Soi 1 market").findViewById<View>(R.id.btnComplete)
        activity.gridListFragment.surveyAdapter!!.listener.onItemClick(0, button)
        // Awaited by its comment field, because the latest dialog before this may be a different
        // one.
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_response) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_response).setText(comment)
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
    }

    /**
     * Throws when no backend grid has the id.
     */
    private fun grid(id: String) = (0 until backend.table("grids").size()).map { backend.table("grids")[it].asJsonObject }
        .first { it["_id"].asString == id }

    @Test
    fun completingAGridBoxIsSentToTheBackend() {
        // Standing at g1's centre makes g1 the nearest box, which completeFirstGrid relies on.
        standAt(13.7525, 100.5025) // the centre of g1, which the list puts first
        val activity = openGrids()
        await { rows(activity).size == 3 }
        completeFirstGrid(activity, "All shops visited")
        await { dialogTexts().contains(app.getString(R.string.grids_updated_success)) }
        // The backend row itself changes, so the request went out, not only the local state.
        assertEquals("COMPLETED_BY_ENUMERATOR", grid("g1")["progress_status"].asString)
        assertEquals("All shops visited", grid("g1")["comment"].asString)
        assertTrue(rows(activity)[0].contains("Completed by enumerator"))
    }

    @Test
    fun aGridBoxCompletedOfflineKeepsItsProgressOnRefreshAndIsSentByTheSyncJob() {
        standAt(13.7525, 100.5025)
        val activity = openGrids()
        await { rows(activity).size == 3 }
        setOnline(false)
        completeFirstGrid(activity, "Done offline")
        await { dialogTexts().contains(app.getString(R.string.completed_by_enum_locally)) }
        // Offline, the backend still has the old status; only the device holds the completion.
        assertEquals("NOT_STARTED", grid("g1")["progress_status"].asString)

        setOnline(true)
        // Refreshing from the backend must not overwrite the locally kept completion.
        activity.gridListFragment.updateSurveyGrids() // the list fetches the backend's grids again
        // A fixed idle of three seconds gives the refresh time to finish before the row is read.
        idle(3000)
        assertTrue(rows(activity)[0].contains("Completed by enumerator"))
        val other = gridsOf("s2") // loading another survey's grid list keeps s1's unsent progress
        await { rows(other).size == 1 }
        // The sync job is what finally sends the stored completion, with its comment.
        runJob(GridSyncProgressService::class.java)
        await { grid("g1")["progress_status"].asString == "COMPLETED_BY_ENUMERATOR" }
        assertEquals("Done offline", grid("g1")["comment"].asString)
    }

    @Test
    fun aGridsPoisAreListedAndShownOnTheMap() {
        standAt(13.7525, 100.5025)
        val pois = openPois(openGrids(), "Soi 1 market").get()
        await { rows(pois).size == 2 }
        assertEquals(setOf("Somchai Grocery", "Green Pharmacy"), rows(pois).map { it[it.indexOfFirst { t -> t.endsWith(".") } + 1] }.toSet())

        // Page 1 of the pager is the map; the adapter's fragment at index 1 is read directly.
        pois.viewPager.currentItem = 1
        val map = pois.adapter!!.getFragments()[1] as POIMapFragement
        // Waits until each cluster item has a rendered marker, since markers are drawn after the
        // items are added.
        await { map.clusterItems.size == 2 && map.clusterItems.all { map.markerClusterRender.getMarker(it) != null } }
        assertEquals(setOf("Somchai Grocery", "Green Pharmacy"), map.clusterItems.map { map.markerClusterRender.getMarker(it).title }.toSet())
    }

    @Test
    fun aNewPoiInsideTheGridBoxIsCreatedOnTheBackendAndListed() {
        standAt(13.7520, 100.5020) // inside g1
        val poisScreen = openPois(openGrids(), "Soi 1 market")
        val create = openCreatePoi(poisScreen.get())
        // The action reads create_poi while the nearby POI list is shown.
        await { createPoiAction(create).text == app.getString(R.string.create_poi) }
        createPoiAction(create).performClick() // past the nearby POIs, to pinning on the map
        await { createPoiAction(create).text == app.getString(R.string.next) }
        val pin = create.supportFragmentManager.findFragmentById(R.id.frag_container) as PinPOIonMapsFragment
        // The distance text only shows once a pin is placed, and the pin starts at the
        // enumerator's fix.
        await { pin.binding.tvPOIDistance.visibility == View.VISIBLE } // the pin stands where the enumerator does
        createPoiAction(create).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_survey_identifier) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_survey_identifier).setText("Noodle Stall")
        dialog.findViewById<EditText>(R.id.autoCategory).setText("Caf") // typed, not one of the listed categories
        dialog.findViewById<View>(R.id.btn_d_poi_add).performClick()
        idle()
        // A typed category that matches no listed one is refused with a toast.
        assertEquals(app.getString(R.string.pleaseSelectCategory), ShadowToast.getTextOfLatestToast())
        // The refusal keeps the dialog open and the screen running.
        assertTrue(dialog.isShowing && !create.isFinishing)
        // Nothing was sent to the backend for the refused attempt.
        assertTrue((0 until backend.table("pois").size()).none { backend.table("pois")[it].asJsonObject["title"].asString == "Noodle Stall" })
        dialog.findViewById<EditText>(R.id.autoCategory).setText("Cafe")
        dialog.findViewById<View>(R.id.btn_d_poi_add).performClick()
        // The POI screen finishes once the backend accepts the POI.
        await { create.isFinishing }

        val created = (0 until backend.table("pois").size()).map { backend.table("pois")[it].asJsonObject }
            .single { it["title"].asString == "Noodle Stall" }
        assertEquals("g1", created["gridBoxId"].asString)
        // The typed name Cafe is sent as the id of the matching backend category.
        assertEquals("catcafe", created["categories"].asJsonArray[0].asString)
        assertEquals(13.7520, created["pinpoint"].asJsonObject["latitude"].asDouble, 1e-6)
        // Running the POI list through pause, stop, restart, start and resume makes it load its
        // list again, which must now include the new POI.
        poisScreen.pause().stop().restart().start().resume()
        await { rows(poisScreen.get()).any { it.contains("Noodle Stall") } }
    }

    private fun nearby(create: CreatePOIActivity) = create.findViewById<RecyclerView>(R.id.rv_poi_nearby).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Same title rule as in the first test: the text after the first one ending in a full stop.
     */
    private fun title(row: View) = texts(row).let { it[it.indexOfFirst { t -> t.endsWith(".") } + 1] }

    /** A POI of survey s1 in the backend, as another enumerator created it. */
    private fun addPoi(title: String, grid: String, lat: Double, lng: Double) = backend.table("pois").add(JsonObject().apply {
        // The title doubles as the _id, so each added POI needs its own title.
        addProperty("_id", title); addProperty("title", title); addProperty("surveyId", "s1"); addProperty("gridBoxId", grid)
        add("pinpoint", JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng); addProperty("accuracy", 5.0) })
        addProperty("categoryId", "catshop"); add("categories", com.google.gson.JsonArray().apply { add("catshop") })
        addProperty("created_for", "SURVEY"); addProperty("_by", "u3"); addProperty("enumeratorId", "u3")
    })

    @Test
    fun nearbyPoisAreListedNearestFirst() {
        // The backend's four POIs plus this one make the five nearby rows awaited below.
        addPoi("Canal Stall", "g2", 13.7520, 100.5105) // about 920 m east
        standAt(13.7520, 100.5020) // inside g1
        val create = openCreatePoi(openPois(openGrids(), "Soi 1 market").get())
        await { nearby(create).size == 5 }
        // Order is by distance from the fix, with the added one farthest.
        assertEquals(listOf("Somchai Grocery", "Bus stop 12", "Green Pharmacy", "Corner Cafe", "Canal Stall"), nearby(create).map(::title))
    }

    /**
     * A nearby POI may be taken for the grid box when it lies in the box or within the tolerance
     * around it (about 500 m); one farther out is refused.
     */
    @Test
    fun aNearbyPoiIsTakenForTheGridBoxOnlyWithinItsTolerance() {
        addPoi("Canal Stall", "g2", 13.7520, 100.5105) // 0.0055° (about 600 m) east of g1
        standAt(13.7520, 100.5020)
        val create = openCreatePoi(openPois(openGrids(), "Soi 1 market").get())
        await { nearby(create).size == 5 }
        // A POI outside the tolerance opens the refusal dialog naming the grid box.
        nearby(create).single { title(it) == "Canal Stall" }.performClick()
        idle()
        assertTrue(dialogTexts().contains(app.getString(R.string.poi_not_inside, "Soi 1 market")))
        ShadowDialog.getLatestDialog().dismiss()

        // A POI in another box but within tolerance is accepted for this one.
        nearby(create).single { title(it) == "Corner Cafe" }.performClick() // in g2, about 230 m east of g1
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_survey_identifier) != null }
        val label = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_survey_identifier)
        assertEquals("Corner Cafe", label.text.toString())
        // The label comes from the taken POI and cannot be edited.
        assertTrue(!label.isEnabled)
    }

    /** Taps the map view at pixel (x, y). */
    private fun tap(map: View, x: Float, y: Float) {
        // A down and an up at the same point, 10 ms apart, reach the map as a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun aPinDroppedOutsideTheGridBoxIsRefused() {
        // This far out the map frames the whole box, so pixel positions can be picked relative to
        // the box.
        standAt(13.7440, 100.5025) // about 660 m south of g1, beyond its tolerance: the map shows the whole grid box
        val create = openCreatePoi(openPois(openGrids(), "Soi 1 market").get())
        await { createPoiAction(create).text == app.getString(R.string.create_poi) }
        createPoiAction(create).performClick()
        await { createPoiAction(create).text == app.getString(R.string.next) }
        val pin = create.supportFragmentManager.findFragmentById(R.id.frag_container) as PinPOIonMapsFragment
        val map = pin.binding.mapView
        // A fixed idle so the map has loaded and framed the box before it is tapped.
        idle(3000)
        // Three pixels from the top edge lies above the framed box.
        tap(map, map.width / 2f, 3f) // above the box
        assertEquals(app.getString(R.string.drop_marker_within_location), ShadowToast.getTextOfLatestToast())
        // A refused pin leaves no pin, so no distance shows.
        assertEquals(View.GONE, pin.binding.tvPOIDistance.visibility)
        createPoiAction(create).performClick() // the enumerator himself stands outside: he is asked first
        idle()
        assertTrue(dialogTexts().contains(app.getString(R.string.confirm_submission_with_location_issue)))
        // Confirming only passes the location warning; with no pin set the flow still stops on a
        // toast.
        ShadowDialog.getLatestDialog().findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        idle()
        assertEquals(app.getString(R.string.drop_pin_to_proceed), ShadowToast.getTextOfLatestToast())

        tap(map, map.width / 2f, map.height / 2f) // the middle of the box
        assertEquals(View.VISIBLE, pin.binding.tvPOIDistance.visibility)
        // Four rows, as at the start: no POI was created by any of these attempts.
        assertEquals(4, backend.table("pois").size())
    }

    @Test
    fun gridMapDrawsEachGridBoxInTheColourOfItsProgress() {
        // One PENDING response is enough for g1 to be drawn as started.
        backend.table("responses").add(response("g1", "PENDING"))
        // g3 gets five APPROVED responses and is expected in the completed colour; g2 has none and
        // keeps the plain fill.
        repeat(5) { backend.table("responses").add(response("g3", "APPROVED")) }
        standAt(13.7525, 100.5025)
        val activity = openGrids()
        activity.viewPager.currentItem = 1
        val map = activity.adapter!!.getFragments()[1] as GridMapFragement
        // Polygons are keyed by grid id and filled in asynchronously.
        await { map.mapGridPolygons.size == 3 }
        fun fill(grid: String) = map.mapGridPolygons[grid]!!.fillColor
        assertEquals(ContextCompat.getColor(app, R.color.grid_started_fill_color), fill("g1"))
        assertEquals(ContextCompat.getColor(app, R.color.grid_fill_color), fill("g2"))
        assertEquals(ContextCompat.getColor(app, R.color.grid_completed_fill_color), fill("g3"))
    }

    /**
     * A street tagged offline stays on the device under a local id; the send chain that the survey
     * status job starts creates it on the backend, once.
     */
    @Test
    fun aStreetTaggedOfflineIsCreatedOnTheBackendByTheSendChain() {
        // Street tagging is switched on in s1's configuration before the survey is fetched.
        backend.table("surveys")[0].asJsonObject["survey_configurations"].asJsonObject.addProperty("isStreetTaggingAllowed", true)
        standAt(13.7520, 100.5020) // inside g1
        val pois = openPois(openGrids(), "Soi 1 market").get()
        await { rows(pois).size == 2 }
        setOnline(false)
        pois.findViewById<View>(R.id.streetPoi).performClick()
        await { dialogTexts().contains(app.getString(R.string.success_msg)) }
        // Offline, the tag stays on the device, so the backend still holds its four POIs.
        assertEquals(4, backend.table("pois").size())

        setOnline(true)
        // Running the status job schedules the street tag send job, which is awaited as a pending
        // job.
        runJob(SurveyStatusService::class.java)
        val scheduler = app.getSystemService(JobScheduler::class.java)
        await { scheduler.allPendingJobs.any { it.service.className == StreetTagPoiService::class.java.name } }
        runJob(StreetTagPoiService::class.java)
        val tag = backend.table("pois").last().asJsonObject
        assertEquals(app.getString(R.string.tag_street_title), tag["title"].asString)
        assertEquals("g1", tag["gridBoxId"].asString)
        // The tag is sent with this fixed category id.
        assertEquals("5fc68d88bafadb224478edf0", tag["categoryId"].asString)
        assertEquals(13.7520, tag["pinpoint"].asJsonObject["latitude"].asDouble, 1e-6)
        // A second run sends nothing new, because the stored tag now carries the backend's id: the
        // count stays at five.
        runJob(StreetTagPoiService::class.java) // the device now holds it under the backend's id
        assertEquals(5, backend.table("pois").size())
    }

    /**
     * Starting a POI's survey beyond the survey's restricted distance (1000 m) is refused, and the
     * map of where the enumerator stands and where the POI is can be opened from the refusal.
     */
    @Test
    fun aPoiStartedBeyondTheRestrictedDistanceIsRefusedWithTheMapOfBothPoints() {
        standAt(13.7520, 100.5020)
        val pois = openPois(openGrids(), "Soi 1 market").get()
        await { rows(pois).size == 2 }
        // The day is started for s1 while the enumerator is still at the POI.
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
        standAt(13.7367, 100.5013) // 0.0145° (about 1.6 km) south of Somchai Grocery
        // Lets the moved fix reach the app before the start button is pressed.
        idle()
        row(pois, "Somchai Grocery").findViewById<View>(R.id.iv_start_survey).performClick()
        await { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(app.getString(R.string.location_not_poi)) } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        idle()
        // Confirming the refusal starts the map of both points.
        val next = shadowOf(pois).nextStartedActivity
        assertEquals(SubmissionMapActivity::class.java.name, next.component!!.className)

        val map = Robolectric.buildActivity(SubmissionMapActivity::class.java, next).setup().get()
        await { texts(map.window.decorView).any { it.endsWith(" km away") } }
        // The map screen's texts, in order, are exactly these three.
        assertEquals(listOf(app.getString(R.string.current_location), "1.60 km away", "5.0 m"), texts(map.window.decorView))
    }

    /**
     * Starting a POI's survey online first takes the POI's latest response from the backend onto
     * the device (survey s1 autofills from the latest response at the POI), and the form it then
     * opens shows that response's answer to the question marked for autofill.
     */
    @Test
    fun startingAPoisSurveyTakesItsLatestResponseForAutofill() {
        // Two responses to the same POI; old1 is conducted a day later, so it is the latest.
        for ((id, day, name) in listOf(Triple("old0", "04", "Somchai Shop"), Triple("old1", "05", "Somchai Grocery")))
            backend.table("responses").add(JsonObject().apply {
                addProperty("_id", id); addProperty("status", "PENDING"); addProperty("point_of_interest_id", "p1")
                addProperty("conducted_at", "2026-01-${day}T10:00:00.000Z"); add("survey", JsonObject().apply { addProperty("_id", "s1") })
                add("answers", com.google.gson.JsonArray().apply { add(JsonObject().apply {
                    addProperty("question_id", "q2"); addProperty("repeatable_id", "Q2"); addProperty("text_answer", name) }) })
            })
        standAt(13.7512, 100.5013) // at Somchai Grocery
        val pois = openPois(openGrids(), "Soi 1 market").get()
        await { rows(pois).size == 2 }
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, "s1", "Shop Census", "30")
        row(pois, "Somchai Grocery").findViewById<View>(R.id.iv_start_survey).performClick()
        await { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(app.getString(R.string.conduct_survey_msg)) } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        await { shadowOf(pois).peekNextStartedActivity() != null }
        val form = shadowOf(pois).nextStartedActivity
        assertEquals(ConductSurveyActivity::class.java.name, form.component!!.className)
        var stored: com.talvonix.talvonix.repository.data.POI? = null
        // Read on its own thread and joined, so the test waits for blockingGet without blocking
        // the main thread.
        Thread { stored = App.injectPoiViewModel().getPoi("p1", "s1").blockingGet() }.apply { start(); join() }
        // The stored POI carries the later response, not the earlier one.
        assertEquals("old1", stored!!.submission_data!!.submission_id)
        assertEquals("Somchai Grocery", stored!!.submission_data!!.listings.single { it.question_id == "q2" }.text_answer)
        // The POI keeps that response in its parcel form, as it travels between screens.
        val parcel = android.os.Parcel.obtain().apply { stored!!.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(stored, com.talvonix.talvonix.repository.data.POI.CREATOR.createFromParcel(parcel))

        updateTutorialState(TutorialItems.CONDUCT_SURVEY.name)
        // The conduct screen needs the audio service bound before it is set up.
        bindAudioService()
        val conductor = Robolectric.buildActivity(ConductSurveyActivity::class.java, form).setup().get()
        await { conductor.conductSurveyFragment?.view != null }
        // A wall-clock wait, not looper time, so the introduction page has passed before Next is
        // pressed.
        Thread.sleep(550) // past the introduction, to the shop's name
        conductor.binding.btnNext.performClick()
        // The autofilled answer from the latest response shows on the question's page.
        await { texts(conductor.conductSurveyFragment!!.requireView()).contains("Somchai Grocery") }
    }
}
