/*
 * Extension functions on ConductSurveyViewModel that check whether the survey's captured images,
 * videos and audio exist, and send the user back to the first question whose media file is
 * missing. isMultiMediaMissing drives the flow. It merges the media maps through getMultiMediaMap
 * and keeps the entries whose file is absent through getMissingMultiMedia. It then shows a dialog
 * whose OK action calls goToMediaQuestion. That function rebuilds q_no, setIteration, setCount and
 * displayQNo from the chosen key before it refreshes the fragment. detectLastQuestionMultimedia
 * separately stops the user from leaving the current question while its media answer is
 * unsatisfied.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.isCompulsory
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import java.io.File

/**
 * Returns false after showing a message only when the current question's media entry is
 * unsatisfied, its dependency condition holds and it is compulsory. Any data type other than
 * audio, video, image or images always returns true.
 */
fun ConductSurveyViewModel.detectLastQuestionMultimedia(): Boolean {
    val qString = getQString()
    val questionType = questions[q_no].dataType
    when (questionType) {
        "audio" -> {
            // Audio is also blocked while a recording is still running, even when the question is
            // not compulsory.
            if (
                isMediaNotSatisfied(mapQuestionAudios, qString)
                && isDependableOnSatisfied()
                && (isRecordingAudio() || isCompulsory(getCurrentQuestion()))
            ) {
                val msg = getAudioRecordErrorMsg()
                showMessage(msg)
                return false
            }
        }

        "video" -> {
            if (
                isMediaNotSatisfied(mapVideoList, qString)
                && isDependableOnSatisfied()
                && isCompulsory(getCurrentQuestion())
            ) {
                val msg = activity.getString(R.string.please_record_video)
                showMessage(msg)
                return false
            }
        }

        "image", "images" -> {
            if (
                isMediaNotSatisfied(mapImageList, qString)
                && isDependableOnSatisfied()
                && isCompulsory(getCurrentQuestion())
            ) {
                val msg = activity.getString(R.string.please_capture_image)
                showMessage(msg)
                return false
            }
        }
    }
    return true
}

/**
 * Only the part of each value before the first '#' is treated as the file path, so "/x/a.jpg#meta"
 * checks "/x/a.jpg". Missing entries keep their original key and full value.
 */
fun ConductSurveyViewModel.getMissingMultiMedia(multiMediaMap: HashMap<String, String>): MutableMap<String, String> {
    val missingMultimedia = mutableMapOf<String, String>()
    multiMediaMap.forEach { (code, path) ->
        val mediaFile = path.split("#")
        val file = File(mediaFile[0])
        if (!file.exists()) {
            missingMultimedia[code] = path
        }
    }
    return missingMultimedia
}

/**
 * Later putAll calls overwrite earlier ones on equal keys, so video replaces image and audio
 * replaces both.
 */
fun ConductSurveyViewModel.getMultiMediaMap(): HashMap<String, String> {
    val multiMediaMap = hashMapOf<String, String>()
    multiMediaMap.putAll(getImageMap())
    multiMediaMap.putAll(getVideoMap())
    // Audio keys containing "consent" never count toward missing media.
    multiMediaMap.putAll(getAudioMap().filterKeys { !it.contains("consent") })
    return multiMediaMap
}

fun ConductSurveyViewModel.goToMediaQuestion(multiMediaMap: MutableMap<String, String>) {
    if (multiMediaMap.isNotEmpty()) {
        // Keys sort as strings, so "Q10" comes before "Q2". The first key after sorting becomes
        // the target.
        val qListIndex = multiMediaMap.keys.toMutableList().sorted()
        if (qListIndex.isNotEmpty()) {
            val qIndexStr = qListIndex[0]

            setIteration = 0
            // A key like "Q5_2" yields question 5 with iteration 2, while "Q5" yields question 5
            // with iteration 0.
            if (qIndexStr.contains("_")) {
                val sIndex = qIndexStr.replace("Q", "").split("_")
                q_no = sIndex[0].toInt()
                setIteration = sIndex[1].toInt()
            } else {
                q_no = qIndexStr.replace("Q", "").toInt()
            }
            // Keys are one-based and q_no is zero-based, so "Q5_2" gives q_no 4.
            q_no -= 1
            val repeatable_str = getRepeatableStr(q_no)
            // setCount is the number of comma-separated entries recorded for this repeatable
            // group, or 0 when there is none.
            setCount = if (mapRepeatableQuestion.containsKey(repeatable_str)) {
                mapRepeatableQuestion.getValue(repeatable_str).split(",").size
            } else {
                0
            }
            // displayQNo is recounted from zero by walking every question up to q_no.
            displayQNo = 0

            var index = 0
            while (index <= q_no) {
                // With skipToQuestion "Q7", index becomes 5 and then 6 after index++. When no
                // target is set, the walk resumes at q_no - 1.
                if (isSkipOnSatisfied(index)) {
                    val skipQuestion = questions[index].skipToQuestion
                    var nextQ = q_no
                    if (skipQuestion != null) {
                        nextQ = skipQuestion.replace("Q", "").toInt()
                    }
                    // the loop increment moves on to the skip target's zero-based index
                    index = nextQ - 2
                    incrementDisplayQNo()
                } else {
                    val repeatableStr = getRepeatableStr(index)
                    // A question adds to the displayed number only when it is non-repeatable, its
                    // dependency holds, it lies within range and it is neither hidden nor section
                    // info.
                    if (repeatableStr.isEmpty()
                        && isDependableOnSatisfied(index)
                        && questions.size > index
                        && questions[index].dataType != "hidden question"
                        && questions[index].dataType != "section info"
                    ) {
                        incrementDisplayQNo()
                    }
                }
                index++
            }
            updateFragment()
            isNextQuestionEnable()

        }
    }
}

/**
 * Returns true as soon as any media file is missing. The jump to the question happens later, when
 * the user taps OK. Returns false when there is no media or every file exists.
 */
fun ConductSurveyViewModel.isMultiMediaMissing(hideDialog: Boolean): Boolean {
    val multiMediaMap = getMultiMediaMap()
    if (multiMediaMap.isNotEmpty()) {
        val missingMultimedia = getMissingMultiMedia(multiMediaMap)
        if (missingMultimedia.isNotEmpty()) {
            // When hideDialog is true, the progress dialog is closed before the alert appears.
            if (hideDialog) {
                iConductSurvey.ihideProgressDialog()
            }
            iConductSurvey.showSummaryWidget(false)
            val context = iConductSurvey.getActivityContext()
            showDialog(context,
                title = context.getString(R.string.multimeda_title),
                message = context.getString(R.string.multimedia_msg),
                alertType = 1,
                false,
                strPositiveBtn = "OK",
                positiveAction = {
                    it.dismissWithAnimation()
                    goToMediaQuestion(missingMultimedia)
                },
                "",
                null)
            return true
        } else return false
    } else return false
}
