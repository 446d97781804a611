/*
 * Runs as both a started and a bound Android service that hands all location work to a
 * LocationTrackManager: location queries, starting, speeding up and stopping updates, and
 * mock-location checks. onStartCommand reads the record flag from the start intent and creates the
 * manager if it does not exist yet. When recording is on, it starts the manager's timer and then
 * either begins updates, if both permissions are granted, or asks the manager to stop the service,
 * which calls back stopThisService. Bound clients reach the service instance through
 * LocationTrackBinder. Most forwarding members use the lateinit manager directly, so
 * initLocationManager or onStartCommand must have created it first.
 */
package com.talvonix.talvonix.services

import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.LocationTrackManager
import com.talvonix.talvonix.utils.isAboveAndroidQ
import com.talvonix.talvonix.utils.isPermissonGranted
import com.talvonix.talvonix.view.listeners.ILocationManager
import timber.log.Timber

class LocationTrackService : Service(), LocationTrackManager.ILocationTrackService {

    companion object {
        /**
         * Key of the start-intent extra; when the extra is absent, shouldRecordLocation keeps its
         * previous value.
         */
        val SHOULD_RECORD_LOCATION_IN_DB = "SHOULD_RECORD_LOCATION_IN_DB"
    }

    /**
     * Built with the value shouldRecordLocation has at that moment, so a later change to the flag
     * does not reach a manager that already exists.
     */
    private lateinit var locationTrackManager: LocationTrackManager

    private val binder: LocationTrackBinder = LocationTrackBinder()

    val currentLocation: Location?
        get() = locationTrackManager.currentLocation

    fun getLastLocation(locationReceiver: ILocationManager) =
        locationTrackManager.getLastLocation(locationReceiver)

    val myLocation: Location?
        get() = locationTrackManager.myLocation

    /**
     * Creates the manager if needed and then always re-runs its initialisation, so
     * onStartCommand's call repeats the init even when the manager already existed.
     */
    fun initLocationManager() {
        Timber.d("initLocationManager")
        if (!::locationTrackManager.isInitialized) {
            locationTrackManager = LocationTrackManager(this, shouldRecordLocation)
        }
        locationTrackManager.initLocationManager()
    }

    fun isMockLocationNotExists(onCompleted: (isNotFound: Boolean) -> Unit) =
        locationTrackManager.isMockLocationNotExists(onCompleted)

    override fun onBind(intent: Intent?): IBinder? = binder

    /**
     * The isInitialized check stops a service that never built its manager from throwing on
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        if (::locationTrackManager.isInitialized) {
            locationTrackManager.serviceStopTimer()
        }
    }

    /**
     * Callers invoke this directly; it is not a Service lifecycle callback, and the catch absorbs
     * the exception thrown when the manager was never created.
     */
    fun onPause() {
        Timber.d("onPause")
        try {
            locationTrackManager.stopLocationUpdates()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Defaults to false, so a start intent without the extra starts no timer and no updates.
     */
    private var shouldRecordLocation = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        if (intent != null && intent.hasExtra(SHOULD_RECORD_LOCATION_IN_DB)) {
            shouldRecordLocation = intent.getBooleanExtra(SHOULD_RECORD_LOCATION_IN_DB, false)
        }

        if (!::locationTrackManager.isInitialized) {
            locationTrackManager = LocationTrackManager(this, shouldRecordLocation)
        }

        // Below Android Q, background location is not a separate permission, so it counts as
        // granted.
        val isBackgroundPermissionAllowed = if (isAboveAndroidQ()) {
            isPermissonGranted(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else true

        val isForegroundPermissionAllowed = isPermissonGranted(this, android.Manifest.permission.ACCESS_FINE_LOCATION)

        Timber.d("isBackgroundPermissionAllowed => $isBackgroundPermissionAllowed")

        if (shouldRecordLocation) {
            // Start service timer
            locationTrackManager.startLocationTrackServiceTimer()
            // Example: on Android Q with fine location granted but background location denied, the
            // manager is told to stop the service instead of starting updates.
            if (isBackgroundPermissionAllowed && isForegroundPermissionAllowed) {
                initLocationManager()
                locationTrackManager.startLocationUpdates(this)
            } else {
                locationTrackManager.stopThisService()
            }
        }
        // The system does not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind")
        return super.onUnbind(intent)
    }

    fun setLocationObserver(iLocationTracker: ILocationInteractor) =
        locationTrackManager.setLocationObserver(iLocationTracker)

    fun speedUpLocationUpdates(accuracyTimeThreshHold: Long = 10) {
        locationTrackManager.speedUpLocationUpdates(accuracyTimeThreshHold)
    }

    fun startLocationUpdates() {
        locationTrackManager.startLocationUpdates()
    }

    fun stopSpeedyUpdates() {
        locationTrackManager.stopSpeedyUpdates()
    }

    /**
     * Called back by the manager through ILocationTrackService, as the denied-permission branch of
     * onStartCommand does.
     */
    override fun stopThisService() {
        Timber.d("stopThisService")
        stopSelf()
    }

    inner class LocationTrackBinder : Binder() {
        val service: LocationTrackService
            get() = this@LocationTrackService
    }

}
