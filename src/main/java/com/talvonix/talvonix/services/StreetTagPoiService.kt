/*
 * Pushes locally created points of interest to the server. Each job loads POIs through the view
 * model for a fixed pair of ids, then passes every result whose _id contains an underscore to
 * uploadPOI. uploadPOI chooses between an attach request and a create request and runs it
 * synchronously. On a valid response with a body, it hands the server's poi_id to updatePoiStatus.
 * A failed request is swallowed, so that POI is left as it was for a later job.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.POIBasicResponse
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.showTimberLogs
import retrofit2.Call
import com.talvonix.talvonix.utils.STREET_TAGGING_SERVICE_ID

class StreetTagPoiService: BaseIntentService() {

    val poiViewModel = App.injectPoiViewModel()
    val poiRepository = App.injectPoiRepository()

    private fun uploadPOI(poi: POI) {
        // An _id that is present and has no underscore attaches to the existing POI by that id; a
        // null id or one such as "abc_1" creates a new POI using categoryId. onHandleWork passes
        // only ids containing "_", so calls from there always take the create branch.
        val call : Call<POIBasicResponse> = if(poi._id != null && !poi._id.contains("_"))
            poiRepository.attachPoiSync(poi.surveyId, poi.title, poi.pinpoint.latitude, poi.pinpoint.longitude,
                poi.gridBoxId, poi._id, poi.pinpoint.accuracy, poi.created_at_by_app, poi.created_for)
        else
            poiRepository.createPoiSync(poi.surveyId,poi.title,poi.pinpoint.latitude,poi.pinpoint.longitude,
                poi.gridBoxId, poi.categoryId, poi.pinpoint.accuracy, poi.created_at_by_app, poi.created_for)


        try {

            val response = call.execute()
            if (response.isValidResponse()) {
                // A valid response with an empty body leaves the local status unchanged.
                response.body()?.let {
                    poiViewModel.updatePoiStatus(poi,it.poi_id)
                }
            }
        } catch (e: Exception) { }
    }

    override fun onHandleWork(intent: Intent) {
        super.onHandleWork(intent)

        poiViewModel.getPoi(
            arrayListOf<String>(
                "5fc68d88bafadb224478edf0",
                "5ce3cc35e509377c2ab7805b"
            )
        ).subscribe(
            { results ->
                showTimberLogs("success")
                // POIs are uploaded one at a time inside the success callback, and each upload
                // blocks until its request returns.
                results.forEach {
                    if (it._id.contains("_")) {
                        uploadPOI(it)
                    }
                }
            }
            ) {
                // The error callback only logs, so nothing is uploaded in this job.
                showTimberLogs("error")
            }

    }

    companion object {

        /**
         * Work enqueued here shares STREET_TAGGING_SERVICE_ID as its job id.
         */
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, StreetTagPoiService::class.java, STREET_TAGGING_SERVICE_ID, work)
        }
    }

}
