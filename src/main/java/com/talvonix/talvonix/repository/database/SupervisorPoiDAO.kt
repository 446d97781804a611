/*
 * Room DAO for supervisor_pois, refreshed per grid by removing the logged-in user's unsynced rows
 * and inserting new ones in one transaction.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.utils.AppUtil
import io.reactivex.Flowable

@Dao
interface SupervisorPoiDAO {


    /**
     * The inner join on gridId drops any poi whose grid has no survey_grid row, so pois appear
     * only once their grid is stored.
     */
    @Query("SELECT supervisor_pois.* FROM supervisor_pois " +
            "INNER JOIN survey_grid ON supervisor_pois.gridId = survey_grid.grid_id " +
            "where surveyId = :sId AND supervisor_id = :supervisor_id AND supervisor_pois.gridId = :gridId ORDER BY upload_start_time DESC")
    fun getSupervisorPois(sId: String, gridId: String, supervisor_id: String): Flowable<List<SupervisorPoi>>

    @Query("DELETE FROM supervisor_pois")
    fun deleteAll()

    /**
     * Only rows with sync = 0 are removed; synced pois for the grid stay.
     */
    @Query("DELETE FROM supervisor_pois where gridId = :gridId AND supervisor_id = :userId AND sync = 0")
    fun deleteCurrent(gridId: String, userId: String)

    /**
     * Runs in one transaction, so the grid's unsynced pois are never observed missing, and a
     * failing insert restores them.
     */
    @Transaction
    fun deleteAndInsert(gridId: String, locations: List<SupervisorPoi>) {
        var userId = AppUtil.getLoggedInUserId()
        deleteCurrent(gridId, userId)
        insert(locations)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: List<SupervisorPoi>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: SupervisorPoi)


}
