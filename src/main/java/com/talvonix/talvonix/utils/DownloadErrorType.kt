/*
 * Declares four download outcome constants, NONE among them, with no behaviour.
 */
package com.talvonix.talvonix.utils

enum class DownloadErrorType {
    NETWORK_ERROR,
    SERVER_ERROR,
    NONE,
    _2_G
}
