/*
 * Wraps the platform TextToSpeech engine as one shared speaker that reads English text aloud and
 * reports when an utterance finishes. initTts must run before startSpeech, because the engine
 * reports readiness asynchronously through onTtsInit, which sets ttsInitialized only when English
 * is usable. startSpeech stores a completion callback that the progress listener's onDone invokes,
 * and stopSpeech fires that same onDone before stopping. onDestroy releases the engine and clears
 * the flag so a later initTts builds a fresh one.
 */
package com.talvonix.talvonix.view.activities.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.showMessage
import java.util.HashMap
import java.util.Locale

class TextToSpeechManager(var context: Context) {

    private lateinit var tts: TextToSpeech
    /**
     * True only after onTtsInit saw a successful engine start with usable English; while false,
     * startSpeech shows a message instead of speaking and stopSpeech does nothing.
     */
    var ttsInitialized = false
    private lateinit var progressListener: UtteranceProgressListener
    private var onAudioCompleted: (() -> Unit)? = null


     fun initTts() {

        if (ttsInitialized) {

            return
        }

        // An engine left from an earlier attempt, such as one whose English check failed, is
        // stopped and shut down before the field is replaced.
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }

        tts = TextToSpeech(context)
        {

            onTtsInit(it)
        }
            // The utterance id is ignored; only onDone has an effect, running whichever callback
            // the latest startSpeech stored.
            progressListener = object :UtteranceProgressListener()
            {
                override fun onDone(utteranceId: String?) {
                    Log.v("TtsManager","onDone")
                    onAudioCompleted?.invoke()
                }

                override fun onError(utteranceId: String?) {
                    Log.v("TtsManager","onError")
                }

                override fun onStart(utteranceId: String?) {
                    Log.v("TtsManager","onStart")
                }

            }

        tts.setOnUtteranceProgressListener(progressListener)

    }

    fun onDestroy()
    {
        if(::tts.isInitialized)
        {
            tts?.stop()
            tts?.shutdown()
            ttsInitialized=false
        }
    }

    fun onTtsInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {

            //setting the language
            val result = tts.setLanguage(Locale.ENGLISH)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                //log the error
                Log.e("TTS", "This Language is not supported")
                ttsInitialized = false
            } else {

                ttsInitialized = true

            }
        } else {
            //log the error
            Log.e("TTS", "Initialization Failed!")
            ttsInitialized = false
        }
    }

    fun startSpeech(text: String,onAudioCompleted: () -> Unit) {

        if(!ttsInitialized)
        {
            showMessage(App.getInstance().getString(R.string.tts_feature_unavailable))
            return
        }
        this.onAudioCompleted = onAudioCompleted
        tts!!.setSpeechRate(0.7f)
        val param:HashMap<String,String> = HashMap()
        // The text itself doubles as the utterance id, and QUEUE_FLUSH drops anything still queued
        // or playing so only the newest text is spoken.
        param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,text)
        tts.speak(text, TextToSpeech.QUEUE_FLUSH,param);

    }

    fun stopSpeech()
    {
        if(ttsInitialized) {
            if (tts.isSpeaking) {
                // Calling onDone directly runs the stored completion callback, so a caller waiting
                // for speech to end is still notified when it is cut short.
                progressListener.onDone("")
                tts.stop()

            }
        }

    }

    companion object {

        private var INSTANCE: TextToSpeechManager? = null

        private fun buildTextToSpeech(context: Context): TextToSpeechManager {
            INSTANCE = TextToSpeechManager(context)
            return INSTANCE!!
        }

        fun getInstance(): TextToSpeechManager {
            // The re-check inside the lock keeps two threads from both building an instance; the
            // application context is used so the singleton holds no activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildTextToSpeech(App.getInstance()).also { INSTANCE = it }
            }
        }
    }
}
