package com.talvonix.talvonix.utils

import android.content.Context
import android.content.SharedPreferences
import com.talvonix.talvonix.App

/**
 * Keeps the session's long strings (the access token under "user_id", the refresh token under
 * APP_REFRESH_TOKEN) in their own preferences file, apart from AppPreferences, so clearing the app
 * preferences leaves them until they are removed by name.
 */
object SecurePreferencesHelper {

    private val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    fun getLongStringValue(key: String, defaultValue: String? = null): String? =
        prefs.getString(key, defaultValue)

    fun setLongStringValue(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    fun removeLongStringValue(key: String) {
        prefs.edit().remove(key).commit()
    }
}
