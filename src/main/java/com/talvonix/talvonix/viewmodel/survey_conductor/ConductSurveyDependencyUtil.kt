/*
 * Extension functions on the survey view models that track which questions and answers depend on
 * others. They evaluate dependency, limit and comparison expressions against the answer maps,
 * clear responses that no longer qualify, and validate input before the survey moves on.
 * Expressions combine terms with '+' and '/' and group them with brackets; evaluate parses them
 * with two stacks and hands each term to isDependableOnSatisfied or isComparisonSatisfied through
 * applyOp. verifyHardSoftRanges is the validation entry point and ends in funcAfterValidation,
 * either directly or through the soft range dialog. Several checks also change state: a failed
 * question dependency removes that question's responses, and a failed limit removes the answer.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.text.TextUtils
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.isDependantErrorType
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getAnswerIndex
import com.talvonix.talvonix.utils.isComparisonEquationNotExists
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.isLimitedErrorType
import com.talvonix.talvonix.utils.isNumberTypeValidation
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isOtpVerifyValidation
import com.talvonix.talvonix.utils.isValidationOrHardMinMaxNotApplied
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isCompulsory
import com.talvonix.talvonix.utils.isDependantErrorType
import com.talvonix.talvonix.utils.isHiddenQuestion
import com.talvonix.talvonix.utils.isMultipleOptionsType
import com.talvonix.talvonix.utils.setColorState
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment
import com.talvonix.talvonix.view.widgets.AnswerViewHolder
import java.util.Stack

/**
 * Records qString as a dependant of the question named in question.dependableOnQuestion.
 * mapDependantQuestion stores one comma-joined list of dependant question strings per parent
 * question string, for example "Q7,Q9".
 */
fun ConductSurveyViewModel.buildDependencyMap(
    question: Question,
    qString: String
) {
    // An empty parent means nothing is recorded, both for questions without a dependency and for
    // lookups that fail.
    var parentQuestion = ""
    if (isQuestionDependable(question)) {
        // getQIndex gives a 1-based number, hence the -1 before getQString. Any exception here is
        // swallowed, so a malformed reference just leaves the map unchanged.
        try {
            parentQuestion = getQString(
                AppUtil.getQIndex(question.dependableOnQuestion!!) - 1
            )
        } catch (e: Exception) {
        }
    }
    if (parentQuestion.isNotEmpty()) {
        // distinct() drops duplicates that are already stored, so the rewritten list stays unique.
        val dependantQuestionList = if (mapDependantQuestion.getValue(parentQuestion).isEmpty()) {
            arrayListOf<String>()
        } else {
            ArrayList(mapDependantQuestion.getValue(parentQuestion).split(",").distinct())
        }
        // Writes only when qString is new, so calling this again for the same pair changes
        // nothing.
        if (!dependantQuestionList.contains(qString)) {
            dependantQuestionList.add(qString)
            mapDependantQuestion[parentQuestion] = dependantQuestionList.joinToString(",")
        }
    }
}

/**
 * Keeps a comma-joined list of the limitedOn expressions that refer to key. An empty limitedOn is
 * ignored.
 */
fun ConductSurveyViewModel.addDependantAnswers(
    key: String,
    limitedOn: String
) {
    if (limitedOn.isNotEmpty()) {
        /* Append the new limitedOn expression to the ones already stored for this key */
        val previousValue = mapDependantAnswers.getValue(key)
        var currentValue = limitedOn
        // Example: the stored value is "Q2A1" and limitedOn is "Q3A2", so the result is
        // "Q2A1,Q3A2". If limitedOn already appears as one of the stored items, the method returns
        // without writing.
        if (previousValue.isNotEmpty()) {
            if (previousValue.split(",").contains(limitedOn)) {
                return
            }
            currentValue = "$previousValue,$limitedOn"
        }
        mapDependantAnswers[key] = currentValue
    }
}

/**
 * Decides whether the current question is passed over. The check only applies when the question is
 * hidden or its dependency fails without being an error-type dependency.
 */
fun ConductSurveyViewModel.shouldSkipQuestion(question: Question): Boolean {
    // Uses the nearest earlier question that still qualifies. -1 (none found) is clamped to 0 so
    // the repeat checks below get a valid index.
    var currentQIndex = getLastSatisfiedQuestionIndex()
    if (currentQIndex < 0) {
        currentQIndex = 0
    }
    if (isHiddenQuestion(question) || !isDependableOnSatisfiedWithError()) {
        // A hidden question is skipped only once the repeat loop of the question before the anchor
        // has run all its iterations.
        if (isHiddenQuestion(question) && isPreviousQuestionIterationCompleted(currentQIndex)) {
            return true
        }
        if (isAllIterationsCompleted(currentQIndex)) {
            return true
        }
    }
    return false
}

/**
 * Clears the stored value and option list of answer answerIndex (1-based) of the current question.
 * Example: qString "Q4" and answerIndex 2 give the key "Q4A2"; a repeatable question puts "_"
 * before "A2".
 */
fun ConductSurveyViewModel.removeMultipleQuestionAnswersValue(
    optionId: String,
    answerIndex: Int
) {
    val qString = getQString()
    val answerKey = "A$answerIndex"
    val currentIterationValue =
        if (isCurrentQuestionRepeatable()) "$qString" + "_" else qString
    val keyWithAnswerIndex = "$currentIterationValue$answerKey"
    // With a non-empty optionId, the answer is kept when options are stored for it and none of
    // them is optionId. An empty optionId always clears.
    if (optionId.isNotEmpty() && mapAnswerOption.getValue(keyWithAnswerIndex)
            .isNotEmpty() && !mapAnswerOption.getValue(keyWithAnswerIndex)
            .trim().split(",").contains(optionId)
    ) {
        return
    }
    removeKeyFromMapQuestionAnswers(keyWithAnswerIndex)
    mapAnswerOption.remove(keyWithAnswerIndex)
}

/**
 * Removes one option id from the comma list stored for an answer of question qIndex. Example:
 * "o1,o2" minus "o2" becomes "o1".
 */
fun ConductSurveyViewModel.removeOptionIdFromMap(
    qIndex: Int,
    optionId: String,
    answerIndex: Int
) {
    val qString = getQString(qIndex)
    val answerKey = "A$answerIndex"
    val currentIterationValue =
        if (isCurrentQuestionRepeatable(qIndex)) "$qString" + "_" else qString
    val keyWithAnswerIndex = "$currentIterationValue$answerKey"
    if (mapAnswerOption.getValue(keyWithAnswerIndex)
            .isNotEmpty()
    ) {
        val selectedOptionsList =
            mapAnswerOption.getValue(keyWithAnswerIndex)
                .trim().split(",")
        if (selectedOptionsList.contains(optionId)) {
            // When the option is the only one stored, the whole answer is cleared from both maps
            // rather than left with an empty list.
            if (selectedOptionsList.size <= 1) {
                if (mapAnswerOption.containsKey(keyWithAnswerIndex)) {
                    mapAnswerOption.remove(keyWithAnswerIndex)
                    removeKeyFromMapQuestionAnswers(keyWithAnswerIndex)
                }
                return
            } else {
                (selectedOptionsList as ArrayList<String>).remove(optionId)
                mapAnswerOption[keyWithAnswerIndex] = selectedOptionsList.joinToString(",")
            }
        }
    }
}

/**
 * Re-checks the answers of the current multiple-answer question when currentAnswer is referenced
 * by a stored limitedOn expression. Returns true only when that re-check ran.
 */
fun ConductSurveyViewModel.updateMultipleQuestionViewIfRequired(
    answers: ArrayList<Answer>,
    optionAnswerId: String,
    currentAnswer: Answer
): Boolean {
    showTimberLogs("Dependant answer list -> $mapDependantAnswers")
    var isDependantAnswerChange = false
    // Only the part before "_" is kept, so the id matches the form the expressions use. Example:
    // "Q4_2" and the second answer give "Q4A2".
    val qString = getQString().split("_")
    val answerId = "${qString[0]}A${answers.indexOf(currentAnswer) + 1}"
    if (isDependantAnswerChange(answerId, mapDependantAnswers.values.toHashSet())) {
        isDependantAnswerChange = true
        // Answers whose limitedOn now fails lose their value entirely. For answers that still
        // qualify, each option whose dependency fails is removed on its own.
        answers.forEach { answer ->
            if (!isLimitedOnSatisfied(answer.limitedOn)) {
                val answerIndex =
                    answers.indexOf(answer) + 1
                removeMultipleQuestionAnswersValue("", answerIndex)
            } else {
                answer.options?.forEach { option ->
                    if (!isDependableOnSatisfied(option.dependableOnQuestion)) {
                        val answerIndex =
                            answers.indexOf(answer) + 1
                        removeOptionIdFromMap(q_no, option._id, answerIndex)
                    }
                }
            }
        }
    }
    return isDependantAnswerChange
}

/**
 * getRepeatableStr names the question whose answer sets how many times prevIndex repeats. The key
 * is that question string plus its selected answer id.
 */
fun ConductSurveyViewModel.isAllIterationsCompleted(prevIndex: Int): Boolean {
    if (getRepeatableStr(prevIndex).isNotEmpty()) {
        var key = getRepeatableStr(prevIndex)
        if (mapQuestions.containsKey(getRepeatableStr(prevIndex))) {
            key += mapQuestions.getValue(getRepeatableStr(prevIndex))
        }
        // The stored count is 1-based and setIteration is 0-based. Example: count "3" is complete
        // once setIteration reaches 2.
        if (mapQuestionAnswer.containsKey(key) && setIteration >= mapQuestionAnswer.getValue(key).toInt() - 1
        ) {
            return true
        }
    }
    return false
}

/**
 * Index 0 has no predecessor and counts as complete. A predecessor that does not repeat also
 * counts as complete.
 */
fun ConductSurveyViewModel.isPreviousQuestionIterationCompleted(prevIndex: Int): Boolean {
    if (prevIndex != 0) {
        val prevQIndex = prevIndex - 1
        if (getRepeatableStr(prevQIndex).isNotEmpty() && !isAllIterationsCompleted(prevQIndex)) {
            return false
        }
    }
    return true
}

/**
 * A null answer has no limit and always passes.
 */
fun ConductSurveyViewModel.isLimitedOnValidationSatisfied(pairAnswer: Answer?) =
    pairAnswer == null || isLimitedOnSatisfied(pairAnswer.limitedOn)

/**
 * Flattens every stored expression into question-plus-answer keys and reports whether key is one
 * of them.
 */
fun ConductSurveyViewModel.isDependantAnswerChange(
    key: String,
    values: HashSet<String>
): Boolean {

    val completeDependantAnswersList = ArrayList<String>()
    values.forEach { dependantAnsValue ->
        if (dependantAnsValue.contains("+") || dependantAnsValue.contains("/")) {
            // Brackets and '!' are stripped and '+' and '/' become separators. Example:
            // "(Q2A1+!Q3A2OP1)/Q5>3" gives "Q2A1", "Q3A2" and "Q5" after getQuestionWithAnswerKey
            // trims option and comparison suffixes.
            val dependables =
                dependantAnsValue.replace("+", ",").replace("/", ",").replace("!", "")
                    .replace("(", "").replace(")", "").split(",")
            dependables.forEach { item ->
                completeDependantAnswersList.add(getQuestionWithAnswerKey(item))
            }
        } else {
            // Values without '+' or '/' can still hold several comma-joined expressions from
            // addDependantAnswers, so they are split on commas.
            dependantAnsValue.replace("!", "").split(",").forEach { item ->
                completeDependantAnswersList.add(getQuestionWithAnswerKey(item))
            }
        }
    }
    return completeDependantAnswersList.contains(key)
}

fun getAnswer(pair: Pair<Any?, String>): Answer? {
    // Listed tags pair the answer with its listener first: Pair(Pair(answer, listener), tag).
    return when (pair.second) {
        "video:choosevideo" -> (pair.first as Pair<*, *>).first as Answer?
        "images" -> (pair.first as Pair<*, *>).first as Answer?
        "video:playvideo" -> (pair.first as Pair<*, *>).first as Answer?
        "sketch" -> (pair.first as Pair<*, *>).first as Answer?
        "video:startvideo" -> (pair.first as Pair<*, *>).first as Answer?
        "audio:start" -> (pair.first as Pair<*, *>).first as Answer?
        "image" -> (pair.first as Pair<*, *>).first as Answer?
        "qr code" -> (pair.first as Pair<*, *>).first as Answer?
        "location" -> (pair.first as Pair<*, *>).first as Answer?
        else -> pair.first as? Answer
    }
}

/**
 * The compulsory answers that must be picked are those with no limit, those whose limit holds, and
 * those whose limit fails but which are limited-error type. The answers come from
 * getCurrentQuestion, while the compulsory and type checks use the question argument.
 */
fun ConductSurveyViewModel.isCompulsaryAnswerMissing(question: Question): Boolean {
    val answers = getCurrentQuestion().answers
    val limitedAnswers =
        answers?.filter { answer -> answer.isCompulsory && (answer.limitedOn.isNullOrEmpty() || (answer.limitedOn.isNotEmpty() && (answer.isLimitedErrorType && !isLimitedOnSatisfied(answer.limitedOn) || isLimitedOnSatisfied(answer.limitedOn)))) }
            ?.let { ArrayList(it) }
    return isCompulsory(question) && isMultipleOptionsType(question) && !isCompulsorySatisfied(limitedAnswers)
}

/**
 * limitedAnswers must not be null. When fewer answers are selected than required, the result is
 * false without matching. An empty required list is always satisfied.
 */
fun ConductSurveyViewModel.isCompulsorySatisfied(limitedAnswers: ArrayList<Answer>?): Boolean {
    var isCompulsorySatisfied = false

    if (this.getMultipleAnswers().size >= limitedAnswers!!.size) {
        val selectedAnswerList = mutableListOf<Answer>()
        // Each selected answer id is mapped back to its Answer. Ids outside the answers list are
        // ignored, so they cannot satisfy a requirement.
        this.getMultipleAnswers().forEach {
            val answers = getCurrentQuestion().answers
            val answerIndex = getAnswerIndex(it)
            if (answerIndex > -1 && answerIndex < (answers?.size ?: 0)) {
                answers?.get(answerIndex)?.let { answer -> selectedAnswerList.add(answer) }
            }
        }
        isCompulsorySatisfied = selectedAnswerList.containsAll(limitedAnswers)
    }
    return isCompulsorySatisfied
}

/**
 * For an answered current question, takes each selected answer id, evaluates that answer's
 * limitedOn and removes the answer when the limit fails.
 */
fun ConductSurveyViewModel.isLimitdOnSatisfied(shouldCheckOtpValidation: Boolean): Boolean {
    return if (mapQuestions.containsKey(getQString()) && mapQuestions.getValue(
            getQString()
        ).isNotEmpty()
    ) {
        // Lowercasing lets replace("a", "") strip the prefix. Example: "A1,A3" becomes "a1,a3" and
        // then the 0-based indexes 0 and 2.
        val limitedError = mapQuestions.getValue(getQString()).toLowerCase()
        // The result of the last answer that has a limitedOn expression is returned
        var isSatisfied = true
        limitedError.split(",").forEach { item ->
            val itemIndex = item.replace("a", "").toInt() - 1
            val answers = getCurrentQuestion().answers
            if (answers?.size!! > itemIndex && itemIndex > -1) {
                val answer = getCurrentQuestion().answers?.get(itemIndex)
                if (answer?.limitedOn != null && answer.limitedOn.isNotEmpty()) {
                    isSatisfied = isLimitedOnSatisfied(answer.limitedOn)
                    if (!isSatisfied) {
                        removeQuestionAnswerByCheckingMultipleType(
                            getCurrentQuestion(),
                            getQString(),
                            itemIndex
                        )
                    }
                }
            }
        }
        isSatisfied
    } else !isCompulsory(getCurrentQuestion()) || (shouldCheckOtpValidation && isOtpValidationQuestion())
}

/**
 * Validates every selected answer of a multiple-answer question. It stops at the first failure, so
 * funcAfterValidation runs only when all answers pass.
 */
fun ConductSurveyViewModel.checkValidationForMultiple(funcAfterValidation: (() -> Unit)) {

    val currentQuestion = getCurrentQuestion()
    val qString = getQString()
    val qStringSplit = qString.split("_")

    val list = ArrayList<Boolean>()
    val allLength = getMultipleAnswers()

    allLength.forEach { item ->
        val keyStr = if (qStringSplit.size == 1) "${qStringSplit[0]}$item" else qString + "_" + item
        val index = getAnswerIndex(item)
        if (index < 0) {
            return@forEach
        }
        val selectedAnswer = currentQuestion.answers!![index]
        if (selectedAnswer.label == "SPBT_Details") {
            // An answer labelled "SPBT_Details" must be exactly 10 characters long, begin with
            // "3A000" and have digits only in its last five characters.
            val lengthCount = mapQuestionAnswer.getValue(keyStr).length
            if (lengthCount != 10) {
                showMessage(activity.getString(R.string.code_length_error))
                return
            }
            val countCode = mapQuestionAnswer.getValue(keyStr).substring(5, lengthCount)
            val isNotNumeric = TextUtils.isDigitsOnly(countCode).not()
            if (!mapQuestionAnswer.getValue(keyStr).startsWith("3A000") || isNotNumeric) {
                showMessage(activity.getString(R.string.invalid_spbt_code))
                return
            }
        }

        // Returns as soon as one required field is empty, so later answers are not checked.
        if (isLikertOther(selectedAnswer) && mapLikertQuestionsAnswer.getValue(keyStr).isEmpty()) {
            val holder = mapAnswerView[selectedAnswer._id]
            if (holder != null) {
                val view = holder.view as TextInputLayout
                val emptyFieldMsg = activity.getString(R.string.empty_field_error)
                showErrorMessage(view, emptyFieldMsg)
            }
            showMessage(activity.getString(R.string.other_field_empty_msg))
            return

        } else if (mapQuestionAnswer.getValue(keyStr).isEmpty() && selectedAnswer.isCompulsory && currentQuestion.dataType == "multiple questions") {
            showMessage(activity.getString(R.string.enter_value))
            return
        }
        // An OTP-send answer with an error blocks submission. The network-selection message is
        // shown as a message, and all other OTP errors appear on the field.
        if (selectedAnswer.isCompulsory && isOtpSendValidation(selectedAnswer)) {
            val otpErrorMessage = getOtpErrorMessage(selectedAnswer)
            if (otpErrorMessage.isNotEmpty()) {
                if (otpErrorMessage == activity.getString(R.string.select_network)) {
                    showMessage(otpErrorMessage)
                    return
                }
                showErrorInEditText(selectedAnswer, otpErrorMessage)
                return
            }
        }
        // list gathers range results. false means a hard failure and true a soft warning. Any
        // exception, for example a view that is not a TextInputLayout, is printed and only that
        // answer is skipped.
        try {
            val mapHolder =
                mapAnswerView[selectedAnswer._id]
            if (mapHolder != null) {
                val view = mapHolder.view as TextInputLayout
                val spinner = mapHolder.phonePicker
                val phoneView = mapHolder.phoneCode as TextInputLayout
                val selectedAnswerValue = mapQuestionAnswer.getValue(keyStr)

                this.checkRadioRange(selectedAnswer, view, selectedAnswerValue, list)
                if (list.contains(false)) {
                    return
                }
                isValidationSatisfied(
                    selectedAnswer,
                    view,
                    phoneView,
                    selectedAnswerValue,
                    currentQuestion,
                    list,
                    spinner
                )
                if (isNumberTypeValidation(selectedAnswer) && !evaluate(selectedAnswer.comparisonOn, true)) {
                    with(App.getInstance()) {
                        setColorState(this, view, false)
                    }
                    val errorMessage = activity.getString(R.string.comparison_error_msg)
                    showErrorMessage(view, errorMessage)
                    list.add(false)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // No entries means no range applied, so the survey proceeds. Only soft results means the soft
    // range dialog asks before proceeding. Any hard failure stops here with its error already
    // shown.
    if (list.isEmpty())
        funcAfterValidation()
    else if (!list.contains(false))
        iConductSurvey.showSoftRangeDialog(null, funcAfterValidation)
}

/**
 * Multiple-answer types first require every compulsory answer, then run the submission check and
 * per-answer validation. All other types use the single-answer path.
 */
fun ConductSurveyViewModel.verifyHardSoftRanges(funcAfterValidation: (() -> Unit)) {
    val currentQuestion = getCurrentQuestion()
    if (currentQuestion.dataType == "multiple questions" || currentQuestion.dataType == "multiple radios" ||
        currentQuestion.dataType == "checkbox" ||
        currentQuestion.dataType == "likert chart"
    ) {
        if (isCompulsaryAnswerMissing(currentQuestion)) {
            showMessage(activity.getString(R.string.answer_all_questions))
            return
        }
        this.isSumissionSatisfiedForMultiple { checkValidationForMultiple(funcAfterValidation) }
    } else {
        checkSummissionForSingle(currentQuestion) {
            checkValidation(funcAfterValidation)
        }
    }
}

/**
 * Validates the single selected answer of the current question, in this order: empty compulsory
 * value, OTP send, OTP verify, hard range, field validation, comparison.
 */
fun ConductSurveyViewModel.checkValidation(
    funcAfterValidation: (() -> Unit)
) {
    val currentQuestion = getCurrentQuestion()

    val answerValueFromMap = getAnswerValueFromMapQuestionKey()
    // The id stored in mapQuestions for the question gives the index of the selected answer.
    val index = getAnswerIndex(mapQuestions.getValue(getQString()))
    val selectedAnswer = currentQuestion.answers?.get(index)
    if (answerValueFromMap.isEmpty() && currentQuestion.isCompulsory) {
        showMessage(activity.getString(R.string.empty_field_error))
        return
    }
    // If a compulsory OTP-send answer has no error message, the else branch is skipped, so it goes
    // straight to the range checks below.
    if (currentQuestion.isCompulsory && selectedAnswer != null && isOtpSendValidation(selectedAnswer)) {
        val otpErrorMessage = getOtpErrorMessage(selectedAnswer)
        if (otpErrorMessage.isNotEmpty()) {
            if (otpErrorMessage == activity.getString(R.string.select_network)) {
                showMessage(otpErrorMessage)
                return
            }
            showErrorInEditText(selectedAnswer, otpErrorMessage)
            return
        }
    } else {
        // The entered code must equal the first value held in otpHashMap; an empty otpHashMap
        // always fails.
        if (currentQuestion.isCompulsory && selectedAnswer != null && isOtpVerifyValidation(selectedAnswer) &&
            (otpHashMap.isEmpty() || answerValueFromMap != ArrayList(otpHashMap.values)[0])
        ) {
            val holder = mapAnswerView[selectedAnswer._id]
            val view = holder?.view as TextInputLayout
            with(App.getInstance()) {
                setColorState(this, view, false)
            }
            val errorMessage = activity.getString(R.string.incorrect_otp_msg)
            showErrorMessage(view, errorMessage)
            return
        }
        // Answers without validation or hard limits proceed at once, except number questions,
        // which still reach the comparison check. selectedAnswer must not be null from here on.
        if (isValidationOrHardMinMaxNotApplied(selectedAnswer!!) && getCurrentQuestion().dataType != "number") {
            funcAfterValidation()
            return
        }
    }
    val mapHolder =
        mapAnswerView[selectedAnswer._id]
    val list = ArrayList<Boolean>()
    if (mapHolder != null) {
        val view = mapHolder.view as TextInputLayout
        val spinner = mapHolder.phonePicker
        val phoneView = mapHolder.phoneCode as TextInputLayout

        checkRadioRange(selectedAnswer, view, answerValueFromMap, list)
        if (list.contains(false)) {
            return
        }
        isValidationSatisfied(
            selectedAnswer,
            view,
            phoneView,
            answerValueFromMap,
            currentQuestion,
            list,
            spinner
        )
        if (list.contains(false)) {
            return
        }

        // The comparison runs only when the answer defines one and is parsed with
        // isComparisonCheck, so terms are read as comparisons.
        if (!isComparisonEquationNotExists(selectedAnswer) && !this.evaluate(
                selectedAnswer.comparisonOn,
                isComparisonCheck = true
            )
        ) {
            with(App.getInstance()) {
                setColorState(this, view, false)
            }
            val errorMessage = activity.getString(R.string.comparison_error_msg)
            showErrorMessage(view, errorMessage)
            list.add(false)
        }
        // The outcome is decided as in checkValidationForMultiple, but the dialog shows the
        // answer's softHelperText. Without a bound view holder nothing further happens.
        if (list.isEmpty())
            funcAfterValidation()
        else if (!list.contains(false))
            iConductSurvey.showSoftRangeDialog(
                selectedAnswer.softHelperText, funcAfterValidation
            )
    }
}


/**
 * Returns true and shows a dialog when the current question, the tapped answer or the tapped
 * option is blocked. It checks the question dependency first, then the answer limit, then the
 * option dependency.
 */
fun ConductSurveyFragment.isCurrentQuestionDependencyNotSatisfied(
    pair_tag: Pair<Answer?, String>,
    options: AnswerOptions?
): Boolean {
    // Cleared first so a message from an earlier check does not outlive a pass.
    conductSurveyViewModel.dependencyErrorMsg = ""
    val question = conductSurveyViewModel.getCurrentQuestion()
    val answer = getAnswer(pair_tag)
    val message: String
    // Also removes the current question's responses when its dependency fails.
    if (!conductSurveyViewModel.isDependableOnSatisfied()) {
        val dependableError = question.dependableError
        // A custom dependableError wins. With no dependency string the generic text is used;
        // otherwise the message is built from the dependency expression.
        message = if (!dependableError.isNullOrEmpty()) {
            dependableError
        } else if (question.dependableOnQuestion.isNullOrEmpty()) {
            getString(R.string.dependency_error)
        } else {
            getDependabilityErrorMsg(
                requireActivity(),
                conductSurveyViewModel.questions,
                question.dependableOnQuestion!!
            )
        }
    } else if (!conductSurveyViewModel.isLimitedOnValidationSatisfied(answer)) {
        message = if (answer != null && !answer.limitedOn.isNullOrEmpty()) {
            if (answer.limitedError.isNullOrEmpty()) {
                getDependabilityErrorMsg(requireActivity(), conductSurveyViewModel.questions, answer.limitedOn)
            } else {
                answer.limitedError!!
            }
        } else {
            "Limited on Error!"
        }
    } else {
        // A missing option, or an option whose dependency holds, means nothing blocks.
        if (options == null || conductSurveyViewModel.isLimitedOnSatisfied(options.dependableOnQuestion)) {
            return false
        }
        message = if (options.dependableError.isNullOrEmpty()) {
            getDependabilityErrorMsg(
                requireActivity(),
                conductSurveyViewModel.questions,
                options.dependableOnQuestion!!
            )
        } else {
            options.dependableError!!
        }
    }
    conductSurveyViewModel.dependencyErrorMsg = message
    val title = getString(R.string.dependency_error)
    showDialog(requireActivity(), title, message, 3, true)
    return true
}

/* '+' combines both results with AND, '/' with OR */
fun BaseSurveyViewModel.applyOp(
    op: Char,
    firstDependability: String,
    secondDependability: String,
    isComparisonCheck: Boolean = false
): String {
    // Operands already reduced to "true" or "false" by an earlier applyOp are used as they are;
    // raw terms are evaluated now.
    val isFirstSatisfied = if (firstDependability == "false" || firstDependability == "true") {
        firstDependability.toBoolean()
    } else if (isComparisonCheck) {
        isComparisonSatisfied(firstDependability)
    } else {
        isDependableOnSatisfied(firstDependability)
    }
    val isSecondSatisfied = if (secondDependability == "false" || secondDependability == "true") {
        secondDependability.toBoolean()
    } else if (isComparisonCheck) {
        isComparisonSatisfied(secondDependability)
    } else {
        isDependableOnSatisfied(secondDependability)
    }
    if (op == '+') {
        return (isFirstSatisfied && isSecondSatisfied).toString()
    }
    if (op == '/') {
        return (isFirstSatisfied || isSecondSatisfied).toString()
    }
    // Any operator other than '+' or '/' yields "false".
    return "false"
}

/**
 * Checks a term that names one option of a multiple-questions answer. Example: "Q3A2OP4" gives
 * answer index 1 and option index 3.
 */
fun BaseSurveyViewModel.checkAnswerOptionsDependability(
    qIndex: Int,
    question: Question,
    dependableOnQuestion: String
): Boolean {
    try {
        val answerStart = dependableOnQuestion.indexOf("A") + 1
        val optionStart = dependableOnQuestion.indexOf("OP")
        val answerIndex = dependableOnQuestion.substring(answerStart, optionStart).toInt() - 1
        val optionIndex = dependableOnQuestion.substring(optionStart + 2).toInt() - 1
        val answers = question.answers
        if (answers != null) {
            val isNegation = dependableOnQuestion.contains("!")
            val qString = getQString(qIndex)
            // A non-repeatable question uses the text up to "OP" ("Q3A2"); a repeatable one uses
            // getQString plus "_A2". A leading '!' is removed after the key is built.
            val answerKey = if (getRepeatableStr(question).isEmpty()) {
                dependableOnQuestion.substring(0, optionStart)
            } else {
                qString + "_" + dependableOnQuestion.substring(dependableOnQuestion.indexOf("A"), optionStart)
            }
            val key = answerKey.replace("!", "")
            val optionId = answers[answerIndex].options?.get(optionIndex)?._id ?: ""
            // A negated term holds only when options are stored for the answer and the option id
            // is not among them, so an unanswered item fails either way.
            if (isNegation) {
                return mapAnswerOption.getValue(key).isNotEmpty() &&
                        !mapAnswerOption.getValue(key).contains(optionId)
            }
            return mapQuestions.containsKey(qString) &&
                    mapAnswerOption.getValue(key).isNotEmpty() &&
                    mapAnswerOption.getValue(key).contains(optionId)
        }
        return false
    } catch (e: Exception) {
        return false
    }
}

/**
 * Checks a term naming a question or an answer of a question. A leading '!' is kept in the key to
 * mark negation.
 */
fun BaseSurveyViewModel.checkTextDependability(dOnQuestion: String): Boolean {
    val qIndex = AppUtil.getQIndex(dOnQuestion) - 1
    val question = questions[qIndex]
    var key = if (dOnQuestion.contains("!")) {
        "!" + getQString(qIndex)
    } else {
        getQString(qIndex)
    }
    // Example: "Q2A3" becomes "Q2A3" for a plain question; a repeatable one becomes getQString
    // plus "_A3".
    if (isCurrentQuestionRepeatable(qIndex) && dOnQuestion.contains("A")) {
        key = key + "_" + dOnQuestion.substring(dOnQuestion.indexOf("A"))
    } else if (!isCurrentQuestionRepeatable(qIndex) && dOnQuestion.contains("A")) {
        key += dOnQuestion.substring(dOnQuestion.indexOf("A"))
    }
    // Question-level terms hold when the question's selected answer has a non-empty value.
    if (!key.contains("A")) {
        if (key.contains("!")) {
            return !isQuestionAnswerValidLength(key.replace("!", ""))
        }
        return isQuestionAnswerValidLength(key)
    }
    if (questions[qIndex].dataType.toLowerCase() == "checkbox") {
        return checkboxDependability(key)
    }
    if (key.contains("!")) {
        // A negated radio term needs the question answered with some other choice; without that
        // check, an unanswered question would pass.
        if (question.dataType == "radio") {
            return isQuestionAnswered(getQString(qIndex)) && !isQuestionAnswerValidLength(key.replace("!", ""))
        }
        return !isQuestionAnswerValidLength(key.replace("!", ""))
    }
    return isQuestionAnswerValidLength(key)
}

/**
 * Checkbox answers are stored as the strings "true" or "false".
 */
fun BaseSurveyViewModel.checkboxDependability(key: String): Boolean {
    if (key.contains("!")) {
        val questionKey = key.replace("!", "")
        // A negated term holds when the box is unanswered, or answered with a non-empty "false".
        if (isQuestionAnswered(questionKey)) {
            return isQuestionAnswered(questionKey) && isQuestionAnswerValidLength(questionKey) &&
                    mapQuestionAnswer[questionKey] as String == "false"
        }
        return true
    }
    return isQuestionAnswerValidLength(key) && mapQuestionAnswer[key] as String == "true"
}

/* Evaluates a dependency expression where '+' means AND, '/' means OR and brackets group terms */
fun BaseSurveyViewModel.evaluate(expression: String?, isComparisonCheck: Boolean = false): Boolean {
    // A missing expression places no condition and passes.
    if (expression.isNullOrEmpty()) {
        return true
    }
    val hasAnd = expression.contains("+")
    val hasOr = expression.contains("/")
    // A single term skips the parser.
    if (!hasAnd && !hasOr) {
        return if (isComparisonCheck) {
            isComparisonSatisfied(expression)
        } else {
            isDependableOnSatisfied(expression)
        }
    }
    val tokens = expression.toCharArray()
    val values = Stack<String>()
    val ops = Stack<Char>()
    var i = 0
    while (i < tokens.size) {
        if (tokens[i] != ' ') {
            // Operand characters include comparison signs and '!', so "Q5>=3" and "!Q3A2" stay
            // whole terms. Characters that are neither operands nor operators are skipped.
            if (tokens[i].isLetterOrDigit() || tokens[i] == '<' || tokens[i] == '=' || tokens[i] == '>' || tokens[i] == '!') {
                val buffer = StringBuffer()
                while (i < tokens.size && (tokens[i].isLetterOrDigit() || tokens[i] == '<' || tokens[i] == '>' ||
                            tokens[i] == '=' || tokens[i] == '!')
                ) {
                    buffer.append(tokens[i++])
                }
                values.push(buffer.toString())
                continue
            }
            if (tokens[i] == '(') {
                ops.push(tokens[i])
            } else if (tokens[i] == ')') {
                // On ')' everything back to the matching '(' is reduced, then the '(' is dropped.
                while (ops.peek() != '(') {
                    values.push(applyOp(ops.pop(), values.pop(), values.pop(), isComparisonCheck))
                }
                ops.pop()
            } else if (tokens[i] == '+' || tokens[i] == '/') {
                // Through hasPrecedence, '/' (OR) binds tighter than '+' (AND). Example:
                // "Q1A1+Q2A1/Q3A1" means Q1A1 AND (Q2A1 OR Q3A1), and "Q1A1/Q2A1+Q3A1" means (Q1A1
                // OR Q2A1) AND Q3A1.
                while (!ops.empty() && hasPrecedence(tokens[i], ops.peek())) {
                    values.push(applyOp(ops.pop(), values.pop(), values.pop(), isComparisonCheck))
                }
                ops.push(tokens[i])
            }
        }
        i++
    }
    while (!ops.empty()) {
        values.push(applyOp(ops.pop(), values.pop(), values.pop(), isComparisonCheck))
    }
    return values.pop() == "true"
}

/**
 * Works out the right-hand side of a comparison: a literal number, or the numeric answer of
 * another question when it contains "Q". -1 means unanswered or unreadable, and operatorCheck
 * treats it as failure.
 */
fun BaseSurveyViewModel.getCompareValue(arr_dependQ: List<String>): Int {
    val compareKey = arr_dependQ[1]
    return if (compareKey.contains("Q")) {
        val qIndex = AppUtil.getQIndex(compareKey) - 1
        val qString = getQString(qIndex)
        try {
            var compareValue = -1
            // Without an answer id, the question's selected id is used. Example: "Q2" with
            // selection "A1" reads "Q2A1"; a repeatable question reads getQString plus "_A1".
            val answerValue = if (isCurrentQuestionRepeatable(qIndex)) {
                if (!compareKey.contains("A")) {
                    mapQuestionAnswer.getValue(qString + "_" + mapQuestions.getValue(qString))
                } else {
                    mapQuestionAnswer.getValue(qString + "_" + compareKey.substring(compareKey.indexOf("A")))
                }
            } else if (!compareKey.contains("A")) {
                mapQuestionAnswer.getValue(compareKey + mapQuestions.getValue(compareKey))
            } else {
                mapQuestionAnswer.getValue(compareKey)
            }
            if (answerValue.isNotEmpty()) {
                compareValue = answerValue.toInt()
            }
            compareValue
        } catch (e: Exception) {
            -1
        }
    } else {
        compareKey.toInt()
    }
}

/**
 * Two-character operators come first so "Q5>=3" splits on ">=", not ">". Spaces are removed before
 * splitting.
 */
fun BaseSurveyViewModel.getComparisonResult(dependableOnQuestion: String): Boolean {
    val operators = arrayOf("<=", ">=", ">", "<", "!=", "=")
    val operator = operators.firstOrNull { dependableOnQuestion.contains(it) } ?: ""
    if (operator.isNotEmpty()) {
        return operatorCheck(dependableOnQuestion.replace(" ", "").split(operator), operator)
    }
    // A term with no operator but a question reference is a plain answered or not-answered check.
    if (dependableOnQuestion.contains("Q")) {
        return checkTextDependability(dependableOnQuestion)
    }
    return false
}

/**
 * Walks back from the question before q_no to the nearest one whose dependency holds and which is
 * optional or answered. Returns -1 when none qualifies.
 */
fun ConductSurveyViewModel.getLastSatisfiedQuestionIndex(): Int {
    var prevIndex = q_no - 1
    while (prevIndex >= 0) {
        var qKey = "Q" + (prevIndex + 1)
        // A repeatable question is looked up with the current iteration appended, e.g. "Q3_1".
        if (isRepeatableOn(prevIndex)) {
            qKey = qKey + "_" + setIteration
        }
        val question = questions[prevIndex]
        // isDependableOnSatisfied also removes the responses of each unsatisfied question this
        // loop passes.
        if (prevIndex < 0 || prevIndex >= 0 && isDependableOnSatisfied(prevIndex) &&
            (!question.isCompulsory || question.isCompulsory && mapQuestions.containsKey(qKey))
        ) {
            break
        }
        prevIndex--
    }
    return prevIndex
}

/**
 * Reduces a term to its question-plus-answer part. Examples: "Q3A2OP1" gives "Q3A2", "Q5>=3" gives
 * "Q5" and "Q5!=3" gives "Q5".
 */
fun getQuestionWithAnswerKey(item: String): String {
    return if (item.contains("OP")) {
        item.substring(0, item.indexOf("OP"))
    } else if (item.contains(">")) {
        item.split(">")[0]
    } else if (item.contains("<")) {
        item.split("<")[0]
    } else if (item.contains("!=")) {
        item.split("!=")[0]
    } else if (item.contains("=")) {
        item.split("=")[0]
    } else {
        item
    }
}

/**
 * Returns true when the operator on top of the stack should be applied before op1 is pushed.
 * Brackets never reduce. For '+' and '/' it is false only when '/' meets '+', which makes OR bind
 * tighter.
 */
fun hasPrecedence(op1: Char, op2: Char): Boolean {
    if (op2 == '(' || op2 == ')') {
        return false
    }
    return !((op1 == '*' || op1 == '/') && (op2 == '+' || op2 == '-'))
}

fun BaseSurveyViewModel.isComparisonSatisfied(expression: String): Boolean {
    return getComparisonResult(expression)
}

fun BaseSurveyViewModel.isDependableOnSatisfied(): Boolean {
    // Also fails when the question's repeat count is zero or less.
    return isDependableOnSatisfied(q_no) && isValidRepeatableValue(q_no)
}

fun BaseSurveyViewModel.isDependableOnSatisfied(q_no: Int): Boolean {
    val isSatisfied = evaluate(questions[q_no].dependableOnQuestion)
    // Removes the question's responses when the dependency fails, so stale answers are not kept.
    if (!isSatisfied) {
        removeQuestionResponses(q_no)
    }
    return isSatisfied
}

/**
 * Checks one dependency term. A null or empty term passes.
 */
fun BaseSurveyViewModel.isDependableOnSatisfied(dOnQuestion: String?): Boolean {
    if (dOnQuestion != null && dOnQuestion.isNotEmpty()) {
        var key = dOnQuestion
        val qIndex = AppUtil.getQIndex(dOnQuestion) - 1
        val question = questions[qIndex]
        val qString = getQString(qIndex)
        // An unanswered referenced question fails the term, except multiple-questions types.
        if (!mapQuestions.containsKey(qString) && question.dataType != "multiple questions") {
            return false
        }
        if (question.dataType == "multiple questions" && dOnQuestion.contains("OP")) {
            return checkAnswerOptionsDependability(qIndex, question, dOnQuestion)
        }
        // For answer-level terms the key is rebuilt for repeatable questions. When the answer is
        // stored, checkboxes also need the value "true" and negated radio terms go to
        // checkTextDependability.
        if (dOnQuestion.contains("A") && question.dataType != "multiple questions") {
            if (getRepeatableStr(question).isNotEmpty()) {
                key = qString + "_" + dOnQuestion.substring(dOnQuestion.indexOf("A"))
            }
            if (mapQuestionAnswer.containsKey(key)) {
                if (question.dataType.toLowerCase() == "checkbox") {
                    return mapQuestions.containsKey(getQString(qIndex)) &&
                            mapQuestionAnswer.getValue(key) == "true"
                }
                if (question.dataType == "radio" && dOnQuestion.contains("!")) {
                    return checkTextDependability(dOnQuestion)
                }
                return true
            }
            if (question.dataType == "radio" && dOnQuestion.contains("!")) {
                return checkTextDependability(dOnQuestion)
            }
            if (question.dataType == "checkbox" && dOnQuestion.contains("!")) {
                return checkboxDependability(dOnQuestion)
            }
            return false
        }
        // Question-level terms and comparisons are handled by getComparisonResult.
        return getComparisonResult(dOnQuestion)
    }
    return true
}

/**
 * Same check as isDependableOnSatisfied(q_no) but leaves responses in place.
 */
fun BaseSurveyViewModel.isDependableOnSatisfiedEditing(q_no: Int): Boolean {
    return evaluate(questions[q_no].dependableOnQuestion)
}

fun BaseSurveyViewModel.isDependableOnSatisfiedWithError(): Boolean {
    // Runs first so a failed dependency still removes responses, even for error-type questions
    // that pass.
    val isSatisfied = isDependableOnSatisfied(q_no)
    return questions[q_no].isDependantErrorType() || isSatisfied && isValidRepeatableValue(q_no)
}

fun BaseSurveyViewModel.isLimitedOnSatisfied(qString: String?): Boolean {
    return evaluate(qString)
}

fun BaseSurveyViewModel.isLimitedOnSatisfiedOption(answerOption: AnswerOptions): Boolean {
    return evaluate(answerOption.dependableOnQuestion)
}

fun BaseSurveyViewModel.isLimitedOnSatisfiedOptionWithError(answerOption: AnswerOptions): Boolean {
    // Error-type options pass whether or not their dependency holds.
    return answerOption.isDependantErrorType() || isLimitedOnSatisfiedOption(answerOption)
}

/**
 * Builds the answer-value key. Answer keys are used as given; a question key gets its selected id
 * appended, with "_" for keys that already contain "_". Example: "Q2" with "A1" gives "Q2A1", and
 * "Q4_1" gives "Q4_1_A1". An empty value counts as not answered.
 */
fun BaseSurveyViewModel.isQuestionAnswerValidLength(key: String): Boolean {
    if (!isQuestionAnswered(key)) {
        return false
    }
    val answerKey = if (key.contains("A")) {
        key
    } else if (key.contains("_")) {
        key + "_" + mapQuestions.getValue(key)
    } else {
        key + mapQuestions.getValue(key)
    }
    return isQuestionAnswered(key) && mapQuestionAnswer.containsKey(answerKey) &&
            mapQuestionAnswer.getValue(answerKey).isNotEmpty()
}

fun BaseSurveyViewModel.isQuestionAnswered(key: String): Boolean {
    // Keys containing "A" are answer keys in mapQuestionAnswer; the rest are question keys in
    // mapQuestions.
    return (if (key.contains("A")) mapQuestionAnswer else mapQuestions).containsKey(key)
}

fun isQuestionDependable(question: Question): Boolean {
    return !question.dependableOnQuestion.isNullOrEmpty()
}

fun BaseSurveyViewModel.isSkipOnSatisfied(qNo: Int): Boolean {
    val question = questions[qNo]
    val skipOnQuestion = question.skipOnQuestion
    // Both a target and a condition are needed; otherwise the question is never skipped.
    return if (!question.skipToQuestion.isNullOrEmpty() && !skipOnQuestion.isNullOrEmpty()) {
        evaluate(skipOnQuestion)
    } else {
        false
    }
}

/**
 * The repeat count question's answer must be above zero. "0" or a negative value makes the
 * repeatable question invalid, while an unanswered count leaves it valid.
 */
fun BaseSurveyViewModel.isValidRepeatableValue(qNo: Int): Boolean {
    val repeatableStr = getRepeatableStr(qNo)
    var isValid = true
    if (repeatableStr.isNotEmpty() && mapQuestions.containsKey(repeatableStr)) {
        val repeatableValue = mapQuestions.getValue(repeatableStr)
        var key = repeatableStr + repeatableValue
        // A selected id that already contains "_" is joined with an extra "_" to match repeatable
        // keys.
        if (repeatableValue.contains("_")) {
            key = repeatableStr + "_" + repeatableValue
        }
        if (mapQuestionAnswer.containsKey(key) && mapQuestionAnswer.getValue(key).isNotEmpty() &&
            mapQuestionAnswer.getValue(key).toInt() <= 0
        ) {
            isValid = false
        }
    }
    return isValid
}

/**
 * Compares the numeric answer of the left-hand question with getCompareValue. Example: answer "4"
 * with "Q5>3" gives 4 > 3, so true.
 */
fun BaseSurveyViewModel.operatorCheck(arr_dependQ: List<String>, operator: String): Boolean {
    val dependQ = arr_dependQ[0]
    val qIndex = AppUtil.getQIndex(dependQ) - 1
    val qString = getQString(qIndex)
    if (!mapQuestions.containsKey(qString) && questions[qIndex].dataType != "multiple questions") {
        return false
    }
    val isMultipleQuestion = questions[qIndex].dataType == "multiple questions"
    val isRepeatable = isCurrentQuestionRepeatable(qIndex)
    val keyPrefix = if (isRepeatable) qString + "_" else qString
    val answerKey = keyPrefix + if (isMultipleQuestion) {
        arr_dependQ[0].substring(arr_dependQ[0].indexOf("A"))
    } else {
        mapQuestions.getValue(qString)
    }
    // A missing or empty value becomes -1. A non-numeric value shows a message and fails the term.
    val answerValue = if (mapQuestionAnswer.containsKey(answerKey) &&
        mapQuestionAnswer.getValue(answerKey).isNotEmpty()
    ) {
        try {
            mapQuestionAnswer.getValue(answerKey).toInt()
        } catch (e: Exception) {
            showMessage(App.getInstance().getString(R.string.invalid_number_msg))
            return false
        }
    } else {
        -1
    }
    val compareValue = getCompareValue(arr_dependQ)
    if (compareValue == -1) {
        return false
    }
    if (operator == ">" && answerValue <= compareValue) {
        return false
    }
    if (operator == "<" && answerValue >= compareValue) {
        return false
    }
    // "!=" also fails when the left side is unanswered.
    if (operator == "!=" && (answerValue == -1 || answerValue == compareValue)) {
        return false
    }
    if (operator == "=" && answerValue != compareValue) {
        return false
    }
    if (operator == ">=" && answerValue < compareValue) {
        return false
    }
    return operator != "<=" || answerValue <= compareValue
}

/**
 * index is the 0-based answer position and must not be null. With several selections only
 * "A{index+1}" is removed from the list; with a single selection the whole question answer is
 * cleared.
 */
fun ConductSurveyViewModel.removeLimitedOnAnswer(index: Int?) {
    if (mapQuestions.containsKey(getQString())) {
        val answerKey = getQString() + "A" + (index!! + 1)
        val selectedAnswers = mapQuestions.getValue(getQString())
        if (selectedAnswers.contains(",")) {
            val answerValue = "A" + (index + 1)
            val answerList = ArrayList(selectedAnswers.split(","))
            if (answerList.contains(answerValue)) {
                answerList.remove(answerValue)
                mapQuestions[getQString()] = answerList.joinToString(",")
                removeKeyFromMapQuestionAnswers(answerKey)
            }
        } else if (mapQuestionAnswer.containsKey(answerKey)) {
            removeKeyFromMapQuestion(getQString())
            removeKeyFromMapQuestionAnswers(answerKey, true)
        }
    }
}

/**
 * Clears everything tied to the question: its dependant questions, its repeat iterations from 0,
 * its answers and its autofill entries.
 */
fun BaseSurveyViewModel.removeQuestionResponses(qIndex: Int) {
    val qString = getQString(qIndex)
    removeDependantQuestions(qString)
    removeRepeatableQuestions(qString, 0)
    removeQuestionAnswers(qString)
    removeAutoFillKeyFromMap(qString)
}

/**
 * Marks the answer's field as invalid and shows message on it. The answer must have a bound view
 * holder.
 */
fun ConductSurveyViewModel.showErrorInEditText(selectedAnswer: Answer, message: String) {
    val holder = mapAnswerView[selectedAnswer._id]
    val view = holder?.view as TextInputLayout
    with(App.getInstance()) {
        setColorState(this, view, false)
    }
    showErrorMessage(view, message)
}
