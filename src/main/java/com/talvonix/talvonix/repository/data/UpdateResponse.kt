/*
 * Carries one optional message string, which is allowed to be null.
 */
package com.talvonix.talvonix.repository.data

data class UpdateResponse (
        var msg: String?
)
