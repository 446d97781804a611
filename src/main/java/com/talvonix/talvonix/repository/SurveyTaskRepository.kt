/*
 * Wraps survey task API calls in NetworkBoundResource and hands callers a PublishSubject of
 * Resource. Both resources fetch on every call and pass the response through unchanged as the
 * data. They differ only in how wrapApiResponse classifies the reply: task listings are checked
 * for status and emptiness, while a task status update is taken as success as-is.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.ApiEmptyResponse
import com.talvonix.talvonix.network_core.ApiErrorResponse
import com.talvonix.talvonix.network_core.ApiResponse
import com.talvonix.talvonix.network_core.ApiSuccessResponse
import com.talvonix.talvonix.network_core.NetworkBoundResource
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.SurveyTaskApi
import com.talvonix.talvonix.repository.data.SurveyTasks
import com.talvonix.talvonix.view.model.SurveyTasksResponse

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class SurveyTaskRepository(val surveyTaskApi: SurveyTaskApi) {

    /**
     * Each call builds a new resource and subject, so separate calls share no state.
     */
    fun getAllTasks(surveyId: String): PublishSubject<Resource<SurveyTasksResponse>> = object :
        NetworkBoundResource<SurveyTasksResponse, SurveyTasksResponse>() {
        override fun createApiCall(): Single<SurveyTasksResponse> =
            surveyTaskApi.getAllTasks(surveyId)

        // Returns true whatever data is passed, so the API is always called.
        override fun shouldFetch(data: SurveyTasksResponse?): Boolean {
            return true
        }

        override fun generateDataFromResponse(requestType: SurveyTasksResponse): SurveyTasksResponse {
            return requestType
        }

        override fun wrapApiResponse(response: SurveyTasksResponse): ApiResponse<SurveyTasksResponse> {
            return when {
                // Examples: status 0 with three listings gives success. Status 0 with none gives
                // empty. Status 5 with none also gives empty, because the emptiness check comes
                // before the error branch. Status 5 with listings gives the response_error string.
                response.statusCode == 0 && response.listings.isNotEmpty() ->
                    ApiSuccessResponse<SurveyTasksResponse>(response)
                response.listings.isEmpty() -> ApiEmptyResponse()
                else -> ApiErrorResponse(App.instance.resources.getString(R.string.response_error))
            }
        }

    }.asPublishSubject()

    /**
     * Sends the new status for one task and emits the updated SurveyTasks returned by the API.
     */
    fun updateTaskStatus(taskId: String, status: String): PublishSubject<Resource<SurveyTasks>> = object :
        NetworkBoundResource<SurveyTasks, SurveyTasks>() {
        override fun createApiCall(): Single<SurveyTasks> =
            surveyTaskApi.updateTaskStatus(taskId, status)

        override fun shouldFetch(data: SurveyTasks?): Boolean {
            return true
        }

        override fun generateDataFromResponse(requestType: SurveyTasks): SurveyTasks {
            return requestType
        }

        override fun wrapApiResponse(response: SurveyTasks): ApiResponse<SurveyTasks> {
            // Any response body is wrapped as success, since no status or content check is made
            // here.
            return ApiSuccessResponse<SurveyTasks>(response)
        }
    }.asPublishSubject()

}
