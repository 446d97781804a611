/*
 * Retrofit GET for enumerator schedules; a null lastSyncTime drops the last_sync_time query, and
 * the Single fires only on subscription.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.view.model.SchedulerResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SchedulerApi {

    @GET("v2/enumerators/schedules")
    fun getAllSchedulers(@Query("last_sync_time") lastSyncTime: String?): Single<SchedulerResponse>

}
