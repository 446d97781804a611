/*
 * Finds a stored answer for the current survey question and turns it into one string per answer
 * option, which is used to pre-fill that option's view. getAutoFillData gets the answer from
 * getSurveyAnswer and reads the typed field that matches the question's dataType. getSurveyAnswer
 * checks its sources in a fixed order: supervisor-edit results, the question's default answer,
 * online autofill answers, POI metadata, and then offline submissions. When the string is worth
 * applying, updateMapsOnAutoFillEnabled writes it to the view model, tags the view and replays the
 * fragment's click handlers with isUpdatedByUser false. The predicates at the end decide whether
 * any of this runs for a question, using getQString as the shared key.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.view.View
import android.widget.EditText
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_TIME_PATTERN
import com.talvonix.talvonix.utils.isDisplayTypeDropdown
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.parseDateAndTime
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment

/**
 * Builds an answer that holds only the question id, with every typed field empty or zero;
 * getPoiSurveyAnswer then fills in the one field that fits the data type.
 */
fun defaultSurveyAnswer(currentQuestion: Question): MySurveyAnswer =
    MySurveyAnswer(
        "",
        currentQuestion._id,
        "",
        null, null, null, null, null, null, null, null, null, null,
        0,
        null, null, null, null, null, null, null, null, null, null, null,
        0,
        null
    )


/**
 * Returns the answer key based on index position
 * */
fun ConductSurveyViewModel.getAnswerKey(index: Int): String {
    // The prefix from getQString is followed by a 1-based position: with "Q3" and index 0, a
    // repeatable question gives "Q3_A1" and any other question gives "Q3A1".
    val question = getQString()
    val sb = StringBuilder()
    if (isCurrentQuestionRepeatable()) {
        sb.append(question).append("_A").append(index + 1)
    } else {
        sb.append(question).append("A").append(index + 1)
    }
    return sb.toString()
}


/**
 * Returns the auto fill data in the form of String based on answer index provided
 */
fun ConductSurveyFragment.getAutoFillData(index: Int, view: View, optionId: String): String {
    // Check the size of answer to avoid array index out of bound exception
    if (answers.size <= index) {
        // An index beyond the option list yields "", so that view is left empty and nothing is
        // recorded.
        return ""
    }

    // Getting the stored answer
    val surveyAnswer = getSurveyAnswer(index)
    val currentQuestion = conductSurveyViewModel.getCurrentQuestion()
    // text is the value applied to the option's view; textQuestion holds only the extra typed text
    // of a multiple-questions radio answer, which is stored separately under the answer key.
    var text = ""
    var textQuestion = ""
    if (surveyAnswer != null) {
        when (currentQuestion.dataType) {
            "number" -> {
                text = surveyAnswer.number_answer.toString()
            }

            "text" -> {
                text = surveyAnswer.text_answer ?: ""
            }

            "date" -> {
                text = if (surveyAnswer.date_answer != null) {
                    // The stored value is reformatted with the two patterns; if the parse fails
                    // and gives null, the result is "" and nothing is filled.
                    parseDateAndTime(
                        REQUIRED_DATE_PATTERN,
                        DATE_PATTERN,
                        surveyAnswer.date_answer.toString()
                    ) ?: ""
                } else {
                    ""
                }
            }

            "time" -> {
                text = if (surveyAnswer.time_answer != null) {
                    parseDateAndTime(
                        REQUIRED_TIME_PATTERN,
                        DATE_PATTERN,
                        surveyAnswer.time_answer.toString()
                    ) ?: ""
                } else {
                    ""
                }
            }

            "radio" -> {
                // With typed text, only the option whose id equals radio_answer receives that
                // text. Without it, each option gets "true" or "false", and "false" is later
                // filtered out by isRequiredToFillUpMaps.
                text = if (!surveyAnswer.text_answer.isNullOrEmpty()) {
                    if (answers[index]._id == surveyAnswer.radio_answer.toString()) {
                        surveyAnswer.text_answer.toString()
                    } else {
                        ""
                    }
                } else {
                    (answers[index]._id == (surveyAnswer.radio_answer ?: "")).toString()
                }
            }

            "checkbox" -> {
                // Each option gets "true" or "false" depending on whether its id is in the stored
                // list; a missing or empty list gives "" for every option.
                text = if (!surveyAnswer.checkbox_answers.isNullOrEmpty()) {
                    surveyAnswer.checkbox_answers!!.contains(answers[index]._id).toString()
                } else {
                    ""
                }
            }

            "multiple radios" -> {
                val answer = answers[index]
                // An empty stored list leaves the option empty.
                if (surveyAnswer.multiple_radios_answer.isNullOrEmpty()) {
                    text = ""
                } else {
                    val data = surveyAnswer.multiple_radios_answer!!.firstOrNull {
                        it.sub_question_id == answer._id
                    }
                    // Encodes the stored choice per sub-question, comparing texts
                    // case-insensitively: if abs(hashCode of the option id) is 42, a positive
                    // answer gives "42", a negative one "43", and anything else "0". "0" is not
                    // empty, so it is still applied.
                    text = when {
                        data == null -> "0"

                        data?.answer_text?.toLowerCase() == currentQuestion.positiveText?.toLowerCase() -> Math.abs(
                            answer._id.hashCode()
                        ).toString()

                        data?.answer_text?.toLowerCase() == currentQuestion.negativeText?.toLowerCase() -> Math.abs(
                            answer._id.hashCode()
                        ).plus(1).toString()

                        else -> "0"
                    }
                }
            }

            "likert chart" -> {
                // The radio branch reads likert_chart_answer by position, so the stored rows must
                // line up with answers; an index past the stored size gives "".
                if ((surveyAnswer.likert_chart_answer?.size ?: 0) <= index) {
                    text = ""
                } else {
                    text = when {
                        currentQuestion.displayType.isNullOrEmpty() ||
                            currentQuestion.displayType!!.startsWith("radio") -> {
                            // An "other" row drawn as an EditText gets its typed text, found by
                            // sub_question_id; a checkbox display instead joins its choices with
                            // commas, so ["a","b"] becomes "a,b".
                            if (isLikertOther(answers[index]) && view is EditText) {
                                surveyAnswer.likert_chart_answer?.find {
                                    it.sub_question_id == answers[index]._id
                                }?.text_answer ?: ""
                            } else {
                                surveyAnswer.likert_chart_answer?.get(index)?.radio_answer.toString()
                            }
                        }

                        currentQuestion.displayType!!.startsWith("checkbox") -> {
                            val answerIndex = surveyAnswer.likert_chart_answer?.get(index)
                            answerIndex?.checkbox_answer?.joinToString(",").toString()
                        }

                        else -> {
                            ""
                        }
                    }
                }
            }

            "location" -> {
                text = if (surveyAnswer.location_answer == null) {
                    ""
                } else {
                    val coordinates = surveyAnswer.location_answer!!.coordinates ?: listOf()
                    if (coordinates.isNotEmpty()) {
                        // The two coordinates are swapped and the accuracy appended: [10.0, 20.0]
                        // with accuracy 5.0 gives "20.0:10.0:5.0", and a missing accuracy gives
                        // "0.0".
                        coordinates[1].toString() + ":" + coordinates[0].toString() + ":" + (surveyAnswer.location_answer?.accuracy
                            ?: "0.0")
                    } else {
                        ""
                    }
                }
            }

            "qr code" -> {
                text = surveyAnswer.qr_answer?.qr_value ?: ""
            }

            "complex radio" -> {
                // A typed text answer goes only to the stored option; other options get "".
                text = if (surveyAnswer.complex_radio_answer == null) {
                    ""
                } else {
                    // Without typed text, each option gets "true" or "false" by id match, just as
                    // in the radio branch.
                    val complexRadioAnswer = surveyAnswer.complex_radio_answer!!
                    if (!complexRadioAnswer.text_answer.isNullOrEmpty()) {
                        if (answers[index]._id == complexRadioAnswer.option_id) {
                            complexRadioAnswer.text_answer ?: ""
                        } else {
                            ""
                        }
                    } else {
                        (answers[index]._id == complexRadioAnswer.option_id).toString()
                    }
                }
            }

            "multiple questions" -> {
                // The sub-answer is chosen by the sub-question id of this row, not by position; if
                // none is found, text stays "".
                val answerMultiple = surveyAnswer.multiple_answers?.let {
                    it.find { item -> item.sub_question_id == answers[index]._id }
                }
                if (answerMultiple != null) {
                    when {
                        answerMultiple?.radio_answer.isNullOrEmpty().not() -> {
                            // A dropdown receives the option id itself. Any other view gets "true"
                            // only when its id equals abs(hashCode) of the stored option id, so
                            // just the matching option view is marked.
                            text = if (isDisplayTypeDropdown(answers[index])) {
                                answerMultiple?.radio_answer.toString()
                            } else {
                                if (Math.abs(answerMultiple?.radio_answer.hashCode()) == view.id) {
                                    "true"
                                } else {
                                    ""
                                }
                            }

                            // The radio's typed text is kept in textQuestion and written to
                            // mapQuestionAnswer below, rather than becoming the view value.
                            if (!answerMultiple?.text_answer.isNullOrEmpty()) {
                                textQuestion = answerMultiple.text_answer!!
                            }
                        }

                        answerMultiple?.checkbox_answers.isNullOrEmpty().not() -> {
                            // Checkbox views are matched the same way: "true" if any stored option
                            // id hashes, by absolute value, to this view's id.
                            text =
                                if (answerMultiple?.checkbox_answers?.any { Math.abs(it.hashCode()) == view.id } == true) {
                                    "true"
                                } else {
                                    ""
                                }
                        }

                        !answerMultiple?.text_answer.isNullOrEmpty() -> {
                            text = answerMultiple?.text_answer!!
                        }

                        else -> {
                            // Used when no radio, checkbox or text answer is present.
                            text = answerMultiple?.number_answer.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the maps and tag based on the auto filled answer
     * */
    if (text.isNotEmpty() && isRequiredToFillUpMaps(text)) {
        // isRequiredToFillUpMaps drops "false" for choice types, so only selected options are
        // clicked.
        updateMapsOnAutoFillEnabled(currentQuestion, index, text, view, optionId)
    }
    /**
     * Updates the map question answer
     * **/
    if (textQuestion.length > 0) {
        // The text is stored under the same key getAnswerKey builds, for example "Q3_A1" for the
        // first row of a repeatable question.
        conductSurveyViewModel.mapQuestionAnswer[conductSurveyViewModel.getAnswerKey(index)] =
            textQuestion
    }
    showTimberLogs("Answer : $text")
    return text
}


/**
 * Updates the maps based on auto filled answer
 * */
fun ConductSurveyFragment.updateMapsOnAutoFillEnabled(
    currentQuestion: Question,
    index: Int,
    result: String,
    view: View,
    optionId: String,
) {
    // Date, time, location and QR answers are recorded with updateAnswer at the 1-based position
    // index + 1. Types not in the list at the end of this method have the Pair tag set here
    // replaced by the bare Answer after the click handlers run.
    when (currentQuestion.dataType) {
        "date",
        "time" -> {
            conductSurveyViewModel.updateAnswer(index + 1, result)
            view.tag = Pair(answers[index], currentQuestion.dataType)
        }

        "location" -> {
            val textSplit = result.split(":")
            conductSurveyViewModel.updateAnswer(
                index + 1,
                "${textSplit[0]}:${textSplit[1]}:${if (textSplit.size > 2) textSplit[2] else 0.0}"
            )
        }

        "qr code" -> {
            conductSurveyViewModel.updateAnswer(index + 1, result)
        }

        else -> view.tag = Pair(answers[index], currentQuestion.dataType)
    }
    // For a multiple-questions row with options, only the option whose id equals optionId is
    // clicked, with "true"; if no option matches, nothing is clicked.
    if (currentQuestion.dataType == "multiple questions" && answers[index].options?.isNotEmpty() == true) {
        val option = answers[index].options?.find { it._id == optionId }
        option?.let {
            handleAnswerClick(
                view,
                "true",
                isUpdatedByUser = false,
                answerOptions = it
            )
        }
    } else {
        // Likert "other" rows shown as an EditText take the text through handleLikertAnswer; every
        // other case replays a click that is marked as not done by the user.
        if (isLikertOther(answers[index]) && view is EditText) {
            handleLikertAnswer(view, result)
        } else {
            handleAnswerClick(view, result, isUpdatedByUser = false)
        }
    }
    // The remaining data types keep the answer itself as the tag
    when (currentQuestion.dataType) {
        "multiple questions",
        "number",
        "date",
        "text",
        "time",
        "radio",
        "qr code",
        "likert chart",
        "location" -> {
        }

        else -> view.tag = answers[index]
    }
}

/**
 * Gets the pre filled and auto fill data based on the given question label.
 */
fun ConductSurveyFragment.getSurveyAnswer(index: Int): MySurveyAnswer? =
    if (conductSurveyViewModel.isEditBySupervisor) {
        // Get the questions by current question label id with repeatable id
        val questions = conductSurveyViewModel.summaryResultList.filter {
            // In supervisor edit mode, the first summary result whose repeatable_id equals
            // getQString is used; if there is none, the result is null and no other source is
            // tried.
            it.surveyAnswer?.repeatable_id == conductSurveyViewModel.getQString()
        }
        if (questions.isNotEmpty()) {
            questions[0].surveyAnswer
        } else {
            null
        }
    } else if (isQuestionDefaultAnswerExists()) {
        // A default answer takes priority over every source except supervisor edit.
        val defaultAnswer = conductSurveyViewModel.getCurrentQuestion().defaultAnswer
        /**
         * Auto filled and default answer handling for multiple questions
         * */
        if (conductSurveyViewModel.getCurrentQuestion().dataType == "multiple questions" && isAutoFillAndPreFillQuestionFound()) {
            getAutoFillSurveyAnswer()?.multiple_answers?.let {
                if (it.isNotEmpty()) {
                    // Adds autofill sub-answers only when their sub-question has no default. This
                    // changes the default answer in place: defaults {a} plus autofill {a, b}
                    // become {a, b}, with a keeping its default value. A repeated call finds b
                    // already present and adds nothing; a null default list receives nothing.
                    it.forEach { autofillAnswer ->
                        val defaultAnswerSubQuestion =
                            defaultAnswer?.multiple_answers?.find { default ->
                                autofillAnswer.sub_question_id == default.sub_question_id
                            }
                        if (defaultAnswerSubQuestion == null && defaultAnswer != null) {
                            defaultAnswer.multiple_answers?.add(autofillAnswer)
                        }
                    }
                }
            }
            defaultAnswer
        } else {
            defaultAnswer
        }
    } else if (isAutoFillAndPreFillQuestionFound()) {
        // Online autofill is used only when autoFillWith and the autofill list are both non-empty.
        getAutoFillSurveyAnswer()
    } else if (isPoiMetaDataExists()) {
        getPoiSurveyAnswer(index)
    } else if (isOfflineAutoFillSubmissionExists()) {
        // Not null here, because isOfflineAutoFillSubmissionExists has just confirmed the list is
        // non-empty; the entry is matched by repeatable_id.
        val offlineAnswers = conductSurveyViewModel.offlineSubmissionResponse!!
        offlineAnswers.find {
            it.repeatable_id == conductSurveyViewModel.getQString()
        }
    } else {
        null
    }


fun ConductSurveyFragment.isAutoFillOfflineOrOnlineDataExists(): Boolean {
    // True when enabled online autofill data or offline submissions exist; this feeds
    // isAutoFillOrDefaultAnswerSatisfied.
    return isAutoFillAndPreFillQuestionFound() || isOfflineAutoFillSubmissionExists()
}

/**
 * Gets the auto fill data based on the current question label.
 */
fun ConductSurveyFragment.getAutoFillSurveyAnswer(): MySurveyAnswer? =
    conductSurveyViewModel.autoFillAnswersList!!.find {
        // The list is matched by the same getQString key as the other sources; in this file it is
        // reached only after isAutoFillAndPreFillQuestionFound has returned true.
        it.repeatable_id == conductSurveyViewModel.getQString()
    }

/**
 * Gets the poi meta data answer
 * */
fun ConductSurveyFragment.getPoiSurveyAnswer(answerIndex: Int): MySurveyAnswer? {
    val currentQuestion = conductSurveyViewModel.getCurrentQuestion()
    // POI metadata is keyed by the question label, and its value is cast to the shape that the
    // data type expects.
    if (conductSurveyViewModel.poiMetaData.containsKey(currentQuestion.label)) {
        val poiAnswer = defaultSurveyAnswer(currentQuestion)
        when (currentQuestion.dataType) {
            "number" ->
                poiAnswer.number_answer =
                    (conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String).toLong()

            "text" ->
                poiAnswer.text_answer =
                    conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String

            "multiple questions" -> {
                // Any exception in this block is only printed. poiAnswer is then returned with its
                // empty multiple_answers.
                try {
                    val multiple = conductSurveyViewModel.poiMetaData.getValue(
                        currentQuestion.label
                    ) as ArrayList<Map<String, Any>>
                    val answerMultipleList = arrayListOf<MySurveyAnswer.AnswerMultiple>()
                    // Entries follow the sub-questions in order, and each is tagged with its
                    // sub-question's id, by which the views look it up.
                    multiple.forEachIndexed { i, it ->
                        val answerMultiple = MySurveyAnswer.AnswerMultiple(
                            "",
                            answers[i]._id,
                            "",
                            0L,
                            null,
                            arrayListOf(),
                            arrayListOf()
                        )
                        if (it.containsKey("text_answer")) {
                            answerMultiple.text_answer = (it.getValue("text_answer") as String)
                        } else if (it.containsKey("radio_answer")) {
                            val radioAns = (it.getValue("radio_answer") as String)
                            // Option texts are matched case-insensitively; a text that matches no
                            // option leaves the field unset or drops that entry.
                            val answer = answers[answerIndex].options?.find {
                                radioAns.toLowerCase() == it.text.toLowerCase()
                            }
                            answer?.let {
                                answerMultiple.radio_answer = answer._id
                            }
                        } else if (it.containsKey("checkbox_answers")) {
                            val checkboxAnswer =
                                (it.getValue("checkbox_answers")) as ArrayList<String>
                            val answerCheckboxAnswer = arrayListOf<String>()
                            checkboxAnswer.forEach {
                                val answer = answers[answerIndex].options?.find { ops ->
                                    it.toLowerCase() == ops.text.toLowerCase()
                                }
                                answer?.let {
                                    answerCheckboxAnswer.add(answer._id)
                                }
                            }
                            answerMultiple.checkbox_answers = answerCheckboxAnswer
                        }
                        answerMultipleList.add(answerMultiple)
                    }
                    poiAnswer.multiple_answers = answerMultipleList
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            "date" ->
                poiAnswer.date_answer =
                    conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String

            "time" ->
                poiAnswer.time_answer =
                    conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String

            "image" -> {
                poiAnswer.image_answer = MySurveyAnswer.AnswerImage(
                    false,
                    "",
                    true,
                    conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String,
                    ""
                )
                poiAnswer.question_id = currentQuestion._id
            }

            "radio" -> {
                val metaRadioAns =
                    conductSurveyViewModel.poiMetaData.getValue(currentQuestion.label) as String
                // The match is exact and case-sensitive. An empty value or a value with no match
                // returns null, so no POI answer is applied.
                for (choice in currentQuestion.answers!!) {
                    if (metaRadioAns.isNotEmpty() && choice.text == metaRadioAns) {
                        poiAnswer.radio_answer = choice._id
                        return poiAnswer
                    }
                }
                return null
            }

            "checkbox" -> {
                val metacheckboxAns = (conductSurveyViewModel.poiMetaData.getValue(
                    currentQuestion.label
                )) as ArrayList<String>
                poiAnswer.checkbox_answers = arrayListOf()
                // Texts that match no option are skipped; the answer is returned even when none of
                // them match.
                for (ans in metacheckboxAns) {
                    val checkboxAns = currentQuestion.answers!!.find {
                        it.text == ans
                    }
                    checkboxAns?.let {
                        poiAnswer.checkbox_answers!!.add(it._id)
                    }
                }
                return poiAnswer
            }

            else -> {
                // POI metadata is not applied to any other data type.
                return null
            }
        }
        return poiAnswer
    } else {
        return null
    }
}


fun ConductSurveyFragment.isPoiMetaDataExists() =
    !conductSurveyViewModel.poiMetaData.isNullOrEmpty()

fun ConductSurveyFragment.isOfflineAutoFillSubmissionExists(): Boolean =
    !conductSurveyViewModel.offlineSubmissionResponse.isNullOrEmpty()

/**
 * Autofill counts as available only when autoFillWith and autoFillAnswersList are both non-empty.
 */
fun ConductSurveyFragment.isAutoFillAndPreFillQuestionFound(): Boolean =
    !isAutoFillDisable() && !conductSurveyViewModel.autoFillAnswersList.isNullOrEmpty()

fun ConductSurveyFragment.isQuestionDefaultAnswerExists(): Boolean =
    conductSurveyViewModel.getCurrentQuestion().defaultAnswer != null

/**
 * Checks whether auto fill is disabled.
 */
fun ConductSurveyFragment.isAutoFillDisable(): Boolean =
    conductSurveyViewModel.autoFillWith.isNullOrEmpty()


/**
 * Checks the current question and answer is auto fill enabled
 */
fun ConductSurveyFragment.isAutoFillBitEnableInQuestionOrAnswer(answer: Answer) =
    if (conductSurveyViewModel.getCurrentQuestion().dataType == "multiple questions") {
        // For multiple questions the autofill flag on each sub-question decides; otherwise the
        // question's own flag does.
        answer.autofill
    } else {
        conductSurveyViewModel.getCurrentQuestion().autofill
    }

/**
 * Checks the answer is to be filled instantly or not
 */
fun ConductSurveyFragment.isRequiredToFillUpMaps(value: String): Boolean =
    when (conductSurveyViewModel.getCurrentQuestion().dataType) {
        "radio", "checkbox", "complex radio" -> {
            // For choice types, "false" marks an unselected option, so it is not applied; every
            // other non-empty value is.
            value != "false"
        }

        else -> {
            true
        }
    }


/**
 * Checks for the auto fill data needed to be applied or not.
 */
fun ConductSurveyFragment.isAutoFillNotAppliedYet(): Boolean =
    !conductSurveyViewModel.mapAutoFillAnswersApplied.containsKey(conductSurveyViewModel.getQString())


/**
 * Checks for the pre fill or auto fill condition for current question
 */
fun ConductSurveyFragment.isAutoFillOrDefaultAnswerSatisfied(answer: Answer) =
    isAutoFillNotAppliedYet() && ((isAutoFillOfflineOrOnlineDataExists() && isAutoFillBitEnableInQuestionOrAnswer(
        answer
    )) || isQuestionDefaultAnswerExists() || isPoiMetaDataExists())
