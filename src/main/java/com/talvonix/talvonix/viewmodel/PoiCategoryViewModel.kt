/*
 * Supplies the POI categories of one survey as a Maybe taken directly from PoiCategoryRepository,
 * with no state or processing here.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.PoiCategoryRepository
import com.talvonix.talvonix.repository.data.PoiCategory
import io.reactivex.Maybe

class PoiCategoryViewModel(private val poiCategoryRepository: PoiCategoryRepository) : ViewModel() {

    fun getPoiCategories(surveyId: String): Maybe<List<PoiCategory>> {
        return poiCategoryRepository.getPoiCategories(surveyId)
    }
}
