/*
 * Room DAO for the surveys table per enumerator_id, where isPinned marks surveys that survive
 * refreshes. List reads put pinned surveys first because isPinned is stored as 1 or 0 and sorted
 * descending. insertAfterDelete refreshes the table while keeping pinned rows. The suspend
 * functions serve coroutine callers, while the rest are blocking or RxJava.
 */
package com.talvonix.talvonix.repository.database

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.Survey
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SurveyDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveys: List<Survey>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(survey: Survey)

    /**
     * Blocking read, so it must run off the main thread.
     */
    @Query("SELECT * FROM surveys WHERE enumerator_id = :enumeratorId ORDER BY isPinned DESC")
    fun getAll(enumeratorId: String): MutableList<Survey>

    /**
     * The Single fails with an error when no survey matches survey_id and enumerator_id.
     */
    @Query("SELECT * FROM surveys WHERE survey_id = :surveyId AND enumerator_id = :enumId")
    fun getSurvey(surveyId: String, enumId: String): Single<Survey>

    /**
     * Paging source: Room loads pages from this factory and invalidates them when surveys changes.
     */
    @Query("SELECT * FROM surveys WHERE enumerator_id = :enumeratorId ORDER BY isPinned DESC")
    fun getSurveys(enumeratorId: String): DataSource.Factory<Int, Survey>
    @Query("SELECT * FROM surveys WHERE enumerator_id = :enumeratorId ORDER BY isPinned DESC")
    fun getAllSurveys(enumeratorId: String): Maybe<List<Survey>>


    /**
     * Deletes the unpinned surveys of every enumerator, then inserts, in one transaction. A pinned
     * survey present in the new list is overwritten by the REPLACE insert, including its isPinned
     * value.
     */
    @Transaction
    fun insertAfterDelete(survey: List<Survey>) {
        deleteAllUnPinnedSurveys()
        insert(survey)
    }

    @Query("UPDATE surveys Set isPinned = :isPinned WHERE survey_id = :surveyId AND enumerator_id = :enumeratorId")
    fun updateSurveyPinnedState(surveyId: String, isPinned: Boolean,enumeratorId: String)

    @Query("DELETE FROM surveys")
    fun deleteAll()

    @Query("DELETE FROM surveys Where isPinned == 0")
    fun deleteAllUnPinnedSurveys()

    @Query("DELETE FROM surveys Where enumerator_id = :enumeratorId")
    suspend fun deleteAllSurveys(enumeratorId:String)

    @Query("DELETE FROM surveys Where survey_id = :surveyId AND enumerator_id = :userId")
    fun deleteBySurveyId(surveyId: String, userId: String)

    /**
     * Not scoped to an enumerator, so the listed surveys are removed for all users; an empty list
     * deletes nothing.
     */
    @Query("DELETE FROM surveys Where survey_id IN(:idList)")
    fun deleteSurveyId(idList: List<String>)

    /**
     * Sets the same project_id on every survey of the user.
     */
    @Query("UPDATE surveys Set project_id = :s WHERE enumerator_id = :userId")
    fun updateProjectId(s: String, userId: String)
    /**
     * The Single errors when no survey is pinned; if several are pinned, Room returns the first
     * row.
     */
    @Query("SELECT * FROM surveys WHERE isPinned = 1 AND enumerator_id = :enumId")
    fun getPinnedSurvey(enumId: String): Single<Survey>

    @Query("select count(*) from surveys")
    suspend fun isEmptySurveyData(enumeratorId: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSurveys(surveys : List<Survey>)

    /**
     * A null autoFill stores NULL in autofill_with.
     */
    @Query("UPDATE surveys Set autofill_with = :autoFill WHERE survey_id = :surveyId AND enumerator_id = :enumeratorId")
    fun updateAutoFillWith(autoFill: String?, surveyId: String, enumeratorId: String)

}
