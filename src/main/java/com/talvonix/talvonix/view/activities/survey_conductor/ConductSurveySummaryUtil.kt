/*
 * Builds the survey summary and runs the edit-from-summary flow for the survey conductor.
 * saveAnswers snapshots the current question's answer ids and values into oldQuestionValue and
 * oldAnswerValue. isAnswerAvailable compares the live answers against that snapshot, and
 * clearOldAnswers empties it in edit mode. showSummaryPreview is the entry point: with the submit
 * button visible it checks limits and calls createSummary, which packs the answers into a MySurvey
 * and launches SummaryResultActivity. Otherwise it either re-validates an edited answer through
 * processEditSummary and evaluateCurrentQuestionTreeSet, or restores the saved position fields
 * through hideSummary.
 */
package com.talvonix.talvonix.view.activities.survey_conductor

import android.app.PendingIntent
import android.content.Intent
import android.view.View

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.ExactPoint
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.SurveyBasic
import com.talvonix.talvonix.repository.data.SurveyLocationBasic
import com.talvonix.talvonix.repository.data.SurveyPOIBasic
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.isSummationOnQuestionExists
import com.talvonix.talvonix.utils.isSummationValueOnQuestionExists
import com.talvonix.talvonix.utils.isCompulsory
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.evaluate
import com.talvonix.talvonix.viewmodel.survey_conductor.getQString
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestion
import com.talvonix.talvonix.viewmodel.survey_conductor.isLimitdOnSatisfied
import com.talvonix.talvonix.viewmodel.survey_conductor.isMultiMediaMissing

import com.google.gson.Gson

/**
 * Outside edit-summary mode the snapshot is kept untouched.
 */
fun ConductSurveyViewModel.clearOldAnswers() {
    if (isEditSummary) {
        oldAnswerValue.clear()
        oldQuestionValue.clear()
    }
}

fun ConductSurveyActivity.createSummary() {

    // Nothing is built or launched when the view model reports missing media.
    if (conductSurveyViewModel.isMultiMediaMissing(false)) return

    // The start time comes from survey_start_time, parsed as a Long and formatted by getUTCFormat,
    // when that field is non-empty; it must then hold a number, since toLong throws otherwise.
    // When it is empty, surveyConductedAt is used instead.
    val surveySummary = MySurvey(

        "",
        "",
        if (conductSurveyViewModel.survey_start_time.isNotEmpty()) getUTCFormat(conductSurveyViewModel.survey_start_time
            .toLong()) else conductSurveyViewModel.surveyConductedAt,
        "",
        "",
        SurveyBasic("", ""),
        SurveyLocationBasic(
            SurveyPOIBasic(), ExactPoint()
        ),
        "",
        MySurveyStatus.CONDUCTING,
        Stats(),
        false,
        conductSurveyViewModel.getSurveyAnswers()
    )

    println(Gson().toJson(conductSurveyViewModel.mapQuestions))
    println(Gson().toJson(conductSurveyViewModel.mapQuestionAnswer))

    // Replaces the empty SurveyBasic placeholder set in the constructor with the real survey name
    // and id.
    val surveyBasic = SurveyBasic()
    surveyBasic.name = conductSurveyViewModel.survey_name
    surveyBasic._id = conductSurveyViewModel.survey_id
    surveySummary.survey = surveyBasic

    // A consent recording is attached only when one was stored under the "consent" key.
    if (conductSurveyViewModel.mapQuestionAudios.containsKey("consent"))
        surveySummary.consent_file = getValue(conductSurveyViewModel.mapQuestionAudios, "consent")

    // The same intent, carrying the summary extra, feeds both the result launcher and the pending
    // intent below.
    val intent = Intent(App.getInstance(), SummaryResultActivity::class.java)
    intent.putExtra(SummaryResultActivity.SUMMARY_KEY, surveySummary)

    resultLauncher.launch(intent)

    // Request code 1 with FLAG_UPDATE_CURRENT makes a later call replace the extras of an existing
    // pending intent with the same code instead of creating a second one. The audio service
    // receives it together with the survey name.
    audioRecordService.setPendingIntentLaunch(
        PendingIntent.getActivity(
            this, 1,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ), conductSurveyViewModel.survey_name
    )
}

fun ConductSurveyViewModel.evaluateCurrentQuestionTreeSet(msg: String): Boolean {

    // Despite its name this is a list; the contains checks keep each referenced question id once,
    // in the order first seen.
    val treeMap = ArrayList<String>()
    questions.forEachIndexed { index, question ->

        if (question.skipOnQuestion != null) if (!treeMap.contains(question.skipOnQuestion!!)) treeMap.add(question.skipOnQuestion!!)

        if (question.repeatableOnQuestion != null) if (!treeMap.contains(question.repeatableOnQuestion!!)) treeMap.add(
            question.repeatableOnQuestion!!
        )

        if (question.dependableOnQuestion != null) if (!treeMap.contains(question.dependableOnQuestion!!)) treeMap.add(
            question.dependableOnQuestion!!
        )

        question.answers?.let { it ->
            it.forEach { answer ->

                if (answer.limitedOn != null) {
                    if (!treeMap.contains(answer.limitedOn)) treeMap.add(answer.limitedOn)
                }

                // Summation and comparison checks apply only to answers of questions after the
                // current one.
                if (index > q_no) {

                    if (
                        isSummationValueOnQuestionExists(answer)
                    ) {
                        // The current question is referenced as "Q" plus q_no + 1; for example,
                        // q_no = 2 looks for "Q3". The first match hides the summary widget and
                        // returns false.
                        if (answer.summationValueOnQuestion!!.contains("Q${q_no + 1}")) {
                            hideSummaryWidget(msg)
                            return false
                        }
                    } else if (
                        isSummationOnQuestionExists(answer)
                    ) {
                        if (answer.summationOnQuestion!!.contains("Q${q_no + 1}")) {
                            hideSummaryWidget(msg)
                            return false
                        }
                    }

                    // Any failing comparison on a later answer also aborts with false.
                    if (!evaluate(answer.comparisonOn, true)) {
                        hideSummaryWidget(msg)
                        return false
                    }
                }
            }
        }
    }

    setConductSurvey(iConductSurvey)
    // Passes the part of the current question key before the first underscore, or the whole key
    // when it has none.
    return evaluateDependencyList(treeMap, getQString().split("_")[0], msg)
}

/**
 * Example: ("Q3_2", "a1") gives "Q3_2_a1", while ("Q3", "a1") gives "Q3a1".
 */
fun getAnswerKey(questionKey: String, oldQuestionValue: String) =
    if (questionKey.contains("_")) "${questionKey}_${oldQuestionValue}" else "${questionKey}${oldQuestionValue}"

/**
 * Puts the question position and set counters back to the values saved as the original ones.
 */
fun ConductSurveyViewModel.hideSummary() {
    q_no = originalQNo
    displayQNo = originalDisplayQNo
    setIteration = originalSetIteration
    setCount = originalSetCount

    iConductSurvey.hideSummary()
}

/**
 * An empty message suppresses the toast. Edit mode is always left, and the widget is told so when
 * conductSurveyObj is set.
 */
fun ConductSurveyViewModel.hideSummaryWidget(errorMssage: String) {
    if (errorMssage.isNotEmpty()) showMessage(errorMssage)
    setConductSurvey(iConductSurvey)

    isEditSummary = false
    conductSurveyObj?.showSummaryWidget(isEditSummary)
}

/**
 * Rebuilds the current answer ids and values in the same way as saveAnswers, so both pairs of
 * lists compare like with like.
 */
fun ConductSurveyViewModel.isAnswerAvailable(): Boolean {
    val qNo = getQString()

    var questionValue: MutableList<String> = ArrayList()
    val answerValue = ArrayList<String>()

    val answerIds = getValue(mapQuestions, qNo).split(",")
    questionValue = ArrayList<String>()
    questionValue.addAll(answerIds)

    questionValue.forEach { questionKey ->
        answerValue.add(getValue(mapQuestionAnswer, getAnswerKey(qNo, questionKey)))
    }

    // Sorted so that the comparison does not depend on order
    oldQuestionValue.sort()
    questionValue.sort()
    oldAnswerValue.sort()
    answerValue.sort()

    return ((questionValue == oldQuestionValue) && (answerValue == oldAnswerValue))
}

/**
 * For an unanswered question, an optional one just forwards the update, while a compulsory one
 * shows a prompt and leaves edit mode only when sendUpdates is true.
 */
fun ConductSurveyViewModel.processEditSummary(sendUpdates: Boolean) {
    val qNo = getQString()

    if (!mapQuestions.containsKey(qNo)) {
        if (!isCompulsory(getCurrentQuestion())) {
            sendResultUpdate(sendUpdates)
        } else {
            if (sendUpdates) {
                showMessage(activity.getString(R.string.please_answer))
                isEditSummary = false
                iConductSurvey.showSummaryWidget(isEditSummary)
            }
        }
        return
    }

    // The error message is only shown when updates are being sent.
    val message = if (sendUpdates) activity.getString(R.string.fill_question_msg) else ""

    // The Boolean result is not read here. A failed check already cleared isEditSummary in
    // hideSummaryWidget, so sendResultUpdate then shows nothing.
    evaluateCurrentQuestionTreeSet(message)
    sendResultUpdate(sendUpdates)
}

/**
 * When the current question has no answer, the previous snapshot stays in place.
 */
fun ConductSurveyViewModel.saveAnswers() {
    val qNo = getQString()

    if (mapQuestions.containsKey(qNo)) {
        val answerIds = getValue(mapQuestions, qNo).split(",")
        oldQuestionValue = ArrayList<String>()
        oldQuestionValue.addAll(answerIds)
        oldAnswerValue.clear()
        oldQuestionValue.forEach { questionKey ->
            oldAnswerValue.add(getValue(mapQuestionAnswer, getAnswerKey(qNo, questionKey)))
        }
    }
}

/**
 * Both flags must be true for the summary to be shown again.
 */
fun ConductSurveyViewModel.sendResultUpdate(sendUpdates: Boolean) {
    if (sendUpdates) {
        if (isEditSummary) {
            iConductSurvey.showSummary()
        }
    }
}

fun ConductSurveyActivity.showSummaryPreview() {
    if (binding.btnSubmit.visibility == View.VISIBLE) {
        // The final summary is only built once isLimitdOnSatisfied(true) passes; otherwise the
        // user is asked to answer all questions.
        if (conductSurveyViewModel.isLimitdOnSatisfied(true)) {
            createSummary()
        } else {
            showMessage(getString(R.string.answer_all_questions))
        }
    } else {
        val editSummary = conductSurveyViewModel.isEditSummary
        if (editSummary) {
            conductSurveyViewModel.processEditSummary(true)
        } else {
            conductSurveyViewModel.hideSummary()
        }
    }
}
