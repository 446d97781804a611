/*
 * Sets up each HttpURLConnection used by the fetch downloader with timeouts and cache and redirect
 * settings from connectionPrefs. It copies the request headers onto the connection and then forces
 * a JSON POST.
 */
package com.talvonix.talvonix.utils

import java.net.HttpURLConnection
import com.tonyodev.fetch2.HttpUrlConnectionDownloader
import com.tonyodev.fetch2core.Downloader

class CustomHttpConnectionLoader : HttpUrlConnectionDownloader() {

    override fun onPreClientExecute(client: HttpURLConnection, request: Downloader.ServerRequest): Void? {
        showTimberLogs("fetch -> onPreClient")

        client.readTimeout = connectionPrefs.readTimeout
        client.connectTimeout = connectionPrefs.connectTimeout
        client.useCaches = connectionPrefs.usesCache
        client.defaultUseCaches = connectionPrefs.usesDefaultCache
        client.instanceFollowRedirects = connectionPrefs.followsRedirect
        client.doInput = true

        for (headerEntry in request.headers.entries)
            client.addRequestProperty(headerEntry.key, headerEntry.value)

        client.doOutput = true
        client.doInput = true
        // These lines run after the headers are copied, so setRequestProperty replaces any Accept
        // or Content-Type the request carried. The method is POST whatever the request asked for.
        client.requestMethod = "POST"
        client.setRequestProperty("Accept", "application/json")
        client.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        return null
    }
}
