/*
 * Forwards every edit of a single answer field to ViewFactory.callClickAction, after clearing any
 * error and resetting the box stroke to colorPrimary. Only the first matching case in
 * afterTextChanged runs, because each branch returns. International-number and OTP answers send
 * the picker's dial code plus the text. Likert "other" answers go to handleLikertAnswerAction
 * instead. Empty text sends "true" or "", and currency answers send the text with commas stripped.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.utils.isCurrency
import com.talvonix.talvonix.utils.isInternationalNumberValidation
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isRadioTypeValidation

class EditTextCopyWatcher(
    private val textInputLayout: TextInputLayout,
    private val context: Activity,
    private val answer: Answer,
    private val textView: EditText,
    private val countryCodePicker: CountryCodePicker?
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        textInputLayout.boxStrokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
        textInputLayout.error = null
        // Checked before the empty case, so an empty field still sends just the dial code, for
        // example "+91".
        if (isInternationalNumberValidation(answer) || isOtpSendValidation(answer)) {
            ViewFactory.callClickAction(
                textView,
                (countryCodePicker?.selectedCountryCodeWithPlus.toString() + editable.toString()),
                true,
                null
            )
            return
        }
        if (isLikertOther(answer)) {
            ViewFactory.handleLikertAnswerAction(textView, editable.toString())
            return
        }
        if (editable.toString().isEmpty()) {
            // && binds tighter than ||, so this reads (radio validation and "multiple questions")
            // or dataType "radio"; either way an emptied field sends "true".
            if (isRadioTypeValidation(answer)
                && ViewFactory.currentQuestion.dataType == "multiple questions"
                || ViewFactory.currentQuestion.dataType == "radio"
            ) ViewFactory.callClickAction(textView, "true", true, null)
            else
            ViewFactory.callClickAction(textView, "", true, null)
            return
        }

        if (isCurrency(answer)) {
            // Thousands separators are removed before sending, so "1,250,000" is passed as
            // "1250000".
            ViewFactory.callClickAction(
                textView,
                editable.toString().replace(",", ""),
                true,
                null
            )
        } else ViewFactory.callClickAction(
            textView,
            editable.toString(),
            true,
            null
        )
    }
}
