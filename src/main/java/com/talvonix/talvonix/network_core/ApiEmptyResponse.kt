/*
 * Marks a successful response that has no body or has status 204.
 */
package com.talvonix.talvonix.network_core

class ApiEmptyResponse<T> : ApiResponse<T>()
