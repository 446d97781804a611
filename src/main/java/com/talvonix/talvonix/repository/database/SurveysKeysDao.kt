/*
 * Room DAO for SurveysRemoteKeys rows per survey id and enumerator, written in bulk and read one
 * at a time, all through suspend functions for coroutine callers.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SurveysRemoteKeys

@Dao
interface SurveysKeysDao {

    /**
     * Returns null when the survey has no key row for that enumerator.
     */
    @Query("SELECT * FROM surveys_remote_keys WHERE id = :surveyId  AND enum_id = :enumId ")
    suspend fun getSurveysKeys(surveyId: String,enumId:String):SurveysRemoteKeys?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAllSurveysKeys(surveysRemoteKeys : List<SurveysRemoteKeys>)

    /**
     * Removes only the keys of the given enumerator.
     */
    @Query("DELETE FROM surveys_remote_keys WHERE enum_id = :enumId")
    suspend fun deleteAllKeys(enumId:String)
}
