/*
 * A single Retrofit call that posts a String body to the version endpoint and emits the parsed
 * VersionResponse once through an RxJava Single.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.VersionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VersionApi {

    @POST("v2/app/version")
    @Headers("Content-Type: application/json")
    fun getVersion(@Body hashmap: String): Single<VersionResponse>

}
