/*
 * Serves as a no-argument answer handler that asks the survey fragment to start capturing an
 * image.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment

class HandleAnswerClickImageCapture(private val fragment: ConductSurveyFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.startImageCapture()
    }
}
