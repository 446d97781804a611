/*
 * Draws a survey's supervisor grid locations as coloured map polygons and opens the points of
 * interest of a tapped grid after the user confirms. Once the map has loaded, loadDataFromDb runs
 * the query from getDataBaseQuery. A non-empty result goes to populateGridsAndPolygonColor, which
 * draws it, keeps it in locations and shows the fill-colour checkbox. Toggling the checkbox
 * redraws the kept list, so fill opacity follows the checkbox state. Subclasses can swap the
 * query, keep earlier polygons, or change which view becomes visible.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.utils.getFillColor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.activities.supervisor.SupervisorPoiActivity
import com.talvonix.talvonix.view.fragments.BaseMapFragement
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SupervisorLocationMapFragment : BaseMapFragement() {
    var mSurveyId: String = ""
    /**
     * Holds the last list drawn, and stays null until the first non-empty load.
     */
    var locations: List<SupervisorLocations>? = null
    var supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()

    open fun loadDataFromDb() {
        val disposable = getDataBaseQuery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locations ->
                if (locations.isNotEmpty()) {
                    populateGridsAndPolygonColor(locations)
                }
            }, {})
        subscribe(disposable)
    }

    open fun getDataBaseQuery(): Flowable<List<SupervisorLocations>> {
        return supervisorRepository.getSupervisorLocations(mSurveyId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reads the same SURVEY_ID key that the list fragment uses, and falls back to an empty
        // string.
        mSurveyId = arguments?.getString(SupervisorLocationFragment.SURVEY_ID, "") ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun clearSubscriptions() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called directly because the override above has an empty body.
        super.clearSubscriptions()
    }

    override fun onMapLoaded() {
        loadDataFromDb()
    }

    /**
     * populateSurveyGrids routes polygon clicks here: the tapped grid's POIs open on confirmation.
     */
    override fun onPolygonClicked(polygon: Polygon, marker: Marker?) {
        // The tag is set in populateSurveyGrids, so a polygon tagged with anything else would
        // throw ClassCastException here.
        val loc = polygon.tag as SupervisorLocations
        showDialog(requireActivity(), loc.itemName, getString(R.string.showPointOfIntessts), SweetAlertDialog.NORMAL_TYPE, true,
            getString(R.string.yes), { onPolygonClickedConfirm(loc, it) }, getString(R.string.no), { onPolygonClickedCancel(it) })
    }

    private fun onPolygonClickedConfirm(loc: SupervisorLocations, dialog: SweetAlertDialog) {
        dialog.dismissWithAnimation()
        val intent = Intent(requireActivity(), SupervisorPoiActivity::class.java)
        intent.putExtra(SupervisorLocationFragment.SURVEY_ID, loc.s_id)
        // The receiving activity reads the grid id and label under these string keys, next to the
        // survey id under SURVEY_ID.
        intent.putExtra("gridId", loc._id)
        intent.putExtra("gridname", loc.label)
        startActivity(intent)
    }

    private fun onPolygonClickedCancel(dialog: SweetAlertDialog) {
        dialog.dismissWithAnimation()
    }

    private fun setupFillColorPolygon() {
        fillColorLayout.visibility = View.VISIBLE
        cbFillColor.setOnClickListener {
            onShowPolygonClickListener()
        }
    }


    open fun onShowPolygonClickListener() {
        // Does nothing if nothing has been drawn yet.
        this.locations?.apply { populateSurveyGrids(this) }
    }

    fun populateGridsAndPolygonColor(it: List<SupervisorLocations>) {
        populateSurveyGrids(it)
        this.locations = it
        setupFillColorPolygon()
    }

    open fun shouldClearMap(): Boolean {
        return true
    }

    fun populateSurveyGrids(locations: List<SupervisorLocations>) {
        // By default every redraw wipes earlier polygons; a subclass returning false adds polygons
        // on top of what is already drawn.
        if (shouldClearMap()) {
            resetMap()
        }
        setMapView()
        // The builder collects every vertex of every polygon, so the camera can fit all grids at
        // once.
        val bld = LatLngBounds.Builder()
        locations.forEach { loc ->
            val polygon = drawPolygon(loc.polygon.coordinates)

            // Colour follows progress status, where COMPLETED and COMPLETED_BY_QC share
            // green_light, and null or any other status uses grid_fill_color.
            @ColorRes var color: Int = when (loc.progress_status) {
                GridSurveyProgress.IN_PROGRESS -> R.color.surmai
                GridSurveyProgress.COMPLETED_BY_FIELD -> R.color.green_second
                GridSurveyProgress.COMPLETED, GridSurveyProgress.COMPLETED_BY_QC -> R.color.green_light
                GridSurveyProgress.BACK_TO_FIELD -> R.color.red
                GridSurveyProgress.COMPLETED_BY_ENUMERATOR -> R.color.green_completed
                else -> R.color.grid_fill_color
            }


            // getFillColor receives the checkbox state, so the same status colour is drawn
            // differently when the checkbox is on or off.
            polygon.fillColor = getFillColor(requireContext(), color, cbFillColor.isChecked)
            polygon.tag = loc
            polygon.points.forEach { latLng -> bld.include(latLng) }
        }
        // LatLngBounds.Builder.build throws IllegalStateException if no point was included, hence
        // the check for an empty list.
        if (locations.isNotEmpty()) {
            val bounds = bld.build()
            adjustZoomLevel(bounds)
        }
        setViewVisibility()
        // Set again on every draw, and no marker is passed to onPolygonClicked.
        map?.setOnPolygonClickListener { polygon -> onPolygonClicked(polygon, null) }
    }

    open fun setViewVisibility() {
        supervisor_location_map.visibility = View.VISIBLE
    }

    companion object {

        fun newInstance(surveyId: String) =
            SupervisorLocationMapFragment().apply {
                arguments = Bundle().apply {
                    putString(SupervisorLocationFragment.SURVEY_ID, surveyId)
                }
            }
    }
}
