/*
 * Room DAO for user_activity rows per user_id, removed by activity id, by a list of survey ids, or
 * all at once.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talvonix.talvonix.repository.data.UserActivity

@Dao
interface UserActivityDAO {

    /**
     * Uses the default ABORT conflict strategy, so a conflicting key throws; the returned Long is
     * the new row id.
     */
    @Insert
    fun insert(activity: UserActivity): Long

    @Query("SELECT * FROM user_activity WHERE user_id = :userId")
    fun getAllActivities(userId: String): MutableList<UserActivity>

    /**
     * An empty surveyIds list deletes nothing.
     */
    @Query("DELETE FROM user_activity WHERE survey_id IN  (:surveyIds) and user_id = :userId")
    fun deleteAll(surveyIds: ArrayList<String>,userId: String)

    @Query("DELETE FROM user_activity WHERE id = :activityId")
    fun delete(activityId: Long)

    /**
     * Removes the activities of every user.
     */
    @Query("DELETE FROM user_activity")
    fun deleteAll()


}
