/*
 * Renders a read-only summary of a checkbox question. The base holder fills in the question
 * details, then the checkbox container is emptied and refilled with one non-clickable box per
 * answer. A box is ticked when its answer's _id is in the survey answer's checkbox_answers.
 * Answers for which isAnswerCreatedByUser is true appear only when they were selected.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryCheckboxBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.isAnswerCreatedByUser
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryCheckboxViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val checkboxBinding: ViewSummaryCheckboxBinding
) : BaseSummaryViewHolder(list, context, checkboxBinding, questionList) {

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding =
        ViewSummaryAudioButtonBinding.bind(checkboxBinding.audioImageLayout.root)

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding =
        SummaryQuestionLayoutBinding.bind(checkboxBinding.questionLayout.root)

    /**
     * limitedAnswers defaults to all of the question's answers; the !! in that default means a
     * caller who omits it must pass a result whose question and answers are non-null.
     */
    fun onBindCheckBoxHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!
    ) {
        this.bindQuestionData(summaryResult,limitedAnswers)
        // Clearing first stops a recycled holder from keeping boxes left from an earlier row.
        checkboxBinding.cbLayout.removeAllViews()
        // When surveyAnswer or checkbox_answers is null, the safe-call chain yields null, so the
        // skip test below is false and user-created answers are still shown, unchecked.
        limitedAnswers.forEach { ans ->
            // answers added by the user are skipped when they are not among the selected ones
            if (ans.isAnswerCreatedByUser() && summaryResult.surveyAnswer?.checkbox_answers?.contains(ans._id) == false) {
                return@forEach
            }
            val cb =
                LayoutInflater.from(context).inflate(R.layout.summary_checkbox,null) as CheckBox
            cb.text = ans.text
            cb.isClickable = false
            // Comparing with true turns a null chain into unchecked.
            val isSelected = summaryResult.surveyAnswer?.checkbox_answers?.contains(ans._id) == true
            cb.isChecked = isSelected
            checkboxBinding.cbLayout.addView(cb)
        }
    }
}
