/*
 * A Universal Image Loader downloader that reads per-request options from the extra argument,
 * which it treats as a String-keyed map. An "Authorization" entry becomes the request header of
 * that name. A "body" entry turns the request into a POST with JSON headers and writes the body as
 * UTF-8 before the connection is returned to the loader.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset

class CustomImageDownloader : BaseImageDownloader {

    constructor(context: Context) : super(context)

    constructor(context: Context, connectTimeout: Int, readTimeout: Int) : super(
        context,
        connectTimeout,
        readTimeout
    )

    @Throws(IOException::class)
    override fun createConnection(url: String, extra: Any?): HttpURLConnection {
        val con = super.createConnection(url, extra)
        // A null or empty extra leaves the connection exactly as the base downloader created it.
        val map: Map<String, Any>? = extra as Map<String, Any>?
        if(map!=null && !map.isEmpty()) {
            if (map.containsKey("Authorization")) {
                val header: String? = map.get("Authorization") as String?
                con.setRequestProperty("Authorization", header)
            }
            if (map.containsKey("body")) {

                // The body value must be a String; any other type fails the cast.
                val body = map.get("body")!! as String
                con.setRequestProperty("Accept", "application/json");
                con.setRequestProperty(
                    "Content-Type",
                    "application/json; charset=UTF-8"
                );
                // Output is enabled and the method and headers are set before outputStream is
                // requested, because headers cannot be changed once the request body has started.
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setRequestMethod("POST");

                var os = con.outputStream
                try {
                    // The body is encoded as UTF-8, matching the charset declared in the
                    // Content-Type header.
                    os.write(body.toByteArray(Charset.forName("utf-8")));
                } catch (e: IOException) {
                    // On a write failure the connection is closed and the exception is rethrown to
                    // the loader, while the finally block still closes the stream.
                    con.disconnect()
                    throw e
                } finally {
                    os.close();
                }
            }

        }

        return con
    }
}
