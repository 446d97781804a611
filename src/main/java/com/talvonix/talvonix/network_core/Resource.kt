/*
 * Wraps a value with a Status, an optional message and an optional throwable; of the companion
 * factories, only error sets a message or throwable, while success and loading leave both null.
 */
package com.talvonix.talvonix.network_core

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val throwable: Throwable?) {
    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        fun <T> error(msg: String, data: T? = null, throwable: Throwable? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg, throwable)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null, null)
        }
    }
}
