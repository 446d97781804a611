/*
 * Reads an Answer's string and flag fields to tell which validation, bounds, summation, comparison
 * and display rules apply to it. Most checks treat a null or empty string as absent. Every
 * validation-kind check first confirms through isValidationApplied that Answer.validation is
 * non-empty, then compares it exactly, case included, against one literal.
 */
package com.talvonix.talvonix.utils

import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions

fun isValidationOrHardMinMaxNotApplied(selectedAnswer: Answer): Boolean {
    // True only when no validation kind is set and none of the four bounds, hard or soft, min or
    // max, is set.
    return selectedAnswer.validation.isNullOrEmpty() &&
            isHardSoftValidationNotApplied(selectedAnswer)
}

val Answer.isLimitedErrorType: Boolean
    get() = this.limitedAction == DependabilityActionType.SHOW_ERROR.name

fun getAnswerIndex(aString: String): Int {
    // Drops the first character and turns the rest into a zero-based index: "x3" gives 2. A rest
    // that is empty or non-numeric throws NumberFormatException.
    return aString.drop(1).toInt() - 1
}

/**
 * A null answer counts as having no bounds and returns true.
 */
fun isHardSoftValidationNotApplied(answer: Answer?): Boolean {
    answer?.let {
        return (
                it.minValue.isNullOrEmpty() &&
                        it.maxValue.isNullOrEmpty() &&
                        it.softMinValue.isNullOrEmpty() &&
                        it.softMaxValue.isNullOrEmpty()
                )
    } ?: run {
        return true
    }
}

fun isNumericValidation(answer: Answer): Boolean {
    // True for any of six validation kinds: number, phone number, cnic, verify_otp, send_otp and
    // international phone number; decimal and text are not among them.
    return (isNumberTypeValidation(answer) || isPhoneValidation(answer)
            || isCnicValidation(answer)
            || isOtpVerifyValidation(answer) || isOtpSendValidation(answer)
            || isInternationalNumberValidation(answer))
}

fun isTextTypeValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "text") else false
}

fun isInternationalNumberValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "international phone number") else false
}

fun isCheckboxTypeValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "checkbox") else false
}

fun isRadioTypeValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "radio") else false
}

fun isOtpSendValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "send_otp") else false
}

fun isOtpVerifyValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "verify_otp") else false
}

fun isPhoneValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "phone number") else false
}

fun isCnicValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "cnic") else false
}

fun isNumberTypeValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "number") else false
}

fun isTimeValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "time") else false
}

fun isDecimalValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "decimal") else false
}

fun isDateValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "date") else false
}

fun isEmailValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "email") else false
}

fun isMultiLineValidation(answer: Answer): Boolean {
    return if (isValidationApplied(answer)) (answer.validation!! == "multi_line") else false
}

fun isValidationApplied(answer: Answer): Boolean {
    // Empty counts as no validation, so an empty string never reaches the literal comparisons.
    return !answer.validation.isNullOrEmpty()
}

fun isHardMaxExists(answer: Answer): Boolean {
    return !answer.maxValue.isNullOrEmpty()
}

fun isSoftMaxExists(answer: Answer): Boolean {
    return !answer.softMaxValue.isNullOrEmpty()
}

fun isMaxValidationExists(answer: Answer): Boolean {
    // Either a soft or a hard maximum is enough.
    return (!answer.softMaxValue.isNullOrEmpty() || !answer.maxValue.isNullOrEmpty())
}

fun isSummationValueOnQuestionExists(answer: Answer): Boolean {
    return !answer.summationValueOnQuestion.isNullOrEmpty()
}

fun isSummationOnQuestionExists(answer: Answer): Boolean {
    return !answer.summationOnQuestion.isNullOrEmpty()
}

fun isAnswerSummationFieldEnable(answer: Answer): Boolean {
    // When a summation value question is set, the stored summationValueDefault decides; otherwise
    // the field is always enabled.
    return if (isSummationValueOnQuestionExists(answer))
        answer.summationValueDefault
    else true
}

fun isComparisonEquationNotExists(
    selectedAnswer: Answer
): Boolean {
    // True when no comparison target is set, null or empty alike.
    return selectedAnswer.comparisonOn.isNullOrEmpty()
}

fun isDisplayTypeApplied(answer: Answer): Boolean {
    return (!answer.displayType.isNullOrEmpty())
}

fun isDisplayTypeDropdown(answer: Answer): Boolean {
    // Only the exact string RADIO_DROPDOWN counts as a dropdown.
    return if (isDisplayTypeApplied(answer)) (answer.displayType!! == "RADIO_DROPDOWN") else false
}

fun isExclusiveAnswer(answer: Answer) = answer.isExclusive

fun isInclusiveAnswer(answer: Answer) = answer.isInclusive

fun isExclusiveAnswerOption(answerOptions: AnswerOptions?): Boolean {
    // A null option is treated as not exclusive, and the inclusive check below likewise gives
    // false for null.
    return answerOptions?.isExclusive ?: false
}

fun isInclusiveAnswerOption(answerOptions: AnswerOptions?): Boolean {
    return answerOptions?.isInclusive ?: false
}

fun isCurrency(answer: Answer) = answer.isCurrency

fun isLikertOther(answer: Answer) = answer.isOtherLikert
