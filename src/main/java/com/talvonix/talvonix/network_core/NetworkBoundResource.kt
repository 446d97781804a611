/*
 * Fetches from the network at construction and publishes each mapped response as a success without
 * saving it. Because init and onNetworkDone here skip the database, loadFromDb is not reached
 * through them.
 */
package com.talvonix.talvonix.network_core

import io.reactivex.Flowable

abstract class NetworkBoundResource<ResultType, RequestType> : DatabaseNetworkResource<ResultType, RequestType>() {

    override fun saveCallResult(item: RequestType) {
        // nothing to save to database
    }

    override fun loadFromDb(): Flowable<ResultType> = TODO("not implemented")

    override fun init() {
        fetchFromNetwork(::onNetworkDone)
    }

    abstract fun generateDataFromResponse(requestType: RequestType): ResultType

    override fun onNetworkDone(requestType: RequestType) {
        result.onNext(Resource.success(generateDataFromResponse(requestType)))
    }
}
