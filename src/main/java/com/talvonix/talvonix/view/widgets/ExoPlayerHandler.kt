/*
 * Plays one media URL in a given PlayerView through ExoPlayer. It sends the user's authorization
 * header when the URL is valid. startPlayer builds the player, sets the media item, restores the
 * saved position, prepares, and then adds the caller's listener. stopPlayer saves the play state,
 * window and position, then releases the player. The next startPlayer resumes from that saved
 * state.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.net.Uri

import com.google.android.exoplayer2.ui.PlayerView
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem

class ExoPlayerHandler(
    private var playerView: PlayerView,
    var url: String,
    var activity: Activity,
    var listener: Player.Listener
) {


    /**
     * Null before startPlayer and after stopPlayer. Not null while playing.
     */
    var player: SimpleExoPlayer? = null
    private var playWhenReady = true
    /**
     * With window 0, position 0 and playWhenReady true, the first start plays from the beginning
     * as soon as it is ready.
     */
    private var currentWindow = 0
    private var playbackPosition: Long = 0


    private fun getDefaultMediaSource(): DefaultMediaSourceFactory {
        // Every data source sends the current user's authorization token
        val okHttpFactory = DefaultHttpDataSource.Factory().apply {
            // Lets redirects move between http and https.
            setAllowCrossProtocolRedirects(true)
        }.let { okHttpFactoryBuilder ->
            DataSource.Factory {
                okHttpFactoryBuilder.createDataSource().apply {
                    // The token is read each time a data source is created, not once for the
                    // factory.
                    setRequestProperty("Authorization", CurrentUserRole.getAuthorizationToken())
                }
            }
        }

        return DefaultMediaSourceFactory(okHttpFactory)
    }

    private fun initializeMediaItem() {
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(url))
        this.player?.setMediaItem(mediaItem)
    }

    private fun initializePlayer() {

        val playerBuilder = SimpleExoPlayer.Builder(activity)

        // If the URL is not valid, the builder's own default media source factory is used, without
        // the authorization header.
        if (AppUtil.isValidUrl(url))
            playerBuilder.setMediaSourceFactory(getDefaultMediaSource())

        val newPlayer = playerBuilder.build()

        this.player = newPlayer
        this.playerView.setPlayer(newPlayer)
    }

    private fun playMedia() {
        this.player?.setPlayWhenReady(this.playWhenReady)
        // Seeking happens before prepare, so loading begins at the saved position.
        this.player?.seekTo(this.currentWindow, this.playbackPosition)
        this.player?.prepare()
    }

    private fun setUpListener() {
        this.player?.addListener(listener)
    }



    fun startPlayer() {
        // Calling startPlayer again while a player exists does nothing.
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
            this.playWhenReady = activePlayer.playWhenReady
            this.playbackPosition = activePlayer.currentPosition
            this.currentWindow = activePlayer.currentWindowIndex
            // The player is released and then cleared, so the next startPlayer builds a new one.
            activePlayer.release()
            this.player = null
        }
    }
}
