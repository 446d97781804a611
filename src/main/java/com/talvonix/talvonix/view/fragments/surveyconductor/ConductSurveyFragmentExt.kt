/*
 * Extension functions that fill the survey conductor fragment's question area. They pick the top
 * or bottom image slot, show the question's locally stored image and video, render the question
 * text with earlier answers filled in, and toggle the helper-text hint. Media files are read from
 * the app directory under names built from the question id. The reload buttons start downloads
 * whose callbacks come back to the completion and failure handlers here, which act only when the
 * response still belongs to the question on screen. adjustQuestionImageViews must run before the
 * image functions, because it rebinds the imageBinding they all use.
 */
package com.talvonix.talvonix.view.fragments.surveyconductor

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutQuestionImageBinding
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.ImagePreviewPosition
import com.talvonix.talvonix.utils.getLocationDetailsString
import com.talvonix.talvonix.utils.getPathUrlReload
import com.talvonix.talvonix.utils.reloadImage
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showSurveyToDoTasks
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isCardinal
import com.talvonix.talvonix.utils.isOrdinal
import com.talvonix.talvonix.utils.loadMyImage
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.DownloadResponse
import com.talvonix.talvonix.view.widgets.ExoPlayerHandler
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.getAnswerForPlaceHolder
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestion
import com.talvonix.talvonix.viewmodel.survey_conductor.getDisplayString
import com.talvonix.talvonix.viewmodel.survey_conductor.getLastLocation

import java.io.File
import java.util.regex.Pattern

/**
 * Hides the image and its reload button in whichever slot imageBinding is bound to at the moment;
 * the image spinner is left as it is.
 */
fun ConductSurveyFragment.hideImageQuestion() {
    imageBinding.ivQuestionImage.visibility = View.GONE
    imageBinding.ivReloadImage.visibility = View.GONE
}

/**
 * Clears both spinners, the image one in the bound slot and the video one, whichever download was
 * running.
 */
fun ConductSurveyFragment.hideLoadingView() {
    imageBinding.ivLoading.visibility = View.GONE
    mBinding.ivVideoLoading.visibility = View.GONE
}

fun ConductSurveyFragment.showImageQuestion() {
    imageBinding.ivQuestionImage.visibility = View.VISIBLE
    imageBinding.ivReloadImage.visibility = View.VISIBLE
}

/**
 * Both slots are hidden first so only the chosen one ends up visible. The stored position must be
 * empty or an exact ImagePreviewPosition name, since valueOf throws for any other string. Example:
 * IMAGE_POSITION_BOTTOM binds imageBinding to viewBottom and returns early, while an empty value
 * or any other constant falls through to viewTop.
 */
fun ConductSurveyFragment.adjustQuestionImageViews() {
    mBinding.layoutImageTop.visibility = View.GONE
    mBinding.layoutImageBottom.visibility = View.GONE
    val imagePosition = conductSurveyViewModel.getCurrentQuestion().previewImagePosition
    if (imagePosition.isNotEmpty()) {
        val position: ImagePreviewPosition = ImagePreviewPosition.valueOf(imagePosition)
        when (position) {
            ImagePreviewPosition.IMAGE_POSITION_BOTTOM -> {
                imageBinding = LayoutQuestionImageBinding.bind(mBinding.viewBottom.root)
                mBinding.layoutImageBottom.visibility = View.VISIBLE
                imageBinding.root.visibility = View.VISIBLE
                return
            }
            else -> {}
        }
    }
    imageBinding = LayoutQuestionImageBinding.bind(mBinding.viewTop.root)
    mBinding.layoutImageTop.visibility = View.VISIBLE
    imageBinding.root.visibility = View.VISIBLE
}

/**
 * The image is expected to be already saved at <dir>/<id>_img.jpg for the current question; with
 * no image set, both the image and its reload button are hidden.
 */
fun ConductSurveyFragment.displayQuestionImage() {
    if (question.image != null && question.image?.isNotEmpty() == true) {
        showImageQuestion()
        val imagePath =
            "file://${AppUtil.getTalvoNixDir()}${File.separator}${question._id}_img.jpg"
        loadMyImage(
            imageBinding.ivQuestionImage, imagePath,
            ImageLoadingType.NONCACHE,
            true,
            R.drawable.ic_image
        )
        imageBinding.ivQuestionImage.setOnClickListener {
            val myImage = File(AppUtil.getTalvoNixDir() + "${File.separator}${question._id}_img.jpg")
            // The file is shared through the app's FileProvider authority so another app can open
            // it, and the read and write grant flags give that viewer access to the content URI.
            val photoURI = FileProvider.getUriForFile(
                activity!!,
                "com.talvonix.talvonix.provider",
                myImage
            )
            val myIntent = Intent(Intent.ACTION_VIEW, photoURI)
            myIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // setDataAndType replaces the URI given to the constructor and adds the image MIME
            // type, so an image viewer is chosen.
            myIntent.setDataAndType(photoURI, "image/*")
            startActivity(myIntent)
        }

        imageBinding.ivReloadImage.setOnClickListener {
            // A reload starts only when online. The reload button is swapped for the spinner, and
            // onImageDownloadComplete or onImageDownloadFailed later brings the button back.
            if (Connectivity.isConnected(activity!!)) {
                imageBinding.ivReloadImage.visibility = View.GONE
                imageBinding.ivLoading.visibility = View.VISIBLE
                reloadImage(
                    question!!._id,
                    conductSurveyViewModel.survey_id,
                    question!!.image!!,
                    { downloadResponse: DownloadResponse ->
                        onImageDownloadComplete(downloadResponse)
                    },
                    { url: String -> onImageDownloadFailed(url) }
                )
            } else {
                showMessage(getString(R.string.internet_missing_msg))
            }
        }
    } else {
        // Hide image and reload button
        hideImageQuestion()
    }
}

/**
 * With no video link the whole video area is hidden. Otherwise it starts with the spinner and
 * reload button shown and the full-screen and error icons hidden.
 */
fun ConductSurveyFragment.displayQuestionVideo() {
    if (question.video_link.isNullOrEmpty()) {
        mBinding.rlQuestionVideo.visibility = View.GONE
        return
    }
    mBinding.rlQuestionVideo.visibility = View.VISIBLE
    mBinding.ivVideoLoading.visibility = View.VISIBLE
    mBinding.ivReloadVideo.visibility = View.VISIBLE
    mBinding.ivFullScreen.visibility = View.GONE
    mBinding.ivVideoError.visibility = View.GONE

    val path = "${AppUtil.getTalvoNixDir()}${File.separator}${question._id}_video.mp4"
    val file = File(path)
    // If <dir>/<id>_video.mp4 exists, inline playback starts and the full-screen button shows. If
    // it is absent, the spinner hides, the error icon shows, and any player is detached from the
    // view.
    if (file.exists()) {
        mBinding.ivFullScreen.visibility = View.VISIBLE
        mBinding.ivVideoError.visibility = View.GONE

        startExoPlayer(path)
    } else {
        mBinding.ivVideoLoading.visibility = View.GONE
        mBinding.ivVideoError.visibility = View.VISIBLE
        mBinding.questionVideoPV.player = null
    }

    // Both listeners are set even when the file is missing, so the full-screen button, once a
    // finished download reveals it, opens this same path.
    mBinding.ivFullScreen.setOnClickListener { proceedToPlayerActivity(path) }

    mBinding.ivReloadVideo.setOnClickListener {
        if (Connectivity.isConnected(activity!!)) {
            mBinding.ivReloadVideo.visibility = View.GONE
            mBinding.ivFullScreen.visibility = View.GONE
            mBinding.ivVideoLoading.visibility = View.VISIBLE
            // The download is saved under the same <id>_video.mp4 name checked above. The question
            // id is passed along, and onVideoDownloadComplete compares the response's questionId
            // with the current question.
            AppUtil.initImageDownload(
                question.video_link,
                "${question._id}_video.mp4",
                App.getInstance(),
                { downloadResponse: DownloadResponse ->
                    onVideoDownloadComplete(downloadResponse)
                },
                { url: String -> onVideoDownloadFailed(url) },
                "GET",
                question._id
            )
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }
}

/**
 * Replaces exoPlayerHandler with a new handler for the given path. The listener hides the playback
 * controls while buffering and shows them in every other state.
 */
fun ConductSurveyFragment.startExoPlayer(path: String) {
    exoPlayerHandler = ExoPlayerHandler(
        mBinding.questionVideoPV,
        path,
        requireActivity(),
        object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> mBinding.questionVideoPV.useController = false
                    else -> {
                        mBinding.questionVideoPV.useController = true
                        mBinding.questionVideoPV.showController()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Only TYPE_SOURCE errors change the UI, showing the error icon and detaching the
                // player. TYPE_UNEXPECTED is only logged. Other types, and other exception classes
                // for which the as? cast gives null, are ignored.
                when ((error as? ExoPlaybackException)?.type) {
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        Log.e("error", "TYPE_UNEXPECTED: " + error.message)
                    }
                    ExoPlaybackException.TYPE_SOURCE -> {
                        mBinding.ivVideoLoading.visibility = View.GONE
                        mBinding.ivFullScreen.visibility = View.GONE
                        mBinding.ivVideoError.visibility = View.VISIBLE
                        mBinding.questionVideoPV.player = null
                    }
                }
            }

            // Pressing play in the inline view does not play there; it opens PlayerActivity
            // instead. proceedToPlayerActivity sets playWhenReady back to false, which calls this
            // again with false, so it does not loop.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady) proceedToPlayerActivity(path)
            }
        }
    )
    exoPlayerHandler?.startPlayer()
}

/**
 * Inline playback is paused first so it does not keep playing behind the full-screen activity.
 * PlayerActivity gets the path under url, together with the is_question_video flag.
 */
fun ConductSurveyFragment.proceedToPlayerActivity(path: String) {
    exoPlayerHandler?.player?.playWhenReady = false
    val mIntent = Intent(activity, PlayerActivity::class.java)
    mIntent.putExtra("url", path)
    mIntent.putExtra("is_question_video", true)
    activity?.startActivity(mIntent)
}

/**
 * The hint icon shows only when helperText has text. Its click passes that text and the
 * helper_text title to showSurveyToDoTasks.
 */
fun ConductSurveyFragment.setQuestionHelpertext() {
    val isHelperTextEmpty = question.helperText.isNullOrEmpty()
    when {
        isHelperTextEmpty -> {
            mBinding.ivQuestionHint.visibility = View.GONE
        }
        !isHelperTextEmpty -> {
            mBinding.ivQuestionHint.visibility = View.VISIBLE
            mBinding.ivQuestionHint.setOnClickListener {
                showSurveyToDoTasks(
                    activity!!,
                    question.helperText ?: "",
                    getString(R.string.helper_text)
                )
            }
        }
    }
}

/**
 * Sets the number line and the HTML-rendered text with the [#SI#] marker stripped, then hides the
 * number for section info questions.
 */
fun ConductSurveyFragment.updateQuestionText() {
    mBinding.tvQuestionNo.text =
        conductSurveyViewModel.getDisplayString(question)
    AppUtil.applyQuestionStyling(mBinding.rootScrollView,mBinding.tvQuestionNo,mBinding.tvQuestionDesc,with(AppUtil) { question.shouldApplyStyling() })
    mBinding.tvQuestionDesc.text =
        AppUtil.loadHtml(question.text.replace("[#SI#]", ""))
    setQuestionHelpertext()
    if (conductSurveyViewModel.getCurrentQuestion().dataType == "section info")
    {
        mBinding.tvQuestionNo.setVisibility(View.GONE)
    }
    else {
        mBinding.tvQuestionNo.setVisibility(View.VISIBLE)
    }
    // Pattern for answer placeholders such as [Q1]
    val pattern = Pattern.compile("\\[Q[0-9]*\\]")
    // The matcher walks the original text while replacements go into updatedQuestionText, so each
    // found placeholder is replaced everywhere it occurs. Example: "Is [Q2] still [Q2]?" with
    // answer "Paris" becomes "Is Paris still Paris?" on the first match; the second match then
    // finds nothing left to replace. A placeholder with no answer stays in the text, and the
    // pattern also matches a bare [Q].
    val m = pattern.matcher(question.text)
    var updatedQuestionText: String? = question.text.replace("[#SI#]", "")
    while (m.find()) {
        val questionAnswer =
            conductSurveyViewModel.getAnswerForPlaceHolder(m.group(), question)
        if (questionAnswer != null) {
            updatedQuestionText = updatedQuestionText?.replace(m.group(), questionAnswer)
            // The view is re-rendered after each successful replacement, so it always holds every
            // answer found so far.
            mBinding.tvQuestionDesc.text = AppUtil.loadHtml(updatedQuestionText!!)
        }
    }
    // The cardinal and ordinal checks read the rendered view text, not question.text, so they see
    // answers already substituted. Each passes the text and its placeholder regex, [N] or [Nth],
    // to the overload with the Boolean flag.
    val text = mBinding.tvQuestionDesc.text.toString()
    if (isCardinal(text)) {
        updateQuestionText(true, text, "\\[N\\]".toRegex())
    }
    if (isOrdinal(text)) {
        updateQuestionText(false, text, "\\[Nth\\]".toRegex())
    }
}

/**
 * The id check drops responses that arrive after the user has moved to another question. On a
 * match, the reload button returns and the image is loaded again from the same <id>_img.jpg path.
 */
fun ConductSurveyFragment.onImageDownloadComplete(downloadResponse: DownloadResponse) {
    if (downloadResponse.questionId == question._id) {
        imageBinding.ivReloadImage.visibility = View.VISIBLE
        imageBinding.ivLoading.visibility = View.GONE
        val imagePath =
            "file://${AppUtil.getTalvoNixDir()}${File.separator}${question._id}_img.jpg"
        loadMyImage(
            imageBinding.ivQuestionImage, imagePath,
            ImageLoadingType.NONCACHE,
            true,
            R.drawable.ic_image
        )
    }
}

/**
 * Only a failed download of the image for the question now shown brings the reload button back
 * and hides the spinner.
 */
fun ConductSurveyFragment.onImageDownloadFailed(url: String) {
    // The failed request is recognised by rebuilding its URL from the survey id, the image, the
    // question_image argument and the question id, then comparing it with the reported URL.
    if (url == getPathUrlReload(conductSurveyViewModel.survey_id, question.image, "question_image", question._id)) {
        imageBinding.ivReloadImage.visibility = View.VISIBLE
        imageBinding.ivLoading.visibility = View.GONE
    }
}

fun ConductSurveyFragment.onVideoDownloadComplete(downloadResponse: DownloadResponse) {
    if (downloadResponse.questionId == question._id) {
        mBinding.ivReloadVideo.visibility = View.VISIBLE
        mBinding.ivFullScreen.visibility = View.VISIBLE
        mBinding.ivVideoLoading.visibility = View.GONE
        mBinding.ivVideoError.visibility = View.GONE
        val path = "file://${AppUtil.getTalvoNixDir()}${File.separator}${question._id}_video.mp4"
        startExoPlayer(path)
    }
}

fun ConductSurveyFragment.onVideoDownloadFailed(url: String) {
    // Video failures are matched on the raw video_link. Only the reload button returns and the
    // spinner hides; the full-screen button stays hidden.
    if (url == question.video_link) {
        mBinding.ivReloadVideo.visibility = View.VISIBLE
        mBinding.ivVideoLoading.visibility = View.GONE
    }
}

fun Fragment.getString(resourceKey: Int): String {
    Log.v("ConductFragmentExt", "Fragment.getString")
    return getString(resourceKey)
}

fun Activity.getString(resourceKey: Int): String {
    Log.v("ConductFragmentExt", "Activity.getString")
    return getString(resourceKey)
}

/**
 * If mapLocations has any entry, the value stored for the first key in the map's iteration order
 * is passed on at once and no new fix is requested. Otherwise getLastLocation is asked, and the
 * callback gets the string getLocationDetailsString builds from the reported location, which may
 * be null.
 */
fun ConductSurveyViewModel.getLocationInfo(
    onComplete: (String) -> Unit
) {
    if (mapLocations.isNotEmpty()) {
        mapLocations.keys.iterator().let {
            if (it.hasNext()) {
                val key = it.next()
                onComplete(mapLocations.getValue(key))
            }
        }
    } else {
        getLastLocation(object : ILocationManager {
            override fun onLocationChanged(location: Location?) {
                onComplete(
                    getLocationDetailsString(
                        location
                    )
                )
            }
        })
    }
}
