package com.talvonix.talvonix.utils

import java.net.HttpURLConnection
import unnamed.bq3
import unnamed.eo3

class CustomHttpConnectionLoader : eo3() {

    override fun onPreClientExecute(client: HttpURLConnection, request: bq3.c): Void? {
        showTimberLogs("fetch -> onPreClient")

        client.readTimeout = connectionPrefs.c()
        client.connectTimeout = connectionPrefs.a()
        client.useCaches = connectionPrefs.d()
        client.defaultUseCaches = connectionPrefs.e()
        client.instanceFollowRedirects = connectionPrefs.b()
        client.doInput = true

        // Request headers go first. The setRequestProperty calls below replace any same-named
        // Accept or Content-Type.
        for (headerEntry in request.d().entries)
            client.addRequestProperty(headerEntry.key, headerEntry.value)

        client.doOutput = true
        client.doInput = true
        // Every request is sent as POST, whatever the request holds.
        client.requestMethod = "POST"
        client.setRequestProperty("Accept", "application/json")
        client.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        return null
    }
}
