/*
 * An OkHttp interceptor that lets callers pass an HTTP method and a JSON body in two helper
 * headers, request_method and JSON. It reads both, using GET and an empty body when they are
 * missing, and removes them from the request. It then adds the authorization token and the JSON
 * content headers. A POST body is attached only when the method is something other than GET.
 */
package com.talvonix.talvonix.view.widgets

import android.util.Log
import com.talvonix.talvonix.utils.CurrentUserRole
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class CoilImageDownloader : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val method: String = originalRequest.header("request_method") ?: "GET"
        val body = originalRequest.header("JSON") ?: ""

        // Strip the helper headers carrying method and body, then add the auth and JSON headers
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.removeHeader("request_method")
        requestBuilder.removeHeader("JSON")

        requestBuilder.addHeader("Authorization", CurrentUserRole.getAuthorizationToken())
        requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8")
        // The length is taken from the body string's length, so an empty JSON header gives "0".
        requestBuilder.addHeader("content-length", body.length.toString())
        requestBuilder.addHeader("Accept", "application/json")
        Log.e("JSON", "'" + body + "'")

        // Any value other than GET is sent as POST; for example, request_method "PUT" still
        // produces a POST carrying the JSON text.
        if(method != "GET"){
            requestBuilder.post(body.toRequestBody())
        }


        // Proceeding with the modified request
        return chain.proceed(requestBuilder.build())
    }
}
