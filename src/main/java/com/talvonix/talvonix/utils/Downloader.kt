package com.talvonix.talvonix.utils

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request

/**
 * Queues file downloads on the app's Fetch instance.
 */
object Downloader {
    fun enqueue(fetch: Fetch, requests: List<Request>) {
        if (requests.isNotEmpty()) fetch.enqueue(requests)
    }
}
