/*
 * Retags the image view with its answer, ViewFactory.sketchListener and "sketch", then submits the
 * view's previous tag as text.
 */
package com.talvonix.talvonix.view.widgets

import android.widget.ImageView
import com.talvonix.talvonix.repository.data.Answer

class ImageAdapterTagAction(private val answer: Answer) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        val existingTag = imageView.tag.toString()
        imageView.tag = Pair(Pair(answer, ViewFactory.sketchListener), "sketch")
        ViewFactory.callClickAction(imageView, existingTag, true, null)
    }
}
