/*
 * Callbacks telling a listener that media playback started or stopped.
 */
package com.talvonix.talvonix.view.listeners;

public interface IMediaplayerListener {

    void onPlay();

    void onStop();
}
