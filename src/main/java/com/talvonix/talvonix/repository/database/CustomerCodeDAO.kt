/*
 * Stores customer code rows and streams those lying within a given distance of a point.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.CustomerCodes
import io.reactivex.Flowable

@Dao
interface CustomerCodeDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(customerCodes: List<CustomerCodes?>?)

    /**
     * This is the spherical law of cosines. The caller passes the sines and cosines of its own
     * position, and the rows hold precomputed ones. The arccos times 6371, the Earth's radius in
     * km, gives the distance in km, so distance must be in km.
     */
    @Query("SELECT * FROM customerCodes WHERE (acos(:currentSinLat * sin_alat + :currentCosLat * cos_alat * (cos_blat * :currentCosLng + :currentSinLng * sin_blat)) *6371) < :distance")
    fun getAllCustomerCodes(
        currentSinLat: Double,
        currentCosLat: Double,
        currentCosLng: Double,
        currentSinLng: Double,
        distance: Double
    ): Flowable<List<CustomerCodes>>
}
