/*
 * The three states a Resource can report: success, error or loading.
 */
package com.talvonix.talvonix.network_core

enum class Status {

    SUCCESS,

    ERROR,

    LOADING
}
