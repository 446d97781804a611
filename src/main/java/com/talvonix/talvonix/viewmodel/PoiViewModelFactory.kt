/*
 * Builds a PoiViewModel around the given repository for any requested class, casting it unchecked
 * to the requested type.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvonix.talvonix.repository.POIRepository

class PoiViewModelFactory(private val poiRepository: POIRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PoiViewModel(poiRepository) as T
    }
}
