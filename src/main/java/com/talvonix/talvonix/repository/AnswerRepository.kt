/*
 * Wraps the answer DAO. Reads come back as Flowable, Single or plain lists straight from the DAO.
 * The two delete methods run in the background on the computation scheduler and return nothing, so
 * callers cannot tell when they finish.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.database.AnswerDAO

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AnswerRepository(private val answerDao: AnswerDAO) {

    /**
     * The Flowable comes straight from the DAO, so its threading and update behaviour are the
     * DAO's.
     */
    fun getAnswers(): Flowable<List<Answer>> {
        return answerDao.getAllAnswers()
    }

    fun getAnswersOfQuestionSync(q_id: String): List<Answer> {
        return answerDao.getAnswersOfQuestionSync(q_id)
    }

    /**
     * Delegates to the private getAnswers overload, which returns the DAO's Single unchanged.
     */
    fun getAnswersOfQuestion(q_id: String): Single<List<Answer>> {
        return getAnswers(q_id)
    }

    private fun getAnswers(q_id: String): Single<List<Answer>> {
        return answerDao.getAnswersOfQuestion(q_id)
    }

    fun getLimitedAnswers(limitedOn: String): List<Answer> {
        return answerDao.getLimitedAnswers(limitedOn)
    }

    /**
     * Fire-and-forget: the method returns before the delete runs.
     */
    fun deleteAll() {
        Completable.fromAction { answerDao.deleteAllAnswers() }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({}, {})
    }

    fun deleteAnswerByQuestionId(questionIdList: List<String>) {
        Completable.fromAction { answerDao.deleteAllAnswersByQuestionIds(questionIdList) }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation()).subscribe({}, {})
    }

    fun getAnswersByQuestionList(qIds: List<String>): Single<List<Answer>> {
        return answerDao.getAnswersByQuestionList(qIds)
    }

    /**
     * Unlike the deletes, this runs on the caller's thread, so it must not be called from the main
     * thread if the DAO blocks.
     */
    fun updateAnswers(qIds: List<String>, listAnswer: ArrayList<Answer>) {
        answerDao.updateAnswers(qIds, listAnswer)
    }
}
