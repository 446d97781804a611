/*
 * Logs the user out through NetworkBoundResource. The anonymous subclass supplies the logout call,
 * passes the response through unchanged and always fetches. The caller receives the outcome on the
 * returned PublishSubject.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.network_core.ApiErrorResponse
import com.talvonix.talvonix.network_core.ApiResponse
import com.talvonix.talvonix.network_core.ApiSuccessResponse
import com.talvonix.talvonix.network_core.NetworkBoundResource
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.LoginApi
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.utils.AppUtil

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class LoginRepository(val loginApi: LoginApi) {

    fun logout(): PublishSubject<Resource<BaseResponse>> {
        return object : NetworkBoundResource<BaseResponse, BaseResponse>() {
            override fun createApiCall(): Single<BaseResponse> {
                // The refresh token and Android device id are read when createApiCall is invoked,
                // not when logout is called.
                return loginApi.logout(AppUtil.getRefreshToken(), AppUtil.getAndroidDeviceId())
            }

            /**
             * The API response is itself the result type, so it is returned as is.
             */
            override fun generateDataFromResponse(requestType: BaseResponse): BaseResponse {
                return requestType
            }

            /**
             * Returning true whatever data is passed in means the logout request is always made.
             */
            override fun shouldFetch(data: BaseResponse?): Boolean {
                return true
            }

            override fun wrapApiResponse(response: BaseResponse): ApiResponse<BaseResponse> {
                // Status code 0 counts as success; any other code becomes an error with the
                // response's phrase, e.g. code 401 yields ApiErrorResponse(statusPhrase, 401).
                return if (response.statusCode == 0) {
                    ApiSuccessResponse<BaseResponse>(response)
                } else {
                    ApiErrorResponse<BaseResponse>(response.statusPhrase, response.statusCode)
                }
            }
        }.asPublishSubject()
    }
}
