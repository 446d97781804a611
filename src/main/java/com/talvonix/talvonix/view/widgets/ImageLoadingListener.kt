/*
 * Tracks the image entries shown by the adapter. showLoading appends placeholders, and
 * onImageAdded marks them loaded or inserts a new loaded entry.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import android.widget.LinearLayout
import com.talvonix.talvonix.utils.ImageLoadingStatus
import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.model.MultipleImageData

class ImageLoadingListener(
    private val list: ArrayList<MultipleImageData>,
    private val adapter: MultipleImageAdapter,
    private val dataType: String,
    private val layoutAddImage: LinearLayout
) :
    ImageListener {

    override fun onImageAdded(path: String) {
        // An entry with the same path, for example one appended by showLoading, is updated in
        // place rather than duplicated.
        val existingData = list.firstOrNull { it.path == path }
        if (existingData != null) {
            existingData.path = path
            existingData.status = ImageLoadingStatus.IMAGE_LOADED

        } else {
            // A single-image question keeps only the newest image.
            if (dataType == "image")
                list.clear()
            list.add(
                MultipleImageData(
                    path = path,
                    status = ImageLoadingStatus.IMAGE_LOADED
                )
            )
        }

        adapter.notifyDataSetChanged()
        // With maxImages 3, the third loaded entry in adapter.pathsList hides the add-image
        // layout.
        if (dataType == "images") {
            val filteredList = adapter.pathsList.filter {it.status == ImageLoadingStatus.IMAGE_LOADED}
            if (filteredList.size >= ViewFactory.currentQuestion.maxImages) {
                layoutAddImage.visibility = View.GONE
            }
        }
    }

    override fun showLoading(pathList: ArrayList<MultipleImageData>) {
        list.addAll(pathList)
        adapter.notifyDataSetChanged()
    }


}
