/*
 * Keeps survey questions in the local question table and fetches a survey's questions from the
 * survey API. Reads return DAO Maybe or Single streams for the caller to subscribe to. Writes run
 * in one of three ways: on the IO scheduler without reporting back, on the caller's thread, or, in
 * updateQuestionsList, with completion reported on the main thread.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionAndAnswer
import com.talvonix.talvonix.repository.data.QuestionResponse
import com.talvonix.talvonix.repository.database.QuestionDAO
import com.talvonix.talvonix.utils.getJsonBody
import timber.log.Timber

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuestionRepository(
    val questionDao: QuestionDAO,
    val surveyApi: SurveyApi
) {

    /**
     * Accepts a null list; the log line then reports null as the count.
     */
    fun storeQuestionsInDb(questions: List<Question>?) {
        Flowable.fromCallable {
            questionDao.insertAll(questions)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                Timber.d("Inserted ${questions?.size} users from API in DB...")

            }
    }

    private fun getQuestions(s_id: String): Maybe<List<Question>> = questionDao.getQuestionsOfSurvey(s_id)

    fun getQuestions(): Maybe<List<Question>> = questionDao.getAllQuestions()

    fun getQuestionsOfSurvey(s_id: String): Maybe<List<Question>> {
        return getQuestions(s_id)
    }

    /**
     * Unlike the other reads, this goes to the network and sends getJsonBody() along with the
     * survey id.
     */
    fun getQuestionsOfSurveySingle(survey_id: String): Single<QuestionResponse> {
        return surveyApi.getQuestionsOfSurveySingle(survey_id,getJsonBody())
    }

    fun getQuestionsOfSurveyFlow(s_id: String): Single<List<Question>> {
        return questionDao.getQuestionsOfSurveyFlow(s_id)
    }

    fun getQuestionWithAnswers(s_id: String): Maybe<List<QuestionAndAnswer>> = questionDao.getQuestionAndAnswer(s_id)

    fun deleteAll() {
        Flowable.fromCallable {
            questionDao.deleteAll()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    /**
     * Runs on the caller's thread, unlike the parameterless deleteAll.
     */
    fun deleteAll(s_id:String) {
        questionDao.deleteAllQuestions(s_id)
    }

    fun deleteAllSynchronous() {
        questionDao.deleteAll()
    }

    fun getRepeatableDependableQuestion(sid: String, repeatabledependable: String): Maybe<List<Question>> = questionDao.getRepeatableDependableQuestion(sid, repeatabledependable)

    /**
     * With enableLoader true, the autofill transaction runs on IO and onCompleted fires on the
     * main thread after success or failure alike, so a loader can always be dismissed; with false
     * it runs on the caller's thread and onCompleted is never called.
     */
    fun updateQuestionsList(surveyId: String, questionList: List<Question>, onCompleted : () -> Unit, enableLoader: Boolean = true) {
        if (enableLoader) {
            Flowable.fromCallable {
                questionDao.autoFillTransaction(surveyId,questionList)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onCompleted()
                },{
                    onCompleted()
                })
        } else {
            questionDao.autoFillTransaction(surveyId,questionList)
        }
    }


    /**
     * Fire-and-forget removal on IO, keyed by a list of survey ids.
     */
    fun deleteSurveyId(ids: List<String>){
        Flowable.fromCallable {
            questionDao.deleteSurveyId(ids)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {}
    }

    fun getQuestionListBySurveyId(s_id: List<String>): Maybe<List<Question>>{
        return questionDao.getQuestionListBySurveyId(s_id)
    }

}
