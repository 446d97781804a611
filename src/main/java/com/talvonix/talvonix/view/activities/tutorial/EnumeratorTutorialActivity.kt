/*
 * Builds the enumerator-style dashboard for the tutorial: onCreate fills the inherited itemList by
 * pairing each entry of a string-array resource with a fixed icon list by index, then sets the
 * layout and calls prepareHintItems.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.os.Bundle

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.view.model.DashboardModel

class EnumeratorTutorialActivity : TutorialBaseDashboardActivity() {

    private fun initList() {
        val dashboardImages = arrayOf(
            R.drawable.ic_conduct_survey,
            R.drawable.ic_drafts,
            R.drawable.ic_submittions,
            R.drawable.ic_schedule,
            R.drawable.ic_profile_dashboard,
            R.drawable.ic_submittions,
            R.drawable.ic_logout
        )

        val dashBoardOptions: Array<String> = resources.getStringArray(R.array.enum_dashboard_option)
        // The string array may hold at most seven entries, because each index also reads
        // dashboardImages.
        for (i in dashBoardOptions.indices) {
            itemList.add(
                DashboardModel(
                    dashBoardOptions[i],
                    dashboardImages[i], dashboardImages[i], DashBoardType.ENUMERATOR.name
                )
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initList()
        setContentView(R.layout.activity_enumerator_dash_board)
        prepareHintItems()
    }
}
