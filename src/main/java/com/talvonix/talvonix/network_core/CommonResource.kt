package com.talvonix.talvonix.network_core

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

import java.io.IOException
import java.net.SocketTimeoutException

abstract class CommonResource<ResultType, RequestType> {

    val result = PublishSubject.create<Resource<ResultType>>()

    open fun init() {
    }

    var dbObserver: Disposable? = null

    /**
     * Runs during superclass construction, so subclass init() overrides execute before subclass
     * property initializers. PublishSubject does not replay: results wait for the subscriber
     * (awaitSubscriber).
     */
    init {
        result.onNext(Resource.loading(null))
        init()
    }

    // loads data stored in database
    abstract fun loadFromDb(): Flowable<ResultType>

    /**
     * Handles only the first database emission, so later database changes are ignored; one that
     * lands before the subscription is stored has nothing to dispose. Errors go to result as error
     * resources.
     */
    fun loadDataFromDB(callback: (database: ResultType) -> Unit) {
        dbObserver = loadFromDb().take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                dbObserver?.dispose()
                awaitSubscriber()
                callback(it)
            }, { throwable ->
                awaitSubscriber()
                result.onNext(Resource.error(getCustomErrorMessage(throwable)))
            })
    }

    private var awaited = false

    /**
     * The caller subscribes to result just after starting the work; the first result that lands
     * before that waits for it, for half a second at most, rather than being lost.
     */
    protected fun awaitSubscriber() {
        if (awaited) return
        awaited = true
        repeat(500) { if (result.hasObservers()) return; Thread.sleep(1) }
    }

    fun asPublishSubject() = result

    /**
     * SocketTimeoutException is an IOException, so it must stay ahead of the IOException branch.
     * An HttpException without a response message maps to "".
     */
    fun getCustomErrorMessage(error: Throwable): String {
        val msg = when (error) {
            is SocketTimeoutException -> {
                "Oooops! We couldn’t capture your request in time. Please try again."
            }
            is ServerException -> {
                "Oops! We hit an error. Try again later."
            }
            is IOException -> {
                "Oh! You are not connected to a wifi or cellular data network. Please connect and try again"
            }
            is HttpException -> {
                error.response()?.message() ?: ""
            }
            else -> {
                "Unknown Error"
            }
        }
        return msg
    }

}
