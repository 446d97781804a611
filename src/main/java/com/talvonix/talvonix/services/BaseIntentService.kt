package com.talvonix.talvonix.services

import android.content.Intent
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.TAG_FORCE_UPDATE

/**
 * Base of the app's background jobs. While the backend asks for a force update (the flag that
 * AccessTokenInterceptor stores), no job talks to it.
 */
abstract class BaseIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {}

    fun checkForceUpdate(work: () -> Unit) {
        if (!AppPreferences.getBoolean(TAG_FORCE_UPDATE, false)) {
            work()
        }
    }
}
