/*
 * Reacts to location fixes for a location question. A null fix hides the coordinate block and
 * shows the error text. A real fix centres the map fragment on it, fills latitude, longitude and
 * accuracy, and relabels the capture button.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.location.Location
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.LocationFragment
import com.talvonix.talvonix.view.listeners.ILocationManager

class LocationManagerListener(
    private val llLocation: LinearLayout,
    private val tvLocationError: MaterialTextView,
    private val locationFragment: LocationFragment,
    private val tvLocLat: MaterialTextView,
    private val tvLocLng: MaterialTextView,
    private val tvLocAccuracy: MaterialTextView,
    private val btnCaptureLocation: MaterialButton,
    private val context: Activity
) :
    ILocationManager {
    override fun onLocationChanged(location: Location?) {
        // Both visibilities come from the same null test, so exactly one of the location block and
        // the error text is shown.
        llLocation.visibility = if (location != null) View.VISIBLE else View.GONE
        tvLocationError.visibility = if (location != null) View.GONE else View.VISIBLE
        if (location != null) {
            locationFragment.loadLocation(location.latitude, location.longitude)
            tvLocLat.text = location.latitude.toString()
            tvLocLng.text = location.longitude.toString()
            // Location.accuracy is a radius in metres, hence the " m" suffix.
            tvLocAccuracy.text = location.accuracy.toString() + " m"
            // After a first fix the button offers to improve accuracy.
            btnCaptureLocation.text = context.getString(R.string.improve_accuracy)
        }
    }

}
