/*
 * Question storage grouped by gid, which the queries match against a survey id with LIKE. Reads
 * come back ordered by ordinal. getQuestionAndAnswer left-joins answers, so questions without
 * answers still appear. autoFillTransaction replaces a survey's questions by deleting and then
 * inserting in one transaction.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionAndAnswer
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface QuestionDAO {
    @Query("Select * from questions")
    fun getAllQuestions(): Maybe<List<Question>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(question: Question?)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(questions: List<Question?>?)

    /**
     * Both steps share one transaction. The REPLACE insert also overwrites rows with matching
     * keys, whatever their gid.
     */
    @Transaction
    fun autoFillTransaction(surveyId:String,questionList:List<Question>){
        deleteAllQuestions(surveyId)
        insertAll(questionList)
    }

    /**
     * LIKE makes the match case-insensitive for ASCII, and any % or _ in sid widens it. ordinal
     * sets the display order.
     */
    @Query("SELECT * FROM questions WHERE gid LIKE :sid ORDER BY ordinal ASC")
    fun getQuestionsOfSurvey(sid: String): Maybe<List<Question>>

    @Query("SELECT * FROM questions WHERE gid LIKE :sid ORDER BY ordinal ASC")
    fun getQuestionsOfSurveyFlow(sid: String): Single<List<Question>>

    /**
     * The join yields one row per question-answer pair. A question with two answers appears twice,
     * and one with no answer appears once with null answer columns.
     */
    @Query("SELECT questions.* , answers.* FROM questions LEFT JOIN answers on questions.question_id=answers.question_id WHERE gid LIKE :sid ORDER BY questions.ordinal ASC")
    fun getQuestionAndAnswer(sid: String): Maybe<List<QuestionAndAnswer>>

    /**
     * Sorting by gid first keeps each survey's questions together, then ordinal orders them within
     * it.
     */
    @Query("SELECT * FROM questions WHERE gid IN (:idList) ORDER BY gid ASC, ordinal ASC")
    fun getQuestionListBySurveyId(idList: List<String?>?): Maybe<List<Question>>

    /**
     * Returns only repeatable questions whose repeatabledependable matches the given pattern.
     */
    @Query("SELECT * FROM questions WHERE repeatable=1 AND gid LIKE :sid AND repeatabledependable LIKE :repeatabledependable ORDER BY ordinal ASC")
    fun getRepeatableDependableQuestion(
        sid: String?,
        repeatabledependable: String?
    ): Maybe<List<Question>>

    @Query("DELETE FROM questions WHERE gid LIKE :sid")
    fun deleteAllQuestions(sid: String?)

    @Query("DELETE FROM questions wHERE gid IN (:idList)")
    fun deleteSurveyId(idList: List<String?>?)
    @Query("DELETE FROM questions")
    fun deleteAll()
}
