/*
 * Carries a Token in data, plus the fields inherited from BaseResponse.
 */
package com.talvonix.talvonix.repository.data

data class RefreshTokenResponse(
    var data : Token
) : BaseResponse()
