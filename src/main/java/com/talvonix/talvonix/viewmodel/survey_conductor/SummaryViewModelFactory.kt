/*
 * Builds SummaryViewModel instances with no constructor arguments for a ViewModelProvider, and
 * rejects any other requested class with an IllegalArgumentException.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvonix.talvonix.viewmodel.SummaryViewModel

class SummaryViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SummaryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SummaryViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
