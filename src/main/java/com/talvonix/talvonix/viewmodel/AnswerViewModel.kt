/*
 * Exposes stored answers to the UI by passing each call straight to AnswerRepository. The two
 * stream reads wrap the repository's answer lists into AnswerList and turn any upstream error into
 * an AnswerList holding an empty list and the throwable, so subscribers read failures from the
 * item rather than from an error signal. The other reads return raw lists or Singles, and the
 * deletes and updates are forwarded unchanged.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.AnswerRepository
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.utils.Logger
import com.talvonix.talvonix.viewmodel.data.AnswerList
import io.reactivex.Flowable
import io.reactivex.Single

class AnswerViewModel(private val answerRepository: AnswerRepository) : ViewModel() {

    fun deleteAll(){
        answerRepository.deleteAll()
    }

    fun deleteAnswerByQuestion(questionList: List<String>) {
        answerRepository.deleteAnswerByQuestionId(questionList)
    }

    /**
     * The default empty q_id is forwarded as is. Because of onErrorReturn, this Single always
     * succeeds from the subscriber's view.
     */
    fun getAnswerOfQuestion(q_id: String = ""): Single<AnswerList> {
          return answerRepository.getAnswersOfQuestion(q_id).map {
                Logger.log("Mapping users to UIData...")
                AnswerList(it,"An error occurred")
            }.onErrorReturn {
                Logger.log("An error occurred $it")
                AnswerList(emptyList(), "An error occurred", it)
            }
    }
    /**
     * Returns the list directly, so the query runs on whichever thread calls it.
     */
    fun getAnswerOfQuestionSync(q_id: String = ""): List<Answer> {
        return answerRepository.getAnswersOfQuestionSync(q_id)
    }

    fun getAnswers(): Flowable<AnswerList> {
        return answerRepository.getAnswers().map {
            Logger.log("Mapping users to UIData...")
            AnswerList(it,"An error occurred")

        }
            .onErrorReturn {

                Logger.log("An error occurred $it")
                AnswerList(emptyList(), "An error occurred", it)
            }
    }

    fun getAnswersByQuestionList(qIds: List<String>):Single<List<Answer>>{
        return answerRepository.getAnswersByQuestionList(qIds)
    }
    /**
     * May return null, passed through from the repository.
     */
    fun getLimitedAnswers(limitedOn: String): List<Answer>?{
        return answerRepository.getLimitedAnswers(limitedOn)
    }

    // Updates Answer given question_id and Answer
    fun updateAnswers(qIds: List<String>, listAnswer: ArrayList<Answer>) {
        answerRepository.updateAnswers(qIds, listAnswer)
    }


}
