package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.net.Uri

import com.google.android.exoplayer2.ui.PlayerView
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole

import unnamed.do0
import unnamed.ee1
import unnamed.me1
import unnamed.o21
import unnamed.qo0
import unnamed.sn0

class ExoPlayerHandler(
    private var playerView: PlayerView,
    var url: String,
    var activity: Activity,
    var listener: do0.e
) {


    /**
     * Non-null only between startPlayer() and stopPlayer().
     */
    var player: qo0? = null
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0


    private fun getDefaultMediaSource(): o21 {
        // Every data source sends the current user's authorization token
        val okHttpFactory = me1.b().apply {
            c(true)
        }.let { okHttpFactoryBuilder ->
            ee1.a {
                okHttpFactoryBuilder.a().apply {
                    f("Authorization", CurrentUserRole.getAuthorizationToken())
                }
            }
        }

        return o21(okHttpFactory)
    }

    private fun initializeMediaItem() {
        val mediaItem: sn0 = sn0.b(Uri.parse(url))
        this.player?.m0(mediaItem)
    }

    private fun initializePlayer() {

        val playerBuilder = qo0.b(activity)

        // The authorized media source is attached only for a valid URL; otherwise the builder is
        // left unchanged.
        if (AppUtil.isValidUrl(url))
            playerBuilder.A(getDefaultMediaSource())

        val newPlayer = playerBuilder.z()

        this.player = newPlayer
        this.playerView.setPlayer(newPlayer)
    }

    private fun playMedia() {
        this.player?.A(this.playWhenReady)
        // Restores the window and position saved by stopPlayer(). On the first start both are 0.
        this.player?.j(this.currentWindow, this.playbackPosition)
        this.player?.g()
    }

    private fun setUpListener() {
        this.player?.D(listener)
    }



    /**
     * Does nothing while a player exists, so repeated calls never create a second player.
     */
    fun startPlayer() {
        if (this.player == null) {
            initializePlayer()
            initializeMediaItem()
            playMedia()
            setUpListener()
        }
    }

    fun stopPlayer() {
        // Keeps the playback state so that a later start resumes where it stopped
        this.player?.let { activePlayer ->
            this.playWhenReady = activePlayer.l()
            this.playbackPosition = activePlayer.Z()
            this.currentWindow = activePlayer.x()
            activePlayer.i1()
            // Clearing the reference lets startPlayer() build a new player. A second stopPlayer()
            // call does nothing.
            this.player = null
        }
    }
}
