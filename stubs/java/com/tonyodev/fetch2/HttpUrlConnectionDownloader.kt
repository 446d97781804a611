// Stand-in for the Fetch2 library's com.tonyodev.fetch2.HttpUrlConnectionDownloader (not served by
// any registry): sends a download request through java.net.HttpURLConnection.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Downloader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

open class HttpUrlConnectionDownloader : Downloader<HttpURLConnection, Void> {

    val connectionPrefs = HttpUrlConnectionPreferences()

    /** Applies [connectionPrefs] and the request's headers; the method stays GET. */
    override fun onPreClientExecute(client: HttpURLConnection, request: Downloader.ServerRequest): Void? {
        client.readTimeout = connectionPrefs.readTimeout
        client.connectTimeout = connectionPrefs.connectTimeout
        client.useCaches = connectionPrefs.usesCache
        client.defaultUseCaches = connectionPrefs.usesDefaultCache
        client.instanceFollowRedirects = connectionPrefs.followsRedirect
        for ((key, value) in request.headers) client.addRequestProperty(key, value)
        return null
    }

    /**
     * In Fetch2 this returns a Response whose stream Fetch itself writes to the file; here it
     * writes the whole file and returns just the status code.
     */
    override fun execute(request: Downloader.ServerRequest): Int {
        val client = URL(request.url).openConnection() as HttpURLConnection
        try {
            onPreClientExecute(client, request)
            val code = client.responseCode
            if (code in 200..299) {
                val file = File(request.file)
                file.parentFile?.mkdirs()
                client.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            return code
        } finally {
            client.disconnect()
        }
    }

    class HttpUrlConnectionPreferences {
        var readTimeout = 20_000
        var connectTimeout = 15_000
        var usesCache = false
        var usesDefaultCache = false
        var followsRedirect = true
    }
}
