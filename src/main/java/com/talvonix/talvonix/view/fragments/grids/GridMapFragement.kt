/*
 * Shows a survey's grids as coloured polygons on a Google map and takes the user from tapping a
 * grid to opening the survey screen for it. On resume, and on updateGrids(),
 * updateSurveyGridsFromDb loads the grids from the local store on an IO thread.
 * populateSurveyGrids then redraws the map, colours and tags each polygon with its SurveyGrid,
 * fills two lookup maps and zooms to the combined bounds. A tap opens a details dialog; confirming
 * stores selectedPolygon, checks the survey exists and requests a location, and showConductSurvey
 * later reads the tagged grid to launch GridPoisActivity with request code 1000, whose result
 * updates that grid's conducted count. surveyObj must be set in onCreateView before any of this
 * runs.
 */
package com.talvonix.talvonix.view.fragments.grids

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.BasicGrid
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.getColorApp
import com.talvonix.talvonix.utils.getSurveyDetails
import com.talvonix.talvonix.utils.getSurveyRestrictedDistance
import com.talvonix.talvonix.utils.getSurveyWarningDistance
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isWifiAvailable
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.fragments.BaseMapFragement
import com.talvonix.talvonix.view.fragments.pois.showSurveyNotFoundMessage
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class GridMapFragement : BaseMapFragement(), SurveyGridsActivity.IGridMapListener {

    private val TAG: String = "GridMapFragment"

    /**
     * Shared view model; its surveyGridsList caches the last loaded grids so the density checkbox
     * can redraw without another database query.
     */
    val surveyListModel: SurveyViewModel = App.injectSurveyListModel()

    /**
     * Polygon-to-grid lookup, cleared and refilled together with mapGridPolygons in
     * populateSurveyGrids, so both describe only the current drawing.
     */
    var mapPolygonGrids: HashMap<Polygon, SurveyGrid> = HashMap()

    /**
     * Grid itemId-to-polygon lookup used when a marker tap supplies only the grid id.
     */
    var mapGridPolygons: HashMap<String, Polygon> = HashMap()

    /**
     * Size of the latest local load, or 0 when the load delivered null.
     */
    var gridsCount = 0

    /**
     * Set only when the user confirms the details dialog; read by getTargetLatLng,
     * showConductSurvey and onActivityResult.
     */
    var selectedPolygon: Polygon? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and every survey id, name and distance getter goes through it.
     */
    lateinit var surveyObj: Survey

    /**
     * Draws each density sub-area of a grid as its own filled polygon and widens the caller's
     * bounds builder with its points, so the later zoom covers the density shapes too.
     */
    private fun drawPopulationDensity(
        sgrid: SurveyGrid,
        builder: LatLngBounds.Builder
    ) {
        for (grids in sgrid.grid.population_density_grids) {
            val latLngBuilder = LatLngBounds.builder()
            val rectOptions = PolygonOptions()
            for (grid: BasicGrid in grids.coordinates) {
                rectOptions.add(LatLng(grid.lat, grid.lng))
                latLngBuilder.include(LatLng(grid.lat, grid.lng))
            }
            // Throws if the map instance is not ready yet.
            getDensityPolyGon(getGoogleMapInstance()!!, rectOptions, grids.color).points
                .forEach { builder.include(it) }
        }
    }

    /**
     * Adds the polygon with a grey 3px outline and a fill parsed from the hex string; "ff0000"
     * becomes "#ff0000", while "#ff0000" is kept as is, and a malformed value makes
     * Color.parseColor throw IllegalArgumentException.
     */
    private fun getDensityPolyGon(googleMap: GoogleMap, rectOptions: PolygonOptions, hexColor: String): Polygon {
        val polygon = googleMap.addPolygon(rectOptions)
        polygon.strokeColor = ContextCompat.getColor(App.getInstance(), R.color.grey_disabled)
        val colorStr = when {
            hexColor.startsWith("#") -> hexColor
            else -> "#${hexColor}"
        }
        polygon.fillColor = Color.parseColor(colorStr)
        polygon.strokeWidth = 3f
        return polygon
    }

    /**
     * Renders the text into a bitmap sized to its bounds.
     */
    private fun markerIconText(strText: String): Bitmap {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.textSize = 36f
        paint.color = Color.BLACK
        paint.isAntiAlias = true
        val rect = Rect()
        // The bitmap takes the tight text bounds, so an empty string gives width 0 and
        // Bitmap.createBitmap throws IllegalArgumentException.
        paint.getTextBounds(strText, 0, strText.length, rect)
        val bitmap =
            Bitmap.createBitmap(
                rect.width(),
                rect.height(),
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        canvas.drawText(strText, (canvas.width / 2).toFloat(), canvas.height.toFloat(), paint)
        return bitmap
    }

    /**
     * Picks one of three fills: with 5 assigned, 5 approved gives the completed colour; 2 approved
     * and 3 conducted gives the started colour; 0 conducted gives the default. A grid with 0
     * assigned always counts as completed.
     */
    open fun changePolygonColor(polygon: Polygon, sgrid: SurveyGrid) {
        if (sgrid.approved_surveys >= sgrid.grid.total_number_of_assigned) {
            polygon.fillColor = getColorApp(requireContext(), R.color.grid_completed_fill_color)
        } else {
            if (sgrid.conducted_surveys > 0) {
                polygon.fillColor = getColorApp(requireContext(), R.color.grid_started_fill_color)
            } else {
                polygon.fillColor = getColorApp(requireContext(), R.color.grid_fill_color)
            }
        }

    }

    /**
     * Opens the survey screen only after shouldAllowSurveyConducting passes; when it refuses, that
     * method has already shown its own warning.
     */
    open fun confirmConductSurvey(
        gridSurveyProgress: GridSurveyProgress?,
        gridId: String,
        surveyId: String,
        baseItem: BaseItem
    ) {
        if (!shouldAllowSurveyConducting(baseItem)) {
            return
        }

        showSurveyForm(gridSurveyProgress, gridId, baseItem)
    }

    override fun enablePolygonClick() = true

    /**
     * Asks the user to proceed despite a location problem; Yes calls startSurveyConductor(false),
     * so no second confirmation dialog appears.
     */
    fun forceConductor() {
        showDialog(requireActivity(),
            getString(R.string.confirm),
            getString(R.string.confirm_submission_with_location_issue),
            SweetAlertDialog.WARNING_TYPE,
            false,
            getString(
                R.string.yes
            ),
            SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                sweetAlertDialog!!.dismissWithAnimation()
                startSurveyConductor(false)
            },
            getString(
                R.string.no
            ),
            SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                sweetAlertDialog!!.dismissWithAnimation()
            })

    }

    /**
     * These count and title getters cast to SurveyGrid, so passing another BaseItem throws
     * ClassCastException unless a subclass overrides them.
     */
    open fun getApprovedCount(baseItem: BaseItem) = (baseItem as SurveyGrid).approved_surveys

    /**
     * Fills survey_stats_values with assigned, conducted (shown as submitted) and approved counts,
     * in that order.
     */
    open fun getGridDetails(baseItem: BaseItem): String {
        val data = baseItem as SurveyGrid
        return getString(
            R.string.survey_stats_values,
            getTotalNumberOfAssigned(data),
            getTotalSubmitted(data),
            getApprovedCount(data)
        )
    }

    open fun getGridDetailsNavigationText(): String {
        return getString(R.string.showPointOfIntessts)
    }

    open fun getGridId(): String {
        return ""
    }

    /**
     * Builds the launch intent; GRID_PROGRESS may be null, and the screen flag and preview mode
     * are fixed values.
     */
    open fun getIntentForSurvey(
        gridSurveyProgress: GridSurveyProgress?,
        grid_id: String,
        baseItem: BaseItem,
        cls: Class<*>
    ): Intent {
        val intent = Intent(activity, cls)

        intent.putExtra("survey_id", getSurveyId())
        intent.putExtra("survey_name", surveyObj.name)
        intent.putExtra("GRID_ID", grid_id)
        intent.putExtra("GRID_PROGRESS", gridSurveyProgress)
        intent.putExtra(
            "flag_switch_screen",
            "grid_list_screen"
        )
        intent.putExtra("is_preview_mode", false)
        intent.putExtra("survey_tracking_time", getTrackingTime(surveyObj))
        return intent
    }

    fun getRestrictedDistance(): Int {
        return getSurveyRestrictedDistance(surveyObj)
    }

    fun getSurveyId(): String {
        return this.surveyObj._id
    }

    /**
     * Prefers the centre of the selected grid's polygon, falls back to the device location, and
     * returns (0,0) when neither is available.
     */
    open fun getTargetLatLng(): LatLng {
        var targetPos = LatLng(0.0, 0.0)

        if (selectedPolygon != null && selectedPolygon!!.getTag() != null) {
            targetPos = LatLng(
                (selectedPolygon!!.getTag() as SurveyGrid).grid.polygon.center.lat,
                (selectedPolygon!!.getTag() as SurveyGrid).grid.polygon.center.lng
            )
        } else {
            val myLocation = iGridInteractor.getMyLocation()
            if (myLocation != null) {
                targetPos = LatLng(
                    myLocation.latitude,
                    myLocation.longitude
                )
            }
        }

        return targetPos
    }

    open fun getTitle(baseItem: BaseItem) = baseItem.itemName

    open fun getTotalNumberOfAssigned(baseItem: BaseItem) =
        (baseItem as SurveyGrid).grid.total_number_of_assigned

    open fun getTotalSubmitted(baseItem: BaseItem) = (baseItem as SurveyGrid).conducted_surveys

    /**
     * Supervisors must be online: without a connection a message is shown and the accuracy check
     * is skipped; otherwise the location and the showDialog flag go to checkLocationAccuracy.
     */
    fun getUserLocationForSurvey(showDialog: Boolean) {

        getLastLocation(object : ILocationManager {

            override fun onLocationChanged(location: Location?) {

                if (isSupervisor()) {
                    if (!Connectivity.isConnected(requireActivity())) {
                        showMessage(getString(R.string.internet_missing_msg))
                        return
                    }
                }

                checkLocationAccuracy(location, iGridInteractor, showDialog)
            }
        })

    }

    fun getVoilationDistance(): Int {
        return getSurveyWarningDistance(surveyObj)
    }

    /**
     * Always permits here; subclasses may restrict by location.
     */
    open fun isSurveyAllowed(location: Location?): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the survey screen's request code with RESULT_OK and data.
        if (requestCode == 1000 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {

            selectedPolygon?.let {
                val gridSelected = mapPolygonGrids.get(selectedPolygon)!!

                // Keeps the existing conducted count when the result omits the extra.
                gridSelected.conducted_surveys =
                    data.getIntExtra(EXTRA_CONDUCTED_SURVEY_COUNT, gridSelected.conducted_surveys)

                // Then asks the host activity to refresh; the cast throws if the fragment sits in
                // any other activity.
                mapPolygonGrids.put(selectedPolygon!!, gridSelected)

                (context as SurveyGridsActivity).updateFragment(0)
            }

        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Throws NullPointerException when no survey details are stored; this must run before any
        // survey getter.
        surveyObj = getSurveyDetails()!!

        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onMarkerClicked(grid_id: String) {
        // Throws if the id is not among the currently drawn grids.
        val poly = mapGridPolygons.get(grid_id)!!
        showGridDetails(poly)
    }

    override fun onPolygonClicked(polygon: Polygon, marker: Marker?) {
        showGridDetails(polygon)
    }

    override fun onResume() {
        super.onResume()
        Log.v(TAG, "onResume")
        // Reloads on every resume so counts changed on other screens appear on the map.
        updateSurveyGridsFromDb()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Redraws from the cached list with the new checkbox state; no database query is made.
        cbDensity.setOnCheckedChangeListener { buttonView, isChecked ->
            populateSurveyGrids(surveyListModel.surveyGridsList, isChecked)
        }
    }

    /**
     * Order matters: the map is reset and both lookups cleared before redrawing, otherwise old
     * polygons and stale entries would remain.
     */
    fun populateSurveyGrids(grids: List<SurveyGrid>, shouldDrawDensity: Boolean = false) {
        setMapView()

        Log.v(TAG, "populateSurveyGrids: drawPolygon counts ===>>>> ${grids.size}")

        resetMap()

        mapPolygonGrids.clear()
        mapGridPolygons.clear()

        val builder = LatLngBounds.Builder()
        grids.forEach { sgrid ->
            val polygon = drawPolygon(sgrid.grid.polygon.coordinates) // Drawing polygon here

            changePolygonColor(polygon, sgrid)

            // The tag is how showGridDetails and showConductSurvey recover the grid from a tapped
            // polygon.
            polygon.tag = sgrid

            polygon.points.forEach { builder.include(it) }
            if (shouldDrawDensity) drawPopulationDensity(sgrid, builder)
            mapPolygonGrids.put(polygon, sgrid)
            mapGridPolygons.put(sgrid.itemId, polygon)
        }

        // LatLngBounds.Builder.build() throws IllegalStateException when no point was included, so
        // zooming is skipped for an empty list.
        if (grids.isNotEmpty()) {
            val bound: LatLngBounds =
                builder.build()
            adjustZoomLevel(bound)
        }
    }

    /**
     * Uses the same completion rule as changePolygonColor; a completed grid shows a "not required"
     * warning and blocks the survey.
     */
    open fun shouldAllowSurveyConducting(baseItem: BaseItem): Boolean {
        val sGrid = baseItem as SurveyGrid
        if (sGrid.approved_surveys >= sGrid.grid.total_number_of_assigned) {
            showDialog(
                requireActivity(),
                getString(R.string.not_required),
                getString(R.string.grid_completed_msg),
                SweetAlertDialog.WARNING_TYPE,
                false
            )
            return false
        }
        return true
    }

    open fun shouldChangeGridColor() = true

    /**
     * The navigation button records the polygon as selected and checks that the survey still
     * exists; Close only dismisses.
     */
    fun showGridDetails(polygon: Polygon) {
        val grid = polygon.tag as SurveyGrid
        showDialog(requireActivity(),
            getTitle(grid),
            getGridDetails(grid),
            SweetAlertDialog.NORMAL_TYPE,
            false,
            getGridDetailsNavigationText(),
            SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                sweetAlertDialog!!.dismissWithAnimation()
                selectedPolygon = polygon
                verifySurveyExistence()

            },
            getString(
                R.string.close
            ),
            SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                sweetAlertDialog!!.dismissWithAnimation()
            })
    }

    /**
     * Request code 1000 is the one onActivityResult matches.
     */
    fun showSurveyForm(gridSurveyProgress: GridSurveyProgress?, grid_id: String, baseItem: BaseItem) {
        startActivityForResult(
            getIntentForSurvey(
                gridSurveyProgress,
                grid_id,
                baseItem,
                GridPoisActivity::class.java
            ),
            1000
        )
    }

    /**
     * With showDialog false the survey opens at once; otherwise the user must confirm first.
     */
    fun startSurveyConductor(showDialog: Boolean = true) {
        if (showDialog) {
            showDialog(requireActivity(),
                getString(R.string.confirm),
                getString(R.string.conduct_survey_msg),
                SweetAlertDialog.WARNING_TYPE,
                false,
                getString(
                    R.string.yes
                ),
                SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                    sweetAlertDialog!!.dismissWithAnimation()
                    showConductSurvey()
                },
                getString(
                    R.string.no
                ),
                SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                    sweetAlertDialog!!.dismissWithAnimation()
                })
        } else {
            showConductSurvey()
        }
    }

    private fun showConductSurvey() {
        // Does nothing when no polygon is selected; otherwise passes the grid's progress status,
        // grid id and survey id on.
        if (selectedPolygon != null && selectedPolygon?.tag != null) {
            val grid = selectedPolygon?.tag as SurveyGrid
            confirmConductSurvey(
                grid.grid.progress_status,
                grid.grid._id,
                grid.s_id,
                grid as BaseItem
            )
        }
    }

    /**
     * By default goes straight to the location check without a dialog; subclasses may add one.
     */
    open fun surveyStartStopDialog() {
        getUserLocationForSurvey(false)
    }

    /** Reloads the grids from the local database. */
    override fun updateGrids() {
        Log.v(TAG, "UpdateGrids No Params")
        updateSurveyGridsFromDb()
    }

    /**
     * Only zooms to the given grid's bounds; it does not reload or redraw the grids.
     */
    override fun updateGrids(
        location: Location?,
        sgrid: SurveyGrid
    ) {
        Log.v(TAG, "updateGrids")

        var bound: LatLngBounds =
            AppUtil.getLatLngBounds(sgrid)

        adjustZoomLevel(bound)

    }

    open fun updateSurveyGridsFromDb() {
        // Disposing the previous subscription means only the latest load updates the map.
        disposable?.dispose()
        disposable =
            surveyListModel.getSurveyGridsLocal(getSurveyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    surveyListModel.surveyGridsList = ArrayList(it)
                    if (it != null) {
                        gridsCount = it.size
                        // The density checkbox is shown only when at least one grid has density
                        // data; otherwise grids are drawn without density whatever the checkbox
                        // says.
                        if (it.filter { !it.grid.population_density_grids.isEmpty() }.any()) {
                            densityLayout.visibility = View.VISIBLE
                            populateSurveyGrids(it, cbDensity.isChecked)
                        } else {
                            populateSurveyGrids(it, false)
                        }
                    } else {
                        gridsCount = 0
                    }

                }, {
                    // Load errors are only logged; the map keeps its previous drawing.
                    Timber.e(Log.getStackTraceString(it))
                })
    }

    /**
     * The subscription is not stored, so it is not disposed with the fragment.
     */
    @SuppressLint("CheckResult")
    private fun verifySurveyExistence() {
        surveyListModel.getSurveysById(getSurveyId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A supervisor goes on to the location check only with Wi-Fi; without it nothing
                // further happens. Other users go through surveyStartStopDialog.
                if (isSupervisor()) {
                    if (isWifiAvailable()) {
                        getUserLocationForSurvey(false)
                    }
                } else {
                    surveyStartStopDialog()
                }

            }, {
                // Any failure of the lookup is reported as survey not found.
                showSurveyNotFoundMessage(requireActivity())
            })
    }

    interface MapLoadedCallback {
        fun onMapLoaded()
    }

    companion object {

        /**
         * Intent extra key for the updated conducted count read in onActivityResult; declared var,
         * so it can be reassigned.
         */
        var EXTRA_CONDUCTED_SURVEY_COUNT = "XTRA_CONDUCTED_SURVEY_COUNT"

        fun newInstance(): GridMapFragement {
            val args = Bundle()

            val fragment = GridMapFragement()
            fragment.arguments = args

            // Keeps the fragment instance across configuration changes, so its maps and selection
            // survive rotation.
            fragment.retainInstance = true
            return fragment
        }
    }
}
