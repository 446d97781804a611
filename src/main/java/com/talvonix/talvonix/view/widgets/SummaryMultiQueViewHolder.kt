/*
 * Renders a read-only summary of a question made of several sub-questions, with one row per entry
 * of the answer list. onBindMultipleQuestionHolder fills the shared header through
 * bindQuestionData and clears the container. For each sub-question it then inflates a row, chooses
 * which input widget is visible (spinner, radio group, checkbox list or text field), finds the
 * saved AnswerMultiple by sub_question_id and passes both to setViews. setViews writes the saved
 * value into the visible widget and leaves it non-interactive. For radio types it then calls
 * addOtherField, which uses previewMode from the base class to decide whether the free-text other
 * field appears.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryMultipleInnerItemsBinding
import com.talvonix.talvonix.databinding.ViewSummaryMultipleQuestionBinding
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.isAddedByUser
import com.talvonix.talvonix.utils.isCheckboxTypeValidation
import com.talvonix.talvonix.utils.isDisplayTypeDropdown
import com.talvonix.talvonix.utils.isNumberTypeValidation
import com.talvonix.talvonix.utils.isRadioTypeValidation
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import kotlin.math.abs

/**
 * The list and questionList lambdas and the binding go straight to BaseSummaryViewHolder;
 * multipleBinding is also kept here to reach the sub-layouts.
 */
class SummaryMultiQueViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val multipleBinding: ViewSummaryMultipleQuestionBinding
) : BaseSummaryViewHolder(list, context, multipleBinding, questionList) {

    /**
     * Gives the base class a binding for the included question header layout; the audio override
     * below does the same for the audio button layout.
     */
    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(multipleBinding.questionLayout.root)
    }

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(multipleBinding.audioImageLayout.root)
    }

    /**
     * limitedAnswers defaults to every sub-question of the question, but that default dereferences
     * question and answers with !!, so a result without them throws NullPointerException unless
     * the caller passes a list. isLimitedOnSatisfied is handed unchanged to setViews, where it
     * decides which radio options can be shown or selected.
     */
    fun onBindMultipleQuestionHolder(
        context: Context,
        summaryResult: SummaryResult,
        isLimitedOnSatisfied: (currentOption: AnswerOptions) -> Boolean,
        limitedAnswers: List<Answer> = summaryResult.question?.answers!!,
    ) {
        bindQuestionData(summaryResult, limitedAnswers)
        // Rows from an earlier bind are removed first; without this, a second bind would append a
        // second set of rows.
        multipleBinding.multipleQuestionLayout.removeAllViews()

        limitedAnswers.forEach {
            val multipleItemBinding =
                ViewSummaryMultipleInnerItemsBinding.inflate(LayoutInflater.from(context))

            // The row reuses the question header layout only for the sub-question text, so its
            // edit control and number are hidden.
            multipleItemBinding.questionNoLayout.editQuestion.visibility = View.GONE
            multipleItemBinding.questionNoLayout.questionNo.visibility = View.GONE
            multipleItemBinding.questionNoLayout.questionText.text = it.text


            // Visibility is decided once per row: radio types show the option area with the
            // spinner for dropdown display or the radio group otherwise, checkbox types show the
            // checkbox list, and every other type falls back to the text field.
            if (isRadioTypeValidation(it)) {
                multipleItemBinding.etText.visibility = View.GONE
                multipleItemBinding.optionLayout.visibility = View.VISIBLE
                multipleItemBinding.radioGroup.visibility = View.GONE
                multipleItemBinding.spinnerLayout.visibility = View.GONE
                if (isDisplayTypeDropdown(it)) {
                    multipleItemBinding.spinnerLayout.visibility = View.VISIBLE
                } else {
                    multipleItemBinding.radioGroup.visibility = View.VISIBLE
                }
            } else if (isCheckboxTypeValidation(it)) {
                multipleItemBinding.etText.visibility = View.GONE
                multipleItemBinding.checkboxLayout.visibility = View.VISIBLE
            } else {
                multipleItemBinding.etText.visibility = View.VISIBLE
                multipleItemBinding.radioGroup.visibility = View.GONE
            }

            // A null result, when nothing was answered or surveyAnswer has no multiple_answers,
            // makes setViews show an empty or unchecked widget.
            val multipleAnswer =
                summaryResult.surveyAnswer?.multiple_answers?.firstOrNull { ansItem ->
                    it._id == ansItem.sub_question_id
                }

            multipleItemBinding.apply {
                val spinner = spDropDown.spDropDown
                setViews(
                    isLimitedOnSatisfied,
                    spinner,
                    it,
                    context,
                    multipleAnswer,
                    radioGroup,
                    checkboxLayout,
                    etText,
                    otherLayout,
                    multipleOther.answerValue
                )
            }

            // The row was inflated without a parent, so its XML layout params are not applied;
            // width, height and a 12-pixel bottom gap are set here instead.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                ViewGroup.LayoutParams.WRAP_CONTENT // Height
            ).apply {
                setMargins(0, 0, 0, 12) // Margins: left, top, right, bottom
            }
            multipleBinding.multipleQuestionLayout.addView(
                multipleItemBinding.rootLayout,
                layoutParams
            )
        }
    }


    /**
     * The branches follow the same type checks as the visibility logic in
     * onBindMultipleQuestionHolder, so each branch writes only into the widget that was made
     * visible.
     */
    private fun setViews(
        isLimitedOnSatisfied: (currentOption: AnswerOptions) -> Boolean,
        spinner: Spinner,
        it: Answer,
        context: Context,
        multipleAnswer: MySurveyAnswer.AnswerMultiple?,
        radioGroup: RadioGroup,
        checkboxLayout: LinearLayout,
        etText: TextView,
        otherLayout: LinearLayout,
        answerValue: EditText
    ) {
        var isNumericValue = false
        if (isRadioTypeValidation(it)) {
            if (isDisplayTypeDropdown(it)) {
                // Entries are the option texts in option order, so an option's index in options is
                // also its spinner position, which the selection loop below relies on;
                // isLimitedOnSatisfied affects only selection, not which entries are listed.
                val spinnerList: ArrayList<String> = ArrayList()
                spinnerList.addAll(it.options?.map { a -> a.text } ?: listOf())
                // For the SPBT_code_dropdown label, the saved radio_answer (or an empty string) is
                // appended as one extra last entry.
                if (it.label == "SPBT_code_dropdown")
                    spinnerList.add(multipleAnswer?.radio_answer ?: "")

                spinner.adapter = ArrayAdapter(
                    context,
                    R.layout.spinner_text_view,
                    R.id.tvSpinnerText,
                    spinnerList
                )

                it.options?.let { options ->
                    for ((index, ans) in options.withIndex()) {
                        // Only an option that passes isLimitedOnSatisfied and whose id equals the
                        // saved radio_answer is selected. If none matches, this loop selects
                        // nothing.
                        if (isLimitedOnSatisfied.invoke(ans) && ans._id == multipleAnswer?.radio_answer) {
                            spinner.setSelection(index)
                            break
                        }
                    }
                }
                // A saved code that is not an option id is shown through the extra last entry.
                val savedCode = multipleAnswer?.radio_answer
                // When options is null, none() yields null, and null != false is true, so the
                // extra entry is selected in that case too. Example: options with ids a and b and
                // a saved code c select position 2, the appended c.
                if (it.label == "SPBT_code_dropdown" && savedCode != null &&
                    it.options?.none { o -> o._id == savedCode } != false
                )
                    spinner.setSelection(spinnerList.size - 1)
                // The summary is read-only, so the spinner is disabled and takes no focus.
                spinner.isEnabled = false
                spinner.isFocusable = false
                spinner.setBackgroundResource(R.drawable.summary_spinner)
            } else {
                // Unlike the dropdown, options that fail isLimitedOnSatisfied get no radio button
                // at all; options must be non-null here or the !! throws.
                it.options!!.forEach { ans ->
                    if (isLimitedOnSatisfied.invoke(ans)) {
                        val radioButton = RadioButton(context).apply {
                            buttonDrawable =
                                ContextCompat.getDrawable(context, R.drawable.radio_button_bg)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.label_color
                                )
                            )
                            id = abs(ans._id.hashCode())
                            text = ans.text
                            // Buttons can be neither clicked nor focused, so the checked state set
                            // from radio_answer is only displayed.
                            isClickable = false
                            isFocusable = false
                            isChecked = ans._id == multipleAnswer?.radio_answer
                        }

                        radioGroup.addView(radioButton)
                    }
                }
            }
            // Runs after both radio displays; options must be non-null here as well.
            addOtherField(
                it.options!!,
                previewMode,
                multipleAnswer,
                otherLayout,
                answerValue
            )
        } else if (isCheckboxTypeValidation(it)) {
            it.options?.forEach { ans ->
                // Options added by the user are only shown when they were selected
                if (!ans.isAddedByUser() || multipleAnswer == null || (multipleAnswer.checkbox_answers?.contains(
                        ans._id
                    ) != false)
                ) {
                    // Inflated without a parent, so the checkbox receives checkboxLayout's default
                    // layout params when it is added.
                    val checkbox: CheckBox =
                        LayoutInflater.from(context)
                            .inflate(R.layout.summary_checkbox, null) as CheckBox
                    checkbox.isClickable = false
                    // Checked only when the saved list contains this option id; a missing answer
                    // or list leaves it unchecked.
                    val isChecked = multipleAnswer?.checkbox_answers?.contains(ans._id) ?: false
                    checkbox.isChecked = isChecked
                    checkbox.text = ans.text
                    checkboxLayout.addView(checkbox)
                }
            }
        } else {
            // For number sub-questions, an empty text_answer is taken to mean the value is in
            // number_answer, while a null or non-empty text_answer keeps the text path. Example:
            // text_answer "" shows number_answer, and text_answer "12" shows "12".
            if (isNumberTypeValidation(it) == true) {
                isNumericValue =
                    multipleAnswer?.text_answer != null && multipleAnswer.text_answer.isEmpty()
            }
            if (isNumericValue) {
                etText.setText(multipleAnswer?.number_answer.toString())
            } else etText.setText(multipleAnswer?.text_answer ?: "")
        }
    }

    /**
     * Only the first option is checked for isOtherRadio, and an empty list leaves otherLayout's
     * visibility unchanged. The field appears in preview mode, or when the saved radio_answer
     * equals that first option's id, and then shows text_answer in a disabled field.
     */
    private fun addOtherField(
        options: List<AnswerOptions>,
        previewMode: Boolean,
        multipleAnswer: MySurveyAnswer.AnswerMultiple?,
        otherLayout: LinearLayout,
        answerValue: EditText
    ) {
        if (options.isNotEmpty()) {
            // radio_answer is compared through toString(), so a missing answer is compared as the
            // text "null".
            if (options.first().isOtherRadio && (previewMode || multipleAnswer?.radio_answer.toString() == options.first()._id)) {
                otherLayout.visibility = View.VISIBLE
                val textAnswer = multipleAnswer?.text_answer ?: ""
                answerValue.isEnabled = false
                answerValue.setText(textAnswer)
            } else otherLayout.visibility = View.GONE
        }
    }
}
