/*
 * Reacts to an image added for the current survey question. It makes the image container visible,
 * stores the path on the add-image view and loads it. It then wires the more button to a media
 * click handler bound to the current question and view model.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.talvonix.talvonix.utils.loadMyImage
import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.model.MultipleImageData
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestion

class SketchImageListener(
    private val flowLayout: RelativeLayout,
    private val addImage: AppCompatImageView,
    private val ivMore: AppCompatImageView,
    private val conductSurveyViewModel: ConductSurveyViewModel,
    private val context: Activity
) : ImageListener {

    override fun onImageAdded(path: String) {
        flowLayout.visibility = View.VISIBLE
        // The full path, including any part after '#', is kept as the view's tag; loadMyImage is
        // given only the view.
        addImage.tag = path
        loadMyImage(addImage)
        // Only the text before the first '#' reaches MyMediaClickListener; a path without '#' is
        // passed whole, so "a.jpg#2" becomes "a.jpg".
        ivMore.setOnClickListener(
            MyMediaClickListener(
                conductSurveyViewModel.getCurrentQuestion(),
                context,
                flowLayout,
                conductSurveyViewModel,
                path.split("#")[0]
            )
        )
    }

    override fun showLoading(pathList: ArrayList<MultipleImageData>) {
    }
}
