/*
 * Deletes files in the app root directory according to the FilterType in the intent. LENGTH picks
 * .wav files over a size threshold, and DELETED_SUBMISSION picks files named after a survey start
 * time. Work is queued through enqueueWork and runs inside checkForceUpdate.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.util.Log
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.FilterType
import java.io.File
import com.talvonix.talvonix.utils.DELETE_MEDIA_SERVICE_ID
import com.talvonix.talvonix.utils.MEDIA_LENGTH_THRESHOLD

class DeleteMediaService : BaseIntentService() {

    private val TAG = "DeleteMediaService"

    override fun onHandleWork(intent: Intent) {

        checkForceUpdate {
            Log.v(TAG, "onHandleWork")
            val rootDirectory = AppUtil.getRootDirectory()
            val type = intent.getSerializableExtra("filter_type") as FilterType
            // The filter sees only the root's direct children, and listFiles returns null if the
            // root cannot be read.
            val mediaList = File(rootDirectory.absolutePath).listFiles { dir, name ->
                val file = File(dir, name)
                if (file.exists()) {
                    when (type) {
                        FilterType.LENGTH -> {
                            // The size check is strict, so a file of exactly
                            // MEDIA_LENGTH_THRESHOLD bytes is kept.
                            if (name?.endsWith(".wav") == true && file.length() > MEDIA_LENGTH_THRESHOLD) {
                                return@listFiles true
                            }
                        }
                        FilterType.DELETED_SUBMISSION -> {
                            val startTime = intent.getStringExtra("SURVEY_START_TIME")
                            // The trailing underscore keeps a start time of "17" from matching
                            // "170_a.wav".
                            return@listFiles name?.startsWith(startTime + "_") == true
                        }
                        else -> {}
                    }
                }
                // Any other filter type, or a missing file, selects nothing.
                false
            }

            if (mediaList != null) {
                Log.d(TAG, "Size: ${mediaList.size}")
                for (media in mediaList) {
                    Log.d(TAG, "FileName: + ${media.name} ${media.length()} ")
                    // The result of delete is ignored, so a file that cannot be removed is just
                    // skipped.
                    media.delete()
                }
            }
        }

    }

    companion object {

        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, DeleteMediaService::class.java, DELETE_MEDIA_SERVICE_ID, work)
        }
    }
}
