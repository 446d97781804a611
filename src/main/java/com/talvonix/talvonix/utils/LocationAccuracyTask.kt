package com.talvonix.talvonix.utils

import android.location.Location
import android.os.AsyncTask
import android.widget.TextView
import com.talvonix.talvonix.tasks.ITaskListener

/**
 * Speeds up location updates and waits up to IMPROVE_ACCURACY_TIME_THRESHOLD seconds for a fix of
 * MIN_REQUIRED_LOCATION_ACCURACY metres or better, showing each fix's accuracy in tvAccuracy. The
 * listener gets Pair("true", fix) on success, or Pair("false", last fix or null).
 */
@Suppress("DEPRECATION")
class LocationAccuracyTask(
    private val listener: ITaskListener,
    private val tvAccuracy: TextView,
    private val locationInteractor: ILocationInteractor
) : AsyncTask<Unit, Float, Pair<String, Location?>>() {

    override fun onPreExecute() {
        listener.onPreExecute()
        locationInteractor.speedUpLocationUpdates()
    }

    override fun doInBackground(vararg params: Unit?): Pair<String, Location?> {
        var location: Location? = null
        for (attempt in 0 until IMPROVE_ACCURACY_TIME_THRESHOLD * 1000 / POLL_INTERVAL_MS) {
            if (isCancelled) break
            location = locationInteractor.myLocation ?: location
            location?.let {
                publishProgress(it.accuracy)
                if (it.accuracy <= MIN_REQUIRED_LOCATION_ACCURACY) return Pair("true", it)
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS.toLong())
            } catch (e: InterruptedException) {
                break
            }
        }
        return Pair("false", location)
    }

    override fun onProgressUpdate(vararg values: Float?) {
        tvAccuracy.text = "${values[0]} m"
    }

    override fun onPostExecute(result: Pair<String, Location?>) {
        locationInteractor.stopSpeedyUpdates()
        listener.onPostExecute(result)
    }

    override fun onCancelled() {
        locationInteractor.stopSpeedyUpdates()
    }

    companion object {
        private const val POLL_INTERVAL_MS = 500
    }
}
