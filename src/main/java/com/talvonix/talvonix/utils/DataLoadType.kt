/*
 * Marks a data load as either LOCAL or REMOTE.
 */
package com.talvonix.talvonix.utils

enum class DataLoadType {
    LOCAL,
    REMOTE
}
