/*
 * Validates a single survey answer and reports the result both on the screen and through a shared
 * list of booleans. isValidationSatisfied chooses the checks from the answer's validation flags
 * and the question's data type. It then hands the caller's list to check functions, which append
 * false for a hard failure and true for a soft warning, so an empty list means the answer passed.
 * Each check marks its TextInputLayout through setColorState and showErrorMessage, or uses
 * showMessage where no field applies. Soft checks run only while the list is still empty, so an
 * earlier hard failure hides later soft warnings and callers should start with an empty list.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.getTodayFormat
import com.talvonix.talvonix.utils.isCnicValidation
import com.talvonix.talvonix.utils.isDateValidation
import com.talvonix.talvonix.utils.isEmailValidation
import com.talvonix.talvonix.utils.isHardMaxExists
import com.talvonix.talvonix.utils.isHardSoftValidationNotApplied
import com.talvonix.talvonix.utils.isInternationalNumberValidation
import com.talvonix.talvonix.utils.isMaxValidationExists
import com.talvonix.talvonix.utils.isNumberTypeValidation
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isPhoneValidation
import com.talvonix.talvonix.utils.isSoftMaxExists
import com.talvonix.talvonix.utils.isTextTypeValidation
import com.talvonix.talvonix.utils.setColorState
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimberLogs

/**
 * Adds one false and marks the field when AppUtil.isValidCnic rejects the value; a valid value
 * leaves the list untouched.
 */
fun checkCnicValidtion(answerValue: String, editText: TextInputLayout, answer: Answer, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance

    if (!AppUtil.isValidCnic(answerValue, answer)) {
        validationPairList.add(false)
        setColorState(context, editText, false)
        showErrorMessage(editText, context.getString(R.string.valid_cnic_msg))
    }
    return validationPairList
}

fun checkDateValidation(answerValue: String, editText: TextInputLayout, answer: Answer, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    // The answer and every bound are normalised by getValidDateOrTimeFormat into this pattern, so
    // full date-times are compared; an empty bound string means that bound is not set and is
    // skipped.
    val sdf = getSimpleFormat("MM/dd/yyyy HH:mm")

    val validAnswer = getValidDateOrTimeFormat(answerValue, answer)
    val validMinDate = getValidDateOrTimeFormat(answer.minValue, answer)
    val validMaxDate = getValidDateOrTimeFormat(answer.maxValue, answer)
    val validSoftMinDate = getValidDateOrTimeFormat(answer.softMinValue, answer)
    val validSoftMaxDate = getValidDateOrTimeFormat(answer.softMaxValue, answer)

    val validStartDateRange = getValidDateOrTimeFormat(answer.dateRanges?.startDate, answer)
    val validEndDateRange = getValidDateOrTimeFormat(answer.dateRanges?.endDate, answer)

    // The range check runs on its own, so it can add a false and the hard min/max check below can
    // add a second false for the same answer.
    val compareMinDate = (validStartDateRange.isNotEmpty() && sdf.parse(validAnswer).before(sdf.parse(validStartDateRange)))
    val compareMaxDate = (validEndDateRange.isNotEmpty() && sdf.parse(validAnswer).after(sdf.parse(validEndDateRange)))

    if (compareMinDate || compareMaxDate) {
        // If the answer falls before the start date, the start message wins; the raw range text,
        // not the normalised string, is appended.
        val errorStr = if (compareMinDate) "${context.getString(R.string.error_min_date)} ${answer.dateRanges?.startDate}" else
            "${context.getString(R.string.error_max_date)} ${answer.dateRanges?.endDate}"
        showErrorMessage(editText, getErrorMessage(errorStr, context))
        setColorState(context, editText, false)
        validationPairList.add(false)
    }

    // Example: a date answer D with minValue M becomes "D 00:00" and "M 00:00"; if D falls before
    // M, false is added and helperText (or the generic message) is shown.
    if ((validMinDate.isNotEmpty() && sdf.parse(validAnswer).before(sdf.parse(validMinDate))) ||
        (validMaxDate.isNotEmpty() && sdf.parse(validAnswer).after(sdf.parse(validMaxDate)))) {
        showErrorMessage(editText, getErrorMessage(answer.helperText, context))
        setColorState(context, editText, false)
        validationPairList.add(false)
    } else if (validationPairList.isEmpty()) {
        if ((validSoftMinDate.isNotEmpty() && sdf.parse(validAnswer).before(sdf.parse(validSoftMinDate))) ||
            (validSoftMaxDate.isNotEmpty() && sdf.parse(validAnswer).after(sdf.parse(validSoftMaxDate)))) {
            showErrorMessage(editText, getErrorMessage(answer.softHelperText, context))
            setColorState(context, editText, true)
            validationPairList.add(true)
        }
    }

    return validationPairList
}

fun checkEmailValidation(answerValue: String, editText: TextInputLayout, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    if (!AppUtil.isValidEmail(answerValue)) {
        setColorState(context, editText, false)
        showErrorMessage(editText, context.getString(R.string.incorrect_email_error))
        validationPairList.add(false)
    }
    return validationPairList
}

fun checkNumberDigit(editText: TextInputLayout, value: String, lowerLimit: Int, upperLimit: Int, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    // A limit of zero or less switches that side off. Example: lowerLimit 3 and upperLimit 5 with
    // value "12" gives a length of 2, which is below 3, so false is added; "123456" fails the
    // upper side.
    if ((lowerLimit > 0 && lowerLimit > value.length) || (upperLimit > 0 && value.length > upperLimit)) {
        validationPairList.add(false)
        setColorState(context, editText, false)
        showErrorMessage(editText, context.getString(R.string.digit_exceed_error_msg))
    }
    return validationPairList
}

fun checkNumberValidation(editText: TextInputLayout, valueInInt: Int, answer: Answer, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    // getValue maps a missing limit to -1, which the > -1 tests treat as absent, so a limit of 0
    // is still enforced; non-numeric limit text throws, and the caller catches it.
    val minValue = getValue(answer.minValue)
    val maxValue = getValue(answer.maxValue)
    val softMinValue = getValue(answer.softMinValue)
    val softMaxValue = getValue(answer.softMaxValue)
    val context = App.instance
    // Example: minValue 18, maxValue 60 and a value of 70 fail the hard range and add false; with
    // only softMaxValue 50 set, the same value would add true instead.
    if ((minValue > -1 && valueInInt < minValue) || (maxValue > -1 && valueInInt > maxValue)) {
        setColorState(context, editText, false)
        showErrorMessage(editText, getErrorMessage(answer.helperText, context))
        validationPairList.add(false)

    } else {
        if (validationPairList.isEmpty()) {
            // The error text appearance is switched before the soft check, so a soft message shown
            // next uses this style.
            editText.setErrorTextAppearance(R.style.FilledBoxEndIconTint)
            if ((softMinValue > -1 && valueInInt < softMinValue) || (softMaxValue > -1 && valueInInt > softMaxValue)) {
                showErrorMessage(editText, getErrorMessage(answer.softHelperText, context))
                setColorState(context, editText, true)
                validationPairList.add(true)
            }
        }
    }
    return validationPairList
}

fun checkPhoneValidation(answer: Answer, editText: TextInputLayout, phoneCode: TextInputLayout?, countryCodePicker: CountryCodePicker?, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    // Only the first failing condition is reported, so at most one false is added. A null
    // phoneCode turns the text into the string "null", which has four characters, so the !! is
    // reached only with a non-null phoneCode.
    if (phoneCode?.editText?.text.toString().length < 2) {
        setColorState(context, phoneCode!!, false)
        showErrorMessage(phoneCode, context.getString(R.string.incomplete_code))
        validationPairList.add(false)
    } else if (editText.editText?.text.toString().length < 7) {
        setColorState(context, editText, false)
        showErrorMessage(editText, context.getString(R.string.incorrect_phone_error))
        validationPairList.add(false)
    } else if (isInternationalNumberValidation(answer) && (countryCodePicker == null || !countryCodePicker.isValidFullNumber)) {
        showErrorMessage(editText, context.getString(R.string.incorrect_phone_error))
        validationPairList.add(false)
    }
    return validationPairList
}

/**
 * Returns nothing and only appends to the caller's list; it acts only for number-type validation
 * when radio ranges are present.
 */
fun ConductSurveyViewModel.checkRadioRange(selectedAnswer: Answer, editText: TextInputLayout, answerValue: String, validationPairList: ArrayList<Boolean>) {
    if (isNumberTypeValidation(selectedAnswer)) {
        if (selectedAnswer.radioRange != null) {
            // Only the first range whose dependency is satisfied is checked
            selectedAnswer.radioRange!!.forEach {
                if (isDependableOnSatisfied(it.option)) {
                    try {
                        val value = answerValue.toInt()
                        val min = it.min
                        val max = it.max
                        // min and max are off at zero or less; "max in 1 until value" means max is
                        // positive and below the answer. Example: min 5, max 10 and an answer of
                        // 12 give 10 in 1 until 12, so false is added.
                        if ((min > 0 && value < min) || (max in 1 until value)) {
                            setColorState(App.instance, editText, false)
                            showErrorMessage(editText, activity.getString(R.string.enter_valid_answer, min, max))
                            validationPairList.add(false)
                        }
                    } catch (e: Exception) {
                        showMessage(activity.getString(R.string.valid_integer_error))
                        validationPairList.add(false)
                        e.printStackTrace()
                    }
                    // This non-local return from the inline forEach exits checkRadioRange itself.
                    return
                }
            }
        }
    }
}

fun checkTextValidation(answerValue: String, editText: TextInputLayout, answer: Answer, validationPairList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    val answerLength = answerValue.toString().length
    // A lower limit of zero or less can never fail, since a length is never negative.
    if (answerLength < answer.characterCountLowerLimit) {
        validationPairList.add(false)
        setColorState(App.instance, editText, false)
        showErrorMessage(editText, context.getString(R.string.min_character_error, answer.characterCountLowerLimit))
    } else if (answer.characterCountUpperLimit in 1..(answerLength - 1)) {
        validationPairList.add(false)
        setColorState(App.instance, editText, false)
        showErrorMessage(editText, context.getString(R.string.max_character_error, answer.characterCountUpperLimit))
    }

    return validationPairList
}

// Error message for Soft Max validation
fun getSoftMaxError(answer: Answer): String {
    // When helper text is missing, softMaxValue must be non-null or the !! throws; the value fills
    // the warning string's placeholder.
    return if (!answer.softHelperText.isNullOrEmpty()) answer.softHelperText!! else
        App.instance.getString(R.string.improve_accuracy_warning, answer.softMaxValue!!)
}

// Error message for hard max validation
fun getHardMaxMsg(answer: Answer): String {
    // Reached from isLocationValidExists only after isHardMaxExists, where maxValue is used as
    // well.
    return if (!answer.helperText.isNullOrEmpty()) answer.helperText!! else
        App.instance.getString(R.string.improve_accuracy_error, answer.maxValue!!)
}

// This method will return error message for different type of validation
fun getErrorMessage(helperMsg: String?, context: App): String {
    // Null or empty helper text falls back to the generic string, so a field always gets some
    // message.
    return if (helperMsg.isNullOrEmpty()) context.getString(R.string.valid_input_error) else helperMsg
}

// Parses the value, or returns -1 when it is null or empty
fun getValue(value: String?): Int {
    // Non-numeric text throws NumberFormatException here.
    return if (value.isNullOrEmpty()) -1 else value.toInt()
}

/**
 * Checks the accuracy stored as the third colon-separated field of the location answer. Example:
 * "a:b:25.0" with maxValue 20 adds false and shows the hard max message.
 */
fun isLocationValidExists(answer: Answer, locationAnswer: String, locationValidationList: ArrayList<Boolean>): ArrayList<Boolean> {
    val context = App.instance
    if (isMaxValidationExists(answer) && locationAnswer.isNotEmpty()) {
        val accuracyValue = locationAnswer.split(":")
        if (accuracyValue.size > 2) {
            val currentAccuracy = accuracyValue[2].toDouble()
            if (isHardMaxExists(answer) && currentAccuracy > answer.maxValue!!.toDouble()) {
                showMessage(getHardMaxMsg(answer))
                locationValidationList.add(false)
            }

            // A soft hit is only recorded: true is added with no message, and only if the list is
            // still empty.
            if (locationValidationList.isEmpty() && isSoftMaxExists(answer)) {
                if (currentAccuracy > answer.softMaxValue!!.toDouble()) {
                    locationValidationList.add(true)
                }
            }
        } else {
            // Too few fields shows a message but adds nothing, so the list reads as passing.
            showMessage(context.getString(R.string.accuracy_not_found_error))
        }
    }
    return locationValidationList
}

/**
 * Flags are tested in a fixed order and the first match returns, so a CNIC answer never reaches
 * the phone, email or text checks.
 */
fun isValidationSatisfied(answer: Answer, editText: TextInputLayout, phoneCode: TextInputLayout?, answerValue: String, question: Question, validationPairList: ArrayList<Boolean>, phoneNumberType: CountryCodePicker? = null): ArrayList<Boolean> {
    val context = App.instance
    if (isCnicValidation(answer)) {
        return checkCnicValidtion(answerValue, editText, answer, validationPairList)
    }

    if (isPhoneValidation(answer) || isOtpSendValidation(answer) || isInternationalNumberValidation(answer)) {
        return checkPhoneValidation(answer, editText, phoneCode, phoneNumberType, validationPairList)
    } else if (isEmailValidation(answer)) {
        return checkEmailValidation(answerValue, editText, validationPairList)
    } else if (isTextTypeValidation(answer)) {
        return checkTextValidation(answerValue, editText, answer, validationPairList)
    }

    // Reached only when no flag-based check matched; any other data type leaves the list as it
    // was.
    when (question.dataType) {
        "number", "multiple questions" -> {
            if (question.dataType == "number" || isNumberTypeValidation(answer))
                // The digit count applies to plain number questions and to number-type answers in
                // multiple questions, and it does not stop the bound check below.
                checkNumberDigit(editText, answerValue, answer.characterCountLowerLimit, answer.characterCountUpperLimit, validationPairList)

            if (!isHardSoftValidationNotApplied(answer)) {
                try {
                    // A successful parse returns at once, so the date check below runs only when
                    // hard/soft limits are not applied or parsing failed.
                    return checkNumberValidation(editText, answerValue.toInt(), answer, validationPairList)
                } catch (e: Exception) {
                    // Catches both a non-numeric answer and a non-numeric limit from getValue,
                    // turning either into a hard failure.
                    showMessage(context.getString(R.string.valid_integer_error))
                    validationPairList.add(false)
                }
            }

            if (isDateValidation(answer)) {
                checkDateValidation(answerValue, editText, answer, validationPairList)
            }
        }

        "date", "time" -> {
            return checkDateValidation(answerValue, editText, answer, validationPairList)
        }
    }
    return validationPairList
}

/**
 * Shared by the field-level checks to show the message under the TextInputLayout; the old error is
 * cleared before the new text is set.
 */
fun showErrorMessage(editText: TextInputLayout, helperMsg: String) {
    editText.error = null
    editText.error = helperMsg
}

// Builds a "MM/dd/yyyy HH:mm" string: dates get midnight, times get today's date
fun getValidDateOrTimeFormat(answerValue: String?, answer: Answer): String {
    var validInputFormat = ""
    if (!answerValue.isNullOrEmpty()) {
        // A null or empty value yields "", which the date checks read as no limit. A date value
        // gets " 00:00" appended so days compare at midnight; any other value is taken as a time
        // and prefixed with getTodayFormat's result.
        validInputFormat = if (isDateValidation(answer)) "$answerValue 00:00" else "${getTodayFormat()} $answerValue"
    }
    showTimberLogs("date/time is $validInputFormat")
    return validInputFormat
}
