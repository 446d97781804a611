package com.talvonix.talvonix.utils

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.viewmodel.data.QuestionList
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

import retrofit2.Response

import okhttp3.Response as OkHttpResponse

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

val OkHttpResponse.isTokenExpired: Boolean get() {
    return (this.code == 402)
}

val OkHttpResponse.isUnAuthorized: Boolean get() {
    return if (this.code == 401) {
        // 401 counts as unauthorized only when a user id is stored; with none it gives false.
        SecurePreferencesHelper.getLongStringValue("user_id").isNullOrEmpty().not()
    } else {
        false
    }
}

/**
 * A message for the user: the missing-internet text for network failures (IOException, which
 * includes timeouts), the server's statusPhrase for a refused call, else the error's own message,
 * or the API error text when it has none.
 */
fun getErrorMessage(t: Throwable): String = when (t) {
    is IOException -> App.instance.getString(R.string.internet_missing_msg)
    is HttpException -> runCatching { JSONObject(t.response()!!.errorBody()!!.string()).getString("statusPhrase") }
        .getOrNull() ?: t.message()
    else -> t.message ?: App.instance.getString(R.string.api_error_msg)
}

@JvmName("getErrorMessageOf")
fun Throwable.getErrorMessage(): String = getErrorMessage(this)

/**
 * Network failures give NETWORK_ERROR, which offers a retry; anything else SERVER_ERROR.
 */
fun getErrorMessagePair(e: Throwable?): Pair<DownloadErrorType, QuestionList?> =
    Pair(if (e is IOException) DownloadErrorType.NETWORK_ERROR else DownloadErrorType.SERVER_ERROR, null)
