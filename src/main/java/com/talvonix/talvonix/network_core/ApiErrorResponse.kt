/*
 * Carries a failed call's error text and a status code that defaults to 0.
 */
package com.talvonix.talvonix.network_core

data class ApiErrorResponse<T>(val errorMessage: String, var statusCode: Int = 0) :
    ApiResponse<T>()
