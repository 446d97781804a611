/*
 * Forwards offline survey storage to the injected OfflineRepository without holding state of its
 * own. Saved surveys are addressed by start_time when their progress is updated or they are
 * deleted, and by surveyId when queried as a Flowable stream. The isSync flags default to false.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.OfflineRepository
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Flowable

class OfflineViewModel (private val offlineRepository: OfflineRepository) : ViewModel() {
    fun saveSurvey(
        survey: OfflineSurvey,
        isSync: Boolean = false
    ) {
        offlineRepository.storeOfflineSurvey(survey,isSync )
    }

    fun getOfflineSurveyBySurveyId(surveyId: String) : Flowable<List<OfflineSurvey>> {
        return offlineRepository.getOfflineSurveyBySurveyId(surveyId)
    }

    fun updateGridSurveyProgress(
        start_time: String,
        gridSurveyProgress: GridSurveyProgress
    ) {
        offlineRepository.updateGridSurveyProgress(start_time,gridSurveyProgress)
    }

    fun deleteSurvey(start_time: String,isSync: Boolean = false) {
        offlineRepository.deleteOfflineSurvey(start_time,isSync)
    }


    fun updateOfflineSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        offlineRepository.updateOfflineSurveyStatus(unPublishedSurveys)
    }

    /**
     * Batch overload: takes a list of grids instead of one start_time and progress object.
     */
    fun updateGridSurveyProgress(surveyGrids: List<SurveyGrid>) {
        offlineRepository.updateGridSurveyProgress(surveyGrids)
    }


    /**
     * Synchronous read returning a plain list, unlike the Flowable query above.
     */
    fun getSurveysBg(): List<OfflineSurvey> {
        return offlineRepository.getOfflineSurveysBg()
    }

    /**
     * Arguments go in the order server id, then locally generated id.
     */
    fun updateOfflineSurveysForPoi(serverPoiId: String,localGeneratedId:String){
        offlineRepository.updateOfflineSurveysForPoi(serverPoiId,localGeneratedId)
    }
}
