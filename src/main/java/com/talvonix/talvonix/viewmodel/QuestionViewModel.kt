/*
 * Exposes question data to the UI by forwarding each call to QuestionRepository, with
 * getQuestionOfSurvey and getQuestionOfSurveyFlow wrapping the repository's reactive result in a
 * QuestionList. Those two turn a repository failure into a QuestionList holding an empty result
 * and the Throwable, so subscribers read the outcome from the emitted value instead of from
 * onError. The other methods return the repository's Maybe or Single, or perform its side effect,
 * unchanged.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel

import com.talvonix.talvonix.repository.QuestionRepository
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionAndAnswer
import com.talvonix.talvonix.repository.data.QuestionResponse
import com.talvonix.talvonix.viewmodel.data.QuestionList

import io.reactivex.Maybe
import io.reactivex.Single

import timber.log.Timber

class QuestionViewModel(private val questionRepository: QuestionRepository) : ViewModel() {

    fun saveQuestions(questions: List<Question>?){
        questionRepository.storeQuestionsInDb(questions)
    }

    /**
     * If the repository Maybe is empty, map never runs and the stream completes without a value.
     * Otherwise the loaded list goes into result with the fixed message string. The default empty
     * s_id is passed through as is.
     */
    fun getQuestionOfSurvey(s_id:String = ""): Maybe<QuestionList> {
        return questionRepository.getQuestionsOfSurvey(s_id)
            .map<QuestionList> {
                Timber.d("Mapping users to UIData...")
                QuestionList(result = it,
                    errorMessage = "List of Questions")
            }.onErrorReturn {
                Timber.d("An error occurred $it")
                QuestionList(result = emptyList(), errorMessage = "An error occurred", error = it)
            }
    }
    /**
     * Uses the same wrapping as getQuestionOfSurvey but over a Single, so exactly one QuestionList
     * is emitted, either the loaded list or the error form with an empty result.
     */
    fun getQuestionOfSurveyFlow(s_id:String = ""): Single<QuestionList> {
        return questionRepository.getQuestionsOfSurveyFlow(s_id)
            .map<QuestionList> {
                Timber.d("Mapping users to UIData...")
                QuestionList(result = it,
                    errorMessage = "List of Questions")
            }.onErrorReturn {
                Timber.d("An error occurred $it")
                QuestionList(result = emptyList(), errorMessage = "An error occurred", error = it)
            }
    }

    /**
     * Reads from the same repository call as getQuestionOfSurveyFlow but without onErrorReturn, so
     * a failure reaches the subscriber as onError rather than as a wrapped value.
     */
    fun getQuestionsOfSurvey(s_id:String = ""): Single<List<Question>> {
        return questionRepository.getQuestionsOfSurveyFlow(s_id)
    }

    fun getQuestionListBySurveyId(ids : List<String>): Maybe<List<Question>> {
        return questionRepository.getQuestionListBySurveyId(ids)
    }

    fun getRepeatableDependableQuestion(sid: String, id: String):Maybe<List<Question>>{
        return questionRepository.getRepeatableDependableQuestion(sid,id)
    }

    fun getQuestionWithAnswers(s_id: String = ""): Maybe<List<QuestionAndAnswer>> {
        return questionRepository.getQuestionWithAnswers(s_id)
    }

    fun updateQuestionsList(surveyId: String, questionList: List<Question>,onCompleted: () -> Unit,isEditable:Boolean = true) {
        questionRepository.updateQuestionsList(surveyId, questionList,onCompleted, isEditable)
    }

    fun deleteSurveyId(ids: List<String>) {
        questionRepository.deleteSurveyId(ids)
    }

    /**
     * Calls the repository's deleteAll overload that takes a survey id, unlike deleteAll below,
     * which passes no argument.
     */
    fun deleteQuestion(s_id: String){
        questionRepository.deleteAll(s_id)
    }

    fun deleteAllSynchronous() {
        questionRepository.deleteAllSynchronous()
    }

    fun deleteAll() {
        questionRepository.deleteAll()
    }

    fun getQuestionsOfSurveyFromApi(survey_id:String): Single<QuestionResponse> {
        return questionRepository.getQuestionsOfSurveySingle(survey_id)
    }
}
