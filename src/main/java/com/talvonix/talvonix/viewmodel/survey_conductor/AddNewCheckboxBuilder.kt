/*
 * Tracks answers and options that the user adds while conducting a survey, in two view-model maps
 * (mapAddNewAnswer, mapAddNewOption) keyed by a string: the current getQString() value or a
 * repeatable id. Fragment extensions add or soft-delete an entry in the fragment's lists and then
 * record it in a map. View-model extensions rebuild both maps from autoFillAnswersList and merge
 * the stored entries back into a question's answers and options. Deletion only sets isDeleted, so
 * deleted entries stay in the maps.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.createCustomAnswer
import com.talvonix.talvonix.repository.data.isAnswerCreatedByUser
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment

/**
 * A null answerOptions means a whole new answer, which goes into the question's answers, the
 * fragment's answers and the answer map; otherwise only the option map changes.
 */
fun ConductSurveyFragment.addNewAnswer(answer: Answer, answerOptions: AnswerOptions?) {
    if (answerOptions == null) {
        (question.answers as ArrayList<Answer>).add(answer)
        answers.add(answer)
        conductSurveyViewModel.saveNewAddedAnswerInMap(
            answer
        )
    } else {
        conductSurveyViewModel.saveNewAddedOptionInMap(
            answerOptions
        )
    }
}

fun ConductSurveyViewModel.appendAdditionalAnswersIfExists(
    question: Question,
    key: String = getQString()
): ArrayList<Answer> {
    // Builds a fresh list from the question's answers without user-created ones, then appends
    // everything stored under key, including entries flagged isDeleted. Example: 3 answers with 1
    // user-created, plus 2 stored, gives 4. Null answers starts from an empty list.
    return (ArrayList(question.answers?.filterNot {
        it.isAnswerCreatedByUser() } ?: emptyList())).apply {
        if (mapAddNewAnswer.containsKey(key)) {
            addAll(mapAddNewAnswer.getValue(key))
        }
    }
}

fun ConductSurveyViewModel.appendAdditionalOptionIfExists(
    limitedAnswer: List<Answer>?,
    key: String = getQString()
) {
    // Either way, every answer with options loses the options whose answerId is set. Stored
    // options are re-added only when the key has an entry.
    if (mapAddNewOption.containsKey(key)) {
        val list = mapAddNewOption.getValue(key)
        val notNullMap = arrayListOf<AnswerOptions>()
        for (option in list) {
            // Entries whose own repeatableId differs from key are skipped, even though they sit
            // under that key.
            if (option.repeatableId == key)
                notNullMap.add(option)
        }
        // Keep the original options (no answer id) and append the user-added ones of this answer
        limitedAnswer?.forEach {
            if (it.options.isNullOrEmpty().not()) {
                val filteredOptions = it.options?.filter { filterNotNullId -> filterNotNullId.answerId.isNullOrEmpty() }
                // Each answer gets back only the stored options whose answerId equals its _id.
                val filteredList = notNullMap.filter { map-> map.answerId == it._id }
                (filteredOptions as ArrayList<AnswerOptions>).addAll(filteredList)
                it.options = filteredOptions
            }
        }
    } else {
        limitedAnswer?.forEach {
            if (it.options.isNullOrEmpty().not()) {
                it.options = it.options?.filter { filterNotNullId -> filterNotNullId.answerId.isNullOrEmpty() }
            }
        }
    }
}

fun ConductSurveyViewModel.buildAdditionalAnswerMap(
    questionId: String,
    additionalAnswers: java.util.ArrayList<MySurveyAnswer.AdditionalAnswers>?,
    repeatableId: String
) {
    // Replaces, not merges, any list already under repeatableId. Null or empty input leaves the
    // map unchanged.
    if (additionalAnswers.isNullOrEmpty().not()) {
        val createListOfCustomAnswers: ArrayList<Answer> = arrayListOf()
        additionalAnswers?.forEach { additionalAnswer ->
            createListOfCustomAnswers.add(
                createCustomAnswer(
                    additionalAnswer.id,
                    additionalAnswer.text,
                    questionId,
                    repeatableId
                )
            )
        }
        mapAddNewAnswer[repeatableId] = createListOfCustomAnswers
    }
}

fun ConductSurveyViewModel.buildAdditionalAnswerMapFromAutoFill() {
    if (autoFillAnswersList.isNullOrEmpty().not()) {
        (ArrayList(autoFillAnswersList?.filter {
            // Only auto-fill entries with additional_answers present or a non-empty
            // multiple_answers list are turned into map entries.
            it.additional_answers != null || it.multiple_answers.isNullOrEmpty().not() } ?: arrayListOf())).forEach { answer ->
            buildAdditionalAnswerMap(
                answer.question_id,
                answer.additional_answers,
                answer.repeatable_id
            )
            // Fills the option map under the same repeatable id as the answers above.
            buildAdditionalAnswerOptionsMap(answer.multiple_answers, answer.repeatable_id)
        }
    }
}

fun ConductSurveyViewModel.buildAdditionalAnswerOptionsMap(
    surveyAnswer: ArrayList<MySurveyAnswer.AnswerMultiple>?,
    repeatableId: String
) {
    // Options are appended to any list already stored under repeatableId, so repeating the call
    // with the same data stores duplicates.
    surveyAnswer?.forEach { answerMulti ->
        if (answerMulti.additional_answers.isNullOrEmpty().not()) {
            val createCustomOptionList = arrayListOf<AnswerOptions>()
            answerMulti.additional_answers!!.forEach { optionAnswer ->
                createCustomOptionList.add(
                    AnswerOptions(
                        optionAnswer.id,
                        optionAnswer.text,
                        false,
                        false,
                        "",
                        answerMulti.sub_question_id,
                        repeatableId
                    )
                )
            }
            var buildSaveStateList: ArrayList<AnswerOptions> = arrayListOf()
            if (mapAddNewOption.containsKey(repeatableId)) {
                buildSaveStateList = mapAddNewOption.getValue(repeatableId)
            }
            buildSaveStateList.addAll(createCustomOptionList)
            mapAddNewOption[repeatableId] = buildSaveStateList
        }
    }
}

fun ConductSurveyFragment.removeNewAddedAnswer(
    answer: Answer,
    answerOptions: AnswerOptions?
) {
    // The option and answer are located with indexOf, so matching relies on equality rather than
    // identity.
    if (answerOptions != null) {
        answerOptions.isDeleted = true
        val options = answers[answers.indexOf(answer)].options
        if (options != null) {
            answers[answers.indexOf(answer)].options
                ?.get(options.indexOf(
                    answerOptions
                ))
                ?.isDeleted =
                true
        }
        conductSurveyViewModel.saveNewAddedOptionInMap(
            answerOptions
        )
    } else {
        // Flags both the list element and the passed instance, since they may be different objects
        // that compare equal.
        answers[answers.indexOf(answer)].isDeleted = true
        answer.isDeleted = true
        conductSurveyViewModel.saveNewAddedAnswerInMap(
            answer
        )
    }
}

fun ConductSurveyViewModel.saveNewAddedAnswerInMap(answer: Answer) {
    // Works on the list under getQString(). When that list exists and the answer is flagged
    // deleted, the equal stored element is flagged and nothing is added. A deleted answer with no
    // list yet is stored as a new entry.
    var buildSaveStateList: ArrayList<Answer> = arrayListOf()
    if (mapAddNewAnswer.containsKey(
            getQString()
        )
    ) {
        buildSaveStateList = mapAddNewAnswer.getValue(getQString())
        if (answer.isDeleted) {
            buildSaveStateList[buildSaveStateList.indexOf(answer)].isDeleted = true
            return
        }
    }
    buildSaveStateList.add(answer)
    mapAddNewAnswer[getQString()] = buildSaveStateList
}

fun ConductSurveyViewModel.saveNewAddedOptionInMap(answerOptions: AnswerOptions) {
    // Same rules as saveNewAddedAnswerInMap, applied to options in mapAddNewOption.
    var buildSaveStateList: ArrayList<AnswerOptions> = arrayListOf()
    if (mapAddNewOption.containsKey(
            getQString()
        )
    ) {
        buildSaveStateList = mapAddNewOption.getValue(getQString())
        if (answerOptions.isDeleted) {
            buildSaveStateList[buildSaveStateList.indexOf(answerOptions)].isDeleted = true
            return
        }
    }
    buildSaveStateList.add(answerOptions)
    mapAddNewOption[getQString()] = buildSaveStateList
}
