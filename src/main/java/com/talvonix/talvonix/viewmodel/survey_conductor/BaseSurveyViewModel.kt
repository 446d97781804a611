/*
 * Holds the answer state of a survey being conducted in string maps, along with the checks and
 * removals that edit it. mapQuestions links a question key to a comma-separated list of answer
 * codes such as "A1,A2". Each answer sits in mapQuestionAnswer, and possibly mapAnswerOption,
 * under the question key joined to a code: "Q3A1", or "Q3_2_A1" when the key contains an
 * underscore. Every removal helper must build entry keys this same way, or entries are left
 * behind. evaluateDependencyList turns off edit summary mode when a dependency expression names a
 * given question.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.app.Application
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.showMessage
import androidx.lifecycle.AndroidViewModel

open class BaseSurveyViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by setConductSurvey; while it is null, summary widget updates are skipped.
     */
    var conductSurveyObj: IConductSurvey? = null

    /**
     * Turned on by enableEditSummary and turned off by evaluateDependencyList on a match.
     */
    var isEditSummary = false
    var q_no = 0
    var setIteration = 0
    var supervisorEditingQNo = 0
    var firstEditQNo = 0
    var shouldNotdecrementDisplayQno =
        false   // When set, the displayed question number is not decremented

    var mapImageList: HashMap<String, String> = HashMap()
    var mapVideoList: HashMap<String, String> = HashMap()

    var mapDependantAnswers: HashMap<String, String> =
        HashMap()

    var mapAutoFillAnswersApplied: HashMap<String, String> = HashMap()

    var mapQuestionAnswer: HashMap<String, String> = HashMap()
    var mapLikertQuestionsAnswer: HashMap<String, String> = HashMap()
    var mapAnswerOption: HashMap<String, String> = HashMap()
    var questions: ArrayList<Question> = ArrayList()
    var mapQuestions: HashMap<String, String> = HashMap()
    var mapLocations: HashMap<String, String> = HashMap()

    var mapDependantQuestion: HashMap<String, String> = HashMap()

    var mapRepeatableQuestion: HashMap<String, String> = HashMap()

    var mapParentQuestionResponse: HashMap<String, String> = HashMap()

    var mapQuestionAudios: HashMap<String, String> = HashMap()

    /**
     * Enable edit summary mode
     */
    fun enableEditSummary() {
        isEditSummary = true
    }

    /**
     * Checks whether any expression in the dependency list refers to the given question.
     * On a match, the error message is shown and edit summary mode is turned off.
     * Returns whether edit summary mode is still enabled.
     */
    fun evaluateDependencyList(
        dependableList: ArrayList<String>,
        questionKey: String,
        errorMssage: String
    ): Boolean {
        // Once edit summary mode is off, the remaining expressions are not checked, so a call made
        // with the mode already off returns false. Empty expressions are skipped.
        for (strCompareText in dependableList) {
            if (!isEditSummary) {
                break
            }
            if (strCompareText.length > 0) {
                val plusFound = strCompareText.contains("+")
                val slashFound = strCompareText.contains("/")
                // Expressions with + or / are split into tokens. Any character other than a
                // letter, digit or one of < > = ! separates them, so "Q1 + Q2>3" gives "Q1" and
                // "Q2>3". Each token's question index is compared with that of questionKey.
                if (plusFound || slashFound) {
                    val array = strCompareText.toCharArray()
                    var x = 0
                    while (x < array.size) {
                        if (array[x] == ' ' || (!Character.isLetterOrDigit(array[x])
                                    && array[x] != '<' && array[x] != '=' && array[x] != '>'
                                    && array[x] != '!')
                        ) {
                            x++
                            continue
                        }
                        val question = java.lang.StringBuffer()
                        while (x < array.size && (Character.isLetterOrDigit(array[x])
                                    || array[x] == '<' || array[x] == '>' || array[x] == '='
                                    || array[x] == '!')
                        ) {
                            question.append(array[x])
                            x++
                        }
                        val strQuestionKey = question.toString()
                        if (AppUtil.getQIndex(strQuestionKey) == AppUtil.getQIndex(questionKey)) {
                            if (errorMssage.isNotEmpty()) {
                                showMessage(errorMssage)
                            }
                            isEditSummary = false
                            conductSurveyObj?.showSummaryWidget(isEditSummary)
                            // Ends the token scan; the outer loop then stops because the mode is
                            // off.
                            break
                        }
                    }
                } else {
                    // Without + or /, the whole expression is compared as one key.
                    if (AppUtil.getQIndex(strCompareText) == AppUtil.getQIndex(questionKey)) {
                        if (errorMssage.isNotEmpty()) {
                            showMessage(errorMssage)
                        }
                        isEditSummary = false
                        conductSurveyObj?.showSummaryWidget(isEditSummary)
                    }
                }
            }
        }
        return isEditSummary
    }

    /**
     * Removes the stored answer of the question, taking multiple-question types into account.
     */
    fun removeQuestionAnswerByCheckingMultipleType(
        currentQuestion: Question,
        key: String,
        index: Int
    ) {
        // The stored code is appended to the key: "Q3" with "A1" removes "Q3A1", and "Q3_2"
        // removes "Q3_2_A1".
        if (mapQuestions.containsKey(key)) {
            val value = getValue(mapQuestions, key)
            var keyStored = key + value
            keyStored = if (key.contains("_")) {
                key + "_" + value
            } else {
                keyStored
            }
            removeKeyFromMapQuestionAnswers(keyStored)

            // For "multiple questions" only the code for index is dropped: index 1 turns "A1,A2"
            // into "A1". A list with one entry removes the key instead.
            if (currentQuestion.dataType == "multiple questions") {
                var array = getValue(mapQuestions, key).trim().split(",").toMutableList()
                if (array.size > 1) {
                    array.remove("A" + (index + 1))
                    mapQuestions[key] = array.joinToString(",")
                } else {
                    removeKeyFromMapQuestion(key, true)
                }
            } else if (getValue(mapQuestions, key).isNotEmpty()
                && getValue(mapQuestions, key).split(",").size != 1
            ) {

            } else {
                removeKeyFromMapQuestion(key, true)
            }
        } else {
            removeKeyFromMapQuestionAnswers(key)
        }
    }

    /**
     * remove the question answer map details
     */
    fun removeQuestionAnswers(key: String) {
        if (mapQuestions.containsKey(key)) {
            // Must run before the key is removed, because it reads the code list from
            // mapQuestions.
            removeAllAnswerOfQuestion(key)
            removeKeyFromMapQuestion(key, true)
        } else {
            removeKeyFromMapQuestionAnswers(key)
        }
    }

    /**
     * Set conductSurvey object
     */
    fun setConductSurvey(survey: IConductSurvey) {
        this.conductSurveyObj = survey
    }
}

fun BaseSurveyViewModel.removeAllAnswerOfQuestion(key: String) {
    // An empty code list removes nothing.
    if (mapQuestions.containsKey(key) && mapQuestions.getValue(key).isNotEmpty()) {
        val answers = mapQuestions.getValue(key).split(",").toList()
        for (aOrder in answers) {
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
    // skipContainCheck only skips the lookup; removing an absent key from a HashMap does nothing,
    // so the result is the same either way.
    if (skipContainCheck || mapQuestions.containsKey(qString))
        mapQuestions.remove(qString)
}

fun BaseSurveyViewModel.removeKeyFromMapQuestionAnswers(key: String, skipContainCheck: Boolean = false) {
    if (skipContainCheck || mapQuestionAnswer.containsKey(key))
        mapQuestionAnswer.remove(key)
}
