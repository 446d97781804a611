/*
 * Keeps a single MediaRecorder for a bound caller and a foreground notification while it runs.
 * onStartCommand and setPendingIntentLaunch both set the notification's tap target and title, then
 * call showNotification, which puts the service in the foreground. startRecording and
 * stopRecording share recorder and isRecording; isMicAvailable tests the microphone with a short
 * AudioRecord probe. onDestroy stops recording so the recorder is released.
 */
package com.talvonix.talvonix.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppUtil
import java.io.File

/**
 * Records the survey's audio with MediaRecorder while the conductor runs. It is started, so it
 * stays in the foreground with a notification that reopens the survey, and bound, so the conductor
 * calls it directly.
 */
class AudioRecordService : Service() {

    /**
     * onBind returns this one binder to every client, and its service property gives back this
     * instance, so callers call its methods directly.
     */
    private val binder = AudioRecordBinder()
    private var recorder: MediaRecorder? = null
    private var contentIntent: PendingIntent? = null
    private var surveyName = ""

    var isRecording = false
        private set

    /**
     * Absolute path of the last recording, "<name>.mp3" in the app's media directory.
     */
    var fileName = ""
        private set

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The conductor hands its own launch intent, so the notification reopens the same survey.
        intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let {
            contentIntent = PendingIntent.getActivity(
                this, 1, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // A start intent without "survey_name" keeps the previous title, so a later start does not
        // blank the notification.
        surveyName = intent?.getStringExtra("survey_name") ?: surveyName
        showNotification()
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY
    }

    fun setPendingIntentLaunch(pendingIntent: PendingIntent, surveyName: String) {
        contentIntent = pendingIntent
        this.surveyName = surveyName
        showNotification()
    }

    fun startRecording(recordingFileName: String) {
        // A recording that is still running is stopped first, so only one MediaRecorder is ever
        // held. For example, startRecording("s1") writes "s1.mp3" in the media directory.
        if (isRecording) stopRecording()
        fileName = File(AppUtil.getTalvoNixDir(), "$recordingFileName.mp3").absolutePath
        val mediaRecorder = MediaRecorder()
        recorder = mediaRecorder
        try {
            // MediaRecorder needs this order: source, then format, then encoder and output file,
            // then prepare before start; any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(fileName)
            mediaRecorder.prepare()
            mediaRecorder.start()
            isRecording = true
        } catch (e: Exception) {
            // On any failure the recorder is released and dropped, and isRecording stays false, so
            // a caller can tell that the start failed.
            e.printStackTrace()
            mediaRecorder.release()
            recorder = null
        }
    }

    fun stopRecording() {
        recorder?.let {
            // stop() throws when no audio was captured yet; the recorder is released either way.
            try {
                it.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            it.release()
        }
        // These lines run even when there is no recorder, so calling stopRecording while idle only
        // resets the flag.
        recorder = null
        isRecording = false
    }

    /**
     * The microphone is free when this service holds it, or when a short probe can start
     * capturing from it.
     */
    fun isMicAvailable(): Boolean {
        // While this service records, the microphone is held by its own recorder, so a probe would
        // fail; true stops callers from treating its own capture as a conflict.
        if (isRecording) return true
        var probe: AudioRecord? = null
        return try {
            probe = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            )
            // Returning from inside the try still runs the finally block, so the probe is
            // released.
            if (probe.state != AudioRecord.STATE_INITIALIZED) return false
            probe.startRecording()
            // The recording state is read after startRecording rather than relying on the call
            // alone, since that call can return without throwing when no capture started.
            val available = probe.recordingState == AudioRecord.RECORDSTATE_RECORDING
            probe.stop()
            available
        } catch (e: Exception) {
            false
        } finally {
            probe?.release()
        }
    }

    private fun showNotification() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; creating the same id again does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.record), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.push_logo)
            .setContentTitle(surveyName)
            .setContentText(getString(R.string.record))
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q, the foreground service type is given as microphone.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onDestroy() {
        stopRecording()
        super.onDestroy()
    }

    inner class AudioRecordBinder : Binder() {
        val service: AudioRecordService
            get() = this@AudioRecordService
    }

    companion object {
        private const val CHANNEL_ID = "AUDIO_RECORDING"
        private const val NOTIFICATION_ID = 1307
        /**
         * This rate is used only by the isMicAvailable probe.
         */
        private const val SAMPLE_RATE = 44100
    }
}
