/*
 * Holds a single access token string in a mutable data class.
 */
package com.talvonix.talvonix.repository.data

data class Token (
        var access_token : String
)
