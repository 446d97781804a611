/*
 * Shows a summary row for a sketch or image question. onBindImageHeader first has the base holder
 * bind the question details and then rebuilds the image container. It adds one inflated image view
 * per imageList entry. Entries that AppUtil.isValidUrl accepts load through loadMyImageWithLoader
 * with cache loading and a progress bar. Other entries are stored as the view's tag and handed to
 * loadMyImage.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.view.LayoutInflater
import com.talvonix.talvonix.databinding.SummaryQuestionLayoutBinding
import com.talvonix.talvonix.databinding.ViewImageBinding
import com.talvonix.talvonix.databinding.ViewSummaryAudioButtonBinding
import com.talvonix.talvonix.databinding.ViewSummarySketchBinding
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.loadMyImage
import com.talvonix.talvonix.utils.loadMyImageWithLoader
import com.talvonix.talvonix.viewmodel.data.SummaryResult

class SummaryImageViewHolder(
    list: () -> ArrayList<SummaryResult>,
    questionList: () -> ArrayList<Question>,
    context: Context,
    val sketchBinding: ViewSummarySketchBinding
) : BaseSummaryViewHolder(list, context,sketchBinding, questionList) {
    /**
     * Adds one image view per entry in imageList, in list order. An empty list leaves the layout
     * empty.
     */
    private fun loadImage(summaryResult: SummaryResult) {
        // The container is cleared even when imageList is empty, so a recycled holder never keeps
        // images from another result.
        sketchBinding.layoutImage.removeAllViews()
        if (summaryResult.imageList.isNotEmpty()) {
            summaryResult.imageList.forEach {
                val imageBinding =
                    ViewImageBinding.inflate(LayoutInflater.from(context))
                // The view is attached to the container before its image load starts.
                sketchBinding.layoutImage.addView(imageBinding.root)
                if (AppUtil.isValidUrl(it)) {
                    loadMyImageWithLoader(
                        imageBinding.ivImage, it,
                        ImageLoadingType.CACHE, imageBinding.pgBar
                    )
                } else {
                    // loadMyImage receives only the view, so a non-URL entry reaches it through
                    // the tag.
                    imageBinding.ivImage.tag = it
                    loadMyImage(imageBinding.ivImage)
                }
            }
        }
    }

    override fun getAudioBiding(): ViewSummaryAudioButtonBinding =
        ViewSummaryAudioButtonBinding.bind(sketchBinding.audioImageLayout.root)

    override fun getQuestionDetailsLayout(): SummaryQuestionLayoutBinding =
        SummaryQuestionLayoutBinding.bind(sketchBinding.questionLayout.root)

    fun onBindImageHeader(summaryResult: SummaryResult) {
        // Only the result is passed here, unlike the checkbox and radio holders, which also pass a
        // limited answer list.
        this.bindQuestionData(summaryResult)
        loadImage(summaryResult)
    }
}
