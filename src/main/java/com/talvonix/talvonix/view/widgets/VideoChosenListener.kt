/*
 * Logs when a video is chosen and reveals the play-video layout; onPlay has no effect in this
 * listener.
 */
package com.talvonix.talvonix.view.widgets

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.talvonix.talvonix.view.listeners.IVideoListener

class VideoChosenListener(
    private val btnPlayVideo: LinearLayout
) : IVideoListener {

    override fun onVideoChosen() {
        Log.v("ViewFactory", "Video chosen")
        btnPlayVideo.visibility = View.VISIBLE
    }

    override fun onPlay() {
    }
}
