/*
 * Drives the tutorial screens through their hint overlays. Helpers find the HintCaseView that the
 * hint library adds to an activity's decor view, read its title, and tap its target or its skip
 * button, reading the library's private fields by reflection; next() builds whichever screen the
 * current one asked for, so a test can walk from screen to screen. A first-time account sees the
 * dashboard hints on login, and its watched pages reach the backend through ProfileUpdateService
 * work that the EnqueuedWork shadow captures. A returning account opens the tutorial from a
 * dashboard tile and walks through it or skips it.
 */
package com.talvonix.talvonix.tutorial

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.HintCaseView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.services.ProfileUpdateService
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.testing.EnqueuedWork
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.activities.tutorial.EnumeratorTutorialActivity
import com.talvonix.talvonix.view.activities.tutorial.FinishTutorialActivity
import com.talvonix.talvonix.view.activities.tutorial.SurveyDashBoardTutorialActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialConductSurveyActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialDraftActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialGridActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialPoisActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialSurveyListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** The tutorial: the hints of a first login's screens, the walkthrough of every screen, skipping. */
@Config(shadows = [EnqueuedWork::class])
class TutorialTest : AppTest() {

    /** The speech manager is a static built on one test's application; the next test builds its own. */
    @After
    fun forgetSpeech() {
        // Nulling the static INSTANCE makes the next use build a manager on the new application;
        // JUnit runs this before AppTest's own @After.
        TextToSpeechManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The hint overlay showing on [activity], if any. */
    private fun hint(activity: Activity): HintCaseView? {
        val decor = activity.window.decorView as ViewGroup
        // lastOrNull picks the topmost overlay when several are stacked on the decor view, and
        // gives null when there is none.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it is HintCaseView } as HintCaseView?
    }

    /** The title of the hint showing on [activity], if any. */
    private fun hintTitle(activity: Activity): String? =
        hint(activity)?.let { ((it.hintBlockView as ViewGroup).getChildAt(0) as TextView).text.toString() }

    /** Taps the view the showing hint points at, as a person does to go on. */
    private fun tapHint(activity: Activity) {
        // hintCase and target are private fields of the hint library; clicking the real target
        // view lets the screen's own listener move the tutorial on.
        val case = HintCaseView::class.java.getDeclaredField("hintCase").apply { isAccessible = true }.get(hint(activity)) as HintCase
        (HintCase::class.java.getDeclaredField("target").apply { isAccessible = true }.get(case) as View).performClick()
        // 300 ms lets the next hint appear or the next screen's start be recorded.
        idle(300)
    }

    /** Taps the showing hint's skip button. */
    private fun skip(activity: Activity) {
        // Throws if no hint is showing; the skip button is the overlay child whose text equals the
        // skipTutorial string.
        val hint = hint(activity)!!
        (0 until hint.childCount).map { hint.getChildAt(it) }
            .first { it is TextView && it.text == activity.getString(R.string.skipTutorial) }.performClick()
        idle(300)
    }

    /** Starts the screen [from] has just asked for, if any. */
    @Suppress("UNCHECKED_CAST")
    private fun next(from: Activity): Activity? {
        // nextStartedActivity removes the recorded start, so the same screen is never built twice;
        // null while the screen has started nothing.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        // The class is loaded by the intent's component name and built with that intent, so its
        // extras reach the new screen.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Logs [email] in and opens the dashboard that login leads to. */
    private fun dashboard(email: String, password: String): EnumeratorDashBoardActivity =
        Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java, login(email, password)!!).setup().get()

    /** The pages the backend holds as watched by [email]. */
    private fun watchedPages(email: String): String =
        backend.table("users").map { it.asJsonObject }.first { it["email"].asString == email }["tutorial_watched_pages"].asString

    /** Runs the profile update the app has enqueued, which sends the watched pages. */
    private fun sendWatchedPages() {
        // enqueued waits until the work appears; last() takes the newest intent when several
        // updates were enqueued.
        runJob(ProfileUpdateService::class.java, enqueued(ProfileUpdateService::class.java).last())
    }

    /** Ben, who has watched the tutorial, sees no hint on his dashboard and opens the tutorial of [item]. */
    private fun openTutorial(item: TutorialItems = TutorialItems.ALL_SCREENS): Activity {
        val dashboard = dashboard("ben@example.com", "ben12345")
        val tiles = dashboard.findViewById<RecyclerView>(R.id.rvDashBoard)
        // Adapter position 5 is the tile whose click opens the tutorial dialog; the test waits
        // until that holder is laid out.
        idleUntil { tiles.findViewHolderForAdapterPosition(5) != null }
        idle()
        // A returning account must see no first-login hint before the tile is used.
        assertNull(hint(dashboard))
        tiles.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The spinner position is the item's value, so TutorialItems values must follow the
        // spinner's order.
        dialog.findViewById<Spinner>(R.id.sp_tutorial_screens).setSelection(item.value)
        dialog.findViewById<View>(R.id.btn_start_tutorial).performClick()
        idle()
        return next(dashboard)!!
    }

    /** Taps each hint of the first-login dashboard [dashboard] until none is left; returns their titles. */
    private fun watchAll(dashboard: Activity): List<String> {
        val titles = ArrayList<String>()
        // Each tap on a hint's target brings the next one; the list ends once the overlay is gone.
        idleUntil { hint(dashboard) != null }
        while (hint(dashboard) != null) {
            titles.add(hintTitle(dashboard)!!)
            tapHint(dashboard)
        }
        return titles
    }

    @Test
    fun firstLoginStartsTheDashboardTutorial() {
        val intent = login("ana@example.com", "ana12345")!!
        // The login's intent marks a first login with SHOW_PAGE_TUTORIAL, and the dashboard is
        // built with that intent so it reads the flag.
        assertTrue(intent.getBooleanExtra("SHOW_PAGE_TUTORIAL", false))
        val dashboard = Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java, intent).setup().get()
        idleUntil { hint(dashboard) != null }
        // The first hint shown carries the first title of enumerator_tutorial_title.
        assertEquals(dashboard.resources.getStringArray(R.array.enumerator_tutorial_title)[0], hintTitle(dashboard))
    }

    @Test
    fun theSpeakerReadsTheHintAloud() {
        val dashboard = dashboard("ana@example.com", "ana12345")
        idleUntil { hint(dashboard) != null }
        // The device's speech engine speaks English and reports itself ready.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        val description = (hint(dashboard)!!.hintBlockView as ViewGroup).getChildAt(1) as TextView
        (description.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(description)
        assertEquals(dashboard.resources.getStringArray(R.array.enumerator_tutorial_message)[0], shadowOf(tts).lastSpokenText)
    }

    @Test
    fun watchedPagesReachTheBackend() {
        val dashboard = dashboard("ana@example.com", "ana12345")
        // Every tile and stat of the dashboard is shown in turn.
        assertEquals(dashboard.resources.getStringArray(R.array.enumerator_tutorial_title).toList(), watchAll(dashboard))
        sendWatchedPages()
        // Only the dashboard was watched, so the backend holds just ENUMERATOR_DASHBOARD.
        assertEquals(TutorialItems.ENUMERATOR_DASHBOARD.name, watchedPages("ana@example.com"))
    }

    @Test
    fun pagesTheBackendHoldsAsWatchedShowNoHint() {
        // The backend's user row is edited before login so the login answer already lists both
        // pages as watched, separated by a comma and a space.
        backend.table("users").map { it.asJsonObject }.first { it["email"].asString == "ana@example.com" }
            .addProperty("tutorial_watched_pages", "${TutorialItems.ENUMERATOR_DASHBOARD.name}, ${TutorialItems.DRAFT.name}")
        val dashboard = dashboard("ana@example.com", "ana12345")
        // A fixed wait, as a hint that must never show gives no condition to wait for.
        idle(2000)
        assertNull(hint(dashboard))
    }

    @Test
    fun walkthroughShowsEachPagesHintsInOrderAndEndsOnTheFinishScreen() {
        var screen = openTutorial()
        val seen = ArrayList<Pair<Class<*>, List<String>>>()
        // One pass per tutorial screen, recording its class and the titles it showed, until the
        // finish screen is reached.
        while (screen !is FinishTutorialActivity) {
            val titles = ArrayList<String>()
            var following: Activity? = null
            // The cap of 20 titles stops a screen that neither starts another nor ends its hints
            // from holding the test forever.
            while (following == null && titles.size < 20) {
                idleUntil(5000) { hint(screen) != null || shadowOf(screen).peekNextStartedActivity() != null }
                // A title is added only when it changes, since a wait can return while the same
                // hint still shows.
                hintTitle(screen)?.let { if (it != titles.lastOrNull()) titles.add(it) }
                if (hint(screen) != null) tapHint(screen)
                following = next(screen)
            }
            seen.add(screen.javaClass to titles)
            screen = following!!
        }
        val res = screen.resources
        // The grid and POI screens share these first four hints before their own.
        val grid = listOf("List", "Location details", "Location", "Preview questions")
        assertEquals(listOf(
            EnumeratorTutorialActivity::class.java to res.getStringArray(R.array.enumerator_tutorial_title).toList(),
            TutorialSurveyListActivity::class.java to listOf("Start day", "Download questions", "Locations", "Preview questions", "Survey dashboard"),
            SurveyDashBoardTutorialActivity::class.java to res.getStringArray(R.array.survey_tutorial_title).toList(),
            TutorialGridActivity::class.java to grid + listOf("Download POIs", "Task list", "POI", "Map"),
            TutorialPoisActivity::class.java to grid + listOf("Start survey", "Task list", "POI", "Map"),
            TutorialConductSurveyActivity::class.java to listOf("End survey", "Save draft", "Show summary", "Submit"),
        ), seen)
        // Finishing leads back to the dashboard.
        screen.findViewById<View>(R.id.btnFinishTutorial).performClick()
        // The finish button closes the finish screen and starts the dashboard.
        assertTrue(screen.isFinishing)
        assertEquals(EnumeratorDashBoardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun oneScreensTutorialShowsItsHintsAndClosesThatScreen() {
        val screen = openTutorial(TutorialItems.DRAFT)
        assertTrue(screen is TutorialDraftActivity)
        val titles = ArrayList<String>()
        idleUntil { hint(screen) != null }
        // isFinishing also ends the loop, as the last tap closes the screen while its overlay may
        // still be attached.
        while (hint(screen) != null && !screen.isFinishing) {
            titles.add(hintTitle(screen)!!)
            tapHint(screen)
        }
        assertEquals(screen.resources.getStringArray(R.array.draft_tutorial_title).toList(), titles)
        assertTrue(screen.isFinishing)
        // A single screen's tutorial starts no further screen, unlike the full walkthrough.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun skippingEndsTheWalkthroughAtOnce() {
        val screen = openTutorial()
        idleUntil { hint(screen) != null }
        skip(screen)
        // A single skip finishes the walkthrough's first screen and goes straight back to the
        // dashboard.
        assertTrue(screen.isFinishing)
        assertEquals(EnumeratorDashBoardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun skippingAFirstLoginHintMarksEveryPageWatched() {
        val dashboard = dashboard("ana@example.com", "ana12345")
        idleUntil { hint(dashboard) != null }
        skip(dashboard)
        assertNull(hint(dashboard))
        sendWatchedPages()
        val pages = watchedPages("ana@example.com").split(",").map { it.trim() }
        // drop(2) leaves out the first two TutorialItems entries; every other page must be sent,
        // compared as sets so order and spacing do not matter.
        assertEquals(TutorialItems.values().drop(2).map { it.name }.toSet(), pages.toSet())
    }
}
