/*
 * Keeps the enumerator record in a table that every read selects without a filter, so callers
 * treat it as a single row. The delete-then-insert helpers replace that row inside a transaction.
 */
package com.talvonix.talvonix.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvonix.talvonix.repository.data.Enumerator

@Dao
interface EnumeratorDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(enumerator: Enumerator?)

    /**
     * LiveData re-queries whenever the table changes. If several rows exist, only one of them
     * comes back.
     */
    @Query("SELECT * FROM enumerator")
    fun getCurrentEnumerator(): LiveData<Enumerator>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM enumerator")
    fun getEnumeratorSynchronous(): Enumerator?

    @Query("DELETE FROM enumerator")
    fun delete()

    /**
     * Only the row whose user_id equals userId changes. A null userId matches nothing, because SQL
     * = NULL is never true.
     */
    @Query("UPDATE enumerator SET tutorial = :pages WHERE user_id = :userId")
    fun updateTutorial(pages: String?, userId: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(enumerators: List<Enumerator?>?)

    @Transaction
    fun insertAfterDelete(enumerator: Enumerator) {
        delete()
        insert(enumerator)
    }

    /**
     * This is the suspending twin for coroutine callers, with the same delete-then-insert order.
     */
    @Transaction
    suspend fun insertAndDelete(remoteenumerator: Enumerator?) {
        delete()
        insert(remoteenumerator)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEnumerator(remoteenumerator: Enumerator?)
}
