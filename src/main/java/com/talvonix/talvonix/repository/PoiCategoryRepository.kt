/*
 * Returns the POI categories of one survey straight from PoiCategoryDAO as a Maybe, with no
 * scheduler or user filter.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.database.PoiCategoryDAO
import io.reactivex.Maybe

class PoiCategoryRepository(val poiCategoryDAO: PoiCategoryDAO) {

    fun getPoiCategories(surveyId: String): Maybe<List<PoiCategory>> {
        return poiCategoryDAO.getAll(surveyId)
    }
}
