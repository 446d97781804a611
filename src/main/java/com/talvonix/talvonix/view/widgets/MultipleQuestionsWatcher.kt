/*
 * Watches a field inside a multiple-questions block. After each edit it clears the error and sends
 * the value through ViewFactory.callClickAction. It then refreshes the submission views that
 * mention this answer. Phone, international and OTP answers return right after sending, so they
 * never refresh submissions. The value is the dial code plus the text, or "" when the field is
 * empty.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.utils.isCurrency
import com.talvonix.talvonix.utils.isInternationalNumberValidation
import com.talvonix.talvonix.utils.isLimitedErrorType
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isPhoneValidation
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.isLimitedOnSatisfied

class MultipleQuestionsWatcher(
    private val textInputLayout: TextInputLayout,
    private val answer: Answer,
    private val countryCodePicker: CountryCodePicker?,
    private val context: Activity?
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        textInputLayout.error = null

        if (isInternationalNumberValidation(answer) || isPhoneValidation(answer) || isOtpSendValidation(answer)) {
            // Unlike the single-field watcher, an empty phone field sends "" rather than the bare
            // dial code.
            if (editable?.isNotEmpty() == true)
                ViewFactory.callClickAction(
                    textInputLayout,
                    (countryCodePicker?.selectedCountryCodeWithPlus.toString() + editable.toString()),
                    true,
                    null
                )
            else
                ViewFactory.callClickAction(textInputLayout, "", true, null)
            return
        }

        // Commas are stripped, so "2,500" is sent as "2500".
        if (isCurrency(answer)) {
            ViewFactory.callClickAction(
                textInputLayout,
                editable.toString().replace(",", ""), true, null
            )
        } else {
            ViewFactory.callClickAction(
                textInputLayout,
                editable.toString(), true, null
            )
        }
        // This runs after the value is sent, and context must be a ConductSurveyActivity or the
        // cast throws.
        val conductSurveyViewModel: ConductSurveyViewModel = (context as ConductSurveyActivity).initViewModel()

        // A limited-error answer refreshes submissions only once isLimitedOnSatisfied holds for
        // its limitedOn; other answers always do, provided mapSumissions is non-empty.
        if ((!answer.isLimitedErrorType || (answer.isLimitedErrorType && conductSurveyViewModel.isLimitedOnSatisfied(
                answer.limitedOn
            )))
            && ViewFactory.mapSumissions.isNotEmpty()
        ) {
            // refresh every submission view that refers to this answer
            val questionIdentifier = "A" + (ViewFactory.allAnswers.indexOf(answer) + 1)
            // Each key is a view showing a submission, and its value is the expression that may
            // reference this answer.
            val filteredMap =
                ViewFactory.mapSumissions.filterValues { it.contains(questionIdentifier) }
            filteredMap.forEach {
                (it.key as TextView).text = ViewFactory.getSummissionValueAction(it.value)
            }
        }
    }

}
