package com.talvonix.talvonix.network_core

import com.talvonix.talvonix.repository.data.BaseResponse
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

// ResultType: Type for the Resource data
// RequestType: Type for the Api response
abstract class DatabaseNetworkResource<ResultType, RequestType> : CommonResource<ResultType, RequestType>() {
    // Called to save the result of the API response into the database
    abstract fun saveCallResult(item: RequestType)

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    abstract fun shouldFetch(data: ResultType?): Boolean

    // Called to create the API call.
    abstract fun createApiCall(): Single<RequestType>

    open fun onFetchFailed() {

    }

    /**
     * Saves, then re-reads, so the emitted value comes from the database rather than the raw
     * response.
     */
    open fun onNetworkDone(requestType: RequestType) {
        saveCallResult(requestType)
        loadDataFromDB {
            result.onNext(Resource.success(it))
        }
    }

    // Wraps the API response into one of Empty, Success or Error ApiResponse objects
    abstract fun wrapApiResponse(response: RequestType): ApiResponse<RequestType>

    /**
     * The cached value is emitted first; if shouldFetch allows, a successful fetch later emits a
     * second success.
     */
    override fun init() {
        loadDataFromDB {
            result.onNext(Resource.success(it))
            if (shouldFetch(it)) {
                fetchFromNetwork(::onNetworkDone)
            }
        }
    }

    private var networkObserver: Disposable? = null

    // Fetching data from the network
    open fun fetchFromNetwork(onNetworkDone: (data: RequestType) -> Unit) {
        // Like loadDataFromDB, handles a single result and disposes itself; a result that lands
        // before the subscription is stored has nothing to dispose.
        networkObserver = createApiCall()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                networkObserver?.dispose()
                awaitSubscriber()
                // An empty response emits success with null data.
                when (val response = wrapApiResponse(it)) {
                    is ApiSuccessResponse -> onNetworkDone(response.body)
                    is ApiEmptyResponse -> result.onNext(Resource.success(null))
                    is ApiErrorResponse -> result.onNext(Resource.error(response.errorMessage))
                }
            }, { throwable ->
                throwable.printStackTrace()
                awaitSubscriber()
                // For HTTP 402 the error body must be JSON containing statusCode and statusPhrase,
                // which are attached as a BaseResponse alongside the message.
                if (throwable is HttpException && throwable.code() == 402) {
                    val strErrorResponse = throwable.response()?.errorBody()!!.string()
                    val jsonObject = JSONObject(strErrorResponse)
                    result.onNext(
                        Resource.error(
                            getCustomErrorMessage(throwable),
                            BaseResponse(
                                jsonObject.get("statusCode").toString().toInt(),
                                jsonObject.get("statusPhrase").toString()
                            ) as ResultType
                        )
                    )
                } else {
                    // All other failures carry only the mapped message.
                    result.onNext(Resource.error(getCustomErrorMessage(throwable)))
                }
            })
    }
}
