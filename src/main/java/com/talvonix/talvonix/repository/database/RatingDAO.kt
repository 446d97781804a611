/*
 * Stores enumerator ratings with REPLACE inserts for one or many rows and a full clear. A Flowable
 * re-emits an enumerator's ratings whenever the table changes.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.Rating
import io.reactivex.Flowable

@Dao
interface RatingDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ratings: Rating?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ratings: List<Rating?>?)

    @Query("DELETE FROM ratings")
    fun deleteAll()

    @Query("Select * from ratings where enumerator_id=:enumeratorId")
    fun getRatings(enumeratorId: String?): Flowable<List<Rating>>
}
