/*
 * Forwards survey media work (audio, images and video) to MultimediaRepository: storing, deleting,
 * counting and updating per-item status and execution time. Most methods return at once with the
 * repository's result on the caller's thread. The exception is deleteMediaOfflineSurvey, which
 * queues its work on an RxJava IO thread and returns before it runs. Items are addressed by an
 * integer _id, and counts and bulk deletion are keyed by the survey start time string.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.MultimediaRepository
import com.talvonix.talvonix.repository.data.AbstractMedia
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyVideo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MultiMediaViewModel (private val multimediaRepository: MultimediaRepository): ViewModel() {

    //Inserting survey media in Db
    fun saveAudios(surveyStartTime:String,surveySubmissionId:String){
        multimediaRepository.storeAudiosInDb(surveyStartTime,surveySubmissionId)
    }
    fun saveImages(survey_start_time:String,surveySubmissionId:String){
        multimediaRepository.storeImagesInDb(survey_start_time,surveySubmissionId)
    }
    /**
     * This overload stores the given image list. Only images is passed to the repository.
     */
    fun saveImages(survey_start_time:String,images:List<SurveyMedia>){
        multimediaRepository.storeImagesInDb(images)
    }
    fun saveVideos(survey_start_time:String,surveySubmissionId:String){
        multimediaRepository.storeVideosInDb(survey_start_time,surveySubmissionId)
    }
    /**
     * Stores audios, then images, then videos, one repository call after another on the caller's
     * thread.
     */
    fun saveMedia(audios:List<SurveyAudio>, images:List<SurveyMedia>, videos:List<SurveyVideo>){
        multimediaRepository.storeAudiosInDb(audios)
        multimediaRepository.storeImagesInDb(images)
        multimediaRepository.storeVideosInDb(videos)
    }

    fun deleteImage(_id:Int){
        multimediaRepository.deleteImage(_id)
    }
    fun deleteAudio(_id:Int){
        multimediaRepository.deleteAudio(_id)
    }
    fun deleteVideo(_id:Int){
        multimediaRepository.deleteVideo(_id)
    }
    /**
     * The NoFlow reads return plain lists instead of streams, so they block whichever thread calls
     * them.
     */
    fun getAudiosOfSurveyNoFlow():List<SurveyAudio>{
        return multimediaRepository.getAudiosOfSurveyNoFlow()
    }

    fun getMediasBySubmissionId(submissionId:String,repId: String): Single<List<SurveyMedia>> {
        return multimediaRepository.getMediasBySubmissionId(submissionId,repId)
    }

    fun getImagessOfSurveyNoFlow():List<SurveyMedia>{
        return  multimediaRepository.getImagesOfSurveyNoFlow()
    }

    fun getVideosOfSurveyNoFlow():List<SurveyVideo>{
        return  multimediaRepository.getVideosOfSurveyNoFlow()
    }

    /**
     * Returns at once. Deleting all media for the survey's survey_start_time happens later on an
     * IO thread, and no result or completion reaches the caller.
     */
    fun deleteMediaOfflineSurvey(offlineSurveys: OfflineSurvey) {
        Completable.fromCallable {
            multimediaRepository.deleteSurveyMultiMedia(offlineSurveys.survey_start_time)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
            }

    }

    fun getAllPendingMedia():ArrayList<AbstractMedia>{
        return multimediaRepository.getAllPendingMedia()
    }

    //Updating Existence of image
    fun updateImageExistence(_id:Int,status:Int){
        multimediaRepository.updateImageExistence(_id,status)
    }
    fun updateAudioExistence(_id:Int,status:Int){
        multimediaRepository.updateAudioExistence(_id,status)
    }
    fun updateVideoExistence(_id:Int,status:Int){
        multimediaRepository.updateVideoExistence(_id,status)
    }
    /**
     * Time is a Long stored against the item's _id.
     */
    fun updateImageExecutionTime(_id:Int,time:Long){
        multimediaRepository.updateImageExecutionTime(_id,time)
    }
    fun updateAudioExecutionTime(_id:Int,time:Long){
        multimediaRepository.updateAudioExecutionTime(_id,time)
    }
    fun updateVideoExecutionTime(_id:Int,time:Long){
        multimediaRepository.updateVideoExecutionTime(_id,time)
    }
    /**
     * Each count is keyed by the survey start time string, the same key that
     * deleteMediaOfflineSurvey uses.
     */
    fun getMediaCounts(start_time:String):Int{
        return multimediaRepository.getMediaCounts(start_time)
    }

    fun getAudioCounts(start_time: String):Int{
        return multimediaRepository.getAudioCounts(start_time)
    }
    fun getVideoCounts(start_time: String):Int{
        return multimediaRepository.getVideoCounts(start_time)
    }
}
