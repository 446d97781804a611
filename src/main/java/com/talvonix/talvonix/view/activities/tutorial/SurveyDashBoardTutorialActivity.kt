/*
 * Runs the survey-dashboard step of the tutorial on top of TutorialBaseDashboardActivity. onCreate
 * fills itemList by pairing title and description string arrays with four icons by index, sets the
 * layout, prepares the hints and retitles the toolbar. Overrides supply the SURVEY dashboard type,
 * the survey hint title and message arrays, and a stop index of 3. They also name
 * TutorialGridActivity as the next screen in place of the base class's survey-list target.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.content.Intent
import android.os.Bundle

import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.DashboardModel

import com.google.gson.Gson

class SurveyDashBoardTutorialActivity : TutorialBaseDashboardActivity() {


    private fun getDummySurvey(): ArrayList<BaseItem> {
        val data = ArrayList<BaseItem>()
        val surveyJson =
            "{\"status\":\"PUBLISHED\",\"location_id\":[\"5c6fc3149f8f000323ea9b4\"],\"sampling_frames_id\":[\"5c6fc35e49f8f000323eab6e\"],\"teams\":[\"5c4adafa0626cd0032c5394a\"],\"total_number_of_required_surveys\":1000,\"start_date_time\":null,\"end_date_time\":null,\"_id\":\"5db69abeb0593d0032cc4526\",\"point_of_interest_categories\":[{\"is_leaf_category\":true,\"_id\":\"5cdeb96793651b00d6848477\",\"title\":\"Retail Shop\",\"createdAt\":\"2019-05-17T13:38:47.258Z\",\"updatedAt\":\"2019-10-30T08:31:03.969Z\",\"__v\":0}],\"name\":\"Empty Draft\",\"isPublished\":false,\"createdAt\":\"2019-10-28T07:37:34.079Z\",\"updatedAt\":\"2019-11-01T07:28:51.340Z\"}"

        Gson().fromJson(surveyJson, Survey::class.java).also {
            it.name = "Sample Tutorial Survey"
            it.enumeratorId = com.talvonix.talvonix.utils.getUserId()
            it.end_date_time = null
            data.add(it)
        }
        return data
    }

    private fun initList() {
        val dashboardImages = arrayOf(
            R.drawable.ic_locations,
            R.drawable.ic_tasks_icon,
            R.drawable.ic_drafts,
            R.drawable.ic_submittions
        )

        val dashBoardOptions: Array<String> =
            resources.getStringArray(R.array.survey_dashboard_option)

        val dashboardDes: Array<String> =
            resources.getStringArray(R.array.survey_dashboard_desc)
        // Each index of the options array also reads the description array and the four-entry icon
        // array, so both must be at least as long as the options array.
        for (i in dashBoardOptions.indices) {
            itemList.add(
                DashboardModel(
                    dashBoardOptions[i],
                    dashboardImages[i], dashboardImages[i],
                    DashBoardType.SURVEY.name, dashboardDes[i]
                )
            )
        }
    }

    override fun getDashboardType(): DashBoardType {
        return DashBoardType.SURVEY
    }

    /**
     * This replaces the base class's TutorialSurveyListActivity target, so this dashboard leads
     * into the grid tutorial.
     */
    override fun getNextIntent() = Intent(this, TutorialGridActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initList()
        setContentView(R.layout.activity_enumerator_dash_board)
        prepareHintItems()
        // This runs after prepareHintItems and sets the toolbar title to the sample-survey string.
        setToolbarTitle(getString(R.string.sample_survey))
    }

    override fun getStopIndex(): Int = 3
    override fun getHintTitleArray() = resources.getStringArray(R.array.survey_tutorial_title)

    override fun getHintDesArray() = resources.getStringArray(R.array.survey_tutorial_message)

}
