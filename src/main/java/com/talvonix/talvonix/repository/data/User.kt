/*
 * Holds a user's profile and sign-up fields, including password and its confirmation, as one
 * mutable record.
 */
package com.talvonix.talvonix.repository.data

/**
 * Every field has a default, so User() yields an empty instance to fill in field by field.
 */
data class User (
        var firstName   : String = "",
        var lastName    : String = "",
        var email       : String = "",
        var phoneNumber : String = "",
        var password    : String = "",
        var confirmPassword : String = "",
        var gender      : Int = 0,
        var education   : String = "",
        var city        : String = "",
        var country     : String = "",
        var language    : ArrayList<String> = arrayListOf(),
        var companyCode : String = "",
        var companyAdded: Boolean = false
)
