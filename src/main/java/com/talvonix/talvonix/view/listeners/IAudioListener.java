/*
 * Callbacks for audio recording, playback and audio selection events.
 */
package com.talvonix.talvonix.view.listeners;

public interface IAudioListener {
    void onRecordingStart();

    void onRecordingStop();

    void onPlay();

    void onStop();

    void onAudioChosen();
}
