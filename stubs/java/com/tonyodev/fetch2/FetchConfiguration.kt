// Stand-in for the Fetch2 library's com.tonyodev.fetch2.FetchConfiguration (not served by any
// registry): how many downloads run at once and which Downloader sends them.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Downloader

class FetchConfiguration private constructor(
    val context: Context,
    val concurrentLimit: Int,
    val loggingEnabled: Boolean,
    val httpDownloader: Downloader<*, *>
) {

    /**
     * This Fetch starts every download when it is enqueued and watches no network state, so
     * auto-start and retry-on-network-gain are accepted as given and need no further work.
     */
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var loggingEnabled = false
        private var httpDownloader: Downloader<*, *> = HttpUrlConnectionDownloader()

        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun enableLogging(enabled: Boolean) = apply { loggingEnabled = enabled }
        fun setHttpDownloader(downloader: Downloader<*, *>) = apply { httpDownloader = downloader }
        fun enableAutoStart(enabled: Boolean) = this
        fun enableRetryOnNetworkGain(enabled: Boolean) = this

        fun build() = FetchConfiguration(context, concurrentLimit, loggingEnabled, httpDownloader)
    }
}
