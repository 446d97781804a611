/*
 * Data access for my_survey, the table of an enumerator's submissions. The listing queries filter
 * by enumerator, an inclusive started_on window, the uploaded state and a chain of LIKE patterns.
 * They return Flowables that re-emit on table changes, so lists refresh after uploads. Status,
 * feedback, media counts, upload flags and QC readiness change through targeted UPDATEs keyed by
 * submission id (_id) or by survey id (s_id), and the list helpers loop those single-row updates.
 * Bulk deletion builds an escaped IN list and runs it through the raw-query hook.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MySurveyDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mySurvey: MySurvey?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(savedSurvey: List<MySurvey?>?)

    @Query("DELETE FROM my_survey WHERE _id = :id")
    fun deleteById(id: String?)

    /**
     * The IN list is built by hand because the SQL goes through simpleRawQuery unbound. Each id is
     * quoted with inner quotes doubled, then the ids are joined with commas.
     */
    fun deleteAllSubmittedSurvey(submissionId: List<String>, enumId: String) {
        // ids are written as escaped SQL string literals
        val ids = submissionId.joinToString { "'${it.replace("'", "''")}'" }
        simpleRawQuery(SimpleSQLiteQuery("DELETE FROM my_survey WHERE _id in ( $ids );"))
    }

    @Query("SELECT * FROM my_survey")
    fun getAllMySurveyList(): List<MySurvey>

    /**
     * Returns newest upload_time first.
     */
    @Query("SELECT * FROM my_survey WHERE enumerator_id= :enumeratorId ORDER BY upload_time DESC")
    fun getAllMySurveyList(enumeratorId: String?): List<MySurvey>

//get survey on base on uploaded status
    @Query("SELECT * FROM my_survey WHERE enumerator_id = :enumeratorId AND started_on BETWEEN :startDate AND :endDate AND uploaded in (2,3) AND s_id like :surveyID AND user_name like :searchByEnumerator AND poi_title like :searchByPoi AND poi_location like :searchByLocation AND title like :searchBySurvey ANd _id like :searchBySubmissionId AND ((status NOT IN (:readyForRevisit) AND :readyStatusFlag IS NULL ) OR (status in (:readyForRevisit) AND :readyStatusFlag IS NULL ) OR (status NOT IN (:readyForRevisit) AND :readyStatusFlag IS NOT NULL) OR (status in (:readyForRevisit) AND status IN (:readyStatusFlag)) OR (status NOT IN (:readyForRevisit) AND status IN (:readyStatusFlag)) ) ORDER BY uploaded ASC, upload_time DESC")
    fun getRevisitSubmissions(
        enumeratorId: String?,
        startDate: String?,
        endDate: String?,
        surveyID: String?,
        searchByEnumerator: String?,
        searchByPoi: String?,
        searchByLocation: String?,
        searchBySurvey: String?,
        searchBySubmissionId: String?,
        readyForRevisit: String?,
        readyStatusFlag: String?
    ): Flowable<List<MySurvey>>


    /**
     * Keeps only rows with uploaded 0 or 1 and no sheet added. readyForQc must match the
     * readyStatus LIKE pattern yet differ from readyStatusForQc, which is one value because a
     * single String is bound into the IN list. Rows with uploaded 1 sort before 0.
     */
    @Query("SELECT * FROM my_survey WHERE enumerator_id = :enumeratorId AND uploaded in (0,1) AND s_id like :surveyID AND issheetadded= 0 AND readyForQc like :readyStatus AND readyForQc NOT IN (:readyStatusForQc) ORDER BY uploaded DESC, upload_time DESC")
    fun getUploadingNew(
        enumeratorId: String?,
        surveyID: String?,
        readyStatus: String?,
        readyStatusForQc: String?
    ): Flowable<List<MySurvey>>

  /**
   * BETWEEN includes both ends of the date window. isupdating is compared with the converted
   * MySurveyStatus value.
   */
  @Query("SELECT * FROM my_survey WHERE enumerator_id = :enumeratorId AND started_on BETWEEN :startDate AND :endDate AND uploaded IN (0, 1) AND isupdating = :mStatus AND s_id like :surveyID ORDER BY uploaded DESC, upload_time DESC")
    fun getUploadingWithStatusType(
        enumeratorId: String?,
        startDate: String?,
        endDate: String?,
        mStatus: MySurveyStatus?,
        surveyID: String?
    ): Flowable<List<MySurvey>>

    /**
     * readyForQc must pass three tests at once: match readyFlag, differ from readyStatus and match
     * readyStatusHardCoded. If null is bound to any LIKE, = or NOT IN test, that test is unknown
     * and the row is dropped, so callers pass '%' to disable a filter.
     */
    @Query("SELECT * FROM my_survey WHERE enumerator_id = :enumeratorId AND started_on BETWEEN :startDate AND :endDate AND uploaded IN (0, 1) AND isupdating IN (:mStatus) AND s_id like :surveyID AND user_name like :searchByEnumerator AND poi_title like :searchByPoi AND poi_location like :searchByLocation  AND title like :searchBySurvey ANd _id like :searchBySubmissionId AND readyForQc like :readyFlag AND readyForQc NOT IN (:readyStatus) AND readyForQc LIKE (:readyStatusHardCoded) ORDER BY uploaded DESC, upload_time DESC")
    fun getUploadedWithStatusTypeAndRevisit(
        enumeratorId: String?,
        startDate: String?,
        endDate: String?,
        mStatus: MySurveyStatus?,
        surveyID: String?,
            searchByEnumerator: String?,
            searchByPoi: String?,
            searchByLocation: String?,
            searchBySurvey: String?,
            searchBySubmissionId: String?,
        readyFlag: String?,
        readyStatus: String?,
        readyStatusHardCoded: String?
    ): Flowable<List<MySurvey>>

    /**
     * Here the status column is matched against readyStatusFlag. The search fields use LIKE, which
     * is case-insensitive for ASCII in SQLite, so searchByPoi '%cafe%' keeps POI titles containing
     * Cafe or cafe, while '%' keeps all.
     */
    @Query("SELECT * FROM my_survey WHERE enumerator_id = :enumeratorId AND started_on BETWEEN :startDate AND :endDate AND uploaded IN (0, 1) AND issheetadded = 0 AND s_id like :surveyID AND user_name like :searchByEnumerator AND poi_title like :searchByPoi AND poi_location like :searchByLocation AND title like :searchBySurvey ANd _id like :searchBySubmissionId AND status LIKE (:readyStatusFlag)AND readyForQc NOT IN (:readyStatus) AND readyForQc LIKE (:readyStatusHardCoded)  ORDER BY uploaded DESC, upload_time DESC")
    fun getUploaded(
        enumeratorId: String?,
        startDate: String?,
        endDate: String?,
        surveyID: String?,
        searchByEnumerator: String?,
        searchByPoi: String?,
        searchByLocation: String?,
        searchBySurvey: String?,
        searchBySubmissionId: String?,
        readyStatusFlag: String?,
        readyStatus: String?,
        readyStatusHardCoded: String?
    ): Flowable<List<MySurvey>>

    /**
     * Returns rows not yet uploaded (0) whose readyForQc is 2. The call blocks, so run it off the
     * main thread.
     */
    @Query("SELECT * FROM my_survey WHERE (uploaded = 0 AND readyForQc = 2)")
    fun getAllUnSyncedSubmissions(): List<MySurvey>


    /**
     * Looks up by _id. The Single errors instead of emitting when no row matches.
     */
    @Query("SELECT * FROM my_survey WHERE _id = :surveyStartTime")
    fun getMySurvey(surveyStartTime: String?): Single<MySurvey>

    @Query("UPDATE my_survey SET isupdating = :udpateStatus WHERE _id = :id")
    fun updateStatus(udpateStatus: MySurveyStatus, id: String)

    @Query("UPDATE my_survey SET poor_upload = :feedBackMsg WHERE _id = :surveyId")
    fun updateFeedBack(feedBackMsg: String, surveyId: String)


    /**
     * Matches by survey id, so the counts go to every submission of that survey that also passes
     * the isupdating test.
     */
    @Query("UPDATE my_survey SET media_uploaded_count = :mediaUploadedCount, audio_uploaded_count = :audioUploadedCount, video_uploaded_count = :videoUploadedCount WHERE s_id = :surveyId AND isupdating = :userId")
    fun updateStats(
        mediaUploadedCount: Int,
        audioUploadedCount: Int,
        videoUploadedCount: Int,
        surveyId: String,
        userId: String
    )

    /**
     * Keyed by submission _id. It also sets isupdating from the Boolean, which Room stores as 1 or
     * 0.
     */
    @Query("UPDATE my_survey SET media_uploaded_count = :mediaUploadedCount, media_gallery_count = :mediaAllCount, video_uploaded_count = :videoUploadedCount, video_gallery_count = :videoAllCount, isupdating = :isUpdatePending WHERE _id = :surveyId")
    fun updateStatsInEditing(
        mediaUploadedCount: Int,
        mediaAllCount: Int,
        videoUploadedCount: Int,
        videoAllCount: Int,
        isUpdatePending: Boolean,
        surveyId: String
    )

    /**
     * Both UPDATEs run in one transaction, so status and feedback for the same _id change
     * together.
     */
    @Transaction
    fun updateStatusAndFeedBack(
        feedBackMsg: String,
        udpateStatus: MySurveyStatus,
        id: String
    ) {
        updateStatus(udpateStatus, id)
        updateFeedBack(feedBackMsg, id)
    }

    @Query("UPDATE my_survey SET survey_status = :surveyStatus WHERE s_id = :surveyId")
    fun updateSurveyStatus(surveyStatus: SurveyStatus, surveyId: String)


    @Query("UPDATE my_survey SET uploaded = :uploaded WHERE s_id = :surveyId")
    fun updateUploaded(surveyId: String, uploaded: Int)

    /**
     * Issues one UPDATE per entry, each hitting every row with that s_id. An empty list does
     * nothing.
     */
    fun updateSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        for (survey in unPublishedSurveys) updateSurveyStatus(
            survey.status,
            survey.surveyId
        )
    }

    /**
     * updateUploaded takes the id first and then the status, the reverse of this method's
     * parameters.
     */
    fun updateUploadedStats(status: Int, mySurveyIdsList: ArrayList<String>) {
        for (survey in mySurveyIdsList) updateUploaded(survey, status)
    }

    /**
     * Sets survey_status to 0 on every row with this s_id.
     */
    @Query("UPDATE my_survey SET survey_status = 0 WHERE s_id = :surveyId ")
    fun updateSurveyStatusAsGridCompleted(status: Int, surveyId: String)

    /**
     * Marks the survey of each grid in turn.
     */
    fun updateSurveyStatusAsInCompleted(surveyGrids: List<SurveyGrid>) {
        for (survey in surveyGrids) updateSurveyStatusAsGridCompleted(0, survey.s_id)
    }

    /**
     * Returns at most one row with isupdating 2. With no ORDER BY, SQLite decides which row comes
     * back when several match.
     */
    @Query("Select * from my_survey where user_id = :userId AND s_id = :surveyId AND isupdating = 2 limit 1")
    fun getMostRecentSubmission(userId: String?, surveyId: String?): Single<MySurvey>

    /**
     * Changes pending only when both _id and the isupdating value match. If the flag differs,
     * nothing is updated.
     */
    @Query("UPDATE my_survey SET pending = :updatePending WHERE isupdating = :mFlags AND _id = :submissionId")
    fun updatePending(submissionId: String, mFlags: String, updatePending: Boolean)

    @Transaction
    @RawQuery
    fun simpleRawQuery(query: SupportSQLiteQuery): Int

    @Query("UPDATE my_survey SET readyForQc = :readyForQc, readyForQc = :text Where _id = :submissionId")
    fun setReadyForQcLocal(readyForQc: String, text: String, submissionId: String)

    /**
     * Matches rows by s_id and writes the given text into survey_status.
     */
    @Query("UPDATE my_survey SET survey_status = :status WHERE s_id = :submissionId")
    fun updateSurveyReadyStatus(status: String, submissionId: String)

    /**
     * Applies the same status to each id in turn.
     */
    fun updateSurveyReadyStatus(status: String, surveyIdsList: List<String>) {
        for (survey in surveyIdsList) updateSurveyReadyStatus(status, survey)
    }
}
