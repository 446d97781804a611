/*
 * Two states of an image load: still loading, or loaded.
 */
package com.talvonix.talvonix.utils

enum class ImageLoadingStatus {
    IMAGE_LOADING,
    IMAGE_LOADED
}
