package com.talvonix.talvonix.tutorial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcase.HintCaseView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.testing.AppTest
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The tutorial: the hints of a first login's screens, the walkthrough of every screen, skipping. */
class TutorialTest : AppTest() {

    /** The speech manager is a static built on one test's application; the next test builds its own. */
    @After
    fun forgetSpeech() {
        TextToSpeechManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The hint overlay showing on [activity], if any. */
    private fun hint(activity: Activity): HintCaseView? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it is HintCaseView } as HintCaseView?
    }

    /** The title of the hint showing on [activity], if any. */
    private fun hintTitle(activity: Activity): String? =
        hint(activity)?.let { ((it.hintBlockView as ViewGroup).getChildAt(0) as TextView).text.toString() }

    /** Taps the view the showing hint points at, as a person does to go on. */
    private fun tapHint(activity: Activity) {
        val case = HintCaseView::class.java.getDeclaredField("hintCase").apply { isAccessible = true }.get(hint(activity)) as HintCase
        (HintCase::class.java.getDeclaredField("target").apply { isAccessible = true }.get(case) as View).performClick()
        idle(300)
    }

    @Test
    fun firstLoginStartsTheDashboardTutorial() {
        val intent = login("ana@example.com", "ana12345")!!
        assertTrue(intent.hasExtra("SHOW_PAGE_TUTORIAL"))
        val dashboard = Robolectric.buildActivity(EnumeratorDashBoardActivity::class.java, intent).setup().get()
        val titles = dashboard.resources.getStringArray(R.array.enumerator_tutorial_title)
        idleUntil { hintTitle(dashboard) != null }
        assertEquals(titles[0], hintTitle(dashboard))
        tapHint(dashboard)
        assertEquals(titles[1], hintTitle(dashboard))
    }
}
