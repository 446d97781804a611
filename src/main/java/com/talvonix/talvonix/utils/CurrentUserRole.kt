/*
 * Holds the current role and token in memory, and reads, writes or clears the persisted login
 * state in AppPreferences and SecurePreferencesHelper. Token lookups try the cached
 * App.instance.authToken before secure storage. resetLoginInfo wipes the memory values, both
 * stores and the cache together.
 */
package com.talvonix.talvonix.utils

import com.talvonix.talvonix.App

object CurrentUserRole {
    var currentUserRole = ""
    var currentToken = ""

    /**
     * When the cache is empty, reads the secure "user_id" value and stores it back on
     * App.instance. Returns it as "JWT <token>", or an empty string when nothing is stored.
     */
    fun getAuthorizationToken(forLoggedInRole:Boolean = false): String {
        var loginUserId: String? = App.instance.authToken
        if (loginUserId.isNullOrEmpty()) {
            loginUserId = SecurePreferencesHelper.getLongStringValue("user_id")
            App.instance.authToken = loginUserId ?: ""
        }

        return if (!loginUserId.isNullOrEmpty()) {
            "JWT $loginUserId"
        } else ""
    }

    fun initLoginRole() {
        currentUserRole = loggedInRole
        currentToken = getAuthorizationToken()
    }

    fun setCurrentToken(userRole: String, token: String = "") {
        currentUserRole = userRole
        currentToken = token
    }


    val loggedInRole: String
        get() = AppPreferences.getString("loggedInRole", "")


    fun isLoggedIn(): Boolean = AppPreferences.getString("loggedInUserId", "").isNotEmpty()

    fun isLoggedInUser(): Boolean {
        // True when no role has been selected yet, or when the selected role equals the stored
        // logged-in role.
        return currentUserRole.isEmpty() || currentUserRole == AppPreferences.getString("loggedInRole", "")
    }

    fun setLoggedInToken(token: String) {
        SecurePreferencesHelper.removeLongStringValue("user_id")
        SecurePreferencesHelper.setLongStringValue("user_id", token)
    }

    fun resetLoginInfo() {
        currentUserRole = ""
        currentToken = ""
        AppPreferences.clearAll()
        SecurePreferencesHelper.removeLongStringValue("APP_REFRESH_TOKEN")
        SecurePreferencesHelper.removeLongStringValue("user_id")
        App.instance.authToken = ""
    }

}
