/*
 * Lets ViewModelProvider build ConductSurveyViewModel with no constructor arguments; a requested
 * class that is neither it nor one of its supertypes throws IllegalArgumentException.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConductSurveyViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConductSurveyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConductSurveyViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
