/*
 * Binds the shared header of a survey summary row: the question text and number, supervisor flags,
 * a helper-text hint, an optional question image with a reload control, an edit icon and an audio
 * play button. Subclasses supply the question layout and audio bindings through two abstract
 * getters, and every view change here goes into those bindings. bindQuestionData is the entry
 * point: it runs the flag, hint, image, edit-icon and audio setup in that order. The edit and
 * reload handlers read getListItem() and downloadImageMap when clicked, not when bound. In
 * conducting mode, editing returns a result Intent and finishes the activity. Otherwise it hands
 * the row to SummaryResultActivity.showConductor.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.ImagePreviewPosition
import com.talvonix.talvonix.utils.clearImageFromCache
import com.talvonix.talvonix.utils.getCountValue
import com.talvonix.talvonix.utils.getDisplayQNo
import com.talvonix.talvonix.utils.getIteration
import com.talvonix.talvonix.utils.getQNo
import com.talvonix.talvonix.utils.inflateView
import com.talvonix.talvonix.utils.isEditableQuestion
import com.talvonix.talvonix.utils.isSectionInfo
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.loadMyImage
import com.talvonix.talvonix.utils.reloadImage
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showSurveyFlags
import com.talvonix.talvonix.utils.showSurveyToDoTasks
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.view.model.DownloadResponse
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import com.wang.avi.AVLoadingIndicatorView

import androidx.viewbinding.ViewBinding

/**
 * Row holder for summary screens. getListItem and questionList are lambdas, so callers supply the
 * current lists each time they are read. Casts of context or mContext to Activity or
 * SummaryResultActivity assume the holder lives in such an activity.
 */
abstract class BaseSummaryViewHolder(
    var getListItem: () -> ArrayList<SummaryResult>,
    var context: Context,
    val mBinding: ViewBinding,
    var questionList: () -> ArrayList<Question>
) : ParentViewHolder(mBinding) {

    var previewMode = false
    /**
     * Set at the start of every bindQuestionData call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var limitedAnswers: List<Answer>
    var mContext = context
    /**
     * When false, the edit icon stays hidden even for editable questions.
     */
    var shouldShowEditIcon = true

    var REQUEST_FOR_IMAGE_EDIT = 100
    abstract fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding
    abstract fun getAudioBiding(): ViewSummaryAudioButtonBinding
    /**
     * Keyed by the URL that reloadImage returns, so a download callback can find the ImageView
     * that started it.
     */
    var downloadImageMap = HashMap<String, ImageView>()

    fun getQuestionText(text: String): Spanned {
        return AppUtil.loadHtml(text)
    }

    /**
     * Fills the question header for one row and then sets up the audio button; mLimitAnswer
     * defaults to an empty list.
     */
    fun bindQuestionData(summaryResult: SummaryResult, mLimitAnswer: List<Answer> = emptyList()) {
        limitedAnswers = mLimitAnswer
        with(getQuestionDetailsLayout().questionNoLayout) {
            questionText.text = getQuestionText(summaryResult.questionText)


            checkForQuestionFlags(summaryResult)

            // An empty question number hides the label entirely instead of showing a blank view.
            if (summaryResult.questionNo.isEmpty())
                questionNo.visibility = View.GONE
            else {
                questionNo.visibility = View.VISIBLE
                questionNo.text = (summaryResult.questionNo)
            }
            setQuestionHelpertext(summaryResult, ivQuestionHint)

            //Load question image if exists and add reload functionality
            showQuestionImageAndAddReloading(summaryResult)

            // The !! throws if the row has no question, so rows bound here must carry one.
            val question = summaryResult.question!!
            // The hide cases are checked first, so a section-info question or preview mode wins
            // over isEditableQuestion.
            if (isSectionInfo(question) || previewMode || !shouldShowEditIcon) {
                getQuestionDetailsLayout().questionNoLayout.editQuestion.visibility = View.GONE
            } else if (isEditableQuestion(question)) {
                getQuestionDetailsLayout().questionNoLayout.editQuestion.visibility = View.VISIBLE

                // Only CONDUCTING rows edit in place; every other summary type goes through the
                // upload-manager path.
                if (summaryResult.summaryType == MySurveyStatus.CONDUCTING) {
                    /**
                     * if survey is being conducted then enable conductor editting
                     */
                    enableConductorEditting(getQuestionDetailsLayout().questionNoLayout.editQuestion, summaryResult)
                } else {
                    /**
                     * otherwise enable upload manager editting
                     */
                    enableUploadManagerEditting(getQuestionDetailsLayout().questionNoLayout.editQuestion, summaryResult)
                }
            } else
                getQuestionDetailsLayout().questionNoLayout.editQuestion.visibility = View.GONE

        }

        createPlayAudioButton(summaryResult)
    }

    /**
     * Shows the flag icon only for a supervisor whose answer has a non-empty flag list; a null
     * answer, null flags or an empty list hides it.
     */
    private fun checkForQuestionFlags(summaryResult: SummaryResult) {

        with(getQuestionDetailsLayout()) {

            //Check for flags and show
            if (isSupervisor()) {
                summaryResult.surveyAnswer?.flags?.let { flags ->
                    if (flags.isNotEmpty()) {
                        showHideQuestionFlags(true)
                        questionNoLayout.ivQuestionFlags.setOnClickListener {
                            showSurveyFlags(context as Activity, flags)
                        }
                    } else
                        showHideQuestionFlags(false)
                } ?: run {
                    showHideQuestionFlags(false)
                }
            } else
                showHideQuestionFlags(false)
        }


    }

    /**
     * The click hands control back to the activity that opened the summary, via setResult and
     * finish, with the position of the chosen answer.
     */
    private fun enableConductorEditting(editQuestion: AppCompatImageView, summaryResult: SummaryResult) {
        with(editQuestion) {
            visibility = View.VISIBLE
            setOnClickListener {
                val listItem = getListItem()
                // indexOf compares by equality, so the row is "last" only when it equals the final
                // entry of the list as read at click time.
                val isLastIndex = listItem.indexOf(summaryResult) == (listItem.size - 1)

                summaryResult.surveyAnswer.apply {
                    val answer = this
                    val intent = Intent()
                    intent.putExtra("iteration", getIteration(answer))
                    // The qNo extra is getQNo(answer) minus one; qNoLast is built the same way
                    // further down.
                    intent.putExtra("qNo", (getQNo(answer)) - 1)
                    intent.putExtra("displayQNo", getDisplayQNo(summaryResult, listItem).toInt())
                    intent.putExtra("setCount", getCountValue(answer))

                    intent.putExtra("isLastIndex", isLastIndex)

                    // When the edited row is not the last one, the extras also carry the last
                    // row's iteration, number and count, under names ending in Last.
                    if (!isLastIndex) {
                        val lastResult = listItem[listItem.size - 1]
                        with(lastResult.surveyAnswer) {
                            intent.putExtra("iterationLast", getIteration(this))
                            intent.putExtra("qNoLast", getQNo(this) - 1)
                            intent.putExtra("displayQNoLast", getDisplayQNo(lastResult, listItem).toInt())
                            intent.putExtra("setCountLast", getCountValue(this))
                        }
                    }

                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()

                }
            }
        }
    }

    /**
     * Upload-manager editing stays in this activity and asks SummaryResultActivity to open the
     * conductor at the parsed question number.
     */
    private fun enableUploadManagerEditting(editQuestion: AppCompatImageView, summaryResult: SummaryResult) {
        with(editQuestion) {
            visibility = View.VISIBLE
            setOnClickListener {
                // For example, "Q12_1" becomes "Q12_1" after dot removal, "Q12" after the split,
                // then 12. A remainder that is not numeric makes toInt throw
                // NumberFormatException.
                val qNo = summaryResult.questionNo.replace(".", "").split("_")[0].replace("Q", "").toInt()

                (mContext as SummaryResultActivity).showConductor(getListItem(), summaryResult, qNo)
            }
        }
    }

    /**
     * Shifts a "Qn" label by the number of section-info rows among the first n list items. For
     * example, "Q3" with one section-info row in items 0 to 2 gives "Q4"; with none it returns
     * "Q3" unchanged.
     */
    private fun getCorrectQuestionIndex(qNo: String): String {
        val qIndex = qNo.replace("Q", "").toInt()
        var sectionIndo = 0
        for (index in 0 until qIndex) {
            // The size check skips indices past the end of the list, so a qNo larger than the list
            // counts only the rows that exist.
            if (getListItem().size > index) {
                val question = getListItem()[index].question
                if (question?.dataType == "section info") {
                    sectionIndo++
                }
            }
        }

        var correctQuestionIndex = qNo
        if (sectionIndo > 0)
            correctQuestionIndex = "Q" + (sectionIndo + qNo.replace("Q", "").toInt())

        showTimberLogs("Update QIndex " + correctQuestionIndex)
        return correctQuestionIndex
    }

    /**
     * Gives the one-based position of the question id in questionList() as "Qn", for example the
     * third question gives "Q3". An id that is not found gives an empty string.
     */
    private fun getQuestionString(questionId: String): String {
        for ((index, question) in questionList().withIndex()) {
            if (questionId == question._id)
                return "Q" + (index + 1)
        }
        return ""
    }

    /**
     * Both branches load from cache; a valid URL only adds the trailing true argument to
     * loadMyImage.
     */
    internal fun loadImageToImageView(summaryResult: SummaryResult, questionImage: ImageView) {
        if (AppUtil.isValidUrl(summaryResult.questionImage)) {
            loadMyImage(questionImage, summaryResult.questionImage, ImageLoadingType.CACHE, true)
        } else
            loadMyImage(questionImage, summaryResult.questionImage, ImageLoadingType.CACHE)
    }

    /**
     * The hint icon appears only when the question has non-empty helper text; tapping it shows
     * that text under the helper_text title.
     */
    private fun setQuestionHelpertext(summaryResult: SummaryResult, questionHint: ImageView) {
        val mQuestion = summaryResult.question
        if (mQuestion?.helperText.isNullOrEmpty()) {
            questionHint.visibility = View.GONE
        } else {
            questionHint.visibility = View.VISIBLE
            questionHint.setOnClickListener {
                showSurveyToDoTasks(
                    mContext as Activity, summaryResult.question?.helperText
                        ?: "", mContext.getString(R.string.helper_text)
                )
            }
        }
    }

    /**
     * Offline taps only show a message. Online taps swap the reload icon for the spinner and
     * record the returned URL in downloadImageMap. Success restores the icon, removes the entry,
     * clears the cached image and reloads it. Failure only removes the entry.
     */
    private fun setReloadListener(reload: ImageView, loading: AVLoadingIndicatorView, summaryResult: SummaryResult, questionImage: ImageView) {
        reload.setOnClickListener {
            if (Connectivity.isConnected(context)) {
                reload.visibility = View.GONE
                loading.visibility = View.VISIBLE
                // The !! on question and image throw if either is null when the reload is tapped.
                val myUrl = reloadImage(summaryResult.question!!._id, summaryResult.surveyId, summaryResult.question!!.image!!, { response: DownloadResponse ->
                    reload.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                    showTimberLogs("myUrl success -> ${response.url}")
                    // The image is refreshed only if the URL was still in the map; the icon and
                    // spinner are reset either way.
                    downloadImageMap.remove(response.url)?.let {
                        clearImageFromCache(summaryResult.questionImage)
                        loadImageToImageView(summaryResult, it)
                    }
                }, { url: String ->
                    showTimberLogs("myUrl fail -> $url")
                    downloadImageMap.remove(url)!!
                })
                showTimberLogs("myUrl request -> $myUrl")

                downloadImageMap[myUrl] = questionImage
            } else {
                showMessage(context.getString(R.string.internet_missing_msg))
            }
        }
    }

    private fun showHideQuestionFlags(shouldShow: Boolean) {
        getQuestionDetailsLayout().questionNoLayout.ivQuestionFlags.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Both containers are hidden first, so a holder rebound for a row without an image does not
     * keep the previous row's image.
     */
    private fun showQuestionImageAndAddReloading(summaryResult: SummaryResult) {

        with(getQuestionDetailsLayout()) {
            with(getAudioBiding()) {

                questionLayoutTop.visibility = View.GONE
                questionLayoutBottom.visibility = View.GONE

                if (summaryResult.questionImage.isNullOrEmpty()) {
                    questionLayoutTop.visibility = View.GONE
                    questionLayoutBottom.visibility = View.GONE
                } else {
                    val llContainer = if (!summaryResult.question?.previewImagePosition.isNullOrEmpty()) {
                        // valueOf throws IllegalArgumentException if previewImagePosition is not a
                        // constant name of ImagePreviewPosition.
                        val choiceValue: ImagePreviewPosition = ImagePreviewPosition.valueOf(summaryResult.question?.previewImagePosition!!)
                        when (choiceValue) {
                            ImagePreviewPosition.IMAGE_POSITION_TOP -> questionLayoutTop
                            ImagePreviewPosition.IMAGE_POSITION_BOTTOM -> questionLayoutBottom
                            else -> questionLayoutTop
                        }
                    } else
                        questionLayoutTop

                    // Clearing the container first keeps repeated binds from stacking several
                    // inflated image layouts.
                    llContainer.removeAllViews()
                    val imageBinding = inflateView(context as Activity, R.layout.layout_question_image)
                    llContainer.addView(imageBinding)

                    val questionImage = imageBinding.findViewById<ImageView>(R.id.ivQuestionImage)
                    val reload = imageBinding.findViewById<ImageView>(R.id.ivReloadImage)
                    val loading = imageBinding.findViewById<AVLoadingIndicatorView>(R.id.iv_loading)

                    llContainer.visibility = View.VISIBLE
                    reload.visibility = View.VISIBLE

                    loadImageToImageView(summaryResult, questionImage!!)

                    // The reload control is wired only in preview mode; otherwise it is hidden
                    // after the image load starts.
                    if (previewMode) {
                        setReloadListener(reload, loading, summaryResult, questionImage)
                    } else
                        reload.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The play button shows only when the answer has a non-empty audio file name, and a tap opens
     * PlayerActivity with that name as the "url" extra.
     */
    fun createPlayAudioButton(summaryResult: SummaryResult) {
        getAudioBiding().playAudio.visibility = View.GONE
        getAudioBiding().playAudio.visibility = if (summaryResult.surveyAnswer?.audio_file_name.isNullOrEmpty()) View.GONE else View.VISIBLE

        getAudioBiding().playAudio.setOnClickListener {
            val intent = Intent(App.instance, PlayerActivity::class.java)
            intent.putExtra("url", summaryResult.surveyAnswer?.audio_file_name)
            // FLAG_ACTIVITY_NEW_TASK is added because the launch goes through App.instance rather
            // than the row's activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.instance.startActivity(intent)
        }

    }
}
