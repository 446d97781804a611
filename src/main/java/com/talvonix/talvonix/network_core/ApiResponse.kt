/*
 * Sorts a Retrofit response or a thrown error into one of three subclasses. A successful response
 * becomes ApiEmptyResponse when its body is null or its code is 204, and ApiSuccessResponse
 * otherwise. A failure becomes ApiErrorResponse, whose message is the error body text, or the HTTP
 * message when that text is null or empty.
 */
package com.talvonix.talvonix.network_core

import retrofit2.Response

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
@Suppress("unused") // T is used in extending classes
open class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body: T? = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body = body)
                }
            } else {
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMessage = errorMsg ?: "Unknown error")
            }
        }
    }
}
