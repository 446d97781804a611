/*
 * Posts the refreshed device token, Android device id and app id to the token API as a JSON string
 * on the IO scheduler; the refresh flag is cleared only after a successful reply.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.TokenApi
import com.talvonix.talvonix.utils.AppUtil

import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import timber.log.Timber

class AuthTokenRepository(val tokenApi: TokenApi) {

    fun updateDeviceToken() {
        Timber.d("updateDeviceToken")
        val request = JSONObject()
        request.put("device_token", AppUtil.getRefreshedDeviceToken())
        request.put("device_id", AppUtil.getAndroidDeviceId())
        request.put("app_id", "com.talvonix.talvonix")

        tokenApi.updateDeviceToken(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // A failed request skips this line, leaving the flag as it was.
                    AppUtil.setShouldRefreshDeviceToken(false)
                }, {})
    }
}
