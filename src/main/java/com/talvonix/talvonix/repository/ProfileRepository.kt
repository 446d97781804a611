/*
 * Wraps the enumerator profile table and the profile API. The delete and tutorial writes run as
 * fire-and-forget jobs on the IO scheduler, while the Synchronous variants block the caller's
 * thread, so they belong off the main thread.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.ProfileApi
import com.talvonix.talvonix.repository.database.EnumeratorDAO
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.getUserId

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class ProfileRepository(
        val profileApi: ProfileApi,
        val enumeratorDAO: EnumeratorDAO) {

    fun getProfileSync() = enumeratorDAO.getEnumeratorSynchronous()

    fun deleteAll() {
        Flowable.fromCallable {
            enumeratorDAO.delete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {

                }
    }

    fun deleteAllSynchronous() {
        enumeratorDAO.delete()
    }

    /**
     * Copies the saved tutorialPages preference, which is empty when unset, into the current
     * user's enumerator row.
     */
    fun updateTutorial() {
        Flowable.fromCallable {
            enumeratorDAO.updateTutorial(
                    AppPreferences.getString("tutorialPages", ""),
                    getUserId()
            )
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {

                }
    }

    /**
     * Sends the pages as {"tutorial_watched_pages": ...}; nothing is sent until the caller
     * subscribes to the returned Maybe.
     */
    fun updateTutorialFromApi(tutorialWatchPages: String): Maybe<String> {
        val body = JSONObject()
        body.put("tutorial_watched_pages", tutorialWatchPages)
        return profileApi.updateTutorial(body.toString())
    }


}
