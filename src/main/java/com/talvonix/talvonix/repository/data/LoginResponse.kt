/*
 * Carries a login result: access and refresh tokens, role, tenant, permissions, and two Enumerator
 * records.
 */
package com.talvonix.talvonix.repository.data

data class LoginResponse(
    var token: String,
    var role: String? = "",
    var tenant: String? = "",
    var additional_permissions: ArrayList<String>?,
    var profile: Enumerator?,
    var enumerator: Enumerator?,
    var refresh_token: String
)
