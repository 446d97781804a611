/*
 * Renders a read-only summary of a Likert-chart answer. Each sub-question (an Answer of the
 * question) becomes one row holding its title, a free-text field when the row is an "other" row,
 * and one control per Likert option. The question's displayType decides whether those controls are
 * checkboxes or radio buttons. Checked states and free text come from the survey answer's
 * likert_chart_answer entries, which the two private fetch helpers match to each row by
 * sub_question_id.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutLikertBinding
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryLikertChartBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.LikertOptionsItem
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import kotlin.math.abs

class SummaryLikertChartViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val likertBinding: ViewSummaryLikertChartBinding
) : BaseSummaryViewHolder(list, context, likertBinding, questionList) {
    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(likertBinding.audioImageLayout.root)
    }

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(likertBinding.questionLayout.root)
    }

    /**
     * Rebuilds every row from scratch on each call. limitedAnswers lets the caller show only some
     * rows; its default throws when the question or its answers list is null.
     */
    fun onBindRadioHolder(
        context: Context,
        summaryResult: SummaryResult,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!
    ) {
        bindQuestionData(summaryResult, limitedAnswers)
        // Clearing first keeps rows from an earlier bind from piling up under the new ones.
        likertBinding.llSummaryLikert.removeAllViews()
        for (i in limitedAnswers.indices) {
            val currentPosition = limitedAnswers[i]
            val itemLikertSummaryBinding = LayoutLikertBinding.inflate(LayoutInflater.from(context))
            itemLikertSummaryBinding.tvOptionTitle.text = currentPosition.text
            itemLikertSummaryBinding.tvOptionTitle.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)

            if (isLikertOther(currentPosition)) {
                itemLikertSummaryBinding.layoutLikertInputField.visibility = View.VISIBLE
                // Each "other" row gets a freshly inflated EditText holding the stored free text,
                // or an empty string when none was saved.
                var textInputEditText =
                    LayoutInflater.from(context).inflate(R.layout.view_edittext, null) as EditText
                itemLikertSummaryBinding.layoutLikertInputField.addView(textInputEditText)
                textInputEditText.setText(fetchOtherValueFromAnswer(currentPosition, summaryResult))
            } else {
                itemLikertSummaryBinding.layoutLikertInputField.visibility = View.GONE
            }

            // Radio ids start at the absolute hash of the row's id and rise by one per option, so
            // buttons in one group get distinct ids; a hash of -40 gives ids 40, 41 and 42 for
            // three options.
            var id = Math.abs(currentPosition._id.hashCode())
            summaryResult.question?.likertOptions?.forEach { likertOption ->
                if (!summaryResult.question?.displayType.isNullOrEmpty() && summaryResult.question?.displayType.equals(
                        "checkbox"
                    )
                ) {
                    val checkBox = buildCheckBox(context, likertOption, currentPosition, summaryResult)
                    itemLikertSummaryBinding.llLikert.addView(checkBox)
                } else {
                    itemLikertSummaryBinding.rgLikert.addView(
                        buildRadioButton(
                            context,
                            likertOption,
                            id,
                            currentPosition,
                            summaryResult
                        )
                    )
                     id++
                }
            }

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // These margins are raw pixel values, not dp.
            layoutParams.setMargins(16, 16, 16, 0)

            itemLikertSummaryBinding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_primary_no_padding)
            likertBinding.llSummaryLikert.addView(itemLikertSummaryBinding.root, layoutParams)
        }
    }

    private fun buildRadioButton(
        context: Context,
        likertOption: LikertOptionsItem,
        id: Int,
        currentPosition: Answer,
        summaryResult: SummaryResult
    ): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.buttonDrawable = ContextCompat.getDrawable(context, R.drawable.radio_button_bg)
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.label_color))
        radioButton.layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        radioButton.id = id
        radioButton.text = likertOption.text
        // Not clickable, so the summary only shows the stored choice and taps do not change it.
        radioButton.isClickable=false
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.label_color))
        // Checked only when the option id equals this row's stored radio answer.
        radioButton.isChecked =
            likertOption._id == fetchValueForAnswer(currentPosition, summaryResult, "radio")
        radioButton.setPadding(20, 20, 20, 20)
        return radioButton
    }

    private fun buildCheckBox(
        context: Context,
        likertOption: LikertOptionsItem,
        currentPosition: Answer,
        summaryResult: SummaryResult
    ): View {
        val checkbox =
            LayoutInflater.from(context).inflate(R.layout.summary_checkbox, null) as CheckBox

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = 12
            topMargin = 5
        }
        checkbox.layoutParams = layoutParams
        // Stored checkbox ids are comma-joined and split back here; stored [a, c] gives "a,c" and
        // then [a, c], so options a and c are checked and b is not.
        val fetchValueForAnswer = fetchValueForAnswer(currentPosition, summaryResult, "checkbox")
        val checkboxValues = fetchValueForAnswer.split(",")
        // Every checkbox in one row gets the same id, taken from the row's id.
        checkbox.id = abs(currentPosition._id.hashCode())
        checkbox.text = likertOption.text
        checkbox.isClickable=false
        checkbox.isChecked = checkboxValues.contains(likertOption._id)
        return checkbox
    }

    /**
     * Returns the text of the first entry for this sub-question, or an empty string when there is
     * no entry, no survey answer, or the text is null or empty.
     */
    private fun fetchOtherValueFromAnswer(answer: Answer, summaryResult: SummaryResult): String {
        val findLastIndex = summaryResult.surveyAnswer?.likert_chart_answer?.find {
            it.sub_question_id == answer._id
        }
        return if (findLastIndex != null) {
            if (findLastIndex.text_answer.isNullOrEmpty()) ""; else findLastIndex.text_answer.toString()
        } else
            ""
    }

    /**
     * Returns the first matching entry's radio answer as text for "radio", or its checkbox answers
     * comma-joined for "checkbox". Any other type, no match or a null surveyAnswer gives an empty
     * string; a null likert_chart_answer inside a present surveyAnswer throws.
     */
    private fun fetchValueForAnswer(
        answer: Answer,
        summaryResult: SummaryResult,
        validationType: String
    ): String {
        var value = ""
        summaryResult.surveyAnswer?.let { surveyAnswer ->
            val answerLikertCharts = surveyAnswer.likert_chart_answer!!
            for (i in answerLikertCharts) {
                if (answer._id == i.sub_question_id) {
                    if (validationType == "radio")
                        return i.radio_answer.toString()
                    else if (validationType == "checkbox") {
                        return i.checkbox_answer.joinToString(",")
                    }
                    return value
                }
            }
        }
        return value
    }
}
