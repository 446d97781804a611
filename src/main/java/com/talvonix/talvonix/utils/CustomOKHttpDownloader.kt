package com.talvonix.talvonix.utils

import unnamed.bq3
import unnamed.dc5
import unnamed.fc5
import unnamed.hc5
import unnamed.ic5
import unnamed.uq3

class CustomOKHttpDownloader : uq3() {
    override fun onPreClientExecute(client: fc5, request: bq3.c): hc5 {
        // The method is read from the header map and defaults to GET.
        val method: String = request.d()["request_method"] ?: "GET"
        if (method == "POST") {
            val JSON = dc5.d.b("application/json; charset=utf-8")
            // POST is sent with an empty JSON body. The request_method entry is also copied as a
            // header.
            val requestBody: ic5 = ic5.Companion.c("", JSON)
            val requestBuilder = hc5.a()
            requestBuilder.s(request.j())
            requestBuilder.l(requestBody)
            for (headerEntry in request.d().entries)
                requestBuilder.a(headerEntry.key, headerEntry.value)

            return requestBuilder.b()
        }
        return super.onPreClientExecute(client, request)
    }

}
