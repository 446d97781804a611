/*
 * Checks that the preview of survey s2 shows its questions and answer options but lets none of
 * them be answered. The test opens the survey and stores its details as the survey list does, then
 * builds the preview activity. It then reads both the texts and the input views found inside the
 * preview's list.
 */
package com.talvonix.talvonix.conduct

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.view.activities.preview.SurveyPreviewActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PreviewTest : ConductorTest() {

    /**
     * Flattens the view tree depth first, each parent before its children, so the filter below
     * also reaches inputs nested inside recycler rows.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun previewShowsTheQuestionnaireReadOnly() {
        openSurvey("s2")
        // The survey list keeps the survey it opens the preview for.
        saveSurveyDetails(App.injectSurveyListModel().getSurveysById("s2").subscribeOn(Schedulers.io()).blockingGet())
        val preview = Robolectric.buildActivity(SurveyPreviewActivity::class.java).setup().get()
        // Gives the list time to fill before its texts and inputs are read.
        idle(2000)
        val list = preview.findViewById<RecyclerView>(com.talvonix.talvonix.R.id.rv_surveys)
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Street name", "Is the pavement passable?", "Yes", "No")))
        // Nothing in it takes an answer.
        val inputs = views(list).filter { it is EditText || it is CompoundButton }
        // The isNotEmpty check stops the test passing when the list shows no inputs at all; an
        // input counts as answerable only if it is both enabled and clickable.
        assertTrue(inputs.isNotEmpty() && inputs.none { it.isEnabled && it.isClickable })
    }
}
