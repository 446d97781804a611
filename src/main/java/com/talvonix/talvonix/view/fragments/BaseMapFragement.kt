/*
 * Hosts a Google map inside a fragment and gives subclasses a shared set of camera, polygon and
 * panel helpers on top of BaseGridFragment. onCreateView inflates the layout, binds every view
 * field, forwards onCreate and onResume to the MapView and then asks for the map asynchronously.
 * Once the map arrives it is stored in googleMap, and a camera-move listener keeps
 * currentZoomLevel, currentCameraPosition and the shared enableClustering flag up to date. The
 * moveCameraToPosition overloads read that saved state to decide whether to restore the user's
 * view or to frame a new target. Subclasses plug in through empty open hooks such as onMapLoaded,
 * addMarkers, onPolygonClicked and enablePolygonClick.
 */
package com.talvonix.talvonix.view.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.BasicGrid
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.log
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.utils.DEFAULT_ZOOM_LEVEL
import com.talvonix.talvonix.utils.GOOGLE_MAP_BOUNDS_PADDING

open class BaseMapFragement : BaseGridFragment() {

    private var mMapView: MapView? = null
    /**
     * Last zoom seen by the camera listener, never stored below DEFAULT_ZOOM_LEVEL; the
     * bounds-only moveCameraToPosition passes it as the zoom argument.
     */
    private var currentZoomLevel = DEFAULT_ZOOM_LEVEL
    private var googleMap: GoogleMap? = null
    lateinit var tvDistance: TextView
    lateinit var rgMapView: RadioGroup
    private lateinit var rootView: View
    lateinit var point: TextView
    lateinit var pointQuestion: TextView
    lateinit var layout: CardView
    lateinit var layoutQuestion: CardView
    lateinit var supervisor_location_map: LinearLayout
    private lateinit var btnConductSurvey: Button
    lateinit var tvQuestionAccuracy: TextView
    lateinit var tvExactAccurcy: TextView
    lateinit var tvQuestionDistance: TextView
    lateinit var densityLayout: LinearLayout

    // Supervisor Poi map
    lateinit var supervisorPoiMap: ConstraintLayout
    lateinit var cbDensity: CheckBox
    lateinit var cbFillColor: CheckBox
    lateinit var cbStreet: CheckBox
    lateinit var cbSurveyed: CheckBox
    /**
     * Camera the user last moved to; it stays null until the first camera move, and while it is
     * null every moveCameraToPosition call frames the new target.
     */
    private var currentCameraPosition: CameraPosition? = null
    lateinit var tvTotalStreetTag: TextView
    lateinit var tvTotalPois: TextView
    lateinit var fillColorLayout: LinearLayout
    lateinit var pbLoadingData: ProgressBar
    lateinit var llLoadingData: LinearLayout

    @SuppressLint("MissingPermission")
    private fun initializeMapView() {
        Log.v("BaseMapFragment", "initializeMapView")
        mMapView?.getMapAsync {
            Log.v("BaseMapFragment", "onMapLoaded")
            googleMap = it
            googleMap?.let {
                // For showing a move to my location button
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission
                        .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The blue location dot is enabled only when either location permission is
                    // already granted, and the grant is checked once when the map arrives.
                    it.isMyLocationEnabled = true
                }

                // For showing zoom controls (+,-)
                it.uiSettings.isZoomControlsEnabled = true
                it.uiSettings.isZoomGesturesEnabled = true
                it.uiSettings.isMyLocationButtonEnabled = true
                it.uiSettings.isMapToolbarEnabled = true

                it.setOnCameraMoveListener {
                    val zoomLevel = googleMap?.cameraPosition?.zoom ?: 0f
                    // A zoom below DEFAULT_ZOOM_LEVEL is replaced by the subclass's
                    // getZoomLevel(), so zooming far out still leaves a usable zoom for later
                    // camera moves.
                    currentZoomLevel =
                        if (zoomLevel < DEFAULT_ZOOM_LEVEL) getZoomLevel() else zoomLevel
                    // Writes the companion flag that every instance shares, so it is false only
                    // while this map sits at its maximum zoom and true at any lower zoom.
                    enableClustering = zoomLevel < googleMap!!.maxZoomLevel
                    googleMap?.cameraPosition?.let {
                        currentCameraPosition = it
                    }
                }
            }

            // onMapLoaded fires after the map tiles have rendered, which comes later than the
            // getMapAsync callback, so subclasses that hook it can rely on googleMap being set.
            googleMap?.setOnMapLoadedCallback {
                onMapLoaded()
            }
        }
    }

    open fun onMapLoaded() {

    }

    val map get() = googleMap

    fun getGoogleMapInstance() = googleMap

    open fun getZoomLevel() = DEFAULT_ZOOM_LEVEL

    fun getMaxZoomLevel() = googleMap?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL

    open fun addMarkers(latlng: LatLng, baseItem: BaseItem) {

    }

    open fun moveCameraToPosition(position: LatLng, zoom: Float, forceCameraChange: Boolean) {
        log("BaseMapFragment: moveCameraToPosition overloaded")
        // Elvis binds tighter than >=, so this compares (saved zoom, or 0 with no saved camera)
        // against getZoomLevel(); a user who zoomed in that far keeps their view unless
        // forceCameraChange is true.
        if (currentCameraPosition?.zoom ?: 0f >= getZoomLevel() && !forceCameraChange) {
            currentCameraPosition?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(it))
                return
            }
        }
        val position = CameraPosition.Builder()
            .target(position)
            .zoom(zoom)
            .build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    fun moveCameraToPosition(latLngBounds: LatLngBounds) {
        log("BaseMapFragment: moveCameraToPosition")
        // Passes the last observed zoom with no forcing, so a user zoomed in past getZoomLevel()
        // keeps their view and the bounds are ignored.
        moveCameraToPosition(latLngBounds, currentZoomLevel, false)
    }

    open fun moveCameraToPosition(latLngBounds: LatLngBounds, zoom: Float, forceCameraChange: Boolean) {
        log("BaseMapFragment: moveCameraToPosition overloaded")
        // Same rule as the LatLng overload, except that moveCamera jumps straight to the position
        // with no animation.
        if (currentCameraPosition?.zoom ?: 0f >= getZoomLevel() && !forceCameraChange) {
            currentCameraPosition?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(it))
                return
            }
        }
        // The width and height come from the whole screen's display metrics, not the MapView's
        // size, with 360 by 640 used only when the fragment has no context.
        val width = context?.resources?.displayMetrics?.widthPixels ?: 360
        val height = context?.resources?.displayMetrics?.heightPixels ?: 640
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                width,
                height,
                GOOGLE_MAP_BOUNDS_PADDING // offset from edges of the map in pixels
            )
        )
    }

    open fun moveCameraToPosition(baseItem: BaseItem, zoom: Float, forceCameraChange: Boolean) {

    }

    /**
     * The map must already be loaded, because googleMap is dereferenced with !!; the points are
     * added in list order, so they must trace the outline in sequence.
     */
    fun drawPolygon(coordinates: ArrayList<BasicGrid>): Polygon {
        val newPolygon = PolygonOptions()
        coordinates.forEach {
            newPolygon.add(LatLng(it.lat, it.lng));
        }
        val polygon = googleMap!!.addPolygon(newPolygon);
        polygon.strokeColor = ContextCompat.getColor(App.instance, R.color.colorPrimaryDark)
        polygon.fillColor = ContextCompat.getColor(App.instance, R.color.grid_fill_color);
        polygon.strokeWidth = 3f
        polygon.isClickable = true

        // setOnPolygonClickListener replaces any earlier listener, so every drawn polygon shares
        // one handler, and no marker is known here, so null is passed.
        if (enablePolygonClick()) {
            googleMap!!.setOnPolygonClickListener {
                onPolygonClicked(it, null)
            }
        }

        return polygon
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_map_grid, container, false)
        mMapView = rootView.findViewById(R.id.mapView)
        tvDistance = rootView.findViewById(R.id.tvDistance)
        rgMapView = rootView.findViewById(R.id.rgMapView)
        cbDensity = rootView.findViewById(R.id.cbDensity)
        cbFillColor = rootView.findViewById(R.id.cbFillColor)
        densityLayout = rootView.findViewById(R.id.densityLayout)
        tvQuestionDistance = rootView.findViewById(R.id.tvQuestionDistance)
        supervisor_location_map = rootView.findViewById(R.id.supervisor_location_map)
        point = rootView.findViewById(R.id.point)
        pointQuestion = rootView.findViewById(R.id.pointQuestion)
        layout = rootView.findViewById(R.id.layout)
        tvQuestionAccuracy = rootView.findViewById(R.id.questionAccuracy)
        tvExactAccurcy = rootView.findViewById(R.id.tvAccuracy)
        layoutQuestion = rootView.findViewById(R.id.questionLayout)
        btnConductSurvey = rootView.findViewById(R.id.btnConductSurvey)

        // Supervisor Poi map
        supervisorPoiMap = rootView.findViewById(R.id.supervisor_poi_map)
        cbStreet = rootView.findViewById(R.id.street)
        cbSurveyed = rootView.findViewById(R.id.surveyed)
        tvTotalStreetTag = rootView.findViewById(R.id.tvTotalStreetTag)
        tvTotalPois = rootView.findViewById(R.id.tvTotalPois)
        fillColorLayout = rootView.findViewById(R.id.fillColorLayout)
        pbLoadingData = rootView.findViewById(R.id.pbLoadingData)
        llLoadingData = rootView.findViewById(R.id.llLoadingData)

        // MapView needs its lifecycle calls forwarded by hand; onResume is called right away so
        // the map renders before the fragment's own onResume.
        mMapView!!.onCreate(savedInstanceState)
        mMapView!!.onResume()
        try {
            // A failure while initializing Maps is only printed, and the map request below goes
            // ahead anyway.
            MapsInitializer.initialize(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initializeMapView()
        return rootView
    }

    /**
     * With the map ready this frames the bounds through the non-forced overload; otherwise it only
     * asks for the map again and does not move the camera once the map arrives.
     */
    fun adjustZoomLevel(gridLatLngBounds: LatLngBounds) {
        Log.v("BaseMapFragment", "adjustZoomLevel")

        if (googleMap != null) {
            moveCameraToPosition(gridLatLngBounds)
        } else {
            initializeMapView()
        }
    }

    /**
     * Getting the distance view also shows its card, so callers that only read the view still make
     * it visible.
     */
    fun getDistanceView(): TextView {
        layout.visibility = View.VISIBLE
        return tvDistance
    }

    fun getDistanceViewQuestion(): TextView {
        layoutQuestion.visibility = View.VISIBLE
        return tvQuestionDistance
    }

    fun getQuestionAccuracy(): TextView {
        return tvQuestionAccuracy
    }

    fun getExactAccuracy(): TextView {
        return tvExactAccurcy
    }

    /**
     * The same title is written to both the location card and the question card.
     */
    fun setLocationTitle(string: String) {
        point.text = string
        pointQuestion.text = string
    }

    fun getConductSurvey(): Button {
        btnConductSurvey.visibility = View.VISIBLE
        return btnConductSurvey
    }

    open fun getNotInRangeTitle() = getString(R.string.outside_grid)

    /**
     * The visibility check makes sure the radio-group listener is attached only once; later calls
     * return at once.
     */
    fun setMapView() {
        if (rgMapView.visibility == View.VISIBLE)
            return
        rgMapView.visibility = View.VISIBLE
        rgMapView.setOnCheckedChangeListener { _, checkedId ->
            (googleMap ?: return@setOnCheckedChangeListener).apply {
                // Only rbNormal selects the normal map type, any other checked id selects
                // satellite, and a change made before the map is ready is ignored.
                mapType = if (checkedId == R.id.rbNormal) {
                    GoogleMap.MAP_TYPE_NORMAL
                } else {
                    GoogleMap.MAP_TYPE_SATELLITE
                }
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this class and
         * its subclasses, and each camera move on any of their maps overwrites it.
         */
        var enableClustering = false
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onDestroyView() {
        // The MapView is destroyed and set to null here, so the later call in onDestroy does
        // nothing once the view has been torn down.
        mMapView?.onDestroy()
        mMapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    fun resetMap() {
        // Removes every polygon and marker from the map, but the saved camera position and zoom
        // are kept.
        googleMap?.clear()
    }

    fun getLastLocation(iLocationManager: ILocationManager) {
        // Delegates to the grid interactor from BaseGridFragment, which reports the result through
        // the given ILocationManager.
        getIGridInteractor().getLastLocation(iLocationManager)
    }

    open fun onLocationChanged(location: Location) {

    }


    open fun onPolygonClicked(polygon: Polygon, marker: Marker?) {

    }

    open fun onMarkerClicked(id: String) {

    }

    fun showLocationAndPoi(name: String, locationName: String) {
        // The views are looked up on each call and not cached, and the auto_scheduler card is
        // shown before its texts are filled in.
        rootView.findViewById<CardView>(R.id.auto_scheduler).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.location).text =
            AppUtil.loadHtml(requireActivity().getString(R.string.location_grid_name, locationName))

        rootView.findViewById<TextView>(R.id.poi).text =
            AppUtil.loadHtml(getString(R.string.pois_name, name))
    }

    open fun enablePolygonClick(): Boolean {
        return false
    }

    fun showOutSideGridDialog(currentLatLng: LatLng, targetLatLng: LatLng) {
        showDialog(requireActivity(), getString(R.string.confirm), getNotInRangeTitle(),
            SweetAlertDialog.WARNING_TYPE, false, getString(R.string.show_direction),
            SweetAlertDialog.OnSweetClickListener {
                it.dismissWithAnimation()
                // Builds a Google Maps directions URL with the current point as saddr and the
                // target as daddr, each written as latitude,longitude, and opens it with
                // ACTION_VIEW.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" + currentLatLng.latitude + "," + currentLatLng.longitude + "&daddr=" + targetLatLng.latitude + "," + targetLatLng.longitude)
                )
                startActivity(intent)
            }, getString(R.string.dialog_cancel),
            SweetAlertDialog.OnSweetClickListener {
                it.dismissWithAnimation()
            })
    }
}
