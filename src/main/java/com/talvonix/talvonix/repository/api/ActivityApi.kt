/*
 * Retrofit endpoints that post activity-log JSON strings: supervisor logs as a cold Rx stream,
 * user logs as a Call.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.ActivityResponse
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivityApi {

    @Headers("Content-Type:application/json")
    @POST("v1/supervisor/log")
    fun sendSupervisorActivity(@Body jsonBody: String?): Flowable<ActivityResponse>

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/survey/logs")
    fun sendUserActivity(@Body jsonBody: String?): Call<ActivityResponse>

}
