/*
 * Uploads stored images, audio recordings and videos that belong to submitted surveys, one
 * blocking request per file. fetchMediaFromDbForSending sets the shared step field, then passes
 * each media list in turn to buildAndSendRequestToServer. That method reads step to choose the
 * MIME type, form part name, API call and database updates. A file the server accepts is removed
 * from the database and from disk, and the returned survey is either stored as a full submission
 * or used to refresh its upload stats. A missing file is flagged as absent instead of being sent,
 * and losing the connection or having an expired token stops the current media type.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.MySurveyAnswerRepository
import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.AbstractMedia
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyVideo
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.viewmodel.MultiMediaViewModel
import com.talvonix.talvonix.viewmodel.MySurveyViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.File
import com.talvonix.talvonix.utils.MEDIA_SERVICE_ID

class SendMediaService : BaseIntentService() {

    private var multiMediaViewModel: MultiMediaViewModel = App.injectMultiMediaViewModel()
    private var mySurveyViewModel: MySurveyViewModel = App.injectMySurveyViewModel()
    private var surveyApi: SurveyApi = App.injectUserApi()
    private var mySurveyAnswerRepo: MySurveyAnswerRepository = App.injectMySurveyAnswerRepository()


    /**
     * Step numbers run 1 to 5 for POI, survey, image, audio and video. This service only compares
     * step against the image, audio and video values, which are 3, 4 and 5.
     */
    var stepPoiSend = 1
    var stepSurveySend = stepPoiSend + 1
    var stepImageSend = stepSurveySend + 1
    var stepAudioSend = stepImageSend + 1
    var stepVideoSend = stepAudioSend + 1
    /**
     * Both private methods share this field. fetchMediaFromDbForSending must set it before each
     * call to buildAndSendRequestToServer, because every branch there depends on it.
     */
    var step = stepImageSend


    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, SendMediaService::class.java, MEDIA_SERVICE_ID, work)
        }
    }

    /**
     * Uploads each item of the current step's media type. Items with an empty submitted survey id
     * are skipped and left unchanged.
     */
    private fun buildAndSendRequestToServer(
        medias: List<AbstractMedia>?,
    ) {
        medias?.forEach { media ->
            if (Connectivity.isConnected(this) && !isAppTokenExpired()) {

                if (media.submitted_survey_id.isNotEmpty()) {
                    // Incremented before the file check and before the request, and sent with the
                    // audio, image and video calls, so the server receives the attempt count for
                    // this item.
                    ++media.retryCount
                    val imgFile = File(media.file_name)
                    // A missing file gets existence 0 in its table and is not uploaded. Its
                    // database row is kept.
                    if (!imgFile.exists()) {
                        if (step == stepAudioSend) {
                            multiMediaViewModel.updateAudioExistence(media._id, 0)
                        } else if (step == stepImageSend) {
                            multiMediaViewModel.updateImageExistence(media._id, 0)
                        } else if (step == stepVideoSend) {
                            multiMediaViewModel.updateVideoExistence(media._id, 0)
                        }
                        return@forEach
                    }


                    var kind = ""
                    var partName = ""

                    if (step == stepAudioSend) {
                        kind = "audio/*"
                        partName = "audio_recording"
                    } else if (step == stepImageSend) {
                        kind = "image/*"
                        partName = "image_file"
                    } else if (step == stepVideoSend) {
                        kind = "video/*"
                        partName = "video_file"
                    }

                    // Consent media use their own part name whatever the step. In the audio step
                    // they also go to the consent endpoint below.
                    if (media.repeatable_id == "consent") {
                        partName = "consent_file"
                    }


                    val imgFileSend =
                        MultipartBody.Part.createFormData(
                            partName,
                            imgFile.name,
                            imgFile.asRequestBody(kind.toMediaTypeOrNull())
                        )

                    // Remains null only when step matches none of the three media values.
                    var call: Call<MySurvey>? = null
                    if (step == stepAudioSend) {
                        call = if (media.repeatable_id == "consent") {
                            surveyApi.saveSurveyConsent(
                                media.submitted_survey_id!!,
                                imgFileSend
                            )
                        } else {
                            surveyApi.saveSurveyAudio(
                                media.submitted_survey_id!!,
                                media.q_id,
                                media.repeatable_id,
                                (media as SurveyAudio).audio_marker,
                                media.enumeratorId,
                                media.retryCount,
                                imgFileSend
                            )
                        }

                    } else if (step == stepImageSend) {
                        // Images without a capture image id go to saveSurveyImage. Images that
                        // have one go to saveSurveyImages, which also sends that id.
                        when {
                            (media as SurveyMedia).captureImageId.isNullOrEmpty() -> {
                                // The touch point is stored as "x:y". For example, "12.5:40" sends
                                // 12.5 and 40.0, while "12.5" with no colon sends 12.5 as x and
                                // 0.0 as y.
                                call = surveyApi.saveSurveyImage(
                                    media.submitted_survey_id!!,
                                    media.q_id,
                                    media.repeatable_id,
                                    if (media.image_touch_point.isNotEmpty()) media.image_touch_point.split(
                                        ":"
                                    )[0].toFloat() else 0.0f,
                                    if (media.image_touch_point.split(":").size == 2) media.image_touch_point.split(
                                        ":"
                                    )[1].toFloat() else 0.0f,
                                    media.enumeratorId,
                                    media.retryCount,
                                    media.image_updated,
                                    imgFileSend
                                )
                            }
                            (media as SurveyMedia).captureImageId.isNotEmpty() -> {

                                call = surveyApi.saveSurveyImages(
                                    media.submitted_survey_id!!,
                                    media.q_id,
                                    media.repeatable_id,
                                    if (media.image_touch_point.isNotEmpty()) media.image_touch_point.split(
                                        ":"
                                    )[0].toFloat() else 0.0f,
                                    if (media.image_touch_point.split(":").size == 2) media.image_touch_point.split(
                                        ":"
                                    )[1].toFloat() else 0.0f,
                                    media.enumeratorId,
                                    media.retryCount,
                                    media.captureImageId,
                                    media.image_updated,
                                    imgFileSend
                                )
                            }
                        }
                    } else if (step == stepVideoSend) {

                        call = surveyApi.saveSurveyVideo(
                            media.submitted_survey_id!!,
                            media.q_id,
                            media.repeatable_id,
                            media.enumeratorId,
                            media.retryCount,
                            (media as SurveyVideo).video_updated,
                            imgFileSend
                        )
                    }


                    try {

                        val response = call!!.execute()

                        // Execution time, in seconds since the epoch, is recorded whenever execute
                        // returns, whether or not the response is valid. An exception from execute
                        // skips it.
                        if (step == stepAudioSend) {
                            multiMediaViewModel.updateAudioExecutionTime(
                                media._id, System.currentTimeMillis() / 1000
                            )
                        } else if (step == stepImageSend) {
                            multiMediaViewModel.updateImageExecutionTime(
                                media._id,
                                System.currentTimeMillis() / 1000
                            )
                        } else if (step == stepVideoSend) {
                            multiMediaViewModel.updateVideoExecutionTime(
                                media._id,
                                System.currentTimeMillis() / 1000
                            )
                        }
                        // Only a valid response deletes the row, stores the returned survey and
                        // deletes the local file. Otherwise the row and the file stay for another
                        // attempt.
                        if (response.isValidResponse()) {
                            val upload = response.body()
                            if (step == stepAudioSend) {
                                multiMediaViewModel.deleteAudio(media._id)
                            } else if (step == stepImageSend) {
                                multiMediaViewModel.deleteImage(media._id)
                            } else if (step == stepVideoSend) {
                                multiMediaViewModel.deleteVideo(media._id)
                            }

                            upload?.let {
                                // The returned survey is tagged with the current user id before it
                                // is stored.
                                it.enumeratorId = com.talvonix.talvonix.utils.userId
                                showTimberLogs("$response -> ${Gson().toJson(it)}")
                                // When the server reports that every stat is uploaded, the survey
                                // is inserted with the true flag. Its answers are then linked to
                                // the survey's _id before they are saved. Otherwise only its stats
                                // are updated.
                                if (it.isAllStatsUploaded) {
                                    mySurveyViewModel.insert(it, true)
                                    it.answers?.forEach { answer ->
                                        answer.mySurveySubmissionId = it._id
                                    }
                                    mySurveyAnswerRepo.insertMySurveyAnswers(it.answers!!)
                                } else {
                                    mySurveyViewModel.updateStats(it)
                                }
                            }

                            // The file is deleted last, after the database rows have changed.
                            imgFile.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // forEach is inline, so this return exits buildAndSendRequestToServer itself, not
                // just the lambda. The rest of this media type waits for a later run, and the
                // caller moves on to the next type.
                return
            }
        }
    }

    /**
     * Uploads images first, then audio, then video. Each list is read synchronously from the
     * database just before it is sent.
     */
    private fun fetchMediaFromDbForSending() {
        step = stepImageSend
        buildAndSendRequestToServer(multiMediaViewModel.getImagessOfSurveyNoFlow())
        step = stepAudioSend
        buildAndSendRequestToServer(multiMediaViewModel.getAudiosOfSurveyNoFlow())
        step = stepVideoSend
        buildAndSendRequestToServer(multiMediaViewModel.getVideosOfSurveyNoFlow())

    }

    /**
     * All querying and uploading runs inside the block passed to checkForceUpdate, which is
     * inherited from BaseIntentService.
     */
    override fun onHandleWork(intent: Intent) {
        showTimberLogs("Sending data media items")
        checkForceUpdate {
            fetchMediaFromDbForSending()
        }
    }
}
