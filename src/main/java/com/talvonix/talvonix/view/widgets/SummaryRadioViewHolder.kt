/*
 * Renders a single-choice answer summary in one of two forms: a read-only dropdown or a list of
 * disabled radio buttons. Both are filled from limitedAnswers and marked by matching each answer
 * _id against the survey's radio_answer. Each bind path calls bindQuestionData first and switches
 * which of radioGroup and spinnerLayout is visible. Each then ends with addOtherField, which shows
 * the free-text "other" answer.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutDropdownBinding
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryRadioBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryRadioViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val radioBinding: ViewSummaryRadioBinding,
) : BaseSummaryViewHolder(list, context, radioBinding, questionList) {

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(radioBinding.audioImageLayout.root)
    }

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(radioBinding.questionLayout.root)
    }

    /**
     * The default for limitedAnswers uses !!. If the caller omits this argument and the
     * SummaryResult has no question or null answers, a NullPointerException is thrown.
     */
    fun onBindDropDownHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!,
        isPreview: Boolean,
    ) {


        bindQuestionData(summaryResult, limitedAnswers)

        radioBinding.radioGroup.visibility = View.GONE
        radioBinding.spinnerLayout.visibility = View.VISIBLE

        val options: ArrayList<String> = arrayListOf()
        options.addAll(limitedAnswers.map { it.text.orEmpty() })
        val dropDownBinding = LayoutDropdownBinding.bind(radioBinding.spDropDown.root)

        val spinnerLayout = R.layout.spinner_text_view
        val textViewId = R.id.tvSpinnerText
        val adapter = ArrayAdapter(context, spinnerLayout, textViewId, options)
        dropDownBinding.spDropDown.adapter = adapter

        // Selects the first answer whose _id equals radio_answer, so a match at index 2 selects
        // the third option. With no match or a null radio_answer, the spinner keeps its default
        // selection.
        for ((index, answer) in limitedAnswers.withIndex()) {
            if (summaryResult.surveyAnswer?.radio_answer != null && answer._id == summaryResult.surveyAnswer?.radio_answer) {
                dropDownBinding.spDropDown.setSelection(index)
                break
            }
        }

        // Disabling and unfocusing the spinner makes the summary read-only, and summary_spinner
        // replaces its background.
        dropDownBinding.spDropDown.isEnabled = false
        dropDownBinding.spDropDown.isFocusable = false
        dropDownBinding.spDropDown.setBackgroundResource(R.drawable.summary_spinner)
        addOtherField(limitedAnswers, isPreview,summaryResult)

    }

    fun onBindRadioHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!,
        isPreview: Boolean,
    ) {


        bindQuestionData(summaryResult, limitedAnswers)
        radioBinding.radioGroup.visibility = View.VISIBLE
        radioBinding.spinnerLayout.visibility = View.GONE
        // Clears radio buttons left from an earlier bind of this holder; without this, addView
        // would append a second set of options.
        radioBinding.radioGroup.removeAllViews()

        for (answer in limitedAnswers) {
            val rb = RadioButton(context)
            rb.apply {
                setButtonDrawable(
                    ContextCompat.getDrawable(context, R.drawable.radio_button_bg)
                )
                setTextColor(ContextCompat.getColor(context, R.color.label_color))
                isClickable = false
                isFocusable = false
                text = answer.text
                // isChecked is set only when a radio_answer exists, so with none every button
                // stays unchecked.
                if (summaryResult.surveyAnswer?.radio_answer != null)
                    isChecked = answer._id == summaryResult.surveyAnswer?.radio_answer
            }
            radioBinding.radioGroup.addView(rb)
        }
        addOtherField(limitedAnswers, isPreview,summaryResult)

    }

    private fun addOtherField(
        limitedAnswers: List<Answer>,
        isPreview: Boolean,
        summaryResult: SummaryResult,
    ) {
        // An empty limitedAnswers makes first() throw. Only the first answer is tested as the
        // "other" option.
        if (limitedAnswers.first().isOtherRadio) {
            // Outside preview, the field shows only when radio_answer, as a string, equals the
            // first answer's _id; a null radio_answer becomes "null" and hides it. In preview it
            // always shows, disabled, holding text_answer or an empty string.
            if (!isPreview && summaryResult.surveyAnswer?.radio_answer.toString() != limitedAnswers.first()._id) {
                radioBinding.otherLayout.visibility = View.GONE
            } else {
                radioBinding.otherLayout.visibility = View.VISIBLE
                radioBinding.inputField.answerValue.isEnabled = false
                radioBinding.inputField.answerValue.setText(summaryResult.surveyAnswer?.text_answer ?: "")
            }
        } else {
            radioBinding.otherLayout.visibility = View.GONE
        }
    }

}
