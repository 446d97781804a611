// Stand-in for the Fetch2 library's com.tonyodev.fetch2.Request and its enums (not served by any
// registry): what to download (url) and where to (file), with its headers.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    /** The same for the same url and file. */
    val id = url.hashCode() * 31 + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
    /** Extra attempts after a failure, made while [Fetch.enableRetry] is on. */
    var autoRetryMaxAttempts = 0
    var enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
    /** A caller's own tag for the request. */
    var groupId = 0
    val headers = LinkedHashMap<String, String>()

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }
}

enum class Priority { NORMAL, HIGH }

enum class NetworkType { ALL }

enum class EnqueueAction { UPDATE_ACCORDINGLY }

/** A request as Fetch reports it to its listeners. */
class Download(val request: Request) {
    val id get() = request.id
}

/** Why a download failed; [value] is its code. */
enum class Error(val value: Int) {
    UNKNOWN(-1),
    REQUEST_NOT_SUCCESSFUL(22)
}
