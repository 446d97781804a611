/*
 * Keeps POI categories grouped by surveyId. The transactional helpers swap one survey's
 * categories, or several surveys', by deleting them and inserting the new list, so a failed insert
 * rolls back the delete.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvonix.talvonix.repository.data.PoiCategory
import io.reactivex.Maybe

@Dao
interface PoiCategoryDAO {
    @Query("SELECT * from poi_cat where surveyId=:surveyId")
    fun getAll(surveyId: String): Maybe<List<PoiCategory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poi: PoiCategory?): Long

    @Insert
    fun insert(pois: List<PoiCategory?>?)

    @Update
    fun update(poi: PoiCategory?)

    @Update
    fun update(pois: List<PoiCategory?>?)


    @Query("DELETE FROM poi_cat WHERE surveyId = :surId")
    fun deleteBySurveyId(surId: String)

    @Transaction
    @Query("DELETE FROM poi_cat WHERE surveyId IN (:idsList)")
    fun deleteByIdsList(idsList: List<String>)

    @Transaction
    fun insertAfterDelete(surveyId: String, pois: List<PoiCategory?>?) {
        deleteBySurveyId(surveyId)
        insert(pois)
    }

    /**
     * Takes a list of survey ids, so categories of each listed survey are cleared before the
     * combined list is inserted.
     */
    @Transaction
    fun insertAndDelete(surveyId: List<String>, pois: List<PoiCategory?>) {
        deleteByIdsList(surveyId)
        insert(pois)
    }

    @Query("DELETE FROM poi_cat")
    fun deleteAll()
}
