/*
 * Carries OtpData in data, plus the fields inherited from BaseResponse.
 */
package com.talvonix.talvonix.repository.data

data class SendOtpResponse (
    val data : OtpData
) :  BaseResponse()
