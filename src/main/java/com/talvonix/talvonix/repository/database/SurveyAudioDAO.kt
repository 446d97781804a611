/*
 * Room DAO for survey_audio rows, grouped by the surveyStartTime of the survey they belong to.
 * After submission, updateAudio writes the submission id into baseSurveyID for all of a survey's
 * recordings, and the pending-media reads filter on baseSurveyID and submissionId. The exist and
 * updateStatus columns are per-row markers set by id.
 */
package com.talvonix.talvonix.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvonix.talvonix.repository.data.SurveyAudio
import io.reactivex.Flowable

@Dao
interface SurveyAudioDAO {

    /**
     * REPLACE overwrites an audio row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audio: SurveyAudio)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(audios: List<SurveyAudio>)

    @Query("DELETE FROM survey_audio WHERE id = :audio_id")
    fun deleteAudio(audio_id: Int)

    @Query("DELETE FROM survey_audio WHERE surveyStartTime = :startTime  AND (baseSurveyID = '0' || submissionId = 0)")
    fun deleteAudios(startTime: String)

    /**
     * Oldest first by ascending id; the Flowable re-emits whenever survey_audio changes.
     */
    @Query("SELECT * FROM survey_audio WHERE surveyStartTime = :s_start_time AND (baseSurveyID = '0' || submissionId = 0) ORDER BY id ASC")
    fun getAudiosOfSurvey(s_start_time: String): Flowable<MutableList<SurveyAudio>>

    @Query("SELECT * FROM survey_audio WHERE (baseSurveyID == '0' || submissionId == 0) ORDER BY id ASC")
    fun getAudiosOfSurveyNoFlow(): List<SurveyAudio>

    @Query("SELECT * FROM survey_audio WHERE ENUMID = :userId")
    fun getAllAudios(userId: String): List<SurveyAudio>

    /**
     * The status integer is stored unchanged in the exist column.
     */
    @Query("UPDATE survey_audio SET exist = :status WHERE id = :video_id")
    fun updateAudioExistence(video_id: Int, status: Int)

    @Query("SELECT COUNT(*) FROM survey_images WHERE surveyStartTime = :startTime AND updateStatus = 0") //if equal to 0, can delete saved audios
    fun getCounts(startTime: String): Int

    /**
     * Stores the given time value in the updateStatus column of one row.
     */
    @Query("UPDATE survey_audio SET updateStatus = :time WHERE id = :audio_id")
    fun updateAudioExecutionTime(audio_id: Int, time: Long)

    /**
     * Latest recording of the survey: the highest id, limited to one row.
     */
    @Query("SELECT * FROM survey_audio WHERE surveyStartTime = :s_start_time ORDER BY id DESC LIMIT 1")
    fun getRecentAudio(s_start_time: String): SurveyAudio

    /**
     * Touches every audio row with that start time, whatever its current baseSurveyID.
     */
    @Query("UPDATE survey_audio SET baseSurveyID = :surveySubmissionId WHERE surveyStartTime = :surveyStartTime")
    fun updateAudio(surveyStartTime: String, surveySubmissionId: String)
}
