/*
 * Evaluates the arithmetic summation rules attached to survey answers and turns their outcome into
 * soft warnings, blocking errors or a displayed total. A rule is split at its comparison operator.
 * Its left side is computed with exp4j, with each operand resolved from the view model's question
 * and answer maps, and its right side is resolved the same way or parsed as a number. Each failed
 * rule adds a soft (true) or hard (false) flag to a list, which the single and multiple question
 * checks use to run the callback, offer it through a dialog, or stop.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AnswerSummationAction
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.setColorState
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment
import net.objecthunter.exp4j.ExpressionBuilder
import java.text.DecimalFormat

/**
 *  checkSubmissionAnswerValidity validates the selected answer against its summation equation
 */
fun ConductSurveyViewModel.checkSubmissionAnswerValidity(selectedAnswer: Answer, validationList: ArrayList<Boolean>, shouldShowError: Boolean = true): ArrayList<Boolean> {
    val answerEquation = selectedAnswer.summationOnQuestion
    if (!answerEquation.isNullOrEmpty()) {
        lateinit var operator: String
        lateinit var splitedArray: List<String>
        // Arithmetic operators become commas so that the left side reads as a comma-separated list
        // of operand names; for example, Q1A1+Q1A2>=10 becomes Q1A1,Q1A2>=10.
        val expressionEquation =
            answerEquation.replace("+", ",")
                .replace("-", ",")
                .replace("*", ",")
                .replace("/", ",")
        // Two-character operators are tested before the one-character ones they contain, and = is
        // tested last, so >=, <= and != are never split at a lone <, > or =.
        when {
            expressionEquation.contains(">=") -> {
                splitedArray = expressionEquation.split(">=")
                operator = ">="
            }
            expressionEquation.contains("<=") -> {
                splitedArray = expressionEquation.split("<=")
                operator = "<="
            }
            expressionEquation.contains("<") -> {
                splitedArray = expressionEquation.split("<")
                operator = "<"
            }
            expressionEquation.contains(">") -> {
                splitedArray = expressionEquation.split(">")
                operator = ">"
            }
            expressionEquation.contains("!=") -> {
                splitedArray = expressionEquation.split("!=")
                operator = "!="
            }
            expressionEquation.contains("=") -> {
                splitedArray = expressionEquation.split("=")
                operator = "="
            }
        }
        // For Q1A1+Q1A2>=10 this gives equalityComparer Q1A1+Q1A2 as the exp4j expression,
        // firstValue Q1A1,Q1A2 as the operand list, and 10 as the right side.
        val equalityComparer = answerEquation.split(operator)[0]
        val firstValue = splitedArray[0]
        var expressionSecondOperand = splitedArray[1]

        val summissionResult: Double
        // When the rule has no arithmetic operator anywhere, the left side is a single operand and
        // is read directly.
        if (!expressionEquation.contains(",")) {
            summissionResult = getExpressionValue(firstValue)
        } else {
            // checkNoAnswers is false, so the rule is evaluated even when none of its operands has
            // been answered.
            summissionResult = this.evaluateSummission(
                equalityComparer,
                firstValue,
                checkNoAnswers = false
            ).second
        }

        val valueToCompare = this.getValueToCompare(expressionSecondOperand)

        showTimberLogs("sumission details ${summissionResult}  $operator  $valueToCompare")

        val isSummissionSatisfied = when (operator) {
            "=" -> summissionResult == valueToCompare
            "!=" -> summissionResult != valueToCompare
            ">=" -> summissionResult >= valueToCompare
            "<=" -> summissionResult <= valueToCompare
            ">" -> summissionResult > valueToCompare
            "<" -> summissionResult < valueToCompare
            else -> false
        }
        // Only failed rules are recorded. The flag is true for a soft error, meaning a blank or
        // SOFT_ERROR action, and false for any other action.
        if (!isSummissionSatisfied) {
            val answerHolder = mapAnswerView[selectedAnswer._id]
            val question = selectedAnswer.summationAction.isNullOrBlank()
            val flag =
                if (question) true else if (AnswerSummationAction.valueOf(selectedAnswer.summationAction!!) == AnswerSummationAction.SOFT_ERROR) {
                    true
                } else {
                    false
                }
            // The answer's own errorMessage is preferred over the generic summation text, and the
            // flag is passed on to the field's colour state.
            if (shouldShowError) {
                val errorMessage =
                    if (selectedAnswer.errorMessage.isNullOrEmpty().not()) selectedAnswer.errorMessage!! else
                        App.getInstance().getString(R.string.summation_msg)
                showErrorMessage(answerHolder?.view as TextInputLayout, errorMessage)
                setColorState(App.getInstance(), answerHolder.view as TextInputLayout, flag)
            }
            validationList.add(flag)
        }
    }
    return validationList
}

/**
 * checkSummissionForSingle method used to validate submission equation
 */

fun ConductSurveyViewModel.checkSummissionForSingle(question: Question, callValidationMethod: () -> Unit) {
    // Only number questions are checked, and only against their first answer. Soft failures open
    // the dialog that carries the callback, while a hard failure returns without calling it.
    if (question.dataType == "number") {
        val answer = question.answers!![0]
        val validationList = checkSubmissionAnswerValidity(answer, arrayListOf())
        if (validationList.isNotEmpty()) {
            if (!validationList.contains(false)) {
                iConductSurvey.showSoftRangeDialog(
                    activity.getString(R.string.invalid_sumission_error),
                    callValidationMethod
                )
            }
            return
        }
    }
    callValidationMethod()

}

fun ConductSurveyViewModel.evaluateSummission(
    summissionEquation: String,
    equationWithCommas: String,
    checkNoAnswers: Boolean
): Pair<Boolean, Double> {
    // The LinkedHashSet drops repeated operand names but keeps their first-seen order, which the
    // zero check below pairs with operator positions.
    val distinctQuestionsList = LinkedHashSet<String>()
    distinctQuestionsList.addAll(equationWithCommas.split(","))
    val operatorsList = getOperatorsList(summissionEquation)
    // When requested, a rule whose operands are all unfilled yields (false, 0.0), so callers can
    // show nothing.
    if (checkNoAnswers && this.isNoSummissionAnswerFoundFromEquation(distinctQuestionsList)) return Pair(
        false,
        0.0
    )
    val expression = ExpressionBuilder(summissionEquation)
    expression.variables(distinctQuestionsList)
    val eval = expression.build()
    for (question in distinctQuestionsList) {
        val answerValue = this.getExpressionValue(question)
        if (answerValue == 0.0) {
            // a zero operand preceded by a division yields 0 instead of dividing by zero
            var index = distinctQuestionsList.indexOf(question)
            // The operand at position i is paired with operator i-1. In Q1/Q2 with Q2 equal to 0,
            // index 1 becomes 0, finds /, and the method returns (true, 0.0). The first operand is
            // paired with the operator that follows it.
            if (index > 0) index -= 1
            if (operatorsList.isNotEmpty() && operatorsList[index] == "/")
                return Pair(true, 0.0)
        }
        showTimberLogs("sumission expression is $answerValue")
        eval.setVariable(question, answerValue)
    }
    return Pair(true, eval.evaluate())
}


/**
 * getExpressionValue method is used to get equation based Answer value
 */
fun ConductSurveyViewModel.getExpressionValue(item: String): Double {
    val answerValue: String

    // Operands containing A name a single answer. In a repeatable question, Q3A2 is looked up as
    // getQString() followed by _A2.
    if (item.contains("A")) {
        if (isCurrentQuestionRepeatable())
            answerValue = mapQuestionAnswer.getValue(
                "${getQString()}${"_"}${item.substring(
                    item.indexOf(
                        "A"
                    )
                )}"
            )
        else
            answerValue = mapQuestionAnswer.getValue(item)
    } else if (isCurrentQuestionRepeatable()) {
        // In a repeatable question, a question-level operand goes through the iteration's key. For
        // example, Q3 in iteration 2 reads mapQuestions[Q3_2] = k and then
        // mapQuestionAnswer[Q3_2_k].
        val key = mapQuestions.getValue("${item}_${setIteration}")
        answerValue =
            mapQuestionAnswer.getValue(
                item + "_" + setIteration + "_" + key
            )
    } else {
        val key = mapQuestions.getValue(item)
        answerValue =
            mapQuestionAnswer.getValue(item + key)
    }
    // A blank answer counts as 0. Text that is not an integer, including decimals such as 2.5,
    // shows a message and also counts as 0.
    val answerIntegerValue = if (answerValue.isNotEmpty())
        try {
            answerValue.toInt()
        } catch (e: Exception) {
            showMessage(activity.getString(R.string.valid_integer_error))
            return 0.0
        }
    else 0
    return answerIntegerValue.toDouble()
}

/**
 * Collects arithmetic operators in order of appearance; for example, Q1+Q2*Q3 gives [+, *], and
 * comparison characters are ignored.
 */
fun getOperatorsList(answerEquation: String): ArrayList<String> {
    val operators = charArrayOf('+', '-', '*', '/')
    val operatorsList = arrayListOf<String>()
    answerEquation.forEach {
        if (operators.contains(it))
            operatorsList.add(it.toString())
    }
    return operatorsList
}

/**
 * Computes a rule's current total for display, and returns an empty string when no operand has
 * been answered.
 */
fun ConductSurveyFragment.getSumissionValue(submissionEquation: String): String {
    val expressionEquation =
        submissionEquation
            .replace("+", ",")
            .replace("-", ",")
            .replace("*", ",")
            .replace("/", ",")
    val summissionResult =
        conductSurveyViewModel.evaluateSummission(
            submissionEquation,
            expressionEquation,
            checkNoAnswers = true
        )
    var summationResultToShow =
        if (summissionResult.first) {
            // The pattern 0.### keeps at most three decimals and drops trailing zeros, so 3.0
            // shows as 3 and 0.3333 as 0.333.
            val decimalFormat = DecimalFormat("0.###")
            val formattedValue = decimalFormat.format(summissionResult.second)
            formattedValue
        } else ""
    return summationResultToShow
}

/**
 * isSumissionSatisfiedForMultiple method used to check summission result for multiple option question
 */
fun ConductSurveyViewModel.isSumissionSatisfiedForMultiple(callValidationMethod: () -> Unit) {
    val question = getCurrentQuestion()
    if (question.dataType == "multiple questions") {
        // A question with no answer list returns without running the callback.
        val answersForQuestion = question.answers ?: return
        val validationResultList = ArrayList<Boolean>()
        for (index in answersForQuestion.indices) {
            val selectedAnswer = answersForQuestion[index]
            // An answer is checked only when its limitedOn condition is empty or satisfied and it
            // has a non-empty value under getQString() followed by A and its 1-based position.
            if (selectedAnswer.limitedOn.isNullOrEmpty() || isLimitedOnSatisfied(
                    selectedAnswer.limitedOn
                )
            ) {
                val answerIndex = answersForQuestion.indexOf(selectedAnswer) + 1
                val answerKey = "${getQString()}${"A"}$answerIndex"
                if (mapQuestionAnswer.getValue(answerKey).isNotEmpty())
                    this.checkSubmissionAnswerValidity(selectedAnswer, validationResultList)
            }
        }
        // With no recorded failure the callback runs directly. If every failure is soft the dialog
        // carries the callback, and any hard failure stops without calling it.
        if (validationResultList.isEmpty()) {
            callValidationMethod()
        } else {
            if (!validationResultList.contains(false)) {
                iConductSurvey.showSoftRangeDialog(
                    activity.getString(R.string.invalid_sumission_error),
                    callValidationMethod
                )
            }
        }
    } else callValidationMethod()
}

fun ConductSurveyViewModel.getValueToCompare(expressionSecondOperand: String): Double {
    // A right side containing Q is an operand and is resolved like the left side; anything else is
    // parsed as a number.
    return if (expressionSecondOperand.contains("Q"))
        this.getExpressionValue(expressionSecondOperand)
    else expressionSecondOperand.toDouble()
}

/**
 * Returns true when none of the operands is found in the maps, which includes an empty set;
 * noAnswersList gathers the operands that were found.
 */
fun ConductSurveyViewModel.isNoSummissionAnswerFoundFromEquation(expressionSet: LinkedHashSet<String>): Boolean {
    val noAnswersList = arrayListOf<String>()
    for (question in expressionSet) {
        // In a repeatable question, question-level operands are matched by their iteration key and
        // answer-level ones by getQString() plus the A suffix. Otherwise, either map may hold the
        // operand itself.
        var hasAnswerBeenFilled = if (isCurrentQuestionRepeatable()) {
            if (!question.contains("A")) {
                this.mapQuestions.containsKey("${question}_${this.setIteration}")
            } else {
                if (this.mapQuestions.containsKey(this.getQString())) {
                    val answerIndex = question.substring(question.indexOf("A"))
                    this.mapQuestionAnswer.containsKey("${this.getQString()}${"_"}${answerIndex}")
                } else false
            }
        } else {
            this.mapQuestions.containsKey(question) || this.mapQuestionAnswer.containsKey(question)
        }
        if (hasAnswerBeenFilled) noAnswersList.add(question)
    }
    return noAnswersList.isEmpty()
}
