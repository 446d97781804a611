/*
 * Sends stored location tracks to the server, choosing supervisor or enumerator tracks by the
 * current role. Enumerator tracks are grouped by survey and conduct time. Each group becomes one
 * JSON object with its points in a location array, and the full array goes to the track repository
 * together with the ids of the tracks it contains. Supervisor tracks go to their own repository as
 * a copied list.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.SupervisorTrackRepository
import com.talvonix.talvonix.repository.UserTrackRepository
import com.talvonix.talvonix.repository.data.UserTrack
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.isSupervisor
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.SEND_USER_TRACKS_SERVICE_ID

class SendUserTrackService : JobIntentService() {

    private val userTrackRepository = App.injectUserTracksRepository()
    private val supervisorTrackRepository = App.injectSupervisorTrackRepository()

    companion object {
        val TAG = "SendUserTrackService"
        val CHANNEL_ID = "SendUserTrackService"

        fun enqueueWork(context: Context, work: Intent) {
            // Job id SEND_USER_TRACKS_SERVICE_ID must stay unique to this service class for JobIntentService.
            JobIntentService.enqueueWork(context, SendUserTrackService::class.java, SEND_USER_TRACKS_SERVICE_ID, work)
        }
    }


    /**
     * Fills mapTracks and trackIds in place, and leaves out tracks with a null or empty survey_id
     * from both. For example, survey_id "s1" and conducted_at "t1" give the key "s1_t1", so all
     * tracks sharing both values share one TrackInfo. Each group takes its response id from its
     * first track; later tracks' response ids are ignored.
     */
    private fun buildMapOfUserTracks(
        mapTracks: HashMap<String, TrackInfo>,
        tracks: List<UserTrack>,
        trackIds: ArrayList<Int>
    ) {
        for (track in tracks) {
            if (!track.survey_id.isNullOrEmpty()) {
                val key = track.survey_id + "_" + track.conducted_at
                val trackInfo: TrackInfo = if (mapTracks.containsKey(key)) {
                    mapTracks[key]!!
                } else {
                    TrackInfo(
                        track.survey_id,
                        track.conducted_at,
                        ArrayList(),
                        track.response_id
                    )
                }

                trackInfo.tracks.add(track)
                mapTracks[key] = trackInfo
                // trackIds lists only the grouped tracks, in input order.
                trackIds.add(track.trackId.toInt())
            }
        }
    }


    /**
     * Each point is serialized by UserTrack.buildRequest, in the same order as the group's list.
     */
    private fun buildUserTracks(tracks: ArrayList<UserTrack>): JSONArray {
        return JSONArray().apply {
            for (track in tracks) {
                put(track.buildRequest())
            }
        }
    }

    /**
     * Declared inner so that buildRequest can use the service's contentResolver to read the device
     * id.
     */
    inner class TrackInfo(
        var surveyId: String,
        var conductedAt: String,
        var tracks: ArrayList<UserTrack>,
        var responseId: String
    ) {
        val LOCATION: String = "location"
        val CONDUCTED_AT: String = "conducted_at"
        val DEVICE_ID: String = "device_id"
        val SURVEY_ID: String = "survey_id"
        val RESPONSE_ID: String = "response_id"

        fun buildRequest(): JSONObject {
            val buildMap = JSONObject().apply {
                put(LOCATION, buildUserTracks(tracks))
                put(CONDUCTED_AT, conductedAt)
                put(DEVICE_ID, AppUtil.getAndroidDeviceId(contentResolver))
                put(SURVEY_ID, surveyId)
                // response_id is left out, not sent empty, when the group has none.
                if (responseId.isNotEmpty()) {
                    put(RESPONSE_ID, responseId)
                }
            }
            return buildMap
        }
    }

    private fun sendEnumeratorTracks() {
        val userTracks = userTrackRepository.getUserTracks()


        Timber.d("tracks => onHandleWork")
        // Nothing is sent when there are no tracks, no logged-in user or no connection, so the
        // tracks stay stored.
        if (!userTracks.isNullOrEmpty() && CurrentUserRole.isLoggedIn() && Connectivity.isConnected(this)) {


            Timber.d("tracks => $userTracks")

            val unSyncedTrackIds = ArrayList<Int>()

            val mapTracks = HashMap<String, TrackInfo>()

            //group user tracks by survey and conducted time
            buildMapOfUserTracks(mapTracks, userTracks, unSyncedTrackIds)

            Timber.d("mapTracks => $mapTracks")

            val arrUserTracks = JSONArray()
            // HashMap iteration order is unspecified, so the groups can appear in any order in the
            // array.
            for (key in mapTracks.keys) {
                val trackInfo = mapTracks[key]!!
                arrUserTracks.put(trackInfo.buildRequest())
            }
            Timber.d("arrUserTracks => $arrUserTracks")

            userTrackRepository.sendUserTracks(
                arrUserTracks,
                unSyncedTrackIds
            ) //send tracks to server
        }
    }


    private fun sendSupTracks() {
        val tracks = supervisorTrackRepository.tracks
        if (tracks.isNotEmpty()) {
            // The tracks are copied into a new ArrayList before sending. An empty list is not sent
            // at all.
            supervisorTrackRepository.sendUserTracks(ArrayList(tracks))
        }
    }

    override fun onHandleWork(intent: Intent) {

        // The role picks exactly one path: a supervisor run never sends enumerator tracks, and an
        // enumerator run never sends supervisor tracks.
        if (isSupervisor()) {
            sendSupTracks()
        } else {
            sendEnumeratorTracks()
        }
    }
}
