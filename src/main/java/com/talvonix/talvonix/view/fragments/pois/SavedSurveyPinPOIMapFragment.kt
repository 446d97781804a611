/*
 * This pin map variant is for saved surveys: it reports itself as a saved survey, shows no
 * distance, and wraps the parent's intent building. getIntent loads the saved survey for the start
 * time in the arguments on an IO thread. Back on the main thread it lets the parent build the
 * intent. When the parent hands the intent back, the survey is passed to the view model's insert
 * and the intent gets saved-survey extras before it reaches the caller's builder. newInstance
 * writes the argument keys that getIntent reads.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.content.Intent
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.viewmodel.SavedSurveyViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SavedSurveyPinPOIMapFragment : PinPOIonMapsFragment() {
    private var savedSurveyViewModel: SavedSurveyViewModel = App.injectSavedSurveyViewModel()
    /**
     * This is set only inside getIntent, so reading it before the first getIntent call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var surveyStartTime: String

    override fun isSavedSurvey() = true

    override fun getIntent(
        poi: POI,
        intentBuilder: NearbyPOIBaseFragment.IIntentBuilder,
        latitude: Double,
        longitude: Double
    ) {
        val surveyOperationBundle = requireArguments().getString("SURVEY_START_TIME")!!
        surveyStartTime = surveyOperationBundle

        // A failed lookup closes the progress dialog and shows a message; intentBuilder is not
        // called and no intent is produced.
        this.savedSurveyViewModel.getSavedSurvey(surveyStartTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ savedSurvey ->
                super.getIntent(poi, object : NearbyPOIBaseFragment.IIntentBuilder {
                    override fun onIntentCreated(intent: Intent) {
                        // insert runs only once the parent has produced an intent, so a failed
                        // lookup or a missing callback writes nothing.
                        savedSurveyViewModel.insert(savedSurvey)

                        // These extras go in after the parent has filled the intent, so any
                        // existing extra with the same key is overwritten.
                        intent.apply {
                            putExtra("flag_switch_screen", "saved_survey_screen")
                            putExtra("survey_start_time", savedSurvey.survey_start_time)
                            putExtra("SHOULD_RECORD_AUDIO", savedSurvey.shouldRecordAudio)
                            putExtra("GRID_ID", savedSurvey.survey_grid_id)
                        }

                        // This is the only place the caller's builder gets the intent, and it
                        // comes after the saved-survey extras are set.
                        intentBuilder.onIntentCreated(intent)
                    }
                }, latitude, longitude)
            }, {
                hideProgressDialog()
                showMessage(getString(R.string.please_try_later))
            })

    }

    override fun showDistance(currentLatLng: LatLng, selectedLatLng: LatLng) {
        // Do not show distance
    }

    companion object {
        fun newInstance(
            surveyId: String,
            name: String,
            gridId: String,
            surveyStartTime: String,
            poiOffesetFromGrid: Double,
            associatedTeamId: String,
            surveyTrackingTime: String
        ): PinPOIonMapsFragment {
            val arguments = Bundle().apply {
                putString("survey_id", surveyId)
                putString("survey_name", name)
                putString("GRID_ID", gridId)
                putString("SURVEY_START_TIME", surveyStartTime)
                putDouble("offset_from_gid", poiOffesetFromGrid)
                putString("associated_team_id", associatedTeamId)
                putString("survey_tracking_time", surveyTrackingTime)

            }
            return SavedSurveyPinPOIMapFragment().apply {
                this.arguments = arguments
                // The fragment instance is kept across configuration changes, so the injected view
                // model and surveyStartTime survive a rotation.
                retainInstance = true
            }
        }
    }
}
