/*
 * Moves a survey conductor backwards and forwards through the `questions` list by changing the
 * shared index `q_no`. Going forward, `onNext` runs `validate`, then `executeOnNext`, then
 * `processExecuteOnNext`, then `findRelevantQuestion`. That last step either displays the question
 * through `updateFragment` or clears its answers and calls `onNext(true)` again, so hidden
 * questions are skipped in a chain. Going back, `onPrevious` either returns to a recorded skip
 * origin or calls `proceedOnPrevious`, which calls `onPrevious` again until a question can be
 * shown. All of these share `setCount`, `setIteration`, `skipQuestion`, `dependableSatisfiedIndex`
 * and `mapSkippingQuestion`, which maps a jump target index to the index it was jumped from.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.hideKeyboard
import com.talvonix.talvonix.utils.isAudioType
import com.talvonix.talvonix.utils.isCompulsory
import com.talvonix.talvonix.utils.isMediaType
import com.talvonix.talvonix.utils.isSectionInfo
import com.talvonix.talvonix.utils.getSkippingQuestionIndex
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.survey_conductor.processEditSummary

/**
 * Runs only after `validate` accepts the answer; it stops the timers, recording and video before
 * `q_no` changes.
 */
internal fun ConductSurveyViewModel.executeOnNext() {
    setQuestionAttemptTime()
    stopAudioTimer()
    iConductSurvey.updateRecordingTimer(0)

    if (isEditSummary)
        processEditSummary(false)
    iConductSurvey.enableNextButton(false)

    //for blocking the recording if clicked on next in between recording
    if (isRecordingAudio())
        stopRecording()

    iConductSurvey.stopVideoPlaying()

    // When a number question has an entry in `mapParentQuestionResponse`, the advance waits until
    // `processIteration` calls `onIterationProcessCompletion`; otherwise it happens at once.
    if (getCurrentQuestion().dataType == "number" && mapParentQuestionResponse.containsKey(getQString()))
        processIteration { onIterationProcessCompletion() }
    else
        processExecuteOnNext()

}

/**
 * Decides whether the question now at `q_no` is shown. Each branch that shows it ends with
 * `updateFragment` and returns. Branches that fall through count it in `skipQuestion`, drop its
 * answers under a key such as "Q5" for `q_no` 4, and advance again without validation.
 */
internal fun ConductSurveyViewModel.findRelevantQuestion() {
    val question = getCurrentQuestion()
    val questionNumber = "Q${q_no + 1}"

    shouldShowUpdateButton()

    buildDependencyMap(question, questionNumber)

    // The skip test is applied to every question except the first.
    if (q_no > 0 && shouldSkipQuestion(question)) {
        skipQuestion += 1
    } else if (isDependableOnSatisfiedWithError() && isQuestionNotRepeatable(q_no - 1) && isQuestionNotRepeatable(
            q_no
        )
    ) {
        // This question and the one before it are both outside any repeatable set, so the set
        // counters are cleared before the display number moves on.
        setCount = 0
        setIteration = 0
        incrementDisplayQNo()
        updateFragment()
        return
    } else if (shouldStartRepeatableSection()) {
        buildRepeatableMap(questionNumber)

        if (isRepeatableFirstIteration()) {
            if (isDependableOnSatisfiedWithError()) {
                updateFragment()
                return
            }
        } else if (!shouldIncrementIteration()) {
            if (isDependableOnSatisfiedWithError()) {
                updateFragment()
                return
            }
            skipQuestion += 1
        } else if (isCurLastRepeatable() && isIterationRequired(q_no)
            || isCurrentQuestionRepeatable(q_no - 1) && isIterationRequired(q_no - 1)
        ) {
            if (!isCurrentLastQuestion() || !isCurrentQuestionRepeatable()) {
                incrementIteration(question, getLastRepeatableQIndex())
                return
            }
            updateFragment()
            return
        } else if (isDependableOnSatisfiedWithError()) {
            if (!isCurrentQuestionRepeatable()) {
                resetRepeatableSetCounts()
                incrementDisplayQNo()
            }
            updateFragment()
            return
        }
    } else if (isDependableOnSatisfiedWithError()) {
        if (mapSkippingQuestion.containsKey(q_no) && !isSectionInfo(getCurrentQuestion()))
            incrementDisplayQNo()

        updateFragment()
        return
    } else {
        skipQuestion += 1
    }

    // Removing the answers stops a skipped question from keeping stale values.
    removeQuestionAnswers(questionNumber)
    onNext(true)
}

fun ConductSurveyViewModel.onIterationProcessCompletion() {
    processExecuteOnNext()
    shouldShowUpdateButton()
}

/**
 * `skipValidation` is true only on the skip chain from `findRelevantQuestion`. On that path
 * `updateSkipQuestionMap` carries any skip origin forward, so that going back from the next shown
 * question still reaches the origin.
 */
fun ConductSurveyViewModel.onNext(skipValidation: Boolean = false) {
    hideKeyboard(activity)

    if (skipValidation)
        updateSkipQuestionMap()

    // A pending dependency error blocks the advance and is shown in a dialog instead of being
    // validated.
    if (!dependencyErrorMsg.isNullOrEmpty())
        showDialog(
            activity,
            activity.getString(R.string.dependency_error),
            dependencyErrorMsg,
            3,
            true
        )
    else
        validate(false, skipValidation) { executeOnNext() }
}

/**
 * Going back is refused while an audio question is recording; a recording in progress on any other
 * question is stopped first.
 */
fun ConductSurveyViewModel.onPrevious() {
    setQuestionAttemptTime()
    hideKeyboard(activity)

    if (isEditSummary)
        processEditSummary(false)

    stopTimer()

    if (isRecordingAudio() && isAudioType()) {
        showMessage(getAudioRecordErrorMsg())
        return
    } else if (isRecordingAudio()) {
        stopRecording()
    }

    iConductSurvey.stopVideoPlaying()

    // If the current question was reached by a skip jump, going back returns straight to the
    // question that jumped.
    if (mapSkippingQuestion.containsKey(q_no)) {
        proceedToSkipping()
    } else {
        proceedOnPrevious()
    }
}

/**
 * Steps `q_no` back by one, never below 0, and restores the repeatable set counters. When the
 * question reached cannot be shown, `dependableSatisfiedIndex` grows and `onPrevious` runs again.
 */
fun ConductSurveyViewModel.proceedOnPrevious() {
    q_no -= 1
    if (q_no < 0)
        q_no = 0
    enableNextPrev(q_no)

    val question = questions[q_no]

    // Re-entering a repeatable set from below with `setCount` 0 restores its state. For example, a
    // set listed as "Q3,Q4,Q5" gives `setCount` 3, and a stored answer "2" under the repeatable
    // string plus its `mapQuestions` value gives `setIteration` 1.
    if (getRepeatableStr(q_no).isNotEmpty() && mapQuestions.containsKey(getRepeatableStr(q_no)) && setCount == 0) {
        var key: String = getRepeatableStr(q_no)
        if (mapQuestions.containsKey(getRepeatableStr(q_no)))
            key += mapQuestions.getValue(getRepeatableStr(q_no))

        setCount =
            if (mapRepeatableQuestion.containsKey(getRepeatableStr(q_no)))
                mapRepeatableQuestion.getValue(getRepeatableStr(q_no)).split(",").size
            else 0
        setIteration =
            if (mapQuestionAnswer.containsKey(key))
                mapQuestionAnswer.getValue(key).toInt() - 1
            else 0

    }

    // The question just before a repeatable set. Each step back uses up one iteration and jumps
    // forward by `setCount`; from `q_no` 2 with a set of 3 that lands on 5. Once `setIteration`
    // falls below 0, both counters are cleared.
    if (getRepeatableStr(q_no).isEmpty() && getRepeatableStr(q_no + 1)
            .isNotEmpty() && mapQuestions.containsKey(getRepeatableStr(q_no + 1))
    ) {
        setIteration -= 1
        if (setIteration < 0) {
            setIteration = 0
            setCount = 0
            if (isDependableOnSatisfied() && question.dataType != "hidden question") {
                updateFragment()
                return
            }
        } else {
            setCount = mapRepeatableQuestion.getValue(getRepeatableStr(q_no + 1)).split(",").size
            q_no += setCount
            if (isDependableOnSatisfied()) {
                updateFragment()
                return
            } else
                shouldNotdecrementDisplayQno = true
        }
    } else if (getRepeatableStr(q_no).isNotEmpty() && mapQuestions.containsKey(getRepeatableStr(q_no))) {
        if (isDependableOnSatisfied()) {
            if (getRepeatableStr(q_no).isNotEmpty() && questions.size > q_no + dependableSatisfiedIndex
                && getRepeatableStr(q_no + dependableSatisfiedIndex).isEmpty()
            ) {
                if (!shouldNotdecrementDisplayQno)
                    decrementDisplayQNo()
                shouldNotdecrementDisplayQno = false
            }
            updateFragment()
            return
        } else if (getRepeatableStr(q_no).isNotEmpty() && getRepeatableStr(q_no - 1).isEmpty()
            && getRepeatableStr(q_no + dependableSatisfiedIndex).isEmpty()
        )
            decrementDisplayQNo()

    } else {
        setIteration = 0
        setCount = 0
        // The display number goes down only when the next question is satisfied, or is unsatisfied
        // and not repeatable.
        if (isDependableOnSatisfied() && setCount == 0 && question.dataType != "hidden question") {
            if (isDependableOnSatisfied(q_no + 1) || !isDependableOnSatisfied(q_no + 1) && getRepeatableStr(
                    q_no + 1
                ).isEmpty()
            )
                decrementDisplayQNo()
            updateFragment()
            return
        } else if (isDependableOnSatisfied() && question.dataType != "hidden question") {
            decrementDisplayQNo()
            updateFragment()
            return
        }
    }
    dependableSatisfiedIndex += 1
    onPrevious()

}

/**
 * `remove` hands back the origin index and deletes the entry, so each jump is undone once. The
 * `!!` relies on `onPrevious` having checked `containsKey` first.
 */
fun ConductSurveyViewModel.proceedToSkipping() {
    val lastQuestion = q_no
    q_no -= 1
    decrementDisplayQNo()
    q_no = mapSkippingQuestion.remove(lastQuestion)!!
    enableNextPrev(q_no)
    updateFragment()
}

fun ConductSurveyViewModel.processExecuteOnNext() {
    // A satisfied skip rule jumps to its target and records target-to-origin for the way back. Any
    // other case advances by exactly one question.
    if (isDependableOnSatisfiedWithError() && isSkipOnSatisfied(q_no)) {
        val lastQuestion = q_no
        q_no = getSkippingQuestionIndex(getCurrentQuestion())
        mapSkippingQuestion[q_no] = lastQuestion

        // A jump that lands on the final question displays it at once.
        if ((q_no == questions.size - 1)) {
            if (!isSectionInfo(getCurrentQuestion())) {
                incrementDisplayQNo()
            }
            updateFragment()
            isNextQuestionEnable()
            return
        }
    } else {
        q_no += 1
    }

    // Running past the end, or reaching a final hidden question, clamps `q_no` to the last index.
    // If iterations remain, the set is repeated; for example, an iteration count of 3 with
    // `setIteration` 1 gives 1 < 2, so it repeats.
    if (q_no >= questions.size || (q_no + 1 >= questions.size && questions[q_no].dataType == "hidden question")) {
        q_no = questions.size - 1
        val iteration = getIterationCount()
        if (iteration != 0 && setIteration < iteration - 1) {
            incrementIteration(questions[q_no], q_no)
            if (setIteration >= iteration - 1)
                enableNextPrev(q_no)
        } else
            enableNextPrev(q_no)
    } else {
        findRelevantQuestion()
    }
    isNextQuestionEnable()
}

internal fun ConductSurveyViewModel.updateSkipQuestionMap() {
    // The entry is only moved when `q_no + 1` is still a valid index.
    if ((q_no + 1 < questions.size) && mapSkippingQuestion.containsKey(q_no)) {
        val questionIndex = mapSkippingQuestion.remove(q_no)!!
        mapSkippingQuestion[q_no + 1] = questionIndex
    }
}

/**
 * Calls `funcAfterValidation` only when the current answer passes. The checks run only outside
 * preview and for compulsory questions, and OTP questions are exempt when `warn` is true. Empty
 * answers, missing media and failed location checks stop with a message. For answered questions,
 * `verifyHardSoftRanges` decides whether to continue.
 */
fun ConductSurveyViewModel.validate(
    warn: Boolean,
    skipCheck: Boolean = false,
    funcAfterValidation: () -> Unit
) {
    val key = getQString()
    val q = questions[q_no]
    val dataType = q.dataType

    if (!isPreview && isCompulsory(q) && (!warn || !isOtpValidationQuestion())) {

        if (isCompulsory(q) && dataType != "section info" && !isMediaType(q)
            && dataType != "hidden question" && !isLimitdOnSatisfied(false)
            && (!mapQuestions.containsKey(key) || mapQuestions.getValue(key).trim()
                .isEmpty()) && !skipCheck
        ) {
            val msg = when (dataType) {
                "radio", "checkbox", "likert chart", "complex radio", "multiple radios" -> activity.getString(
                    R.string.select_option_msg
                )
                "qr code" -> activity.getString(R.string.scan_qr_msg)
                "multiple questions" -> {
                    // A multiple-questions item with no compulsory sub-answer passes even when it
                    // is empty.
                    if (q.answers?.firstOrNull { it.isCompulsory } == null) {
                        funcAfterValidation()
                        return
                    }
                    activity.getString(R.string.empty_field_error_msg)
                }
                else -> activity.getString(R.string.empty_field_error_msg)
            }
            showMessage(msg)
            return
        } else if (dataType == "location") {
            val checkErrorsExists = ArrayList<Boolean>()
            if (!getCurrentQuestion().answers.isNullOrEmpty()) {
                val answer = getCurrentQuestion().answers!![0]
                val errors = isLocationValidExists(
                    answer,
                    getAnswerValueFromMapQuestionKey(),
                    checkErrorsExists
                )
                // Any error entries stop the advance. Only when none of them is false does the
                // soft-range dialog appear, offering to continue anyway.
                if (errors.isNotEmpty()) {
                    if (!errors.contains(false)) {
                        iConductSurvey.showSoftRangeDialog(
                            getSoftMaxError(answer) + activity.getString(R.string.still_continue)
                        ) {
                            errors.clear(); funcAfterValidation()
                        }
                    }
                    return
                }
            }
        } else if (dataType == "image" || dataType == "images" || dataType == "sketch") {
            if (isMediaNotSatisfied(mapImageList, key) && isDependableOnSatisfied()) {
                // A supervisor in editing mode may continue, provided not every image is missing.
                if (isSupervisorInEditingMode(mapImageList, key)
                    && !isAllImageNotCaptured(mapImageList, key)
                ) {
                    funcAfterValidation()
                    return
                }
                showMessage(activity.getString(R.string.please_capture_image))
                return
            }
        } else if (dataType == "audio") {
            if (isMediaNotSatisfied(mapQuestionAudios, key) && isDependableOnSatisfied()) {
                showMessage(getAudioRecordErrorMsg())
                return
            } else if (isAudioType() && isRecording()) {
                showMessage(getAudioRecordErrorMsg())
                return
            }
        } else if (dataType == "video") {
            if (isMediaNotSatisfied(mapVideoList, key) && isDependableOnSatisfied()) {
                if (isSupervisorInEditingMode(mapVideoList, key)) {
                    funcAfterValidation()
                    return
                }
                showMessage(activity.getString(R.string.please_record_video))
                return
            }
        } else if (mapQuestions.containsKey(key) && !isSectionInfo(q)) {
            // The range check owns the callback from here, hence the early return.
            verifyHardSoftRanges(funcAfterValidation)
            return
        }
    } else if (isAudioType() && isRecording()) {
        showMessage(getAudioRecordErrorMsg())
        return
    }
    funcAfterValidation()
}
