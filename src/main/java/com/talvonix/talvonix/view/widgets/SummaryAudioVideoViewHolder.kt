/*
 * Binds a summary row for an audio or video answer. The question-details and audio-button bindings
 * are bound from layouts included in the audio-video binding. onBindAudioVideoHeader fills in the
 * question, wires the play button to open PlayerActivity with the answer, and labels the button
 * from the question's data type.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioVideoBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryAudioVideoViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    private val audioVideoBinding: ViewSummaryAudioVideoBinding
) : BaseSummaryViewHolder(
    list,
    context,
    audioVideoBinding,
    questionList
) {

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        // Binds the included layout again on each call; it is supplied to the base class through
        // this override.
        return SummaryQuestionLayoutBinding.bind(audioVideoBinding.questionLayout.root)
    }

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(audioVideoBinding.audioImageLayout.root)
    }

    fun onBindAudioVideoHeader(
        context: Context,
        summaryResult: SummaryResult,
        isPreview: Boolean
    ) {
        bindQuestionData(summaryResult)
        // The answer is passed to PlayerActivity as the "url" extra. An empty answer clears any click
        // listener here.
        if (summaryResult.given_answer.isNotEmpty()) {
            audioVideoBinding.btnAudioVideo.setOnClickListener {
                context.startActivity(Intent(context, PlayerActivity::class.java).apply {
                    putExtra(
                        "url", summaryResult.given_answer
                    )
                })
            }
        } else {
            // Clearing the listener keeps a recycled row from opening the previous answer.
            audioVideoBinding.btnAudioVideo.setOnClickListener(null)
        }
        val dataType = summaryResult.question?.dataType
        // Other data types, or a null question, leave the button text as the view already had it,
        // which may come from a recycled row.
        when (dataType) {
            "video" -> {
                audioVideoBinding.btnAudioVideo.text = context.getString(R.string.play_video_caps)
            }
            "audio" -> {
                audioVideoBinding.btnAudioVideo.text = context.getString(R.string.play_audio_caps)
            }
        }
        // In preview the button is disabled, even when a listener is set.
        audioVideoBinding.btnAudioVideo.isEnabled = !isPreview
    }


}
