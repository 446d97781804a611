/*
 * Holds image, audio and video totals and uploaded counts read from JSON keys, and builds a title
 * from them. getTitleText may first copy the totals into the uploaded counts, which changes this
 * object. It then joins one formatted resource string for each media kind whose total is nonzero.
 */
package com.talvonix.talvonix.repository.data

import android.app.Activity
import com.talvonix.talvonix.R
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("total_images")
    var mediaAllCount: Int = 0,
    @SerializedName("total_audios")
    var audiosAllCount: Int = 0,
    @SerializedName("total_videos")
    var videosAllCount: Int = 0,
    @SerializedName("uploaded_images")
    var mediaUploadedCount: Int = 0,
    @SerializedName("uploaded_audios")
    var audiosUploadedCount: Int = 0,
    @SerializedName("uploaded_videos")
    var videosUploadedCount: Int = 0) : Serializable {

    fun getTitleText(activity: Activity?, isDateBefore: Boolean): String {
        // With isDateBefore set, the uploaded counts are overwritten by the totals, so every kind
        // shows as fully uploaded, now and on later reads.
        if (isDateBefore) {
            mediaUploadedCount = mediaAllCount
            audiosUploadedCount = audiosAllCount
            videosUploadedCount = videosAllCount
        }

        // Example: totals of 3, 0 and 0 give only the images string, and all zeros give an empty
        // string.
        return if (mediaAllCount + audiosAllCount + videosAllCount == 0) ""
        else {
            val text = StringBuilder()
            //Text for photo
            if (mediaAllCount > 0) text.append(activity?.getString(R.string.images_count, mediaUploadedCount, mediaAllCount))
            //Text for audio
            if (audiosAllCount > 0) text.append(activity?.getString(R.string.audio_count, audiosUploadedCount, audiosAllCount))
            //Text for video
            if (videosAllCount > 0) text.append(activity?.getString(R.string.video_count, videosUploadedCount, videosAllCount))
            text.toString()
        }
    }
}
