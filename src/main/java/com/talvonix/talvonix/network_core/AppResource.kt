/*
 * Tags a result as success with data, failure with a message and network-error flag, or loading,
 * each with its fixed Status value.
 */
package com.talvonix.talvonix.network_core

abstract class AppResource<T>(api_status: Status) {
    val status = api_status

    data class Success<T>(val response: T) :
        AppResource<T>(api_status = Status.SUCCESS)

    data class Failure(val isNetworkError: Boolean, val errorMessage: String) :
        AppResource<Nothing>(api_status = Status.ERROR)

    data class Loading(val message: String) :
        AppResource<Nothing>(api_status = Status.LOADING)
}
