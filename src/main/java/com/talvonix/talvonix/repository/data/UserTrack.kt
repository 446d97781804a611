/*
 * Holds one recorded location fix tied to a survey and turns it into a JSON request body through
 * buildRequest.
 */
package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.view.model.BaseItem

import org.json.JSONObject

data class UserTrack(
    var trackId: Long,
    var survey_id: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var accuracy: Float = 0f,
    var start_time: String,
    var conducted_at: String = "",
    var device_id: String = "",
    var userId: String = "",
    var isReadyToSendLocationToServer: Boolean,
    var response_id: String = ""
) : BaseItem() {

    val SURVEY_ID = "survey_id"
    val LATITUDE = "lat"
    val LONGITUDE = "lng"
    val ACCURACY = "accuracy"
    val START_TIME = "start_time"

    /**
     * Writes only latitude, longitude, accuracy, start time and survey id, keyed by the constants
     * above; trackId, conducted_at, device_id, userId, response_id and the ready flag never reach
     * the JSON.
     */
    override fun buildRequest(): JSONObject {
        val json = JSONObject()
        json.put(LATITUDE, lat)
        json.put(LONGITUDE, lng)
        json.put(ACCURACY, accuracy)
        json.put(START_TIME, start_time)
        json.put(SURVEY_ID, survey_id)
        return json
    }

    override val itemId: String get() {
        TODO("not implemented")
    }

    override val itemName: String get() {
        TODO("not implemented")
    }

}
