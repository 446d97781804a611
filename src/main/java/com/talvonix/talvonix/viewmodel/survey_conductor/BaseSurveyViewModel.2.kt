package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.utils.getValue

// Functions

fun BaseSurveyViewModel.removeAllAnswerOfQuestion(key: String) {
    // Skipping empty values matters: splitting "" yields one blank order, whose key equals the
    // question key when it has no "_".
    if (mapQuestions.containsKey(key) && mapQuestions.getValue(key).isNotEmpty()) {
        val answers = mapQuestions.getValue(key).split(",").toList()
        for (aOrder in answers) {
            // Orders are appended to the key, after "_" if the key has one: "Q3" with "1" gives
            // "Q31", "Q3_2" with "1" gives "Q3_2_1".
            var answerOrder = "$key$aOrder"
            if (key.contains("_")) {
                answerOrder = "${key}_$aOrder"
            }
            removeKeyFromMapQuestionAnswers(answerOrder)
            mapAnswerOption.remove(answerOrder)
        }
    }
}

fun BaseSurveyViewModel.removeAutoFillKeyFromMap(qString: String) {
    if (mapAutoFillAnswersApplied.containsKey(qString)) {
        mapAutoFillAnswersApplied.remove(qString)
    }
}

fun BaseSurveyViewModel.removeKeyFromMapQuestion(qString: String, skipContainCheck: Boolean = false) {
    if (skipContainCheck || mapQuestions.containsKey(qString))
        mapQuestions.remove(qString)
}

fun BaseSurveyViewModel.removeKeyFromMapQuestionAnswers(key: String, skipContainCheck: Boolean = false) {
    if (skipContainCheck || mapQuestionAnswer.containsKey(key))
        mapQuestionAnswer.remove(key)
}
