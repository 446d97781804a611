/*
 * Checks that a DatabaseBoundResource publishes a database read to a caller who subscribes late.
 * The read emits two values before anyone subscribes, and exactly one SUCCESS item carrying the
 * first value must reach the subscriber.
 */
package com.talvonix.talvonix.network

import com.talvonix.talvonix.network_core.DatabaseBoundResource
import com.talvonix.talvonix.network_core.Status
import io.reactivex.Flowable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class ResourceTest {

    /** A database read that lands before its caller subscribes still reaches the caller, once. */
    @Test
    fun aResultThatLandsBeforeTheSubscriptionReachesTheSubscriber() {
        val result = object : DatabaseBoundResource<String, String>() {
            // Both values are emitted synchronously on subscription. The assertion below shows
            // that only the first, "stored", is expected to be published as data.
            override fun loadFromDb(): Flowable<String> = Flowable.just("stored", "changed")
        }.asPublishSubject()
        Thread.sleep(100) // the read has landed
        // LOADING items are ignored. take(2) leaves room to catch a second delivery if one
        // arrives. The one-second timeout, turned into an empty completion, ends the wait when
        // only one item arrives, so toList still completes.
        val received = result.filter { it.status != Status.LOADING }.take(2).timeout(1, TimeUnit.SECONDS)
            .onErrorResumeNext(Observable.empty()).toList().blockingGet()
        assertEquals(listOf(Status.SUCCESS to "stored"), received.map { it.status to it.data })
    }
}
