package com.talvonix.talvonix.view.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Only cellPhoneNo (sent as contact_number) is required; the OTP and password default to null.
 */
data class ForgetPasswordPayload(
    @SerializedName("contact_number") var cellPhoneNo:String,
    @SerializedName("forget_password_otp") var otpCode:String? = null,
    var password:String? = null
){

}
