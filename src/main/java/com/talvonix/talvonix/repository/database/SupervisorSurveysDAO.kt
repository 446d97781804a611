/*
 * Room DAO for supervisor_surveys; deleteAndInsert replaces the whole table, for every supervisor,
 * with a new list in one transaction.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.SupervisorSurveys
import io.reactivex.Flowable

@Dao
interface SupervisorSurveysDAO {

    @Query("SELECT * FROM supervisor_surveys where supervisorId = :supervisor_id ORDER BY upload_start_time DESC")
    fun getSupervisorSurveys(supervisor_id: String): Flowable<List<SupervisorSurveys>>

    @Query("DELETE FROM supervisor_surveys")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: List<SupervisorSurveys>)

    /**
     * Because the delete clears all rows, an empty list leaves the table empty; the transaction
     * means getSupervisorSurveys observers see only the final state.
     */
    @Transaction
    fun deleteAndInsert(locations: List<SupervisorSurveys>) {
        deleteAll()
        insert(locations)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locations: SupervisorSurveys)


}
