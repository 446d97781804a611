/*
 * Parses a string to Int, giving (value, true) on success or (Int.MAX_VALUE, false) on failure, so
 * "12a" gives (Int.MAX_VALUE, false).
 */
package com.talvonix.talvonix.utils

object NumberUtils {
    fun getIntValue(value: String): Pair<Int, Boolean> {
        return try {
            val intValue = value.toInt()
            Pair(intValue, true)
        } catch (e: Exception) {
            Pair(Int.MAX_VALUE, false)
        }
    }
}
