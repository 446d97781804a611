/*
 * Shows the points of interest (POIs) of one survey grid on a map as clustered markers, and starts
 * a survey for a POI the user taps. updateSurveyGridsFromDb reads the grid id and progress from
 * the arguments. populateSurveyGrids then loads and draws the grid, and fetchPois loads its POIs
 * on an IO thread. showPoisOnMap then builds a fresh ClusterManager, adds one item per POI, and
 * wires the renderer and listeners. A tap stores selectedMarkerClusterItem, which many of the
 * survey overrides read through getSelectedItem, so those overrides need a prior tap.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.getSurveyRestrictedDistance
import com.talvonix.talvonix.utils.getSurveyWarningDistance
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.setUpStartStopForSurvey
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.isPointInCircle
import com.talvonix.talvonix.utils.isUserWithInMaxRange
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.grids.GridMapFragement
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.MarkerClusterItem
import com.talvonix.talvonix.view.widgets.MarkerClusterRender
import com.talvonix.talvonix.viewmodel.PoiViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.net.UnknownServiceException
import com.talvonix.talvonix.utils.DEFAULT_ZOOM_LEVEL

open class POIMapFragement : GridMapFragement(), ClusterManager.OnClusterClickListener<MarkerClusterItem>, ClusterManager.OnClusterItemClickListener<MarkerClusterItem>, ClusterManager.OnClusterInfoWindowClickListener<MarkerClusterItem> {

    /**
     * Assigned in onAttach from the host activity, so it is usable from onAttach onward.
     */
    lateinit var poiViewModel: PoiViewModel
    /**
     * Source list for the markers; fetchPois replaces its contents, and drawMarkersOnMap rebuilds
     * clusterItems and mapClusterItems from it.
     */
    var pois = arrayListOf<POI>()
    var clusterItems = arrayListOf<MarkerClusterItem>()
    var mapClusterItems = hashMapOf<POI, MarkerClusterItem>()
    lateinit var clusterManager: ClusterManager<MarkerClusterItem>
    lateinit var markerClusterRender: MarkerClusterRender<MarkerClusterItem>
    /**
     * Empty until updateSurveyGridsFromDb reads it from the arguments.
     */
    private var gridId: String = ""
    var gridSurveyProgress : GridSurveyProgress? = null
    open val TAG = "POIMapFragment"
    /**
     * Callback passed to poiViewModel.getSurveyGrid to receive the loaded grid.
     */
    interface IGridLoaded {
        fun onGridLoaded(surveyGrid: SurveyGrid)

        fun onFailure()
    }

    /**
     * Zooms to the cluster's centre at the map's maximum zoom, or DEFAULT_ZOOM_LEVEL when there is
     * no map. Returning true consumes the click.
     */
    override fun onClusterClick(cluster: Cluster<MarkerClusterItem>?): Boolean {
        Log.v(TAG, "POIMapFragment: onClusterClick")
        cluster?.let {
            // Uses the superclass overload that takes a LatLng, not the BaseItem override below.
            moveCameraToPosition(it.position, map?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL, true)
        }
        return true

    }

    override fun onClusterInfoWindowClick(cluster: Cluster<MarkerClusterItem>?) {
        Log.v(TAG, "POIMapFragment: onClusterInfoWindowClick")
        cluster?.let {
            moveCameraToPosition(it.position, map?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL, true)
        }

    }

    lateinit var selectedMarkerClusterItem: MarkerClusterItem
    /**
     * Selects an item only when its POI allows a survey. Returning false leaves the click
     * unconsumed, so the cluster manager's default handling still runs.
     */
    override fun onClusterItemClick(item: MarkerClusterItem?): Boolean {
        Log.v(TAG, "POIMapFragment: onClusterItemClick")
        item?.let {
            // The cast holds because addMarkers is fed only from pois.
            val poi = item.baseItem as POI
            if(!poi.shouldNotAllowConductSurvey(poi)) {
                selectedMarkerClusterItem = item
                onMarkerClicked(gridId)
                markerClusterRender.showInfoWindow(item)
            }
        }
        return false
    }


    /**
     * Centres the camera on the POI's pinpoint, then searches clusterItems linearly by itemId. The
     * first match gets its info window shown; if nothing matches, no window opens.
     */
    override fun moveCameraToPosition(currentLocation: BaseItem, zoom: Float, showSurveyOptions: Boolean) {
        Log.v(TAG, "moveCameraToPosition: itemId => ${currentLocation.itemId}")
        val poi = currentLocation as POI
        super.moveCameraToPosition(LatLng(poi.pinpoint.latitude, poi.pinpoint.longitude), zoom, showSurveyOptions)
        var markerClusterItem: MarkerClusterItem? = null
        val iterator = clusterItems.iterator()
        while (iterator.hasNext()) {
            val clusterItem = iterator.next()
            Log.v(TAG, "moveCameraToPosition: clusteritemId => ${clusterItem.baseItem.itemId}")
            if(clusterItem.baseItem.itemId == currentLocation.itemId) {
                markerClusterItem = clusterItem
                break
            }
        }
        if(markerClusterItem != null) {
            Log.v(TAG, "Cluster item is not null")
            markerClusterRender.showInfoWindow(markerClusterItem)
        }
    }

    /**
     * Throws if no cluster item has been tapped yet, because selectedMarkerClusterItem is
     * lateinit.
     */
    private fun getSelectedItem(): POI {
        return selectedMarkerClusterItem.baseItem as POI
    }

    private fun fetchPois() {
        // Disposing the previous subscription keeps an older, slower load from overwriting a newer
        // one.
        disposable?.dispose()
        disposable = poiViewModel.getPoisLocal(getSurveyId(), gridId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pois ->
                    this.pois.clear()
                    this.pois.addAll(pois)
                    // Runs on the main thread because of observeOn, which the map and cluster
                    // calls need.
                    showPoisOnMap()
                    llLoadingData.visibility = View.GONE
                },
                        { throwable ->
                            llLoadingData.visibility = View.GONE
                            // Only these two network exceptions produce a message; any other error
                            // just hides the loading view.
                            if (throwable is UnknownHostException || throwable is UnknownServiceException) {
                                showMessage(getString(R.string.check_internet_error))
                            }
                        })
    }

    override fun updateSurveyGridsFromDb() {
        // Toggling the density checkbox redraws the loaded grid with or without density, then
        // redraws the POIs if any are loaded. It does nothing before the grid has loaded.
        cbDensity.setOnCheckedChangeListener { buttonView, isChecked ->
            if(poiViewModel.isGridInitialized) {
                val grids = arrayListOf<SurveyGrid>()
                grids.add(poiViewModel.surveyGrid)
                populateSurveyGrids(grids, isChecked)
                if(!pois.isEmpty()) {
                    showPoisOnMap()
                }
            }
        }
        // The !! throws if GRID_ID is missing; newInstance always sets it.
        gridId = requireArguments().getString("GRID_ID")!!
        // May be null when newInstance was given no progress.
        gridSurveyProgress = requireArguments().getSerializable("GRID_PROGRESS") as GridSurveyProgress?
        populateSurveyGrids()
    }

    /**
     * Shows the loading view, which is hidden only in fetchPois's success or error handlers.
     */
    open fun populateSurveyGrids() {
        llLoadingData.visibility = View.VISIBLE
        setMapView()
        poiViewModel.getSurveyGrid(gridId, getSurveyId(), object : IGridLoaded {

        override fun onGridLoaded(surveyGrid: SurveyGrid) {
            Log.v(TAG, "populateSurveyGrids(): onGridLoaded")
            poiViewModel.surveyGrid = surveyGrid
            val grids = arrayListOf<SurveyGrid>()
            grids.add(surveyGrid)
            // The density controls appear only when the grid has population density grids.
            if(grids.isNotEmpty() && !surveyGrid.grid.population_density_grids.isEmpty()) {
                densityLayout.visibility = View.VISIBLE
            }
            // The guard is needed because clusterManager is lateinit and may not have been created
            // yet.
            if(::clusterManager.isInitialized) {
                clusterManager.clearItems()
            }
            populateSurveyGrids(grids, cbDensity.isChecked)
            // POIs are fetched only after the grid is stored in the view model and drawn.
            fetchPois()
        }

        override fun onFailure() {

        }
    })
    }


    /**
     * Each call replaces the cluster manager with a new one. Markers are added before
     * setupClusterManager so that its cluster() call includes them.
     */
    private fun showPoisOnMap() {
        clusterManager = ClusterManager(requireActivity(), map)
        drawMarkersOnMap()
        setupClusterManager()

    }

    /**
     * When online, requests autofill data for the selected POI and opens the form in the callback,
     * then hides the progress dialog. When offline, it opens the form at once. The request uses
     * the selected item, not the poi argument.
     */
    private fun syncPoiAutoFillResponse(gridId: String, poi: BaseItem) {
        if (Connectivity.isConnected(requireActivity())) {
            val poiToAutoFill = getSelectedItem()
            showProgressDialog(getString(R.string.loading), getString(R.string.pleaseWait))
            poiViewModel.getAutoFillResponse(getSurveyId(), poiToAutoFill._id, poiToAutoFill.title,
                    poiToAutoFill.pinpoint.latitude, poiToAutoFill.pinpoint.longitude, gridId) {
                showSurveyForm(null, gridId, poi)
                hideProgressDialog()
            }
        } else {
            showSurveyForm(null, gridId, poi)
        }
    }

    companion object {
        /**
         * The bundle keys match the ones read back in updateSurveyGridsFromDb.
         */
        fun newInstance(gridId: String, gridSurveyProgress: GridSurveyProgress?): POIMapFragement {
            val args = Bundle()
            args.putSerializable("GRID_PROGRESS", gridSurveyProgress)
            args.putString("GRID_ID", gridId)
            val fragment = POIMapFragement()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registers each item in three places: clusterItems for id lookup, mapClusterItems keyed by
     * POI, and the cluster manager. The cast requires a POI.
     */
    override fun addMarkers(lng: LatLng, item: BaseItem) {
        val markerOptions = MarkerOptions().title(item.itemName).position(lng)
        val clusterItem = MarkerClusterItem(markerOptions.position, item)
        clusterItems.add(clusterItem)
        mapClusterItems.put(item as POI, clusterItem)
        clusterManager.addItem(clusterItem)
    }

    fun drawMarkersOnMap() {
        Log.v(TAG, "drawMarkersOnMap")
        // Clearing all three collections first keeps repeated calls from duplicating markers.
        clusterManager.clearItems()
        clusterItems.clear()
        mapClusterItems.clear()
        for (item: POI in pois) {
            val latlng = LatLng(item.pinpoint.latitude, item.pinpoint.longitude)
            addMarkers(latlng, item)
        }
    }

    override fun getGridId(): String {
        return gridId
    }

    /**
     * If restrictedDistance is above zero, the user must be within that distance of the selected
     * POI; at zero or below, isPointInCircle decides instead. The !! throws when
     * restrictedDistance is null.
     */
    override fun isSurveyAllowed(currentLocation: Location?): Boolean {
        val item = getSelectedItem()
        return if(surveyObj.restrictedDistance!! > 0) {

            isUserWithInMaxRange(currentLocation, LatLng(item.pinpoint.latitude, item.pinpoint.longitude),
                    surveyObj.restrictedDistance!!)
        } else {
            isPointInCircle(currentLocation, LatLng(item.pinpoint.latitude, item.pinpoint.longitude))
        }
    }

    override fun getIntentForSurvey(
        gridSurveyProgress: GridSurveyProgress?,
        grid_id: String,
        item: BaseItem,
        cls: Class<*>
    ): Intent {
        // Whatever cls is passed, the intent always targets ConductSurveyActivity.
        val intent = super.getIntentForSurvey(gridSurveyProgress, grid_id, item, ConductSurveyActivity::class.java)
        // Uses the fragment's gridId field rather than the grid_id parameter.
        intent.putExtra("GRID_ID", gridId)
        val itemToConduct = getSelectedItem()
        intent.putExtra("POI_ID", itemToConduct._id)
        intent.putExtra("POI_LATITUDE", itemToConduct.pinpoint.latitude)
        intent.putExtra("POI_LONGITUDE", itemToConduct.pinpoint.longitude)
        intent.putExtra("survey_poi_name", itemToConduct.title)
        intent.putExtra("warningDistance", getSurveyWarningDistance(surveyObj))
        intent.putExtra("associated_team_id", surveyObj.associated_team_id)
        intent.putExtra("restrictedDistance", getSurveyRestrictedDistance(surveyObj))
        return intent
    }

    override fun shouldAllowSurveyConducting(item: BaseItem): Boolean {
        // Allowed only when the view model allows it and the grid's progress is not completed.
        // Otherwise the completion dialog is shown.
        if(poiViewModel.shouldAllowSurveyConducting() && !gridSurveyProgress.isSurveyGridProgressCompleted()) {
            return true
        } else {
            showDialog(requireActivity(), getString(R.string.not_required), getString(R.string.grid_completed_msg), 3, false)
            return false
        }
    }

    override fun getTitle(item: BaseItem): String {
        // Ignores the item argument and returns the selected item's name.
        return selectedMarkerClusterItem.baseItem.itemName
    }

    override fun getGridDetails(item: BaseItem): String {
        val poi = getSelectedItem()
        // Formats the counts into R.string.submitted_approved; for example, total_count 5 and
        // approved_count 3 pass 5 and 3 as the format arguments.
        return getString(R.string.submitted_approved, getTotalSubmitted(poi), getApprovedCount(poi))
    }

    override fun getTotalSubmitted(item: BaseItem): Int {
        return (item as POI).total_count
    }

    override fun getApprovedCount(item: BaseItem): Int {
        return (item as POI).approved_count
    }

    fun getTotalNumberOfAssigned(): Int {
        return poiViewModel.totalAssigned
    }

    override fun getGridDetailsNavigationText(): String {
        return getString(R.string.conduct_survey)
    }

    /**
     * Returns the selected POI's pinpoint; the superclass result is not used.
     */
    override fun getTargetLatLng(): LatLng {
        val poiToAutoFill = getSelectedItem()
        val latLng = super.getTargetLatLng()
        return LatLng(poiToAutoFill.pinpoint.latitude, poiToAutoFill.pinpoint.longitude)
    }

    override fun getNotInRangeTitle(): String {
        return getString(R.string.notInRange100)
    }

    override fun getZoomLevel(): Float {
        return DEFAULT_ZOOM_LEVEL
    }

    override fun enablePolygonClick(): Boolean {
        return false
    }

    override fun shouldChangeGridColor(): Boolean {
        return false
    }

    override fun changePolygonColor(polygon: Polygon, grid: SurveyGrid) {

    }

    /**
     * Creates the cluster manager if showPoisOnMap has not already done so, and routes camera idle
     * and marker clicks to it. Cluster and item click callbacks are attached only in
     * setClusterManagerClickListener.
     */
    override fun onMapLoaded() {
        map?.let {
            if(!::clusterManager.isInitialized) {
                initClusterManager()
            }
            it.setOnCameraIdleListener(clusterManager)
            it.setOnMarkerClickListener(clusterManager)

        }
    }

    fun initClusterManager() {
        clusterManager = ClusterManager(activity, map)
    }

    /**
     * Routes map events to the cluster manager and the manager's cluster, item and info window
     * clicks back to this fragment.
     */
    fun setClusterManagerClickListener() {
        map?.let {
            it.setOnCameraIdleListener(clusterManager)
            it.setOnMarkerClickListener(clusterManager)
            it.setOnInfoWindowClickListener(clusterManager)
        }
        clusterManager.let {
            it.setOnClusterClickListener(this)
            it.setOnClusterItemClickListener(this)
            it.setOnClusterInfoWindowClickListener(this)
        }
    }

    /**
     * markerClusterRender is assigned only here and only when a map exists; showInfoWindow relies
     * on it.
     */
    fun setRenderer() {
        map?.let {
            markerClusterRender = MarkerClusterRender(requireActivity(), map as GoogleMap, clusterManager)
            clusterManager.setRenderer(markerClusterRender)
        }
    }

    /**
     * The renderer is set before cluster() so the first clustering is drawn with it.
     */
    fun setupClusterManager() {
        setRenderer()
        setClusterManagerClickListener()
        clusterManager.cluster()
    }

    /**
     * A completed grid only shows the dialog. If the survey requires audio, autofill sync waits
     * for the audio permission; otherwise it runs at once.
     */
    override fun confirmConductSurvey(gridSurveyProgress: GridSurveyProgress?, gridId: String, loadedSurveyId: String, item: BaseItem) {
        if (gridSurveyProgress.isSurveyGridProgressCompleted()) {
            showDialog(requireActivity(), getString(R.string.not_required), getString(R.string.grid_completed_msg), 3, false)
        } else if (surveyObj.audiosRequired) {
            askPermissions({ syncPoiAutoFillResponse(gridId, item) }, PermissionType.AUDIO)
        } else syncPoiAutoFillResponse(gridId, item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a GridPoisActivity, or this cast throws.
        poiViewModel = (context as GridPoisActivity).initViewModel()
    }

    /**
     * The start callback ignores the activity type and requests location with false; the stop
     * callback passes true.
     */
    override fun surveyStartStopDialog() {
        setUpStartStopForSurvey(false, getTrackingTime(surveyObj), getSurveyId(), surveyObj.name,
                { _: ACTIVITY_TYPES -> getUserLocationForSurvey(false) },
                { getUserLocationForSurvey(true) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK refreshes the host activity's map.
        if(requestCode == 1000) {
            if(resultCode == Activity.RESULT_OK) {
                (requireActivity() as GridPoisActivity).refreshMap()
            }
        }
    }
}
