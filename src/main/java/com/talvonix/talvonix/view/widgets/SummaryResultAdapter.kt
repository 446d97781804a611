/*
 * Feeds a RecyclerView of answered questions, one row per SummaryResult in the list.
 * getItemViewType turns each item's consent flag or question data type string into one of the TYPE
 * constants. onCreateViewHolder builds the matching holder from a view binding, and
 * onBindViewHolder casts the holder back by the same data type and hands it the result.
 * Choice-style rows also receive answers fetched through the getLimitedAnswers callback. Holders
 * read the current result and question lists through lambdas, so a list swapped in by
 * updateSummaryContent is seen without recreating them.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvonix.talvonix.databinding.ViewSummaryAudioVideoBinding
import com.talvonix.talvonix.databinding.ViewSummaryCheckboxBinding
import com.talvonix.talvonix.databinding.ViewSummaryComplexRadioBinding
import com.talvonix.talvonix.databinding.ViewSummaryContentBinding
import com.talvonix.talvonix.databinding.ViewSummaryLikertChartBinding
import com.talvonix.talvonix.databinding.ViewSummaryLocationBinding
import com.talvonix.talvonix.databinding.ViewSummaryMultipleQuestionBinding
import com.talvonix.talvonix.databinding.ViewSummaryMultipleRadioBinding
import com.talvonix.talvonix.databinding.ViewSummaryNumberBinding
import com.talvonix.talvonix.databinding.ViewSummaryQrcodeBinding
import com.talvonix.talvonix.databinding.ViewSummaryRadioBinding
import com.talvonix.talvonix.databinding.ViewSummarySketchBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.clearImageFromCache
import com.talvonix.talvonix.utils.isDropDown
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.data.SummaryResult

/**
 * isLimitedOnSatisfied is only forwarded to multiple-question rows, and getLimitedAnswers is
 * called with a row position and its SummaryResult. preview and shouldShowEditQuestionIcon are
 * copied into each holder when it is created, so later changes reach only holders made afterwards.
 * The exception is radio, video and audio rows, which also get preview at bind time.
 */
class SummaryResultAdapter(
    var listItems: ArrayList<BaseItem>,
    var mContext: Activity,
    var isLimitedOnSatisfied: (AnswerOptions) -> Boolean,
    var getLimitedAnswers: (Int, SummaryResult) -> ArrayList<Answer>,
    var preview: Boolean = false,
    var questionList: ArrayList<Question>,
    var shouldShowEditQuestionIcon: Boolean = true
) : ParentAdapter(listItems, mContext) {

    /**
     * Starts as the same list object as listItems. getItemViewType and getItemCount read this
     * field while onBindViewHolder reads listItems, so both must point at the same list;
     * updateSummaryContent keeps that true by assigning both.
     */
    var summarResultList = listItems

    /**
     * View type ids 0 to 18, all distinct. They only need to agree between getItemViewType and
     * onCreateViewHolder, and several ids share one holder class.
     */
    companion object {
        const val TYPE_NUMBER = 0
        const val TYPE_TEXT = 1
        const val TYPE_DATE = 2
        const val TYPE_TIME = 3
        const val TYPE_RADIO = 4
        const val TYPE_MULTIPLE_QUESTION = 5
        const val TYPE_MULTIPLE_RADIOS = 6
        const val TYPE_COMPLEX_RADIO = 7
        const val TYPE_SKETCH = 8
        const val TYPE_IMAGE = 9
        const val TYPE_VIDEO = 10
        const val TYPE_AUDIO = 11
        const val TYPE_SECTION = 12
        const val TYPE_LOCATION = 13
        const val TYPE_CHECKBOX = 14
        const val TYPE_LIKERT_CHART = 15
        const val TYPE_CONSENT = 16
        const val TYPE_QR_CODE = 17
        const val TYPE_IMAGES = 18
    }

    /**
     * Inflates the layout without attaching it to parent, because the RecyclerView attaches rows
     * itself, then scales the root view through ScalingView before returning it.
     */
    private fun getScaledView(parent: ViewGroup, layout: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        ScalingView(context).scaleRootView(view)
        return view
    }

    /**
     * Asks the owner, through the getLimitedAnswers callback, for the answers to show at this
     * position; throws ClassCastException if the item there is not a SummaryResult.
     */
    private fun updateLimitedAnswer(position: Int): java.util.ArrayList<Answer> {
        return getLimitedAnswers(position, listItems[position] as SummaryResult)
    }

    /**
     * Consent is checked before the data type, so a consent item whose question is, for example, a
     * radio still gets TYPE_CONSENT (16).
     */
    override fun getItemViewType(position: Int): Int {
        val result = summarResultList[position] as SummaryResult
        if (result.consentFile) {
            return TYPE_CONSENT
        }
        // Matching is on exact lower-case strings, and a null question or data type matches
        // nothing. For example "images" gives 18, which onCreateViewHolder sends to the image
        // holder with the sketch layout.
        when (result.question?.dataType) {
            "number" -> return TYPE_NUMBER
            "text" -> return TYPE_TEXT
            "date" -> return TYPE_DATE
            "time" -> return TYPE_TIME
            "radio" -> return TYPE_RADIO
            "multiple questions" -> return TYPE_MULTIPLE_QUESTION
            "multiple radios" -> return TYPE_MULTIPLE_RADIOS
            "complex radio" -> return TYPE_COMPLEX_RADIO
            "sketch" -> return TYPE_SKETCH
            "image" -> return TYPE_IMAGE
            "video" -> return TYPE_VIDEO
            "audio" -> return TYPE_AUDIO
            "section info" -> return TYPE_SECTION
            "location" -> return TYPE_LOCATION
            "checkbox" -> return TYPE_CHECKBOX
            "likert chart" -> return TYPE_LIKERT_CHART
            "qr code" -> return TYPE_QR_CODE
            "images" -> return TYPE_IMAGES
        }
        // Every unmatched type ends here. onCreateViewHolder has no branch for -1 and throws
        // IllegalArgumentException, so a new data type needs both a constant here and a holder
        // branch below.
        return -1
    }

    /**
     * Each cast below assumes the holder was created from the type getItemViewType returned for
     * the same item. If the two mappings drift apart, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: ParentViewHolder, position: Int) {
        val summaryResult = listItems[position] as SummaryResult
        showTimberLogs("position is => $position -> ${summaryResult.question?.dataType}")

        // Same precedence as getItemViewType: the consent flag wins over any data type.
        if(summaryResult.consentFile) {
            (viewHolder as SummaryConsentViewHolder).onBindConsent(summaryResult)
        } else {
            // An unmatched data type falls through without binding; getItemViewType maps it to -1,
            // which onCreateViewHolder already rejects.
            when (summaryResult.question?.dataType) {
                "text" -> {
                    (viewHolder as SummaryNumberViewHolder).onBindNumberHeader(summaryResult)
                }
                "number" -> {
                    (viewHolder as SummaryNumberViewHolder).onBindNumberHeader(summaryResult)
                }
                "date" -> {
                    (viewHolder as SummaryNumberViewHolder).onBindNumberHeader(summaryResult)
                }
                "time" -> {
                    (viewHolder as SummaryNumberViewHolder).onBindNumberHeader(summaryResult)
                }
                "section info" -> {
                    (viewHolder as SummaryNumberViewHolder).onBindNumberHeader(summaryResult)
                }
                "location" -> {
                    (viewHolder as SummaryLocationViewHolder).onBindLocationHeader(summaryResult)
                }
                "radio" -> {
                    val radioHolder = viewHolder as SummaryRadioViewHolder
                    updateLimitedAnswer(position)
                    // Drop-down questions use their own binding
                    if (summaryResult.question?.isDropDown() == true) {
                        radioHolder.onBindDropDownHolder(
                                context,
                                summaryResult,
                                updateLimitedAnswer(position),
                                preview
                        )
                    } else {
                        // Also reached when question is null, because the null-safe isDropDown()
                        // call then yields null, not true.
                        radioHolder.onBindRadioHolder(
                                context,
                                summaryResult,
                                updateLimitedAnswer(position),
                                preview
                        )
                    }
                }
                "multiple questions" -> {
                    (viewHolder as SummaryMultiQueViewHolder).onBindMultipleQuestionHolder(
                            context,
                            summaryResult,
                            isLimitedOnSatisfied,
                            updateLimitedAnswer(position)
                    )
                }
                "multiple radios" -> {
                    updateLimitedAnswer(position)
                    (viewHolder as SummaryMultipleRadioViewHolder).onBindRadioHolder(
                            context,
                            summaryResult,
                            updateLimitedAnswer(position)
                    )
                }
                "complex radio" -> {
                    updateLimitedAnswer(position)
                    (viewHolder as SummaryComplexRadioViewHolder).onBindComplexRadioViewHolder(
                            context,
                            summaryResult,
                            updateLimitedAnswer(position)
                    )
                }
                "sketch" -> {
                    (viewHolder as SummaryImageViewHolder).onBindImageHeader(summaryResult)
                }
                "image" -> {
                    (viewHolder as SummaryImageViewHolder).onBindImageHeader(summaryResult)
                }
                "images" -> {
                    (viewHolder as SummaryImageViewHolder).onBindImageHeader(summaryResult)
                }
                "video" -> {
                    (viewHolder as SummaryAudioVideoViewHolder).onBindAudioVideoHeader(context, summaryResult, preview)
                }
                "audio" -> {
                    (viewHolder as SummaryAudioVideoViewHolder).onBindAudioVideoHeader(context, summaryResult, preview)
                }
                "checkbox" -> {
                    updateLimitedAnswer(position)
                    (viewHolder as SummaryCheckboxViewHolder).onBindCheckBoxHolder(
                            context,
                            summaryResult,
                            updateLimitedAnswer(position)
                    )
                }
                "likert chart" -> {
                    updateLimitedAnswer(position)
                    (viewHolder as SummaryLikertChartViewHolder).onBindRadioHolder(
                            context,
                            summaryResult,
                            updateLimitedAnswer(position)
                    )
                }
                "qr code" -> {
                    (viewHolder as SummaryQRCodeViewHolder).onBindQRViewHolder(summaryResult)
                }
            }
        }

    }


    /**
     * Every branch copies preview and shouldShowEditQuestionIcon into the new holder. Each also
     * passes lambdas rather than the lists themselves, so holders see the lists as they are when
     * read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return when (viewType) {
            // Text, date, time and section info reuse the number holder and layout, and
            // onBindViewHolder binds all of them with onBindNumberHeader.
            TYPE_NUMBER, TYPE_TEXT, TYPE_DATE, TYPE_TIME, TYPE_SECTION ->{
                SummaryNumberViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryNumberBinding.inflate(getLayoutInflater(parent), parent, false),
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_LOCATION -> {
                SummaryLocationViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryLocationBinding.inflate(getLayoutInflater(parent), parent, false),
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_RADIO -> {
                SummaryRadioViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryRadioBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_MULTIPLE_QUESTION -> {
                SummaryMultiQueViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryMultipleQuestionBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_MULTIPLE_RADIOS -> {
                SummaryMultipleRadioViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryMultipleRadioBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_COMPLEX_RADIO -> {
                // This holder also takes preview as a constructor argument, in addition to the
                // previewMode property set below.
                SummaryComplexRadioViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryComplexRadioBinding.inflate(getLayoutInflater(parent), parent, false), preview
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }

            // Sketch, image and images share the sketch layout and are all bound with
            // onBindImageHeader.
            TYPE_SKETCH, TYPE_IMAGE, TYPE_IMAGES -> {
                SummaryImageViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummarySketchBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            // Audio and video share one layout; preview is passed again on each bind through
            // onBindAudioVideoHeader.
            TYPE_VIDEO, TYPE_AUDIO -> {
                SummaryAudioVideoViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryAudioVideoBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_CHECKBOX -> {
                SummaryCheckboxViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryCheckboxBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_LIKERT_CHART -> {
                SummaryLikertChartViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryLikertChartBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            // Reached for any item with consentFile set, whatever its data type.
            TYPE_CONSENT -> {
                SummaryConsentViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryContentBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            TYPE_QR_CODE -> {
                SummaryQRCodeViewHolder({ summaryList }, { questionsList }, context,
                    ViewSummaryQrcodeBinding.inflate(getLayoutInflater(parent), parent, false)
                ).apply {
                    previewMode = preview
                    shouldShowEditIcon = shouldShowEditQuestionIcon
                }
            }
            else -> {
                // Raised for -1 from getItemViewType, which means an item whose data type has no
                // constant.
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Counts summarResultList, which must be the same list that onBindViewHolder indexes through
     * listItems.
     */
    override fun getItemCount(): Int {
        return summarResultList.size
    }

    /**
     * Replaces both list references with the new list before notifying, so item count, view types
     * and bound data all come from it. notifyDataSetChanged rebinds every visible row rather than
     * comparing old and new items.
     */
    fun updateSummaryContent(mItemsData: ArrayList<BaseItem>) {
        this.summarResultList = mItemsData
        listItems = mItemsData
        notifyDataSetChanged()
    }

    /**
     * Drops the cached image for keyUrl, then rebinds all rows so they are redrawn after the entry
     * is gone.
     */
    fun clearImageCache(keyUrl: String) {
        clearImageFromCache(keyUrl)
        notifyDataSetChanged()
    }

    /**
     * Unchecked cast: generics are erased, so this succeeds for any ArrayList, and a
     * non-SummaryResult element only fails where a caller reads it as one. The getter runs on
     * every access, so it follows updateSummaryContent.
     */
    val summaryList: ArrayList<SummaryResult>
        get() = listItems as ArrayList<SummaryResult>

    /**
     * Exposes the constructor's questionList as is; holders read it through the lambdas given in
     * onCreateViewHolder.
     */
    val questionsList: ArrayList<Question>
        get() = questionList
}
