/*
 * Room DAO for user_track points per userId. insert returns the row id, and rows are later tagged
 * with a response id or removed by id, by user or by survey.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.UserTrack

@Dao
interface UserTrackDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: UserTrack):Long

    /**
     * Blocking read, so it must run off the main thread.
     */
    @Query("SELECT * FROM user_track WHERE userId = :userId")
    fun getAll(userId: String): MutableList<UserTrack>?

    @Query("DELETE FROM user_track WHERE userId = :userId")
    fun deleteAll(userId: String)

    @Query("DELETE FROM user_track WHERE survey_id IN  (:surveyIds) AND userId = :userId")
    fun deleteAll(surveyIds: ArrayList<String>,userId: String)

    @Query("DELETE FROM user_track WHERE id IN  (:trackIds)")
    fun delete(trackIds: MutableList<Int>)

    @Query("DELETE FROM user_track WHERE id = :trackId")
    fun delete(trackId: Long)

    /**
     * Matches on start_timestamp alone, so the rows of every user with that timestamp get the
     * C_ID.
     */
    @Query("UPDATE user_track SET C_ID = :responseId WHERE start_timestamp = :conductedAt")
    fun updateResponseId(responseId: String,conductedAt : String)

    /**
     * Counts rows across all users, not one.
     */
    @Query("SELECT count(id) FROM user_track")
    fun getTotalCount(): Int
}
