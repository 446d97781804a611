/*
 * Stores surveys an enumerator has started offline, identified by start_time and filtered by
 * enumerator. Besides inserts and lookups, it re-points rows from a locally generated POI id to
 * the server id and copies grid progress and publish status from server data; the list-based
 * helpers loop single-row UPDATEs. Reads ending in Bg block, so they belong on a background
 * thread.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OfflineDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(survey: OfflineSurvey?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(surveys: ArrayList<OfflineSurvey?>?)

    /**
     * start_time serves as the row key here. limit 1 keeps the Single to one row, and the Single
     * errors when none match.
     */
    @Query("SELECT * from offline_survey where start_time = :surveyStartTime AND enumerator_id = :enumeratorId limit 1")
    fun getOfflineSurvey(surveyStartTime: String?, enumeratorId: String?): Single<OfflineSurvey>


    @Query("SELECT * from offline_survey where enumerator_id = :enumeratorId")
    fun getRecentSurveysBg(enumeratorId: String): List<OfflineSurvey>

    @Query("SELECT * from offline_survey where enumerator_id = :enumeratorId AND s_id =:surveyId")
    fun getRecentSurveysBg(enumeratorId: String, surveyId: String): List<OfflineSurvey>

    @Query("DELETE from offline_survey where start_time = :offlineSurveyId")
    fun deleteSurvey(offlineSurveyId: String?)

    @Query("UPDATE offline_survey SET status = :surveyStatus WHERE s_id = :surveyId")
    fun updateSurveyStatus(surveyStatus: SurveyStatus?, surveyId: String?)

    /**
     * Every row carrying the local id gets the server id. Rows with any other poi_id are left
     * alone.
     */
    @Query("UPDATE offline_survey SET poi_id = :serverPoiId WHERE poi_id = :localGeneratedId")
    fun updateOfflineSurveysForPoi(serverPoiId: String?, localGeneratedId: String?)

    @Query("UPDATE offline_survey SET mGridSurveyProgress = :gridStatus WHERE start_time = :startTime")
    fun updateGridSurveyProgress(startTime: String?, gridStatus: GridSurveyProgress?)

    @Query("UPDATE offline_survey SET mGridSurveyProgress = :gridStatus WHERE gridbox_id = :gridId")
    fun updateGridSurveyProgressWithGridId(gridId: String?, gridStatus: GridSurveyProgress?)

    /**
     * Grids whose progress_status is null are skipped, so stored progress isn't overwritten with
     * null.
     */
    fun updateGridSurveyProgress(surveyGridsList: List<SurveyGrid>) {
        for (survey in surveyGridsList) if (survey.grid.progress_status != null
        ) updateGridSurveyProgressWithGridId(
            survey.grid._id,
            survey.grid.progress_status
        )
    }

    /**
     * The uuid must end with the enumerator id. date(start_time) orders by calendar day and
     * started_on breaks ties within a day. If a start_time isn't in a form date() understands, it
     * yields NULL, and those rows sort first.
     */
    @Query("SELECT * from offline_survey where s_id = :surveyId AND enumerator_id = :enumeratorId AND uuid LIKE '%'||:enumeratorId ORDER BY date(start_time) ASC, started_on ASC ")
    fun getOfflineSurveyBySurveyId(
        surveyId: String?,
        enumeratorId: String?
    ): Flowable<List<OfflineSurvey>>

    /**
     * Removes every offline row of each listed survey.
     */
    @Query("DELETE from offline_survey where s_id IN (:surveyIdsList)")
    fun deleteOfflineSurveys(surveyIdsList: ArrayList<String>)

    /**
     * Issues one UPDATE per survey, each matching all rows with that s_id.
     */
    fun updateSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        for (survey in unPublishedSurveys) {
            updateSurveyStatus(
                survey.status,
                survey.surveyId
            )
        }
    }
}
