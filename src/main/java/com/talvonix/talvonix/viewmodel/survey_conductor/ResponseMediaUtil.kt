/*
 * Extension functions on ConductSurveyViewModel and ConductSurveyFragment manage the media
 * attached to survey answers: images, videos, audio and detected objects. Per-question state lives
 * in the view model's maps (mapImageList, mapVideoList, mapQuestionAudios, mapDetectedItems),
 * keyed by the string from getQString, and a question's images are kept as one comma-separated
 * string. The fragment functions launch camera, drawing, player and picker activities. The view
 * model functions record the resulting paths, remove them, or persist them on an IO thread through
 * multimediaViewModel before the survey is inserted and sent. Any function that works on the
 * current question depends on q_no and getQString already pointing at it.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.ml.DetectorActivity
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.services.DeleteMediaService
import com.talvonix.talvonix.tasks.ITaskListener
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.FilterType
import com.talvonix.talvonix.utils.ViewType
import com.talvonix.talvonix.utils.getHashedCodedString
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isMLDetectionEnabled
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.CameraActivity
import com.talvonix.talvonix.view.activities.DrawingActivity
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment
import com.talvonix.talvonix.view.fragments.surveyconductor.getLocationInfo
import com.talvonix.talvonix.view.listeners.IAudioListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONObject
import com.talvonix.talvonix.utils.LOW_QUALITY
import com.talvonix.talvonix.utils.VIDEO_TIME_LIMIT

/**
 * Stores the media carried in view.tag under the current question, branching on viewType. IMAGE
 * and VIDEO write the tag path straight into their map. VIDEO_CHOOSE copies the picked file into a
 * new media file and stores the copy's path. The audio types store the recorder's file name, or
 * copy a chosen stream into a new file. With CHOOSE_AUDIO_TEMP, nothing is written to
 * mapQuestionAudios.
 */
internal fun ConductSurveyViewModel.addViewToAnsList(question: Question, view: View, viewType: ViewType) {
    var fileNameToShow = ""
    val arrayLit = ArrayList<String>()
    if (viewType == ViewType.IMAGE) {
        arrayLit.add(view.tag as String)
        mapImageList[getQString(q_no)] = view.tag as String
    } else if (viewType == ViewType.VIDEO) {
        fileNameToShow = view.tag as String
        view.tag = fileNameToShow
        mapVideoList[getQString(q_no)] = fileNameToShow
    } else if (viewType == ViewType.VIDEO_CHOOSE) {
        fileNameToShow = view.tag as String
        val inputFile = File(fileNameToShow)
        // A chosen video that is no longer on disk leaves every map untouched.
        if (!inputFile.exists())
            return
        val outputFile = AppUtil.openFileForVideo(getMediaFileName(), viewType)
        try {
            // The copy overwrites any earlier file with the same name. If it throws IOException,
            // mapVideoList keeps its previous entry.
            inputFile.copyTo(outputFile!!, true)
            fileNameToShow = outputFile.absolutePath
            view.tag = fileNameToShow
            mapVideoList[getQString(q_no)] = fileNameToShow
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } else if (viewType == ViewType.CHOOSE_AUDIO || viewType == ViewType.CHOOSE_AUDIO_TEMP || viewType == ViewType.AUDIO) {
        if (viewType == ViewType.AUDIO) {
            fileNameToShow = iConductSurvey.getFileName()
        } else if (viewType == ViewType.CHOOSE_AUDIO_TEMP) {
            fileNameToShow = "audio_recording"
        } else {
            val outputFile = AppUtil.openFileForVideo(getMediaFileName(), viewType)
            val fos = FileOutputStream(outputFile)
            // For CHOOSE_AUDIO the tag must be a kotlin.Pair whose first element is the source
            // stream. Nested use blocks close both streams even if the copy fails.
            val pair = view.tag as kotlin.Pair<InputStream, IAudioListener>
            pair.first.use { input ->
                fos.use {
                    input.copyTo(it)
                }
            }
            fileNameToShow = outputFile!!.absolutePath
        }
        if (viewType != ViewType.CHOOSE_AUDIO_TEMP) {
            mapQuestionAudios[getQString(q_no)] = fileNameToShow
        }
    }
}
/**
 * Returns the raw comma-separated image string for the current question.
 */
internal fun ConductSurveyViewModel.getImageList(): String {
    return getValue(mapImageList, getQString(q_no))
}

internal fun ConductSurveyViewModel.getImageMap(): HashMap<String, String> {
    return mapImageList
}
/**
 * Drops the object detections recorded for the current question, for example before its images are
 * captured again.
 */
internal fun ConductSurveyFragment.clearMapDetections() {
    val questionNo = conductSurveyViewModel.getQString()
    if (conductSurveyViewModel.mapDetectedItems.containsKey(questionNo)) {
        conductSurveyViewModel.mapDetectedItems.remove(questionNo)
    }
}

/*Consent file has keyId "consent" always*/
internal fun ConductSurveyViewModel.deleteAudioForEmptyResponse() {
    val iterator = mapQuestionAudios.entries.iterator()
    while (iterator.hasNext()) {
        val pairs = iterator.next()
        // Only audio for questions with no entry in mapQuestions is removed, and its file is
        // deleted from disk. The "consent" recording is always kept.
        if (!mapQuestions.containsKey(pairs.key)) {
            if (pairs.key == "consent") {
                continue
            }
            val audioFile = File(pairs.value)
            if (audioFile.exists()) {
                audioFile.delete()
            }
            iterator.remove()
        }
    }
}

/**
 * Deletion itself happens later in DeleteMediaService. This only queues work, filtered as a
 * deleted submission for the given start time.
 */
fun deleteMediaForSurveyStartTime(surveyStartTime: String) {
    val deleteIntent = Intent()
    deleteIntent.putExtra("filter_type", FilterType.DELETED_SUBMISSION)
    deleteIntent.putExtra("SURVEY_START_TIME", surveyStartTime)
    DeleteMediaService.enqueueWork(App.instance, deleteIntent)
}
/**
 * Returns an empty string rather than null when the current question has no audio path.
 */
internal fun ConductSurveyViewModel.getAudioFile(): String? {
    return if (mapQuestionAudios.containsKey(getQString()) &&
        getValue(mapQuestionAudios, getQString()).isNotEmpty()
    ) getValue(mapQuestionAudios, getQString())
    else
        ""
}

/*
* content uri of the current question's audio through the file provider*/
internal fun ConductSurveyViewModel.getAudioFileForPlaying(): Uri? {
    // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
    // provider's configured paths.
    return if (mapQuestionAudios.containsKey(getQString()) &&
        getValue(mapQuestionAudios, getQString()).isNotEmpty()
    ) FileProvider.getUriForFile(
        getApplication(),
        "com.talvonix.talvonix.provider", File(getValue(mapQuestionAudios, getQString()))
    )
    else null
}

internal fun ConductSurveyViewModel.getAudioList(): String {
    return if (mapQuestionAudios != null && this.mapQuestionAudios.containsKey(getQString(q_no))) {
        getValue(mapQuestionAudios, getQString(q_no))
    } else ""
}

internal fun ConductSurveyViewModel.getAudioMap(): HashMap<String, String> {
    return mapQuestionAudios
}

/*fileprovider uri if build version 24 or greater, plain file uri otherwise */
internal fun getFileUri(activity: Context, filePath: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            activity,
            "com.talvonix.talvonix.provider",
            filePath
        )
    } else {
        Uri.fromFile(filePath)
    }
}

/**
 * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first row. If
 * the query returns null, cursor!! throws. The finally block still closes any cursor that was
 * opened.
 */
internal fun ConductSurveyFragment.getPath(uri: Uri): String {
    var cursor: Cursor? = null
    return try {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        cursor = activity!!.contentResolver.query(uri, projection, null, null, null)
        val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        cursor.getString(column_index)
    } finally {
        cursor?.close()
    }
}
/**
 * The listener expects its result to be an android.util.Pair whose second element is the image
 * path. That path is passed to imageSelected with an empty second argument.
 */
internal fun ConductSurveyFragment.getTaskListener(): ITaskListener {
    return object : ITaskListener {
        override fun onPreExecute() {
            //do nothing
        }
        override fun onPostExecute(result: Any?) {
            val pair = result as Pair<*, *>
            val path = pair.second as String
            imageSelected(path, "")
        }
    }
}
internal fun ConductSurveyViewModel.getVideoList(): String {
    return if (mapVideoList != null && mapVideoList.containsKey(getQString(q_no))) {
        getValue(mapVideoList, getQString(q_no))
    } else ""
}
internal fun ConductSurveyViewModel.getVideoMap(): HashMap<String, String> {
    return this.mapVideoList
}

internal fun ConductSurveyFragment.handleImageQuestion() {
    startImageCapture()
}

/**
 * Returns true only when a "consent" entry exists and its file is still on disk.
 */
internal fun ConductSurveyViewModel.isConsentExist(): Boolean {
    var verificationAudioExits = false
    if (mapQuestionAudios.containsKey("consent")) {
        val consentFile = getValue(mapQuestionAudios, "consent")
        val audioFile = File(consentFile)
        verificationAudioExits = audioFile.exists()
    }
    return verificationAudioExits
}

/**
 * Checks for <TalvoNix dir>/<current media file name>.mp3. For a media name "q3_abc" it looks for
 * "q3_abc.mp3" in that directory.
 */
internal fun ConductSurveyViewModel.isQuestionAudioExists(): Boolean {
    return File(AppUtil.getTalvoNixDir() + File.separator + getMediaFileName() + ".mp3").exists()
}

/*
 * play the user voice records audio
 */
internal fun ConductSurveyViewModel.playRecording() {
    val audioFile = getAudioFile()
    if (!audioFile.isNullOrEmpty()) {
        val intent = Intent(App.instance, PlayerActivity::class.java)
        intent.putExtra("url", audioFile)
        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.startActivity(intent)
    }
}

/**
 * Removes the image at index from the current question's comma-separated list. Example:
 * "a.jpg,b.jpg" with index 0 drops detections whose captureImageId equals the hash of "a.jpg" and
 * stores "b.jpg".
 */
internal fun ConductSurveyViewModel.removeMultiMediaFromMap(index: Int) {
    if (mapImageList.containsKey(getQString())) {
        val imagesList = getValue(mapImageList, getQString()).split(",").toMutableList()
        // When only one image remains, index is not used. The image, its detections and the stored
        // answer are all cleared, the update button is hidden and the question is marked as being
        // edited.
        if (imagesList.size == 1) {
            mapImageList.remove(getQString())
            mapDetectedItems.remove(getQString())
            iConductSurvey.setUpdateButtonVisibility(false)
            mapQuestions.remove(getQString())
            isTryingToEditAnswer = true
        } else {
            if (mapDetectedItems.containsKey(getQString())) {
                val captureImageId = getHashedCodedString(imagesList[index])
                val item = mapDetectedItems.getValue(getQString())
                item.removeAll { it.captureImageId == captureImageId }
                mapDetectedItems[getQString()] = item
            }
            imagesList.removeAt(index)
            mapImageList[getQString()] = imagesList.joinToString(separator = ",")
        }
    }
}

/**
 * Clears the current question's image entry. The returned position is -1 on both paths.
 */
internal fun ConductSurveyViewModel.removeViewFromAnsList(): Int {
    var deletedImagePositionIndex = -1
    if (mapImageList.containsKey(getQString(q_no))){
        mapImageList.remove(getQString(q_no))
        deletedImagePositionIndex = -1
    }
    return deletedImagePositionIndex
}

/*
* saving the collected media locally, then inserting the survey and sending data*/
internal fun ConductSurveyViewModel.saveMedia(objSurvey: JSONObject, surveyAnswer: List<MySurveyAnswer>) {
    Flowable.fromCallable {
        // Unless a supervisor is editing, the consent recording is moved out of mapQuestionAudios.
        // It becomes a SurveyAudio with an empty q_id and repeatable_id "consent", but only if its
        // file still exists.
        if (!isEditBySupervisor) {
            val consent_audio_url = mapQuestionAudios.containsKey("consent")
            if (consent_audio_url) {
                val file = mapQuestionAudios.remove("consent")
                val consent_file_selected = File(file.toString())
                if (consent_file_selected.exists()) {
                    val surveyAudio = SurveyAudio()
                    surveyAudio.file_name = file.toString()
                    surveyAudio.q_id = ""
                    surveyAudio.survey_start_time = survey_start_time
                    surveyAudio.repeatable_id = "consent"
                    surveyAudio.isExistsInStorage = true
                    surveyAudio.enumeratorId = getUserId()
                    arr_survey_audios.add(surveyAudio)
                }
            }
        }
        multimediaViewModel.saveMedia(arr_survey_audios, arr_survey_images, arr_survey_videos)
    }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext { insertMySurvey(objSurvey, true, surveyAnswer)
    AppUtil.sendData()}.subscribe()

}

/**
 * Plays the current question's stored video path. An empty path starts nothing.
 */
internal fun ConductSurveyFragment.starVideoPlaying() {
    if (conductSurveyViewModel.getVideoList() != null && conductSurveyViewModel.getVideoList()!!.isNotEmpty()) {
        val videoUri = conductSurveyViewModel.getVideoList()
        val intent = Intent(App.instance, PlayerActivity::class.java)
        intent.putExtra("url", videoUri)
        startActivity(intent)
    }
}

/**
 * Creates an empty target file for the chosen audio before the picker opens. The file is created
 * only if it does not already exist.
 */
internal fun ConductSurveyFragment.startAudioChoosing() {
    val fileName = AppUtil.openFileForVideo(conductSurveyViewModel.getMediaFileName(), ViewType.CHOOSE_AUDIO)!!
    if (!fileName.exists())
        fileName.createNewFile()
    val tempImageView = ImageView(activity)
    val tempStream = fileName.inputStream()
    tempImageView.tag = kotlin.Pair(tempStream, iAudioListener)
    conductSurveyViewModel.addViewToAnsList(question, tempImageView, ViewType.CHOOSE_AUDIO_TEMP)
    tempStream.close()
    chooseAudioLauncher.launch("audio/*")
}

/**
 * DetectorActivity is used only when the device passes isAboveLollipop and ML detection is enabled
 * for the survey. Otherwise CameraActivity is used.
 */
internal fun ConductSurveyFragment.startImageCapture() {
    val mediaFileName = conductSurveyViewModel.getMediaFileName()
    val deviceSupported = AppUtil.isAboveLollipop()
    val activityClass = if (deviceSupported && isMLDetectionEnabled(conductSurveyViewModel.survey))
        DetectorActivity::class.java
    else
        CameraActivity::class.java
    val intent = Intent(activity, activityClass)
    intent.putExtra(CameraActivity.MEDIA_FILE_NAME, mediaFileName)
    intent.putExtra(
        "show_date", conductSurveyViewModel.getCurrentQuestion().shouldDisplayDate
    )
    // When coordinates are allowed, the launch waits for the location callback so LOCATION_DETAILS
    // can be attached. Without coordinates, the camera opens at once.
    if (conductSurveyViewModel.getCurrentQuestion().allowImageCoordinates){
        conductSurveyViewModel.getLocationInfo {
            intent.putExtra("display_coordinate", conductSurveyViewModel.getCurrentQuestion().allowImageCoordinates)
            intent.putExtra("LOCATION_DETAILS", it)
            imageCaptureLauncher.launch(intent)
        }
    } else{
        imageCaptureLauncher.launch(intent)
    }
}

/**
 * For "sketch", the drawing uses the current media file name and, if an existing image is stored
 * on disk, the text before the first '#' of the image string as its background. For any other
 * type, the given file is edited in place: "/x/IMG_1.jpg" gives the media name "IMG_1".
 */
internal fun ConductSurveyFragment.startImageSketcher(path: String, dataType: String) {
    val intent = Intent(activity, DrawingActivity::class.java)
    val mediaFileName: String
    var imagePath = ""
    if (dataType == "sketch") {
        mediaFileName = conductSurveyViewModel.getMediaFileName()
        val strImage = conductSurveyViewModel.getImageList()
        if (strImage.isNotEmpty() && isMediaExistsInStorage(strImage))
            imagePath = strImage.split("#")[0]
    } else {
        val file = File(path)
        mediaFileName = file.name.replace(".jpg", "")
        imagePath = path
    }
    intent.putExtra("MEDIA_FILE_NAME", mediaFileName)
    intent.putExtra("show_date", false)
    intent.putExtra("bitmap_path", imagePath)
    intent.putExtra("data_type", dataType)
    imageCaptureLauncher.launch(intent)
}

/*
* start recording live audio*/
internal fun ConductSurveyViewModel.startRecording(startTimer: Boolean = true, shouldShowTimers: Boolean = true): Boolean {
    if (shouldShowTimers) iConductSurvey.updateRecordingTimer(0)
    val recordingStarted = iConductSurvey.isMicAvailable()
    if (recordingStarted) {
        // In forced-recording mode the file is always named by getMediaFileName, with no spectrum
        // or timers. Otherwise, shouldShowTimers false records to the consent file name.
        if (!survey.isForceAudioRecodingEnabled) {
            if (!shouldShowTimers) {
                iConductSurvey.startRecording(getConsentFileName())
            } else {
                showSpectrum()
                if (startTimer) startTimer()
                startAudioTimer()
                iConductSurvey.startRecording(getMediaFileName())
            }
        } else {
            iConductSurvey.startRecording(getMediaFileName())
        }
    } else {
        if (shouldShowTimers) {
            showMessage(activity.getString(R.string.mic_already_in_use))
        }
    }
    return recordingStarted
}

internal fun ConductSurveyFragment.startVideoChoosing() {
    val videoFile = AppUtil.openFileForVideo(conductSurveyViewModel.getMediaFileName(), ViewType.VIDEO)
    val tempVideoView = VideoView(activity)
    tempVideoView.tag = videoFile!!.absolutePath
    conductSurveyViewModel.addViewToAnsList(question, tempVideoView, ViewType.VIDEO_CHOOSE_TEMP)
    chooseVideoLauncher.launch("video/*")
}

/**
 * The capture app is launched only when one can resolve ACTION_VIDEO_CAPTURE.
 */
internal fun ConductSurveyFragment.startVideoRecording() {
    val videoFile = AppUtil.openFileForVideo(conductSurveyViewModel.getMediaFileName(), ViewType.VIDEO)
    val videoView = VideoView(activity)
    videoView.tag = videoFile!!.absolutePath
    val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
    if (takeVideoIntent.resolveActivity(activity!!.packageManager) != null) {
        takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val videoUri = getFileUri(activity!!, videoFile)
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, LOW_QUALITY)
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_TIME_LIMIT)
        recordVideoLauncher.launch(videoUri)
    }
}

/**
 * stop the audio recorder
 * */
internal fun ConductSurveyViewModel.stopRecording() {
    iConductSurvey.stopRecording()
}

/**
 * Appends to the current question's existing detection list, or stores the passed list itself when
 * none exists yet.
 */
internal fun ConductSurveyViewModel.updateDetectedObjects(detectedItems: ArrayList<DetectedItem>) {
    if (mapDetectedItems.containsKey(getQString())) {
        val items = mapDetectedItems.getValue(getQString())
        items.addAll(detectedItems)
        mapDetectedItems[getQString()] = items
    } else {
        mapDetectedItems[getQString()] = detectedItems
    }
}

internal fun ConductSurveyViewModel.updateMediaIfRequired() {
    // The method returns early only when both images and videos are empty. If either one has
    // items, the media, including audio, is saved on an IO thread.
    if (arr_survey_images == null || arr_survey_images.isNullOrEmpty())
        if (arr_survey_videos == null || arr_survey_videos.isNullOrEmpty())
            return
    Flowable
        .fromCallable{
            multimediaViewModel.saveMedia(arr_survey_audios, arr_survey_images, arr_survey_videos)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, {})
}


/**
 * Writes path under the current question in mapImageList and into the answer at answerIndex. For
 * "images", any entry with the same base path before '#' is replaced first.
 */
internal fun ConductSurveyViewModel.updateMediaMap(
    path: String,
    answerIndex: Int
) {
    var formattedPath = path
    val dataType = getCurrentQuestion().dataType
    if (dataType == "images" && mapImageList.containsKey(getQString(q_no))) {
        val existingPath = getImageList()
        var existingList = existingPath.split(",".toRegex()).toMutableList()
        // Example: the existing string "p1.jpg#x,p2.jpg" and path "p1.jpg#y" give
        // "p2.jpg,p1.jpg#y". The old "p1.jpg#x" is dropped and the new path is appended at the
        // end.
        val pathWithoutDetectionSuffix = path.split("#")[0]
        existingList.removeAll { it.split("#")[0] == pathWithoutDetectionSuffix }
        existingList.add(path)
        formattedPath = existingList.joinToString(",")
    }

    // This write happens for every data type, not only "images".
    mapImageList[getQString(q_no)] = formattedPath
    updateAnswer(answerIndex, formattedPath)
}
