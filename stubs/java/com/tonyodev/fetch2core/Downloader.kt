// Stand-in for the Fetch2 library's com.tonyodev.fetch2core.Downloader (not served by any
// registry): the HTTP client contract that Fetch downloads through.
package com.tonyodev.fetch2core

/**
 * Sends one download request with client type [T]. [onPreClientExecute] lets a subclass shape the
 * request ([R]) before it is sent; [execute] sends it and writes a successful body to the file.
 */
interface Downloader<T, R> {

    fun onPreClientExecute(client: T, request: ServerRequest): R?

    /** Returns the HTTP status code; the body is written to [ServerRequest.file] only on 2xx. */
    fun execute(request: ServerRequest): Int

    class ServerRequest(val url: String, val headers: Map<String, String>, val file: String)
}
