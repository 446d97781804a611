/*
 * A fragment that lists the points of interest (POIs) in one survey grid. It subclasses
 * SurveyGridListFragment and fills its hooks with POI counts, titles, coordinates and a proximity
 * test. POIs load through surveyNewViewModel.getAllPois, and poiObserver hands each successful
 * result to poiViewModel.populatePoiDistance together with the current location. A survey starts
 * with verifySurveyExistence, which looks up the survey and sets up the survey day. Control then
 * goes through confirmConductSurvey and confirmSurveyConductor, then an optional audio permission
 * request and syncPoiAutoFillResponse, and finally showSurveyForm. The host must be
 * GridPoisActivity, and the arguments built by newInstance are read back in onViewCreated.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.isUserWithInMaxRange
import com.talvonix.talvonix.utils.isPointInCircle
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.isSurveyDayStarted
import com.talvonix.talvonix.utils.isSurveyStreetPoiAllowed
import com.talvonix.talvonix.utils.setUpStartStopForSurvey
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isWifiAvailable
import com.talvonix.talvonix.view.activities.CreatePOIActivity
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.SurveyTaskActivity
import com.talvonix.talvonix.view.activities.preview.SurveyPreviewActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.grids.SurveyGridListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.POIAdapter
import com.talvonix.talvonix.view.widgets.SurveyGridAdapter
import com.talvonix.talvonix.viewmodel.PoiViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Extends the grid list fragment and listens to PoiViewModel through IPoi. Every hook casts
 * BaseItem to POI, so the adapter must only hold POI items.
 */
open class GridPOIListFragement : SurveyGridListFragment(), PoiViewModel.IPoi {

    /**
     * The host activity is cast to this interface in onAttach and kept in iPoiInteractor.
     */
    interface IPOInteractor {
        fun ignoreLocationUpdates(shouldIgnore: Boolean)
    }

    companion object {
        /**
         * Stores the arguments under the same keys that onViewCreated reads. gridId is required
         * there: it is read with !! and throws if it is absent.
         */
        fun newInstance(
            gridSurveyProgress: GridSurveyProgress?,
            gridId: String,
            isCurrentPagetutorialRequired: Boolean,
            surveyStatus: SurveyStatus?,
            enumerator: Enumerator?
        ): GridPOIListFragement {
            val args = Bundle()
            args.putString("GRID_ID", gridId)
            args.putSerializable("GRID_PROGRESS", gridSurveyProgress)
            args.putBoolean("current_page_tutorial", isCurrentPagetutorialRequired)
            args.putSerializable(SupervisorDashBoardActivity.SURVEY_STATUS, surveyStatus)
            args.putSerializable(SupervisorDashBoardActivity.ENUM_DETAILS, enumerator)

            val fragement = GridPOIListFragement()
            fragement.arguments = args
            return fragement
        }
    }

    /**
     * surveyViewModel and poiListModel come from App's injectors. poiListModel creates the
     * street-tag POI in createTagStreetPoi.
     */
    val surveyViewModel = App.injectSurveyListModel()
    val poiListModel: PoiViewModel = App.injectPoiViewModel()
    /**
     * This field is set only in getSurveyGridAdapter, which is why showTutorials checks
     * isInitialized before using it.
     */
    lateinit var adapter: POIAdapter
    var gridSurveyProgress: GridSurveyProgress? = null
    private val TAG = "GridPOIListFragment"
    /**
     * This stays empty until onViewCreated reads GRID_ID. It is then passed to every intent and
     * view-model call that is scoped to this grid.
     */
    private var gridId: String = ""
    private var iPoiInteractor: IPOInteractor? = null
    override fun getMenu(): Int {
        return R.menu.menu_poi_fragment
    }

    override fun getDistanceFromCurrent(item: BaseItem): Float {
        return (item as POI).distanceFromCurrent
    }

    override fun setDistance(distanceFromCurrent: Float, item: BaseItem) {
        (item as POI).distanceFromCurrent = distanceFromCurrent
    }

    /**
     * When restrictedDistance is greater than 0, the user must be within that many units of the
     * POI pinpoint, for example 50 means within 50. When it is 0 or less, the test falls back to
     * isPointInCircle. A null restrictedDistance throws because of !!.
     */
    override fun isSurveyAllowed(location: Location?, item: BaseItem): Boolean {
        (item as POI).pinpoint.let {
            if(surveyObj.restrictedDistance!! > 0){
                return isUserWithInMaxRange(location, LatLng(it.latitude, it.longitude),
                    surveyObj.restrictedDistance!!
                )
            }
            else{
                return isPointInCircle(location, LatLng(it.latitude, it.longitude))
            }

        }
    }

    override fun getApproved(item: BaseItem): Int {
        return (item as POI).approved_count
    }

    override fun getConductedSurveys(item: BaseItem): Int {
        return (item as POI).total_count
    }

    /**
     * The item is ignored. The value is the shared total held by poiViewModel, so every row shows
     * the same figure.
     */
    override fun getTotalAssigned(item: BaseItem): Int {
        return poiViewModel.totalAssigned
    }

    override fun getTitle(item: BaseItem): String {
        return (item as POI).title
    }

    /**
     * Fills the submitted_approved template with total_count first and approved_count second. For
     * example, 5 and 3 give the submitted figure 5 and the approved figure 3.
     */
    override fun getGridDetails(item: BaseItem): String {
        (item as POI).run {
            return requireActivity().getString(R.string.submitted_approved, total_count, approved_count)
        }
    }

    override fun getGridDetailsNavigationText(): String {
        return getString(R.string.conduct_survey)
    }

    override fun getTargetLatLng(item: BaseItem): LatLng {
        (item as POI).let {
            return LatLng(it.pinpoint.latitude, it.pinpoint.longitude)
        }
    }

    /**
     * This is the adapter's starting list and is empty here. Subclasses can override it to seed
     * rows before the real data arrives.
     */
    open fun getDummyData(): ArrayList<BaseItem> {
        return ArrayList<BaseItem>()
    }

    /**
     * The start/stop day setup runs first. checkLocationAccuracy is passed as the callback, and
     * verifySurveyExistence invokes it after setup succeeds or fails.
     */
    override fun startSurvey(pos: Int, item: BaseItem, isPreview:Boolean) {
        verifySurveyExistence(false,pos,item,isPreview, this::checkLocationAccuracy)
    }

    /**
     * Preview opens SurveyPreviewActivity with request code 99. Conducting opens
     * ConductSurveyActivity with 1000. Only a result for 1000 is acted on in onActivityResult.
     */
    fun showSurveyForm(isPreview: Boolean, item: BaseItem) {
        val poi = (item as POI)
        val cls = if (isPreview) SurveyPreviewActivity::class.java else ConductSurveyActivity::class.java
        val intent = getIntent(poi, cls)
        intent.putExtra("survey_id", surveyId)
        intent.putExtra("survey_name", surveyObj.name)
        intent.putExtra("is_preview_mode", isPreview)
        intent.putExtra("is_preview_mode", isPreview)
        intent.putExtra("GRID_ID", gridId)
        intent.putExtra("POI_LATITUDE", poi.pinpoint.latitude)
        intent.putExtra("POI_LONGITUDE", poi.pinpoint.longitude)
        intent.putExtra("survey_poi_name", poi.title)
        intent.putExtra("POI_ID", poi._id)
        intent.putExtra("IS_POI_SYNCHED", poi.isSynced)
        intent.putExtra("warningDistance", surveyObj.warningDistance)
        intent.putExtra("restrictedDistance", surveyObj.restrictedDistance)
        intent.putExtra("associated_team_id", surveyObj.associated_team_id)
        startActivityForResult(intent, if (isPreview) 99 else 1000)
    }

    /**
     * Creates the POIAdapter and routes each row click by the id of the view that was tapped.
     */
    override fun getSurveyGridAdapter(): SurveyGridAdapter {
        adapter = POIAdapter(
            getDummyData(),
            activity!!,
            object : IClickListener {
                override fun onItemClick(pos: Int, view: View) {
                    // The row is read back from surveyAdapter by position, so pos must still index
                    // the tapped row.
                    val item = (surveyAdapter!!.getItemAt(pos) as POI)
                    when (view.getId()) {
                        // Preview skips verifySurveyExistence and the grid-completion check and
                        // opens the form directly.
                        R.id.iv_preview_survey ->
                            confirmConductSurvey(pos, item, true, false)

                        R.id.iv_show_map ->
                            (requireActivity() as GridPoisActivity).showItemOnMap(item)

                        R.id.iv_start_survey ->
                            startSurvey(pos, item)
                        R.id.iv_tasks->{
                            val activity = activity!!
                            val intent = Intent(activity, SurveyTaskActivity::class.java)
                            intent.putExtra(SurveyTaskActivity.SURVEY_ID, surveyId)
                            startActivity(intent)
                        }

                        else ->
                            if(item.shouldNotAllowConductSurvey(item)){
                                showMessage(getString(R.string.servey_not_allowed))
                            }else{
                                startSurvey(pos, item, false)
                            }

                    }
                }

                override fun onMark(pos: Int, view: View) {}
            },
            this,
            poiViewModel,
            { onListTutorialComplete() },
            null, currentPageTutorialRequired
        )
        return adapter
    }

    internal fun onListTutorialComplete() {
        (requireActivity() as GridPoisActivity).showTabHint(1, 100)
    }

    override fun showTutorials(showTutorial: Boolean) {
        if (::adapter.isInitialized)
            adapter.updateTutorial(showTutorial)
    }

    /**
     * totalSubmitted is ignored. The empty view is toggled after the list is replaced, so it
     * matches the new contents.
     */
    override fun updateAdapter(list: List<BaseItem>, totalSubmitted: Int) {
        super.updateAdapter(list)
        toggleEmptyView()
    }

    override fun updateGrids() {

    }

    /**
     * The observer is removed from poisLiveData before observing what getAllPois returns, so a
     * refresh does not leave an earlier registration in place.
     */
    override fun updateSurveyGrids() {
        surveyNewViewModel.poisLiveData.removeObserver(poiObserver)
        surveyNewViewModel.getAllPois(surveyId,gridId).observe(viewLifecycleOwner,poiObserver)
    }

    /**
     * LOADING shows the loader. SUCCESS stops the pull-to-refresh and computes distances from the
     * last known location for a non-null list. ERROR shows the server message, or a generic one
     * when the message is null.
     */
    private val poiObserver = Observer { resource: Resource<List<POI>?> ->
        when(resource.status){
            Status.LOADING->{
                showLoading()
            }
            Status.SUCCESS->{
                setRefreshing(false)
                resource.data?.let {
                    showTimberLogs("$TAG $it")
                    poiViewModel.populatePoiDistance(iGridInteractor.myLocation,it,gridId,surveyId)
                }
            }
            Status.ERROR->{
                setRefreshing(false)
                hideLoading()
                showError(resource.message?:getString(R.string.error_fetching_data))
            }
        }

    }

    /**
     * The context is cast to GridPoisActivity before the type check, so any other host throws
     * here. The host supplies poiViewModel, and this fragment registers as its listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        poiViewModel = (context as GridPoisActivity).initViewModel()
        poiViewModel.poiListener = this
        if (context is GridPoisActivity) {
            iPoiInteractor = context as IPOInteractor
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        updateMenu()
    }

    /**
     * menu is null until the options menu exists, so calls made before that do nothing. The
     * start/stop item is hidden for supervisors. Add-POI is shown only when the survey allows
     * creating POIs and the grid's progress is not complete.
     */
    private fun updateMenu() {

        if (menu != null) {
            if (menu!!.findItem(R.id.menu_startStop_survey) != null) {
                val item = menu!!.findItem(R.id.menu_startStop_survey)
                if (isSupervisor()) {
                    item.isVisible = false
                } else {
                    item.isVisible = true
                    val tvStartStopDay = item.actionView as TextView
                    updateMenuTitles(tvStartStopDay)

                    // Tapping the day label runs the save path with no item and no callback. On
                    // success it refreshes the label and may auto-create a POI.
                    tvStartStopDay.setOnClickListener {
                        verifySurveyExistence(true, 0, null, false,null){
                            updateMenuTitles(tvStartStopDay)
                            autoCreatePoi()
                        }

                    }
                }

            }
            if (menu!!.findItem(R.id.idmenu_add_poi) != null) {
                val item = menu!!.findItem(R.id.idmenu_add_poi)
                // isSurveyGridProgressCompleted is called on a nullable value without ?., so it
                // must be an extension that accepts null.
                item.isVisible =
                    surveyObj.allowCreatingPOIs && !gridSurveyProgress.isSurveyGridProgressCompleted(
                    )
            }
        }
    }

    /**
     * This acts only when isSurveyDayStarted is false and auto_create_poi is exactly true. A null
     * anywhere in the configuration chain counts as false.
     */
    internal fun autoCreatePoi() {
        if (!isSurveyDayStarted(surveyId)) {
            val allow =
                surveyObj.survey_configurations?.poi_configuration?.auto_create_poi == true
            if (allow) {
                App.injectPoiViewModel().autoCreatePoi(requireActivity(),surveyObj,true)
            }
        }
    }

    /**
     * Puts the end word into the start_end_day template while the day is started, and the start
     * word otherwise.
     */
    internal fun updateMenuTitles(tvStartStopDay: TextView) {
        tvStartStopDay.text =
            if (isSurveyDayStarted(surveyId)) getString(R.string.start_end_day, getString(R.string.end))
            else getString(R.string.start_end_day, getString(R.string.start))
    }

    /**
     * Reads the arguments before any check that depends on gridSurveyProgress. The empty view
     * offers a create-POI button only when creating is allowed and the grid is not complete.
     * Otherwise it shows the plain no-record text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridId = requireArguments().getString("GRID_ID")!!
        if (arguments != null)
            arguments?.run {
                gridSurveyProgress = requireArguments().getSerializable("GRID_PROGRESS") as GridSurveyProgress?
                surveyStatus = getSerializable(SupervisorDashBoardActivity.SURVEY_STATUS) as SurveyStatus?
                enumerator= getSerializable(SupervisorDashBoardActivity.ENUM_DETAILS) as Enumerator?
            }
        if (surveyObj.allowCreatingPOIs && !gridSurveyProgress.isSurveyGridProgressCompleted()) {
            binding.tvNoData.text = getString(R.string.no_poi_exists)
            binding.ivLoadData.setImageResource(R.drawable.ic_add_circle_outline)
            binding.ivLoadData.setOnClickListener { startCreatePoiActivity() }
        } else binding.tvNoData.text = getString(R.string.no_record_found)

        // The street-tag button stays hidden unless street POIs are allowed for the survey and the
        // grid is still open.
        if (isSurveyStreetPoiAllowed(surveyObj) &&
            !gridSurveyProgress.isSurveyGridProgressCompleted()
        ) {
            binding.streetPoi.visibility = View.VISIBLE
            binding.streetPoi.setOnClickListener {
                createTagStreetPoi()
            }
        }
    }

    /**
     * Sends the survey settings that the create screen uses. It is launched without a request
     * code, so returning from it does not trigger the map refresh.
     */
    private fun startCreatePoiActivity() {
        val intent = Intent(activity, CreatePOIActivity::class.java)
        intent.putExtra("survey_id", surveyId)
        intent.putExtra("survey_name", surveyObj.name)
        intent.putExtra("GRID_ID", gridId)
        intent.putExtra("is_audio_required", surveyObj.audiosRequired)
        intent.putExtra("survey_tracking_time", getTrackingTime(surveyObj))
        intent.putExtra("associated_team_id", surveyObj.associated_team_id)
        intent.putExtra("show_nearby_poi", surveyObj.allowViewingNearbyPOIs)
        intent.putExtra("offset_from_gid", surveyObj.poi_offset_from_grid)

        startActivity(intent)
    }

    /**
     * Preview always opens the form. A real survey on a completed grid is stopped with a warning
     * dialog instead of continuing.
     */
    fun confirmConductSurvey(
        pos: Int,
        item: BaseItem,
        isPreview: Boolean,
        showLocationAlert: Boolean
    ) {
        if (isPreview) showSurveyForm(isPreview, item)
        else {
            if (gridSurveyProgress.isSurveyGridProgressCompleted()) {
                showDialog(
                    requireActivity(),
                    getString(R.string.not_required),
                    getString(R.string.grid_completed_msg), SweetAlertDialog.WARNING_TYPE, false
                )
            } else {
                confirmSurveyConductor(showLocationAlert, isPreview, pos, item)
            }
        }
    }

    /**
     * The branches are tried in order. With a location alert, the user confirms first, and Yes
     * then requests audio permission if needed before loading the autofill. No only closes the
     * dialog. Without the alert, audio-required surveys request permission, and all others go
     * straight on.
     */
    private fun confirmSurveyConductor(
        showLocationAlert: Boolean,
        isPreview: Boolean,
        pos: Int,
        item: BaseItem
    ) {
        when {
            showLocationAlert ->
                showDialog(
                    requireActivity(),
                    getString(R.string.confirm),
                    getString(R.string.conduct_survey_msg),
                    SweetAlertDialog.WARNING_TYPE,
                    false,
                    getString(R.string.yes),
                    {
                        it.dismissWithAnimation()
                        if (surveyObj.audiosRequired) {
                            askPermissions({
                                syncPoiAutoFillResponse(isPreview, pos, item)
                            }, PermissionType.AUDIO)
                        } else syncPoiAutoFillResponse(isPreview, pos, item)
                    },
                    getString(R.string.no),
                    {
                         it.dismissWithAnimation()
                    })


            surveyObj.audiosRequired -> {
                askPermissions({
                    syncPoiAutoFillResponse(isPreview, pos, item)
                }, PermissionType.AUDIO)
            }
            else -> syncPoiAutoFillResponse(isPreview, pos, item)
        }
    }

    /**
     * A three-way choice. Yes requests audio permission and then continues, No continues without
     * requesting it, and Cancel only closes the dialog.
     */
    private fun confirmAudioRecording(
        isPreview: Boolean,
        pos: Int,
        item: BaseItem
    ) {

        showDialog(
            requireActivity(),
            getString(R.string.confirm),
            getString(R.string.recordconfirm_audio),
            SweetAlertDialog.WARNING_TYPE,
            false,
            getString(R.string.yes),
            {
                it.dismissWithAnimation()
                askPermissions({
                    syncPoiAutoFillResponse(isPreview, pos, item)
                }, PermissionType.AUDIO)
            },
            getString(R.string.no),
            {
                it.dismissWithAnimation()
                syncPoiAutoFillResponse(isPreview, pos, item)
            },
            getString(R.string.dialog_cancel),
            {
                it.dismissWithAnimation()
            })
    }

    /**
     * Asks for confirmation before submitting despite a location problem. Yes re-enters
     * confirmConductSurvey with showLocationAlert false, so no second location dialog appears.
     */
    fun forceConductor(
        isPreview: Boolean,
        item: BaseItem,
        pos: Int
    ) {
        showDialog(
            requireActivity(),
            getString(R.string.confirm),
            getString(R.string.confirm_submission_with_location_issue),
            SweetAlertDialog.WARNING_TYPE,
            false,
            getString(R.string.yes),
            {
                it.dismissWithAnimation()
                confirmConductSurvey(pos, item, isPreview, false)

            },
            getString(R.string.no),
            {
                it.dismissWithAnimation()
            })
    }

    /**
     * Looks up the survey on the io scheduler and handles the result on the main thread.
     * Supervisors continue only while Wi-Fi is available, and always with a location alert.
     * Everyone else goes through setUpStartStopForSurvey. A lookup error shows the
     * survey-not-found message.
     */
    private fun verifySurveyExistence(
        isSaveClicked: Boolean,
        pos: Int = 0,
        item: BaseItem?,
        isPreview: Boolean,
        callback: ((Int, BaseItem, Boolean,ILocationInteractor,Boolean) -> Unit)?=null,
        onSuccess: (()->Unit)? = null
    ) {
        surveyListModel.getSurveysById(surveyId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({survey ->
                if (isSupervisor()) {
                    if(isWifiAvailable()){
                        // item!! throws when item is null, so this branch needs a real row.
                        confirmConductSurvey(pos, item!!, isPreview, true)
                    }
                } else {
                    setUpStartStopForSurvey(
                        isSaveClicked,
                        getTrackingTime(surveyObj),
                        surveyId,
                        surveyObj.name,
                        {
                            // The callback's last argument is false on the success path and true
                            // on the failure path at 504. onSuccess runs whether or not a callback
                            // was given.
                            if(callback != null){
                                updateMenu()
                                callback(pos, item!!, isPreview, iGridInteractor, false)
                            }
                            onSuccess?.invoke()
                        },
                        {
                            if(callback != null) callback(pos, item!!, isPreview,iGridInteractor, true)
                        }
                    )
                }

            }, { e ->
                showSurveyNotFoundMessage(requireActivity())
            })
    }




    /**
     * Show-surveys opens the supervisor dashboard in a cleared task, and only for supervisors.
     * Other users fall through to super. The start/stop entry runs the save path and refreshes the
     * menu on success.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.idmenu_showsurveys -> {
                if (isSupervisor()) {
                    Intent(activity, SupervisorDashBoardActivity::class.java).apply {
                        putExtra(SupervisorDashBoardActivity.SURVEY_ID, surveyId)
                        putExtra(SupervisorDashBoardActivity.SURVEY_NAME, surveyObj.name)
                        putExtra(SupervisorDashBoardActivity.SURVEY_STATUS,surveyStatus)
                        putExtra(SupervisorDashBoardActivity.ENUM_DETAILS,enumerator)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(this)
                    }
                    return true
                }
            }
            R.id.idmenu_add_poi -> {
                startCreatePoiActivity()
                return true
            }
            R.id.menu_startStop_survey -> {
                verifySurveyExistence(true,0,null,false,null,{updateMenu()})
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshing the menu here keeps the day label and the add-POI visibility in step with state
     * that may have changed on other screens.
     */
    override fun onResume() {
        super.onResume()
        updateMenu()
    }

    /**
     * Only a successful survey conducted with request code 1000 refreshes the host map. Preview
     * results (99) are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            (requireActivity() as GridPoisActivity).refreshMap()
        }
    }

    /**
     * Creates a street-tag POI at the device's last location. A null fix shows a message and
     * creates nothing.
     */
    private fun createTagStreetPoi() {
        iGridInteractor.getLastLocation(object : ILocationManager {
            override fun onLocationChanged(location: Location?) {
                if (location != null) {
                    showProgressDialog(
                        requireActivity().getString(R.string.creating_street_tag),
                        requireActivity().getString(R.string.pleaseWait)
                    )
                    val title = getString(R.string.tag_street_title)
                    // The POI gets the current coordinates and accuracy, a UTC timestamp,
                    // created_for from preferences (empty when unset), local id 0, a fixed
                    // category id and no server POI id.
                    poiListModel.createPOI(
                        gridId,
                        object : NearbyPOIBaseFragment.IUpdateCallback {
                            override fun onUpdate(poi: POI) {
                                hideProgressDialog()
                                // The success dialog is shown only if the fragment is still
                                // attached, because activity can be null by the time the callback
                                // runs.
                                activity?.let {
                                    showDialog(
                                        it, getString(R.string.tag_street),
                                        getString(R.string.success_msg), SweetAlertDialog.SUCCESS_TYPE, true
                                    )
                                }
                            }
                        },
                        surveyId,
                        title,
                        location.latitude,
                        location.longitude,
                        gridId,
                        getUTCFormat(System.currentTimeMillis()),
                        createdFor = AppPreferences.getString("created_for", ""),
                        localPoid = 0,
                        isAttached = false,
                        categoryId = "5fc68d88bafadb224478edf0",
                        poiId = null,
                        accuracy = location.accuracy

                    )
                } else {
                    showMessage(getString(R.string.location_not_found_msg))
                }
            }
        })

    }

    /**
     * When online, loads the autofill response for the POI at pos and opens the form once the
     * response arrives. When offline, opens the form immediately with no autofill.
     */
    private fun syncPoiAutoFillResponse(
        isPreview: Boolean,
        pos: Int,
        item: BaseItem
    ) {

            if (Connectivity.isConnected(requireActivity())) {
                val poi = surveyAdapter!!.getItemAt(pos) as POI
                showProgressDialog(getString(R.string.loading), getString(R.string.pleaseWait))
                poiViewModel.getAutoFillResponse(
                    surveyId, poi._id, poi.title,
                    poi.pinpoint.latitude, poi.pinpoint.longitude, gridId
                ) {
                    // The form is started before the progress dialog is hidden, so the dialog
                    // stays up until the new screen is launched.
                    showSurveyForm(isPreview, item)
                    hideProgressDialog()
                }
            } else showSurveyForm(isPreview, item)
        }

}
