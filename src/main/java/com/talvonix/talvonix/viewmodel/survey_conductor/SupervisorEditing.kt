/*
 * Turns a supervisor's saved survey answers back into the view model's lookup maps, decides
 * whether the update button may show, and saves the edited submission. mapResponses fills
 * mapQuestions (question key to answer keys such as "A2" or "A1,A3"), mapQuestionAnswer (question
 * key plus answer key to value) and the media, option and skip maps. shouldShowUpdateButton then
 * reads those maps, from q_no onward, to check required, repeat, limit, skip and comparison rules.
 * updateSubmissionResponse builds the request from the mapQuestions keys. It then stores the edit
 * and per-answer rows locally, refreshes the media counts and queues SendEditingSurvey to send it.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyEditing
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.services.SendEditingSurvey
import com.talvonix.talvonix.utils.DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_TIME_PATTERN
import com.talvonix.talvonix.utils.getSkippingQuestionIndex
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.parseDateAndTime
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.model.ChangeStats
import com.talvonix.talvonix.view.model.ParamEditSubmission

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import kotlin.math.abs

/**
 * Records which questions repeat on a parent question as a comma list under the parent's key. For
 * example, if Q4 and Q5 both repeat on "Q2", mapRepeatableQuestion["Q2"] becomes "Q4,Q5". A null
 * or empty repeatableOnQuestion adds nothing.
 */
fun ConductSurveyViewModel.buildRepeatableSetAndMap(summaryQuestion: Question, repeatableId: String) {
    if (!summaryQuestion.repeatableOnQuestion.isNullOrEmpty()) {
        // Appends on a second or later hit so no earlier question id is lost. The first hit stores
        // the id alone, so the list never starts with a comma.
        if (mapRepeatableQuestion.containsKey(summaryQuestion.repeatableOnQuestion)) {
            mapRepeatableQuestion[summaryQuestion.repeatableOnQuestion!!] = getValue(mapRepeatableQuestion, summaryQuestion.repeatableOnQuestion!!) + "," + repeatableId
        } else {
            mapRepeatableQuestion[summaryQuestion.repeatableOnQuestion!!] = repeatableId
        }
    }
}

/**
 * Gives the 1-based option label. The third option gives "A3", and a null or missing answer gives
 * indexOf -1, so the label is "A0".
 */
fun getAnswerIndex(questionAnswers: List<Answer>, answer: Answer?): String = "A" + (questionAnswers.indexOf(answer) + 1)

/**
 * Keys of repeated instances carry an underscore, so "Q3_1" becomes "Q3_1_" and joins to
 * "Q3_1_A2", while "Q3" joins to "Q3A2". shouldShowUpdateButton builds the same shapes by hand.
 */
fun getAnswerKey(qString: String) = if (qString.contains("_")) qString + "_" else qString

/**
 * Counts the images and videos in the current answers and reports how many are new, by subtracting
 * the counts already held in arr_survey_images and arr_survey_videos.
 */
fun ConductSurveyViewModel.getSurveyStats(): JSONObject {
    val type = object : TypeToken<ArrayList<MySurveyAnswer>>() {}.type
    // arrSurvey is read as its JSON text and parsed again into typed answers, so the counts
    // reflect arrSurvey at the time of the call.
    val arrayList: ArrayList<MySurveyAnswer> = Gson().fromJson(arrSurvey.toString(), type)
    val arrVideoList = ArrayList(arrayList).filter { it.video_answer != null }
    val arr_images_list = ArrayList(arrayList).filter { it.image_answer != null || it.sketch_answer != null }
    val arr_images = ArrayList(arrayList).filter { it.images_answer != null }
    // A multi-image answer counts each of its paths, and a single image or sketch counts one. For
    // example, lists of 3 and 1 paths plus one sketch give 5, and with 2 already in
    // arr_survey_images, uploaded_images is 3.
    var totalImages = arr_images.sumBy { it.images_answer?.size ?: 0 }
    totalImages += arr_images_list.size
    val obj_changeStatics = JSONObject()
    obj_changeStatics.put("uploaded_images", totalImages - arr_survey_images.size)
    obj_changeStatics.put("uploaded_videos", arrVideoList.size - arr_survey_videos.size)
    obj_changeStatics.put("total_videos", arrVideoList.size)
    obj_changeStatics.put("total_images", totalImages)
    showTimberLogs("Stats Data -> $obj_changeStatics")
    return obj_changeStatics
}

/**
 * Must run before shouldShowUpdateButton, which reads every map filled here. The first pass keys
 * questions as "Q1", "Q2"… by position, then each summary entry adds its answer under its
 * repeatable_id.
 */
fun ConductSurveyViewModel.mapResponses() {
    //For Questions.
    questions.forEachIndexed { index, question ->
        val it = "Q" + (index + 1)
        // The dependency and repeat maps are built for every question before any answer is mapped,
        // so all question keys exist before answers are attached to them.
        buildDependencyMap(question, it)
        buildRepeatableSetAndMap(question, it)
    }
    // An entry is mapped only when its question, saved answer and option list are all present.
    // Each return@let below leaves just the current entry.
    summaryResultList.forEach { summeryQuestion ->
        summeryQuestion.question?.let { question ->
            summeryQuestion.surveyAnswer?.let { answer ->
                summeryQuestion.question?.answers?.let { questionAnswers ->
                    val repeatable_id = answer.repeatable_id
                    val repeatableOnQuestion = question.repeatableOnQuestion
                    // A repeated instance id such as "Q5_2" on a question that repeats on "Q3"
                    // registers "Q3_2", pairing the instance number with the parent question.
                    if (repeatableOnQuestion?.isNotEmpty() == true && repeatable_id.contains("_")) {
                        val s = repeatableOnQuestion + "_" + repeatable_id.split("_")[1]
                        addIntoRepeatableSet(s, repeatable_id)
                    }
                    when (summeryQuestion.question?.dataType) {
                        "date", "text", "number", "time", "qr code", "section info" -> {
                            // Single-value types use the option count as the answer label, so a
                            // text question with one option gets "A1". An empty option list gives
                            // "A0".
                            val key = "A" + questionAnswers.size
                            val questionKey = repeatable_id
                            mapQuestions[questionKey] = key
                            // The value lands under the combined key, for example "Q2A1", or
                            // "Q2_0_A1" for a repeated instance.
                            val answerKey = getAnswerKey(repeatable_id) + key
                            val answerValue = when (summeryQuestion.question?.dataType) {
                                "number" -> answer.number_answer.toString()
                                "date" -> parseDateAndTime(REQUIRED_DATE_PATTERN, DATE_PATTERN, answer.date_answer.toString())
                                "text" -> answer.text_answer.toString()
                                "time" -> parseDateAndTime(REQUIRED_TIME_PATTERN, DATE_PATTERN, answer.time_answer.toString())
                                "qr code" -> answer.qr_answer?.qr_value ?: ""
                                else -> "info"
                            }
                            mapQuestionAnswer[answerKey] = answerValue
                        }
                        "location" -> {
                            // A location question without a saved location gets no key in
                            // mapQuestions, so it counts as unanswered.
                            if (answer.location_answer == null)
                                return@let
                            val key = "A" + questionAnswers.size
                            val questionKey = repeatable_id
                            mapQuestions[questionKey] = key
                            val answerKey = getAnswerKey(repeatable_id) + key
                            val coordinates = answer.location_answer?.coordinates ?: emptyList()
                            if (coordinates.isNotEmpty()) {
                                // The value is stored as "index1:index0:accuracy", with the
                                // coordinate at index 1 written first, and an accuracy of 0.0 when
                                // none is saved.
                                mapQuestionAnswer[answerKey] =
                                    "${coordinates[1]}:${coordinates[0]}:${answer.location_answer?.accuracy ?: 0.0}"
                            } else {
                                // A location with no coordinates still counts as answered, with
                                // zero values.
                                mapQuestionAnswer[answerKey] = "0.0:0.0:0"
                            }
                        }
                        "radio" -> {
                            if (answer.radio_answer == null)
                                return@let
                            //Mapping Question id to answer.
                            val index = questionAnswers.find { option -> option._id == answer.radio_answer }
                            // The label comes from the position of the chosen option id among the
                            // options. An id that is not found gives "A0".
                            val key = getAnswerIndex(questionAnswers, index)
                            val questionKey = repeatable_id
                            mapQuestions[questionKey] = key
                            val answerKey = getAnswerKey(repeatable_id) + key
                            // A chosen option with free text stores that text. Otherwise it stores
                            // "true" to mark the selection.
                            val answerValue = if (answer.text_answer.isNullOrEmpty()) "true" else answer.text_answer
                            mapQuestionAnswer[answerKey] = answerValue.toString()
                        }
                        "checkbox" -> {
                            //Mapping Question id to answer.
                            buildAdditionalAnswerMap(summeryQuestion.question?._id ?: "", answer.additional_answers, answer.repeatable_id)
                            // The additional-answer map above is built even when no boxes are
                            // checked. The answer keys are built only for checked boxes.
                            if (answer.checkbox_answers?.isNotEmpty() == true) {
                                val answerKeys = answer.checkbox_answers
                                var index = 0
                                // Numbering counts only shared options and options of this
                                // instance, so labels are positions in that filtered list. For
                                // example, with options [shared o1, o2 of "Q4_0", shared o3],
                                // instance "Q4_1" checking o3 gets "A2".
                                questionAnswers.filter { allAnswers -> allAnswers.repeatableId.isNullOrEmpty() || allAnswers.repeatableId == answer.repeatable_id }.forEach { match ->
                                    index++
                                    if (answerKeys?.contains(match._id) == true) {
                                        val key = "A$index"
                                        val questionKey = repeatable_id
                                        // Several checked boxes build a list such as "A1,A3" under
                                        // one question key, while each box has its own "true"
                                        // entry.
                                        if (mapQuestions.containsKey(questionKey)) {
                                            mapQuestions[questionKey] = getValue(mapQuestions, questionKey) + "," + key
                                        } else {
                                            mapQuestions[questionKey] = key
                                        }
                                        val answerKey = getAnswerKey(repeatable_id) + key
                                        mapQuestionAnswer[answerKey] = "true"
                                    }
                                }
                            }
                        }
                        "multiple radios" -> {
                            // Use Sub Question id In Edit Important.
                            val likertAnswerList = answer.multiple_radios_answer
                            likertAnswerList?.let { answerList ->
                                if (answerList.isNotEmpty()) {
                                    answerList.forEach { answerDM ->
                                        val index = questionAnswers.find { option -> option._id == answerDM.sub_question_id }
                                        val key = getAnswerIndex(questionAnswers, index)
                                        val questionKey = repeatable_id
                                        if (mapQuestions.containsKey(questionKey)) {
                                            mapQuestions[questionKey] = getValue(mapQuestions, questionKey) + "," + key
                                        } else {
                                            mapQuestions[questionKey] = key
                                        }
                                        val answerKey = getAnswerKey(repeatable_id) + key
                                        if (summeryQuestion.question?.dataType == "likert chart") {
                                            mapQuestionAnswer[answerKey] = answerDM.answer_text
                                        } else {
                                            val isPositive = answerDM.answer_text == question.positiveText
                                            // The two choices of a sub-question store different
                                            // strings, because the value is the absolute hash of
                                            // its id and the hash plus one for the non-positive
                                            // choice.
                                            val hashCode = if (isPositive) answerDM.sub_question_id.hashCode() else answerDM.sub_question_id.hashCode() + 1
                                            mapQuestionAnswer[answerKey] = abs(hashCode).toString()
                                        }
                                    }
                                }
                            }
                        }
                        "images", "sketch", "image", "video" -> {
                            // All media types share one label, the option count, like the
                            // single-value types.
                            val key = "A" + questionAnswers.size
                            val questionKey = repeatable_id
                            mapQuestions[questionKey] = key
                            val answerKey = getAnswerKey(repeatable_id) + key
                            when (summeryQuestion.question?.dataType) {
                                "video" -> {
                                    // The video's given answer is kept both as the answer value
                                    // and in mapVideoList under the question key.
                                    mapQuestionAnswer[answerKey] = summeryQuestion.given_answer
                                    mapVideoList[questionKey] = summeryQuestion.given_answer
                                }
                                "sketch", "image" -> {
                                    // Only the first path is used for a single image or sketch.
                                    // With no paths, the question gets a key in mapQuestions but
                                    // no value.
                                    if (summeryQuestion.imageList.isNotEmpty()) {
                                        val imagePath = summeryQuestion.imageList[0]
                                        mapImageList[questionKey] = imagePath
                                        mapQuestionAnswer[answerKey] = imagePath
                                    }
                                }
                                else -> {
                                    if (summeryQuestion.imageList.isNotEmpty()) {
                                        val imagePath = summeryQuestion.imageList[0]
                                        mapQuestionAnswer[answerKey] = imagePath
                                        // The answer value holds only the first image, while
                                        // mapImageList keeps every path joined by commas.
                                        mapImageList[questionKey] = summeryQuestion.imageList.joinToString(separator = ",")
                                    }
                                }
                            }
                        }
                        "complex radio" -> {
                            if (answer.complex_radio_answer == null)
                                return@let
                            val index = questionAnswers.find { option -> option._id == answer.complex_radio_answer?.option_id }
                            val key = getAnswerIndex(questionAnswers, index)
                            val questionKey = repeatable_id
                            mapQuestions[questionKey] = key
                            val answerKey = getAnswerKey(repeatable_id) + key
                            // Free text on the chosen complex option wins over "true", as with
                            // plain radio.
                            val answerValue = if (answer.complex_radio_answer!!.text_answer.isNullOrEmpty()) "true" else answer.complex_radio_answer!!.text_answer
                            mapQuestionAnswer[answerKey] = answerValue.toString()
                        }
                        "multiple questions" -> {
                            // Runs before the empty check, so the option map is built even when
                            // there are no sub-answers.
                            buildAdditionalAnswerOptionsMap(answer.multiple_answers, answer.repeatable_id)
                            if (answer.multiple_answers.isNullOrEmpty()) return@let
                            answer.multiple_answers?.forEach { answerOption ->
                                //Mapping Question id to answer.
                                val index = questionAnswers.find { option -> option._id == answerOption.sub_question_id }
                                val key = getAnswerIndex(questionAnswers, index)
                                val questionKey = repeatable_id
                                // Each answered sub-question adds its label to the question key,
                                // for example "A1,A2".
                                if (mapQuestions.containsKey(questionKey)) {
                                    mapQuestions[questionKey] = getValue(mapQuestions, questionKey) + "," + key
                                } else {
                                    mapQuestions[questionKey] = key
                                }
                                val answerKey = getAnswerKey(repeatable_id) + key
                                // Order matters: a radio choice wins over text, and text wins over
                                // checkboxes, so a sub-answer with both radio and text stores the
                                // text as its value and the option id in mapAnswerOption.
                                when {
                                    !answerOption.radio_answer.isNullOrEmpty() -> {
                                        mapQuestionAnswer[answerKey] = if (answerOption.text_answer.isNullOrEmpty()) "true" else answerOption.text_answer
                                        mapAnswerOption[answerKey] = answerOption.radio_answer!!
                                    }
                                    !answerOption.text_answer.isNullOrEmpty() -> mapQuestionAnswer[answerKey] = answerOption.text_answer
                                    !answerOption.checkbox_answers.isNullOrEmpty() -> {
                                        mapQuestionAnswer[answerKey] = "true"
                                        // Checked option ids are kept comma-joined in
                                        // mapAnswerOption, while the value itself is only "true".
                                        mapAnswerOption[answerKey] = answerOption.checkbox_answers.joinToString(",")
                                    }
                                    else -> return@forEach
                                }
                            }
                        }
                        "likert chart" -> {
                            val likertAnswerList = answer.likert_chart_answer
                            likertAnswerList?.let { answerList ->
                                if (answerList.isNotEmpty()) {
                                    answerList.forEach { answerDM ->
                                        val index = questionAnswers.find { option -> option._id == answerDM.sub_question_id }
                                        val key = getAnswerIndex(questionAnswers, index)
                                        val questionKey = repeatable_id
                                        if (mapQuestions.containsKey(questionKey)) {
                                            mapQuestions[questionKey] = getValue(mapQuestions, questionKey) + "," + key
                                        } else {
                                            mapQuestions[questionKey] = key
                                        }
                                        val answerKey = getAnswerKey(repeatable_id) + key
                                        // An empty display type is treated the same as "radio", so
                                        // each row stores its radio choice. Any other display type
                                        // stores the row's checked options comma-joined.
                                        val criteria = summeryQuestion.question?.displayType.isNullOrEmpty() || summeryQuestion.question?.displayType.equals("radio")
                                        if (criteria) {
                                            mapQuestionAnswer[answerKey] = answerDM.radio_answer.toString()
                                            // OtherQuestions
                                            if (index?.let { isLikertOther(it) } == true) {
                                                // Rows that isLikertOther accepts also keep their
                                                // typed text in mapLikertQuestionsAnswer.
                                                mapLikertQuestionsAnswer[answerKey] = answerDM.text_answer.toString()
                                            }
                                        } else {
                                            mapQuestionAnswer[answerKey] = answerDM.checkbox_answer.joinToString(",")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //For question Skip Logic
    questions.forEachIndexed { index, question ->
        if (isSkipOnSatisfied(index) && isDependableOnSatisfiedEditing(index)) {
            // A question whose skip and dependency both hold is stored under the index
            // getSkippingQuestionIndex returns for it, with its own index as the value.
            mapSkippingQuestion[getSkippingQuestionIndex(question)] = index
        } else {
            // When a hidden question has a skip entry under its own index, the entry moves to the
            // next index. Because the loop runs forward, a run of hidden questions carries it
            // along, for example from 4 to 5 and then to 6. The last question never passes one on.
            if (!isDependableOnSatisfiedEditing(index) && (index + 1 < questions.size)) {
                if (mapSkippingQuestion.containsKey(index)) {
                    mapSkippingQuestion[index + 1] = mapSkippingQuestion.remove(index)!!
                }
            }
        }
    }
}

/**
 * Does nothing unless the supervisor is editing. It scans from q_no to the end with a flag that
 * starts true and is only ever set false, then passes the flag to setUpdateButtonVisibility.
 */
fun ConductSurveyViewModel.shouldShowUpdateButton() {
    if (isEditBySupervisor) {
        var isRequiredFilled = true
        // The scan starts at the current question, not at Q1. Questions before q_no are not
        // rechecked.
        var index = q_no
        loop@ while (index < questions.size) {
            val question = questions[index]
            var nextIndex = index + 1
            val it = getRepeatableStr(index)
            val limitedOnList = question.answers?.filter { !it.limitedOn.isNullOrEmpty() }
            val comparisonOnList = question.answers?.filter { !it.comparisonOn.isNullOrEmpty() }
            val optionLimitedOnList = question.answers?.filter { !it.options?.lastOrNull()?.dependableOnQuestion.isNullOrEmpty() }

            // A compulsory, visible question with options and no answer labels fails at once,
            // unless its first option's validation is "verify_otp".
            if (isDependableOnSatisfiedEditing(index) && getValue(mapQuestions, getQString(index)).isEmpty() && question.isCompulsory && !question.answers.isNullOrEmpty() && question.answers!![0].validation != "verify_otp") {
                isRequiredFilled = false
                break@loop
            }
            val question_nextqno = question.skipToQuestion
            val question_onQno = question.skipOnQuestion
            // The repeat and limit checks run only when the question lacks a complete skip pair of
            // skipToQuestion and skipOnQuestion.
            if (question_nextqno.isNullOrEmpty() || question_onQno.isNullOrEmpty()) {
                if (it.isNotEmpty()) {
                    // The repeat count is the value stored for the repeat key plus its label. For
                    // example, "Q3" with mapQuestions["Q3"]="A1" reads mapQuestionAnswer["Q3A1"],
                    // such as "2".
                    val repeatable_count = getValue(mapQuestionAnswer, it + getValue(mapQuestions, it))
                    val repeat_to_answer_count = if (repeatable_count.isEmpty()) 0 else repeatable_count.toInt()
                    // -1 means no parent response was recorded, so the repeat count is not
                    // compared. Otherwise the two counts must match.
                    val repeat_for_answer_count = if (mapParentQuestionResponse.containsKey(it)) getValue(mapParentQuestionResponse, it).toInt() else -1
                    if (repeat_for_answer_count != -1 && repeat_to_answer_count != repeat_for_answer_count) {
                        isRequiredFilled = false
                        break@loop
                    }
                    // Each instance of a visible compulsory question needs answer labels. With
                    // index 4 and a count of 2, it checks "Q5_0" and "Q5_1".
                    for (i in 0 until repeat_to_answer_count) {
                        val answerKey = "Q${index + 1}_$i"
                        if (isDependableOnSatisfiedEditing(index)) {
                            if (question.isCompulsory && getValue(mapQuestions, answerKey).isEmpty()) {
                                isRequiredFilled = false
                                break
                            }
                        }
                    }
                    if (!isRequiredFilled) {
                        break@loop
                    }
                } else if (!limitedOnList.isNullOrEmpty()) {
                    for (answer in limitedOnList) {
                        // For checkbox and multiple-question types, each option that is limited,
                        // active and compulsory needs its own stored value. Other types fail only
                        // when the limit is active, the question is compulsory and nothing is
                        // answered.
                        if (question.dataType == "multiple questions" || question.dataType == "checkbox") {
                            if (isLimitedOnSatisfied(answer.limitedOn) && answer.isCompulsory) {
                                if (getValue(mapQuestions, getQString(index)).isNotEmpty()) {
                                    var questionKey = getQString(index)
                                    val answerIndex = question.answers!!.indexOf(answer) + 1
                                    var answerKey = questionKey + "A" + answerIndex
                                    // Uses the same key shape as getAnswerKey, so repeated
                                    // instances read "Q3_1_A2".
                                    if (questionKey.contains("_")) {
                                        answerKey = questionKey + "_A" + answerIndex
                                    }
                                    if (getValue(mapQuestionAnswer, answerKey).isNotEmpty()) {
                                        continue
                                    }
                                }
                            } else continue
                        } else if (!isLimitedOnSatisfied(answer.limitedOn) || getValue(mapQuestions, getQString(index)).isNotEmpty() || !question.isCompulsory) {
                            continue
                        }
                        // Only an option that failed reaches this line. Every passing case jumps
                        // to the next option with continue.
                        isRequiredFilled = false
                        break
                    }
                    if (!isRequiredFilled) {
                        break@loop
                    }
                }
            }

            //Handling Question Skip Logic
            if (!question_nextqno.isNullOrEmpty() && !question_onQno.isNullOrEmpty()) {
                // Turns a "Q7" style target into the zero-based index 6.
                val nextQno = question_nextqno.replace("Q", "").toInt() - 1
                if (isSkipOnSatisfied(index)) {
                    if (nextQno >= skipToQuestionIndex) {
                        // The next pass starts at nextQno once this question's checks finish.
                        // The loop only jumps forward to targets at or beyond
                        // skipToQuestionIndex.
                        nextIndex = nextQno
                    }
                } else {
                    // When the skip does not hold, the target is ahead, and the scan began at or
                    // after this question, the target is stored in the shared skipToQuestionIndex
                    // and the button is hidden. Later scans then read that stored value.
                    if (nextQno >= skipToQuestionIndex && q_no >= index) {
                        skipToQuestionIndex = nextQno
                        isRequiredFilled = false
                        break@loop
                    }
                }
            }

            //Handle compulsory question before the skip target
            if (skipToQuestionIndex > index && isDependableOnSatisfiedEditing(index) && getValue(mapQuestions, getQString(index)).isEmpty() && question.isCompulsory) {
                // While a stored skip target lies ahead, a visible compulsory question before it
                // must be answered.
                isRequiredFilled = false
                break@loop
            }
            //Handle option dependency
            if (!optionLimitedOnList.isNullOrEmpty()) {
                // The list is filtered by each answer's last option, but every option of that
                // answer is checked. An active, compulsory option with no stored value hides the
                // button.
                for (answer in optionLimitedOnList) {
                    if (answer.options.isNullOrEmpty()) continue
                    for (option in answer.options!!) {
                        val answerKey = getQString(index)
                        if (isLimitedOnSatisfiedOption(option) && answer.isCompulsory) {
                            if (getValue(mapQuestions, answerKey).isNotEmpty()) {
                                val answerIndex = question.answers!!.indexOf(answer) + 1
                                var questionKey = answerKey + "A" + answerIndex
                                if (answerKey.contains("_")) {
                                    questionKey = answerKey + "_A" + answerIndex
                                }
                                if (getValue(mapQuestionAnswer, questionKey).isNotEmpty()) {
                                    continue
                                }
                            }
                        } else continue
                        isRequiredFilled = false
                        break
                    }

                    if (!isRequiredFilled) {
                        break@loop
                    }
                }
            }
            //Handle Required Dependency
            if (!comparisonOnList.isNullOrEmpty() && !comparisonOnList.all { evaluate(it.comparisonOn, true) }) {
                // A failed comparison hides the button but does not stop the scan, so the later
                // checks still run and the flag stays false.
                isRequiredFilled = false
            }

            // Handle Multiple Answer with IsRequired = true
            if (question.isCompulsory && question.dataType == "multiple questions") {
                // A visible compulsory multiple-question with no compulsory sub-answers has
                // nothing more to check here.
                if (isDependableOnSatisfiedEditing(index)) {
                    val list = question.answers?.filter { it.isCompulsory }
                    if (list.isNullOrEmpty()) {
                        // The manual advance is required here, because continue@loop bypasses
                        // the advance at the bottom of the loop and would otherwise repeat this
                        // question forever.
                        index = nextIndex
                        continue@loop
                    }
                    // Once answered, every sub-answer whose limit is active must have a value and
                    // pass checkSubmissionAnswerValidity with no false result. This covers
                    // non-compulsory sub-answers too. An unanswered question fails at once.
                    if (getValue(mapQuestions, getQString(index)).isNotEmpty()) {
                        for (answer in question.answers ?: arrayListOf()) {
                            val answerKey = getQString(index)
                            val answerIndex = question.answers!!.indexOf(answer) + 1
                            var questionKey = answerKey + "A" + answerIndex
                            if (answerKey.contains("_")) {
                                questionKey = answerKey + "_A" + answerIndex
                            }
                            if (isLimitedOnSatisfied(answer.limitedOn)) {
                                val mapQuestionsAnswer = ArrayList<Boolean>()
                                // A new list is passed on each call, so results from one
                                // sub-answer never carry over to the next.
                                if (getValue(mapQuestionAnswer, questionKey).isNotEmpty() && !checkSubmissionAnswerValidity(answer, mapQuestionsAnswer, false).contains(false)) {
                                    continue
                                }
                            } else continue
                            isRequiredFilled = false
                            break
                        }
                    } else {
                        isRequiredFilled = false
                        break@loop
                    }
                }
            }
            // Moves to the next question, or to the skip target chosen above, which leaves the
            // questions in between unchecked.
            index = nextIndex
        }
        // Reached after a full scan or any break. Any failed check has left the flag false.
        iConductSurvey.setUpdateButtonVisibility(isRequiredFilled)
    }

}

/**
 * Sends the whole edit: mapQuestions must already be filled by mapResponses, because its keys
 * drive buildPostRequest.
 */
fun ConductSurveyViewModel.updateSubmissionResponse() {
    if (isTryingToEditAnswer) {
        // Submit Survey Time
        setQuestionAttemptTime()
    }
    val questionKeys = mapQuestions.keys
    // Called before arrSurvey is read below for the payload and the stats.
    buildPostRequest(questionKeys);

    // The stats JSON is converted into ChangeStats so the four counts can go to the stored
    // survey's record for this submission.
    val getStatsData = Gson().fromJson(getSurveyStats().toString(), ChangeStats::class.java)
    App.injectMySurveyViewModel().updateStats(getStatsData.uploaded_images,
            getStatsData.total_images,
            getStatsData.uploaded_videos,
            getStatsData.total_videos,
            supervisorSubmissionId)
    val jsonObject = JSONObject()
    jsonObject.put("answers", arrSurvey)
    // getSurveyStats runs a second time here, counting again from arrSurvey as it stands.
    jsonObject.put("change_stats", getSurveyStats())
    jsonObject.put("responseId", supervisorSubmissionId)

    val mySurveyEditing = MySurveyEditing()
    mySurveyEditing.submissionId = supervisorSubmissionId
    mySurveyEditing.userId = userId
    mySurveyEditing.survey_editing_time = survey_start_time
    // The payload goes through Gson into ParamEditSubmission, so only the fields that type
    // declares are kept in the stored edit.
    mySurveyEditing.updatedResponse = Gson().fromJson(jsonObject.toString(), ParamEditSubmission::class.java)
    mySurveyEditingRepository.insert(mySurveyEditing)

    // Each rebuilt answer is tagged with the supervisor's submission id so that updateAllAnswers
    // replaces that submission's rows.
    val getAnswerList = getSurveyAnswers(false).onEach { it.mySurveySubmissionId = supervisorSubmissionId }
    // The answer update runs on an io thread and the result is handled on the main thread. The
    // calls below don't wait for it to finish.
    Completable
            .fromCallable {
                mySurveyAnswerRepository.updateAllAnswers(supervisorSubmissionId, getAnswerList)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    updateMediaIfRequired()
    // Queues the background sending of stored edits with an empty Intent. The edit row was already
    // inserted above for it to pick up.
    SendEditingSurvey.enqueueWork(App.instance, Intent())
}
