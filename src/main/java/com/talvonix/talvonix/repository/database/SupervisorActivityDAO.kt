/*
 * Room DAO for supervisor_activity rows, where start_time identifies an activity for deleting it
 * and for setting its end_time after it finishes.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SupervisorActivity
import io.reactivex.Single

@Dao
interface SupervisorActivityDAO {

    /**
     * IGNORE drops the insert without error when the row conflicts with an existing key, so the
     * stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(activity: SupervisorActivity)

    @Query("DELETE FROM supervisor_activity Where start_time = :startTime")
    fun delete(startTime: String)

    @Query("UPDATE supervisor_activity SET end_time = :endTime WHERE start_time = :startTime")
    fun update(endTime: String, startTime: String)

    /**
     * Blocking read, so it must run off the main thread.
     */
    @Query("SELECT * FROM supervisor_activity WHERE user_id = :userId ")
    fun getAllActivities(userId: String): List<SupervisorActivity>

    /**
     * Room's Single fails with an error when no row matches both start_time and user_id.
     */
    @Query("SELECT * FROM supervisor_activity WHERE start_time = :startTime AND user_id = :userId")
    fun getAllActivitiesByStartTime(startTime: String, userId: String): Single<SupervisorActivity>

    @Query("DELETE FROM supervisor_activity WHERE supervisor_id IN  (:activityId)")
    fun delete(activityId: List<Long>)

}
