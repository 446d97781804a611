/*
 * Room DAO for survey_images, which holds media rows per survey start time with a mediatype
 * column. Rows are written on insert and queried while they wait for upload. Each row is tagged
 * through its exist and updateStatus columns, and updateImages links a survey's media to a server
 * submission by writing baseSurveyID. getCounts tells callers whether any non-audio media of a
 * survey are still outstanding.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SurveyMedia
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SurveyMediaDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: SurveyMedia)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(medias: List<SurveyMedia>)

    /**
     * Deletes a single row by its id.
     */
    @Query("DELETE FROM survey_images WHERE id = :audio_id")
    fun deleteImage(audio_id: Int)

    @Query("DELETE FROM survey_images WHERE surveyStartTime = :startTime  AND (baseSurveyID == '0' || submissionId ==0)")
    fun deleteImages(startTime: String)

    /**
     * Returns null when the survey has no matching media; otherwise it returns the row with the
     * lowest id.
     */
    @Query("SELECT * FROM survey_images WHERE surveyStartTime = :s_start_time AND (baseSurveyID == '0' || submissionId ==0) ORDER BY id ASC Limit 1")
    fun getSurveyMedia(s_start_time: String): SurveyMedia?

    @Query("SELECT * FROM survey_images WHERE surveyStartTime = :s_start_time AND (baseSurveyID == '0' || submissionId ==0) ORDER BY id ASC")
    fun getMediasOfSurvey(s_start_time: String): Flowable<MutableList<SurveyMedia>>

    @Query("SELECT * FROM survey_images WHERE (baseSurveyID == '0' || submissionId ==0) ORDER BY id ASC")
    fun getMediasOfSurveyNoFlow(): List<SurveyMedia>

    /**
     * Finds rows by the submission id stored in baseSurveyID and by the USERID column.
     */
    @Query("SELECT * FROM survey_images WHERE baseSurveyID = :submissionId AND USERID = :repId")
    fun getMediasBySubmissionId(submissionId: String, repId: String): Single<MutableList<SurveyMedia>>

    /**
     * Blocking read of all media of one enumerator.
     */
    @Query("SELECT * FROM survey_images WHERE ENUMID = :userId")
    fun getAllImages(userId: String): List<SurveyMedia>

    @Query("UPDATE survey_images SET exist = :status WHERE id = :video_id")
    fun updateImageExistence(video_id: Int, status: Int)

    /**
     * Rows whose mediatype is 'audio' are left out of the count.
     */
    @Query("SELECT COUNT(*) FROM survey_images WHERE surveyStartTime = :startTime AND (updateStatus == 0 || baseSurveyID == '0') AND mediatype != 'audio'") //if equal to 0, can delete saved images
    fun getCounts(startTime: String): Int

    /**
     * Stores the given time value in updateStatus for one row.
     */
    @Query("UPDATE survey_images SET updateStatus = :time WHERE id = :media_id")
    fun updateImageExecutionTime(media_id: Int, time: Long)

    /**
     * Sets baseSurveyID on every media row of that start time.
     */
    @Query("UPDATE survey_images SET baseSurveyID = :surveySubmissionId WHERE surveyStartTime = :surveyStartTime")
    fun updateImages(surveyStartTime: String, surveySubmissionId: String)

}
