package com.talvonix.talvonix.testing

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Robolectric's job scheduler drops the work of an enqueued job; this one keeps each work's intent
 * by the service it is for, so a test can run the job with the work the app handed it
 * (`@Config(shadows = [EnqueuedWork::class])`, then [take]).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class EnqueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        works.add(job.service.className to work.intent)
        return super.enqueue(job, work)
    }

    companion object {
        private val works = ArrayList<Pair<String, Intent>>()

        /** Removes and returns the intents of the work enqueued for [service] so far. */
        fun take(service: Class<*>): List<Intent> = synchronized(works) {
            val mine = works.filter { it.first == service.name }
            works.removeAll(mine)
            mine.map { it.second }
        }
    }
}
