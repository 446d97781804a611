/*
 * Builds OkHttp requests for the fetch downloader. When the "request_method" header is POST, it
 * sends a POST with an empty JSON body; otherwise it uses the base downloader's default request.
 */
package com.talvonix.talvonix.utils

import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CustomOKHttpDownloader : OkHttpDownloader() {
    override fun onPreClientExecute(client: OkHttpClient, request: Downloader.ServerRequest): Request {
        val method: String = request.headers["request_method"] ?: "GET"
        if (method == "POST") {
            val JSON = "application/json; charset=utf-8".toMediaType()
            val requestBody: RequestBody = "".toRequestBody(JSON)
            val requestBuilder = Request.Builder()
            requestBuilder.url(request.url)
            requestBuilder.post(requestBody)
            for (headerEntry in request.headers.entries)
                // Every header is copied, including request_method itself, so the server receives
                // that header too.
                requestBuilder.addHeader(headerEntry.key, headerEntry.value)

            return requestBuilder.build()
        }
        return super.onPreClientExecute(client, request)
    }

}
