/*
 * Robolectric tests that follow a survey response from the device's offline store to the backend
 * and onto the Submitted and Uploading tabs of the upload manager, and one test of the Submitted
 * tab's status filter. Each test logs in first, because submit stamps every stored record with
 * getUserId(). submit stores a response the way the conductor does, network switches connectivity,
 * and runPending runs an enqueued job. The jobs run in the order status check, data send, media
 * send. The tests both seed and read the backend's JSON tables through backend.table, so a change
 * made there is what the app later downloads.
 */
package com.talvonix.talvonix.upload

import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.ExactPoint
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.SurveyBasic
import com.talvonix.talvonix.repository.data.SurveyLocationBasic
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyPOIBasic
import com.talvonix.talvonix.services.SendDataService
import com.talvonix.talvonix.services.SendMediaService
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.view.activities.uploadmanager.UploadManagerActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** A tall screen, so that a list shows several responses at once. */
@Config(qualifiers = "h1600dp")
class UploadTest : AppTest() {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun offlineResponseWaitsThenUploadsWithItsMediaWhenTheNetworkIsBack() {
        loginWithSurvey()
        network(false)
        submit()
        // Runs the send job directly instead of waiting for it to be enqueued. With no active
        // network it must leave the responses table empty.
        runJob(SendDataService::class.java)
        assertEquals(0, backend.table("responses").size())

        // Tab 1 shows uploadingSurveyFragment, where the waiting response is listed by its survey
        // name.
        val screen = Robolectric.buildActivity(UploadManagerActivity::class.java).setup().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        assertTrue(idleUntil { "Shop Census" in texts(screen.uploadingSurveyFragment.requireView()) })

        // runPending fails unless its job is already enqueued, so these three calls also assert
        // that each job was queued by the time it is reached.
        network(true)
        runPending(SurveyStatusService::class.java)
        runPending(SendDataService::class.java)
        runPending(SendMediaService::class.java)
        val sent = backend.table("responses")
        assertEquals(1, sent.size())
        // "Somchai Grocery" is the default poiName of submit.
        assertEquals("Somchai Grocery", sent[0].asJsonObject["location"].asJsonObject["point_of_interest"].asJsonObject["title"].asString)
        // Two media uploads: the photo and the sketch that submit writes.
        assertEquals(2, backend.table("media").size())

        // Once sent, the response must leave the Uploading tab and appear under tab 0, which shows
        // completedSurveyFragment.
        assertTrue(idleUntil { "Shop Census" !in texts(screen.uploadingSurveyFragment.requireView()) })
        screen.binding.tabLayout.getTabAt(0)!!.select()
        assertTrue(idleUntil { "Shop Census" in texts(screen.completedSurveyFragment.requireView()) })

        // Its summary shows the photo and the sketch, as the backend serves them back.
        val summary = Robolectric.buildActivity(SummaryResultActivity::class.java, showSummary(screen)).setup().get()
        // Walks the view tree depth-first and collects every ImageView whose id is iv_image.
        fun images(v: View): List<ImageView> = if (v is ImageView && v.id == R.id.iv_image) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { images(g.getChildAt(it)) } } ?: emptyList()
        // Reduces each shown bitmap to its width and height. The photo is 64 x 40 and the sketch
        // 40 x 64, so the two sizes tell the files apart.
        val shown = { images(summary.window.decorView).mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap?.let { b -> b.width to b.height } } }
        assertTrue(idleUntil { shown().containsAll(listOf(64 to 40, 40 to 64)) })
    }

    @Test
    fun submittedTabListsTheBackendsResponsesFiltersThemByStatusAndOpensOne() {
        // If the table starts empty, these responses get the ids r0 (approved) and r1 (pending).
        val approved = serverResponse("APPROVED", "Green Pharmacy")
        serverResponse("PENDING", "Somchai Grocery")
        login("ana@example.com", "ana12345")
        val screen = Robolectric.buildActivity(UploadManagerActivity::class.java).setup().get()
        val submitted = { texts(screen.completedSurveyFragment.requireView()) }
        assertTrue(idleUntil { "POI: Green Pharmacy" in submitted() && "POI: Somchai Grocery" in submitted() })

        // Opens the filter dialog from the menu and picks index 3 of the status dropdown; the
        // subtitle check below confirms that this entry is Approved.
        shadowOf(screen).clickMenuItem(R.id.tvFilter)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AutoCompleteTextView>(R.id.statusFilter).apply {
            // The dropdown is shown and the looper idled before the selection is set, so the list
            // has its entries when performCompletion copies the selected one into the field.
            showDropDown()
            idle()
            listSelection = 3
            performCompletion()
        }
        dialog.findViewById<View>(R.id.btnApply).performClick()
        assertTrue(idleUntil { "POI: Somchai Grocery" !in submitted() && "POI: Green Pharmacy" in submitted() })
        assertEquals("Approved", screen.binding.tvSubtitle.text.toString())

        // After the filter only the approved response is listed, so the first Show summary must
        // carry its id.
        assertEquals(approved, (showSummary(screen).getSerializableExtra(SummaryResultActivity.SUMMARY_KEY) as MySurvey)._id)
    }

    /** Taps Show summary on the first response of the Submitted tab; returns the summary screen's intent. */
    private fun showSummary(screen: UploadManagerActivity): Intent {
        // Opening a response downloads its survey's questions, which asks for the phone and media permissions.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        click(screen.completedSurveyFragment.requireView(), "Show summary")
        // peek leaves the intent queued. The final nextStartedActivity call removes it, so a later
        // call sees the next started activity.
        val opened = { shadowOf(screen).peekNextStartedActivity() }
        assertTrue(idleUntil { opened() != null })
        assertEquals(SummaryResultActivity::class.java.name, opened()!!.component!!.className)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aSurveyTheBackendReportsFinishedIsPurgedAndItsResponseKept() {
        loginWithSurvey()
        // A second survey, so the purge must remove s1 alone and leave s2.
        download("s2")
        // survey returns the object held in the backend table itself, so this status change is
        // what the backend serves next.
        survey("s1").addProperty("status", "FINISHED")
        submit()
        runPending(SurveyStatusService::class.java)
        // The database is queried on a separate thread, which background joins before returning
        // the ids.
        val stored = { background { App.injectSurveyListModel().getAllSurveysFromDb().map { it._id } } }
        // Waits without asserting, so the assertion below reports the actual list if the purge
        // never happens.
        idleUntil { stored() == listOf("s2") }
        assertEquals(listOf("s2"), stored())

        // The response of the finished survey stays on the device and is not sent. It remains on
        // the Uploading tab with a Finished state and a delete option.
        runPending(SendDataService::class.java)
        assertEquals(0, backend.table("responses").size())
        val screen = Robolectric.buildActivity(UploadManagerActivity::class.java).setup().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val uploading = { texts(screen.uploadingSurveyFragment.requireView()) }
        assertTrue(idleUntil { "Finished" in uploading() && "Delete submission" in uploading() })
    }

    @Test
    fun aNewPoiIsCreatedBeforeItsResponseAndACompletedGridRefusesOne() {
        loginWithSurvey()
        // "local_1" contains an underscore, so submit stores it with isPoiSynced false. The checks
        // below show that the send job creates the POI on the backend and sends the response with
        // the new POI's id.
        submit(poiId = "local_1", poiName = "New kiosk")
        runPending(SurveyStatusService::class.java)
        runPending(SendDataService::class.java)
        val poi = backend.table("pois").last().asJsonObject
        assertEquals("s1", poi["surveyId"].asString)
        assertEquals(poi["_id"].asString, backend.table("responses")[0].asJsonObject["point_of_interest_id"].asString)

        // The refused response is the first of the queue; the one queued before it, in an open grid, still goes.
        backend.table("grids").first { it.asJsonObject["_id"].asString == "g1" }.asJsonObject.addProperty("progress_status", "COMPLETED")
        // Queue order is now the g2 response, then a g1 response in a grid the backend reports as
        // completed.
        submit(grid = "g2")
        submit()
        runJob(SendDataService::class.java)
        // The first g1 comes from the earlier submission. The g2 response is accepted and the
        // later g1 is refused, so no third entry is added.
        assertEquals(listOf("g1", "g2"), backend.table("responses").map { it.asJsonObject["grid_box_id"].asString })
        val screen = Robolectric.buildActivity(UploadManagerActivity::class.java).setup().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        assertTrue(idleUntil { "This location is already completed" in texts(screen.uploadingSurveyFragment.requireView()) })
    }

    /** Logs Ana in and downloads "Shop Census" as opening it to conduct does. */
    private fun loginWithSurvey() {
        login("ana@example.com", "ana12345")
        download("s1")
    }

    private fun download(surveyId: String) {
        var downloaded = false
        // The failure callback does nothing, so a failed download shows up only as idleUntil
        // giving up and the assertion failing.
        App.injectSurveyListModel().getSurveyFromApiById(surveyId, { downloaded = true }, {})
        assertTrue(idleUntil { downloaded })
    }

    private fun survey(id: String) = backend.table("surveys").first { it.asJsonObject["_id"].asString == id }.asJsonObject

    /** A response of Ana's to "Shop Census" that the backend already holds; returns its id. */
    private fun serverResponse(status: String, poiName: String): String {
        // The id is the table's size before the add, so successive calls get r0, r1 and so on.
        val id = "r" + backend.table("responses").size()
        backend.table("responses").add(JsonObject().apply {
            addProperty("_id", id)
            addProperty("enumeratorId", "u1")
            add("survey", JsonObject().apply { addProperty("_id", "s1"); addProperty("name", "Shop Census") })
            add("location", JsonObject().apply { add("point_of_interest", JsonObject().apply { addProperty("title", poiName) }) })
            addProperty("status", status)
            // Conducted an hour ago (3,600,000 ms) and created 50 minutes ago (3,000,000 ms), so
            // creation comes after conduct.
            addProperty("conducted_at", getUTCFormat(System.currentTimeMillis() - 3_600_000))
            addProperty("created_at", getUTCFormat(System.currentTimeMillis() - 3_000_000))
        })
        return id
    }

    private fun <T> background(work: () -> T): T {
        var result: T? = null
        // join makes the worker's write to result visible here. If work throws, the thread ends,
        // result stays null, and null is returned.
        Thread { result = work() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun click(root: View, text: String) {
        // Depth-first search for the first shown TextView whose text matches exactly. A miss makes
        // the !! below throw.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        idle()
    }

    /** Turns the device's network off, or back on as Android announces it to the app. */
    private fun network(connected: Boolean) {
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // On: a connected Wi-Fi network plus the connectivity broadcast. Off: no active network
        // and no broadcast.
        manager.setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        if (connected) app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** Runs a job once the app has enqueued it, as the system does; fails when it never is. */
    private fun runPending(service: Class<out androidx.core.app.JobIntentService>) {
        val scheduler = app.getSystemService(JobScheduler::class.java)
        // Matches a pending job by the class name of its service.
        val pending = { scheduler.allPendingJobs.firstOrNull { it.service.className == service.name } }
        assertTrue("${service.simpleName} is enqueued", idleUntil { pending() != null })
        // Cancelled before running, so a later runPending for the same service waits for a fresh
        // enqueue instead of finding this job again.
        scheduler.cancel(pending()!!.id)
        runJob(service)
    }

    /** A picture of [width] x [height] pixels in [file]. */
    private fun picture(file: File, width: Int, height: Int) = file.apply {
        // Writes a blank ARGB_8888 bitmap of the given size as PNG and returns the same file, so
        // the caller gets the path and the pixel size it chose.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Stores a response to "Shop Census" at a POI, with a photo and a sketch, the way the
     * conductor's submit does (the offline copy, its answers, its media, the entry of the user's
     * list), then asks for the sync; returns its start time.
     */
    private fun submit(poiId: String = "p1", poiName: String = "Somchai Grocery", grid: String = "g1"): String {
        // Ten minutes ago, in epoch milliseconds as text. It is the key that ties together the
        // offline copy, the file names, the answers' submission id, the media and the list entry.
        val start = (System.currentTimeMillis() - 600_000).toString()
        val photo = picture(File(app.filesDir, "$start.jpg"), 64, 40)
        val sketch = picture(File(app.filesDir, "${start}_sketch.png"), 40, 64)
        // The app sends a media answer without its file's name, and the file after it.
        val media = JSONObject().put("recorded", true).put("isUpdated", true)
        // Three answers: a text answer to q2, an image to q13 and a sketch to q15. The media
        // stored below use the same q13 and q15.
        val sent = JSONArray().put(JSONObject().put("question_id", "q2").put("repeatable_id", "Q2").put("text_answer", "Open daily"))
            .put(JSONObject().put("question_id", "q13").put("repeatable_id", "Q13").put("image_answer", media))
            .put(JSONObject().put("question_id", "q15").put("repeatable_id", "Q15").put("sketch_answer", media))
        // image_count is 2, matching the photo and the sketch.
        val json = JSONObject().put("responses", sent)
            .put("location", JSONObject().put("grid_box_id", grid).put("grid_box_name", "Soi 1 market")
                .put("point_of_interest_id", poiId).put("point_of_interest_name", poiName)
                .put("exact_point", JSONObject().put("lat", 13.751).put("lng", 100.501)).put("location_for", "CURRENT"))
            .put("conducted_at", getUTCFormat(start.toLong())).put("ended_at", getUTCFormat(System.currentTimeMillis()))
            .put("has_media", true).put("image_count", 2).put("audio_count", 0).put("video_count", 0)
        // The conductor stores the offline copy at once and the rest on a background thread.
        App.injectOfflineModel().saveSurvey(OfflineSurvey(survey_start_time = start, survey_json = json.toString(),
            survey_id = "s1", serverPoid = poiId, isPoiSynced = !poiId.contains("_"), poiName = poiName,
            enumeratorId = getUserId(), surveyName = "Shop Census", gridBoxId = grid))
        val worker = Thread {
            // Parses the same three JSON answers with Gson and tags each with start as its
            // submission id.
            val answers = (0 until 3).map { Gson().fromJson(sent[it].toString(), MySurveyAnswer::class.java).apply { mySurveySubmissionId = start } }
            App.injectMySurveyAnswerRepository().insertMySurveyAnswers(answers)
            // The photo goes to q13 and the sketch to q15, with repeatable ids Q13 and Q15 to
            // match the answers.
            App.injectMultiMediaViewModel().saveMedia(emptyList(), listOf(photo to 13, sketch to 15).map { (file, q) -> SurveyMedia().apply {
                q_id = "q$q"; repeatable_id = "Q$q"; file_name = file.path; survey_start_time = start; enumeratorId = getUserId()
            } }, emptyList())
            // Listed as OFFLINE with two media in its stats, so the Uploading tab shows it until
            // the send jobs finish.
            App.injectMySurveyViewModel().insert(MySurvey(start, getUTCFormat(System.currentTimeMillis()), start, null, getUserId(),
                SurveyBasic("s1", "Shop Census"), SurveyLocationBasic(SurveyPOIBasic(poiName, 13.751, 100.501), ExactPoint()),
                getUTCFormat(System.currentTimeMillis()), MySurveyStatus.OFFLINE, Stats(mediaAllCount = 2), false, answers,
                grid_label = "Soi 1 market", grid_box_id = grid), true)
            AppUtil.sendData()
        }
        // Joining before idle ensures all storage is done before the main looper runs whatever
        // work it caused.
        worker.start()
        worker.join()
        idle()
        return start
    }
}
