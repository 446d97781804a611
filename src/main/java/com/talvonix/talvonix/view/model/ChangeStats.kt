/*
 * Mutable counters of total and uploaded images and videos, all starting at zero.
 */
package com.talvonix.talvonix.view.model

data class ChangeStats(
    var total_images: Int = 0,
    var total_videos: Int = 0,
    var uploaded_images: Int = 0,
    var uploaded_videos: Int = 0,
)
