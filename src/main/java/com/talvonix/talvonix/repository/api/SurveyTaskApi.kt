/*
 * Retrofit calls for survey tasks, each returning an RxJava Single that emits one parsed response
 * or an error.
 */
package com.talvonix.talvonix.repository.api

import com.talvonix.talvonix.repository.data.SurveyTasks
import com.talvonix.talvonix.view.model.SurveyTasksResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyTaskApi {

    @GET("v2/tasks")
    fun getAllTasks(@Query(value = "survey_id") surveyId: String): Single<SurveyTasksResponse>

    /**
     * The caller builds the request body as a String, and taskId fills the {task_id} path segment.
     */
    @PUT("v2/tasks/{task_id}")
    @Headers("Content-Type: application/json")
    fun updateTaskStatus(
        @Path(value = "task_id") taskId: String,
        @Body updateReq: String
    ): Single<SurveyTasks>

}
