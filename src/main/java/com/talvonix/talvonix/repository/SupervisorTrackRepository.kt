/*
 * Stores supervisor location tracks locally and uploads them in batches. insert writes a track on
 * the io scheduler and, once the write succeeds, asks checkAndRegisterAlarmWithTwoHour to register
 * the UserTrackingReceiver alarm. sendUserTracks serialises a batch with Gson, posts it on the
 * calling thread, and deletes those track ids only after isValidResponse accepts the reply.
 * checkAlarmRequired restarts the tracking alarm while the logged-in user still has stored tracks.
 */
package com.talvonix.talvonix.repository

import android.annotation.SuppressLint
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.App
import com.talvonix.talvonix.receivers.UserTrackingReceiver
import com.talvonix.talvonix.repository.api.UserTrackApi
import com.talvonix.talvonix.repository.data.SupervisorTrack
import com.talvonix.talvonix.repository.database.SupervisorTrackDAO
import com.talvonix.talvonix.utils.checkAndRegisterAlarmWithTwoHour
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.startTrackingAlarm

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber
import com.talvonix.talvonix.utils.USER_TRACKING_ALARM_ID

class SupervisorTrackRepository(val trackApi: UserTrackApi, val trackDAO: SupervisorTrackDAO) {
    fun saveSupervisorTrack(track: SupervisorTrack) {
        insert(track)
    }

    @SuppressLint("CheckResult")
    fun insert(supervisorTrack: SupervisorTrack) {
        // The alarm is registered only in the success callback, so a failed insert skips
        // registration and nothing is logged.
        Completable.fromCallable { trackDAO.insert(supervisorTrack) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    checkAndRegisterAlarmWithTwoHour(App.instance, USER_TRACKING_ALARM_ID,
                            Intent(App.instance, UserTrackingReceiver::class.java))
                }, {

                })
    }

    val tracks: List<SupervisorTrack>
        get() = trackDAO.getAll(AppUtil.getLoggedInUserId())

    /**
     * execute() blocks the calling thread. With no network, nothing is sent and the tracks stay
     * stored.
     */
    fun sendUserTracks(track: ArrayList<SupervisorTrack>) {
        if (AppUtil.isNetworkConnected()) {
            try {
                // The anonymous TypeToken subclass keeps the generic ArrayList<SupervisorTrack>
                // type so Gson can serialise the list.
                val type = object : TypeToken<ArrayList<SupervisorTrack>>() {

                }.type
                val json = Gson().toJson(track, type)
                val response = trackApi.sendSupervisorTracks(json).execute()
                if (response.isValidResponse()) {
                    // Only the ids that were sent are deleted, so tracks inserted during the
                    // upload remain for the next batch.
                    trackDAO.delete(track.map { it.trackId })
                }
            } catch (ex: Exception) {
                // On any exception the tracks are not deleted, so they are retried on the next
                // send.
                Timber.e(ex)
            }
        }
    }

    @SuppressLint("CheckResult")
    suspend fun checkAlarmRequired() {
        // The count query runs on the Default dispatcher, off the caller's coroutine context.
        withContext(Dispatchers.Default) {
            if (trackDAO.getTotalCount(AppUtil.getLoggedInUserId()) > 0) {
                startTrackingAlarm()
            }
        }
    }
}
