/*
 * Job service whose handler takes intents but does no work.
 */
package com.talvonix.talvonix.services

import android.content.Intent
import androidx.core.app.JobIntentService

class FetechAddressIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
    }
}
