package com.talvonix.talvonix.conduct

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.location.Location
import android.provider.MediaStore
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.services.AudioRecordService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.utils.processQuestions
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Conductor tests start from an enumerator logged in on a device where survey [surveyId] has been
 * opened, so the survey and its questions are stored as opening a survey stores them, and the
 * conductor is started with the extras that the POI list passes for POI p1 of grid g1.
 */
abstract class ConductorTest : AppTest() {

    lateinit var conductor: ConductSurveyActivity

    val viewModel get() = conductor.conductSurveyViewModel

    /** The device the enumerator works on: permissions granted, a location fix at the shop. */
    fun deviceAtTheShop() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        locateDevice(13.7512, 100.5013)
        // A camera app that records videos.
        val camera = ComponentName("com.android.camera", "com.android.camera.VideoCamera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** The device's location fix: at [latitude], [longitude], accurate to 5 m. */
    fun locateDevice(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .also { it.latitude = latitude; it.longitude = longitude; it.accuracy = 5f; it.time = System.currentTimeMillis() })
    }

    /** Logs Ben in and stores survey [surveyId] and its questions the way opening the survey does. */
    fun openSurvey(surveyId: String) {
        login("ben@example.com", "ben12345")
        repeat(20) { if (App.instance.authToken.isEmpty()) idle(500) }
        App.injectSurveyRepository().getSurvey(surveyId).subscribeOn(Schedulers.io()).blockingGet()
        val questionModel = App.injectQuestionListModel()
        val questions = questionModel.getQuestionsOfSurveyFromApi(surveyId).subscribeOn(Schedulers.io()).blockingGet().questions
        Completable.fromCallable { processQuestions(questions ?: arrayListOf(), surveyId, questionModel, App.injectAnswerListModel()) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        deviceAtTheShop()
    }

    fun conductIntent(surveyId: String, preview: Boolean = false): Intent =
        Intent(RuntimeEnvironment.getApplication(), ConductSurveyActivity::class.java)
            .putExtra("survey_id", surveyId).putExtra("survey_name", backend.table("surveys").map { it.asJsonObject }
                .single { it.get("_id").asString == surveyId }.get("name").asString).putExtra("is_preview_mode", preview)
            .putExtra("GRID_ID", "g1").putExtra("POI_LATITUDE", 13.7512).putExtra("POI_LONGITUDE", 100.5013)
            .putExtra("survey_poi_name", "Somchai Grocery").putExtra("POI_ID", "p1").putExtra("IS_POI_SYNCHED", true)
            .putExtra("warningDistance", 100).putExtra("restrictedDistance", 1000).putExtra("associated_team_id", "t1")

    /** Starts the conductor; Android starts and binds its audio recording service. */
    fun conduct(surveyId: String): ConductSurveyActivity {
        val app = RuntimeEnvironment.getApplication()
        val audio = bindAudioService()
        conductor = Robolectric.buildActivity(ConductSurveyActivity::class.java, conductIntent(surveyId)).setup().get()
        // Only what the conductor starts from here on is looked at.
        while (shadowOf(conductor).nextStartedActivityForResult != null) Unit
        idle(1000)
        // A first visit shows the conductor's tutorial; skipping it starts the survey.
        find(conductor.window.decorView, "Skip tutorial")?.let { it.performClick(); idle(2000) }
        waitUntil { conductor.conductSurveyFragment?.view != null }
        // Android starts the recording service with the conductor's own launch intent.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AudioRecordService::class.java.name }
        audio.withIntent(started).startCommand(0, 1)
        return conductor
    }

    /** The question on show. */
    val page: View get() = conductor.conductSurveyFragment!!.requireView()

    val question get() = viewModel.questions[viewModel.q_no]

    /** Taps a button of the conductor; its buttons take one tap each half second. */
    fun tap(button: View) {
        Thread.sleep(550)
        button.performClick()
        idle(800)
    }

    fun next() = tap(conductor.binding.btnNext)

    /** Taps the view on the question page that shows [text]; the tap lands on the nearest clickable view. */
    fun choose(text: String, root: View = page) {
        var view: View = find(root, text) ?: throw AssertionError("No \"$text\" in " + texts(root))
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        idle(300)
    }

    /** Types into the [index]th text field of the question page. */
    fun type(value: String, index: Int = 0) {
        fields(page)[index].setText(value)
        idle(300)
    }

    fun fields(root: View): List<EditText> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is EditText -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { fields(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Runs [block] off the main thread, as the app reads its database. */
    fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Lets the app's background work run until [done] holds (or a few seconds have passed). */
    fun waitUntil(done: () -> Boolean) {
        repeat(30) { if (!done()) idle(300) }
    }

    /** The dialog on top, and the texts it shows. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Answers the activity the conductor started for a result, as that activity does when it finishes. */
    fun answerStartedActivity(data: Intent, activity: Activity = conductor): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult
            ?: throw AssertionError("Nothing was started for a result")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
        return started.intent
    }
}
