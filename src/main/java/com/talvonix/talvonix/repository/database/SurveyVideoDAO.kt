/*
 * Room DAO for survey_videos, with the same layout as the audio DAO: rows grouped by
 * surveyStartTime, per-row exist and updateStatus markers, and updateVideos writing the submission
 * id into baseSurveyID of all of a survey's videos.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SurveyVideo
import io.reactivex.Flowable

@Dao
interface SurveyVideoDAO {

    /**
     * REPLACE overwrites a video row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(videos: SurveyVideo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(videos: List<SurveyVideo>)

    @Query("DELETE FROM survey_videos WHERE id = :video_id")
    fun deleteVideo(video_id: Int)

    @Query("DELETE FROM survey_videos WHERE surveyStartTime = :startTime  AND (baseSurveyID = '0' || submissionId = 0)")
    fun deleteVideos(startTime: String)

    /**
     * Oldest first by id; the Flowable re-emits whenever survey_videos changes.
     */
    @Query("SELECT * FROM survey_videos WHERE surveyStartTime = :s_start_time AND (baseSurveyID = '0' || submissionId = 0) ORDER BY id ASC")
    fun getVideosOfSurvey(s_start_time: String): Flowable<MutableList<SurveyVideo>>

    @Query("SELECT * FROM survey_videos WHERE (baseSurveyID == '0' || submissionId == 0) ORDER BY id ASC")
    fun getVideosOfSurveyNoFlow(): List<SurveyVideo>

    /**
     * Blocking read of all videos of one enumerator.
     */
    @Query("SELECT * FROM survey_videos WHERE ENUMID =:userId")
    fun getAllVideos(userId: String): List<SurveyVideo>

    /**
     * The status integer is stored unchanged in the exist column.
     */
    @Query("UPDATE survey_videos SET exist = :status WHERE id = :video_id")
    fun updateVideoExistence(video_id: Int, status: Int)

    @Query("SELECT COUNT(*) FROM survey_videos WHERE surveyStartTime = :startTime AND updateStatus = 0") //if equal to 0, can delete saved videos
    fun getCounts(startTime: String): Int

    /**
     * Stores the given time value in updateStatus for one row.
     */
    @Query("UPDATE survey_videos SET updateStatus = :time WHERE id = :video_id")
    fun updateVideoExecutionTime(video_id: Int, time: Long)

    /**
     * Newest video of the survey, by the highest id.
     */
    @Query("SELECT * FROM survey_videos WHERE surveyStartTime = :s_start_time ORDER BY id DESC LIMIT 1")
    fun getRecentVideo(s_start_time: String): SurveyVideo

    /**
     * Updates every row of that start time regardless of its current baseSurveyID.
     */
    @Query("UPDATE survey_videos SET baseSurveyID = :surveySubmissionId WHERE surveyStartTime = :surveyStartTime")
    fun updateVideos(surveyStartTime: String, surveySubmissionId: String)
}
