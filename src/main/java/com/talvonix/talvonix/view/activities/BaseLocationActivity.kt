/*
 * Starts and binds LocationTrackService, receives location and mock-location callbacks from it,
 * and forwards location queries and speed changes to it. onCreate binds the service, and
 * onServiceConnected stores it, registers this activity as observer, initializes its location
 * manager once and then starts updates. The flags mBound and mBindRequested gate every call into
 * locationTrackService, because that lateinit property is assigned only on connection. onResume
 * re-registers and restarts updates, onPause pauses the service, and onDestroy unbinds and stops
 * it. When device location is off, a settings dialog is shown instead, and an accepted settings
 * resolution restarts updates through onActivityResult.
 */
package com.talvonix.talvonix.view.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.talvonix.talvonix.R
import com.talvonix.talvonix.services.LocationTrackService
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.widgets.FakeGpsDialog
import timber.log.Timber

open class BaseLocationActivity : BaseActivity(), ILocationInteractor {
    private val TAG = "BaseLocationActivity"
    override var dialog: SweetAlertDialog? = null
    private var locationDialogCount: Int = 0
    var longitude: Double = 0.0
    var latititude: Double = 0.0
    private var mBound: Boolean = false // Flag indicating whether the location service is connected.
    private var mBindRequested: Boolean = false // Flag indicating whether the service was started and bound.
    private var mockLocationDialog: SweetAlertDialog? = null
    /**
     * Lets initLocationManager run only on the first connection of this activity instance, even if
     * the service disconnects and reconnects.
     */
    private var isLocationManagerInit: Boolean = false

    /**
     * Reading this before onServiceConnected throws UninitializedPropertyAccessException, which is
     * why callers check mBound first.
     */
    lateinit var locationTrackService: LocationTrackService

    private var mLocationRequest: LocationRequest? = null

    lateinit var locationInteractor: ILocationInteractor

    private val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    /**
     * Passed to startResolutionForResult in resolveLocationSettings and matched again in
     * onActivityResult.
     */
    private val REQUEST_CHECK_SETTINGS = 1

    /**
     * The desired interval for location updates.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 1 * 1000

    private val UPDATE_DISTANCE_THRESHOLD: Float = 15f

    /**
     * The fastest rate for active location updates.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    // Defines the callback for onServiceConnected and onServiceDisconnected.
    private val locationServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // This is called when the connection with the service has been
            // established. The IBinder is cast to the service's binder
            // to access the service directly.
            Timber.d("onServiceConnected")
            // The cast fails with ClassCastException if the service returns any other binder type.
            val binder = service as LocationTrackService.LocationTrackBinder
            locationTrackService = binder.service
            mBound = true
            // The observer is registered before updates start, so the first fixes and
            // mock-location reports reach this activity.
            locationTrackService.setLocationObserver(this@BaseLocationActivity)

            if(!isLocationManagerInit){
                locationTrackService.initLocationManager()
                isLocationManagerInit = true
            }
            // mBound is already true here, so this either starts the service's updates or, with
            // location off, shows the settings dialog.
            startLocationUpdates()
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // This is called when the connection with the service has been lost.
            Timber.d("onServiceDisconnected")
            mBound = false
            // mBound is cleared first so later calls skip the service, but the instance kept from
            // connection is still paused.
            locationTrackService.onPause()
        }
    }

    private fun bindLocationService() {
        val mServiceIntent = Intent(this, LocationTrackService::class.java)
        mServiceIntent.putExtra(
            LocationTrackService.SHOULD_RECORD_LOCATION_IN_DB,
            false
        )

        // Starting before binding keeps the service alive past unbindService until stopService
        // runs in onDestroy.
        startService(mServiceIntent)
        bindService(mServiceIntent, locationServiceConnection, Context.BIND_AUTO_CREATE)
        // Set as soon as binding is requested, so onDestroy unbinds even if the connection never
        // arrived.
        mBindRequested = true
    }

    open fun showLocationSettings() {
        // Subclasses override isTutorialPageRunning to suppress this dialog.
        if (isTutorialPageRunning()) {
            return
        }

        // The previous dialog is dismissed so repeated calls don't stack settings dialogs.
        if(dialog != null){
            dialog!!.dismiss()
        }

        dialog = showDialog(this,
            getString(R.string.enable_setting),
            getString(R.string.locationSetting),
            SweetAlertDialog.NORMAL_TYPE,
            false,
            getString(R.string.settings),
            positiveAction = { sDialog ->
                sDialog?.dismissWithAnimation()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            },
            strNegativeBtn = "",
            null
        )
    }

    open fun isTutorialPageRunning(): Boolean {
        return false
    }

    private var fakeGpsDialog: Dialog? = null
    var ignoreLocationUpdates: Boolean = false

    /**
     * The location itself is ignored; any mock report leads to the same dialog.
     */
    override fun onMockLocationFound(location: Location?) {
        displayMockLocationDialog(this)
    }

    fun showFakeGpsErrorDialog() {
        showDialog(
            context = this,
            title = getString(R.string.fake_gps_error),
            message = getString(R.string.msg_mock_location),
            alertType = SweetAlertDialog.ERROR_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.okay),
            positiveAction = {
                this@BaseLocationActivity.finish()
            }
        )
    }

    private fun displayMockLocationDialog(activity: Activity) {
        // Showing a window on a finishing or destroyed activity would fail, so the call is
        // dropped.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // fakeGpsDialog is cleared only after the service confirms no mock location, so repeated
        // mock reports never open a second dialog.
        if (isAlreadyDisplaying()) {
            return
        }

        fakeGpsDialog = FakeGpsDialog(activity).showDialog()
        val gpsProgress: ProgressBar? = fakeGpsDialog?.findViewById(R.id.pgGps)
        val gpsButton: Button? = fakeGpsDialog?.findViewById(R.id.btnGps)
        // Each tap hides the button, shows progress and asks the service to recheck; true
        // dismisses and clears the dialog, false restores the button for another try.
        gpsButton?.setOnClickListener {
            gpsProgress?.visibility = View.VISIBLE
            gpsButton.visibility = View.GONE
            locationTrackService.isMockLocationNotExists {
                if (it) {
                    fakeGpsDialog?.dismiss()
                    fakeGpsDialog = null
                }
                else {
                    gpsProgress?.visibility = View.GONE
                    gpsButton.visibility = View.VISIBLE
                }
            }
        }
        fakeGpsDialog?.show()
    }

    private fun isAlreadyDisplaying(): Boolean {
        return (fakeGpsDialog != null)
    }

    private fun startLocationUpdates() {
        startLocationUpdates(UPDATE_INTERVAL_IN_MILLISECONDS, UPDATE_DISTANCE_THRESHOLD)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(interval: Long, distance: Float = 0f) {
        if (isLocationEnabled()) {
            if (mBound) {
                locationTrackService.startLocationUpdates()
            } else {
                bindLocationService()
            }
        } else {
            runOnUiThread {
                showLocationSettings()
            }
        }
    }

    /**
     * When the service isn't bound, the receiver is never called.
     */
    override fun getLastLocation(locationReceiver: ILocationManager) {
        if (mBound) {
            locationTrackService.getLastLocation(locationReceiver)
        }
    }

    /**
     * Null until the service is connected, and again after it disconnects.
     */
    override fun getMyLocation(): Location? {
       return if (mBound) {
            locationTrackService.myLocation
        } else null
    }

    /**
     * Returns true if location is enabled on the device, false otherwise
     */
    fun isLocationEnabled(): Boolean {
        // From API 28, LocationManager reports this directly; older devices read the secure
        // LOCATION_MODE setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager

            return locationManager.isLocationEnabled
        } else {
            var mode = 0

            try {
                mode = Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCATION_MODE
                )

            } catch (e: Settings.SettingNotFoundException) {
                // A missing setting leaves mode at 0, which equals LOCATION_MODE_OFF, so location
                // counts as disabled.
                e.printStackTrace()
            }

            return (mode != Settings.Secure.LOCATION_MODE_OFF)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check for the integer request code originally supplied to startResolutionForResult().

        when (requestCode) {
            // Only an accepted resolution restarts updates and stores gps_setting_on; a cancel is
            // only logged.
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                RESULT_OK -> {
                    Log.v(TAG, "onACtivityREsult: OK")
                    startLocationUpdates()
                    AppPreferences.putBoolean("gps_setting_on", true)
                }
                else ->
                    Log.v(TAG, "onACtivityREsult: Cancel")
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationInteractor = this
        // The connection arrives asynchronously, so mBound stays false for the rest of onCreate.
        bindLocationService()
    }

    /**
     * Intentionally empty here; subclasses override it to consume fixes.
     */
    override fun onLocationChanged(location: Location?) {

    }

    override fun onResume() {
        super.onResume()
        Log.v(TAG, "onResume")
        // On the first resume the service is usually not yet connected, so updates begin from
        // onServiceConnected instead.
        if(mBound) {
            locationTrackService.setLocationObserver(this)
            startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        if (mBound) {
            // Pauses the service while the activity is not in the foreground; onResume restarts
            // it.
            locationTrackService.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding and stopping happen only if the service was started and bound.
        if (mBindRequested) {
            // The service is unbound before being stopped, and mBound is reset even when no bind
            // was requested.
            unbindService(locationServiceConnection)
            val mServiceIntent = Intent(this, LocationTrackService::class.java)
            stopService(mServiceIntent)
            mBindRequested = false
        }
        mBound = false
    }

    override fun resolveLocationSettings(exception: ResolvableApiException) {
        // The user's choice comes back through onActivityResult with REQUEST_CHECK_SETTINGS.
        exception.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
    }

    override fun speedUpLocationUpdates() {
        // Does nothing while the service is not bound; stopSpeedyUpdates below follows the same
        // rule.
        if (mBound) {
            locationTrackService.speedUpLocationUpdates()
        }
    }

    override fun stopSpeedyUpdates() {
        if (mBound) {
            locationTrackService.stopSpeedyUpdates()
        }
    }
}
