/*
 * Backs survey and POI screens by forwarding to SurveysNewRepository, launching background work in
 * viewModelScope on Dispatchers.IO. getAllGrids and getAllPois store the LiveData they return in
 * the public fields and replace the earlier object on each call. Observers attached to an older
 * LiveData therefore keep watching that one.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.PoiResponse
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.database.SurveysNewRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SurveyNewViewModel(private val surveyRepository: SurveysNewRepository) : ViewModel() {

  var surveyGridsLiveData: LiveData<Resource<List<SurveyGrid>>> = MutableLiveData()
  var poisLiveData: LiveData<Resource<List<POI>>> = MutableLiveData()

  fun removeSurvey(_id: String){
    viewModelScope.launch(Dispatchers.IO) { //to avoid the main thread
      surveyRepository.surveyById(_id)
    }
  }
  
  fun downloadPOIs(surveyId: String, gridBoxId: String): LiveData<Resource<PoiResponse>> {
    return surveyRepository.downloadPOIs(surveyId, gridBoxId)
  }

  fun getAllGrids(surveyId: String) : LiveData<Resource<List<SurveyGrid>>> {
    surveyGridsLiveData = surveyRepository.getAllGrids(surveyId, viewModelScope)
    return surveyGridsLiveData
  }

  fun getAllPois(surveyId: String, gridBoxId: String) : LiveData<Resource<List<POI>>> {
    poisLiveData = surveyRepository.getAllPois(viewModelScope, surveyId, gridBoxId)
    return poisLiveData
  }

  /**
   * cachedIn keeps the paged data in viewModelScope, so it is shared across collectors and
   * cancelled when the ViewModel is cleared. Each call builds a new cached flow.
   */
  fun getSurveys() = surveyRepository.getSurveysList().cachedIn(viewModelScope)

  fun updateSurveyInfo(){
    viewModelScope.launch(Dispatchers.IO) { //to avoid the main thread
      surveyRepository.updateProjectId()
    }
  }

}
