// Stand-in for the Fetch2 library's com.tonyodev.fetch2okhttp.OkHttpDownloader (not served by any
// registry): sends a download request through OkHttp.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

open class OkHttpDownloader(private val okHttpClient: OkHttpClient = OkHttpClient()) :
    Downloader<OkHttpClient, Request> {

    /** A GET of the request's url with its headers. */
    override fun onPreClientExecute(client: OkHttpClient, request: Downloader.ServerRequest): Request {
        val builder = Request.Builder().url(request.url)
        for ((key, value) in request.headers) builder.addHeader(key, value)
        return builder.build()
    }

    override fun execute(request: Downloader.ServerRequest): Int {
        okHttpClient.newCall(onPreClientExecute(okHttpClient, request)).execute().use { response ->
            if (response.isSuccessful) {
                val file = File(request.file)
                file.parentFile?.mkdirs()
                response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            return response.code
        }
    }
}
