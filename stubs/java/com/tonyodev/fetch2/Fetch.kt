// Stand-in for the Fetch2 download manager's com.tonyodev.fetch2.Fetch (not served by any
// registry): downloads each enqueued Request's URL, with its headers, to its file on background
// threads and reports each step to its listeners on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2core.Downloader
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

interface Fetch {

    /** While on, a failed download is tried again up to its request's autoRetryMaxAttempts. */
    var enableRetry: Boolean

    fun enqueue(requests: List<Request>)

    fun addListener(listener: FetchListener)

    fun removeListener(listener: FetchListener)

    companion object Impl {
        @JvmStatic
        fun getInstance(configuration: FetchConfiguration): Fetch = FetchImpl(configuration)
    }
}

private class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    override var enableRetry = false

    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(configuration.concurrentLimit.coerceAtLeast(1)) { task ->
        Thread(task, "fetch").apply { isDaemon = true }
    }

    override fun addListener(listener: FetchListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: FetchListener) {
        listeners.remove(listener)
    }

    override fun enqueue(requests: List<Request>) {
        for (request in requests) {
            // The download lives only in memory here, whereas Fetch2 records each download in its
            // own database so it can be paused, resumed or looked up later.
            val download = Download(request)
            report("added ${request.url}") { onAdded(download); onQueued(download, false) }
            executor.execute { download(download) }
        }
    }

    private fun download(download: Download) {
        val request = download.request
        val serverRequest = Downloader.ServerRequest(request.url, HashMap(request.headers), request.file)
        // No onProgress or onDownloadBlockUpdated calls follow, unlike Fetch2, which reports
        // progress as bytes arrive; listeners here see only the start, then completion or an
        // error.
        report("started ${request.url}") { onStarted(download, emptyList(), 0) }
        val attempts = 1 + if (enableRetry) request.autoRetryMaxAttempts else 0
        var error = Error.UNKNOWN
        var throwable: Throwable? = null
        repeat(attempts) {
            try {
                val code = configuration.httpDownloader.execute(serverRequest)
                if (code in 200..299) {
                    report("completed ${request.url}") { onCompleted(download) }
                    return
                }
                error = Error.REQUEST_NOT_SUCCESSFUL
                throwable = null
            } catch (e: Exception) {
                File(request.file).delete()
                error = Error.UNKNOWN
                throwable = e
            }
        }
        val failure = throwable
        report("error ${error.value} ${request.url}") { onError(download, error, failure) }
    }

    private fun report(event: String, call: FetchListener.() -> Unit) {
        if (configuration.loggingEnabled) Log.d("Fetch", event)
        mainHandler.post { listeners.forEach(call) }
    }
}
