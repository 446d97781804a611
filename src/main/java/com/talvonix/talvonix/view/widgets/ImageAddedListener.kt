/*
 * Refreshes the adapter when an image is reported added, ignoring the path; loading notices are
 * ignored.
 */
package com.talvonix.talvonix.view.widgets

import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.model.MultipleImageData

class ImageAddedListener(private val adapter: MultipleImageAdapter) :
    ImageListener {
    override fun onImageAdded(path: String) {
        adapter.notifyDataSetChanged()
    }

    override fun showLoading(pathList: ArrayList<MultipleImageData>) {}
}
