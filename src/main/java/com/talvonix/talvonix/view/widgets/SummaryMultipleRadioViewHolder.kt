/*
 * Renders a read-only yes/no grid with one inflated row per sub-question, each holding a title and
 * two radio buttons, under the question's positive and negative texts. onBindRadioHolder fills the
 * header through bindQuestionData and removes old rows. It then checks Yes or No from the saved
 * multiple_radios_answer entry whose sub_question_id matches the row.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryMultipleRadioBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import java.util.Locale

class SummaryMultipleRadioViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    private val multipleRadio: ViewSummaryMultipleRadioBinding
) : BaseSummaryViewHolder(
    list,
    context,
    multipleRadio,
    questionList
) {

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(multipleRadio.questionLayout.root)
    }

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(multipleRadio.audioImageLayout.root)
    }

    /**
     * The default limitedAnswers dereferences question and answers with !!, so a result without
     * them throws unless a list is passed.
     */
    fun onBindRadioHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!,
    ) {
        bindQuestionData(summaryResult, limitedAnswers)
        multipleRadio.tvPositiveText.text = summaryResult.question?.positiveText
        multipleRadio.tvNegativeText.text = summaryResult.question?.negativeText

        // Cleared first so that a repeated bind does not append a second set of rows.
        multipleRadio.layoutRadioView.removeAllViews()

        limitedAnswers.forEach {
            // Inflated without a parent, so views are looked up by id and the row gets
            // layoutRadioView's default params when added.
            val multipleItemBinding = LayoutInflater.from(context).inflate(
                R.layout.view_summary_multiple_radio_item,
                null
            )

            multipleItemBinding.findViewById<TextView>(R.id.multiple_radio_title).text = it.text
            val radioBtnYes: RadioButton = multipleItemBinding.findViewById(R.id.radioYes)
            val radioBtnNo: RadioButton = multipleItemBinding.findViewById(R.id.radioNo)

            // If a surveyAnswer exists, its multiple_radios_answer must be non-null or the !!
            // throws; no surveyAnswer or no matching entry gives null and leaves both buttons
            // unchecked.
            val selectedAnswer =
                summaryResult.surveyAnswer?.let { surveyAnswer ->
                    surveyAnswer.multiple_radios_answer!!.find { ansItem ->
                        it._id == ansItem.sub_question_id
                    }
                }

            // Case is ignored under the default locale: answer_text "YES" against positiveText
            // "Yes" checks Yes. Any other text, including when positiveText is null, checks No.
            selectedAnswer?.let { selectedAnsItem ->
                if (selectedAnsItem.answer_text.lowercase(Locale.getDefault()) == summaryResult.question?.positiveText?.lowercase(Locale.getDefault()))
                    radioBtnYes.isChecked = true
                else radioBtnNo.isChecked = true
            }

            multipleRadio.layoutRadioView.addView(multipleItemBinding)
        }
    }

}
