package com.talvonix.talvonix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.utils.getErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being top-level, it is usable anywhere in this package without an import.
 */
const val LOGS = "DataAccess Status"

/**
 * Helpers for repositories whose calls are Retrofit suspend functions. Results come back as
 * Resource values on LiveData: LOADING first, then SUCCESS with the data or ERROR with a message.
 */
open class BaseRepository {

    /**
     * Runs one API call on the IO dispatcher. A thrown error becomes an ERROR resource.
     */
    suspend fun <T> doApiCall(apiCall: suspend () -> T): Resource<T> = withContext(Dispatchers.IO) {
        try {
            Resource.success(apiCall())
        } catch (t: Throwable) {
            Resource.error(getErrorMessage(t), throwable = t)
        }
    }

    /**
     * Emits LOADING, runs the call and, when it succeeds with data, afterApiCall (e.g. saving the
     * data), then emits the call's result.
     */
    fun <T> startApiCallingSteps(
        afterApiCall: suspend (T) -> Unit,
        apiCall: suspend () -> Resource<T>
    ): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val result = apiCall()
        if (result.status == Status.SUCCESS && result.data != null) {
            afterApiCall(result.data)
        }
        emit(result)
    }

    /**
     * Emits LOADING, then reads the database. When checkIfReturnCachedData accepts the stored data
     * it is shown and followed; otherwise the API is called first, afterFetch saves its result and
     * the stored data follows, or an ERROR carrying the stored data is shown if the call failed.
     */
    fun <T, R> fetchOfflineAndOnlineData(
        scope: CoroutineScope,
        fetchFromDatabase: () -> LiveData<T>,
        checkIfReturnCachedData: (Resource<T>?) -> Boolean,
        fetchFromApi: suspend () -> Resource<R>,
        afterFetch: suspend (R) -> Unit
    ): LiveData<Resource<T>> {
        val result = MediatorLiveData<Resource<T>>()
        result.value = Resource.loading(null)
        val dbSource = fetchFromDatabase()
        result.addSource(dbSource) { cached ->
            result.removeSource(dbSource)
            if (checkIfReturnCachedData(Resource.success(cached))) {
                result.addSource(dbSource) { result.value = Resource.success(it) }
            } else {
                scope.launch(Dispatchers.Main) {
                    val response = fetchFromApi()
                    if (response.status == Status.SUCCESS && response.data != null) {
                        afterFetch(response.data)
                        result.addSource(dbSource) { result.value = Resource.success(it) }
                    } else {
                        result.value = Resource.error(response.message ?: "", cached)
                    }
                }
            }
        }
        return result
    }
}
