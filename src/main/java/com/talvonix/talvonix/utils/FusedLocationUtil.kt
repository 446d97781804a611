package com.talvonix.talvonix.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogLocationAccuracyBinding
import com.talvonix.talvonix.repository.data.Grid
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.tasks.ITaskListener
import com.talvonix.talvonix.view.activities.SubmissionMapActivity
import com.talvonix.talvonix.view.model.BaseItem

import com.google.maps.android.PolyUtil

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun checkRestrictedDistance(
    showAwayDialog: Boolean = false,
    maxDistance: Int,
    location: Location?,
    latLng: LatLng,
    polygon: MySurveyAnswer.AnswerLocation?,
    activity: Activity,
    onInRange: (() -> Unit)? = null,
    onOutOfRange: (() -> Unit)? = null
) {
    if (isUserWithInMaxRange(location, latLng, maxDistance)) {
        onInRange?.invoke()
    } else {
        // The out of range callback runs before the dialog is built, and a null location always
        // lands here because it is never within range.
        onOutOfRange?.invoke()
        if (showAwayDialog)
            activity.run {
                showDialog(this, getString(R.string.location_away), getString(R.string.location_not_poi),
                    1, false, getString(R.string.show_distance), //opens the map with the current, POI and answer positions
                    {
                        it.dismiss()
                        val intent = Intent(this, SubmissionMapActivity::class.java)
                        intent.putExtra(SubmissionMapActivity.EXACT_LAT, location?.latitude)
                        intent.putExtra(SubmissionMapActivity.EXACT_LNG, location?.longitude)
                        intent.putExtra(SubmissionMapActivity.EXACT_ACCURACY, location?.accuracy)
                        intent.putExtra(SubmissionMapActivity.POI_LAT, latLng.latitude)
                        intent.putExtra(SubmissionMapActivity.POI_LNG, latLng.longitude)
                        // When a polygon is given its coordinates must be non-null and hold
                        // latitude at index 0 and longitude at index 1, or this throws.
                        if (polygon != null) {
                            intent.putExtra(SubmissionMapActivity.QUES_LAT, polygon.coordinates!![0])
                            intent.putExtra(SubmissionMapActivity.QUES_LNG, polygon.coordinates!![1])
                            intent.putExtra(SubmissionMapActivity.QUES_ACCURACY, polygon.accuracy)
                        }
                        intent.putExtra(SubmissionMapActivity.TITLE, getString(R.string.current_location))
                        startActivity(intent)
                    },
                    getString(R.string.cancel),
                    {
                        it.dismiss()
                    })
            }
    }
}

fun CalculateDerivedPosition(
    lat: Double,
    lng: Double
): LatLng {
    val range = 100
    val angle = 0.0
    val pi = Math.PI
    // With range 100 this ratio is the angular distance in radians along the sphere. d2r and r2d
    // are truncated forms of PI / 180 and 180 / PI.
    val R = 6378137.0 //Earth’s radius, sphere
    val d2r = 0.0174532925
    val r2d = 57.2957795

    val latitude1 = lat * d2r
    val longitude1 = lng * d2r
    val brng = angle * d2r
    val distanceRatio = range / R
    val distanceRatioSine = sin(distanceRatio)
    val distanceRatioCosine = cos(distanceRatio)
    val startLatRad = latitude1
    val startLonRad = longitude1
    val startLatCos = cos(startLatRad)
    val startLatSin = sin(startLatRad)
    val endLatRads = asin((startLatSin * distanceRatioCosine) +
            (startLatCos * distanceRatioSine * cos(brng)))
    val endLonRads = startLonRad + atan2(
        sin(brng) * distanceRatioSine * startLatCos,
        distanceRatioCosine - startLatSin * sin(endLatRads)
    )
    // The bearing is 0, so sin(brng) is 0 and atan2 yields 0: longitude is unchanged and latitude
    // moves about 100 / 6378137 ≈ 1.568e-5 rad ≈ 0.0009 degrees north. The longitude is also
    // folded back into the range -180 to 180.
    return LatLng(endLatRads * r2d, ((endLonRads + pi) % (2 * pi) - pi) * r2d)

}

/**
 * Method to calculate a new Latlng 0.5 meters south of the given point
 */
fun calculateMapNewNewNorthWestLatLng(nortWestLatLng: LatLng): LatLng {
    // A bearing of 180 degrees points due south.
    return SphericalUtil.computeOffset(nortWestLatLng, 0.5, 180.0)
}

/**
 * @calculateNewNorthEastLatLng
 * Method to calculate new Latlng of North East of a poi polygon, shifted by a fixed offset of 0.0045 degrees
 */
fun calcualateNewNorthEastLatLng(nortEastLatLng: LatLng) : LatLng {
    val northEastLatitude = nortEastLatLng.latitude + 0.00450000450000450
    var northEastLongitude = nortEastLatLng.longitude + (0.00450000450000450 / cos(Math.toRadians(nortEastLatLng.latitude)))
    return LatLng(northEastLatitude, northEastLongitude)
}

/**
 * @calcualateNewNorthWestLatLng
 * Method to calculate new Latlng of North West of a poi polygon, shifted by a fixed offset of 0.00225 degrees
 */
fun calcualateNewNorthWestLatLng(nortWestLatLng: LatLng) : LatLng {
    val northWestLatitude = nortWestLatLng.latitude + 0.00225000225000225
    var northWestLongitude = nortWestLatLng.longitude - (0.00225000225000225 / cos(Math.toRadians(nortWestLatLng.latitude)))
    val userCurrentLatLng = nortWestLatLng
    val distance = getDistanceBetween(userCurrentLatLng, LatLng(northWestLatitude, northWestLongitude))
    return LatLng(northWestLatitude, northWestLongitude)
}

/**
 * @calcualateNewSouthWestLatLng
 * Method to calculate new Latlng of South West of a poi polygon, shifted by a fixed offset of 0.0045 degrees
 */
fun calcualateNewSouthWestLatLng(southWestLatLng: LatLng) : LatLng {
    val southWestLatitude = southWestLatLng.latitude - 0.00450000450000450
    var southWestLongitude = southWestLatLng.longitude - (0.00450000450000450 / cos(Math.toRadians(southWestLatLng.latitude)))
    return LatLng(southWestLatitude, southWestLongitude)

}

/**
 * @calcualateNewSouthEastLatLng
 * Method to calculate new Latlng of South East of a poi polygon, shifted by a fixed offset of 0.0045 degrees
 */
fun calcualateNewSouthEastLatLng(southEastLatLng: LatLng) : LatLng {
    val southEastLatitude = southEastLatLng.latitude - 0.00450000450000450
    var southEastLongitude = southEastLatLng.longitude + (0.00450000450000450 / cos(Math.toRadians(southEastLatLng.latitude)))
    return LatLng(southEastLatitude, southEastLongitude)

}

fun getDistanceBetween(source: LatLng, dest: LatLng): Float {
    // Location.distanceBetween writes the distance in meters into index 0 when given a one element
    // array.
    val distance = FloatArray(1)

    Location.distanceBetween(
        source.latitude,
        source.longitude,
        dest.latitude,
        dest.longitude,
        distance
    )

    return distance[0]
}

fun getDistanceFromCurrent(currentLat: Double, currentLng: Double, poiLat: Double, poiLng: Double, inMeters: Boolean): Float {
    val distance = FloatArray(1)

    // a zero coordinate means no known current position
    if (currentLat != 0.0 && currentLng != 0.0) {
        // The inMeters flag does not change the result, which is always in meters.
        Location.distanceBetween(
            currentLat,
            currentLng,
            poiLat,
            poiLng,
            distance
        )
    } else {
        distance[0] = 0f
    }

    return distance[0]
}

fun getDistanceFromCurrent(currentLocation: Location?, poiLat: Double, poiLng: Double): Float {
    return getDistanceFromCurrent(currentLocation, poiLat, poiLng, false)
}

fun getDistanceFromCurrent(currentLocation: Location?, poiLat: Double, poiLng: Double, inMeters: Boolean): Float {
    return if (currentLocation == null)
        0F
    else
        getDistanceFromCurrent(currentLocation.latitude, currentLocation.longitude, poiLat, poiLng, inMeters)
}

fun getDistanceWithMeterOrKm(distance: Float, context: Activity): String {
    // 999.5 shows as "999.50" in the meter string and 1500 shows as "1.50" in the km string. The
    // decimal separator follows the default locale.
    return if (distance < 1000) {
        context.getString(R.string.meter_away, String.format("%.2f", distance))
    } else {
        context.getString(R.string.km_away, String.format("%.2f", distance/1000))
    }


}

fun isPointInCircle(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Boolean {
    // The default circle radius is 500 meters and the boundary itself counts as inside.
    return isPointInCircle(lat1, lng1, lat2, lng2, TOLERANCE_500_M)
}

fun isPointInCircle(lat1: Double, lng1: Double, lat2: Double, lng2: Double, tolerance: Double): Boolean {
    return getDistanceFromCurrent(lat1, lng1, lat2, lng2, true) <= tolerance
}

fun isPointInCircle(location: Location?, poiLatLng: LatLng): Boolean {
    return isPointInCircle(location, poiLatLng, TOLERANCE_500_M)
}

fun isPointInCircle(location: Location?, poiLatLng: LatLng, tolerance: Double): Boolean {
    return if (location != null) {
        isPointInCircle(location.latitude, location.longitude, poiLatLng.latitude, poiLatLng.longitude, tolerance)
    } else {
        // A null location is outside the circle, unlike zero coordinates, which give a distance of
        // 0 and so count as inside.
        false
    }
}

fun isPointInCircle(location: LatLng?, poiLatLng: LatLng?): Boolean {
    return if (location != null && poiLatLng != null) {
        isPointInCircle(location.latitude, location.longitude, poiLatLng.latitude, poiLatLng.longitude)
    } else {
        false
    }
}

fun isUserWithInMaxRange(location: Location?, latLon: LatLng, maxDistance: Int): Boolean {
    return location?.let {
        isUserWithInMaxRange(location.latitude, location.longitude, latLon.latitude, latLon.longitude, maxDistance)
    } ?: run {
        false
    }
}

/**
 * Shows the away dialog if the user is farther than the max range from the point.
 * Does nothing when the max range is not set.
 */
fun isUserWithInMaxRange(
    maxDistance: Int,
    location: Location?,
    latLng: LatLng,
    activity: Activity,
    onInRange: (() -> Unit)? = null,
    onOutOfRange: (() -> Unit)? = null
) {
    // A max distance of 0 or less disables the check entirely: neither callback runs and no dialog
    // is shown.
    if (maxDistance > 0) {
        if (isUserWithInMaxRange(location, latLng, maxDistance)) {
            onInRange?.invoke()
        } else {
            onOutOfRange?.invoke()
            activity.run {
                showDialog(this, getString(R.string.location_away), getString(R.string.location_not_poi), 1, false)
            }
        }
    }
}

/**
 * Method to check the user is inside the max range of the poi
 */
fun isUserWithInMaxRange(lat1: Double, lng1: Double, lat2: Double, lng2: Double, maxDistanceInMeter: Int): Boolean {
    val difference = getDistanceFromCurrent(lat1, lng1, lat2, lng2, true)
    Log.e("Distance", "isUserWithInMaxRange => $difference")
    // Exactly at the max distance still counts as within range.
    return difference <= maxDistanceInMeter
}

/**
 * Method to check the user is farther than the warning range from the poi
 */
fun isUserAboveFromWarningRange(lat1: Double, lng1: Double, lat2: Double, lng2: Double, radius: Int): Boolean {
    val difference = getDistanceFromCurrent(lat1, lng1, lat2, lng2, true)
    Log.e("Distance", "isUserOutFromWarningRange => $difference")

    // Exactly at the radius is not above it.
    return difference > radius

}

fun isWarningRangeViolated(location: Location?, radius: Int, poiLat: Double, poiLng: Double) : Boolean {

    // A radius of 0 or less switches the warning off, and a null location never counts as a
    // violation.
    return radius > 0 && (location?.let {
        isUserAboveFromWarningRange(location.latitude, location.longitude, poiLat, poiLng, radius)
    } ?: run {
        false
    })
}

/**
 * Moves each corner of a gridbox outward by the tolerance offset: the north east corner north
 * east, the south west corner south west, and so on, as seen from the box's centre.
 */
private fun withTolerance(corners: List<LatLng>): List<LatLng> {
    val midLat = (corners.maxOf { it.latitude } + corners.minOf { it.latitude }) / 2
    val midLng = (corners.maxOf { it.longitude } + corners.minOf { it.longitude }) / 2
    return corners.map {
        when {
            it.latitude >= midLat && it.longitude >= midLng -> calcualateNewNorthEastLatLng(it)
            it.latitude >= midLat -> calcualateNewNorthWestLatLng(it)
            it.longitude >= midLng -> calcualateNewSouthEastLatLng(it)
            else -> calcualateNewSouthWestLatLng(it)
        }
    }
}

/**
 * Checks whether the point is inside the gridbox, optionally widened by the tolerance offset
 */
fun isPointInGridbox(latitude: Double, longitude: Double, grid: Grid, applyTolerance: Boolean) =
    if (applyTolerance) {
    val polygonPoints = withTolerance(grid.polygon.coordinates.map { LatLng(it.lat, it.lng) })
    PolyUtil.containsLocation(LatLng(latitude, longitude), polygonPoints, false)
        } else {
        val polygonPoints =   grid.polygon.coordinates
            .map { LatLng(it.lat, it.lng) }
            .map { LatLng(it.latitude, it.longitude) }

        PolyUtil.containsLocation(LatLng(latitude, longitude), polygonPoints, false)
    }



/**
 * @isPointInGridbox
 *
 * Method to check the user is inside the polygon(gridbox of poi point),
 *
 * applying the calculation from point of latitude and longitude
 */
fun isPointInGridbox(userCurrentLocation: Location?, gridbox: List<LatLng>): Boolean {
    return if (userCurrentLocation == null) {
        false
    } else {
        // corners are expected in north east, north west, south west, south east order
        val listOfLatLng = ArrayList<LatLng>()
        listOfLatLng.add(calcualateNewNorthEastLatLng(gridbox[0]))
        listOfLatLng.add(calcualateNewNorthWestLatLng(gridbox[1]))
        listOfLatLng.add(calcualateNewSouthWestLatLng(gridbox[2]))
        listOfLatLng.add(calcualateNewSouthEastLatLng(gridbox[3]))

        PolyUtil.containsLocation(LatLng(userCurrentLocation.latitude, userCurrentLocation.longitude), listOfLatLng, false)
    }
}

/**
 * @isPointInGridbox
 * Checks whether the point is inside the gridbox, widened by the tolerance offset
 */
fun isPointInGridbox(location: LatLng?, grid: Grid): Boolean {
    return if (location == null) {
        false
    } else {
        // The tolerance is applied by default.
        isPointInGridbox(location, grid, true)
    }
}

/**
 * @isPointInGridbox
 * Checks whether the point is inside the gridbox, optionally widened by the tolerance offset
 */
fun isPointInGridbox(location: LatLng?, grid: Grid, applyTolerance: Boolean): Boolean {
    return if (location == null) {
        false
    } else {
        isPointInGridbox(location.latitude, location.longitude, grid, applyTolerance)
    }
}

/**
 * @isPointInGridboxWithTolerance
 * Checks whether the point is inside the gridbox or, for a positive tolerance, within that tolerance of it
 */
fun isPointInGridboxWithTolerance(location: LatLng?, grid: Grid, applyTolerance: Boolean, tolerance: Double): Boolean {
    return if (location == null) {
        false
    } else {
        grid.polygon.coordinates
            .map { LatLng(it.lat, it.lng) }
            .let { if (applyTolerance) withTolerance(it) else it }
            .run {
                val latitude = location.latitude
                val longitude = location.longitude
                // The tolerance test only runs when the point is outside the polygon and the
                // tolerance is positive.
                PolyUtil.containsLocation(LatLng(latitude, longitude), this, false) ||
                        (tolerance > 0.0 && PolyUtil.isLocationOnEdge(LatLng(latitude, longitude), this, false, tolerance))
            }
    }
}

fun isUserWithin2KM(currentLocation: Location?, poiLat: Double, poiLng: Double): Boolean {

    return if (currentLocation == null) {
        false
    } else {

        // The limit is strict: exactly 2000 meters is not within.
        getDistanceBetween(
                LatLng(currentLocation.latitude, currentLocation.longitude),
                LatLng(poiLat, poiLng)
        ) < DISTANCE_2000_M
    }
}

fun isUserWithin2KM(currentLocation: Location?, clickedPoi: BaseItem): Boolean {
    return if (currentLocation == null) {
        false
    } else {
        // clickedPoi must be a POI, or this cast throws.
        val poi = clickedPoi as POI
        isUserWithin2KM(currentLocation, poi.pinpoint.latitude, poi.pinpoint.longitude)
    }
}

/**
 * Creates a task that dismisses the dialog on an accurate location, or shows the retry options on failure
 */
fun getLocationAccuracyTask(
    dialogIdentifier: Dialog,
    iLocationAccuracy: ILocationAccuracy,
    tvAccuracy: TextView,
    locationInteractor: ILocationInteractor,
    pbAccuracy: ProgressBar,
    confirmActionOnRetryFailure: Boolean,
    updateViews: (Boolean) -> Unit
) = LocationAccuracyTask(object : ITaskListener {

    override fun onPreExecute() {
    }

    override fun onPostExecute(pair: Any?) {
        // The task result must be a Pair of String and Location, or this cast throws. Only the
        // exact string "true" counts as success.
        pair as Pair<String, Location>
        // The progress bar is hidden whatever the outcome, so a retry has to show it again.
        pbAccuracy.visibility = View.GONE
        when (pair.first) {
            "true" -> {
                // On success the dialog closes before the listener is told. On failure without
                // confirmation it closes and the listener is told of the failure.
                dialogIdentifier.dismiss()
                iLocationAccuracy.onSuccess(pair.second)
            }
            else -> {
                if (confirmActionOnRetryFailure)
                    updateViews(true)
                else {
                    dialogIdentifier.dismiss()
                    iLocationAccuracy.onFailure(LocationAccuracyFailureType.CONTINUE_AFTER_RETRY)
                }
            }
        }
    }
}, tvAccuracy, locationInteractor)

//This is a version of improveAccuracyDialog that asks the user for confirmation of action on failure
fun improveAccuracyDialog(
        context: Activity,
        currentLocation: Location?,
        locationInteractor: ILocationInteractor,
        iLocationAccuracy: ILocationAccuracy
) {
    // Confirmation on failure is always on here, and the continue button is labelled for
    // conducting the survey.
    improveAccuracyDialog(
            context,
            currentLocation,
            locationInteractor,
            iLocationAccuracy,
            confirmActionOnRetryFailure = true,
            accuracyContinueText = context.getString(R.string.conduct_survey)
    )
}

/**
 * Method that shows user a screen with current accuracy, & progress bar while we are fetching new accuracy
 * Conditions:
 * 1. Cancel button press
 *      - Cancel the accuracy task
 *      - Return failure info
 * 2. Accuracy attempt failure
 *      - Display retry/continue buttons
 * 3. Retry button press
 *      - Show process bar
 *      - Perform a new accuracy attempt
 * 4. Continue button press
 *      - Return failure info
 */
fun improveAccuracyDialog(
        context: Activity,
        currentLocation: Location?,
        locationInteractor: ILocationInteractor,
        iLocationAccuracy: ILocationAccuracy,
        confirmActionOnRetryFailure: Boolean,
        accuracyContinueText: String
) {

    val accuracyBinding = DialogLocationAccuracyBinding.inflate(context.layoutInflater)
    val dialogIdentifier = Dialog(context, R.style.custom_dialog_theme)
    dialogIdentifier.setContentView(accuracyBinding.root)
    accuracyBinding.tvTitles.text = context.getString(R.string.improving_location)
    // This shows the accuracy of the position held before the new attempt starts.
    accuracyBinding.tvAccuracy.text = "${currentLocation?.accuracy} m"
    accuracyBinding.btnContinue.text = accuracyContinueText

    // true shows the retry and continue controls after a failed attempt, and false hides them
    // while an attempt runs.
    val updateViews = fun(showButtons: Boolean) {
        val visibility = if (showButtons) View.VISIBLE else View.GONE
        accuracyBinding.btnRetry.visibility = visibility
        accuracyBinding.btnContinue.visibility = visibility
        accuracyBinding.tvRetryContinue.visibility = visibility
    }
    // This is a var so that Cancel always stops the most recent task, including one started by
    // Retry.
    var task = getLocationAccuracyTask(
            dialogIdentifier,
            iLocationAccuracy,
            accuracyBinding.tvAccuracy,
            locationInteractor,
            accuracyBinding.pbAccuracy,
            confirmActionOnRetryFailure,
            updateViews
    )
    task.execute()

    accuracyBinding.pbAccuracy.visibility = View.VISIBLE
    accuracyBinding.btnCancel.setOnClickListener {
        // The running attempt is cancelled with interruption before the listener hears CANCEL.
        task.cancel(true)
        dialogIdentifier.dismiss()
        iLocationAccuracy.onFailure(LocationAccuracyFailureType.CANCEL)
    }

    accuracyBinding.btnContinue.setOnClickListener {
        dialogIdentifier.dismiss()
        iLocationAccuracy.onFailure(LocationAccuracyFailureType.CONTINUE_AFTER_RETRY)
    }

    accuracyBinding.btnRetry.setOnClickListener {
        // The buttons are hidden before the new attempt starts, so only one retry can be started
        // until this attempt finishes.
        updateViews(false)
        accuracyBinding.pbAccuracy.visibility = View.VISIBLE
        task = getLocationAccuracyTask(
                dialogIdentifier,
                iLocationAccuracy,
                accuracyBinding.tvAccuracy,
                locationInteractor,
                accuracyBinding.pbAccuracy,
                confirmActionOnRetryFailure,
                updateViews
        )
        task.execute()
    }

    // Back presses and outside touches cannot close the dialog. Only the buttons or the task
    // result close it.
    dialogIdentifier.setCancelable(false)

    dialogIdentifier.show()
}
