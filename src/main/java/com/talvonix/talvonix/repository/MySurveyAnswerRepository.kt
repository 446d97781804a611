/*
 * Keeps survey answers in a local database in step with the server and applies single-question
 * edits to the stored rows. A read by submission starts a background fetch whose answers are
 * tagged with that submission id and inserted, while the caller at once gets the DAO's stream,
 * whose later emissions can then show the fetched rows. Most writes are wrapped in
 * Completable.fromAction on the computation scheduler and subscribed without waiting, so they
 * return before the database changes. updateAllAnswers is the exception and runs on the calling
 * thread. Each edit finds its row by repeatableId.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.database.MySurveyAnswerDAO
import com.talvonix.talvonix.utils.getJsonBody
import com.talvonix.talvonix.utils.userId

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MySurveyAnswerRepository (val surveyApi: SurveyApi, val mySurveyAnswerDAO: MySurveyAnswerDAO) {

    // Fetches the answers from the server into the local database and returns the local stream
    fun getMySurveyAnswersById(submissionId: String): Flowable<List<MySurveyAnswer>> {
        // The fetch is neither returned nor awaited; a network error is only printed, and the
        // stream returned below then keeps showing whatever was already stored.
        surveyApi.getMySurveyAnswerById(submissionId, getJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ mySurvey: MySurvey ->
                mySurvey.enumeratorId = userId
                // A response with null answers writes nothing.
                mySurvey.answers?.let { answers ->
                    answers.map { answer -> answer.mySurveySubmissionId = submissionId }
                    mySurveyAnswerDAO.insert(answers)
                }
            }, { throwable -> throwable.printStackTrace() })

        // Returned before the fetch above has finished, so the first emission may hold only the
        // older local rows.
        return mySurveyAnswerDAO.getMySurveyAnswers(submissionId)
    }
    /**
     * One-shot read of the stored rows with no network call.
     */
    fun getMySurveyAnswersByIdDB(submissionId: String): Single<List<MySurveyAnswer>> {
        return mySurveyAnswerDAO.getMySurveyAnswersSingle(submissionId)
    }

    /**
     * Fire-and-forget: a read made straight after this call may not see the new rows yet.
     */
    fun insertMySurveyAnswers(answers: List<MySurveyAnswer>) {
        Completable.fromAction {
            mySurveyAnswerDAO.insert(answers)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }
    /**
     * Replaces the checked values and their extra answers on the row with repeatableId, in the
     * background.
     */
    fun updateCheckboxAnswer(
        answerList: ArrayList<String>,
        additional_answers: ArrayList<MySurveyAnswer.AdditionalAnswers>,
        repeatableId: String
    ) {
        Completable.fromAction {
            mySurveyAnswerDAO.updateCheckboxValue(answerList, additional_answers, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    fun updateTextualAnswer(text: String, dataType: String, repeatableId: String) {
        Completable.fromAction {
            // dataType picks the DAO column. For example, ("12", "number", id) calls
            // updateNumberValue("12", id). Any type not listed here, such as "checkbox", changes
            // nothing.
            when (dataType) {
                "number" -> {
                    mySurveyAnswerDAO.updateNumberValue(text, repeatableId)
                }
                "date" -> {
                    mySurveyAnswerDAO.updateDateValue(text, repeatableId)
                }
                "text" -> {
                    mySurveyAnswerDAO.updateTextValue(text, repeatableId)
                }
                "time" -> {
                    mySurveyAnswerDAO.updateTimeValue(text, repeatableId)
                }
                "radio" -> {
                    mySurveyAnswerDAO.updateRadioValue(text, repeatableId)
                }
                else -> {

                }
            }
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Stores a location answer on the row with repeatableId, in the background.
     */
    fun updateLocationTypeAnswer(
        locationAnswer: MySurveyAnswer.AnswerLocation,
        repeatableId: String
    ) {
        Completable.fromAction {
            mySurveyAnswerDAO.updateLocationValue(locationAnswer, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }
    /**
     * Stores a scanned QR answer on the row with repeatableId, in the background.
     */
    fun updateQRTypeAnswer(
        QRAnswer: MySurveyAnswer.QRAnswer,
        repeatableId: String
    ) {
        Completable.fromAction {
            mySurveyAnswerDAO.updateQRValue(QRAnswer, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }
    /**
     * Same background pattern for a complex radio answer.
     */
    fun updateComplexRadioTypeAnswer(
        complexRadioAnswer: MySurveyAnswer.ComplexRadioAnswer,
        repeatableId: String
    ) {
        Completable.fromAction {
            mySurveyAnswerDAO.updateComplexRadioValue(complexRadioAnswer, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Passes the whole list of sub-answers, so the DAO gets the full set for that row at once.
     */
    fun updateMultipleDataTypeAnswer(
        list: java.util.ArrayList<MySurveyAnswer.AnswerMultiple>,
        repeatableId: String
    ) {
        Completable.fromAction {
            mySurveyAnswerDAO.updateMultipleAnswer(list, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Same as above for Likert chart answers.
     */
    fun updateLikertChartAnswer(list: java.util.ArrayList<MySurveyAnswer.AnswerLikertChart>, repeatableId: String){
        Completable.fromAction {
            mySurveyAnswerDAO.updateLikertAnswer(list, repeatableId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    fun updateAllAnswers(submissionId : String,surveyAnswer : List<MySurveyAnswer>){
         // Runs synchronously on the caller's thread, unlike the other writes, so the
         // delete-and-insert is done when this returns.
         mySurveyAnswerDAO.insertAfterDelete(submissionId,surveyAnswer)
    }


    /**
     * Clears every stored answer, for all submissions, in the background.
     */
    fun deleteAll(){
        Completable.fromAction {
            mySurveyAnswerDAO.deleteAll()
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()

    }

    /**
     * Removes the answers of each submission id in idsList, in the background.
     */
    fun deleteAllSubmittedAnswer(idsList : List<String>){
        Completable.fromAction {
            mySurveyAnswerDAO.deleteAllSubmittedAnswer(idsList)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Background version of the delete-then-insert in updateAllAnswers; it returns before the swap
     * happens.
     */
    fun deleteAndUpdateAnswers(submissionId : String, answers : List<MySurveyAnswer>){
        Completable.fromAction {
            mySurveyAnswerDAO.deleteAndUpdateAnswers(submissionId,answers)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe()
    }
}
