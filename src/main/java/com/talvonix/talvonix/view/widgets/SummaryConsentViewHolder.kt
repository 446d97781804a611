/*
 * Shows a summary row for a consent question whose recorded answer, given_answer, is the address
 * of media to play. When that address is non-empty, clicking the audio/video button starts
 * PlayerActivity with it. onBindConsent sets only this click handler and does not call
 * bindQuestionData.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryContentBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryConsentViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val summaryConsentBinding: ViewSummaryContentBinding
) :
    BaseSummaryViewHolder(list, context, summaryConsentBinding, questionList) {

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding =
        ViewSummaryAudioButtonBinding.bind(summaryConsentBinding.root)

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding =
        SummaryQuestionLayoutBinding.bind(summaryConsentBinding.root)

    fun onBindConsent(summaryResult: SummaryResult) {
        // With an empty given_answer, no listener is attached here.
        if (summaryResult.given_answer.isNotEmpty()) {
            summaryConsentBinding.btnAudioVideo.setOnClickListener {

                val fIntent = Intent(context, PlayerActivity::class.java)
                // The address is passed to PlayerActivity under the "url" key.
                fIntent.putExtra("url", summaryResult.given_answer)
                context.startActivity(fIntent)
            }
        }
    }
}
