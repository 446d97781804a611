/*
 * Shows one survey's grids in a pull-to-refresh list sorted by distance from the device, and lets
 * the user open, preview, map, complete or download points for each grid. Loading starts in
 * updateSurveyGrids, which attaches myObserver to the shared SurveyNewViewModel. The observer
 * sends successful results through onResult and populateSurveyGrids into updateAdapter, then calls
 * toggleEmptyView. Clicks from the adapter go through the listener built in getSurveyGridAdapter.
 * Completing a grid first requires that no offline data is waiting, then syncs online or saves
 * locally. queryText is kept across reloads so the search filter is applied again.
 */
package com.talvonix.talvonix.view.fragments.grids

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentSurveyListBinding
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.PoiResponse
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getDistanceFromCurrent
import com.talvonix.talvonix.utils.getSurveyDetails
import com.talvonix.talvonix.utils.isPointInGridbox
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.GridPoisActivity
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.SurveyTaskActivity
import com.talvonix.talvonix.view.activities.preview.SurveyPreviewActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.fragments.SearchView
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.CustomDialog
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.OnSaveClickListener
import com.talvonix.talvonix.view.widgets.SurveyGridAdapter
import com.talvonix.talvonix.viewmodel.MultiMediaViewModel
import com.talvonix.talvonix.viewmodel.MySurveyViewModel
import com.talvonix.talvonix.viewmodel.OfflineViewModel
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.SurveyNewViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the IShowSurveyDetails callbacks (updateGrids, onSurveyGridClicked) and the
 * SearchView text callbacks. The open hooks cast each BaseItem to SurveyGrid, so any other item
 * type needs those hooks overridden or the cast throws ClassCastException.
 */
@AndroidEntryPoint
open class SurveyGridListFragment : Hilt_SurveyGridListFragment(), IShowSurveyDetails,
    SearchView.OnTextChangeListener {

    lateinit var binding: FragmentSurveyListBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * These view models come from App injector functions when the fragment is constructed, while
     * surveyNewViewModel is scoped to the host activity through activityViewModels and so is
     * shared with it.
     */
    val surveyListModel: SurveyViewModel = App.injectSurveyListModel()
    val offlineViewModel: OfflineViewModel = App.injectOfflineModel()
    val mySurveyViewModel: MySurveyViewModel = App.injectMySurveyViewModel()
    val mediaViewModel: MultiMediaViewModel = App.injectMultiMediaViewModel()
    var surveyAdapter: SurveyGridAdapter? = null
    lateinit var poiViewModel: PoiViewModel
    val surveyNewViewModel by activityViewModels<SurveyNewViewModel>()
    /**
     * getSurveyGridAdapter assigns this field and returns the same instance, which is also stored
     * in surveyAdapter; the click listener reads rows through this field.
     */
    private lateinit var adapter: SurveyGridAdapter
    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * Read from arguments before the adapter is built, because getSurveyGridAdapter passes it to
     * the adapter's constructor.
     */
    var currentPageTutorialRequired = false
    var surveyStatus: SurveyStatus? = null
    var enumerator: Enumerator? = null
    var isDbUpdated = false

    /**
     * Runs callFunOnDataExists only when no offline surveys, audio, video or images are stored; if
     * any exist, it shows an error dialog asking the user to sync first. The four queries run on
     * the IO dispatcher and the result is handled on Main.
     */
    private fun checkIsOfflineDataExists(callFunOnDataExists: () -> Unit) {

        showProgressDialog(
            getString(R.string.check_offline_submissions),
            getString(R.string.pleaseWait)
        )
        CoroutineScope(Dispatchers.IO).launch {
            val offlineList = offlineViewModel.getSurveysBg()
            val audioList = mediaViewModel.getAudiosOfSurveyNoFlow()
            val videoList = mediaViewModel.getVideosOfSurveyNoFlow()
            val imageList = mediaViewModel.getImagessOfSurveyNoFlow()

            CoroutineScope(Dispatchers.Main).launch {
                // The progress dialog is hidden before the isAdded check, so it is dismissed even
                // when the fragment has detached and the rest is skipped; requireActivity would
                // throw on a detached fragment.
                hideProgressDialog()
                if (!isAdded) return@launch
                // For example, a single stored image and nothing else makes isEmpty false, so the
                // sync error dialog is shown instead of the callback.
                val isEmpty =
                    offlineList.isEmpty() && audioList.isEmpty() && videoList.isEmpty() && imageList.isEmpty()

                if (isEmpty) {
                    callFunOnDataExists()

                } else {
                    showDialog(requireActivity(),
                        getString(R.string.error),
                        getString(R.string.please_sync_submission),
                        SweetAlertDialog.ERROR_TYPE,
                        false,
                        getString(R.string.dialog_ok),
                        null
                    )
                }
            }
        }
    }

    /**
     * Used by updateAdapter when no adapter exists yet; it builds a fresh adapter and attaches it
     * to the list.
     */
    private fun initializeAdapter() {
        surveyAdapter = getSurveyGridAdapter()
        binding.rvSurveys.iAdapter = surveyAdapter
        surveyAdapter?.notifyDataSetChanged()
    }

    /**
     * onResume uses this check to avoid reloading while a search is active, since a reload would
     * replace the filtered rows.
     */
    private fun isSearchApplied(): Boolean {
        return queryText.isNotEmpty()
    }

    private fun updateOfflineSubmissionsGridProgress(it: List<SurveyGrid>?) {
        isDbUpdated = true

    }

    var menu: Menu? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared before inflating so entries from an earlier inflation are not
        // duplicated; subclasses choose the resource through getMenu.
        menu.clear()
        this.menu = menu;
        inflater.inflate(
            getMenu(),
            menu
        )
    }

    lateinit var surveyObj: Survey
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.setHasOptionsMenu(true)
        binding = FragmentSurveyListBinding.inflate(inflater, container, false)

        surveyObj = getSurveyDetails()
        arguments?.apply {
            currentPageTutorialRequired = getBoolean("current_page_tutorial", false)
            surveyStatus = getSerializable(SupervisorDashBoardActivity.SURVEY_STATUS) as SurveyStatus?
            enumerator = getSerializable(SupervisorDashBoardActivity.ENUM_DETAILS) as Enumerator?
        }
        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.rvSurveys.layoutManager = linearLayoutManager
        loadMoreFooterView = binding.rvSurveys.loadMoreFooterView as LoadMoreFooterView
        surveyAdapter = getSurveyGridAdapter()
        binding.rvSurveys.iAdapter = surveyAdapter
        binding.rvSurveys.addItemDecoration(LinearLayoutSpacingItemDecoration(divider))
        // Load-more does no paging; it only hides the footer, which lets the refresh listener
        // below proceed on the next pull.
        binding.rvSurveys.setOnLoadMoreListener {
            Connectivity.isConnected(activity)
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        }

        // A pull reloads only when the footer is hidden and the device is connected; when offline
        // the spinner is stopped, and when the footer is showing it is hidden instead.
        binding.rvSurveys.setOnRefreshListener {
            if (loadMoreFooterView!!.status == LoadMoreFooterView.Status.GONE) {
                if (Connectivity.isConnected(activity)) {
                    setRefreshing(true)
                    updateSurveyGrids()
                } else {
                    setRefreshing(false)
                }
            } else {
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
            }
        }

        binding.tvNoData.text = getString(R.string.no_grid_exists)
        // Tapping the reload icon swaps the empty state for the loading indicator and fetches
        // again.
        binding.ivLoadData.setOnClickListener {
            binding.ivLoadData.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.ivLoading.visibility = View.VISIBLE
            updateSurveyGrids()
        }
        setRefreshing(false)


        this.setHasOptionsMenu(true)
        return binding.root
    }


    /**
     * Computed on each access from surveyObj, so it reflects whatever getSurveyDetails returned in
     * onCreateView.
     */
    val surveyId get() = surveyObj._id
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Holds the current search text so onResult can filter again after new data arrives.
     */
    var queryText = ""
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Supervisors finish this activity and fall back to the previous screen, while enumerators
        // start EnumeratorDashBoardActivity with task- and top-clearing flags.
        if (item.itemId == R.id.idmenu_showsurveys) {
            if (isSupervisor()) {
                requireActivity().finish()
            } else {
                val intent =
                    Intent(activity, EnumeratorDashBoardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A non-empty result shows the search bar, fills and sorts the list, and reapplies any active
     * filter. An empty result clears the adapter and shows the empty view.
     */
    open fun onResult(data: List<SurveyGrid>) {
        if (data.isNotEmpty()) {
            binding.searchLayout.visibility = View.VISIBLE
            populateSurveyGrids(data)
            if (queryText.isNotEmpty())
                surveyAdapter?.filter?.filter(queryText)


        } else {
            updateAdapter(data)
            toggleEmptyView()
        }

    }


    /**
     * A single stored observer instance lets updateSurveyGrids remove it before observing again,
     * so one load does not deliver duplicate callbacks.
     */
    private val myObserver: Observer<Resource<List<SurveyGrid>>> = Observer { resource ->
        showTimberLogs("${TAG} status: ${resource.status} data: ${resource.data} msg: ${resource.message}")
        when (resource.status) {
            Status.ERROR -> {
                setRefreshing(false)
                hideLoading()
                // Shows the server message when one is present, otherwise a generic fetch error,
                // in the empty-state text.
                binding.tvNoData.text = resource.message ?: getString(R.string.error_fetching_data)
                toggleEmptyView()
            }
            Status.SUCCESS -> {
                hideLoading()
                setRefreshing(false)
                // A SUCCESS status with null data is treated like an empty list and shows the
                // empty view.
                resource.data?.let {
                    onResult(it)
                    updateOfflineSubmissionsGridProgress(it)
                } ?: toggleEmptyView()
            }
            Status.LOADING -> {
                showLoading()
            }
        }
    }


    /**
     * Reloads each time the fragment resumes, for example when returning from GridPoisActivity,
     * unless search text is present.
     */
    override fun onResume() {
        super.onResume()
        if (!isSearchApplied())
            updateSurveyGrids()
    }


    /**
     * Gives every grid the survey's name and its distance from the current location to the polygon
     * centre, then sorts ascending. For example, distances 120, 40 and 300 become the order 40,
     * 120, 300. The location may be null and is passed on as is.
     */
    fun populateSurveyGrids(survey_grids: List<SurveyGrid>) {
        val location = getIGridInteractor().getMyLocation()
        Log.v(
            "SurveyGridListFargment",
            "populateSurveyGrids: onlocationChanged => ${location?.latitude}, ${location?.longitude}"
        )
        survey_grids.forEach {
            it.name = surveyObj.name
            it.distanceFromCurrent = getDistanceFromCurrent(location,
                it.grid.polygon.center.lat,
                it.grid.polygon.center.lng
            )
        }
        // sortedBy returns a new list and leaves survey_grids in its original order; the key is
        // the stored distanceFromCurrent set in the loop above.
        val sorted = survey_grids.sortedBy {
            getDistanceFromCurrent(it)
        }
        updateAdapter(sorted)
        toggleEmptyView()

    }


    /**
     * Subclasses can override this to supply a different options menu resource.
     */
    open fun getMenu() = R.menu.menu_grid


    /**
     * Returns true only when a location is known and falls inside the grid's box; a null location
     * always gives false.
     */
    open fun isSurveyAllowed(location: Location?, baseItem: BaseItem): Boolean {
        return if (location != null) {
            val myLoc = LatLng(location.latitude, location.longitude)
            isPointInGridbox(myLoc, (baseItem as SurveyGrid).grid)
        } else {
            false
        }
    }

    /**
     * Text of the positive button in the grid details dialog; subclasses can override it.
     */
    open fun getGridDetailsNavigationText(): String = getString(R.string.showPointOfIntessts)

    /**
     * Shows the grid's title and stats in a dialog. The positive button dismisses the dialog and
     * opens the grid through startSurvey, and the close button only dismisses it.
     */
    override fun onSurveyGridClicked(baseItem: BaseItem, view: View, pos: Int) {

        showDialog(requireActivity(),
            getTitle(baseItem),
            getGridDetails(baseItem),
            SweetAlertDialog.NORMAL_TYPE,
            false,
            getGridDetailsNavigationText(),
            {
                it.dismissWithAnimation()
                startSurvey(pos, baseItem)
            },
            getString(R.string.close),
            {
                it.dismissWithAnimation()
            }
        )
    }


    /**
     * These accessors are hooks for subclasses with other item types; the base versions read
     * fields of SurveyGrid.
     */
    open fun getApproved(baseItem: BaseItem): Int {
        return (baseItem as SurveyGrid).approved_surveys
    }

    open fun getConductedSurveys(baseItem: BaseItem): Int {
        return (baseItem as SurveyGrid).conducted_surveys
    }

    open fun getTotalAssigned(baseItem: BaseItem): Int {
        return (baseItem as SurveyGrid).grid.total_number_of_assigned
    }

    open fun getTargetLatLng(baseItem: BaseItem): LatLng {
        val grid = (baseItem as SurveyGrid)
        return LatLng(grid.grid.polygon.center.lat, grid.grid.polygon.center.lng)

    }

    open fun getDistanceFromCurrent(baseItem: BaseItem): Float {
        return (baseItem as SurveyGrid).distanceFromCurrent
    }

    open fun getTitle(baseItem: BaseItem): String {
        return baseItem.itemName
    }

    /**
     * Formats assigned, conducted and approved counts, in that order, into the survey_stats_values
     * string.
     */
    open fun getGridDetails(baseItem: BaseItem): String {
        val grid = baseItem as SurveyGrid
        return getString(
            R.string.survey_stats_values,
            grid.grid.total_number_of_assigned,
            grid.conducted_surveys,
            grid.approved_surveys
        )
    }

    /**
     * Called when the location changes; it recomputes each item's distance from the new location
     * and refreshes the adapter with a list sorted by distance.
     */
    override fun updateGrids(location: Location?) {
        Log.v(
            "SurveyGridListFragment",
            "updateGrids with location"
        )
        if (surveyAdapter != null) {
            // Works on a copy of the adapter's items so the list handed to refreshItems is
            // separate from the adapter's own list.
            val list = ArrayList<BaseItem>(surveyAdapter!!.items)
            list.forEach { baseItem ->
                setDistanceFromCurrentLocation(location, baseItem)
                val sortedBy = list.sortedBy { baseItem ->
                    getDistanceFromCurrent(baseItem)
                }
                surveyAdapter?.refreshItems(sortedBy)
                surveyAdapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Stores the distance on the item itself, which is the value getDistanceFromCurrent(baseItem)
     * later sorts by.
     */
    open fun setDistance(distanceFromCurrent: Float, baseItem: BaseItem) {
        (baseItem as SurveyGrid).distanceFromCurrent = distanceFromCurrent
    }

    open fun setDistanceFromCurrentLocation(location: Location?, baseItem: BaseItem) {
        val targetLatLng = getTargetLatLng(baseItem)
        // With no location every item gets 0f. Since sortedBy is stable, the items all tie and
        // keep their existing order.
        val distInMeters = if (location != null) {
            getDistanceFromCurrent(location, targetLatLng.latitude, targetLatLng.longitude)
        } else {
            0f
        }
        setDistance(distInMeters, baseItem)
    }

    /**
     * Every screen opened from here gets the grid_list_screen switch flag and is_preview_mode set
     * to true; baseItem does not affect the extras.
     */
    fun getIntent(baseItem: BaseItem, cls: Class<*>): Intent {
        val intent = Intent(activity, cls).apply {
            putExtra("flag_switch_screen", "grid_list_screen")
            putExtra("is_preview_mode", true)
        }
        return intent
    }


    /**
     * Opens GridPoisActivity with the grid id and progress status. It also forwards the survey
     * status and enumerator that came in through the fragment arguments.
     */
    open fun startSurvey(pos: Int, baseItem: BaseItem, isPreview: Boolean = false) {
        val intent = getIntent(baseItem, GridPoisActivity::class.java)
        intent.putExtra(
            "GRID_ID",
            (baseItem as SurveyGrid).grid._id
        )
        intent.putExtra(
            "GRID_PROGRESS",
            baseItem.grid.progress_status
        )
        intent.putExtra(
            SupervisorDashBoardActivity.SURVEY_STATUS, surveyStatus
        )
        intent.putExtra(
            SupervisorDashBoardActivity.ENUM_DETAILS, enumerator
        )
        startActivity(intent)

    }


    /**
     * Routes a row click by view id: the map icon asks the host SurveyGridsActivity to show the
     * grid, the preview icon opens the preview, the download icon fetches points, and any other
     * view opens the grid. The cast requires the host to be SurveyGridsActivity.
     */
    open fun processItemClick(view: View, pos: Int) {
        val itemAt = surveyAdapter!!.getItemAt(pos) as SurveyGrid
        if (view.id == R.id.iv_show_map) {
            (requireActivity() as SurveyGridsActivity).showItemOnMap(
                itemAt
            )
        } else if (view.id == R.id.iv_preview_survey) {
            previewSurvey(itemAt)
        } else if (view.id == R.id.iv_download_pois) {

            // Downloads the points for this survey and grid. isEmpty is true only when both the
            // response and its pois list are non-null and the list is empty. A null response or
            // null pois therefore shows the download message, not the not-available one.
            surveyNewViewModel.downloadPOIs(
                surveyId,
                itemAt.grid._id
            ).observeResponse(
                onSuccess = { poiResponse: PoiResponse? ->
                    hideProgressDialog()
                    val isEmpty: Boolean =
                        poiResponse != null && (poiResponse.pois != null && poiResponse.pois?.isEmpty() == true)
                    showMessage(
                        if (isEmpty) getString(R.string.poi_not_available) else getString(R.string.poi_download_msg)
                    )

                }
            )
        } else {
            startSurvey(pos, itemAt)
        }

    }

    open fun getSurveyGridAdapter(): SurveyGridAdapter {
        adapter = SurveyGridAdapter(ArrayList(),
            activity, object : IClickListener {
                override fun onItemClick(
                    pos: Int,
                    view: View
                ) {
                    when (view.id) {
                        R.id.btnComplete -> {
                            // Completing a grid is allowed only when no offline submissions are
                            // waiting; then a comment dialog collects text before the status
                            // changes.
                            checkIsOfflineDataExists {
                                CustomDialog(requireActivity(), getString(R.string.enter_comment))
                                    .showDialog(
                                        requireActivity(),
                                        object : OnSaveClickListener {
                                            override fun onClick(text: String) {
                                                // The row is read from the adapter's list at the
                                                // clicked position, and the comment and new status
                                                // are written directly onto that object.
                                                val item: SurveyGrid =
                                                    adapter.listItems[pos] as SurveyGrid
                                                item.grid.comment = text
                                                // Marked as unsynced so the progress counts as
                                                // pending until a sync succeeds.
                                                item.isProgressSynced = false
                                                item.grid.progress_status =
                                                    GridSurveyProgress.COMPLETED_BY_ENUMERATOR


                                                if (Connectivity.isConnected(
                                                        requireContext()
                                                    )
                                                ) {
                                                    // The sync call takes a list, so the single changed
                                                    // grid is wrapped in one.
                                                    val items: ArrayList<SurveyGrid> =
                                                        ArrayList<SurveyGrid>().apply {
                                                            add(item)
                                                        }
                                                    showProgressDialog(
                                                        getString(R.string.updating),
                                                        getString(R.string.please_wait)
                                                    )
                                                    // The callback receives a success flag; on success
                                                    // only the changed row is redrawn, and on failure a
                                                    // warning is shown and the row is not redrawn.
                                                    surveyListModel.syncGridProgress(items, {
                                                        hideProgressDialog()
                                                        if (it) {
                                                            adapter.notifyItemChanged(pos)
                                                            showDialog(requireActivity(),
                                                                getString(R.string.success_title),
                                                                getString(R.string.grids_updated_success),
                                                                SweetAlertDialog.SUCCESS_TYPE,
                                                                false
                                                            )

                                                        } else {
                                                            showDialog(requireActivity(),
                                                                getString(R.string.error),
                                                                getString(R.string.unknownError),
                                                                SweetAlertDialog.WARNING_TYPE,
                                                                false
                                                            )
                                                        }
                                                    }
                                                    )
                                                } else {
                                                    // Offline, the change is stored through
                                                    // updateSurveyGrid and reported as completed
                                                    // locally; the row is redrawn from the
                                                    // already-modified item.
                                                    surveyListModel.updateSurveyGrid(item)
                                                    showDialog(requireActivity(),
                                                        getString(R.string.success_title),
                                                        getString(R.string.completed_by_enum_locally),
                                                        SweetAlertDialog.SUCCESS_TYPE,
                                                        false
                                                    )
                                                    adapter.notifyItemChanged(pos)
                                                    //update status locally..

                                                }
                                            }
                                        })
                            }
                        }
                        // Opens the task screen for the whole survey, not for the clicked grid.
                        R.id.iv_tasks -> {
                            startActivity(
                                Intent(requireActivity(), SurveyTaskActivity::class.java).apply {
                                    putExtra(
                                        SurveyTaskActivity.SURVEY_ID,
                                        surveyObj._id
                                    )
                                }
                            )
                        }
                        else -> {
                            processItemClick(view, pos)
                        }
                    }
                }

                override fun onMark(pos: Int, view: View) {
                }

            }, this,
            this::onTutorialComplete,
            surveyObj.todoTasks,
            currentPageTutorialRequired

        )
        return adapter
    }

    /**
     * Casts the host to SurveyGridsActivity and asks it to show a tab hint once the adapter's
     * tutorial ends.
     */
    private fun onTutorialComplete() {
        (requireActivity() as SurveyGridsActivity).showTabHint(1, 100L)
    }

    /**
     * Opens SurveyPreviewActivity with the same preview extras as every intent from getIntent.
     */
    fun previewSurvey(baseItem: BaseItem) {
        val intent = getIntent(baseItem, SurveyPreviewActivity::class.java)
        startActivity(intent)
    }


    /**
     * Stores the query so later loads reapply it and onResume skips reloading, then filters the
     * current rows.
     */
    override fun onTextChange(queryText: String) {
        this.queryText = queryText
        surveyAdapter?.filter?.filter(queryText)
    }

    /**
     * Resets the query so onResume reloads again, and filters with an empty string to show all
     * rows.
     */
    override fun onTextClear() {
        this.queryText = ""
        surveyAdapter?.filter?.filter("")
    }

    /**
     * Called without a location, it reloads the grids from the view model.
     */
    override fun updateGrids() {
        Log.v("SurveyGridListFragment", "updateGrids")
        updateSurveyGrids()
    }

    fun showLoading() {
        binding.ivLoadData.visibility = View.GONE
        binding.ivLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.ivLoading.visibility = View.GONE
    }

    /**
     * Sets both the original list, which the filter works from, and the displayed list as separate
     * copies. With no adapter, it builds a new one instead.
     */
    open fun updateAdapter(survey_grids: List<BaseItem>) {
        surveyAdapter?.let {
            it.setOriginalList(ArrayList<BaseItem>(survey_grids))
            it.refreshItems(ArrayList<BaseItem>(survey_grids))
            it.notifyDataSetChanged()

        } ?: kotlin.run {
            initializeAdapter()

        }
    }

    /**
     * Common util methods
     */
    fun toggleEmptyView() {
        hideLoading()
        // The empty state is shown only when the adapter exists and has no items; a null adapter
        // falls into the else branch and shows the list.
        if (surveyAdapter?.items?.isEmpty() == true) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.ivLoadData.visibility = View.VISIBLE
            binding.rvSurveys.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.ivLoadData.visibility = View.GONE
            binding.rvSurveys.visibility = View.VISIBLE
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        binding.rvSurveys.setRefreshing(isRefreshing)
    }

    /**
     * Detaches myObserver from the shared LiveData before observing the result of getAllGrids.
     * Observing with viewLifecycleOwner ties delivery to the view, and calling this before the
     * view exists throws.
     */
    open fun updateSurveyGrids() {
        surveyNewViewModel.surveyGridsLiveData.removeObserver(myObserver)
        surveyNewViewModel.getAllGrids(surveyId).observe(viewLifecycleOwner, myObserver)
    }

    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets the tutorial flag on both the adapter and this fragment and redraws; with no adapter it
     * does nothing.
     */
    open fun showTutorials(showTutorial: Boolean = true) {
        surveyAdapter?.run {
            shouldShowTutorial = showTutorial
            currentPageTutorialRequired = showTutorial
            notifyDataSetChanged()
        }
    }

    companion object {
        val TAG = "SurveyGridListFragment"
        /**
         * The argument keys written here are the ones onCreateView reads back, so the two must
         * stay in step.
         */
        fun newInstance(
            currentPageTutorialRequired: Boolean,
            surveyStatus: SurveyStatus?,
            enumerator: Enumerator?
        ): SurveyGridListFragment {
            val args = Bundle()
            args.putBoolean("current_page_tutorial", currentPageTutorialRequired)
            args.putSerializable(SupervisorDashBoardActivity.SURVEY_STATUS, surveyStatus)
            args.putSerializable(SupervisorDashBoardActivity.ENUM_DETAILS, enumerator)
            val fragment = SurveyGridListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
