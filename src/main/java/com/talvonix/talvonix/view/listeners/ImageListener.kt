/*
 * Reports an added image path and asks to show loading for listed images.
 */
package com.talvonix.talvonix.view.listeners

import com.talvonix.talvonix.view.model.MultipleImageData

interface ImageListener {
    fun onImageAdded(path: String)
    fun showLoading(pathList: ArrayList<MultipleImageData>)
}
