/*
 * Shows one green marker at a given coordinate on a map and zooms to it. loadLocation always
 * stores the point, but draws only once the map has loaded; onMapLoaded then replays the stored
 * point.
 */
package com.talvonix.talvonix.view.fragments

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

class LocationFragment : BaseMapFragement() {
    var isMapLoaded = false
    var latlng: LatLng? = null

    private fun drawMarkerOnMap(poiLocation: LatLng) {
        val markerOptions = MarkerOptions().position(poiLocation).icon(
            BitmapDescriptorFactory.defaultMarker(
                BitmapDescriptorFactory.HUE_GREEN))
        // Nothing is drawn while map is null.
        map?.addMarker(markerOptions)
    }

    fun loadLocation(latitude: Double, longitude: Double) {
        latlng = LatLng(latitude, longitude)
        // Before the map loads, only latlng is kept.
        if (isMapLoaded) {
            resetMap()
            drawMarkerOnMap(latlng!!)
            val center = LatLngBounds.builder()
            center.include(latlng!!)
            // The bounds contain a single point, so the camera centres on it at the maximum zoom
            // level.
            moveCameraToPosition(center.build(), getMaxZoomLevel(), true)
        }
    }

    override fun onMapLoaded() {
        isMapLoaded = true
        latlng?.let { loadLocation(it.latitude, it.longitude) }
    }

    companion object {
        fun newInstance() = LocationFragment()
    }
}
