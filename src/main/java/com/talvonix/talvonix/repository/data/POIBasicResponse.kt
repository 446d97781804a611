/*
 * Pairs a POI id with optional submission data; the no-argument form uses an empty id.
 */
package com.talvonix.talvonix.repository.data

data class POIBasicResponse(
    var poi_id: String,
    var submission_data: SubmissionResponse? = null
) {
    constructor() : this("")

    fun getItemId(): String {
        return poi_id
    }
}
