/*
 * Applies a location edited in a dialog.
 */
package com.talvonix.talvonix.view.widgets

import com.google.android.material.textview.MaterialTextView
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.updateAnswer
import kotlin.jvm.internal.Ref

class LocationEditDialogAction(
    private val tvLocLat: MaterialTextView,
    private val tvLocLng: MaterialTextView,
    private val tvLocAccuracy: MaterialTextView,
    private val conductSurveyViewModel: Ref.ObjectRef<ConductSurveyViewModel>,
    private val answers: List<Answer>,
    private val answer: Answer
) : (String) -> Unit {
    override fun invoke(value: String) {
        // value is "latitude:longitude:accuracy"
        val data = value.split(":")
        // For "12.5:77.6:4.0" the views show "12.5", "77.6" and "4.0 m", and that same string is
        // stored.
        tvLocLat.text = data[0]
        tvLocLng.text = data[1]
        tvLocAccuracy.text = data[2] + " m"
        // The answer's position is one-based: the third answer in answers is stored as answer 3.
        conductSurveyViewModel.element.updateAnswer(
            (answers.indexOf(answer) + 1),
            data[0] + ":" + data[1] + ":" + data[2]
        )
    }

}
