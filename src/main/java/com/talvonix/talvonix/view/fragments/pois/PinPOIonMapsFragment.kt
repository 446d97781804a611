/*
 * Lets the user drop a single pin inside a survey grid's polygon on a Google map, then start
 * creating a POI at that spot. Arguments written by newInstance are read in onCreateView, which
 * also loads the survey's POI categories and forwards lifecycle calls to the MapView. Each
 * onResume loads the grid from the database; the first time, it waits for the map, records the
 * device location, and applies map settings once a grid arrives. Drawing a grid clears the map,
 * restores the pin held in selectedLatlng and moves the camera. Map taps checked against the grid
 * replace that pin, and the menu's next action turns it into a POI dialog.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentPinPoionMapsBinding
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.data.PoiCategory
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.getDistanceBetween
import com.talvonix.talvonix.utils.getDistanceWithMeterOrKm
import com.talvonix.talvonix.utils.isPointInGridbox
import com.talvonix.talvonix.utils.isPointInGridboxWithTolerance
import com.talvonix.talvonix.utils.isPermissonGranted
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.visible
import com.talvonix.talvonix.viewmodel.PoiViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber
import com.talvonix.talvonix.utils.DEFAULT_ZOOM_LEVEL
import com.talvonix.talvonix.utils.GOOGLE_MAP_BOUNDS_PADDING

open class PinPOIonMapsFragment : NearbyPOIBaseFragment() {

    lateinit var binding : FragmentPinPoionMapsBinding

    val TAG = "PinPOIonMapsFragment"

    val surveyListModel = App.injectSurveyListModel()

    private var googleMap : GoogleMap? = null
    private var disposable: Disposable? = null
    private var currentMarker: Marker? = null

    /**
     * Returns the live list instance, so callers see it empty until the category query in
     * onCreateView fills it.
     */
    override fun getPoiCategories(): ArrayList<PoiCategory>
        = categories

    var categories: ArrayList<PoiCategory> = arrayListOf()

    var poiCategoryViewModel = App.injectPoiCategoryViewModel()

    private var selectedLatlng: LatLng? = null

    /**
     * Falls back to DEFAULT_ZOOM_LEVEL while no map has been obtained.
     */
    val maxZoomLevel
        get() = googleMap?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPinPoionMapsBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        // Keys must match those written in newInstance; a missing offset reads as 0.0, which the
        // pin check then uses as zero tolerance.
        poiOffSetFromGrid = requireArguments().getDouble("offset_from_gid", 0.0)
        surveyId = requireArguments().getString("survey_id")
        surveyName = requireArguments().getString("survey_name")
        gridId = requireArguments().getString("GRID_ID")
        surveyAudioRequired = requireArguments().getBoolean("is_audio_required")
        // The !! throws if either string is absent, so every caller must supply them.
        surveyTrackingTime = requireArguments().getString("survey_tracking_time")!!
        associated_team_id = requireArguments().getString("associated_team_id")!!

        // MapView needs its host's lifecycle forwarded, and onCreate must come before the other
        // forwarded calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()

        val poiApi = App.injectPoiApi()

        poiListModel = PoiViewModel(POIRepository(poiApi, TalvoNixDB.getInstance(requireContext())!!.POIDAO()))

        // Clearing before adding means a later emission replaces the list instead of appending
        // duplicates.
        poiCategoryViewModel.getPoiCategories(surveyId!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                it?.let { poiCategories ->
                    categories.clear()
                    categories.addAll(poiCategories)
                }
            }, {})
        try {
            // A failure here is only printed; the view is still returned.
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView having inflated the binding, so the guard avoids
        // an uninitialized-property exception.
        if (::binding.isInitialized)
            binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Stops the grid query; onResume subscribes again through initializeMapView.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        initializeMapView()
    }

    private fun adjustZoomLevel(surveyGrid: SurveyGrid) {
        Log.v(TAG, "adjustZoomLevel")

        // The camera move waits for the map to finish loading, since a bounds-based update depends
        // on the map having a size.
        googleMap?.setOnMapLoadedCallback {
            animateAppropriateLatLng(surveyGrid)
        }
    }

    /**
     * If the device location is inside the grid, it gets a pin without any out-of-grid message and
     * the camera zooms to maxZoomLevel on it; otherwise the camera fits the grid's bounds with
     * GOOGLE_MAP_BOUNDS_PADDING.
     */
    private fun animateAppropriateLatLng(surveyGrid: SurveyGrid) {

        myLatLng?.let { myLatLng ->
            if (isPointInGridbox(myLatLng, grid.grid, false)) {
                placeMarkerOnMap(myLatLng, false)
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, maxZoomLevel))
                return
            }
        }

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(AppUtil.getLatLngBounds(surveyGrid), GOOGLE_MAP_BOUNDS_PADDING)
        )
    }

    /**
     * Keeps myLatLng once it lies inside the grid; a new fix replaces it only when that fix is
     * inside too, so a start position outside the grid gets swapped for the first fix that lands
     * inside. Accuracy is not refreshed here.
     */
    private fun checkWhichLatLngWithinGrid(location: Location) {

        myLatLng?.let { myLatLng ->
            if (isPointInGridbox(myLatLng, grid.grid)) return
        }

        if (isPointInGridbox(LatLng(location.latitude, location.longitude), grid.grid)) {
            Log.v(TAG, "google map point is within grid")
            myLatLng = LatLng(location.latitude, location.longitude)
        }
    }

    private fun initializeMapView() {

        // After the first load the map is reused and only the grid is reloaded.
        if (googleMap != null) {
            updateSurveyGridsFromDb()
        } else {
            binding.mapView.getMapAsync {
                Log.v(TAG, "onMapLoaded")
                googleMap = it
                it.setOnMapLoadedCallback {
                    // The location is read before the grid loads so the camera step can pin and
                    // zoom to it.
                    updateMyCurrentLatLng()
                    updateSurveyGridsFromDb {
                        // Runs on each grid the subscription emits, before that grid is assigned
                        // and drawn.
                        updateMapSettings()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items already in the menu so only the create action appears.
        menu.clear()
        inflater.inflate(R.menu.menu_create_poi, menu)
        (menu.findItem(R.id.create_poi).actionView as TextView).apply {
            text = getString(R.string.next)
            setOnClickListener {
                // Supervisors are blocked while offline; other users proceed to validation.
                if (isSupervisor() && !Connectivity.isConnected(requireActivity())) {
                    showMessage(getString(R.string.internet_missing_msg))
                } else {
                    // startPoiCreation runs only if the validation invokes this callback.
                    validateLocationBeforePOICreation {
                        startPoiCreation()
                    }
                }
            }
        }
    }

    private fun populateSurveyGrids(grid: SurveyGrid) {
        Log.v(TAG, "populateSurveyGrids")

        // Clearing removes every overlay, including a dropped pin, before the grid polygon is
        // redrawn. A selected pin is then put back at its position.
        googleMap?.clear()
        currentMarker = selectedLatlng?.let { googleMap?.addMarker(MarkerOptions().position(it)) }

        googleMap?.addPolygon(
            PolygonOptions().apply {
                // Vertices are added in the stored coordinate order, each lat/lng pair becoming
                // one LatLng.
                grid.grid.polygon.coordinates.forEach {
                    add(LatLng(it.lat, it.lng))
                }
            }
        )?.apply {
            strokeColor = ContextCompat.getColor(App.instance, R.color.colorPrimaryDark)
            fillColor = ContextCompat.getColor(App.instance, R.color.grid_fill_color)
            strokeWidth = 3.0f
            // A non-clickable polygon lets taps inside the grid reach the map click listener that
            // drops pins.
            isClickable = false
            // The tag keeps the SurveyGrid this polygon was drawn from.
            tag = grid
        }

        adjustZoomLevel(grid)
    }

    @SuppressLint("MissingPermission")
    internal fun updateMapSettings() {
        googleMap?.apply {

            // The my-location layer is switched on only with fine location permission, which is
            // why MissingPermission is suppressed; context!! throws if the fragment is detached.
            if (isPermissonGranted(context!!, Manifest.permission.ACCESS_FINE_LOCATION)) isMyLocationEnabled =
                true
            uiSettings.isZoomControlsEnabled = true
            uiSettings.isZoomGesturesEnabled = true
            uiSettings.isMyLocationButtonEnabled = true
            uiSettings.isMapToolbarEnabled = true
            // Location updates feed the within-grid check that sets myLatLng.
            setOnMyLocationChangeListener { checkWhichLatLngWithinGrid(it) }
            setOnCameraChangeListener {
                Log.v(TAG, "current zoom -> ${it.zoom}")
            }
            setOnMapClickListener { latLng -> placeMarkerOnMap(latLng) }
        }
    }

    /*
    * @param showMessage - if it's false then marker will not move to outside of grid but won't show  message
    * */
    private fun placeMarkerOnMap(location: LatLng, showMessage: Boolean = true) {

        // The tolerance is poiOffSetFromGrid: with 50 the message is built with 50, while 0 gives
        // the generic within-location message.
        if (!isPointInGridboxWithTolerance(
                location,
                grid.grid,
                false,
                poiOffSetFromGrid
            )
        ) {
            if (showMessage) {
                showMessage(
                    if (poiOffSetFromGrid > 0)
                        getString(R.string.drop_pin_within_boundry, poiOffSetFromGrid)
                    else
                        getString(R.string.drop_marker_within_location)
                )
            }
            return
        }

        // Only one pin exists at a time; the old one is removed before the new one is added.
        currentMarker?.remove()

        // Remembered so populateSurveyGrids can redraw the pin after clearing and startPoiCreation
        // can use it.
        selectedLatlng = location

        MarkerOptions().apply {
            position(location)
        }.let {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(location))
            currentMarker = googleMap?.addMarker(it)
        }
        // Distance is shown only once a device location is known.
        myLatLng?.let { showDistance(it, location) }

    }

    private fun updateMyCurrentLatLng() {
        // A null location leaves accuracy and myLatLng unchanged.
        iGridInteractor.getMyLocation()?.let {
            accuracy = it.accuracy
            myLatLng = LatLng(it.latitude, it.longitude)
        }
    }

    open fun showDistance(currentLatLng: LatLng, selectedLatLng: LatLng) {
        binding.cvMainLay.visible()
        binding.tvPOIDistance.apply {
            visible()
            val distance = getDistanceBetween(currentLatLng, selectedLatLng)
            text = getDistanceWithMeterOrKm(distance, requireActivity())
        }
        // An accuracy of 12.5 shows "12.5 m"; zero or below shows N/A.
        binding.tvAccuracy.text = if (accuracy > 0) "$accuracy m" else "N/A"
    }

    fun startPoiCreation() {
        // Without a dropped pin the dialog is not opened and a prompt to drop one is shown
        // instead.
        selectedLatlng?.apply {
            showInputDialog(
                null,
                getString(R.string.save_poi),
                "",
                getString(R.string.poi_label),
                latitude,
                longitude,
                false,
                null
            )
        } ?: showMessage(getString(R.string.drop_pin_to_proceed))
    }

    open fun updateSurveyGridsFromDb(onGridLoaded:(()->Unit)? = null) {
        // Disposing first keeps a single grid subscription alive across repeated resumes.
        disposable?.dispose()
        disposable = surveyListModel.getSurveyGrid(gridId!!, surveyId!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    onGridLoaded?.invoke()
                    grid = it
                    populateSurveyGrids(grid)
                }
            }, {
                // Load errors are only logged; the map keeps whatever it last drew.
                Timber.d(Log.getStackTraceString(it))
            })
    }

    companion object {
        /**
         * Keys written here are the ones onCreateView reads back, including "offset_from_gid" for
         * the pin tolerance.
         */
        fun newInstance(
            surveyId: String,
            name: String,
            gridId: String,
            surveyAudioRequired: Boolean,
            surveyTrackingTime: String,
            associatedTeamId: String,
            poiOffesetFromGrid: Double
        ): PinPOIonMapsFragment {
            val bundle = Bundle()
            bundle.apply {
                putString("survey_id", surveyId)
                putString("survey_name", name)
                putString("GRID_ID", gridId)
                putBoolean("is_audio_required", surveyAudioRequired)
                putString("survey_tracking_time", surveyTrackingTime)
                putString("associated_team_id", associatedTeamId)
                putDouble("offset_from_gid", poiOffesetFromGrid)
            }
            return PinPOIonMapsFragment().apply { arguments = bundle }
        }
    }
}
