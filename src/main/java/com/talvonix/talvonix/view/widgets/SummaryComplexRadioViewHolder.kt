/*
 * Renders a read-only summary of a complex radio question. After the base holder binds the
 * question details, the radio group is rebuilt with one styled, non-clickable, non-focusable
 * RadioButton per answer. The button whose _id equals the saved complex_radio_answer option_id is
 * checked. When that saved answer has free text, a disabled input field shows it; otherwise the
 * field stays hidden.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryComplexRadioBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryComplexRadioViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val complexRadioBinding: ViewSummaryComplexRadioBinding,
    isFollowUpQuestion: Boolean
) : BaseSummaryViewHolder(list, context,complexRadioBinding,questionList) {
    override fun getAudioBiding(): ViewSummaryAudioButtonBinding =
        ViewSummaryAudioButtonBinding.bind(complexRadioBinding.audioImageLayout.root)

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding =
        SummaryQuestionLayoutBinding.bind(complexRadioBinding.questionLayout.root)

    /**
     * limitedAnswers defaults to every answer of the question, which the !! forces to be non-null
     * when the argument is omitted.
     */
    fun onBindComplexRadioViewHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!
    ) {
        this.bindQuestionData(summaryResult,limitedAnswers)
        complexRadioBinding.radioGroup.removeAllViews()
        // Hiding the field first keeps a recycled holder from showing an earlier row's text when
        // there is no saved complex answer or no answers to loop over.
        complexRadioBinding.complexInputField.answerValue.visibility = View.GONE

        limitedAnswers.forEach { ans ->
            val radioButton = RadioButton(context)
            radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.radio_button_bg))
            radioButton.setTextColor(ContextCompat.getColor(context, R.color.label_color))
            radioButton.isClickable = false
            radioButton.isFocusable = false
            radioButton.text = ans.text
            // The field's visibility and text are set inside the loop, once per answer, always to
            // the same values. Without a saved complex answer, no button is checked.
            if (summaryResult.surveyAnswer?.complex_radio_answer != null) {
                val optionText = summaryResult.surveyAnswer?.complex_radio_answer!!
                if (optionText.text_answer.isNotEmpty()) {
                    complexRadioBinding.complexInputField.answerValue.visibility = View.VISIBLE
                    complexRadioBinding.complexInputField.answerValue.setText(optionText.text_answer)
                    complexRadioBinding.complexInputField.answerValue.isEnabled = false
                } else {
                    complexRadioBinding.complexInputField.answerValue.visibility = View.GONE
                    optionText.option_id
                }

                // For example, if option_id equals the second answer's _id, only the second button
                // is checked and the others stay unchecked.
                val isChecked = optionText.option_id == ans._id
                radioButton.isChecked = isChecked
            }
            complexRadioBinding.radioGroup.addView(radioButton)


        }
    }
}
