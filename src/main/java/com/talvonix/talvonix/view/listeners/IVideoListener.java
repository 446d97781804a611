/*
 * Callbacks for video playback start and video selection.
 */
package com.talvonix.talvonix.view.listeners;

public interface IVideoListener {
    void onPlay();

    void onVideoChosen();
}
