package com.talvonix.talvonix.utils

/**
 * Debug logging through showTimberLogs.
 */
object Logger {
    fun log(message: String) = showTimberLogs(message)
}

fun log(message: String) = showTimberLogs(message)
