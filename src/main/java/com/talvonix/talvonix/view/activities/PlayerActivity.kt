/*
 * Plays one media URL full screen through ExoPlayerHandler, which gets the player view, the URL
 * taken from the launching intent, this activity and the listener below. The listener hides the
 * on-screen controller while the player buffers and brings it back for every other state. Playback
 * stops in onPause and starts again in onResume, so the handler must already be built in onCreate.
 * When the intent marks a question video, a back button appears and the screen locks to landscape.
 */
package com.talvonix.talvonix.view.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.talvonix.talvonix.databinding.ActivityPlayerBinding
import com.talvonix.talvonix.view.widgets.ExoPlayerHandler

class PlayerActivity : BaseActivity() {
    companion object {
        const val AUDIO = 1
        const val VIDEO = 2
    }

    private val binding by lazy { ActivityPlayerBinding.inflate(layoutInflater) }
    /**
     * Assigned at the end of onCreate; onPause and onResume call it, so that assignment must stay
     * in onCreate.
     */
    lateinit var exoPlayerHandler: ExoPlayerHandler
    val listener: Player.Listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                intent.getBooleanExtra("is_question_video", false)
                finish()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // The controller is turned off while buffering. Idle, ready and ended states all turn
            // it back on and show it at once.
            if (playbackState == Player.STATE_BUFFERING) {
                binding.mPlayerView.useController = false
            } else {
                binding.mPlayerView.useController = true
                binding.mPlayerView.showController()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        makeFullScreen()
        val isQuestionVideo = intent.getBooleanExtra("is_question_video", false)
        if (isQuestionVideo) {
            binding.btnBack.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        val playerView = binding.mPlayerView
        val url = intent.getStringExtra("url") ?: ""
        exoPlayerHandler = ExoPlayerHandler(playerView, url, this, listener)
    }

    override fun onPause() {
        super.onPause()
        exoPlayerHandler.stopPlayer()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerHandler.startPlayer()
    }
}
