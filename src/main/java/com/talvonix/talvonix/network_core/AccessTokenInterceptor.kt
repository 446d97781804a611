/*
 * Adds app version, authorization and content-type headers to each outgoing request, applies
 * per-request timeouts taken from request headers, and fails early when the device is offline.
 * After the call it stores the server's force-update flag and forces logout on unauthorized
 * responses. On an expired-token response it refreshes the token under a lock and retries the
 * request once with the new token. The shared isAppTokenExpired flag stays set while a refresh is
 * pending and is cleared on success or on any other response.
 */
package com.talvonix.talvonix.network_core

import android.util.Log
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.RefreshTokenResponse
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isTokenExpired
import com.talvonix.talvonix.utils.isUnAuthorized
import com.talvonix.talvonix.utils.showTimberLogs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.talvonix.talvonix.utils.Connectivity
import java.io.IOException
import java.util.concurrent.TimeUnit

class AccessTokenInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        requestBuilder.addHeader("X-App-Version", "97")
        requestBuilder.addHeader("Authorization", CurrentUserRole.getAuthorizationToken())
        requestBuilder.addHeader("Content-Type", "application/json")
        chain.connectTimeoutMillis()
        chain.readTimeoutMillis()
        chain.writeTimeoutMillis()
        // Per-request timeouts in seconds may be passed as request headers; 60 seconds otherwise
        val connectNew = request.header(
            "CONNECT_TIMEOUT"
        )
        val readNew = request.header(
            "READ_TIMEOUT"
        )
        val writeNew = request.header(
            "WRITE_TIMEOUT"
        )
        // Example: a CONNECT_TIMEOUT header of "30" gives 30 seconds; an absent or empty header
        // gives 60; a non-numeric value throws NumberFormatException.
        val connectTimeout =
            if (connectNew.isNullOrEmpty()) 60 else connectNew.toInt()
        val readTimeout =
            if (readNew.isNullOrEmpty()) 60 else readNew.toInt()
        val writeTimeout =
            if (writeNew.isNullOrEmpty()) 60 else writeNew.toInt()
        // Checked before proceed, so no request is sent while offline.
        if (!Connectivity.isConnected(App.instance)) {
            throw NoConnectivityException()
        }
        var response = chain.withConnectTimeout(
            connectTimeout,
            TimeUnit.SECONDS
        )
            .withReadTimeout(readTimeout, TimeUnit.SECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.SECONDS)
            .proceed(requestBuilder.build())

        val isForceUpdateRequired = response.header("X-App-Requires-Update")

        // Only the exact, case-sensitive value "true" sets the flag; a missing header stores
        // false, so each response overwrites the preference.
        val trueResponse = if (isForceUpdateRequired == null) false else isForceUpdateRequired.equals(
            "true"
        )
        Log.d("debug", "forceupdate: $trueResponse")
        AppPreferences.putBoolean("force_update", trueResponse)

        // Logout is triggered and the response is passed on without a retry.
        if (response.isUnAuthorized) {
            AppUtil.setForceLogout()
            return response
        } else if (response.isTokenExpired) {
            isAppTokenExpired = true
            showTimberLogs("isTokenExpired")
            // The expired answer is closed, or OkHttp refuses the retry.
            response.close()
            // Concurrent requests through this interceptor refresh one at a time; the blocking
            // refresh call holds the thread here until it returns.
            synchronized(this) {
                val currentAccessToken = response.request.header("Authorization")
                // The refresh runs only if the expired request carried an Authorization header and
                // either the flag is still set or the token it sent is still the current one.
                if (currentAccessToken != null && (isAppTokenExpired || currentAccessToken == CurrentUserRole.getAuthorizationToken())) {
                    val refreshTokenResponse: RefreshTokenResponse = App.injectTokenRepository().tokenApi
                        .refreshToken(AppUtil.getRefreshToken()).blockingGet()
                    // If the refresh fails, the stored token stays unchanged and the retry below
                    // still goes out with it.
                    if (refreshTokenResponse.isSuccess) {
                        val accessToken = refreshTokenResponse.data.access_token
                        CurrentUserRole.setLoggedInToken(accessToken)
                        isAppTokenExpired = false
                        App.instance.authToken = accessToken
                    }
                }
            }
            val request = response.request
            val newRequest: Request.Builder = request.newBuilder()
            // addHeader appends, so the old Authorization value is removed first to avoid sending
            // two.
            newRequest.removeHeader("Authorization")
            newRequest.addHeader(
                "X-App-Version", "97"
            )
            newRequest.addHeader(
                "Authorization",
                CurrentUserRole.getAuthorizationToken()
            )

            // The retried response is returned as is, with no second expiry check.
            return chain.proceed(newRequest.build())
        }
        isAppTokenExpired = false
        return response
    }
}
