/*
 * Shows a submission's point of interest, exact location and optional question location on a map,
 * with the distances between them and the reported accuracies. newInstance packs the coordinates,
 * title and accuracies into the argument bundle, and onCreateView copies them into fields. Once
 * the map has loaded, onMapLoaded builds points from those fields, fills the distance views, moves
 * the camera and adds markers. showDistance must run before animate, because animate reads the
 * distance field that showDistance sets. A question location of exactly 0.0, 0.0 counts as absent
 * and gets no marker, no distance and no place in the camera bounds.
 */
package com.talvonix.talvonix.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.calculateMapNewNewNorthWestLatLng
import com.talvonix.talvonix.utils.getDistanceBetween
import com.talvonix.talvonix.utils.getDistanceWithMeterOrKm
import java.text.DecimalFormat

/**
 * This is class is used to fetch the map view of the submission.
 */
class SubmissionMapFragment : BaseMapFragement() {
    /**
     * These coordinates are filled from the arguments in onCreateView; they stay 0.0 if the bundle
     * or a key is missing.
     */
    var poitLng: Double = 0.0
    var poiLat: Double = 0.0
    var questionLat = 0.0
    var questiontLng = 0.0
    var exactLat: Double = 0.0
    var exactLng: Double = 0.0
    /**
     * Set by showDistance to the distance from the point of interest to the exact location, then
     * read by animate to pick a camera mode; it is 0f until onMapLoaded runs.
     */
    var distance = 0f
    var locationTypeTitle = ""
    var exactAccuracy = 0f
    var questionAccuracy = 0f
    var surveyId = ""

    companion object {
        val POI_LAT = "POI_LAT"
        val POI_LNG = "POI_LNG"
        val EXACT_LAT = "EXACT_LAT"
        val EXACT_LNG = "EXACT_LNG"
        val KEY_TITLE = "KEY_TITLE"
        val QUE_ACCURACY = "QUE_ACCURACY"
        val EXACT_ACCURACY = "EXACT_ACCURACY"
        val Question_LAT = "Question_LAT"
        val Question_LNG = "Question_LNG"

        fun newInstance(
            questionLat: Double,
            questionLng: Double,
            poiLat: Double,
            poiLng: Double,
            exactLat: Double,
            exactLng: Double,
            title: String,
            questionAccuracy: Float,
            exactAccuracy: Float
        ): SubmissionMapFragment {
            // Each value is stored under its companion key so that onCreateView can read it back;
            // pass 0.0 for both question coordinates to leave the question location out.
            return SubmissionMapFragment().apply {
                arguments = Bundle().apply {
                    putDouble(POI_LAT, poiLat)
                    putDouble(POI_LNG, poiLng)
                    putDouble(Question_LAT, questionLat)
                    putDouble(Question_LNG, questionLng)
                    putDouble(EXACT_LAT, exactLat)
                    putDouble(EXACT_LNG, exactLng)
                    putString(KEY_TITLE, title)
                    putFloat(QUE_ACCURACY, questionAccuracy)
                    putFloat(EXACT_ACCURACY, exactAccuracy)
                }
            }
        }
    }

    /**
     * This function is used to focus the map to a pecific location.
     */
    private fun animate(lhrLatLng: LatLng, faisalabad: LatLng, questionLocation: LatLng) {
        // onMapLoaded passes the exact location as the first argument, so a distance above 1000000
        // centres the camera on the exact location at zoom 18 instead of fitting every point on
        // screen.
        if (distance > 1000000f) {
            map?.let { googleMap ->
                val cameraPosition = CameraPosition.Builder()
                    .target(lhrLatLng)
                    .zoom(18f)
                    .build()

                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        } else {
            // The bounds cover both points, plus the question location when it exists, and are
            // shown with 200 pixels of padding.
            val boundsBuilder = LatLngBounds.builder()
            boundsBuilder.include(lhrLatLng)
            boundsBuilder.include(faisalabad)
            if (isCoordinatesAvailable(questionLocation)) {
                boundsBuilder.include(questionLocation)
            }
            val bounds = boundsBuilder.build()
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
        }
    }

    /**
     * This method is used for placing markers for the given coordinates.
     */
    private fun drawMarkerOnMap(lhrLatLng: LatLng, faisalabad: LatLng, questionLocation: LatLng) {
        // The point-of-interest marker goes at the point returned by
        // calculateMapNewNewNorthWestLatLng, not at the raw coordinates; here the second parameter
        // is the exact location.
        val northWestLhrLatLong = calculateMapNewNewNorthWestLatLng(lhrLatLng)
        val markerPOI =
            MarkerOptions().title("POI").position(northWestLhrLatLong)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        val markerExact =
            MarkerOptions().title(locationTypeTitle).position(faisalabad)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        // If the map is null, no markers are added and the question marker below is skipped too.
        map?.let {
            it.addMarker(markerExact)
            it.addMarker(markerPOI)
        }
        if (isCoordinatesAvailable(questionLocation)) {
            val markerQuest = MarkerOptions().title(getString(R.string.question)).position(questionLocation)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))

            map?.addMarker(markerQuest)
        }
    }

    /**
     * This function is used for checking the payload latitude and longitude is valid or not.
     */
    private fun isCoordinatesAvailable(location: LatLng): Boolean {
        // The 0.0 defaults from missing arguments mean there is no question location, so only a
        // point with both values at 0.0 is treated as missing.
        return location.latitude != 0.0 || location.longitude != 0.0
    }

    /**
     * Rounds the double to 2 decimals.
     */
    private fun Double.limitTo2Digit(): Double {
        // Formats with at most two decimals and parses the text back, so 3.14159 becomes "3.14"
        // and then 3.14.
        val format = DecimalFormat("#.##")
        return format.format(this).toDouble()
    }

    /**
     * This function is used to calculate the difference between POI coordinates and exact coordinates
     * It is invoked by onMapLoaded function and displays the distance.
     */
    private fun showDistance(lhrLatLng: LatLng, faisalabad: LatLng, questionLocation: LatLng) {
        distance = getDistanceBetween(
            lhrLatLng, faisalabad
        )
        setLocationTitle(locationTypeTitle)
        getDistanceView().text = getDistanceWithMeterOrKm(distance, requireActivity())
        // The accuracy is shown as stored with a metre suffix, so 4.5f is displayed as "4.5 m".
        getExactAccuracy().text = "$exactAccuracy m"

        // Without a question location the question distance and accuracy views are left unchanged.
        if (isCoordinatesAvailable(questionLocation)) {
            val distanceQuestion = getDistanceBetween(
                lhrLatLng, questionLocation
            )
            getDistanceViewQuestion().text = getDistanceWithMeterOrKm(distanceQuestion, requireActivity())
            getQuestionAccuracy().text = "$questionAccuracy m"
        }
    }

    // Reads the coordinates, title and accuracies from the arguments

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If there are no arguments, every field keeps its default; a missing title becomes an
        // empty string.
        arguments?.let {
            questionLat = it.getDouble(Question_LAT, 0.0)
            questiontLng = it.getDouble(Question_LNG, 0.0)
            poiLat = it.getDouble(POI_LAT, 0.0)
            poitLng = it.getDouble(POI_LNG, 0.0)
            exactLat = it.getDouble(EXACT_LAT, 0.0)
            exactLng = it.getDouble(EXACT_LNG, 0.0)
            locationTypeTitle = it.getString(KEY_TITLE, "")
            exactAccuracy = it.getFloat(EXACT_ACCURACY, 0.0f)
            questionAccuracy = it.getFloat(QUE_ACCURACY, 0.0f)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Shows the distances, focuses the map and draws the markers
    override fun onMapLoaded() {
        // lhr holds the point of interest and fai the exact location; animate receives them in the
        // opposite order from the other two calls.
        val lhr = LatLng(poiLat, poitLng)
        val fai = LatLng(exactLat, exactLng)
        val questLoc = LatLng(questionLat, questiontLng)
        showDistance(lhr, fai, questLoc)
        animate(fai, lhr, questLoc)
        drawMarkerOnMap(lhr, fai, questLoc)
    }
}
