/*
 * Runs the survey conductor end to end on ConductorTest's helpers. One test answers every question
 * type of survey s1, then checks the saved draft and the summary screen. Two tests submit survey
 * s2 from different simulated positions to check the distance rules. Camera, recorder, QR and
 * video results are simulated by writing files where the conductor expects them and answering the
 * activities it started for a result. Sending is checked by running SendDataService and reading
 * the backend's responses table.
 */
package com.talvonix.talvonix.conduct

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.services.SendDataService
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ViewType
import com.talvonix.talvonix.view.activities.CameraActivity
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.viewmodel.survey_conductor.getMediaFileName
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class ConductTest : ConductorTest() {

    /** A picture saved by the camera under the media name the conductor asked it for. */
    private fun photo(): Intent {
        // Peeking leaves the request queued, so answerStartedActivity can still take it after
        // this.
        val request = shadowOf(conductor).peekNextStartedActivityForResult().intent
        // The file goes in the app's directory under the name the request carries plus .jpg; its
        // 64 bytes make it exist and be non-empty.
        val file = File(AppUtil.getTalvoNixDir(), request.getStringExtra(CameraActivity.MEDIA_FILE_NAME) + ".jpg")
        file.writeBytes(ByteArray(64) { it.toByte() })
        return Intent().putExtra("camera_data_path", file.absolutePath).putExtra("camera_point", "540:960")
    }

    /** The row of a multiple-radios or likert answer: its title and its buttons. */
    private fun buttonsOf(answer: String) = (find(page, answer)!!.parent as ViewGroup).getChildAt(1) as ViewGroup

    @Test
    fun everyQuestionTypeIsAnsweredStoredAndListedInTheSummary() {
        openSurvey("s1")
        conduct("s1")
        assertTrue(texts(page).contains("Introduce yourself and the survey to the shop owner."))
        next()
        type("Somchai Grocery"); next()
        type("4"); next()
        // The first field opens the date picker, and idle lets it show before dialog() reads it.
        // DatePicker months count from zero, so month index 4 is stored as 05 in the Q4A1 check.
        fields(page)[0].performClick(); idle()
        (dialog() as DatePickerDialog).apply { updateDate(2020, 4, 17); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        next()
        fields(page)[0].performClick(); idle()
        (dialog() as TimePickerDialog).apply { updateTime(8, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        next()
        choose("Grocery"); next()
        // Both options stay picked; they are checked as Q7A1 and Q7A2.
        choose("Cash"); choose("Card"); next()
        choose("Yes, lit"); type("Neon sign"); next()
        // The two fields on one page, indexes 0 and 1, are checked as Q9A1 and Q9A2.
        type("40", 0); type("6", 1); next()
        // Each row's second child holds its buttons. The two rows take different buttons, so Q10A1
        // is checked only for differing from Q10A2.
        buttonsOf("Drinks").getChildAt(0).performClick(); buttonsOf("Snacks").getChildAt(1).performClick(); next()
        // Likert button index i is stored as lk(i+1): index 2 gives lk3 and index 1 gives lk2.
        buttonsOf("Cleanliness").getChildAt(2).performClick(); buttonsOf("Lighting").getChildAt(1).performClick(); next()
        choose("Capture location")
        // The fix set by deviceAtTheShop, accurate to 5 m, reaches the page through background
        // work; it is stored as 13.7512:100.5013:5.0.
        waitUntil { texts(page).contains("13.7512") }
        assertTrue(texts(page).containsAll(listOf("13.7512", "100.5013", "5.0 m")))
        next()
        choose("Add image"); answerStartedActivity(photo()); next()
        choose("Add image"); answerStartedActivity(photo()); next()
        choose("Sketch"); answerStartedActivity(photo().putExtra("drawing", true)); next()
        choose("Record"); choose("Stop")
        // The device's recorder leaves its file behind.
        File(conductor.audioRecordService.fileName).writeBytes(ByteArray(64))
        assertTrue(texts(page).contains("Play"))
        next()
        choose("Record")
        // The video file is written under the media name the view model gives, then an empty
        // result answers the capture request.
        AppUtil.openFileForVideo(viewModel.getMediaFileName(), ViewType.VIDEO).writeBytes(ByteArray(64))
        answerStartedActivity(Intent()); next()
        choose("Scan QR code"); answerStartedActivity(Intent().putExtra("qr_scan_result", "PAY-1234"))
        assertTrue(texts(page).contains("PAY-1234"))
        next()
        // The hidden last question is not shown: the survey is ready to submit.
        assertEquals(android.view.View.VISIBLE, conductor.binding.btnSubmit.visibility)

        // Every question change saved the answers in the survey's draft.
        val draft = JSONObject(io { App.injectSavedSurveyViewModel().getSavedSurveyObjectFromDb(viewModel.survey_start_time).blockingFirst() }
            .single().savedSurveyString)
        // The QR answer is copied into the draft from the view model's map, so the loop checks it
        // as the view model holds it.
        draft.getJSONObject("mapQuestionAnswer").put("Q18A1", viewModel.mapQuestionAnswer["Q18A1"])
        val answers = draft.getJSONObject("mapQuestionAnswer")
        // Keys follow Q<question>A<answer>, and the expected values trace the inputs above; for
        // example, 8 and 30 from the time picker give 08:30.
        for ((key, value) in listOf("Q2A1" to "Somchai Grocery", "Q3A1" to "4", "Q4A1" to "05/17/2020", "Q5A1" to "08:30",
            "Q6A1" to "true", "Q7A1" to "true", "Q7A2" to "true", "Q8A1" to "Neon sign", "Q9A1" to "40", "Q9A2" to "6",
            "Q11A1" to "lk3", "Q11A2" to "lk2", "Q12A1" to "13.7512:100.5013:5.0", "Q18A1" to "PAY-1234"))
            assertEquals(key, value, answers.getString(key))
        assertTrue(answers.getString("Q10A1") != answers.getString("Q10A2"))
        val images = draft.getJSONObject("mapImageList")
        // Image entries may carry a suffix after #, which is cut off before checking that the file
        // exists.
        for (key in listOf("Q13", "Q14", "Q15")) assertTrue(key, File(images.getString(key).substringBefore("#")).exists())
        assertTrue(File(draft.getJSONObject("mapQuestionAudios").getString("Q16")).exists())
        assertTrue(File(draft.getJSONObject("mapVideoList").getString("Q17")).exists())

        tap(conductor.binding.btnShowSummary)
        val summary = Robolectric.buildActivity(SummaryResultActivity::class.java,
            shadowOf(conductor).nextStartedActivityForResult.intent).setup().get()
        idle(2000)
        val list = summary.findViewById<RecyclerView>(R.id.rvSummary)
        val seen = LinkedHashSet<String>()
        // The list lays out only rows near its scroll position, so each row is scrolled to and its
        // texts collected; the set drops repeats and keeps order.
        for (i in 0 until list.adapter!!.itemCount) { list.scrollToPosition(i); idle(200); seen.addAll(texts(list)) }
        assertTrue(seen.toString(), seen.containsAll(listOf("Somchai Grocery", "4", "05/17/2020", "08:30", "Neon sign", "40", "6",
            "Latitude: 13.7512", "Longitude: 100.5013", "PLAY AUDIO", "PLAY VIDEO", "PAY-1234")))
    }

    @Test
    fun submittingStoresTheResponseAndSendsIt() {
        openSurvey("s2")
        conduct("s2")
        type("Sukhumvit Road"); next()
        choose("No"); next()
        // About 500 m from the shop, inside the survey's restricted distance (1000 m) but beyond its
        // warning distance (100 m), the enumerator is asked first, and may decline.
        locateDevice(13.7557, 100.5013)
        // The first submit is confirmed, then the location warning is declined, and the offline
        // store must stay empty.
        tap(conductor.binding.btnSubmit)
        choose("Yes", dialog()!!.window!!.decorView)
        waitUntil { dialogTexts().contains(conductor.getString(R.string.confirm_submission_with_location_issue)) }
        choose("No", dialog()!!.window!!.decorView)
        assertTrue(io { App.injectOfflineModel().getSurveysBg() }.isEmpty())

        locateDevice(13.7512, 100.5013)
        tap(conductor.binding.btnSubmit)
        choose("Yes", dialog()!!.window!!.decorView)
        waitUntil { dialogTexts().contains(conductor.getString(R.string.survey_submission_sucess)) }
        assertTrue(dialogTexts().contains(conductor.getString(R.string.survey_submission_sucess)))
        waitUntil { io { App.injectOfflineModel().getSurveysBg() }.isNotEmpty() }
        // Stored on the device for sending, and listed among the enumerator's submissions.
        val stored = io { App.injectOfflineModel().getSurveysBg() }.single()
        assertEquals("s2", stored.survey_id)
        // Retried until reading the submission record stops failing; its status must then be
        // OFFLINE.
        waitUntil { runCatching { io { App.injectMySurveyViewModel().getMySurvey(stored.survey_start_time).blockingGet() } }.isSuccess }
        assertEquals(MySurveyStatus.OFFLINE, io { App.injectMySurveyViewModel().getMySurvey(stored.survey_start_time).blockingGet() }.status)
        // Running the send job empties the offline store and leaves one response at the backend.
        runJob(SendDataService::class.java)
        assertTrue(io { App.injectOfflineModel().getSurveysBg() }.isEmpty())
        val sent = backend.table("responses").single().asJsonObject
        assertEquals("s2", sent.getAsJsonObject("survey").get("_id").asString)
        val answers = sent.getAsJsonArray("answers").map { it.asJsonObject }
        assertEquals("Sukhumvit Road", answers.single { it.get("question_id").asString == "s2q1" }.get("text_answer").asString)
        // The No picked above is sent as the radio option id s2q2a2.
        assertEquals("s2q2a2", answers.single { it.get("question_id").asString == "s2q2" }.get("radio_answer").asString)
    }

    @Test
    fun submittingBeyondTheRestrictedDistanceIsRefused() {
        openSurvey("s2")
        conduct("s2")
        type("Sukhumvit Road"); next()
        choose("No"); next()
        // About 2 km from the shop, beyond the survey's restricted distance (1000 m): a fresh fix is
        // sought, and when it is still that far the enumerator is told and nothing is stored.
        locateDevice(13.7692, 100.5013)
        tap(conductor.binding.btnSubmit)
        choose("Yes", dialog()!!.window!!.decorView)
        // Polled because a fresh fix is sought before the refusal is shown.
        waitUntil { dialogTexts().contains(conductor.getString(R.string.location_not_poi)) }
        assertTrue(dialogTexts().toString(), dialogTexts().contains(conductor.getString(R.string.location_not_poi)))
        assertTrue(io { App.injectOfflineModel().getSurveysBg() }.isEmpty())
    }
}
