/*
 * Retrofit endpoints that read and update the enumerator resource under v1/enumerators/me. The
 * suspend calls return the resulting Profile and throw on HTTP errors; updateTutorial instead
 * returns a cold Maybe.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.Profile
import io.reactivex.Maybe
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part

interface ProfileApi {

    @GET("v1/enumerators/me")
    suspend fun getProfileObject(): Profile

    @Headers("Content-Type:application/json")
    @PATCH("v1/enumerators/me/tutorial")
    fun updateTutorial(@Body jsonBody: String?): Maybe<String>

    @Headers("Content-Type:application/json")
    @PATCH("v1/enumerators/me/contact-number")
    suspend fun updateProfileContact(@Body jsonBody: String): Profile

    /**
     * Omitting enumeratorId keeps the default null, so only the picture part is sent; a null
     * picture is left out too.
     */
    @Multipart
    @PATCH("v1/enumerators/me")
    suspend fun updateProfilePicture(
        @Part("enumerator_id") enumeratorId: String? = null,
        @Part picture: MultipartBody.Part?
    ):Profile


    /**
     * Same PATCH path as updateProfilePicture but with text fields only; a null educationLevel
     * drops that part, and each list element becomes its own part.
     */
    @Multipart
    @PATCH("v1/enumerators/me")
    suspend fun updateEnumeratorProfile(
        @Part("enumerator[first_name]") firstName: String,
        @Part("enumerator[last_name]") lastName: String,
        @Part("enumerator[education_level]") educationLevel: String?,
        @Part("enumerator[gender]") gender: String,
        @Part("enumerator[languages][]") jsonArray: ArrayList<String>,
        @Part("enumerator[location][city]") city: String,
        @Part("enumerator[location][country]") country: String,
        @Part("enumerator[location][coordinates][]") coordinates: ArrayList<Double>,
    ): Profile

}
