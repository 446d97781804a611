/*
 * Pairs a one-time password with the contact number it was sent to.
 */
package com.talvonix.talvonix.repository.data

data class OtpData (
    val otp:String,
    val contact_number:String
        )
