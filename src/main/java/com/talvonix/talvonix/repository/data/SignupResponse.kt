/*
 * Carries the enumerator, token and refresh_token; role is nullable and defaults to empty.
 */
package com.talvonix.talvonix.repository.data

data class SignupResponse (
    var enumerator : Enumerator,
    var token : String,
    var role : String? = "",
    var refresh_token : String
)
