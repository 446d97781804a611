/*
 * Base status for API responses, where code 0 means success and 1011 means an expired token, so a
 * default instance counts as success.
 */
package com.talvonix.talvonix.repository.data

open class BaseResponse(var statusCode: Int = 0, var statusPhrase: String = "") {
    val isSuccess: Boolean
        get() = statusCode == 0

    val isTokenExpired: Boolean
        get() = statusCode == 1011

}
