package com.talvonix.talvonix.utils

/**
 * Whether an image loader keeps images in its memory and disk caches.
 */
enum class ImageLoadingType {
    CACHE,
    NONCACHE
}
