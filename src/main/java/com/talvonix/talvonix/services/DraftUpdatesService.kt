/*
 * Syncs locally saved survey drafts with the server in the background. It first uploads pending
 * draft edits, then handles drafts queued for deletion by removing their media files, server
 * copies and local rows. Each step subscribes to a list from SavedSurveyViewModel and disposes the
 * subscription once the list arrives. Network calls use blockingSubscribe, which holds the worker
 * thread until each call ends. Both steps run inside checkForceUpdate.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.util.Log
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SavedSurveyResponse
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.toMap
import com.talvonix.talvonix.viewmodel.SavedSurveyViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import org.json.JSONObject
import retrofit2.HttpException
import com.talvonix.talvonix.utils.DRAFT_SERVICE_ID

class DraftUpdatesService : BaseIntentService() {

    var draftViewModel: SavedSurveyViewModel
    var surveyViewModel: SurveyViewModel

    /**
     * Both view models are fetched from App once, when the service instance is created.
     */
    init {
        draftViewModel = App.injectSavedSurveyViewModel()
        surveyViewModel = App.injectSurveyListModel()
    }

    override fun onHandleWork(intent: Intent) {

        checkForceUpdate {
            processDraft()
        }
    }

    private fun processDraft() {
        // Each step has its own try block, so a failure while uploading drafts still lets the
        // delete requests run.
        try {
            sendPendingDraftUpdates()
        }catch (e: Exception){
            e.printStackTrace()
        }

        try {
            sendPendingDeleteRequests()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    private fun sendPendingDeleteRequests() {

        Log.v("DraftUpdateService", "sendPendingDeleteRequest()")
        var observer: Disposable? = null
        observer = draftViewModel.getUnPublishedSavedSurveyList(true).subscribe({
                list ->
            if (observer != null) {
                observer!!.dispose()
            }
            if (list.isNotEmpty()) {
                val submissionIds = ArrayList<String>()
                var enumeratorId = ""
                var startTimes = ArrayList<String>()
                for (d in list) {

                    // Only drafts in PUBLISHED status add their start time to the list of local
                    // rows to delete.
                    if (d.surveyStatus == SurveyStatus.PUBLISHED ) {
                        startTimes.add(d.survey_start_time)
                    }

                    // Drafts with a server id are deleted remotely too. enumeratorId keeps the
                    // value of the last such draft in the list.
                    if (!d.saved_survey_submission_id.isEmpty()) {
                        submissionIds.add(d.saved_survey_submission_id)
                        enumeratorId = d.enumeratorId
                    }
                    // Media files are removed here for each flagged draft, whether or not there is
                    // a network.
                    if (d.shouldDeleteDraftMedia) {
                        startMediaDeletion(d)
                    }
                }

                // If server ids exist, local rows are removed only after a connected remote delete
                // succeeds. For example, two published drafts where one has id "s1" send ["s1"]
                // and then delete both local rows. Offline, nothing is deleted here.
                if (submissionIds.size > 0) {
                    if (Connectivity.isConnected(this)) {
                        draftViewModel.deleteSelectedDrafts(submissionIds, enumeratorId, true)
                                .blockingSubscribe({
                                    draftViewModel.delete(startTimes, true)
                                }, {

                                })
                    }
                } else {
                    // With no server ids there is nothing to delete remotely, so local rows go at
                    // once.
                    draftViewModel.delete(startTimes, true)
                }
            }
        }, {

        });


    }

    private fun sendPendingDraftUpdates() {
        Log.v("DraftUpdateService", "sendPendingDraftUpdates:")
        var observer: Disposable? = null
        observer = draftViewModel.getPendingDraftUpdates().subscribe({
                drafts ->
            if (observer != null) {
                observer!!.dispose()
            }
            if (drafts.isNotEmpty()) {
                for (d in drafts) {
                    // Connectivity, the deleted flag and token expiry are checked again for every
                    // draft.
                    if (Connectivity.isConnected(application) && !d.isDeleted && !isAppTokenExpired()) {
                            var sflow: Flowable<SavedSurveyResponse>? = null
                            // An empty submission id means the draft was never uploaded, so it is
                            // sent as new by surveyId. Otherwise the existing copy is updated with
                            // a body of {"saved_survey": savedSurveyString}.
                            if (d.saved_survey_submission_id.isEmpty()) {
                                sflow = draftViewModel.sendUnSubmittedSurveyToServer(d.surveyId, d.request)
                            } else {
                                val data = JSONObject()
                                data.put("saved_survey", d.savedSurveyString)

                                sflow = draftViewModel.updateSubmittedSavedSurvey(d.saved_survey_submission_id, data.toString())
                            }
                            // sync up
                            sflow.blockingSubscribe({
                                response ->
                                if (response!=null) {
                                    // store the server submission id in the local database
                                    var savedSurveyId = response.saved_submission_id!!
                                    // The returned id is saved both on the object and in the
                                    // database, keyed by survey_start_time. Later runs then take
                                    // the update path for this draft.
                                    if (!savedSurveyId.isEmpty()) {
                                            d.saved_survey_submission_id = savedSurveyId
                                            draftViewModel.updateSurveySubmissionId(savedSurveyId!!, d.survey_start_time)
                                    }
                                }
                            }, {
                                // A 404 marks the draft as deleted locally. Other errors are
                                // ignored, and the draft stays pending.
                                if(it is HttpException && it.code()==404){
                                    draftViewModel.setDeletedStatus(arrayListOf(d.survey_start_time))
                                }
                            })
                    }
                }
            }
        }, {

        });
    }

    /**
     * Parses the draft JSON and collects the values of its image, question audio and video maps as
     * file paths. Each path that exists on disk is deleted.
     */
    private fun startMediaDeletion(d : SavedSurvey) {
        val surveyJson = JSONObject(d.savedSurveyString)
        val data: HashMap<String, Any> = surveyJson.toMap()
        val imageList = data.get("mapImageList") as HashMap<String, String>
        val wavList = data.get("mapVideoList") as HashMap<String, String>
        val submissionAudioList = data.get("mapQuestionAudios") as HashMap<String, String>
        val mediaList = ArrayList<String>()
        mediaList.addAll(imageList.values)
        mediaList.addAll(submissionAudioList.values)
        mediaList.addAll(wavList.values)

        for (path in mediaList){
            var mainPath = path
            // For example, "/x/a.jpg#2" becomes "/x/a.jpg".
            if (path.contains("#")){ // keep only the part before '#'
                val index = path.indexOf("#")
                mainPath = path.substring(0, index)
            }
            val file = File(mainPath)
            // Paths whose file is already gone are skipped.
            if (file.exists()) {
                Log.v("DraftUpdateService", "Deleting file " + file.name)
                file.delete()
            }
        }
    }

    companion object {

        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, DraftUpdatesService::class.java, DRAFT_SERVICE_ID, work)
        }
    }
}
