/*
 * Turns the conductor's in-memory answer maps into the JSON survey response and collects the
 * audio, image and video records that go with it. buildPostRequest walks the answered keys, skips
 * keys with an empty answer, and builds one question object per key through
 * putSequenceNumberAndIteration, getAnswerValue and the timing helpers. While doing so it refills
 * arr_survey_audios, arr_survey_images and arr_survey_videos and sets the survey-wide question
 * time flags. getFinalizedSurveyObject then adds location, timing, visit count, media counts,
 * sensor meta data and OTP fields to the survey object, reading the lists and flags left by the
 * last buildPostRequest run. Keys look like "Q3" or "Q3_1" (question 3, iteration 1). In
 * supervisor edit mode, media paths containing BASE_URL count as earlier uploads whose ids are
 * copied from summaryResultList.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.location.Location

import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyVideo
import com.talvonix.talvonix.utils.BASE_URL
import com.talvonix.talvonix.utils.LocationFor
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isOtpVerifyValidation
import com.talvonix.talvonix.utils.isValidationApplied
import com.talvonix.talvonix.utils.isRadioTypeValidation
import com.talvonix.talvonix.utils.isCheckboxTypeValidation
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.getHashedCodedString
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.attachEnumeratorIdToSupervisor
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.isWarningRangeViolated
import com.talvonix.talvonix.utils.isMediaType
import com.talvonix.talvonix.viewmodel.data.SummaryResult

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.abs

/**
 * SurveyResponse build related APIs
 * add additional_answers
 */
fun ConductSurveyViewModel.addAdditionalAnswerIfExists(key: String, qObj: JSONObject) {
    // Only added answers not marked deleted are sent, as {id, text} pairs. If every added answer
    // for the key is deleted, the array stays empty and no additional_answers field is written.
    val arr = JSONArray()
    if (mapAddNewAnswer.containsKey(key)) {
        val arrAns = mapAddNewAnswer.getValue(key).filter { !it.isDeleted }
        arrAns.forEach { ans ->
            val obj = JSONObject()
            obj.put("id", ans._id)
            obj.put("text", ans.text)
            arr.put(obj)
        }

        if (arr.length() > 0) qObj.put("additional_answers", arr)
    }
}

/**
 * Acts only in supervisor edit mode. It copies audio_file_name from the first earlier summary
 * entry whose repeatable_id equals key, so the edited response keeps the audio recorded before.
 * With no match or a null name, qObj is left unchanged.
 */
fun ConductSurveyViewModel.addExistingAudio(key: String, qObj: JSONObject) {
    if (isEditBySupervisor) {
        val arPreviousSummary: MutableList<SummaryResult> = ArrayList()
        summaryResultList.forEach { summaryResult ->
            if (summaryResult.surveyAnswer?.repeatable_id == key) {
                arPreviousSummary.add(summaryResult)
            }
        }
        if (arPreviousSummary.isNotEmpty() && arPreviousSummary[0].surveyAnswer != null && arPreviousSummary[0].surveyAnswer!!.audio_file_name != null) {
            qObj.put("audio_file_name", arPreviousSummary[0].surveyAnswer!!.audio_file_name)
        }
    }
}

/**
 * Example: a recorded time of 12 with minTime 15 and maxTime 60 gives isMinTimeViolated true and
 * isMaxTimeViolated false. A missing or non-positive time writes 0 and both flags false, and the
 * survey-wide flags are then not touched.
 */
fun ConductSurveyViewModel.addQuestionMinMaxAndCompletionTime(question: Question, key: String, qObj: JSONObject) {
    val minTime = question.minTime
    val maxTime = question.maxTime
    if (mapQuestionTime.containsKey(key) && getValue(mapQuestionTime, key) > 0) {
        qObj.put("question_completion_time", getValue(mapQuestionTime, key))
        qObj.put("isMinTimeViolated", getValue(mapQuestionTime, key) < minTime)
        qObj.put("isMaxTimeViolated", getValue(mapQuestionTime, key) > maxTime)
        // This can only turn the survey-level flags on, never off, so one violating question keeps
        // them true for the rest of the build.
        raiseSurveyQuestionnairFlags(key, minTime.toLong(), maxTime.toLong())
    } else {
        qObj.put("question_completion_time", 0)
        qObj.put("isMinTimeViolated", false)
        qObj.put("isMaxTimeViolated", false)
    }
}

/**
 * adds survey name and id
 */
fun ConductSurveyViewModel.addSurveyDetails(objSurvey: JSONObject) {
    // Nested under "survey_details" rather than written at the top level of the survey object.
    val details = JSONObject()
    details.put("survey_id", survey_id)
    details.put("survey_name", survey_name)
    objSurvey.put("survey_details", details)
}

/**
 * returns sensor_light meta data JSON Object:
 * share of indoor and outdoor samples, current state and decision.
 * Each counted sample stands for 5 seconds.
 */
fun ConductSurveyViewModel.buildLightSensorMetaData(surveyCompletionTime: Long): JSONObject {
    val objSensorLight = JSONObject()
    showTimberLogs("completion time 1 ->$surveyCompletionTime")
    // The completion time arrives in milliseconds and is cut to whole seconds here.
    val totalSeconds = surveyCompletionTime / 1000
    showTimberLogs("completion time 2 ->$totalSeconds")
    val numberOfIndoor = if (mapLightSensor.containsKey(INDOOR)) getValue(mapLightSensor, INDOOR) else 0
    val numberOfOutdoor = if (mapLightSensor.containsKey(OUTDOOR)) getValue(mapLightSensor, OUTDOOR) else 0
    val sumIndoor = numberOfIndoor * 5
    val sumOutdoor = numberOfOutdoor * 5
    showTimberLogs("completion time 3 ->$sumIndoor {-} $sumOutdoor")
    // The divisor is the largest multiple of the sampled seconds that fits in totalSeconds, or the
    // sampled seconds themselves when the survey was shorter. Example: 6 indoor and 2 outdoor
    // samples give 30 + 10 = 40. At 85 s the divisor is 85 - 85 % 40 = 80, so the shares are 0.375
    // and 0.125 before rounding and need not add up to 1. At 30 s the divisor is 40.
    val modulo = if (totalSeconds >= sumIndoor + sumOutdoor) totalSeconds - totalSeconds % (sumIndoor + sumOutdoor) else (sumIndoor + sumOutdoor).toLong()
    showTimberLogs("completion time 4 ->$modulo")
    var percentIndoor = (sumIndoor.toFloat() / modulo.toFloat())
    var percentOutdoor = sumOutdoor.toFloat() / modulo.toFloat()
    showTimberLogs("completion time 5 ->$percentIndoor")
    showTimberLogs("completion time 6 ->$percentOutdoor")
    // Locale.US forces a point as decimal separator, so the two-decimal string parses back with
    // toFloat.
    var value = String.format(Locale.US, "%.2f", percentIndoor)
    objSensorLight.put("percent_indoor", value.toFloat())
    value = String.format(Locale.US, "%.2f", percentOutdoor)
    objSensorLight.put("percent_outdoor", value.toFloat())
    // current_state is the live reading at build time, while decision compares the accumulated
    // totals. Equal totals give "Outdoor".
    objSensorLight.put("current_state", if (iConductSurvey.isOutdoor()) "Outdoor" else "Indoor")
    if (sumIndoor > sumOutdoor) {
        objSensorLight.put("decision", "Indoor")
    } else {
        objSensorLight.put("decision", "Outdoor")
    }
    return objSensorLight
}

/**
 * returns sensor_movement meta data JSON Object:
 * share of still and moving samples, current state and decision.
 * Each counted sample stands for 5 seconds.
 */
fun ConductSurveyViewModel.buildMovementSensorMetaData(surveyCompletionTime: Long): JSONObject {
    val objMovementSensor = JSONObject()
    val totalSeconds = surveyCompletionTime / 1000
    val numberOfStill = if (mapActivitySensor.containsKey(STILL)) getValue(mapActivitySensor, STILL) else 0
    val numberOfMoving = if (mapActivitySensor.containsKey(MOVING)) getValue(mapActivitySensor, MOVING) else 0

    val sumStill = numberOfStill * 5
    val sumMoving = numberOfMoving * 5
    // Uses the same divisor rule as the light sensor. Example: 4 still and 4 moving samples give
    // 40 sampled seconds, so a 100 s survey divides by 80, giving shares of 0.25 each.
    val modulo = if (totalSeconds >= sumStill + sumMoving) totalSeconds - totalSeconds % (sumStill + sumMoving) else (sumStill + sumMoving).toLong()
    var percentStill = (sumStill.toFloat() / modulo.toFloat())
    var percentMoving = sumMoving.toFloat() / modulo.toFloat()
    var value = String.format(Locale.US, "%.2f", percentStill)
    objMovementSensor.put("percent_still", value.toFloat())
    value = String.format(Locale.US, "%.2f", percentMoving)
    objMovementSensor.put("percent_moving", value.toFloat())
    // The live movement flag is reported separately from the decision below.
    objMovementSensor.put("current_state", if (isPersonMoving) "Moving" else "Still")
    // Equal still and moving totals fall to "Moving".
    if (sumStill > sumMoving) {
        objMovementSensor.put("decision", "Still")
    } else {
        objMovementSensor.put("decision", "Moving")
    }
    return objMovementSensor
}

/**
 * builds the question objects of the response and collects the media files
 */
fun ConductSurveyViewModel.buildPostRequest(keys: Set<String>) {
    // Resets the flags and shared lists so repeated builds do not accumulate.
    // getFinalizedSurveyObject later reads these lists for has_media and the media counts.
    questionMinTimeViolated = false
    questionMaxTimeViolated = false
    arrSurvey = JSONArray()
    arr_survey_videos.clear()
    arr_survey_audios.clear()
    arr_survey_images.clear()
    for (key in keys) {
        // Example: key "Q3_1" splits into ["Q3", "1"]. qIndex is then "3", which selects
        // questions[2] below. The second part is the iteration used by
        // putSequenceNumberAndIteration.
        val arrRepeatQuestion = key.split("_")
        val qIndex = arrRepeatQuestion[0].split("Q")[1]
        // A failed lookup here is only printed; the question is then still built as if it were
        // answered.
        try {
            // skip the question when any of its answers is empty
            if (getValue(mapQuestions, key).split(",").any { ansKey ->
                    var answer = getValue(mapQuestionAnswer, key + ansKey)
                    // mapQuestions holds comma-separated answer ids such as "A1,A3". A plain key
                    // looks answers up as "Q3A1", a repeat key as "Q3_1_A1".
                    if (key.contains("_")) answer = getValue(mapQuestionAnswer, key + "_" + ansKey)
                    answer.isEmpty()
                }) continue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val qObj = JSONObject()
        // qIndex is one-based, so it is shifted down to index the questions list.
        val question: Question = questions.get(qIndex.toInt() - 1)
        qObj.put("question_id", question._id)
        qObj.put("repeatable_id", key)
        putSequenceNumberAndIteration(arrRepeatQuestion, qObj, question, key)
        getAnswerValue(question, arrRepeatQuestion, qObj, key)
        // Supervisor builds carry no per-question timing fields and never raise the question time
        // flags.
        if (!isSupervisor()) {
            addQuestionMinMaxAndCompletionTime(question, key, qObj)
        }
        if (mapQuestionAudios.containsKey(key) && mapQuestionAudios.containsKey(key)) {
            // Each key with a recording gets one SurveyAudio record. The marker is attached only
            // when one was stored for the same key.
            val audio = SurveyAudio()
            audio.file_name = getValue(mapQuestionAudios, key)
            audio.q_id = question._id
            audio.survey_start_time = survey_start_time
            audio.repeatable_id = key
            audio.isExistsInStorage = true
            audio.enumeratorId = getUserId()
            if (mapAudioMarkers.containsKey(key)) {
                audio.audio_marker = getValue(mapAudioMarkers, key)
            }
            arr_survey_audios.add(audio)
        }
        if (isMediaType(question)) {
            if ((question.dataType == "image" || question.dataType == "images" || question.dataType == "sketch")
                && mapImageList.containsKey(key)
            ) {
                // mapImageList holds comma-separated entries for the key, and each entry becomes
                // one SurveyMedia upload record.
                val images = getValue(mapImageList, key).split(",".toRegex()).toList()
                for (item in ArrayList(images)) {
                    val media = SurveyMedia()
                    // item format: file name#touch point
                    val itemParts = item.split("#")
                    media.file_name = itemParts[0]
                    media.q_id = question._id
                    // Only the "images" type gets a captureImageId. It is hashed from the whole
                    // entry, touch point included, the same way getAnswerValue hashes it, so the
                    // upload record and the JSON entry carry the same id.
                    if (question.dataType == "images") {
                        media.captureImageId = getHashedCodedString(item)
                    }
                    media.image_touch_point = if (itemParts.size > 1) itemParts[1] else ""
                    media.survey_start_time = survey_start_time
                    media.repeatable_id = key
                    media.isExistsInStorage = true
                    media.enumeratorId = getUserId()
                    // In supervisor edit mode, entries containing BASE_URL are skipped as already
                    // uploaded, and newly captured ones are flagged image_updated.
                    if (isEditBySupervisor) {
                        // already uploaded image
                        if (media.file_name.contains(BASE_URL)) continue
                        media.image_updated = true
                    }
                    arr_survey_images.add(media)
                }
            }
            if (question.dataType == "video" && mapVideoList.containsKey(key)) {
                val videoPath = getValue(mapVideoList, key)
                val video = SurveyVideo()
                video.file_name = videoPath
                video.q_id = question._id
                video.survey_start_time = survey_start_time
                video.repeatable_id = key
                video.isExistsInStorage = true
                video.enumeratorId = getUserId()
                // In supervisor edit mode, only a video whose path does not contain BASE_URL is
                // queued, flagged video_updated. Otherwise the video is always queued.
                if (isEditBySupervisor) {
                    if (!video.file_name.contains(BASE_URL)) {
                        video.video_updated = true
                        arr_survey_videos.add(video)
                    }
                } else {
                    arr_survey_videos.add(video)
                }
            }
        }
        // Every question object of this build gets the same parent_response_id when a previous
        // submission id is known.
        if (lastSubmissionId.isNotEmpty()) {
            qObj.put("parent_response_id", lastSubmissionId)
        }
        arrSurvey.put(qObj)
    }
    // Called once after the loop, when arr_survey_audios holds every audio record of this build.
    deleteAudioForEmptyResponse()
}

/**
 * get exact answer value from key
 */
fun ConductSurveyViewModel.getAnswerValue(question: Question, arrRepeatQuestion: List<String>, qObj: JSONObject, key: String) {

    // questionKey is the prefix for answer lookups. "Q3" stays "Q3" (giving "Q3A1"), while "Q3_1"
    // becomes "Q3_1_" (giving "Q3_1_A1").
    var questionKey = key
    val answerType = question.dataType
    if (key.contains("_")) questionKey = "${key}_"

    when (answerType) {
        "text", "number", "date", "time" -> {
            // For these types mapQuestions holds a single answer id, so one lookup yields the
            // value.
            var textAnswer = getValue(mapQuestionAnswer, "$questionKey${getValue(mapQuestions, key)}")
            qObj.put(answerType + "_answer", textAnswer)
            // The OTP check uses the first answer definition. The flag it sets is written as
            // is_otp_verified by getFinalizedSurveyObject when otpHashMap is not empty.
            if (answerType == "text" && isOtpVerifyValidation(question.answers?.get(0)!!)) {
                otpValidated = true
            }
        }
        "audio", "video", "image", "sketch" -> {
            val mediaObj = JSONObject()
            mediaObj.put("recorded", true)
            if (isEditBySupervisor) {
                // Earlier answers for this key come from summaryResultList, and only the first
                // match is read below. It is read only when the stored path contains BASE_URL.
                val arPreviousSummary: MutableList<SummaryResult> = ArrayList()
                summaryResultList.forEach { summaryResult ->
                    if (summaryResult.surveyAnswer?.repeatable_id == key) {
                        arPreviousSummary.add(summaryResult)
                    }
                }
                when (answerType) {
                    "video" -> if (mapVideoList.containsKey(key)) {
                        if (getValue(mapVideoList, key).contains(BASE_URL)) {
                            // keep the earlier uploaded video
                            mediaObj.put("video_file_name", arPreviousSummary[0].surveyAnswer?.video_answer?.video_file_name.toString())
                            mediaObj.put("_id", arPreviousSummary[0].surveyAnswer?.video_answer?._id)
                        } else {
                            // A path without BASE_URL is a new local recording, so the media
                            // object is marked isUpdated instead of reusing the earlier file name
                            // and id.
                            mediaObj.put("isUpdated", true)
                        }
                    }
                    "image", "sketch" -> if (mapImageList.containsKey(key)) {
                        if (!getValue(mapImageList, key).contains(BASE_URL)) {
                            // Object detections are attached only to newly captured single images,
                            // never to sketches or to kept uploads.
                            mediaObj.put("isUpdated", true)
                            if (answerType == "image") {
                                populateObjectDetections(mediaObj, key)
                            }
                        } else if (answerType == "image") {
                            // keep the earlier uploaded image
                            mediaObj.put("image_file_name", arPreviousSummary[0].surveyAnswer?.image_answer?.image_file_name.toString())
                            mediaObj.put("_id", arPreviousSummary[0].surveyAnswer?.image_answer?._id)
                        } else if (answerType == "sketch") {
                            // keep the earlier uploaded sketch
                            mediaObj.put("sketch_file_name", arPreviousSummary[0].surveyAnswer?.sketch_answer?.sketch_file_name.toString())
                            mediaObj.put("_id", arPreviousSummary[0].surveyAnswer?.sketch_answer?._id)
                        }
                    }
                }
            } else {
                // Outside supervisor edit mode, every media answer is marked isUpdated.
                mediaObj.put("isUpdated", true)
                if (answerType == "image") {
                    populateObjectDetections(mediaObj, key)
                }
            }
            qObj.put(answerType + "_answer", mediaObj)
            // Placed after the media object so an edited response also keeps its earlier audio
            // file name.
            addExistingAudio(key, qObj)
        }
        "images" -> {
            // Each comma-separated entry becomes one element of images_answer, in stored order.
            val images = getValue(mapImageList, key).split(",".toRegex()).toList()
            val imageList = ArrayList(images)
            val arr = JSONArray()
            imageList.forEach {
                val imageObj = JSONObject()
                imageObj.put("recorded", true)
                if (isEditBySupervisor) {
                    val arPreviousSummary: MutableList<SummaryResult> = ArrayList()
                    summaryResultList.forEach { summaryResult ->
                        if (summaryResult.surveyAnswer?.repeatable_id == key) {
                            arPreviousSummary.add(summaryResult)
                        }
                    }
                    if (it.contains(BASE_URL)) {

                        // retrieve earlier image json object from SummaryResult
                        val index = arPreviousSummary[0].imageList.indexOf(it)
                        // The position of the URL in the earlier summary's imageList is assumed to
                        // match its position in images_answer, so the stored name, id and
                        // captureImageId are copied from there.
                        val imgObject: MySurveyAnswer.AnswerImage? = arPreviousSummary[0].surveyAnswer?.images_answer?.get(index)
                        imageObj.put("image_file_name", imgObject?.image_file_name)
                        imageObj.put("_id", imgObject?._id)
                        imageObj.put("captureImageId", imgObject?.captureImageId)
                    } else {
                        // The id is hashed from the entry the same way buildPostRequest does for
                        // the upload record. In edit mode no detections are attached to new
                        // images.
                        val mediaID = getHashedCodedString(it)
                        imageObj.put("captureImageId", mediaID)
                        imageObj.put("image_file_name", it)
                        imageObj.put("isUpdated", true)

                    }

                } else {
                    val mediaID = getHashedCodedString(it)
                    imageObj.put("image_file_name", it)
                    imageObj.put("isUpdated", true)
                    imageObj.put("captureImageId", mediaID)
                    // Detections are filtered by this image's hashed id, so each image gets only
                    // its own items plus the items without an id.
                    populateObjectDetections(imageObj, key, mediaID)
                }
                arr.put(imageObj)
            }
            qObj.put(answerType + "_answer", arr)
        }
        "checkbox" -> {
            val selectedOptions = getValue(mapQuestions, key).split(",".toRegex()).toList()
            val arr = JSONArray()

            selectedOptions.forEach {
                // Example: selections "A1,A3" give indexes 0 and 2. These index the list returned
                // by appendAdditionalAnswersIfExists, which is fetched again for each selected
                // option.
                val splitValue = it.substring(1).toInt() - 1
                val modifiedOptions = appendAdditionalAnswersIfExists(question, key)
                arr.put(modifiedOptions[splitValue]._id.toString())
            }
            qObj.put("checkbox_answers", arr)
            addAdditionalAnswerIfExists(key, qObj)
        }
        "radio" -> {
            // Example: a stored "A2" selects answers[1], whose _id is written as the radio answer.
            val selectedOption = getValue(mapQuestions, key).substring(1).toInt()
            val textAnswer = question.answers?.get(selectedOption - 1)?._id.toString()
            qObj.put(answerType + "_answer", textAnswer)

            question.answers?.let {
                if (it.get(selectedOption - 1).isOtherRadio) {
                    val textEntered =
                        getValue(mapQuestionAnswer, "$questionKey${getValue(mapQuestions, key)}")
                    // For an "other" option, a stored value of "true" means no text was typed and
                    // is sent as an empty string.
                    qObj.put("text_answer", if (textEntered == "true") "" else textEntered)
                }
            }
        }
        "multiple questions", "likert chart", "multiple radios" -> {
            val arrAns = JSONArray()
            // Each entry is a sub-question answer id like "A2", looked up as questionKey plus that
            // id.
            val qIds = getValue(mapQuestions, key).split(",".toRegex()).toList()
            for (ansKey in qIds) {
                val obj = JSONObject()
                val textAnswer = getValue(mapQuestionAnswer, "$questionKey$ansKey")
                showTimberLogs("ans => $ansKey, answerIndex => ${ansKey.split("A")[1].toInt()}")
                // Entries with index 0, such as "A0", are skipped and produce no object.
                if (ansKey.split("A")[1].toInt() == 0) continue
                // "A3" selects the sub-question answers[2], whose _id becomes sub_question_id.
                val answer = question.answers?.get(ansKey.substring(1).toInt() - 1)!!
                val subQuestionId = if (question.answers != null) answer._id else null
                obj.put("sub_question_id", subQuestionId!!)
                if (isValidationApplied(answer)) {
                    if (isRadioTypeValidation(answer)) {
                        // Sub-questions with radio validation take their chosen option from
                        // mapAnswerOption, not from mapQuestionAnswer.
                        obj.put("radio_answer", getValue(mapAnswerOption, "$questionKey$ansKey"))
                        if (!answer.options.isNullOrEmpty()) {
                            if (answer.options!!.first().isOtherRadio) {
                                var textEntered = getValue(mapQuestionAnswer, "$questionKey$ansKey")
                                textEntered = if (textEntered == "true") "" else textEntered
                                obj.put("text_answer", textEntered)
                            }
                        }
                    } else if (isCheckboxTypeValidation(answer)) {
                        // Checkbox-validated sub-questions store their selected values
                        // comma-separated in mapAnswerOption. They are sent as strings.
                        val selectedItems = getValue(mapAnswerOption, "$questionKey$ansKey").split(",".toRegex()).toList()

                        val arrItem = JSONArray()
                        selectedItems.forEach {
                            arrItem.put(it)
                        }
                        obj.put("checkbox_answers", arrItem)
                        // Added options are keyed by the question key, so they are narrowed to
                        // this sub-question's answer id and to those not deleted.
                        if (mapAddNewOption.containsKey(key)) {
                            val arrAnsOption = mapAddNewOption.getValue(key).filter { it.answerId == answer._id && !it.isDeleted }
                            val arrAddNewOption = JSONArray()
                            arrAnsOption.forEach { ansOption ->
                                run {
                                    val objAnsOpt = JSONObject()
                                    objAnsOpt.put("id", ansOption._id)
                                    objAnsOpt.put("text", ansOption.text)
                                    arrAddNewOption.put(objAnsOpt)
                                }
                            }
                            obj.put("additional_answers", arrAddNewOption)
                        }

                    } else {
                        obj.put("text_answer", textAnswer)
                        // Here OTP validation is recorded only for non-supervisors, whereas the
                        // single text branch above records it for any user.
                        if (!isSupervisor() && isOtpVerifyValidation(answer)) {
                            otpValidated = true
                        }
                    }
                } else when (answerType) {
                    "multiple questions" -> obj.put("text_answer", textAnswer)
                    "likert chart" -> {
                        // An empty display type is treated like "radio".
                        if (question.displayType.isNullOrEmpty() || question.displayType.equals("radio")) {
                            obj.put("radio_answer", textAnswer)
                            if (isLikertOther(answer)) {
                                obj.put("text_answer", getValue(mapLikertQuestionsAnswer, "$questionKey$ansKey"))
                            }
                        } else if (question.displayType.equals("checkbox")) {
                            // In checkbox display the stored text is a comma-separated list, sent
                            // as an array.
                            val arr = textAnswer.split(",")
                            obj.put("checkbox_answer", JSONArray(arr))
                        }
                    }
                    "multiple radios" -> {
                        // The stored value encodes yes or no through the answer id's hash.
                        // Example: if abs(hashCode) is 1000, then "1000" maps to positiveText,
                        // "1001" to negativeText, and any other value to an empty string.
                        val trueKey = abs(answer._id.hashCode())
                        val falseKey = trueKey.plus(1)

                        obj.put(
                            "answer_text", when (textAnswer) {
                                trueKey.toString() -> question.positiveText!!
                                falseKey.toString() -> question.negativeText!!
                                else -> ""
                            }
                        )
                    }
                }
                arrAns.put(obj)
            }

            // One array is built for all three types and attached under a field name chosen by
            // type.
            when (answerType) {
                "multiple questions" -> qObj.put("multiple_answers", arrAns)
                "likert chart" -> qObj.put("likert_chart_answer", arrAns)
                "multiple radios" -> qObj.put("multiple_radios_answer", arrAns)
            }
        }
        "location" -> {
            // Stored as "lat:lng" or "lat:lng:accuracy". Example: "12.5:77.6:8.0" gives
            // coordinates [12.5, 77.6] and accuracy 8.0, with latitude first.
            val object_location = getValue(mapQuestionAnswer, questionKey + getValue(mapQuestions, key))
            val arr = object_location.split(":")

            val obj = JSONObject()
            val array = JSONArray()
            array.put(arr[0].toDouble())
            array.put(arr[1].toDouble())
            obj.put("coordinates", array)
            if (arr.size > 2) obj.put("accuracy", arr[2].toFloat())

            qObj.put(answerType + "_answer", obj)
        }
        "qr code" -> {
            val answer = getValue(mapQuestionAnswer, questionKey + getValue(mapQuestions, key))
            val qr = JSONObject()
            qr.put("qr_value", answer)
            qObj.put("qr_answer", qr)
        }
        "section info" -> {
            // A section info item has no answer value and is only marked as recorded.
            val value = JSONObject()
            value.put("recorded", true)
            qObj.put("section_info_answer", value)
        }
        "complex radio" -> {
            val obj = JSONObject()
            val qId = getValue(mapQuestions, key)
            val textAnswer = getValue(mapQuestionAnswer, questionKey + qId)

            // qId is an id like "A2", selecting answers[1] for option_id.
            val answer = question.answers?.get(qId.substring(1).toInt() - 1)
            obj.put("option_id", answer?._id.toString())
            // The stored values "true" and "false" mean no typed text and are sent as an empty
            // string.
            obj.put("text_answer", if (textAnswer == "true" || textAnswer == "false") "" else textAnswer)
            qObj.put("complex_radio_answer", obj)
        }
        else -> {}
    }
}

/**
 * final build of survey json object
 */
fun ConductSurveyViewModel.getFinalizedSurveyObject(
    location: Location?, objSurvey: JSONObject, endReason: String,
    locationViolation: Boolean = false
) {
    // The sensor timer is stopped first, so the light and movement counts used for meta_data below
    // stop changing during the build.
    stopSensorTimer()
    val objLocation = JSONObject()
    objLocation.put("grid_box_id", surveygrid_id)
    objLocation.put("grid_box_name", gridLabel)
    if (serverPoid.isNotEmpty()) {
        objLocation.put("point_of_interest_id", serverPoid)
    }
    if (poiName.isNotEmpty()) {
        objLocation.put("point_of_interest_name", poiName)
    }
    addSurveyDetails(objSurvey)

    val exactLocation = JSONObject()
    // Without a device location, the point of interest's coordinates are used and location_for
    // says POI. Accuracy is then omitted.
    if (location != null) {
        exactLocation.put("lat", location.latitude)
        exactLocation.put("lng", location.longitude)
        // Accuracy is written as a string, not a number.
        objLocation.put("response_accuracy", "${location.accuracy}")
        objLocation.put("location_for", LocationFor.CURRENT.name)
    } else {
        objLocation.put("location_for", LocationFor.POI.name)
        exactLocation.put("lat", poiLatitude)
        exactLocation.put("lng", poiLongitude)
    }

    objLocation.put("exact_point", exactLocation)
    objSurvey.put("location", objLocation)
    if (locationViolation) {
        objSurvey.put("location_imprecision", true)
    }
    objSurvey.put("audio_consent", shouldRecordAudio)
    objSurvey.put("isConsentExist", isConsentExist())
    objSurvey.put("conducted_at", getUTCFormat(survey_start_time.toLong()))
    objSurvey.put("ended_at", getUTCFormat(System.currentTimeMillis()))
    // has_media and the counts below reflect the lists filled by the most recent buildPostRequest.
    objSurvey.put("has_media", arr_survey_audios.isNotEmpty() || arr_survey_images.isNotEmpty() || arr_survey_videos.isNotEmpty())

    //    survey_completion_time: time spent in the conductor plus time on this screen
    val figure = totalMillisInConductor + timeSpentOnThisScreen()
    objSurvey.put("survey_completion_time", figure)

    // Supervisor builds omit the warning range and survey limit checks. Each limit is checked only
    // when the survey defines it.
    if (!isSupervisor()) {
        //        warningRangeViolated: check warning range of point-of-interest
        if (isWarningRangeViolated(location, warningDistance, poiLatitude, poiLongitude)) {
            objSurvey.put("warningRangeViolated", true)
        }
        //        isMinTimeViolated, isMaxTimeViolated, surveyVisitCountExceeded:
        val surveyMinTime = survey.minSurveyTime
        if (surveyMinTime != null) objSurvey.put("isMinTimeViolated", figure < surveyMinTime)
        val surveyMaxTime = survey.maxSurveyTime
        if (surveyMaxTime != null) objSurvey.put("isMaxTimeViolated", figure > surveyMaxTime)
        val allowedResponse = survey.allowedReviews
        // A visit count equal to the allowed number is not counted as exceeded; only a larger
        // count is.
        if (allowedResponse != null) objSurvey.put("surveyVisitCountExceeded", surveyVisitCount > allowedResponse)
    }
    objSurvey.put("survey_visit_count", surveyVisitCount)


    //    if supervisor has edit the survey then attach enumerator id
    attachEnumeratorIdToSupervisor(objSurvey)

    if (endReason.isNotEmpty()) {
        objSurvey.put("cancellation_reason", endReason)
    }
    // The media counts written below are the sizes of the same lists used for has_media.
    objSurvey.put("device_id", getAndroidDeviceId())
    objSurvey.put("audio_count", arr_survey_audios.size)
    objSurvey.put("image_count", arr_survey_images.size)
    objSurvey.put("video_count", arr_survey_videos.size)

    // These flags are true when any question in the last buildPostRequest violated its time range.
    objSurvey.put("questionMinTimeViolated", questionMinTimeViolated)
    objSurvey.put("questionMaxTimeViolated", questionMaxTimeViolated)
    if (associated_team_id.isNotEmpty()) {
        objSurvey.put("associated_team_id", associated_team_id)
    }
    /** meta data: information on in/out */
    val objMetaData = JSONObject()
    // meta_data is attached only when at least one sensor contributed a section.
    if (isSensorLightInfoAvailable()) {
        objMetaData.put("sensor_light", buildLightSensorMetaData(figure))
    }
    if (isSensorMovementInfoAvailable()) {
        objMetaData.put("sensor_movement", buildMovementSensorMetaData(figure))
    }
    if(objMetaData.length() > 0) objSurvey.put("meta_data", objMetaData)
    if(otpHashMap.isNotEmpty()) {
        objSurvey.put("is_otp_verified", otpValidated)
        // The OTP value is the first element of the map's values, so with several entries the one
        // chosen depends on the map's iteration order.
        objSurvey.put("otp_value",ArrayList(otpHashMap.values)[0])
    }
    // is_send_otp is written only when true; otherwise the field is absent.
    if(sendOtpPress){
        objSurvey.put("is_send_otp",sendOtpPress)
    }
    // The app version fields are fixed constants, not read from the installed package.
    objSurvey.put("app_version_code", 97)
    objSurvey.put("app_version_name", "1.4.18 - Live")
}

fun ConductSurveyViewModel.populateObjectDetections(objMedia: JSONObject, key: String, uniqueKey: String = "") {
    // When the key has no detected items, the function returns without adding a detections field.
    val detectedItems = mapDetectedItems[key] as ArrayList<DetectedItem>?
    val detections = JSONArray()
    if (detectedItems.isNullOrEmpty()) return
    // Items without a captureImageId are kept for every image of the key. Items with one are kept
    // only when it equals uniqueKey, the hashed image id passed by the "images" branch.
    val filteredItems = detectedItems.filter {
        val captureImageId = it.captureImageId
        captureImageId.isNullOrEmpty() || captureImageId == uniqueKey
    }
    // A copy of the filtered list is iterated, and each item is written with its own getJSON.
    val localItems = ArrayList(filteredItems)
    localItems.forEach { label ->
        detections.put(label.getJSON())
    }

    objMedia.put("detections", detections)
}

/**
 * attaches set_id (iteration number) and sequence_number to the question object
 */
fun ConductSurveyViewModel.putSequenceNumberAndIteration(
    arrRepeatQuestion: List<String>,
    qObj: JSONObject,
    question: Question,
    key: String
) {
    // Only repeat keys such as "Q3_1" get a set_id and sequence number.
    if (arrRepeatQuestion.size > 1) {


        try {
            // The stored iteration is zero-based, so "Q3_0" gets set_id 1. A non-numeric part is
            // only printed.
            qObj.put("set_id", arrRepeatQuestion[1].toInt() + 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val str = getRepeatableStr(question)
        if (!str.isEmpty()) {
            // Looks up the repeat set for this iteration under "<str>_<iteration>". Example: a set
            // list ["Q3_0", "Q4_0"] with key "Q4_0" gives sequence_number 2. A key not in the list
            // gets no sequence_number.
            val temp = "$str" + "_" + arrRepeatQuestion[1].toInt()
            if (mapRepeatableQuestionSet.containsKey(temp)) {
                val arrTemp = getValue(mapRepeatableQuestionSet, temp)
                if (arrTemp.size > 0) {
                    val seq_no = arrTemp.indexOf(key)
                    if (seq_no >= 0) qObj.put("sequence_number", seq_no + 1)
                }
            }
        }
    }
}

/**
 * Each flag is updated only while still false, so it ends as an OR over all questions since
 * buildPostRequest reset it.
 */
fun ConductSurveyViewModel.raiseSurveyQuestionnairFlags(key: String, minTime: Long, maxTime: Long) {
    if (!questionMinTimeViolated) {
        questionMinTimeViolated = getValue(mapQuestionTime, key) < minTime
    }
    if (!questionMaxTimeViolated) {
        questionMaxTimeViolated = getValue(mapQuestionTime, key) > maxTime
    }
}
