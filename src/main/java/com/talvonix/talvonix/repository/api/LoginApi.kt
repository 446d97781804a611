/*
 * Retrofit endpoints for enumerator account flows: multipart registration, an existence check,
 * authentication, password reset and change, and logout. Most are suspend functions, which return
 * the parsed body and throw on non-2xx responses; logout alone returns a cold Single. JSON bodies
 * arrive either as typed payload objects or as a pre-serialized string.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.LoginResponse
import com.talvonix.talvonix.repository.data.ValidateUserResponse
import com.talvonix.talvonix.view.model.payload.ForgetPasswordPayload
import com.talvonix.talvonix.view.model.payload.LoginParams
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Mapped Retrofit API class containing all the endpoints related to Login module
 */
interface LoginApi {
    /**
     * Each list argument becomes one part per element under the same bracketed name, e.g.
     * languages ["en","fr"] yields two enumerator[languages][] parts; a null email or picture
     * leaves that part out.
     */
    @Multipart
    @POST("v1/enumerators/register")
    suspend fun signup(
        @Part("enumerator[first_name]") firstName: String,
        @Part("enumerator[last_name]") lastName: String,
        @Part("enumerator[contact_number]") contactNumber: String,
        @Part("enumerator[password]") password: String,
        @Part("enumerator[education_level]") education: Int,
        @Part("enumerator[gender]") gender: String,
        @Part("enumerator[email]") email: String?,
        @Part("company_joining_access_code") joiningAccessCode: String,
        @Part("enumerator[languages][]") jsonArray: ArrayList<String>,
        @Part("enumerator[location][city]") city: String,
        @Part("enumerator[location][country]") country: String,
        @Part("enumerator[location][coordinates][]") coordinates: ArrayList<Double>,
        @Part picture: MultipartBody.Part?
    ): LoginResponse

    /**
     * Checks existence through the query string; all three values are non-null Strings, so each is
     * always sent.
     */
    @GET("v2/user/exist")
    suspend fun validateUserCredentials(
        @Query("company_joining_access_code") companyJoiningAccessCode: String,
        @Query("email") email: String,
        @Query("contact_number") phone: String
    ): ValidateUserResponse


    /**
     * A null jsonBody makes Retrofit throw before any request is sent.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/enumerators/authenticate")
    suspend fun authenticateNew(@Body jsonBody: LoginParams?): LoginResponse


    @Headers("Content-Type:application/json")
    @POST("v2/enumerator/forgotPassword")
    suspend fun sendForgotPasswordOTp(@Body jsonBody: ForgetPasswordPayload?): BaseResponse

    /**
     * Same path as sendForgotPasswordOTp, reached with PUT instead of POST and with the same
     * payload type.
     */
    @Headers("Content-Type:application/json")
    @PUT("v2/enumerator/forgotPassword")
    suspend fun updateForgetPassword(@Body jsonBody: ForgetPasswordPayload?): BaseResponse


    /**
     * Unlike the typed payloads above, the body here is an already serialized string.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v1/enumerators/me/password")
    suspend fun updateProfilePassword(@Body jsonBody: String?): LoginResponse


    /**
     * Sends the refresh token and device id as headers on a DELETE; the Single makes the request
     * only on subscription.
     */
    @DELETE("v2/enumerators/logout")
    @Headers("Content-Type:application/json")
    fun logout(
        @Header("refresh_token") token: String,
        @Header("device_id") deviceId: String
    ): Single<BaseResponse>

}
