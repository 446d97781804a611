/*
 * Renders one scheduled grid box on the map supplied by BaseMapFragement: once the map loads, it
 * fills the box's polygon, zooms to fit it and drops a green marker at the exact point of
 * interest. All data comes from the host, which must implement DataListener. onAttach captures
 * that host and onDetach clears it, so every map step assumes the fragment is still attached. The
 * conduct-survey button is wired at load time and looks up survey info only if
 * allowSurveyConductor permits the survey id and name.
 */
package com.talvonix.talvonix.view.fragments.schedule_map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.BasicGrid
import com.talvonix.talvonix.utils.allowSurveyConductor
import com.talvonix.talvonix.view.fragments.BaseMapFragement
import com.talvonix.talvonix.viewmodel.QuestionViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import org.solmelor.calendarviewlib.AutoSchedulerData

class ScheduleMapFragment : BaseMapFragement() {

    var listener: DataListener? = null
    var surveyViewModel: SurveyViewModel = App.injectSurveyListModel()
    var questionViewModel: QuestionViewModel = App.injectQuestionListModel()

    companion object {
        fun newInstance(): ScheduleMapFragment {
            return ScheduleMapFragment()
        }
    }

    var distance: Float = 0.0f
    /**
     * Coordinates are stored longitude first, so index 1 is the latitude: [77.59, 12.97] gives lat
     * 12.97. The !! throws if this is called after onDetach.
     */
    private fun getLat(): Double = listener!!.getData().exact_point.coordinates[1]

    private fun getLng(): Double = listener!!.getData().exact_point.coordinates[0]

    private fun getPolyGonLatLng(coordinates: AutoSchedulerData.GridBox.LocationCoordinates)
            : LatLng = LatLng(
        coordinates.coordinates[1].toDouble(),
        coordinates.coordinates[0].toDouble()
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement DataListener.
        listener = context as DataListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding on to the detached host.
        listener = null
    }

    override fun onMapLoaded() {
        // Guards against a map load that arrives after the fragment has left its activity.
        if (activity != null) {
            listener?.apply {
                drawPolyGon()
                val data = getData()
                drawMarkerOnMap(
                    LatLng(getLat(), getLng()),
                    data.poiName, data.gridBox.name)
                showLocationAndPoi(data.poiName, data.gridBox.name)
                getConductSurvey().setOnClickListener {
                    val surveyId = data.surveyId
                    val surveyName = data.surveyName
                    // The qualified receivers send these calls to the fragment, not to the
                    // listener that apply makes the receiver.
                    if (this@ScheduleMapFragment.allowSurveyConductor(surveyId, surveyName)) {
                        getSurveyInfo(
                            data.surveyId
                            , { this@ScheduleMapFragment.onSurveyFound(it) }
                            , { this@ScheduleMapFragment.onSurveyNotFound(it) }
                        )
                    }
                }
            }
        }
    }

    private fun drawMarkerOnMap(poiLocation: LatLng, name: String, locationName: String) {
        val options = MarkerOptions()
            .title(getString(R.string.location_poi, locationName, name))
            .position(poiLocation)
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        // Does nothing if the base map is not yet available.
        map?.addMarker(options)
    }

    private fun drawPolyGon() {
        if (listener?.getData() != null && listener?.getData()?.gridBox != null) {
            val data = listener!!.getData()
            val builder = LatLngBounds.Builder()

            val location = ArrayList<BasicGrid>()
            data.gridBox.polygon.coordinates.map {
                location.add(BasicGrid(
                    lat = it.lat.toDouble(),
                    lng = it.lng.toDouble()
                ))
            }

            val polygonInMap = drawPolygon(location)
            polygonInMap.fillColor =
                ContextCompat.getColor(App.instance, R.color.grid_fill_color)
            polygonInMap.tag = ""
            // The bounds cover every drawn vertex. An empty polygon leaves the builder with no
            // points, and build() then throws IllegalStateException.
            polygonInMap.points.forEach {
                builder.include(it)
            }

            val bounds = builder.build()
            adjustZoomLevel(bounds)
        }
    }

    interface DataListener {
        /**
         * Returns the schedule entry whose grid box, point and survey this fragment shows.
         */
        fun getData(): AutoSchedulerData
    }
}
