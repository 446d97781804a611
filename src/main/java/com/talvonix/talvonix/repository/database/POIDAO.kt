/*
 * Caches points of interest per survey and grid box in all_poi. Sync replaces one survey and grid
 * slice by deleting it and inserting fresh rows in one transaction. Once a locally created POI
 * gets its server id, updatePOI writes that id into the row. getPOIStream ranks rows by nearness
 * to a point and filters by grid box and title.
 */
package com.talvonix.talvonix.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvonix.talvonix.repository.data.POI
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface POIDAO {
    /**
     * This Flowable form serves Rx callers, and the LiveData twin below serves UI observers. Both
     * re-query when all_poi changes.
     */
    @Query("SELECT * from all_poi where sur_id=:surveyId AND gridBoxId=:gridBoxId")
    fun getAllPOIs(
        surveyId: String,
        gridBoxId: String,
        enumeratorId: String
    ): Flowable<List<POI>>

    @Query("SELECT * from all_poi where sur_id=:surveyId AND gridBoxId=:gridBoxId")
    fun getAllSurveyPOIs(
        surveyId: String,
        gridBoxId: String,
        enumeratorId: String
    ): LiveData<List<POI>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poi: POI?): Long


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pois: List<POI>?)

    @Update
    fun update(poi: POI?)
    @Update
    fun update(pois: List<POI>?)
    @Query("SELECT * from all_poi where id=:serverPoid AND sur_id=:surveyId")
    fun getPOI(serverPoid: String, surveyId: String): Single<POI>

    /**
     * Title is matched as a case-insensitive substring, so search 'bak' finds 'Bakery'. An empty
     * search matches every non-null title in the listed categories.
     */
    @Query("SELECT * from all_poi where cat_id IN (:catId) AND title LIKE '%'||:search||'%'")
    fun getTagPOI(catId: ArrayList<String>, search: String): Single<List<POI>>

    /**
     * Keyed by local_poi_id, so the row keeps its local id and gets the server id in id.
     */
    @Query("UPDATE all_poi SET id = :serverPoid where local_poi_id = :localPoid")
    fun updatePOI(localPoid: String, serverPoid: String)

    @Query("DELETE FROM all_poi WHERE sync_id = :enumeratorId")
    fun deleteAll(enumeratorId: String)

    @Query("DELETE FROM all_poi WHERE sur_id = :surveyId AND gridBoxId =:gridBoxId")
    fun deleteAll(surveyId: String, gridBoxId: String)

    @Query("DELETE FROM all_poi WHERE gridBoxId IN (:surveyId)")
    fun deletePoiBySurveyId(surveyId: List<String>, enumId: String)

    @Transaction
    @Query("DELETE FROM all_poi WHERE sur_id = :surveyId AND gridBoxId =:gridBoxId")
    fun deleteSyncRecord(surveyId: String, gridBoxId: String, enumId: String)

    @Query("select * from all_poi where sur_id = :surveyId AND gridBoxId =:gridBoxId")
    fun getAllPOIMaybe(
        surveyId: String,
        gridBoxId: String,
        enumeratorId: String
    ): Maybe<List<POI?>?>?

    @Query("SELECT *, CASE WHEN cast(lat as real) BETWEEN cast(:latitude as real) -0.009 AND :latitude +0.009 AND cast(lon as real) BETWEEN cast(:longitude as real) - 0.009 AND :longitude + 0.009 THEN 1 ELSE 0 END as poi_status FROM all_poi WHERE ((:gridBoxId IS NULL) OR (gridBoxId LIKE (:gridBoxId) )) AND ((:title IS NULL) OR (title IS  NULL) OR (title LIKE '%'||:title||'%') ) ORDER BY poi_status DESC, date(upload_time) ASC")
    fun getPOIStream(latitude: Double, longitude: Double, gridBoxId: String, title: String): Flowable<List<POI>>


    /**
     * Deleting and inserting inside one transaction means a failing insert rolls back the delete,
     * and stream observers get the new slice without an empty state in between.
     */
    @Transaction
    suspend fun insertAfterTransaction(list: List<POI>, surveyId: String, boxId: String, enum: String) {
        deleteSyncRecord(surveyId, boxId, enum)
        insert(list)
    }
}
