/*
 * Carries three flags telling whether a company, email or number already exists.
 */
package com.talvonix.talvonix.repository.data

data class ValidateUserResponse(
    var company_exist: Boolean,
    val email_exist: Boolean,
    var number_exist: Boolean
)
