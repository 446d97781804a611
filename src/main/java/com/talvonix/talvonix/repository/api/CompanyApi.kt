/*
 * Retrofit endpoint that fetches the company list with a GET; the Flowable sends the request only
 * when it is subscribed.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.CompanyResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Headers

interface CompanyApi {
    @Headers("Content-Type:application/json")
    @GET("v1/companies")
    fun getCompanies(): Flowable<CompanyResponse>

}
