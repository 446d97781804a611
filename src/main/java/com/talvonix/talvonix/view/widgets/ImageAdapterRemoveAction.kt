/*
 * Handles removal of one image by index: it shows the add-image layout again, since a slot is now
 * free, and drops that index from the view model's media map.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import android.widget.LinearLayout
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.removeMultiMediaFromMap

class ImageAdapterRemoveAction(
    private val layoutAddImage: LinearLayout,
    private val conductSurveyViewModel: ConductSurveyViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        layoutAddImage.visibility = View.VISIBLE
        conductSurveyViewModel.removeMultiMediaFromMap(index)
    }

}
