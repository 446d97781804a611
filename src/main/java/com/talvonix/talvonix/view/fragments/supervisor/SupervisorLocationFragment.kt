/*
 * Shows the supervisor's grid locations for one survey as a pull-to-refresh list, read from the
 * local database and refreshed from the API. The survey id is taken from the fragment arguments in
 * onCreateView. loadDataFromServer fetches the grid boxes, stamps each one with the logged-in user
 * id and the survey id, replaces the stored locations and refreshes the list. Tapping either of a
 * row's two buttons asks for a comment, sets that row's status and comment, and syncs that one
 * grid through the survey view model. The local copy is saved and the row redrawn only if the sync
 * succeeds.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.CustomDialog
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.OnSaveClickListener
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.SupervisorLocationsAdapter
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SupervisorLocationFragment : BaseListFragment() {
    var surveyId: String = ""
    val surveyListModel: SurveyViewModel = App.injectSurveyListModel()
    lateinit var locationsAdapter: SupervisorLocationsAdapter

    var supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()

    private fun loadDataFromServer() {
        if (Connectivity.isConnected(requireActivity())) {
            // subscribeOn puts the network call on the io scheduler, and because observeOn comes
            // before map, both map and subscribe run on the main thread.
            val disposable = supervisorRepository.getLocationsFromApi(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { locations ->
                    locations.grid_boxes.map { grid ->
                        grid.apply {
                            // apply changes each grid in place and returns it, so the mapped list
                            // holds the same objects with supervisorId and s_id filled in.
                            grid.supervisorId = AppUtil.getLoggedInUserId()
                            grid.s_id = surveyId
                        }
                    }
                }.subscribe(
                    { locations ->
                        binding.rvSurveys.isRefreshing = false
                        // The stored locations for this survey are replaced before the list is
                        // redrawn, and server order is shown as is, whereas loadDataFromDb sorts
                        // by status.
                        supervisorRepository.replaceLocations(locations, surveyId)
                        refreshData(ArrayList(locations))
                    }, {
                        binding.rvSurveys.isRefreshing = false
                        // On failure the empty view is only toggled, and no message is shown.
                        super.toggleEmptyView()
                    }
                )
            subscribe(disposable)
        } else {
            toggleEmptyView()
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    private fun updateGridStatus(pos: Int, progressStatus: GridSurveyProgress) {
        val dialog = CustomDialog(requireActivity(), getString(R.string.enter_comment))
        dialog.showDialog(requireActivity(), object : OnSaveClickListener {
            override fun onClick(text: String) {
                // The row is looked up by position when the comment is saved, not when the dialog
                // opens. The cast expects every adapter item to be a SupervisorLocations, and
                // status and comment are written onto the adapter's own object before the sync
                // runs.
                val loc = locationsAdapter.getItems()[pos] as SupervisorLocations
                loc.progress_status = progressStatus
                loc.comment = text
                updateGrid(pos, loc)
            }
        })
    }

    private fun updateGrid(pos: Int, surveyGrid: SupervisorLocations) {
        if (Connectivity.isConnected(requireContext())) {
            // The sync call takes a list, so the single grid is wrapped in one.
            val list = ArrayList<SupervisorLocations>()
            list.add(surveyGrid)
            showProgressDialog(title = getString(R.string.updating),
                message = getString(R.string.please_wait))
            surveyListModel.syncGridProgressForSupervisor(list) { isSuccess ->
                hideProgressDialog()
                if (isSuccess) {
                    // The grid is persisted locally only after the server accepts it.
                    supervisorRepository.updateLocation(surveyGrid)
                    locationsAdapter.notifyItemChanged(pos)
                    showDialog(requireActivity(), getString(R.string.success_title),
                        getString(R.string.grids_updated_success), SweetAlertDialog.SUCCESS_TYPE, false)
                } else {
                    showDialog(requireActivity(), getString(R.string.error), getString(R.string.unknownError),
                        SweetAlertDialog.WARNING_TYPE, false)
                }
            }
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    override fun getAdapter(): ParentAdapter {
        // Besides returning the adapter, this stores it through setAdapter, and updateGridStatus
        // and updateGrid need that stored value; using the lateinit field before this runs throws
        // UninitializedPropertyAccessException.
        setAdapter(SupervisorLocationsAdapter(getData(), requireActivity(), object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
                when (view.id) {
                    // Both buttons go through the comment dialog, where assign sets IN_PROGRESS
                    // and Completed sets COMPLETED_BY_FIELD; any other click reaches onItemClick,
                    // which does nothing.
                    R.id.btnAssignToEnumerator -> updateGridStatus(pos, GridSurveyProgress.IN_PROGRESS)

                    R.id.btnCompleted -> updateGridStatus(pos, GridSurveyProgress.COMPLETED_BY_FIELD)
                    else -> this@SupervisorLocationFragment.onItemClick(getParentAdapter().getItemAt(pos))
                }
            }
        }))
        return locationsAdapter
    }

    fun setAdapter(adapter: SupervisorLocationsAdapter) {
        this.locationsAdapter = adapter
    }

    override fun getData(): ArrayList<BaseItem> {
        // The adapter starts empty, and rows arrive later through refreshData.
        return ArrayList()
    }

    override fun getDefaultText(): String {
        return getString(R.string.empty_survey_msg)
    }

    override fun loadDataFromDb() {
        val disposable = supervisorRepository.getSupervisorLocations(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locationFromDb ->
                if (locationFromDb.isNotEmpty()) {
                    // Rows are ordered by the enum ordinal of progress_status, and compareBy puts
                    // a null status before any non-null one. An empty result, or an error, leaves
                    // the list as it was.
                    val data = locationFromDb.sortedWith(
                        compareBy { it.progress_status?.ordinal }
                    )
                    refreshData(ArrayList(data))
                    toggleEmptyView()
                }
            },
                {})
        subscribe(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The base clearSubscriptions is called directly because this class overrides it with an
        // empty body.
        super.clearSubscriptions()
    }

    override fun onItemClick(baseItem: BaseItem) {
        // Nothing to do here
    }

    override fun onLoadMore() {
        // There is no paging, so the load-more footer is simply hidden.
        loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
    }

    override fun onPullToRefresh() {
        showLoadingView()
        loadDataFromServer()
    }

    override fun showInternetMsg() {}

    override fun updateData() {
        loadDataFromServer()
    }

    /**
     * Left empty, so subscriptions are disposed only through the explicit super call in onDestroy.
     */
    override fun clearSubscriptions() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument leaves the survey id as an empty string.
        surveyId = arguments?.getString(SURVEY_ID) ?: "";
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        const val SURVEY_ID: String = "surveyId"
        const val GRID_ID: String = "GRID_ID"
        const val SURVEY_NAME: String = "SURVEY_NAME"
        /**
         * Only the survey id is put into the arguments.
         */
        fun newInstance(sId: String) =
            SupervisorLocationFragment().apply {
                arguments = Bundle().apply {
                    putString(SURVEY_ID, sId)
                }
            }
    }
}
