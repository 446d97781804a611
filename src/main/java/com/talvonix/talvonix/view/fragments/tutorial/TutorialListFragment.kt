/*
 * Runs a tutorial version of the survey list over one sample survey. getDummySurvey parses a
 * Survey from inline JSON, then renames it, stamps the current user's id from getUserId and clears
 * its end time. getAdapter wraps that list in a TutorialSurveyAdapter whose callback is
 * startTutorialGrids. That callback may open SurveyDashBoardTutorialActivity and then always
 * finishes the current activity. fetchSurveys is empty, so nothing loads over the sample.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.content.Intent
import android.view.View
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.showCurrentStepOnly
import com.talvonix.talvonix.view.activities.tutorial.SurveyDashBoardTutorialActivity
import com.talvonix.talvonix.view.fragments.SurveyListNewFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.SurveyNewAdapter
import com.talvonix.talvonix.view.widgets.TutorialSurveyAdapter
import com.google.gson.Gson

class TutorialListFragment : SurveyListNewFragment() {
    private fun getDummySurvey(): ArrayList<BaseItem> {
        val surveyJSon =
            "{\"status\":\"PUBLISHED\",\"location_id\":[\"5c6fc3149f8f000323ea9b4\"],\"sampling_frames_id\":[\"5c6fc35e49f8f000323eab6e\"],\"teams\":[\"5c4adafa0626cd0032c5394a\"],\"total_number_of_required_surveys\":1000,\"start_date_time\":null,\"end_date_time\":null,\"_id\":\"5db69abeb0593d0032cc4526\",\"point_of_interest_categories\":[{\"is_leaf_category\":true,\"_id\":\"5cdeb96793651b00d6848477\",\"title\":\"Retail Shop\",\"createdAt\":\"2019-05-17T13:38:47.258Z\",\"updatedAt\":\"2019-10-30T08:31:03.969Z\",\"__v\":0}],\"name\":\"Empty Draft\",\"isPublished\":false,\"createdAt\":\"2019-10-28T07:37:34.079Z\",\"updatedAt\":\"2019-11-01T07:28:51.340Z\"}"

        val list = ArrayList<BaseItem>()
        // The name, enumeratorId and end_date_time are set after parsing. The JSON's own name is
        // replaced, and end_date_time is forced to null whatever the JSON holds.
        val s: Survey = Gson().fromJson(surveyJSon, Survey::class.java)
        s.name = "Sample Tutorial Survey"
        s.enumeratorId = getUserId()
        s.end_date_time = null
        list.add(s)
        return list
    }

    override fun getAdapter(): SurveyNewAdapter {
        // Both click handlers are empty. The last argument is the only hook that moves the
        // tutorial forward.
        return TutorialSurveyAdapter(getDummySurvey(), activity, object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
            }

            override fun onMark(pos: Int, view: View) {
            }
        }, this::startTutorialGrids)
    }

    /**
     * Left empty, so the parent's fetch step loads no surveys and the sample list stays as built.
     */
    override fun fetchSurveys() {
    }

    fun startTutorial() {
    }

    /**
     * The next tutorial activity opens only when showCurrentStepOnly returns false. The current
     * activity is finished in both cases, and startActivity is called before finish so the new
     * screen is launched from a live activity.
     */
    fun startTutorialGrids() {
        if (!showCurrentStepOnly(requireActivity())) {
            startActivity(
                Intent(
                    requireActivity(),
                    SurveyDashBoardTutorialActivity::class.java
                )
            )
        }
        requireActivity().finish()
    }

    companion object {

        val TAG = "TutorialListFragment"
    }
}
