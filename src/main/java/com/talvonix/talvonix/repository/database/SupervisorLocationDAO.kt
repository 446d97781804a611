/*
 * Room DAO for supervisor_locations rows per survey and supervisor, split by a sync flag.
 * deleteAndInsert refreshes the logged-in user's unsynced rows for a survey inside one
 * transaction, leaving rows marked synced in place.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.utils.AppUtil
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SupervisorLocationDAO {

    @Update
    fun update(locations: SupervisorLocations)

    /**
     * Flowable re-emits on table changes, with the newest upload_start_time first.
     */
    @Query("SELECT * FROM supervisor_locations where surveyId = :sId AND supervisor_id = :supervisor_id ORDER BY upload_start_time DESC")
    fun getSupervisorLocations(sId: String, supervisor_id: String): Flowable<List<SupervisorLocations>>

    /**
     * Returns only rows with sync = 1, newest first.
     */
    @Query("SELECT * FROM supervisor_locations  where surveyId = :sId AND supervisor_id = :supervisor_id AND sync=1 ORDER BY upload_start_time DESC")
    fun getSupervisorLocations(sId: String, gridId: String, supervisor_id: String): Single<List<SupervisorLocations>>

    @Query("DELETE FROM supervisor_locations")
    fun deleteAll()

    @Query("DELETE FROM supervisor_locations where surveyId = :sId AND supervisor_id = :userId AND sync = 0")
    fun deleteCurrent(sId: String, userId: String)

    /**
     * Delete and insert share one transaction, so observers see a single change and a throwing
     * insert brings the deleted rows back. Rows with conflicting keys are overwritten by the
     * REPLACE insert.
     */
    @Transaction
    fun deleteAndInsert(surveyId: String, locations: List<SupervisorLocations>) {
        var userId = AppUtil.getLoggedInUserId()
        deleteCurrent(surveyId, userId)
        insert(locations)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: List<SupervisorLocations>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: SupervisorLocations)

}
