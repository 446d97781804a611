/*
 * Holds copies of submissions saved during editing, scoped by enumerator. Insert overwrites any
 * copy with the same key, and the delete removes rows whose _id matches the response.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.MySurveyEditing

@Dao
interface MySurveyEditingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(savedSurvey: MySurveyEditing?)

    @Query("SELECT * FROM my_survey_editing where enumerator_id = :enumeratorId")
    fun getAll(enumeratorId: String): List<MySurveyEditing>

    @Query("DELETE FROM my_survey_editing WHERE _id = :response")
    fun deleteAll(response: String?)
}
