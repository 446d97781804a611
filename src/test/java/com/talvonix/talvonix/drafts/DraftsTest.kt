package com.talvonix.talvonix.drafts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.services.DraftUpdatesService
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.testing.EnqueuedWork
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.utils.processQuestions
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.DraftsActivity
import com.talvonix.talvonix.view.activities.SavedSurveyCreatePOIActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.pois.SavedSurveyCreatePOIFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(shadows = [EnqueuedWork::class])
class DraftsTest : AppTest() {

    /**
     * Ben logs in, has seen the tutorials, has survey [surveyId] with its questions on the device
     * (as opening it from the survey list stores them) and has started its day.
     */
    private fun openSurvey(surveyId: String = "s1") {
        // Ben has allowed what the app asks for.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        login("ben@example.com", "ben12345")
        for (page in listOf(TutorialItems.CONDUCT_SURVEY, TutorialItems.DRAFT)) updateTutorialState(page.name)
        val job = Thread {
            App.injectSurveyRepository().getSurvey(surveyId).blockingGet()
            val questionModel = App.injectQuestionListModel()
            val questions = questionModel.getQuestionsOfSurveyFromApi(surveyId).blockingGet().questions ?: arrayListOf()
            processQuestions(questions, surveyId, questionModel, App.injectAnswerListModel())
        }
        job.start()
        idleUntil { !job.isAlive }
        App.injectSurveyListModel().handleUserActivity(ACTIVITY_TYPES.START_DAY, surveyId, "Shop Census", "")
        idle()
    }

    /** Opens the conductor with [intent], its audio recorder connected as Android does. */
    private fun conductor(intent: Intent): ActivityController<ConductSurveyActivity> {
        bindAudioService()
        val controller = Robolectric.buildActivity(ConductSurveyActivity::class.java, intent).setup()
        idleUntil { question(controller.get()) != null }
        return controller
    }

    /** Starts the conductor the way the POI list does for POI [poiId] of grid g1 ("" for a POI the backend has not got yet). */
    private fun conductAtPoi(poiId: String = "p1") = conductor(Intent(RuntimeEnvironment.getApplication(), ConductSurveyActivity::class.java)
        .putExtra("survey_id", "s1").putExtra("survey_name", "Shop Census").putExtra("is_preview_mode", false)
        .putExtra("GRID_ID", "g1").putExtra("POI_LATITUDE", 13.7512).putExtra("POI_LONGITUDE", 100.5013)
        .putExtra("survey_poi_name", "Somchai Grocery").putExtra("POI_ID", poiId).putExtra("IS_POI_SYNCHED", poiId.isNotEmpty())
        .putExtra("warningDistance", 100).putExtra("restrictedDistance", 1000).putExtra("associated_team_id", "t1"))

    /** The question text the conductor shows ("Question N" is followed by it). */
    private fun question(activity: Activity): String? {
        val shown = texts(activity.window.decorView)
        return shown.indexOfFirst { it.startsWith("Question ") }.takeIf { it >= 0 }?.let { shown.getOrNull(it + 1) }
    }

    private fun edits(root: View): List<EditText> {
        val out = ArrayList<EditText>()
        fun walk(v: View) {
            if (v is EditText && v.isShown) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Presses [button] of the conductor (it takes one tap each half second) and waits for the next question to show. */
    private fun move(activity: Activity, button: Int = R.id.btn_next) {
        val before = question(activity)
        Thread.sleep(550)
        activity.findViewById<View>(button).performClick()
        idleUntil { question(activity) != before }
    }

    /** Waits for a dialog with a button labelled [label] and presses it. */
    private fun answerDialog(label: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var button: View? = null
        idleUntil {
            button = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }
                .firstNotNullOfOrNull { find(it.window!!.decorView) }
            button != null
        }
        button!!.performClick()
        idle(1000)
    }

    /** Opens the drafts from the dashboard; the drafts list loads when the status service it starts reports back. */
    private fun openDrafts(): DraftsActivity {
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java).setup().get()
        idle()
        enqueued(SurveyStatusService::class.java).forEach { runJob(SurveyStatusService::class.java, it) }
        idleUntil { rows(drafts).isNotEmpty() }
        return drafts
    }

    private fun rows(drafts: Activity): List<View> {
        val list = drafts.findViewById<RecyclerView>(R.id.rv_surveys) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.iv_edit) != null }
    }

    @Test
    fun surveyLeftHalfWayIsListedResumedAndDeletedOnTheBackend() {
        openSurvey()
        val controller = conductAtPoi()
        val conductor = controller.get()
        move(conductor)
        edits(conductor.window.decorView).first().setText("Somchai")
        move(conductor)
        assertEquals("How many people work here?", question(conductor))
        // Leaving half way: back, confirmed; pausing saves the draft here and on the backend.
        conductor.onBackPressed()
        answerDialog("Yes")
        assertTrue(conductor.isFinishing)
        controller.pause().stop().destroy()
        idleUntil { backend.table("drafts").size() == 1 }
        assertEquals(1, backend.table("drafts").size())

        val drafts = openDrafts()
        val row = rows(drafts).single()
        assertTrue(texts(row).contains("Somchai Grocery"))

        // Resuming asks first, then opens the conductor at the question it was left on, answers kept.
        row.findViewById<View>(R.id.iv_edit).performClick()
        answerDialog("Yes")
        var resume: Intent? = null
        idleUntil { shadowOf(drafts).nextStartedActivity?.also { resume = it } != null }
        assertEquals(ConductSurveyActivity::class.java.name, resume!!.component!!.className)
        val resumed = conductor(resume!!).get()
        assertEquals("How many people work here?", question(resumed))
        move(resumed, R.id.btn_prev)
        assertEquals("Somchai", edits(resumed.window.decorView).first().text.toString())

        // Deleting asks first; the draft goes from the list and, once the update job runs, from the backend.
        row.findViewById<View>(R.id.iv_delete).performClick()
        answerDialog("Yes")
        idleUntil { "Somchai Grocery" !in texts(drafts.window.decorView) }
        assertTrue("Somchai Grocery" !in texts(drafts.window.decorView))
        enqueued(DraftUpdatesService::class.java).forEach { runJob(DraftUpdatesService::class.java, it) }
        idleUntil { backend.table("drafts").size() == 0 }
        assertEquals(0, backend.table("drafts").size())
    }

    @Test
    fun resumingADraftWhosePoiIsNotSyncedFirstOpensPoiCreation() {
        openSurvey()
        val controller = conductAtPoi(poiId = "")
        move(controller.get())
        edits(controller.get().window.decorView).first().setText("Somchai")
        move(controller.get())
        controller.get().onBackPressed()
        answerDialog("Yes")
        controller.pause().stop().destroy()
        idleUntil { backend.table("drafts").size() == 1 }

        val drafts = openDrafts()
        rows(drafts).single().findViewById<View>(R.id.iv_edit).performClick()
        answerDialog("Yes")
        var next: Intent? = null
        idleUntil { shadowOf(drafts).nextStartedActivity?.also { next = it } != null }
        assertEquals(SavedSurveyCreatePOIActivity::class.java.name, next!!.component!!.className)
        assertEquals("s1" to "g1", next!!.getStringExtra("survey_id") to next!!.getStringExtra("GRID_ID"))
        // The POI is created first, for the draft that started at that time.
        val create = Robolectric.buildActivity(SavedSurveyCreatePOIActivity::class.java, next).setup().get()
        idle()
        val shown = create.supportFragmentManager.findFragmentById(R.id.frag_container) as SavedSurveyCreatePOIFragment
        assertEquals("t1", shown.associated_team_id)
        val started = next!!.getStringExtra("SURVEY_START_TIME")!!
        assertTrue(started.isNotEmpty())
        assertEquals(started, shown.requireArguments().getString("SURVEY_START_TIME"))
    }
}
