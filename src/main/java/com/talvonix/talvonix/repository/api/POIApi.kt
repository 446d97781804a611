/*
 * Retrofit endpoints for points of interest: listing by survey grid, creating and attaching a POI,
 * fetching autofill answers and searching nearby. Create and attach each come in an Rx form and a
 * Call form aimed at the same URL, so callers can either subscribe or run the request themselves.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.AutoFillResponse
import com.talvonix.talvonix.repository.data.POIBasicResponse
import com.talvonix.talvonix.repository.data.PoiResponse
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface POIApi {

    /**
     * Fetches POIs with a POST so filter JSON can travel in the body; both path segments must be
     * non-null or Retrofit throws.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{surveyId}/grids/{gridId}/poi")
    suspend fun getAllPOIs(
        @Path("surveyId") surveyId: String,
        @Path("gridId") gridId: String,
        @Body jsonObject: String?
    ): PoiResponse

    /**
     * Besides the static application/json, contentType is passed as a header; when it is null
     * Retrofit omits it and only the static value applies.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{surveyId}/poi")
    fun createPOI(
        @Header("Content-Type") contentType: String?,
        @Path("surveyId") surveyId: String?, @Body jsonObject: String?
    ): Maybe<POIBasicResponse>

    /**
     * Call twin of createPOI: execute() sends the same request on the calling thread, enqueue()
     * sends it in the background.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/surveys/{surveyId}/poi")
    fun createPOISync(
        @Header("Content-Type") contentType: String?,
        @Path("surveyId") surveyId: String?, @Body jsonObject: String?
    ): Call<POIBasicResponse>

    @Headers("Content-Type:application/json")
    @PUT("v1/surveys/{surveyId}/poi/{poi_id}")
    fun attachPOI(
        @Header("Content-Type") contentType: String?,
        @Path("surveyId") surveyId: String?,
        @Path("poi_id") poiId: String?,
        @Body json: String?
    ): Maybe<POIBasicResponse>

    /**
     * Call form of attachPOI with identical URL, headers and body.
     */
    @Headers("Content-Type:application/json")
    @PUT("v1/surveys/{surveyId}/poi/{poi_id}")
    fun attachPOISync(
        @Header("Content-Type") contentType: String?,
        @Path("surveyId") surveyId: String?,
        @Path("poi_id") poiId: String?,
        @Body json: String?
    ): Call<POIBasicResponse>

    /**
     * Needs all three path ids; a null one makes Retrofit throw instead of building the URL.
     */
    @POST("v1/surveys/{survey_id}/grid/{grid_id}/poi/{poi_id}/autofill-response")
    fun getAutoFillAnswers(
        @Path("survey_id") surveyID: String?,
        @Path("grid_id") gridId: String?, @Path("poi_id") poiId: String?,
        @Body jsonObject: String?
    ): Single<AutoFillResponse>

    /**
     * Coordinates go in the query string, e.g. ?latitude=1.5&longitude=2.0.
     */
    @GET("v1/poi/nearby")
    fun getNearbyPOIs(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Flowable<PoiResponse>

}
