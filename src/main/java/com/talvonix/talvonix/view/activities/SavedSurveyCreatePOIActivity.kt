/*
 * Reuses the CreatePOIActivity flow but supplies a SavedSurveyCreatePOIFragment instead.
 */
package com.talvonix.talvonix.view.activities

import com.talvonix.talvonix.view.fragments.pois.CreatePOIFragment
import com.talvonix.talvonix.view.fragments.pois.SavedSurveyCreatePOIFragment

class SavedSurveyCreatePOIActivity : CreatePOIActivity() {

    override fun getFragmentInstance(): CreatePOIFragment {
        // The inherited survey, grid, offset, team and tracking fields are passed along, plus this
        // start time; a missing extra becomes an empty string.
        val surveyStartTime = intent.getStringExtra("SURVEY_START_TIME") ?: ""

        return SavedSurveyCreatePOIFragment.newInstance(
            surveyId,
            surveyName,
            gridId,
            surveyStartTime,
            poiOffSetFromGrid,
            associated_team_id,
            surveyTrackingTime
        )
    }
}
