/*
 * Retrofit calls that post tracking data as a String body and return a plain Call, which the
 * caller must execute or enqueue.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserTrackApi {

    @POST("v2/survey/track")
    @Headers("Content-Type: application/json")
    fun sendUserTracks(@Body response: String): Call<BaseResponse>

    /**
     * Supervisor tracks go to a v1 path, while user tracks use v2.
     */
    @POST("v1/supervisor/track")
    @Headers("Content-Type: application/json")
    fun sendSupervisorTracks(@Body response: String): Call<BaseResponse>
}
