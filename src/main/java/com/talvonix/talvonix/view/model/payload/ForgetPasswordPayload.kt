/*
 * Only the contact number is required; the OTP and password default to null when omitted.
 */
package com.talvonix.talvonix.view.model.payload

data class ForgetPasswordPayload(
    var contact_number:String,
    var forget_password_otp:String? = null,
    var password:String? = null
){

}
