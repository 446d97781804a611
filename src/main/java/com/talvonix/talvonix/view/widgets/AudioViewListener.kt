/*
 * Keeps the audio question's play, choose, record and stop buttons consistent with the recorder
 * and player state reported through IAudioListener. Recording start hides every button except
 * stop, and recording stop brings them back. Playback start hides record and choose and turns the
 * play button into a stop control; playback stop restores it. The question is read from the shared
 * Ref at each call, so the choose button follows whichever question that reference holds at that
 * moment.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.ScreenType
import com.talvonix.talvonix.view.listeners.IAudioListener
import kotlin.jvm.internal.Ref

class AudioViewListener(
    private val btnPlayAudio: LinearLayout,
    private val currentQuestion: Ref.ObjectRef<Question>,
    private val btnChooseAudio: LinearLayout,
    private val btnRecordAudio: LinearLayout,
    private val btnStopAudio: LinearLayout,
    private val screenType: ScreenType,
    private val context: Activity
) : IAudioListener {
    override fun onAudioChosen() {
        btnPlayAudio.visibility = View.VISIBLE
    }

    override fun onPlay() {
        btnRecordAudio.visibility = View.GONE
        btnChooseAudio.visibility = View.GONE
        // The play button doubles as the stop control while audio plays, so its icon and label are
        // swapped here and swapped back in onStop.
        btnPlayAudio.findViewById<TextView>(R.id.iv_play)
            .setBackgroundResource(R.drawable.exo_icon_stop)
        btnPlayAudio.findViewById<TextView>(R.id.tv_play).text =
            context.getString(R.string.stop_audio)
    }

    override fun onRecordingStart() {
        btnPlayAudio.visibility = View.GONE
        btnChooseAudio.visibility = View.GONE
        btnRecordAudio.visibility = View.GONE
        btnStopAudio.visibility = View.VISIBLE
    }

    override fun onRecordingStop() {
        btnPlayAudio.visibility = View.VISIBLE

        // Whether the choose button reappears depends on the current question, so ViewFactory
        // decides rather than forcing it visible.
        ViewFactory.setChooseAudioButtonVisibility(currentQuestion.element, btnChooseAudio)

        btnRecordAudio.visibility = View.VISIBLE
        btnStopAudio.visibility = View.GONE
    }

    override fun onStop() {
        // On the summary screen a finished playback must not offer recording or choosing, so both
        // stay hidden.
        if (screenType == ScreenType.SUMMARY) {
            btnRecordAudio.visibility = View.GONE
            btnChooseAudio.visibility = View.GONE
        } else {

            btnRecordAudio.visibility = View.VISIBLE

            ViewFactory.setChooseAudioButtonVisibility(currentQuestion.element, btnChooseAudio)

        }
        btnPlayAudio.findViewById<TextView>(R.id.iv_play).setBackgroundResource(R.drawable.ic_play)
        btnPlayAudio.findViewById<TextView>(R.id.tv_play).text = context.getString(R.string.play)
    }
}
