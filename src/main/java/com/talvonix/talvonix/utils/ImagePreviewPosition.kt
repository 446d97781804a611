package com.talvonix.talvonix.utils

/**
 * Read with valueOf from the question's preview position, so the names must match it.
 */
enum class ImagePreviewPosition {
    IMAGE_POSITION_TOP,
    IMAGE_POSITION_BOTTOM
}
