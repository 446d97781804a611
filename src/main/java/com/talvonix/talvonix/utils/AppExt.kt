package com.talvonix.talvonix.utils

import com.talvonix.talvonix.App

import retrofit2.Response

import unnamed.jc5

fun Response<*>.isValidResponse(): Boolean {
    // A missing update header also fails, since only the literal "false" passes; a stored
    // expired-token flag fails every response.
    return (this.isSuccessful && this.headers()["X-App-Requires-Update"] == false.toString() && !isAppTokenExpired)
}

var isAppTokenExpired: Boolean
    get() {
        return AppPreferences.getBoolean(App.APP_TOKEN_EXPIRED, false)
    }
    set(isExpired) {
        AppPreferences.putBoolean(App.APP_TOKEN_EXPIRED, isExpired)
    }

fun Response<*>.isGridProgressCompleted(): Boolean {
    // Status 422 alone means grid progress is complete.
    return (this.code() == 422)
}

fun jc5.isTokenExpired(): Boolean {
    return (this.k() == 402)
}

fun jc5.isUnAuthorized(): Boolean {
    return if (this.k() == 401) {
        // 401 counts as unauthorized only when a user id is stored; with none it gives false.
        SecurePreferencesHelper.getLongStringValue("user_id").isNullOrEmpty().not()
    } else {
        false
    }
}
