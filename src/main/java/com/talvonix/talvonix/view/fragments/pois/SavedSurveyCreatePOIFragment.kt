/*
 * Opens the saved-survey version of the POI creation screen. newInstance puts the survey, grid,
 * start time, offset, team and tracking values into the fragment's arguments. Later,
 * openPinMapFragment reads the start time back from those arguments and replaces the contents of
 * frag_container with the saved-survey pin map, passing the same values on.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.os.Bundle

import com.talvonix.talvonix.R

class SavedSurveyCreatePOIFragment : CreatePOIFragment() {
    override fun openPinMapFragment() {
        // This reads the value that newInstance wrote under the same key; the !! below throws if
        // the fragment was created without it.
        val surveyOperationBundle: String? = requireArguments().getString("SURVEY_START_TIME")
        requireActivity().supportFragmentManager.apply {
            beginTransaction().apply {
                // replace takes out whatever fragment is currently in frag_container, so the pin
                // map takes the place of this screen.
                replace(
                    R.id.frag_container,
                    SavedSurveyPinPOIMapFragment.newInstance(
                        surveyId!!,
                        surveyName!!,
                        gridId!!,
                        surveyOperationBundle!!,
                        poiOffSetFromGrid,
                        associated_team_id,
                        surveyTrackingTime
                    )
                )
            }.commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            surveyId: String,
            name: String,
            gridId: String,
            surveyStartTime: String,
            poiOffsetfromGrid: Double,
            associatedTeamId: String,
            surveyTrackingTime: String
        ): CreatePOIFragment {
            val arguments: Bundle = Bundle().apply {
                putString("survey_id", surveyId)
                putString("survey_name", name)
                putString("GRID_ID", gridId)
                putString("SURVEY_START_TIME", surveyStartTime)
                putDouble("offset_from_gid", poiOffsetfromGrid)
                putString("associated_team_id", associatedTeamId)
                putString("survey_tracking_time", surveyTrackingTime)
            }

            return SavedSurveyCreatePOIFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
