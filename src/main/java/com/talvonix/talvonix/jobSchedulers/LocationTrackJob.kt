/*
 * A JobService that starts location updates through LocationTrackManager only when
 * AppUtil.shouldRecordLocation() allows it. The job stays active until the manager calls
 * stopThisService or the system stops the job, and neither path asks for a reschedule.
 */
package com.talvonix.talvonix.jobSchedulers

import android.app.job.JobParameters
import android.app.job.JobService
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.LocationTrackManager

class LocationTrackJob : JobService() {

    lateinit var locationTrackManager: LocationTrackManager

    fun initLocationManager(params: JobParameters) {
        // A manager already built on this service instance is reused, so a second start does not
        // create another one.
        if (!this::locationTrackManager.isInitialized) {
            locationTrackManager =
                LocationTrackManager(
                    context = this,
                    shouldRecordLocation = true
                )
        }

        locationTrackManager.initLocationManager()
        locationTrackManager.startLocationUpdates(object :
            LocationTrackManager.ILocationTrackService {
            // The manager decides when tracking ends. Passing false to jobFinished tells the
            // scheduler not to retry.
            override fun stopThisService() {
                jobFinished(params, false)
            }
        })
    }

    override fun onStartJob(params: JobParameters): Boolean {
        if (AppUtil.shouldRecordLocation()) {
            initLocationManager(params)
            // Returning true tells the scheduler that work goes on asynchronously and the job
            // stays active until jobFinished is called.
            return true
        }
        // Returning false ends the job at once, with nothing started.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // The updates started in initLocationManager end with the job.
        locationTrackManager.stopLocationUpdates()
        jobFinished(params, false)
        // Returning false here means the stopped job is not rescheduled.
        return false
    }


}
