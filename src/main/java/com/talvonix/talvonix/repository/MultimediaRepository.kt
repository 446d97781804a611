/*
 * Passes survey images, audios and videos to their three DAOs. Each call forwards to one DAO,
 * except deleteSurveyMultiMedia and getAllPendingMedia, which touch all three. Media is keyed by
 * the survey's start time until store*InDb links it to a submission id. Existence and
 * execution-time updates go to a single row by _id.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.data.AbstractMedia
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyVideo
import com.talvonix.talvonix.repository.database.SurveyAudioDAO
import com.talvonix.talvonix.repository.database.SurveyMediaDAO
import com.talvonix.talvonix.repository.database.SurveyVideoDAO
import com.talvonix.talvonix.utils.userId
import io.reactivex.Single

/**
 * The images, audios and videos a survey captures. Every call is a blocking DAO call, so callers
 * stay off the main thread.
 */
class MultimediaRepository(
    val mediaDAO: SurveyMediaDAO,
    val videoDAO: SurveyVideoDAO,
    val audioDAO: SurveyAudioDAO
) {

    // The media of a survey is tied to its submission once the survey is sent.
    fun storeImagesInDb(surveyStartTime: String, surveySubmissionId: String) =
        mediaDAO.updateImages(surveyStartTime, surveySubmissionId)

    /**
     * As for images: every audio row with this start time is linked to the submission id.
     */
    fun storeAudiosInDb(surveyStartTime: String, surveySubmissionId: String) =
        audioDAO.updateAudio(surveyStartTime, surveySubmissionId)

    /**
     * Links every video row with this start time to the submission id.
     */
    fun storeVideosInDb(surveyStartTime: String, surveySubmissionId: String) =
        videoDAO.updateVideos(surveyStartTime, surveySubmissionId)

    /**
     * Inserts rows for a survey in progress. The overloads taking a start time and submission id
     * link them after sending.
     */
    fun storeImagesInDb(images: List<SurveyMedia>) = mediaDAO.insertAll(images)

    fun storeAudiosInDb(audios: List<SurveyAudio>) = audioDAO.insertAll(audios)

    fun storeVideosInDb(videos: List<SurveyVideo>) = videoDAO.insertAll(videos)

    fun deleteImage(_id: Int) = mediaDAO.deleteImage(_id)

    fun deleteAudio(_id: Int) = audioDAO.deleteAudio(_id)

    fun deleteVideo(_id: Int) = videoDAO.deleteVideo(_id)

    /**
     * Clears one survey's media of all three kinds, matched by start time.
     */
    fun deleteSurveyMultiMedia(surveyStartTime: String) {
        mediaDAO.deleteImages(surveyStartTime)
        audioDAO.deleteAudios(surveyStartTime)
        videoDAO.deleteVideos(surveyStartTime)
    }

    /**
     * Returns a plain list read once, not an observable stream.
     */
    fun getImagesOfSurveyNoFlow(): List<SurveyMedia> = mediaDAO.getMediasOfSurveyNoFlow()

    fun getAudiosOfSurveyNoFlow(): List<SurveyAudio> = audioDAO.getAudiosOfSurveyNoFlow()

    fun getVideosOfSurveyNoFlow(): List<SurveyVideo> = videoDAO.getVideosOfSurveyNoFlow()

    /**
     * map { it } passes each list through unchanged.
     */
    fun getMediasBySubmissionId(submissionId: String, repId: String): Single<List<SurveyMedia>> =
        mediaDAO.getMediasBySubmissionId(submissionId, repId).map { it }

    /**
     * Counts are per survey start time, one per media kind.
     */
    fun getMediaCounts(startTime: String): Int = mediaDAO.getCounts(startTime)

    fun getAudioCounts(startTime: String): Int = audioDAO.getCounts(startTime)

    fun getVideoCounts(startTime: String): Int = videoDAO.getCounts(startTime)

    /**
     * The current user's media still kept on the device, images first, then audios and videos.
     */
    fun getAllPendingMedia(): ArrayList<AbstractMedia> = ArrayList<AbstractMedia>().apply {
        // userId is read at call time, so the list follows whichever user is logged in then.
        addAll(mediaDAO.getAllImages(userId))
        addAll(audioDAO.getAllAudios(userId))
        addAll(videoDAO.getAllVideos(userId))
    }

    /**
     * Records a status for one image row, by _id. The audio and video versions below do the same
     * for their tables.
     */
    fun updateImageExistence(_id: Int, status: Int) = mediaDAO.updateImageExistence(_id, status)

    fun updateAudioExistence(_id: Int, status: Int) = audioDAO.updateAudioExistence(_id, status)

    fun updateVideoExistence(_id: Int, status: Int) = videoDAO.updateVideoExistence(_id, status)

    /**
     * Stores a time for one row, by _id, in each media table.
     */
    fun updateImageExecutionTime(_id: Int, time: Long) = mediaDAO.updateImageExecutionTime(_id, time)

    fun updateAudioExecutionTime(_id: Int, time: Long) = audioDAO.updateAudioExecutionTime(_id, time)

    fun updateVideoExecutionTime(_id: Int, time: Long) = videoDAO.updateVideoExecutionTime(_id, time)
}
