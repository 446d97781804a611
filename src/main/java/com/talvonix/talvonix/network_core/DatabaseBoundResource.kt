/*
 * Publishes only the first database emission as a success and never fetches from the network.
 */
package com.talvonix.talvonix.network_core

abstract class DatabaseBoundResource<ResultType, RequestType> : CommonResource<ResultType, RequestType>() {

    override fun init() {
        loadDataFromDB {
            result.onNext(Resource.success(it))
        }
    }
}
