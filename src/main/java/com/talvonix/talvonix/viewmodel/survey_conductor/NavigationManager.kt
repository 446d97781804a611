/*
 * Extension functions that decide which navigation controls to show for a question: previous,
 * next, submit, summary and the proceed-without-OTP widget. enableNextPrev sets the controls for
 * one question index based on its position, any repeat limit, preview mode and answer state.
 * isNextQuestionEnable scans forward from the current question, or from the question that skipped
 * to it, to learn whether a later question will be displayed. It calls enableNextPrev for each
 * hidden question it passes, or for q_no once a displayed one is found. showSubmitButton holds the
 * control states used when submitting is allowed.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isCompulsory
import com.talvonix.talvonix.utils.isDependantErrorType
import com.talvonix.talvonix.utils.isMediaType

fun ConductSurveyViewModel.enableNextPrev(questionNo: Int) {

    // The first question of a multi-question survey has previous disabled and next shown, with
    // submit and summary off.
    if ((questionNo == 0) && (questions.size > 1)) {
        iConductSurvey.enablePrevious(false)
        iConductSurvey.setNextButtonVisibility(true)
        iConductSurvey.enableSubmitButton(false)
        iConductSurvey.showSummaryWidget(false)
    } else {
        // limit is the number stored under the repeatable string joined with its recorded value,
        // and 0 when that entry is absent or empty.
        var repeatableStr = getRepeatableStr(questionNo)
        if (mapQuestions.containsKey(getRepeatableStr(questionNo))) {
            repeatableStr += mapQuestions.getValue(getRepeatableStr(questionNo))
        }
        var limit = 0
        if (mapQuestionAnswer.containsKey(repeatableStr) && mapQuestionAnswer.getValue(repeatableStr).isNotEmpty()) {
            limit = mapQuestionAnswer.getValue(repeatableStr).toInt()
        }

        // This is the final step when the question is last and either has no repeat limit or is on
        // its last iteration. For example, limit 3 is final at setIteration 2.
        if ((questionNo == questions.size - 1) && (limit == 0 || setIteration >= (limit - 1))) {
            if (questions.size != 1) {
                iConductSurvey.enablePrevious(true)
            } else {
                iConductSurvey.enablePrevious(false)
            }
            iConductSurvey.setNextButtonVisibility(false)

            // In preview mode, next is hidden and the submit controls are left unchanged.
            if (isPreviewMode()) {
                return
            }

            val qString = getQString(questionNo)
            val mediaType = isMediaType(questions[questionNo])

            // If any of these conditions holds, submit is offered unless a compulsory answer is
            // missing. Otherwise, next stays visible and submit stays disabled.
            if (
                questions[questionNo].dataType == "section info"
                || (getRepeatableStr(questionNo).isNotEmpty() && (!mapQuestions.containsKey(getRepeatableStr(questionNo)) || !isValidRepeatableValue(
                    questionNo
                )))
                || mediaType
                || !isDependableOnSatisfied(questionNo)
                || !isCompulsory(getCurrentQuestion())
                || (isDependableOnSatisfied(questionNo) && !mediaType && mapQuestions.containsKey(qString))
            ) {
                //in case of compulsory empty

                if (isCompulsaryAnswerMissing(getCurrentQuestion())) {
                    iConductSurvey.setNextButtonVisibility(true)
                    iConductSurvey.enableSubmitButton(false)
                    iConductSurvey.showSummaryWidget(false)
                } else {
                    showSubmitButton()
                }
            } else {
                iConductSurvey.setNextButtonVisibility(true)
                iConductSurvey.enableSubmitButton(false)
                iConductSurvey.showSummaryWidget(isEditSummary)
            }
        } else {
            // When questionNo is 0 and the survey is not being edited by a supervisor, the
            // previous button keeps its current state.
            if (questionNo > 0) {
                iConductSurvey.enablePrevious(true)
            } else if (isEditBySupervisor) {
                iConductSurvey.enablePrevious(false)
            }
            iConductSurvey.setNextButtonVisibility(true)
            iConductSurvey.enableSubmitButton(false)
            iConductSurvey.showSummaryWidget(isEditSummary)
        }
    }
}

// Method to check next question of current questions is displaying or not?
fun ConductSurveyViewModel.isNextQuestionEnable(): Boolean {
    // If q_no is a skip target in mapSkippingQuestion, the scan starts from the first source
    // question that skips to it.
    var qNo = q_no
    var isEnable = false
    if (mapSkippingQuestion.containsValue(q_no)) {
        qNo = mapSkippingQuestion.filter { it.value == q_no }.keys.first()
    }
    for (i in qNo + 1 until questions.size) {
        val q = if (i < questions.size) questions[i] else null
        if (q != null)
            if (!q.dependableOnQuestion.isNullOrEmpty()) {
                // This reads as isDependantErrorType() || (dependency satisfied && not hidden).
                // Either case means the question will be shown, so the result is false and the
                // controls stay on q_no.
                if (q.isDependantErrorType() || isDependableOnSatisfied(i) && q.dataType != "hidden question") {
                    isEnable = false
                    enableNextPrev(q_no)
                    break
                } else {
                    // Each hidden question passed calls enableNextPrev for its own index. If the
                    // scan reaches the end, the controls reflect the last question.
                    isEnable = true
                    enableNextPrev(i)
                }
            } else {
                // A question without a dependency counts as displayed when it is not hidden and is
                // either non-repeatable or has a valid repeat value.
                if (
                    q.dataType != "hidden question"
                    && (getRepeatableStr(i).isEmpty() || (mapQuestions.containsKey(getRepeatableStr(i)) && isValidRepeatableValue(
                        i
                    )))
                ) {
                    isEnable = false
                    enableNextPrev(q_no)
                    break
                } else {
                    isEnable = true
                    enableNextPrev(i)
                }

            }
    }

    if (mapSkippingQuestion.containsValue(q_no)) {
        qNo = mapSkippingQuestion.filter { it.value == q_no }.keys.first()
    }
    // When the starting question is the last one, the loop does not run, so the controls are set
    // here for that last index.
    if (qNo == questions.size - 1) {
        enableNextPrev(qNo)
    }
    return isEnable
}

/**
 * Enables submit and the summary widget, and hides the proceed-without-OTP widget.
 */
fun ConductSurveyViewModel.showSubmitButton() {
    iConductSurvey.enableSubmitButton(true)
    iConductSurvey.showSummaryWidget(true)
    iConductSurvey.showProceedWithoutOtpWidget(false)
}
