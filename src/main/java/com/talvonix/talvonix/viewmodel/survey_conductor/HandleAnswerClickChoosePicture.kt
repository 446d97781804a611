/*
 * Opens the fragment's picture chooser for any image type when invoked as a no-argument answer
 * handler.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment

class HandleAnswerClickChoosePicture(private val fragment: ConductSurveyFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.choosePictureLauncher.launch("image/*")
    }
}
