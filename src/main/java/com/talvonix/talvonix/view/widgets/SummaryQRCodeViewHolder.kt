/*
 * Shows the summary of a QR-code question. The base class binds the question details and audio
 * layouts through the two overridden getters. onBindQRViewHolder then shows the scanned value only
 * when it holds non-whitespace text.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.View
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummaryQrcodeBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryQRCodeViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val qrBinding: ViewSummaryQrcodeBinding,
) : BaseSummaryViewHolder(list, context, qrBinding, questionList) {

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding {
        return ViewSummaryAudioButtonBinding.bind(qrBinding.audioImageLayout.root)
    }

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding {
        return SummaryQuestionLayoutBinding.bind(qrBinding.questionLayout.root)
    }

    fun onBindQRViewHolder(summaryResult: SummaryResult) {
        val qrValue = summaryResult.given_answer

        // A blank or whitespace-only given_answer, such as "  ", sets the result text to GONE
        // instead of showing an empty line.
        val isValid = qrValue.isNotBlank()

        bindQuestionData(summaryResult)
        if(isValid){
            qrBinding.tvQrResult.visibility = View.VISIBLE
            qrBinding.tvQrResult.text = summaryResult.given_answer
        }else {
            qrBinding.tvQrResult.visibility = View.GONE
        }

    }
}
