/*
 * Stores location-tracking records in a local table through the DAO and uploads them with the API,
 * deleting rows only after the server returns a valid response. Saving a track inserts it on an
 * RxJava IO thread, then registers the tracking alarm and calls the caller's callback. After a
 * batch upload deletes its rows, checkTrackingAlarmRequired counts what is left and calls
 * startTrackingAlarm only if rows remain. The upload methods block on the network call, so they
 * must run off the main thread.
 */
package com.talvonix.talvonix.repository

import android.annotation.SuppressLint
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.repository.api.UserTrackApi
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.repository.data.UserTrack
import com.talvonix.talvonix.repository.database.UserTrackDAO
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.checkAndRegisterAlarmWithTwoHour
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.startTrackingAlarm
import com.talvonix.talvonix.utils.userId
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import com.talvonix.talvonix.utils.USER_TRACKING_ALARM_ID

@SuppressLint("CheckResult")
class UserTrackRepository(val trackApi: UserTrackApi, val trackDAO: UserTrackDAO) {

    /**
     * Filters by the userId value read at the moment of the call.
     */
    fun getUserTracks() = trackDAO.getAll(userId)

    fun updateResponseId(responseId: String, conductedAt: String) {
        trackDAO.updateResponseId(responseId, conductedAt)
    }

    /**
     * The count query runs on the IO dispatcher while the caller suspends; a count of zero starts
     * nothing.
     */
    suspend fun checkTrackingAlarmRequired() {
        withContext(Dispatchers.IO) {
            val totalCount = trackDAO.getTotalCount()
            if (totalCount > 0) {
                startTrackingAlarm()
            }
        }
    }

    /**
     * The whole array goes out as one string in a single request, and trackIds must name the rows
     * that array was built from, because only those ids are deleted on success. With no connection
     * nothing is sent and the rows stay in the table.
     */
    fun sendUserTracks(tracks: JSONArray, trackIds: ArrayList<Int>) {
        if (AppUtil.isNetworkConnected()) {
            try {
                val request: Call<BaseResponse> = trackApi.sendUserTracks(tracks.toString())
                if (AppUtil.isNetworkConnected()) {
                    // Retrofit's execute() runs the call synchronously on the current thread.
                    val response: Response<BaseResponse> = request.execute()
                    // An invalid response leaves the rows in the table.
                    if (response.isValidResponse()) {
                        deleteTracks(trackIds)
                    }
                }
            } catch (e: Exception) {
                // Exceptions stop here, passed to Timber.e, and never reach the caller.
                Timber.e(e)
            }
        }
    }

    /**
     * Sends one row using its own buildRequest payload and deletes it by trackId on a valid
     * response; unlike the batch path, no alarm check follows the delete.
     */
    fun sendUserTrack(track: UserTrack) {
        if (AppUtil.isNetworkConnected()) {
            try {
                val request: Call<BaseResponse> = trackApi.sendUserTracks(track.buildRequest().toString())
                if (AppUtil.isNetworkConnected()) {
                    val response: Response<BaseResponse> = request.execute()
                    if (response.isValidResponse()) {
                        trackDAO.delete(track.trackId)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun saveUserTrack(survey_id: String = "", latitude: Double = 0.0, longitude : Double = 0.0,
                      locationAccuracy: Float = 0F, start_time: String, conducted_at: String = "",  isAuto : Boolean,
                      device_id: String = "", callback: () -> Unit) {

        // Every new row is built with trackId 0 and the current userId; isAuto is stored as
        // isReadyToSendLocationToServer.
        val track = UserTrack(trackId = 0L, survey_id = survey_id, lat = latitude, lng = longitude,
            accuracy = locationAccuracy, start_time = start_time, conducted_at = conducted_at,
            device_id = device_id, userId = userId, isReadyToSendLocationToServer = isAuto
        )
        // The alarm registration and callback run only after the insert completes, and they run on
        // an IO thread, so the callback cannot update views directly; if the insert throws, the
        // empty error handler absorbs it and the callback is never called.
        Completable.fromCallable {
            trackDAO.insert(track)
        }.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe ({
            // USER_TRACKING_ALARM_ID is the request code of the tracking alarm
            checkAndRegisterAlarmWithTwoHour(
                context = App.instance, requestCode = USER_TRACKING_ALARM_ID,
                intent = Intent(App.instance, UserTrackingReceiver::class.java)
             )
            callback.invoke()
        },{})
    }

    /**
     * Removes rows matching both the given survey ids and the current userId in the background;
     * both result handlers are empty.
     */
    fun deleteUserTracks(surveyIds: ArrayList<String>) {
        Completable.fromCallable {
            trackDAO.deleteAll(surveyIds, userId)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe ({},{})
    }

    /**
     * After the delete, runBlocking holds the IO thread until the remaining-row count check
     * finishes.
     */
    private fun deleteTracks(trackIds: ArrayList<Int>) {
        Completable.fromCallable {
            trackDAO.delete(trackIds)
        }.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe ({ runBlocking { checkTrackingAlarmRequired() }},{})
    }
}
