/*
 * Fetches version information from the version API and exposes each result as a PublishSubject of
 * Resource values built by NetworkBoundResource. The request body is a small JSON object carrying
 * an app version number. shouldFetch always returns true, so every read goes to the network, and
 * the response is passed on unchanged.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.ApiErrorResponse
import com.talvonix.talvonix.network_core.ApiResponse
import com.talvonix.talvonix.network_core.ApiSuccessResponse
import com.talvonix.talvonix.network_core.NetworkBoundResource
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.VersionApi
import com.talvonix.talvonix.repository.data.VersionResponse
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class VersionRepository(val versionApi: VersionApi) {

    /**
     * As a getter, each read builds a new resource and a new subject, so separate reads start
     * separate calls.
     */
    val version: PublishSubject<Resource<VersionResponse>> get() {
        return object : NetworkBoundResource<VersionResponse, VersionResponse>() {
            override fun createApiCall() = versionApi.getVersion(getJsonString())

            override fun shouldFetch(data: VersionResponse?) = true

            override fun generateDataFromResponse(requestType: VersionResponse) = requestType

            /**
             * A statusCode of 0 counts as success; any other value, such as 1, becomes an error
             * carrying the localized response_error string.
             */
            override fun wrapApiResponse(response: VersionResponse): ApiResponse<VersionResponse> =
                if (response.statusCode == 0)
                    ApiSuccessResponse(response)
                else
                    ApiErrorResponse(App.instance.getString(R.string.response_error))
        }.asPublishSubject()
    }

    /**
     * Yields the string {"app_version":97}.
     */
    private fun getJsonString() = JSONObject().apply {
        put("app_version", 97)
    }.toString()
}
