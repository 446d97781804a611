package com.talvonix.talvonix.conduct

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.services.AudioRecordService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.processQuestions
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ConductTest : AppTest() {

    /** Logs Ana in and stores survey [surveyId] and its questions as opening the survey does. */
    fun openSurvey(surveyId: String) {
        login("ben@example.com", "ben12345")
        repeat(20) { if (App.instance.authToken.isEmpty()) idle(500) }
        App.injectSurveyRepository().getSurvey(surveyId).subscribeOn(Schedulers.io()).blockingGet()
        val questionModel = App.injectQuestionListModel()
        val questions = questionModel.getQuestionsOfSurveyFromApi(surveyId).subscribeOn(Schedulers.io()).blockingGet().questions
        Completable.fromCallable { processQuestions(questions ?: arrayListOf(), surveyId, questionModel, App.injectAnswerListModel()) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        println("DBG api questions=" + questions?.size + " stored=" + questionModel.getQuestionsOfSurvey(surveyId).subscribeOn(Schedulers.io()).blockingGet().size
          + " qa=" + questionModel.getQuestionWithAnswers(surveyId).subscribeOn(Schedulers.io()).blockingGet()?.size)
        idle()
    }

    /** Starts the conductor the way the POI list does for POI p1 of grid g1. */
    fun conduct(surveyId: String = "s1"): ConductSurveyActivity {
        val app = RuntimeEnvironment.getApplication()
        val audio = Robolectric.buildService(AudioRecordService::class.java).create().get()
        val audioIntent = Intent(app, AudioRecordService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(audioIntent, audioIntent.component, audio.onBind(null))
        val intent = Intent(app, ConductSurveyActivity::class.java)
            .putExtra("survey_id", surveyId).putExtra("survey_name", "Shop Census").putExtra("is_preview_mode", false)
            .putExtra("GRID_ID", "g1").putExtra("POI_LATITUDE", 13.7512).putExtra("POI_LONGITUDE", 100.5013)
            .putExtra("survey_poi_name", "Somchai Grocery").putExtra("POI_ID", "p1").putExtra("IS_POI_SYNCHED", true)
            .putExtra("warningDistance", 100).putExtra("restrictedDistance", 1000).putExtra("associated_team_id", "t1")
        val activity = Robolectric.buildActivity(ConductSurveyActivity::class.java, intent).setup().get()
        idle(1000)
        // A first visit shows the conductor's tutorial; its skip button starts the survey.
        click(activity, "Skip tutorial", required = false)
        idle(2000)
        return activity
    }

    /** Clicks the visible view that shows [text]. */
    fun click(activity: Activity, text: String, required: Boolean = true) {
        val view = find(activity.window.decorView, text)
        if (view == null && required) throw AssertionError("No view shows \"$text\" in " + texts(activity.window.decorView))
        view?.performClick()
        idle()
    }

    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun explore() {
        openSurvey("s1")
        val a = conduct()
        println("TEXTS " + texts(a.window.decorView))
        val vm = a.conductSurveyViewModel
        println("DBG questions=" + vm.questions.size + " q_no=" + vm.q_no + " survey_id=" + vm.survey_id + " start=" + vm.survey_start_time + " frag=" + a.conductSurveyFragment)
        println("DBG survey=" + runCatching { vm.survey.name }.toString() + " finishing=" + a.isFinishing)
        println("DBG db questions=" + App.injectQuestionListModel().getQuestionWithAnswers("s1").subscribeOn(Schedulers.io()).blockingGet()?.size)
    }
}
