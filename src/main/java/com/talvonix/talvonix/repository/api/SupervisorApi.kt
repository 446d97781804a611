/*
 * Retrofit GET endpoints for supervisor views: surveys, teams, enumerators per team, survey
 * locations, a survey's detail and the POIs in a grid box. Team and enumerator URLs each appear
 * twice with different Rx wrappers, so callers can pick the Flowable, Maybe or Single form they
 * need.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.LocationResponse
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.repository.data.SupervisorSurveyResponse
import com.talvonix.talvonix.repository.data.TeamEnumResponse
import com.talvonix.talvonix.repository.data.TeamResponse
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SupervisorApi {

    @GET("v1/supervisor/survey")
    fun getSupervisorSurveys():Flowable<SupervisorSurveyResponse>

    @GET("v1/supervisor/get-teams")
    fun getTeams(): Maybe<TeamResponse>

    @GET("v1/supervisor/get-enumerators-by-team-id/{teamId}")
    fun getEnumerators(@Path("teamId") teamId:String):Flowable<TeamEnumResponse>

    /**
     * Same URL as getTeams; only the wrapper differs, Single instead of Maybe.
     */
    @GET("v1/supervisor/get-teams")
    fun getTeamsFromApi(): Single<TeamResponse>

    @GET("v1/supervisor/survey/{surveyId}/locations")
    fun getLocationsFromApi(@Path("surveyId") surveyId:String): Single<LocationResponse>

    /**
     * The teamId argument fills the surveyId path segment.
     */
    @GET("v1/supervisor/surveys/{surveyId}")
    fun getSurveyResponse(@Path("surveyId")teamId:String):Single<SupervisorSurveyResp>



    /**
     * Returns the POI list directly, with the grid id as a query, e.g.
     * v1/surveys/s1/pois?grid_box_id=g1.
     */
    @GET("v1/surveys/{surveyId}/pois")
    fun getSupervisorPoiFromApi(
            @Path("surveyId") surveyId: String,
            @Query("grid_box_id") gridId: String
    ): Single<List<SupervisorPoi>>


    /**
     * Single counterpart of getEnumerators for the same team URL.
     */
    @GET("v1/supervisor/get-enumerators-by-team-id/{teamId}")

    fun getEnumeratorsByTeamId(@Path("teamId") teamId: String): Single<TeamEnumResponse>

}
