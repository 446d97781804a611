/*
 * Shows a supervisor's POIs for one survey grid on a Google map, colouring street-tag POIs apart
 * from the rest and letting two checkboxes filter them. When the map loads, onMapLoaded fetches
 * the grid's locations, creates the cluster manager, then reads POIs from the local database and
 * starts a server fetch that rewrites the stored POIs for the grid. The list held in
 * supervisorPoiList drives both the counters in showViews and the filtering in resetMarkers, which
 * clears the map and redraws. Cluster callbacks zoom in on a cluster or ask the renderer to open
 * an item's info window.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.MarkerClusterItem
import com.talvonix.talvonix.view.widgets.MarkerClusterRender

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.talvonix.talvonix.utils.DEFAULT_ZOOM_LEVEL

class SupervisorPoiMapFragment :
	SupervisorLocationMapFragment(),
	ClusterManager.OnClusterClickListener<MarkerClusterItem>,
	ClusterManager.OnClusterItemClickListener<MarkerClusterItem>,
	ClusterManager.OnClusterInfoWindowClickListener<MarkerClusterItem> {

	lateinit var clusterManager: ClusterManager<MarkerClusterItem>
	private lateinit var markerClusterRender: MarkerClusterRender<MarkerClusterItem>

	/**
	 * Empty until onCreateView reads the "GRID_ID" argument; every repository query here is scoped
	 * by it together with mSurveyId.
	 */
	var gridId = ""

	var supervisorPoiList = arrayListOf<SupervisorPoi>()

	private var clusterItems = arrayListOf<MarkerClusterItem>()
	/**
	 * Keyed by the POI itself, so a second addMarkers call for an equal POI replaces the earlier
	 * cluster item in this map while clusterItems keeps both.
	 */
	private var mapClusterItems = hashMapOf<SupervisorPoi, MarkerClusterItem>()

	private fun drawMarkersOnMap(list: ArrayList<SupervisorPoi>) {
		list.forEach { item ->
			// POIs in this category are street tags
			val hasTag = item.categories?.contains("5fc68d88bafadb224478edf0") == true
			// The value is a marker hue: 0 gives the red default marker and 60 the yellow one, so
			// tagged POIs are red.
			val colorFilter = if (hasTag) 0F else 60F

			val marker = MarkerOptions()
				.title(item.itemName)
				.position(LatLng(item.pinpoint.latitude, item.pinpoint.longitude))
			map?.addMarker(marker)?.setIcon(BitmapDescriptorFactory.defaultMarker(colorFilter))
		}

		// Grid polygons are drawn again after the markers, since callers clear the map with
		// resetMap before calling this.
		locations?.let {
			populateGridsAndPolygonColor(it)
		}
	}

	private fun getPoi() {
		llLoadingData.visibility = View.VISIBLE

		subscribe(
			supervisorRepository.getSupervisorPoiFromDb(mSurveyId, gridId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ list ->
					supervisorPoiList = ArrayList(list)

					// An empty cached list leaves the loading view showing and the map untouched;
					// the server fetch below runs either way.
					if (supervisorPoiList.isNotEmpty()) {
						showViews()
						resetMap()
						drawMarkersOnMap(supervisorPoiList)
					}
				}, {})
		)

		loadDataFromServer()
	}

	private fun getSupervisorLocations() {
		subscribe(
			supervisorRepository.getSupervisorLocationsById(mSurveyId, gridId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ list ->
					populateGridsAndPolygonColor(list)
					showTimberLogs("getSupervisorLocationsById")
				}, {})
		)
	}

	private fun initClusterManager() {
		if (!::clusterManager.isInitialized) {
			// Created once; the guard keeps the same manager and its items if onMapLoaded runs
			// again.
			clusterManager = ClusterManager(activity, map)
		}
	}

	private fun loadDataFromServer() {
		if (Connectivity.isConnected(requireContext())) {

			subscribe(
				supervisorRepository.getSupervisorPoiFromApi(mSurveyId, gridId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.map { list ->
						list.map { item ->
							item.supervisorId = AppUtil.getLoggedInUserId()
							item.surveyId = mSurveyId
							item.gridBoxId = gridId
							item
						}
						list
					}
					.subscribe({ list ->
						if (list.isNullOrEmpty()) {
							llLoadingData.visibility = View.GONE
						} else {
							// Server results are not drawn directly; they reach the map only
							// through the POIs stored for this grid.
							supervisorRepository.deleteAndInsertPois(list, gridId)
						}
					}, { error ->
						showMessage(error.toString())
						llLoadingData.visibility = View.GONE
					})
			)
		}
	}

	private fun resetMarkers() {
		resetMap()

		val filterList = arrayListOf<SupervisorPoi>()
		for (item in supervisorPoiList) {
			// The two conditions cannot both hold for one POI, so no item is added twice; with
			// both boxes unchecked the map is left with polygons only.
			if (cbStreet.isChecked && (item.categories?.contains("5fc68d88bafadb224478edf0") == true)) {
				filterList.add(item)
			}
			if (cbSurveyed.isChecked && (item.categories.isNullOrEmpty())) {
				filterList.add(item)
			}
		}

		drawMarkersOnMap(filterList)
	}

	private fun setClusterManagerClickListener() {
		map?.setOnCameraIdleListener(clusterManager)
		map?.setOnMarkerClickListener(clusterManager)
		map?.setOnInfoWindowClickListener(clusterManager)
		clusterManager.setOnClusterClickListener(this)
		clusterManager.setOnClusterInfoWindowClickListener(this)
		clusterManager.setOnClusterItemClickListener(this)
	}

	private fun setRenderer() {
		map?.let {
			markerClusterRender = MarkerClusterRender(requireActivity(), it, clusterManager)
			clusterManager.setRenderer(markerClusterRender)
		}
	}

	private fun setupClusterManager() {
		// The renderer must be set before clustering so clusters are drawn with
		// MarkerClusterRender rather than the default renderer.
		setRenderer()
		setClusterManagerClickListener()
		clusterManager.cluster()
	}

	private fun showViews() {
		setMapView()

		supervisorPoiMap.visibility = View.VISIBLE
		llLoadingData.visibility = View.GONE

		cbStreet.setOnClickListener { resetMarkers() }

		val tagCount = supervisorPoiList.filter { it.categories?.contains("5fc68d88bafadb224478edf0") == true }.size
		val poisCount = supervisorPoiList.filter { it.categories.isNullOrEmpty() }.size

		tvTotalStreetTag.text = AppUtil.loadHtml(getString(R.string.street_tag, tagCount))
		tvTotalPois.text = AppUtil.loadHtml(getString(R.string.pois_count, poisCount))

		cbSurveyed.setOnClickListener { resetMarkers() }
	}

	override fun addMarkers(latlng: LatLng, baseItem: BaseItem) {
		val marker = MarkerOptions().title(baseItem.itemName).position(latlng)
		val clusterItem = MarkerClusterItem(marker.position, baseItem)

		clusterItems.add(clusterItem)
		// The cast throws ClassCastException for any BaseItem that is not a SupervisorPoi, and
		// addItem needs clusterManager to be initialised already, which onMapLoaded does.
		mapClusterItems[baseItem as SupervisorPoi] = clusterItem

		clusterManager.addItem(clusterItem)
	}

	/**
	 * Left empty so disposal happens only in onDestroy through the base implementation.
	 */
	override fun clearSubscriptions() {

	}

	override fun onClusterClick(cluster: Cluster<MarkerClusterItem>?): Boolean {
		cluster?.let {

			// Falls back to DEFAULT_ZOOM_LEVEL only when the map is null.
			val markerZoom = map?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL

			moveCameraToPosition(position = cluster.position, zoom = markerZoom, forceCameraChange = true)
		}
		// Returning true consumes the click, so the map does not run its default marker handling
		// for clusters.
		return true
	}

	override fun onClusterInfoWindowClick(cluster: Cluster<MarkerClusterItem>?) {
		cluster?.let {

			val markerZoom = map?.maxZoomLevel ?: DEFAULT_ZOOM_LEVEL

			moveCameraToPosition(position = cluster.position, zoom = markerZoom, forceCameraChange = true)
		}
	}

	override fun onClusterItemClick(p0: MarkerClusterItem?): Boolean {
		p0?.let {
			markerClusterRender.showInfoWindowForSupervisorPoi(it)
		}
		// Returning false lets the map still apply its default click handling after the renderer's
		// info window is shown.
		return false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Both ids are set before super.onCreateView and default to empty strings when arguments
		// or keys are absent.
		mSurveyId = arguments?.getString("surveyId", "") ?: ""
		gridId = arguments?.getString("GRID_ID", "") ?: ""

		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Needed because this class overrides clearSubscriptions with an empty body.
		super.clearSubscriptions()
	}

	override fun onMapLoaded() {
		getSupervisorLocations()
		initClusterManager()
		getPoi()
	}

	override fun onPolygonClicked(polygon: Polygon, marker: Marker?) {}

	override fun onShowPolygonClickListener() {
		// With fill colour on, the base polygon handling runs; otherwise the markers are redrawn
		// under the current filters.
		if (cbFillColor.isChecked) {
			super.onShowPolygonClickListener()
		} else {
			resetMarkers()
		}
	}

	override fun setViewVisibility() {}

	override fun shouldClearMap(): Boolean = false

	companion object {

		/**
		 * The bundle keys must match those read in onCreateView, or both ids end up empty.
		 */
		fun newInstance(surveyId: String, gridId: String): SupervisorLocationMapFragment {
			val bundle = Bundle()
			bundle.putString("surveyId", surveyId)
			bundle.putString("GRID_ID", gridId)
			val mapFragment = SupervisorPoiMapFragment()
			mapFragment.arguments = bundle
			return mapFragment
		}
	}
}
