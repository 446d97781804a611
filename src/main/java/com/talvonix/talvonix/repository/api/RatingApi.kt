/*
 * Retrofit POST endpoints for supervisor ratings of enumerators: add a rating, list reviews and
 * look one up; each takes a pre-serialized JSON string and returns a cold Single.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.repository.data.RatingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RatingApi {

    @Headers("Content-Type:application/json")
    @POST("v1/supervisor/enumerator-rating")
    fun addRating(@Body request:String?): Single<Rating>

    @Headers("Content-Type:application/json")
    @POST("v1/supervisor/get-enumerator-reviews")
    fun getRatings(@Body request:String?): Single<RatingResponse>

    /**
     * Returns a single Rating, like addRating, rather than the list response of getRatings.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/supervisor/get-review-by-survey-supervisor-enumerator ")
    fun checkRatingForEnumerator(@Body request:String?): Single<Rating>
}
