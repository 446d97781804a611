/*
 * Room DAO for survey_grid rows, which link grids to surveys and enumerators and carry flags
 * recording which local grid changes reached the server. insertTransaction refreshes a survey's
 * grids from a new list. For supervisors it clears the whole table first. For enumerators it keeps
 * the local progress of grids not yet synced by copying it onto matching incoming rows before the
 * survey's grids are rewritten.
 */
package com.talvonix.talvonix.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.isSupervisor
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface SurveyGridDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveyGrid: SurveyGrid)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(survey_grids: List<SurveyGrid>)

    /**
     * With one value, IN works as equality; rows come ordered by status ascending, and the
     * Flowable re-emits on table changes.
     */
    @Query("SELECT * FROM survey_grid WHERE enumID IN(:enumID) AND survey_id IN(:survey_id) ORDER BY status ASC")
    fun getAll(survey_id: String, enumID: String): Flowable<List<SurveyGrid>>

    /**
     * LiveData form of getAll, for lifecycle-aware observers.
     */
    @Query("SELECT * FROM survey_grid WHERE enumID IN(:enumID) AND survey_id IN(:survey_id) ORDER BY status ASC")
    fun getAllLiveData(survey_id: String, enumID: String): LiveData<List<SurveyGrid>>

    @Query("SELECT * FROM survey_grid WHERE enumID IN(:enumID) AND UploadFlag = 0 OR started_synced = 0 OR completed_synced = 0 OR progressSynced =0")
    fun getUnSyncedStatusGrids(enumID: String): List<SurveyGrid>

    @Query("SELECT * FROM survey_grid WHERE survey_id IN(:survey_id) ")
    fun getAllProjects(survey_id: String): List<SurveyGrid>

    /**
     * Grids of this survey and user where any of UploadFlag, started_synced or completed_synced is
     * still 0.
     */
    @Query("SELECT * FROM survey_grid WHERE survey_id IN(:survey_id) AND enumID IN(:enumID) AND ( UploadFlag = 0 OR started_synced = 0 OR completed_synced = 0)")
    fun getUnSyncedStatusGrids(survey_id: String, enumID: String): List<SurveyGrid>

    /**
     * Matches grid_id, not survey_id, against the list; an empty list deletes nothing.
     */
    @Query("DELETE FROM survey_grid WHERE enumID IN(:enumID) AND grid_id IN (:survey_id)")
    fun deleteGridBySurveyId(survey_id: List<String>, enumID: String)

    @Query("DELETE FROM survey_grid")
    fun deleteAll()

    @Query("SELECT * FROM survey_grid WHERE grid_id = :grid_id AND survey_id = :survey_id  LIMIT 1")
    fun getSurveyGrid(grid_id: String, survey_id: String): Maybe<SurveyGrid>

    /**
     * Room runs the whole body in one transaction, so a failure restores the old grids. Example:
     * an unsynced local grid g1 has progress status P and comment C, and the incoming list holds
     * g1 with other values. After the loop, the incoming g1 carries P and C with isProgressSynced
     * false, so it is uploaded again.
     */
    @Transaction
    suspend fun insertTransaction(surveyId: String, list: List<SurveyGrid>) {
        if (isSupervisor()) deleteAll() else {
            val map: HashMap<String, SurveyGrid> = HashMap()
            // map is called only to fill the HashMap keyed by grid._id; a later grid with the same
            // id replaces an earlier one.
            getUnSyncedStatusGrids(surveyId, AppUtil.getLoggedInUserId()).map {
                map[it.grid._id] = it
            }
            // Clears this survey's grids, so the read above must come first.
            deleteAll(surveyId)
            if (map.isNotEmpty() && list != null) list.forEach {
                if (map.containsKey(it.grid._id)) {
                    val grid = map.getValue(it.grid._id)
                    it.grid.progress_status = grid.grid.progress_status
                    it.grid.comment = grid.grid.comment
                    it.isProgressSynced = false
                }
            }
        }
        // Supervisors skip the merge, so their incoming list is stored as given.
        insert(list)
    }


    @Query("DELETE FROM survey_grid WHERE survey_id = :survey_id")
    fun deleteAll(survey_id: String)

    @Update
    fun update(surveyGrid: SurveyGrid)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(survey_grids: List<SurveyGrid>)

    @Update
    fun update(surveyGrid: ArrayList<SurveyGrid>)

}
