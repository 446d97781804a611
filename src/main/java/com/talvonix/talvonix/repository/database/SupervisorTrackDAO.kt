/*
 * Room DAO for supervisor_tracks rows stored per user_id, read in bulk with a blocking call and
 * removed either by user or by id.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SupervisorTrack

@Dao
interface SupervisorTrackDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: SupervisorTrack)

    /**
     * Blocking read; call it off the main thread.
     */
    @Query("SELECT * FROM supervisor_tracks WHERE user_id = :userId")
    fun getAll(userId: String): List<SupervisorTrack>

    /**
     * count(id) skips rows whose id is null and returns 0 when the user has none.
     */
    @Query("SELECT Count(id) FROM supervisor_tracks WHERE user_id = :userId")
    fun getTotalCount(userId: String): Int

    @Query("DELETE FROM supervisor_tracks WHERE user_id = :userId")
    fun deleteAll(userId: String)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM supervisor_tracks WHERE id IN  (:trackIds)")
    fun delete(trackIds: List<Int>)

    @Query("DELETE FROM supervisor_tracks WHERE id = :trackId")
    fun delete(trackId: Long)
}
