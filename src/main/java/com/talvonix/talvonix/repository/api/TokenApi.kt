/*
 * Retrofit calls for device and auth tokens, each returning an RxJava Single with a parsed
 * response model.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.RefreshTokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenApi {

    @Headers("Content-Type: application/json")
    @POST("v2/device/update")
    fun updateDeviceToken(@Body requestMap: String): Single<BaseResponse>

    /**
     * This POST has no body: the refresh token is sent only in the refresh_token header, and the
     * reply is parsed as RefreshTokenResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/token/refresh")
    fun refreshToken(@Header(value = "refresh_token") refreshToken: String):
            Single<RefreshTokenResponse>

}
