/*
 * Shows one survey question with its answer choices and feeds the respondent's answers and media
 * back into ConductSurveyViewModel. onAttach gets the view model from the host activity.
 * onCreateView then passes the bundle arguments to updateFragment, which loads the current
 * question, filters its answers by their limitedOn conditions and builds the answer widgets
 * through ViewFactory. The activity-result launchers for QR scans, camera, gallery images, chosen
 * or recorded video and audio are registered when the fragment is constructed. Each hands its
 * result to the view model and to a listener, using the `answer` field's 1-based position in
 * `answers` as the answer index.
 */
package com.talvonix.talvonix.view.fragments.surveyconductor

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentConductSurveyBinding
import com.talvonix.talvonix.databinding.LayoutQuestionImageBinding
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.tasks.LoadBitmap
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ScreenType
import com.talvonix.talvonix.utils.ViewType
import com.talvonix.talvonix.utils.getHashedCodedString
import com.talvonix.talvonix.utils.isLimitedErrorType
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.DrawingActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.MvvmFragment
import com.talvonix.talvonix.view.listeners.IAudioListener
import com.talvonix.talvonix.view.listeners.IQRCodeResultListener
import com.talvonix.talvonix.view.listeners.IVideoListener
import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.widgets.ExoPlayerHandler
import com.talvonix.talvonix.view.widgets.ViewFactory
import com.talvonix.talvonix.viewmodel.AnswerViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.addNewAnswer
import com.talvonix.talvonix.viewmodel.survey_conductor.addDependantAnswers
import com.talvonix.talvonix.viewmodel.survey_conductor.appendAdditionalAnswersIfExists
import com.talvonix.talvonix.viewmodel.survey_conductor.appendAdditionalOptionIfExists
import com.talvonix.talvonix.viewmodel.survey_conductor.removeNewAddedAnswer
import com.talvonix.talvonix.viewmodel.survey_conductor.removeLimitedOnAnswer
import com.talvonix.talvonix.viewmodel.survey_conductor.isLimitedOnSatisfied
import com.talvonix.talvonix.viewmodel.survey_conductor.getAnswerValue
import com.talvonix.talvonix.viewmodel.survey_conductor.getSumissionValue
import com.talvonix.talvonix.viewmodel.survey_conductor.handleAnswerClick
import com.talvonix.talvonix.viewmodel.survey_conductor.handleLikertAnswer
import com.talvonix.talvonix.viewmodel.survey_conductor.saveAnswerView
import com.talvonix.talvonix.viewmodel.survey_conductor.updateAnswer
import com.talvonix.talvonix.viewmodel.survey_conductor.addViewToAnsList
import com.talvonix.talvonix.viewmodel.survey_conductor.clearMapDetections
import com.talvonix.talvonix.viewmodel.survey_conductor.updateDetectedObjects
import com.talvonix.talvonix.viewmodel.survey_conductor.updateMediaMap
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestion
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestionOne
import com.talvonix.talvonix.viewmodel.survey_conductor.getMediaFileName
import com.talvonix.talvonix.viewmodel.survey_conductor.getQString
import com.talvonix.talvonix.viewmodel.survey_conductor.getDisplayIteration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair
import com.talvonix.talvonix.utils.VIDEO_CHOOSE_TIME

class ConductSurveyFragment : MvvmFragment() {

    lateinit var mBinding: FragmentConductSurveyBinding
    lateinit var conductSurveyViewModel: ConductSurveyViewModel
    lateinit var question: Question

    var answerListModel: AnswerViewModel = App.injectAnswerListModel()
    /**
     * Holds the current question's full answer list, hidden answers included. A missing `answer`
     * gives indexOf -1, so the index passed on becomes 0.
     */
    var answers: MutableList<Answer> = mutableListOf()
    var skipQuestion: Int = 0
    var exoPlayerHandler: ExoPlayerHandler? = null

    lateinit var imageBinding: LayoutQuestionImageBinding

    var q_no = 0
    private var isPreview = false

    /**
     * These codes run consecutively from 9999 to 10004.
     */
    val TAKE_PICTURE_REQUEST = 9999
    val CHOOSE_PICTURE_REQUEST = TAKE_PICTURE_REQUEST + 1
    val SKETCH_PICTURE_REQUEST = CHOOSE_PICTURE_REQUEST + 1
    val REQUEST_VIDEO_CAPTURE = SKETCH_PICTURE_REQUEST + 1
    val REQUEST_VIDEO_CHOOSE = REQUEST_VIDEO_CAPTURE + 1
    val REQUEST_AUDIO_CHOOSE = REQUEST_VIDEO_CHOOSE + 1

    /**
     * Acts only on RESULT_OK and once `answer` is set. The scanned text goes both to the QR
     * listener and to updateAnswer, and a missing extra turns into the string "null" through
     * toString().
     */
    var qrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && ::answer.isInitialized) {
            iQRCodeListener.onQRResult(result.data?.getStringExtra("qr_scan_result").toString())
            conductSurveyViewModel.updateAnswer(
                answers.indexOf(answer) + 1, result.data?.getStringExtra(
                    "qr_scan_result"
                ).toString()
            )
        }
    }

    /**
     * Only a non-null result Intent is checked here, not the result code.
     */
    var imageCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null) {
            result.data?.extras?.let {
                val dataPath = it.getString("camera_data_path")
                val selectedPoint = it.getString("camera_point")
                val isDrawing = it.containsKey(DrawingActivity.IS_DRAWING)
                var allDetectedItems : ArrayList<DetectedItem> = ArrayList()
                if (AppUtil.isAboveLollipop()) {
                    if (it.containsKey("camera_detections")) {
                        allDetectedItems = it.getParcelableArrayList("camera_detections")?: ArrayList()
                        // Each detection is tagged with the hash of "path#point". imageSelected
                        // builds the same "path#point" string as its media key.
                        allDetectedItems.forEach { detectedItem ->
                            detectedItem.captureImageId = getHashedCodedString("$dataPath#$selectedPoint")
                        }
                        conductSurveyViewModel.updateDetectedObjects(allDetectedItems)
                    }else{
                        // A result without detections clears the stored detections, unless it came
                        // from the drawing screen, which keeps them.
                        if (!isDrawing) {
                            clearMapDetections()
                        }
                    }
                } else {
                    clearMapDetections()
                }
                // An empty or missing path adds no image, but the detection handling above has
                // already run.
                if (!dataPath.isNullOrEmpty()){
                    imageSelected(dataPath, selectedPoint)
                }
            }
        }}

    /**
     * The picked image is read fully into memory. When the question allows image coordinates,
     * processing waits for the location callback; otherwise it gets an empty location.
     */
    var choosePictureLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            uri ->
        if (uri != null) {
            clearMapDetections()
            val imageStream = requireActivity().contentResolver.openInputStream(uri)
            val inputData = imageStream?.let { AppUtil.getBytes(it) }
            if (conductSurveyViewModel.getCurrentQuestion().allowImageCoordinates) {
                conductSurveyViewModel.getLocationInfo {
                    loadBitmap(it, inputData)
                }
            } else {
                loadBitmap("", inputData)
            }
        }
    }

    var chooseVideoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val videoPath = AppUtil.getUriRealPath(requireActivity(), uri)
            videoPath?.let {
                val videoFile = File(it)
                if (videoFile.exists()) {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(context, Uri.fromFile(videoFile))
                    // A missing duration falls back to "0", so such a clip always passes the limit
                    // below.
                    val length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?: "0"
                    retriever.release()
                    val duration = length.toLong()
                    // The limit is VIDEO_CHOOSE_TIME = 61000 ms. A 61.0 s clip is accepted, and 61.001 s
                    // is rejected.
                    if (duration > VIDEO_CHOOSE_TIME) {
                        showMessage(getString(R.string.video_size_error))
                    } else {
                        // The VideoView only carries the file path in its tag for the answer list.
                        val videoView = VideoView(activity)
                        videoView.tag = videoPath
                        conductSurveyViewModel.addViewToAnsList(question, videoView, ViewType.VIDEO_CHOOSE)
                        iVideoListener.onVideoChosen()
                        if (::answer.isInitialized) {
                            conductSurveyViewModel.updateAnswer(
                                answers.indexOf(answer) + 1,
                                "video_choosing"
                            )
                        }
                    }
                }
            }}}

    /**
     * The callback argument is not read. The file is found again from the view model's current
     * media file name and is used only if it exists on disk.
     */
    var recordVideoLauncher = registerForActivityResult(
        ActivityResultContracts.TakeVideo()
    ) { bitmap ->
        val file = AppUtil.openFileForVideo(
            conductSurveyViewModel.getMediaFileName(),
            ViewType.VIDEO
        )
        if (file != null && file.exists()) {
            val videoView = VideoView(activity)
            videoView.tag = file.absolutePath
            conductSurveyViewModel.addViewToAnsList(question, videoView, ViewType.VIDEO)
            iVideoListener.onVideoChosen()
            if (::answer.isInitialized) {
                conductSurveyViewModel.updateAnswer(
                    answers.indexOf(answer) + 1,
                    "video_recording"
                )
            }
        }
    }

    var chooseAudioLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val stream = requireActivity().contentResolver.openInputStream(uri)
            // The ImageView is never shown. It only carries the Pair, holding the open
            // stream and listener, in its tag.
            val dummyImageview = ImageView(activity)
            // Without an audio listener the chosen audio is not added at all.
            if (::iAudioListener.isInitialized) {
                dummyImageview.tag = Pair(stream, iAudioListener)
                conductSurveyViewModel.addViewToAnsList(question, dummyImageview, ViewType.CHOOSE_AUDIO)
                iAudioListener.onAudioChosen()
            }
        }
    }

    /**
     * Shows a progress dialog, processes the bytes off the main thread, then reports the processed
     * path on the main thread.
     */
    private fun loadBitmap(
        location: String, inputData: ByteArray?
    ) {

        showProgressDialog(
            getString(R.string.processing_image),
            getString(R.string.please_wait)
        )
        // The activity is captured before the coroutine starts, because requireActivity throws
        // once the fragment is detached.
        val hostActivity = requireActivity()
        CoroutineScope(Dispatchers.Default).launch {
            val task = LoadBitmap(
                hostActivity,
                true,
                conductSurveyViewModel.getMediaFileName(),
                conductSurveyViewModel.getCurrentQuestion().dataType,
                location,
                conductSurveyViewModel.getCurrentQuestion().shouldDisplayDate,
                conductSurveyViewModel.getCurrentQuestion().allowImageCoordinates,
                0
            )
            val result = task.processImage(inputData)
            withContext(Dispatchers.Main) {
                hideProgressDialog()
                // The dialog is hidden even if the fragment is gone. The image is only reported
                // while it is still added.
                if (isAdded) {
                    imageSelected(result.second)
                }
            }
        }
    }

    fun createQuestionView(
        parentView: LinearLayout,
        limitedAnswers: ArrayList<Answer>?,
        allAnswers: ArrayList<Answer>,
        answer: Answer? = null
    ) {
        // limitedAnswers must be non-null, or `!!` throws. The visible answers and the full list
        // are passed separately, along with the screen type chosen from the preview flag.
        ViewFactory.createView(parentView, limitedAnswers!!, allAnswers,
            question.dataType, requireActivity(),
            if (isPreview) ScreenType.PREVIEW else ScreenType.CONDUCT, q_no,
            this::handleAnswerClick,
            this::getAnswerValue,
            this::getSumissionValue,
            conductSurveyViewModel.getCurrentQuestion(),
            this::saveAnswerView,
            this::addNewAnswer,
            this::removeNewAddedAnswer,
            this::handleLikertAnswer,
            answer
        )
        // Marks auto-fill as applied for the current question key once its views exist.
        conductSurveyViewModel.mapAutoFillAnswersApplied[conductSurveyViewModel.getQString()] = "done"
    }

    /**
     * Builds the media key as path + "#" + point; for example "/a.jpg" with "12,3" gives
     * "/a.jpg#12,3". loadBitmap passes only the path, so its key ends in "#". `answer` must be set
     * before this runs, or the property access throws.
     */
    fun imageSelected(path: String, selected_point: String? = "") {
        val selectedPath = path + "#" + selected_point
        imageListener.onImageAdded(selectedPath)
        conductSurveyViewModel.updateMediaMap(selectedPath, answers.indexOf(answer) + 1)
    }

    /**
     * Runs before onCreateView, so the view model is ready when updateFragment needs it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        updatelisteners(context)
    }

    lateinit var iQRCodeListener: IQRCodeResultListener
    lateinit var iVideoListener: IVideoListener
    lateinit var iAudioListener: IAudioListener

    lateinit var imageListener: ImageListener
    /**
     * Set from outside this fragment. The launchers check isInitialized before using it, but
     * imageSelected does not.
     */
    lateinit var answer: Answer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each key read here is one written by newInstance.
        mBinding = FragmentConductSurveyBinding.inflate(inflater, container, false)
        arguments?.let {
            updateFragment(
                it.getInt("question_no"),
                it.getInt("SkipQuestion"),
                it.getBoolean("is_preview_mode")
            )
        }
        return mBinding.root
    }

    /**
     * Rebuilds the whole question screen. If the view model has no current question, it returns
     * having stored only skipQuestion.
     */
    fun updateFragment(qNo: Int, skipQuestion: Int, isPreview: Boolean) {
        this.skipQuestion = skipQuestion
        question = conductSurveyViewModel.getCurrentQuestionOne()?:return
        this.isPreview = isPreview
        q_no = qNo
        // Clears the per-question dependency and view maps before new views are built, so entries
        // from the previous question do not linger.
        conductSurveyViewModel.mapDependantAnswers.clear()
        conductSurveyViewModel.mapAnswerView.clear()

        // Scroll back to the top for the new question
        mBinding.rootScrollView.scrollTo(0, 0)
        displayQuestionVideo()
        adjustQuestionImageViews()
        displayQuestionImage()
        hideLoadingView()
        var filteredAllAnswerList: ArrayList<Answer> = arrayListOf()
        // Extra answers and options are appended before filtering, so they are subject to the same
        // limitedOn rules.
        question.answers = conductSurveyViewModel.appendAdditionalAnswersIfExists(question)
        conductSurveyViewModel.appendAdditionalOptionIfExists(question.answers)
        question.answers?.let { answerList ->
            filteredAllAnswerList = ArrayList(answerList.filter { answer ->
                val questionNo = conductSurveyViewModel.getQString().split("_")[0]
                // indexOf uses equality, so two equal answers both get the first one's number.
                val answerNo = answerList.indexOf(answer) + 1
                val identifier = "${questionNo}A$answerNo"
                // Dependencies are recorded only for the "multiple questions" type, and they are
                // recorded whether or not the answer ends up hidden.
                if (!answer.limitedOn.isNullOrEmpty() && question.dataType == "multiple questions"){
                    conductSurveyViewModel.addDependantAnswers(identifier, answer.limitedOn)
                }
                // Answers whose limitedOn condition is not met are hidden and removed
                if (!answer.isLimitedErrorType &&
                    !answer.limitedOn.isNullOrEmpty() &&
                    !conductSurveyViewModel.isLimitedOnSatisfied(answer.limitedOn)) {
                    false
                } else {
                    true
                }.apply {
                    // A hidden answer is also removed through the view model, by its position in
                    // the question's list.
                    if (this.not()) {
                        conductSurveyViewModel.removeLimitedOnAnswer(question.answers?.indexOf(answer))
                    }
                }
            })
            // `answers` keeps the unfiltered list, while filteredAllAnswerList holds only the
            // visible answers.
            answers.clear()
            answers.addAll(answerList)
        }?: run {
            answers.clear()
        }

        // "multiple radios" questions are built into llMultiradio, between the positive and
        // negative labels. All other types are built into llAnswers with that panel hidden.
        if (question.dataType == "multiple radios") {
            mBinding.llAnswers.removeAllViews()
            mBinding.rlMultiradio.visibility = View.VISIBLE
            mBinding.tvPositive.text = question.positiveText
            mBinding.tvNegative.text = question.negativeText
            createQuestionView(
                mBinding.llMultiradio, ArrayList(filteredAllAnswerList),
                ArrayList(answers)
            )
        } else {
            mBinding.rlMultiradio.visibility = View.GONE
            createQuestionView(
                mBinding.llAnswers, ArrayList(filteredAllAnswerList),
                ArrayList(answers)
            )

        }
        updateQuestionText()
    }


    fun updatelisteners(context: Context?) {
        context?.let {
            // The host must be a ConductSurveyActivity, or the cast throws. A null context leaves
            // the view model unset.
            conductSurveyViewModel = (it as ConductSurveyActivity).initViewModel()
        }
    }

    companion object {
        fun newInstance(
            s_id: String, q_no: Int,
            skipQuestion: Int, isPreview: Boolean
        ): ConductSurveyFragment {
            // The argument keys must match those read in onCreateView. "survey_id" is stored but
            // not read in this fragment.
            val args = Bundle()
            args.putString("survey_id", s_id)
            args.putInt("question_no", q_no)
            args.putInt("SkipQuestion", skipQuestion)
            args.putBoolean("is_preview_mode", isPreview)

            val fragment = ConductSurveyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun updateQuestionText(showIteration: Boolean, resultantQuestionString: String, regex: Regex) {
        // Every regex match in the question text is replaced with the lower-cased iteration text.
        // When getDisplayIteration returns null, the label is left unchanged.
        val displayIteration = conductSurveyViewModel.getDisplayIteration("", question, showIteration)
        if (displayIteration != null) {
            mBinding.tvQuestionDesc.text = regex.replace(resultantQuestionString, displayIteration.toLowerCase())
        }
    }

}
