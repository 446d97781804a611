/*
 * Wraps the fused location provider to start, stop and retune location updates, and sends each fix
 * down one of two paths. A caller runs initLocationManager first; each startLocationUpdates call
 * then builds a new request and callback, checks the device location settings and, on success,
 * registers the callback through the handler. When shouldRecordLocation is true, fixes are saved
 * as supervisor or user tracks and the ILocationTrackService is told to stop. Otherwise they feed
 * a two-entry mock-provider window reported to the ILocationInteractor observer. A timed speed-up
 * mode and a ten-second stop timer run on the computation scheduler, and mCurrentLocation is
 * shared by the callback and the getters.
 */
package com.talvonix.talvonix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.SupervisorTrack
import com.talvonix.talvonix.view.listeners.ILocationManager
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * shouldRecordLocation is read on every fix, so changing it switches the path for later fixes.
 */
class LocationTrackManager constructor(var context: Context, var shouldRecordLocation: Boolean) {
    /**
     * Set only by startLocationUpdates(service); while null, stopThisService notifies no service.
     */
    private var iLocationTrackService: ILocationTrackService? = null

    private val REQUEST_CHECK_SETTINGS = 1
    var mCurrentLocation: Location? = null
    private var mLastUpdateTime: String? = null
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 1000
    private val UPDATE_DISTANCE_THRESHOLD: Float = 15F
    /**
     * True once any createLocationRequest has run; startLocationUpdates uses it to refuse starting
     * in non-recording mode before initLocationManager.
     */
    private var mSettingsClientInit: Boolean = false

    private var mLocationCallback: LocationCallback? = null
    /**
     * Set true on every result, including empty ones, and false once a removal completes.
     */
    private var mRequestingLocationUpdates: Boolean = false

    private var latititude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * 1000 / 2 = 500 ms, used by the private createLocationRequest for both interval fields.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    /**
     * Delay for startLocationTrackServiceTimer, 10,000 ms.
     */
    private val STOP_LOCATION_SERVICE_TIME: Long = 10000
    /**
     * lateinit, so requestLocationUpdates before any createLocationRequest throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLocationRequest: LocationRequest
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private var iLocationTracker: ILocationInteractor? = null

    /**
     * Non-null only while speed-up mode is active; stopSpeedyUpdates uses that as its test.
     */
    private var disposable: Disposable? = null
    private var serviceStopTimer: Disposable? = null


    /**
     * Bound to the looper of the thread that builds this object, so Looper.myLooper() inside the
     * posted block is that looper.
     */
    private val handler = Handler()

    /**
     * While true, fixes still update mCurrentLocation but skip the hook, saving and the mock
     * checks.
     */
    private var ignoreLocationUpdates: Boolean = false
    /**
     * isFromMockProvider flags of the latest fixes, oldest first, kept to two entries by
     * saveLocationList.
     */
    val locationList = ArrayList<Boolean>()

    // Call this before any other method
    fun initLocationManager() {
        Timber.d("initLocationManager")
        mRequestingLocationUpdates = false
        mLastUpdateTime = ""
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Recording mode skips this because the guard in startLocationUpdates already lets it
        // through; here the request is 500 ms and 15 m.
        if (!shouldRecordLocation)
            createLocationRequest()
    }

    // Waits five seconds, reports whether no mock location was collected, then restarts location updates.
    fun isMockLocationNotExists(onCompleted: (Boolean) -> Unit) {
        // Cleared so the five-second window only judges flags added after this call.
        locationList.clear()
        CoroutineScope(Dispatchers.Default).launch {
            delay(5000)
            CoroutineScope(Dispatchers.Main).launch {
                // Runs on the main thread; an empty window gives true, [false,false] gives true,
                // [true,false] gives false.
                onCompleted(locationList.isEmpty()
                        || !locationList.contains(true))
            }
            // Runs on the Default dispatcher and replaces the request with the 1000 ms, 15 m
            // default and a new callback.
            stopLocationUpdates()
            startLocationUpdates()
        }
    }

    /**
     * Empty hook, called with each fix or with null when updates are not ignored.
     */
    open fun onLocationChanged(location: Location?) {
    }


    fun setLocationObserver(iLocationTracker: ILocationInteractor) {
        this.iLocationTracker = iLocationTracker
    }


    fun onPause() {
        Timber.d("onPause")
        try {
            stopLocationUpdates()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }


    private fun createLocationRequest() {
        createLocationRequest(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS, 15F)
    }

    /**
     * Both interval and fastestInterval get the same value; a distance of zero or less leaves
     * smallestDisplacement unset.
     */
    fun createLocationRequest(interval: Long, distance: Float = 0f) {
        Timber.d("createLocationRequest")
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = interval
        mLocationRequest.fastestInterval = interval

        if (distance > 0)
            mLocationRequest.smallestDisplacement = distance

        mSettingsClientInit = true
    }

    fun createLocationCallback() {
        // Each call replaces the reference with a new object, so the old one must be removed
        // first, as every caller here does through stopLocationUpdates, or it stays registered
        // with no way to remove it.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationAvailability(p0: LocationAvailability?) {
                super.onLocationAvailability(p0)
                showTimberLogs("onLocationAvailibility -> $p0")
            }

            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)

                mRequestingLocationUpdates = true
                if (locationResult != null && locationResult.lastLocation != null) {
                    mCurrentLocation = locationResult.lastLocation
                    mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
                    latititude = mCurrentLocation!!.latitude
                    longitude = mCurrentLocation!!.longitude

                    Log.e("IsMock", mCurrentLocation?.toString() ?: "")
                    Timber.d("==========>>> onLocationChanges $latititude,$longitude")
                    if (!ignoreLocationUpdates) {
                        onLocationChanged(mCurrentLocation)
                        // In non-recording mode with no observer, the fix is only stored.
                        if (shouldRecordLocation) {
                            if (mCurrentLocation != null) {
                                if (isSupervisor()) {
                                    saveSupervisorTrack()
                                } else {
                                    saveUserTrack()
                                }

                            }
                        } else if (iLocationTracker != null) {
                            saveLocationList()
                        }
                    }
                } else {
                    // mCurrentLocation keeps its previous fix; the hook receives null and nothing
                    // is saved.
                    Timber.d("==========>>> onLocationChanges No location found")
                    if (!ignoreLocationUpdates)
                        onLocationChanged(null)
                }

            }
        }
    }

    private fun saveLocationList() {
        mCurrentLocation?.let { location ->
            locationList.add(location.isFromMockProvider)
            // Trace: window [true], then a real fix gives [true,false], which still contains true
            // and reports a mock; the next real fix gives [true,false,false], trimmed to
            // [false,false], and is reported as a change.
            if (locationList.size > 2)
                locationList.removeAt(0)
            if (location.isFromMockProvider) {
                iLocationTracker?.onMockLocationFound(location)
            } else {
                if (!locationList.contains(true)) {
                    iLocationTracker?.onLocationChanged(mCurrentLocation)
                    return
                }
                // Filters a copy; locationList itself is left unchanged
                ArrayList(locationList.drop(0)).removeAll { it == true }
                iLocationTracker?.onMockLocationFound(location)
            }
        }
    }

    private fun saveSupervisorTrack() {

        // When shouldRecordNextLocation returns false, the service stops instead of saving.
        if (shouldRecordNextLocation()) {
            App.injectSupervisorTrackRepository().saveSupervisorTrack(SupervisorTrack().apply {
                userId = AppUtil.getLoggedInUserId()
                accuracy = mCurrentLocation!!.accuracy
                lat = mCurrentLocation!!.latitude
                lng = mCurrentLocation!!.longitude
                start_time = getAnySurveyDayStartedForSup()
                // Uses the fix's own timestamp, while user tracks use the current wall clock.
                location_time = getUTCFormat(mCurrentLocation!!.time)
            })
        } else {
            stopThisService()
        }

    }

    private fun saveUserTrack() {
        Timber.d("saveUserTrack")
        // A logged-out user, no started survey day or a supervisor role stops the service without
        // saving.
        if (CurrentUserRole.isLoggedIn() && isAnySurveyDayStarted() && !isSupervisor()) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            showTimberLogs("getSurveyFormConductedAt() => ${getSurveyFormConductedAt()}")
            App.injectUserTracksRepository().saveUserTrack(
                getDayStartedSurveyId(),
                mCurrentLocation?.latitude ?: 0.0,
                mCurrentLocation?.longitude ?: 0.0,
                mCurrentLocation?.accuracy ?: 0.0f,
                getUTCFormat(System.currentTimeMillis()),
                getSurveyFormConductedAt(),
                true,
                androidId
            ) {
                Timber.d("saveUserTrack: Saving user track")
                // Stops in the save's completion lambda, so this path records one fix per run.
                stopThisService()
            }
        } else {
            Timber.d("saveUserTrack: not saved")
            stopThisService()

        }

    }

    // ===============================MAIN METHODS USED BY CLIENTS===============================

    // value is set by the location callback on location updates
    val myLocation: Location?
        get() = mCurrentLocation

    fun getTimestamp() {}

    val currentLocation: Location?
        get() = mCurrentLocation

    /**
     * Both getters hand over the cached fix synchronously, possibly null, without asking for a new
     * one.
     */
    fun getLastLocation(locationReceiver: ILocationManager) {
        locationReceiver.onLocationChanged(mCurrentLocation)
    }

    fun getLastLocationWithLocationVariations(locationReceiver: ILocationManager) {
        locationReceiver.onLocationChanged(mCurrentLocation)
    }


    // Speed up the update interval once, then switch back to the initial one

    fun speedUpLocationUpdates(accuracyTimeThreshHold: Long) {
        // Set before restarting so the 1000 ms, no-distance fixes are neither saved nor reported
        // until the timer fires.
        ignoreLocationUpdates = true
        stopLocationUpdates()
        startLocationUpdates(1000, 0f)
        Timber.d("Timer started")
        // The timer fires on the computation scheduler, so timerExpired runs off the main thread.
        disposable = Flowable.timer(
                accuracyTimeThreshHold, TimeUnit.MILLISECONDS, Schedulers.computation()
        ).subscribe {
            Timber.d("Timer expired")
            timerExpired()
        }
    }

    private fun timerExpired() {
        disposable?.dispose()
        // Nulled so stopSpeedyUpdates sees speed-up mode as over; the restart uses the 1000 ms, 15
        // m default.
        disposable = null
        stopLocationUpdates()
        ignoreLocationUpdates = false
        startLocationUpdates()
    }

    private fun updateLocation(locationReceiver: ILocationManager?) {
        // Prefers the given receiver, falls back to the hook, and does nothing while no fix is
        // cached.
        if (locationReceiver != null && mCurrentLocation != null) {
            locationReceiver.onLocationChanged(mCurrentLocation)
        } else if (mCurrentLocation != null) {
            onLocationChanged(mCurrentLocation)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)

        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {

            handler.post {
                // mLocationCallback is read when the post runs, so a stopLocationUpdates in
                // between skips registration.
                mLocationCallback?.let {
                    fusedLocationClient.requestLocationUpdates(
                            mLocationRequest,
                            it,
                            Looper.myLooper()
                    )
                }
            }

        }

        // Only resolvable failures reach the observer; any other failure leaves updates unstarted
        // with no callback.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Let the observer resolve the location settings.
                    iLocationTracker?.resolveLocationSettings(e)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }


    }

    fun startLocationUpdates(iLocationTrackService: ILocationTrackService) {
        // Stored so stopThisService can reach the hosting service later.
        this.iLocationTrackService = iLocationTrackService
        startLocationUpdates()
    }

    fun startLocationUpdates() {
        startLocationUpdates(UPDATE_INTERVAL_IN_MILLISECONDS, UPDATE_DISTANCE_THRESHOLD)
    }

    fun startLocationUpdates(interval: Long, distance: Float = 0f) {
        // In recording mode this never returns; otherwise it blocks starts until a request has
        // been built.
        if (!mSettingsClientInit && !shouldRecordLocation)
            return

        createLocationRequest(interval, distance)
        createLocationCallback()
        requestLocationUpdates()
    }

    fun stopLocationUpdates() {
        if (mLocationCallback != null) {
            // Removal is asynchronous: the flag clears on completion, but the reference is nulled
            // at once so a following start can build a new callback.
            fusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener {
                        mRequestingLocationUpdates = false
                    }
        }
        mLocationCallback = null
    }

    fun stopSpeedyUpdates() {
        // disposable is set only by speedUpLocationUpdates. The timer is cancelled here, and
        // ignoreLocationUpdates is cleared before the default request restarts.
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
            ignoreLocationUpdates = false
            stopLocationUpdates()
            startLocationUpdates()
        }
    }


    fun stopThisService() {
        Timber.d("stopThisService")
        // Cancels a pending ten-second timer so it cannot call this again.
        serviceStopTimer?.dispose()
        stopLocationUpdates()
        AppUtil.clearAllNotifications()
        iLocationTrackService?.stopThisService()
    }

    fun startLocationTrackServiceTimer() {
        // After 10,000 ms stopThisService runs, unless stopThisService or serviceStopTimer
        // disposes it first.
        serviceStopTimer = Flowable.timer(
                STOP_LOCATION_SERVICE_TIME, TimeUnit.MILLISECONDS, Schedulers.computation()
        ).subscribe {
            Timber.d("Timer expired")
            stopThisService()
        }
    }

    fun serviceStopTimer() {
        Timber.d("onDestroy")
        // Cancels only the stop timer; location updates keep running.
        serviceStopTimer?.dispose()
    }

    /**
     * Implemented by the hosting service and called from stopThisService.
     */
    interface ILocationTrackService {
        fun stopThisService()
    }
}
