/*
 * Drains the locally stored queue of offline survey submissions one survey at a time. When the
 * queue is empty, it hands off to SendMediaService. onHandleWork loads the queue into
 * offlineSurveysList, and submitPendingSubmissions passes the head to postSurveys. postSurveys
 * either submits the survey directly or first resolves its point of interest through the local POI
 * store, uploadPoi or createPoiFromUserLocation. Each sent or skipped survey is removed from the
 * list and submitPendingSubmissions is called again, so the chain recurses one level per survey
 * and stops at the first survey that fails, lacks connectivity or meets an expired token. The
 * "current_survey_inprogress" preference, together with the entry keyed by its value, carries the
 * last saved submission id into the next run so its media can be linked again.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.JobIntentService

import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.POIBasicResponse
import com.talvonix.talvonix.repository.data.PinPoint
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.SaveSurveyResponse
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PoiCreatedBy
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.isGridProgressCompleted
import com.talvonix.talvonix.utils.isAppTokenExpired

import org.json.JSONObject

import retrofit2.Call

import kotlin.random.Random
import com.talvonix.talvonix.utils.DATA_SERVICE_ID

/**
 * Background service that uploads offline survey submissions and their points of interest
 */
class SendDataService : BaseIntentService() {

    companion object {
        /**
         * Convenience method to enqueue work in to this service.
         */
        fun enqueueWork(context: Context, work: Intent) {
            // The fixed DATA_SERVICE_ID job id ties every enqueued intent to this service class;
            // onHandleWork does not read the intent's contents.
            JobIntentService.enqueueWork(
                context, SendDataService::class.java, DATA_SERVICE_ID,
                work
            )
        }
    }


    /**
     * The survey currently being processed. It is assigned only in submitPendingSubmissions, and
     * its isInitialized state shows whether this instance has taken at least one survey from the
     * queue.
     */
    lateinit var offlineSurvey: OfflineSurvey


    /**
     * All dependencies are obtained from App's injection methods when the service instance is
     * created.
     */
    private var multiMediaViewModel = App.injectMultiMediaViewModel()
    private var offlineViewModel = App.injectOfflineModel()
    private var mySurveyViewModel = App.injectMySurveyViewModel()

    private var surveyApi = App.injectUserApi()
    private var poiViewModel = App.injectPoiViewModel()
    private var poiRepository = App.injectPoiRepository()
    private var savedSurveyViewModel = App.injectSavedSurveyViewModel()
    private var mySurveyAnswerRepo = App.injectMySurveyAnswerRepository()
    private var trackRepository = App.injectUserTracksRepository()

    /**
     * Work queue for the current run. The head is the survey in progress, and it is removed only
     * after a successful upload, a completed grid or a skip in postSurveys, so a failing survey
     * stays at the head.
     */
    var offlineSurveysList = ArrayList<OfflineSurvey>()

    /**
     * Moves the stored answers of a submission onto the server-assigned submission id. The answers
     * are looked up by mySurvey._id while it still holds the local id, so this is called before
     * deleteAndInsertSurveyIntoDb replaces that id. Lookup errors are swallowed by the empty error
     * handler.
     */
    private fun attachSubmissionIdAndUpdateAnswer(
        mySurvey: MySurvey,
        surveyResponse: SaveSurveyResponse
    ) {
        mySurveyAnswerRepo.getMySurveyAnswersByIdDB(mySurvey._id).subscribe({ mySurveyAnswers ->
            for (mySurveyAnswer in mySurveyAnswers) {
                mySurveyAnswer.mySurveySubmissionId = surveyResponse.response._id!!
            }
            mySurveyAnswerRepo.deleteAndUpdateAnswers(mySurvey._id, mySurveyAnswers)
        }, {

        })
    }

    /**
     * Called from submitSurveyRequest with conductedAt set to the survey start time passed through
     * getUTCFormat.
     */
    private fun attachSubmissionIdToUserTracks(subsmissionId: String, conductedAt: String) {
        trackRepository.updateResponseId(subsmissionId, conductedAt)
    }

    /**
     * Used when the survey still has a local POI id and no local POI record was found. It builds a
     * POI from the survey's own location JSON and uploads it. The POI keeps the survey's local
     * serverPoid as its _id, so uploadPoi takes the create path and later swaps that id out in
     * every queued survey that shares it.
     */
    private fun createPoiFromUserLocation(
        offlineSurvey: OfflineSurvey,
        offlineSurveys: List<OfflineSurvey>
    ) {

        val poiCategoryViewModel = App.injectPoiCategoryViewModel()
        poiCategoryViewModel.getPoiCategories(offlineSurvey.survey_id)
            .subscribe({ poiCategories: List<PoiCategory> ->
                if (poiCategories == null || poiCategories.isEmpty()) {
                    // Without categories no POI can be built, so the survey stays at the head of
                    // the queue and the chain ends for this run.
                    return@subscribe
                }
                val offlineSurveyJson = offlineSurvey.survey_json
                // survey_json must contain location.exact_point with lat and lng, plus
                // location.grid_box_id; a missing key makes these JSONObject getters throw.
                val mainRootJsonObj = JSONObject(offlineSurveyJson)
                val locationJsonObj = mainRootJsonObj.getJSONObject("location")
                val pinPointJsonObj = locationJsonObj.getJSONObject("exact_point")

                // Create a POI at the surveyed location with a random category
                val poi = POI(
                    offlineSurvey.serverPoid
                    ,
                    AppUtil.get4DigitRamdomString(), 0
                    , 0
                    , 0,
                    offlineSurvey.survey_id, getUTCFormat(
                        System.currentTimeMillis()
                    )
                    , AppPreferences.getString("created_for", "")
                    , locationJsonObj.getString("grid_box_id"), 0.0f,
                    PinPoint(
                        pinPointJsonObj.getDouble("lat")
                        , pinPointJsonObj.getDouble("lng")
                        , null
                    ),
                    false,
                    false,
                    poiCategories[Random.nextInt(poiCategories.size)]._id,
                    com.talvonix.talvonix.utils.getUserId(),
                    ArrayList(), _by = if (isSupervisor()) PoiCreatedBy.SUPERVISOR.name else PoiCreatedBy.ENUMERATOR.name
                )


                // uploadPoi continues the chain: on success it submits this survey, which then
                // moves on to the next queued survey.
                uploadPoi(poi,offlineSurvey,offlineSurveys)


            }, {

            })
    }

    /**
     * Replaces the local MySurvey row with one keyed by the server submission id. uploaded becomes
     * true only when the stats report zero pending audios, media and videos; for example, counts
     * of 0, 0 and 2 give false. When stats is null, the existing uploaded value is kept.
     */
    private fun deleteAndInsertSurveyIntoDb(
        mySurvey: MySurvey,
        surveyResponse: SaveSurveyResponse
    ) {
        // The delete uses the old local id, so it must run before _id is overwritten on the next
        // line.
        mySurveyViewModel.deleteById(mySurvey._id)
        mySurvey._id = surveyResponse.response._id!!
        mySurvey.status = MySurveyStatus.PENDING
        mySurvey.stats?.let { stats ->
            mySurvey.uploaded =
                stats.audiosAllCount == 0 &&
                        stats.mediaAllCount == 0 &&
                        stats.videosAllCount == 0
        }

        mySurveyViewModel.insert(mySurvey, true)
    }


    /**
     * Only these two progress values let a survey be sent; any other value, such as COMPLETED,
     * makes postSurveys drop the survey from the queue.
     */
    private fun isGridNotCompleted(progress: GridSurveyProgress) =
        progress == GridSurveyProgress.NOT_STARTED || progress == GridSurveyProgress.IN_PROGRESS

    /**
     * Check is poi local generated id .
     *
     * @return the boolean
     */
    private fun isLocalGeneratedPoiId(poiId: String): Boolean {
        // Local ids are recognised solely by containing an underscore: an id with one is treated
        // as local, and an id without one as server-assigned.
        return poiId.contains("_")
    }


    /**
     * Fallback when no MySurvey row exists for the survey start time. It counts the survey's
     * pending media, audio and video by start time and inserts a new MySurvey built from the
     * offline survey and the server response.
     */
    private fun prepareMySurveyByOfflineSurvey(
        offlineSurvey: OfflineSurvey,
        surveyResponse: SaveSurveyResponse
    ) {
        //Store audio and pending status into the database
        val mediaPendingCount = multiMediaViewModel.getMediaCounts(offlineSurvey.survey_start_time)
        val audioPendingCount = multiMediaViewModel.getAudioCounts(offlineSurvey.survey_start_time)
        val videoPendingCount = multiMediaViewModel.getVideoCounts(offlineSurvey.survey_start_time)
        val stats = Stats(mediaPendingCount, audioPendingCount, videoPendingCount)

        //Inserting mySurvey without any progress in survey either media or audio is completed

        mySurveyViewModel.insert(
            MySurvey.instanceFrom(
                offlineSurvey, surveyResponse,
                stats, mediaPendingCount, audioPendingCount, videoPendingCount
            ), true
        )
    }


    /**
     * Checks if a survey count is greater than 0, If it is, then
     * it invokes the  [postSurveys], otherwise it starts the media upload
     */
    private fun submitPendingSubmissions() {
        // Without connectivity the chain stops here, and the remaining surveys wait for a later
        // run.
        if (!Connectivity.isConnected(this)) return
        if (offlineSurveysList.isNotEmpty()) {
            offlineSurvey = offlineSurveysList.first()
            postSurveys(offlineSurvey, offlineSurveysList)
        } else if (this::offlineSurvey.isInitialized) {
            var sendMediaIntent = Intent()
            SendMediaService.enqueueWork(App.instance, sendMediaIntent)
        }
    }


    /**
     * This method handles the service intent work. Once the force update check passes, it links
     * the multi media of a survey whose upload was interrupted to its submission id, then loads
     * the offline surveys and invokes [postSurveys] through [submitPendingSubmissions]
     *
     * @param intent the Intent
     */
    override fun onHandleWork(intent: Intent) {
        Log.v(SendDataService::class.java.getSimpleName(), "onHandleWork")
        // All of the work runs inside the checkForceUpdate callback.
        checkForceUpdate {
            // Get the pending submission id for the survey
            // Is available in case of force upload stop
            val surveyInProgress = AppPreferences.getString("current_survey_inprogress", "")
            // A non-empty id means an earlier run saved this survey on the server. Its media are
            // linked to that id again in case the earlier run stopped before
            // updateMediaWithSubmissionId completed.
            val pendingSubmissionId = AppPreferences.getString(surveyInProgress, "")
            if (!pendingSubmissionId.isEmpty()) {
                updateMediaWithSubmissionId(
                    surveyInProgress, pendingSubmissionId
                )
            }
            //reset the survey in progress
            AppPreferences.putString("current_survey_inprogress", "")
            try {
                showTimberLogs("Sending data service")


                // Wrapping the result in a new ArrayList means queue removals only touch this
                // service's own list.
                offlineSurveysList = ArrayList(offlineViewModel.getSurveysBg())
                submitPendingSubmissions()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Sends one survey synchronously. On success, it records the submission locally and continues
     * with the next queued survey. Connectivity is checked after the call object is built but
     * before execute, so nothing is sent while offline.
     */
    private fun submitSurveyRequest(offlineSurvey: OfflineSurvey) {
        showTimberLogs("Sending data submit request")


        val call = surveyApi.saveSurveyBg(offlineSurvey.survey_id, offlineSurvey.survey_json)
        try {
            if (!Connectivity.isConnected(this)) {
                return
            }
            // execute blocks the worker thread, which is why the whole chain runs strictly one
            // survey after another.
            val response = call.execute()
            if (response.isValidResponse()) {
                val surveyResponse = response.body()
                if (surveyResponse != null) {

                    // Looks up the MySurvey row by start time. When found, the row is re-keyed to
                    // the submission id together with its answers; otherwise a new row is built
                    // from the offline survey.
                    mySurveyViewModel.getMySurvey(offlineSurvey.survey_start_time)
                        .subscribe({ mySurvey ->
                            attachSubmissionIdAndUpdateAnswer(mySurvey, surveyResponse)
                            deleteAndInsertSurveyIntoDb(mySurvey, surveyResponse)
                        }, {
                            prepareMySurveyByOfflineSurvey(offlineSurvey, surveyResponse)
                        })
                    // Remember the survey in progress to link its media in a case of force upload
                    // Stop
                    AppPreferences.putString(
                        "current_survey_inprogress",
                        offlineSurvey.survey_start_time
                    )

                    //put mySubmission id in preferences
                    AppPreferences.putString(
                        offlineSurvey.survey_start_time,
                        surveyResponse.response._id!!
                    )

                    if (surveyResponse.response._id != null) {

                        // Link the survey media to the provided Submission id
                        updateMediaWithSubmissionId(
                            offlineSurvey.survey_start_time,
                            surveyResponse.response._id!!
                        )
                        attachSubmissionIdToUserTracks(
                            surveyResponse.response._id!!
                            , getUTCFormat(offlineSurvey.survey_start_time.toLong())
                        )

                    }
                    // The offline record is deleted only after the submission id has been stored
                    // and linked, so an exception before this point leaves the survey queued for
                    // another attempt.
                    offlineViewModel.deleteSurvey(offlineSurvey.survey_start_time, true)
                    Log.d("broadcast_update", "sending data upload broad cast")
                    showTimberLogs("Sending data complete")
                    // Removing the survey from the in-memory queue makes the next
                    // submitPendingSubmissions take the following survey.
                    offlineSurveysList.remove(offlineSurvey)

                    submitPendingSubmissions()
                }
            } else {
                // An invalid response that reports a completed grid drops the survey. Any other
                // failure leaves it at the head of the queue and ends the chain for this run.
                if (response.isGridProgressCompleted()) {
                    // change the local survey status as completed
                    offlineViewModel.updateGridSurveyProgress(offlineSurvey.survey_start_time, GridSurveyProgress.COMPLETED)
                    offlineSurveysList.remove(offlineSurvey)
                    mySurveyViewModel.updateSurveyStatusAsGridCompleted(1, offlineSurvey.survey_id)
                    submitPendingSubmissions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When the poi is uploaded on the server, then this method invoke that will update the
     * submitions which are created with the id of poi which is uncreated at that time
     * and sets the poi _id of that specific replacing the local id which is created for
     * that poi
     *
     * @param offlineSurveys      the List of offline surveys
     * @param serverPoiId         the server poi id
     * @param localGeneratedPoiId the local generated poi id
     */
    private fun updateAllInMemoryOfflineSurveys(
        offlineSurveys: List<OfflineSurvey>,
        serverPoiId: String,
        localGeneratedPoiId: String
    ) {
        // Every queued survey whose serverPoid still holds the local id is switched to the server
        // id and saved, so later surveys on the same POI go straight to submission in postSurveys.
        for (offlineSurvey1 in offlineSurveys) {
            if (offlineSurvey1.serverPoid == localGeneratedPoiId) {
                offlineSurvey1.serverPoid = serverPoiId
                offlineSurvey1.isPoiSynced = true
                updateSurveyPoid(offlineSurvey1)
            }
        }
    }


    /**
     * Helper method to update the survey submission id in the associated multi media (Audio,
     * Image and Video) related to the survey.
     *
     * @param survey_start_time the Survey Time
     * @param surveySubmissionId  the submission id
     */
    private fun updateMediaWithSubmissionId(
        survey_start_time: String,
        surveySubmissionId: String
    ) {
        // All three media kinds are matched by survey start time, the key shared by the offline
        // survey and its media.
        multiMediaViewModel.saveAudios(survey_start_time, surveySubmissionId)
        multiMediaViewModel.saveImages(survey_start_time, surveySubmissionId)
        multiMediaViewModel.saveVideos(survey_start_time, surveySubmissionId)
    }


    /**
     * update the poi id of the survey
     */

    private fun updateSurveyPoid(offlineSurvey1: OfflineSurvey) {
        // Writes serverPoid into location.point_of_interest_id of the submitted JSON, marks the
        // survey as POI-synced and saves it. survey_json must contain a location object.
        val surveyJsonObj = JSONObject(offlineSurvey1.survey_json)
        val locationObj = surveyJsonObj.getJSONObject("location")
        locationObj.put("point_of_interest_id", offlineSurvey1.serverPoid)
        val jsonString = surveyJsonObj.toString()
        offlineSurvey1.survey_json = jsonString
        offlineSurvey1.isPoiSynced = true
        offlineViewModel.saveSurvey(offlineSurvey1, true)
    }

    /**
     * Sends a POI synchronously. It creates the POI on the server when its id is local and
     * attaches the existing id otherwise, then propagates the returned poi_id and submits the
     * survey. The category id is sent only on the create path.
     */
    private fun uploadPoi(
        poi: POI,
        offlineSurvey: OfflineSurvey,
        offlineSurveys: List<OfflineSurvey>
    ) {
        showTimberLogs("Sending data submit POI")
        val call: Call<POIBasicResponse>
        // This is the same underscore test as isLocalGeneratedPoiId.
        val isLocal = poi._id.contains("_")
        if (isLocal) {
            call = poiRepository.createPoiSync(
                poi.surveyId,
                poi.title,
                poi.pinpoint.latitude,
                poi.pinpoint.longitude
                , poi.gridBoxId
                , poi.categoryId
                , poi.pinpoint.accuracy,
                poi.created_at_by_app
                , poi.created_for
            )
        } else {
            call = poiRepository.attachPoiSync(
                poi.surveyId,
                poi.title,
                poi.pinpoint.latitude,
                poi.pinpoint.longitude
                , poi.gridBoxId, poi._id, poi.pinpoint.accuracy,
                poi.created_at_by_app
                , poi.created_for
            )

        }

        // An invalid response or an exception leaves the survey queued and ends the chain for this
        // run.
        try {
            val response = call.execute()
            if (response.isValidResponse()) {
                val basicResponse = response.body()
                // An empty poi_id returns without submitting the survey. The survey stays queued
                // with its local POI id.
                if (basicResponse == null || basicResponse.poi_id.length <= 0) {
                    return
                }

                // The returned id is written in turn to the saved draft, the offline-survey table,
                // this survey, the other in-memory surveys and the POI record before the survey is
                // submitted.
                savedSurveyViewModel.updateDraft(
                    basicResponse.poi_id, offlineSurvey
                        .survey_start_time
                )

                //update in roomDb
                offlineViewModel.updateOfflineSurveysForPoi(
                    basicResponse.poi_id,
                    poi._id
                )

                //Update in all
                offlineSurvey.serverPoid = basicResponse.poi_id
                offlineSurvey.isPoiSynced = true
                updateSurveyPoid(offlineSurvey)

                //Update in offline surveys
                updateAllInMemoryOfflineSurveys(
                    offlineSurveys,
                    basicResponse.poi_id,
                    poi._id
                )

                //update in roomDb
                poiViewModel.updatePoiStatus(
                    poi, basicResponse.poi_id
                )

                // Without connectivity, the POI remains uploaded but the survey waits. On a later
                // run, its saved isPoiSynced flag sends it straight to submitSurveyRequest,
                // provided the server id has no underscore.
                if (!Connectivity.isConnected(this)) {
                    return
                }

                submitSurveyRequest(offlineSurvey)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Decides how one queued survey is sent. Surveys that are not PUBLISHED, or whose grid is no
     * longer open, are removed and the next one is taken. An expired token returns without
     * removing anything, which ends the chain.
     */
    fun postSurveys(
        offlineSurvey: OfflineSurvey, offlineSurveysList: List<OfflineSurvey>
    ) {
        showTimberLogs("survey ID is -> " + offlineSurvey.survey_start_time)
        if (isAppTokenExpired()) {
            return
        }
        if (offlineSurvey.surveyStatus == SurveyStatus.PUBLISHED &&
            isGridNotCompleted(offlineSurvey.gridSurveyProgress)
        ) {
            showTimberLogs("Sending data start: " + offlineSurveysList.size)



            // Rewrites the JSON so the submitted body carries the same POI id as serverPoid.
            if (offlineSurvey.isPoiSynced && offlineSurvey.serverPoid.length > 0 && !isLocalGeneratedPoiId(
                    offlineSurvey.serverPoid
                )
            ) {
                updateSurveyPoid(offlineSurvey)
            }

            if (offlineSurvey.isPoiSynced && !isLocalGeneratedPoiId(offlineSurvey.serverPoid)) {
                submitSurveyRequest(offlineSurvey)
            } else {
                if (isAppTokenExpired()) {
                    return

                }

                // The local POI record decides the next step: a POI already synced with a server
                // id is reused, and anything else is uploaded.
                poiViewModel.getPoi(offlineSurvey.serverPoid, offlineSurvey.survey_id)
                    .subscribe({ poi ->


                        if (poi._id.length > 0 && poi.isSynced == true && !isLocalGeneratedPoiId(
                                poi._id
                            )
                        ) {
                            offlineSurvey.serverPoid = poi._id
                            updateSurveyPoid(offlineSurvey)
                            submitSurveyRequest(offlineSurvey)
                        } else {

                            // A blank title is replaced with a string from
                            // AppUtil.get4DigitRamdomString before the upload.
                            if (poi.title.trim().isEmpty()) {
                                poi.title = AppUtil.get4DigitRamdomString()
                            }


                            uploadPoi(poi, offlineSurvey, offlineSurveysList)

                        }
                    }, {


                        // When the lookup fails and the survey still has a local POI id, a POI is
                        // built from the survey's location instead. With a server id, nothing
                        // happens and the chain ends.
                        if (isLocalGeneratedPoiId(offlineSurvey.serverPoid)) {
                            createPoiFromUserLocation(offlineSurvey, offlineSurveysList)
                        }

                    })

            }


        } else {
            // Removes the survey from the service's queue field, which is the same list that
            // submitPendingSubmissions passes in.
            this.offlineSurveysList.remove(offlineSurvey)
            submitPendingSubmissions()
        }

    }
}
