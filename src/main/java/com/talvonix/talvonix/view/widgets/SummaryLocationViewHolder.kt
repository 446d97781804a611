/*
 * Shows a location answer in the summary. The stored coordinates fill the longitude and latitude
 * fields, and the accuracy line appears only when an accuracy value exists. The audio and question
 * bindings handed to the base class come from sub-layouts of locationBinding.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryLocationBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryLocationViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val locationBinding: ViewSummaryLocationBinding
) : BaseSummaryViewHolder(list, context, locationBinding, questionList) {

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(locationBinding.audioImageLayout.root)
    }

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(locationBinding.questionLayout.root)
    }

    fun onBindLocationHeader(summaryResult: SummaryResult) {
        bindQuestionData(summaryResult)
        // Both coordinate fields are blanked before filling, so a result with no coordinates, or
        // with only one, shows empty text rather than whatever the views held before.
        locationBinding.longitude.setText("")
        locationBinding.latitude.setText("")
        summaryResult.surveyAnswer?.location_answer?.coordinates?.let {
            // Coordinates are stored as [longitude, latitude]
            summaryResult.surveyAnswer?.location_answer?.coordinates!!.forEachIndexed { i, currentCoordinate ->
                when (i) {
                    0 -> {
                        locationBinding.longitude.setText(context.getString(R.string.longitude_with_value,currentCoordinate.toString()))
                    }
                    1 -> {
                        locationBinding.latitude.setText(context.getString(R.string.latitude_with_value,currentCoordinate.toString()))
                    }
                    else -> {

                    }
                }
            }
        }
        // Accuracy is hidden entirely when absent, instead of showing an empty line.
        summaryResult.surveyAnswer?.location_answer?.accuracy?.let {
            locationBinding.accuracy.visibility = View.VISIBLE
            locationBinding.accuracy.setText(context.getString(R.string.accuracy_with_value,summaryResult.surveyAnswer?.location_answer?.accuracy.toString()))
        } ?: run {
            locationBinding.accuracy.visibility = View.GONE
        }
    }
}
