/*
 * Drops selected iterations of a repeatable question group and then compacts the rest, so
 * iteration numbers stay contiguous from 0. processIteration uses the stored response and the
 * earlier answered count to decide whether to ask, through a dialog, which iterations to remove.
 * removeIterationData deletes those iterations and fills each gap with the next existing one,
 * moving its data through the shuffle helpers. Every map entry is keyed as question + "_" +
 * iteration, and each move copies the entry to the new key and then removes the old key.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.showTimberLogs

/**
 * Returns the first iteration in findingIndex until oldSetValue (upper bound excluded) whose key
 * exists in mapQuestions, or -1 if there is none, which makes the compaction loop stop.
 */
fun ConductSurveyViewModel.getNextAvailableIteration(findingIndex: Int, oldSetValue: Int, repeatable: String): Int {
    for (iteration in findingIndex until oldSetValue) {
        val key = repeatable + "_" + iteration
        if (mapQuestions.containsKey(key)) return iteration
    }
    return -1
}

/**
 * Shows the Remove Iteration Data dialog when fewer iterations were set before than are set now.
 */
fun ConductSurveyViewModel.processIteration(gotoNextQuestion: () -> Unit) {
    val iterateValue = getValue(mapParentQuestionResponse, getQString()).toInt()
    val oldSetValue = getValue(mapQuestionAnswer, getQString() + getValue(mapQuestions, getQString())).toInt()
    // Takes the dialog path only when a nonzero old count is below iterateValue: old 2 with
    // iterateValue 4 shows the dialog, while old 0 or old 4 goes to the else branch.
    if (oldSetValue != 0 && oldSetValue < iterateValue) {
        iConductSurvey.showRemoveIterationDialog(iterateValue, oldSetValue) { removeIndexList ->
            // Remove the old sets according to the removeIndexList
            removeIterationData(removeIndexList)
            // removeIterationData already removes the parent response entry, so this branch does
            // not repeat that step.
            gotoNextQuestion()
        }
    } else {
        mapParentQuestionResponse.remove(getQString())
        if (oldSetValue == 0)
            removeRepeatableQuestions(getQString(), 0)
        gotoNextQuestion()
    }
}

/**
 *  This removes the old iteration data and router the repeatable question iterations.
 *  [removeIndexList] is the list of old set indexes to remove.
 *
 */
fun ConductSurveyViewModel.removeIterationData(removeIndexList: ArrayList<Int>) {
    try {
        val parentQuestion = getQString()
        if (mapRepeatableQuestion.containsKey(parentQuestion)) {

            val iterateValue = getValue(mapParentQuestionResponse, getQString()).toInt()


            // Remove the selected iteration data
            removeIndexList.sort()
            val questionsStr = mapRepeatableQuestion[parentQuestion]
            val questions: List<String> = questionsStr?.split(",") ?: emptyList()
            for (question in questions) {
                for (index in removeIndexList) {
                    val key = question + "_" + index
                    if (mapQuestions.containsKey(key)) { // Check the iteration exists
                        removeAllAnswerOfQuestion(key)
                        removeKeyFromMapQuestion(key, true)
                        removeAutoFillKeyFromMap(key)
                    }
                    // Remove audio, and images
                    clearMultimediaAnswer(key)
                }
            }

            // Router the iteration data again
            for (question in questions) {
                // With iterateValue 4 and iteration 1 removed, slot 1 is empty, so 2 moves to 1;
                // then slot 2 is empty and 3 moves to 2, leaving 0, 1 and 2. Slot iterateValue - 1
                // is only ever a source and is never filled.
                for (currentIteration in 0 until iterateValue - 1) {
                    val key = question + "_" + currentIteration
                    if (!mapQuestions.containsKey(key)) {
                        // Find next available key which contains iteration data
                        val nextIteration = getNextAvailableIteration(currentIteration + 1, iterateValue, question)
                        // No later iteration exists, so the remaining slots of this question stay
                        // empty.
                        if (nextIteration == -1) break
                        val nextIterationKey = question + "_" + nextIteration
                        val questionCode = getValue(mapQuestions, nextIterationKey)
                        mapQuestions[key] = questionCode
                        mapAutoFillAnswersApplied[key] = "done"

                        // Router media questions
                        shuffleMultiMediaKey(nextIterationKey, key)

                        // Router the options path
                        shuffleAddNewCheckboxPath(key, nextIterationKey)

                        // Router the answers
                        shuffeQuestionAnswers(questionCode, nextIterationKey, key)

                        // Remove the key whose data has been moved to the current key
                        mapQuestions.remove(nextIterationKey)
                    }
                }
            }
            showTimberLogs("success")
        }
    } catch (e: Exception) {
        // An exception stops the move part way through, but the parent response is still removed
        // below.
        e.printStackTrace()
    }
    // Runs whether or not the question is repeatable and whether or not an exception occurred.
    mapParentQuestionResponse.remove(getQString())
}

/**
 * values is the comma-separated code list from mapQuestions, and each code's entries move from
 * nextIterationKey_code to currentIterationKey_code. The codes are independent of each other, so
 * the shuffled order does not change the result.
 */
fun ConductSurveyViewModel.shuffeQuestionAnswers(values: String, nextIterationKey: String, currentIterationKey: String) {
    val questions: Collection<String> = values.split(",").shuffled()
    for (s in questions) {
        val currentQuestionKey = nextIterationKey + "_" + s
        val currentAutofillKey = currentIterationKey + "_" + s
        // Router the answers
        val value = getValue(mapQuestionAnswer, currentQuestionKey)
        // The answer is written to the new key unconditionally, unlike options and Likert values,
        // which move only when present.
        mapQuestionAnswer[currentAutofillKey] = value
        mapQuestionAnswer.remove(currentQuestionKey)

        // Router answer options
        if (mapAnswerOption.containsKey(currentQuestionKey)) {
            mapAnswerOption[currentAutofillKey] = getValue(mapAnswerOption, currentQuestionKey)
            mapAnswerOption.remove(currentQuestionKey)
        }

        // Router likert
        if (mapLikertQuestionsAnswer.containsKey(currentQuestionKey)) {
            mapLikertQuestionsAnswer[currentAutofillKey] = getValue(mapLikertQuestionsAnswer, currentQuestionKey)
            mapLikertQuestionsAnswer.remove(currentQuestionKey)
        }
    }
}

/**
 * The destination key comes first here, which is the reverse of the argument order in the other
 * two move helpers.
 */
fun ConductSurveyViewModel.shuffleAddNewCheckboxPath(currentIterationKey: String, nextIterationKey: String) {
    if (mapAddNewAnswer.containsKey(nextIterationKey)) {
        mapAddNewAnswer[currentIterationKey] = mapAddNewAnswer.getValue(nextIterationKey)
        mapAddNewAnswer.remove(nextIterationKey)
    }

    if (mapAddNewOption.containsKey(nextIterationKey)) {
        mapAddNewOption.getValue(nextIterationKey).forEach {
            // Each item carries its own repeatableId, so it is rewritten to the destination key
            // before the list moves.
            it.repeatableId = currentIterationKey
        }
        mapAddNewOption[currentIterationKey] = mapAddNewOption.getValue(nextIterationKey)
        mapAddNewOption.remove(nextIterationKey)
    }
}


/**
 * Moves the image, video and audio entries from nextIterationKey to currentIterationKey, each one
 * only if it is present.
 */
fun ConductSurveyViewModel.shuffleMultiMediaKey(nextIterationKey: String, currentIterationKey: String) {
    if (mapImageList.containsKey(nextIterationKey)) {
        mapImageList[currentIterationKey] = getValue(mapImageList, nextIterationKey)
        mapImageList.remove(nextIterationKey)
    }

    if (mapVideoList.containsKey(nextIterationKey)) {
        mapVideoList[currentIterationKey] = getValue(mapVideoList, nextIterationKey)
        mapVideoList.remove(nextIterationKey)
    }

    if (mapQuestionAudios.containsKey(nextIterationKey)) {
        mapQuestionAudios[currentIterationKey] = getValue(mapQuestionAudios, nextIterationKey)
        mapQuestionAudios.remove(nextIterationKey)
    }
}
