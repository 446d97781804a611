/*
 * Uploads the current user's locally stored ready-for-QC records to the server as a background
 * job. When the device is online, it reads every record for the user and sends each one as Gson
 * JSON in a synchronous request. A local record is deleted only after a valid response, so a
 * record whose request fails stays for a later run. An exception ends the loop for the rest of
 * that run and is only printed.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.isValidResponse
import com.talvonix.talvonix.utils.userId

class SetReadyForQcService: BaseIntentService() {

    override fun onHandleWork(intent: Intent) {
        Log.v("SendEditingSurvey","onHandleWork")

        // The whole job is passed as a lambda to checkForceUpdate, so it runs only if and when
        // that method invokes the callback.
        checkForceUpdate()
        {

        try {

            if (isNetworkConnected(App.instance)) {
                val mySurveyReadyForQcRepository = App.injectMySurveyReadyForQcRepository()

                val datlist = mySurveyReadyForQcRepository.getAllReadyForQc(com.talvonix.talvonix.utils.userId) //DB call

                for (data in datlist){
                    val requestBody = Gson().toJson(data) // parse json

                    //API call
                    val response = mySurveyReadyForQcRepository.setReadyForQc(data.submissionId,
                        requestBody).execute()

                    // Deleting only after a valid response keeps unsent records in the database
                    // for the next job.
                    if (response.isValidResponse()) {
                        mySurveyReadyForQcRepository.deleteAllReadyForQc(data.submissionId) // DB delete
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    }


    companion object {
        /**
         * Work enqueued here shares job id 2095, so JobIntentService treats it as one job queue
         * for this service.
         */
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, SetReadyForQcService::class.java, 2095, work)
        }
    }
}
