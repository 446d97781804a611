/*
 * Room data access for the answers table, with reactive and blocking reads by question id, REPLACE
 * inserts, and deletes by answer id, by question id or by a list of question ids. updateAnswers
 * pairs a bulk delete with a bulk insert so a caller can swap out every answer for a set of
 * questions with one call.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.Answer
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface AnswerDAO {
    /**
     * The Flowable re-emits the whole list each time Room sees the answers table change.
     */
    @Query("Select * from answers")
    fun getAllAnswers(): Flowable<List<Answer>>

    /**
     * This is the blocking twin of the query below, so it must run off the main thread.
     */
    @Query("Select * from answers where question_id=:qid")
    fun getAnswersOfQuestionSync(qid: String): List<Answer>

    @Query("Select * from answers where question_id=:qid")
    fun getAnswersOfQuestion(qid: String): Single<List<Answer>>

    /**
     * Room expands the list into one bound parameter per element.
     */
    @Query("Select * from answers where question_id in (:qIds)")
    fun getAnswersByQuestionList(qIds: List<String>?): Single<List<Answer>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(answer: Answer)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(answers: List<Answer>)

    @Query("DELETE FROM answers")
    fun deleteAllAnswers()

    @Query("DELETE FROM answers WHERE answer_id = :id")
    fun deleteAnswersByID(id: String)

    @Query("DELETE FROM answers WHERE question_id = :qId")
    fun deleteAnswerByQuestionId(qId: String)

    @Query("Select * from answers where limit_on= :limitedOn")
    fun getLimitedAnswers(limitedOn: String): List<Answer>

    /**
     * The delete runs first so answers whose question is in qIds but missing from listAnswer are
     * gone. The REPLACE insert then overwrites rows with the same key. Example: qIds [q1] with
     * stored a1 and a2, and listAnswer [a1'], leaves only a1'.
     */
    fun updateAnswers(qIds:List<String> ,listAnswer:ArrayList<Answer>){
        deleteAnswersByQuestionIds(qIds)
        insertAll(listAnswer)
    }

    @Query("DELETE FROM answers WHERE question_id in (:qIds)")
    fun deleteAnswersByQuestionIds(qIds: List<String>?)

    @Transaction
    @Query("DELETE FROM answers WHERE question_id in (:qIds)")
    fun deleteAllAnswersByQuestionIds(qIds: List<String>)
}
