/*
 * Persists each submission's answers in my_survey_answer and offers updates keyed by repId, each
 * touching one answer-kind column. Rows are grouped by mySurveySubmissionId. A whole submission is
 * replaced by deleting its group and inserting the new list, either by a single id or through a
 * hand-built IN clause run via simpleRawQuery. Lists and objects such as location, QR and
 * complex-radio answers are passed straight into the UPDATE statements, so Room must have type
 * converters for them.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AdditionalAnswers
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerLikertChart
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerLocation
import com.talvonix.talvonix.repository.data.MySurveyAnswer.AnswerMultiple
import com.talvonix.talvonix.repository.data.MySurveyAnswer.ComplexRadioAnswer
import com.talvonix.talvonix.repository.data.MySurveyAnswer.QRAnswer
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MySurveyAnswerDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mySurveyAnswers: List<MySurveyAnswer>)

    @Query("DELETE FROM my_survey_answer WHERE mySurveySubmissionId = :submissionId")
    fun deleteAllById(submissionId: String)

    /**
     * The IN list is built by hand because this statement bypasses Room's binding. Each id is
     * wrapped in single quotes with any inner quote doubled, so O'B becomes 'O''B', and the ids
     * are joined with ", ".
     */
    fun deleteAllSubmittedAnswer(submissionId: List<String>) {
        // ids are written as escaped SQL string literals
        val ids = submissionId.joinToString { "'${it.replace("'", "''")}'" }
        simpleRawQuery(
            SimpleSQLiteQuery("DELETE from my_survey_answer WHERE mySurveySubmissionId IN ( $ids );")
        )
    }
    /**
     * Deleting first means answers left out of the new list don't linger. REPLACE then resolves
     * any key clash within the insert.
     */
    fun deleteAndUpdateAnswers(submissionId: String,answers: List<MySurveyAnswer>){
        deleteAllById(submissionId)
        insert(answers)
    }

    /**
     * The Flowable keeps emitting as the table changes. The Single twin below emits one snapshot
     * and completes.
     */
    @Query("SELECT * FROM my_survey_answer WHERE mySurveySubmissionId = :submissionId")
    fun getMySurveyAnswers(submissionId: String): Flowable<List<MySurveyAnswer>>

    @Query("SELECT * FROM my_survey_answer WHERE mySurveySubmissionId = :submissionId")
    fun getMySurveyAnswersSingle(submissionId: String): Single<List<MySurveyAnswer>>

    @Query("DELETE FROM my_survey_answer")
    fun deleteAll()

    /**
     * Each of these updates writes only its own column on the rows with this repId and leaves
     * every other answer column untouched.
     */
    @Query("UPDATE my_survey_answer SET multiple_answer = :mulipleAnswers WHERE repId = :repId")
    fun updateMultipleAnswer(mulipleAnswers: ArrayList<AnswerMultiple>, repId: String)

    /**
     * The checkbox values and their additional answers are written together in one statement.
     */
    @Query("UPDATE my_survey_answer SET checkbox_answer = :checkBoxAnswerList, additional_answers = :additional_answers WHERE repId = :repId")
    fun updateCheckboxValue(checkBoxAnswerList: ArrayList<String>, additional_answers:ArrayList<AdditionalAnswers>,repId: String)

    @Query("UPDATE my_survey_answer SET radio_answer = :text WHERE repId = :repId")
    fun updateRadioValue(text: String, repId: String)

    @Query("UPDATE my_survey_answer SET text_answer = :text WHERE repId = :repId")
    fun updateTextValue(text: String, repId: String)

    @Query("UPDATE my_survey_answer SET time_answer = :text WHERE repId = :repId")
    fun updateTimeValue(text: String, repId: String)

    @Query("UPDATE my_survey_answer SET date_answer = :text WHERE repId = :repId")
    fun updateDateValue(text: String, repId: String)

    @Query("UPDATE my_survey_answer SET number_answer = :text WHERE repId = :repId")
    fun updateNumberValue(text: String, repId: String)

    @Query("UPDATE my_survey_answer SET location_answer = :locationAnswer WHERE repId = :repId")
    fun updateLocationValue(locationAnswer: AnswerLocation,repId: String)

    @Query("UPDATE my_survey_answer SET qr_answer = :qrAnswer WHERE repId = :repId")
    fun updateQRValue(qrAnswer: QRAnswer,repId: String)

    @Query("UPDATE my_survey_answer SET likert_answer = :likertAnswer WHERE repId = :repId")
    fun updateLikertAnswer(likertAnswer: ArrayList<AnswerLikertChart>, repId: String)

    @Query("UPDATE my_survey_answer SET complex_radio_answer = :complexRadioAnswer WHERE repId = :repId")
    fun updateComplexRadioValue(complexRadioAnswer: ComplexRadioAnswer,repId: String)

    /**
     * Returns the SQLite rowid of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mySurveyAnswer: MySurveyAnswer?): Long

    @Transaction
    fun insertAfterDelete(submissionId: String, mySurveyAnswers: List<MySurveyAnswer>) {
        val submittedId = ArrayList<String>()
        submittedId.add(submissionId)
        deleteAllSubmittedAnswer(submittedId)
        insert(mySurveyAnswers)
    }

    /**
     * Room can't check raw SQL at compile time, so the text built by callers must match the
     * table's column names exactly.
     */
    @RawQuery
    fun simpleRawQuery(query: SupportSQLiteQuery): Int
}
