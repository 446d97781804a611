/*
 * Pairs an image path with its loading status.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.ImageLoadingStatus

data class MultipleImageData(
    var status: ImageLoadingStatus,
    var path: String
)
