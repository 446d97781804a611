/*
 * Uploads locally stored survey edits, then starts the media upload. onHandleWork sends each
 * stored edit's updated response to the server with a blocking call. For each edit the server
 * accepts, it clears the survey's pending flag, attaches its saved images and videos to the
 * submission id, and removes the edit from the store. After the loop it enqueues SendMediaService
 * and passes the accepted submission ids to the survey view model for its upload stats.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.viewmodel.MultiMediaViewModel
import com.talvonix.talvonix.utils.SurveyEditService

class SendEditingSurvey : BaseIntentService() {

    private var multiMediaViewModel: MultiMediaViewModel = App.injectMultiMediaViewModel()

    companion object {
        // Queues this service under the SurveyEditService job id, which JobIntentService expects
        // to be used by this one service class.
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, SendEditingSurvey::class.java, SurveyEditService, work)
        }
    }

    /**
     * The edit time is the key the images and videos were saved under. Tagging them with the
     * submission id makes them eligible for SendMediaService, which skips media that have no
     * submitted survey id.
     */
    private fun updateMediaWithSubmissionId(survey_start_time: String, surveySubmissionId: String) {
        multiMediaViewModel.saveImages(survey_start_time, surveySubmissionId)
        multiMediaViewModel.saveVideos(survey_start_time, surveySubmissionId)
    }


    private fun updatePending(surveyPendingId: String) {
        App.injectMySurveyViewModel().updatePending(surveyPendingId, false)
    }



    override fun onHandleWork(intent: Intent) {
        Log.v("SendEditingSurvey", "onHandleWork")

        checkForceUpdate {
            if (isNetworkConnected(App.instance)) {
                try {
                    val mySurveyEditingRepository = App.injectMySurveyEditingRepository()
                    val submittedEditSurveys = mySurveyEditingRepository.getAll()
                    // Holds only the ids the server accepted. Edits that fail are not deleted, so
                    // they are tried again on the next run.
                    val submissionIds: ArrayList<String> = ArrayList()
                    for (myEditingSurvey in submittedEditSurveys) {
                        val response =
                            mySurveyEditingRepository.updateSurveyResponse(myEditingSurvey.updatedResponse)
                                .execute()
                        if (response.isValidResponse()) {
                            updatePending(myEditingSurvey.submissionId)
                            updateMediaWithSubmissionId(
                                myEditingSurvey.survey_editing_time,
                                myEditingSurvey.submissionId
                            )
                            mySurveyEditingRepository.delete(myEditingSurvey.submissionId)
                            submissionIds.add(myEditingSurvey.submissionId)
                        }
                    }
                    val intent = Intent()
                    SendMediaService.enqueueWork(App.instance, intent)
                    App.injectMySurveyViewModel().updateUploadedStats(submissionIds)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
