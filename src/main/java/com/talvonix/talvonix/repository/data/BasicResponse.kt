/*
 * Open base class carrying a nullable id that defaults to an empty string.
 */
package com.talvonix.talvonix.repository.data

open class BasicResponse(
        var _id: String? = ""
)
