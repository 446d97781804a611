/*
 * Shows a numeric question in the summary. The base class fills the header, and this holder either
 * puts the saved given_answer into the answer field or, for a section-info item, restyles the
 * question text and hides the answer field.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.View
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryNumberBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryNumberViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    var numberBinding: ViewSummaryNumberBinding
) : BaseSummaryViewHolder(
    list,
    context,
    numberBinding,
    questionList
) {

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(numberBinding.questionLayout.root)
    }

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(numberBinding.audioImageLayout.root)
    }

    fun onBindNumberHeader(summaryResult: SummaryResult) {
        bindQuestionData(summaryResult)
        // The !! below cannot throw, because this check is only true when question is non-null.
        // shouldApplyStyling is called inside AppUtil.run, so it resolves with AppUtil as the
        // receiver.
        if (summaryResult.question?.dataType == "section info") {
            AppUtil.boldSectionInfoQuestion(
                numberBinding.questionLayout.questionNoLayout.questionText,
                summaryResult.questionText, AppUtil.run { summaryResult.question!!.shouldApplyStyling() })
            numberBinding.answerValue.visibility = View.GONE
        } else numberBinding.answerValue.setText(summaryResult.given_answer)
    }
}
