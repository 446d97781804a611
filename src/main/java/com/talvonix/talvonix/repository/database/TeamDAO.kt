/*
 * Room DAO for teams rows, with REPLACE inserts, a Flowable read per supervisor_id that re-emits
 * on changes, and a delete of every team.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.Team
import io.reactivex.Flowable

@Dao
interface TeamDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(teams: List<Team>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(teams: Team)

    @Query("SELECT * FROM teams where supervisor_id = :supervisor_id")
    fun getTeams(supervisor_id: String): Flowable<List<Team>>

    /**
     * Clears the teams of all supervisors, not just one.
     */
    @Query("DELETE FROM teams")
    fun deleteAll()

}
