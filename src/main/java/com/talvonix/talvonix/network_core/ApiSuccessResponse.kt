/*
 * Holds the non-null body of a successful response that has content.
 */
package com.talvonix.talvonix.network_core

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
