/*
 * Shows uploaded survey submissions in a paged, pull-to-refresh list that can be searched and
 * filtered, and lets supervisors approve, reject, mark ready for QC or bulk-assign entries to
 * enumerators. onViewCreated reads the arguments, wires search and the result launcher, builds the
 * list and then calls fetchMySurveys. That call queries the local database and requests one server
 * page. The database result is what reaches the adapter, through appendServerData and
 * sendListDataToAdapter. The server page is only written into storage. The search strings, filter
 * fields, pageNo, totalPages and itemsList are shared by both paths.
 */
package com.talvonix.talvonix.view.fragments.uploadmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.Gson
import com.talvonix.talvonix.R
import com.talvonix.talvonix.App
import com.talvonix.talvonix.databinding.LayoutAssignEnumeratorBinding
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyReadyForQc
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.SupervisorFeedBack
import com.talvonix.talvonix.services.SetReadyForQcService
import com.talvonix.talvonix.utils.CompareMySurvey
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.ReadyStatus
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.getErrorMessage
import com.talvonix.talvonix.utils.getFilterOf
import com.talvonix.talvonix.utils.inflateView
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showStartDayDialog
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.activities.uploadmanager.getSurveyStatus
import com.talvonix.talvonix.view.listeners.ITotalRecords
import com.talvonix.talvonix.view.model.ParamAssignToEnumerator
import com.talvonix.talvonix.view.widgets.CustomDialog
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.MySurveyFilterDialog
import com.talvonix.talvonix.view.widgets.OnSaveClickListener
import com.talvonix.talvonix.view.widgets.UploadManagerAdapterCopy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open, so initAdapter, fetchData, fetchDataFromApi and callApi can be overridden. Every fetch
 * path dereferences binding with !!, so none of them may run before the view exists.
 */
open class UploadManagerFragment : BaseSubmissionFragment() {


    /**
     * Read from the arguments in onViewCreated, then passed to the database query and to the
     * filter dialog.
     */
    var isUserComeFromRevisit = false
    /**
     * Read from the argument keyed by SupervisorDashBoardActivity.feedback. It is passed to the
     * adapter only once, when the adapter is built.
     */
    private var supervisorFeedBackStatus = false
    /**
     * Set by pull-to-refresh. While it is true, doApiPreActions tears down the list state and
     * doApiPostActions stops the refresh spinner. appendServerData sets it back to false.
     */
    private var shouldResetPagination = false
    /**
     * One of the companion progress constants. It is handed to the adapter and to every badge
     * update.
     */
    var surveysProgressType: Int = 0

    /**
     * Set from the filter dialog. It is OR-ed into the ready-status argument of both queries and
     * copied onto the adapter.
     */
    var isReadyForRevisitFilterApplied = false
    private var mySurveyFilterDialog: MySurveyFilterDialog? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The survey whose feedback form was launched last. The activity-result callback clears that
     * survey's feedback.
     */
    private var currentSurvey: MySurvey? = null
    var filterItem: FilterItem? = null
    private var isReadyForRevisit = false
    /**
     * Selections from the filter dialog. isFilterApplied reads only key 2 from it.
     */
    var filterItemArray: SparseArray<FilterItem> = SparseArray()
    /**
     * Always replaced as a whole by the latest database result, never appended to.
     * setAssignmentToEnumeratorVisibility inspects it.
     */
    var itemsList = ArrayList<MySurvey>()
    var iTotalRecords: ITotalRecords? = null
    var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * An empty string means that search field is unused; isSearchApplied is true when any of the
     * five is non-empty.
     */
    var searchByEnumerator = ""
    var searchByPOI = ""
    var searchByLocation = ""
    var searchBySurveyName = ""
    var searchBySubmissionId = ""


    /**
     * Disposed before each new database query, so only the newest query updates the list.
     * onDestroy also disposes it.
     */
    var dbDisposable: Disposable? = null

    /**
     * Disposed before each new page request, so a slower earlier response can't overwrite a newer
     * one.
     */
    var fetchDisposableApi: Disposable? = null

    var fetchDisposable: Disposable? = null


    /**
     * The three lambdas route the adapter's row actions back here: the start-day error, approve or
     * reject, and ready for QC. The Boolean and Int arguments are copied into the adapter at
     * construction, so this must run after onViewCreated has read the arguments.
     */
    open fun initAdapter() {
        adapter = UploadManagerAdapterCopy(supervisorFeedBackStatus, surveysProgressType, ArrayList(), activity, this,
            isReadyForRevisit, {
                showStartDayError()
            }, { isApprove, survey ->
                approveOrReject(isApprove, survey)
            }, { survey ->
                onReadyForQcButtonClick(survey)
            })
    }


    fun initRecyclerView() {
        val binding = binding!!
        binding.rvSurveys.layoutManager = linearLayoutManager
        // The cast throws if the list's footer view is not a LoadMoreFooterView.
        loadMoreFooterView = binding.rvSurveys.loadMoreFooterView as LoadMoreFooterView
        // The adapter has to exist before setIAdapter receives it.
        initAdapter()
        binding.rvSurveys.setHasFixedSize(true)
        binding.rvSurveys.setIAdapter(adapter)
        binding.rvSurveys.addItemDecoration(LinearLayoutSpacingItemDecoration(divider))
        // The reload button does nothing but show a message when offline. Otherwise it hides the
        // error widget, shows the spinner and runs fetchData.
        binding.ivLoadData.setOnClickListener {
            if (!Connectivity.isConnected(activity)) {
                showMessage(getString(R.string.please_connect_with_internet))
                return@setOnClickListener
            }
            hideErrorAndReloadWidget()
            binding.ivLoading.visibility = View.VISIBLE
            fetchData()
        }
        binding.rvSurveys.setRefreshEnabled(true)
        binding.rvSurveys.setOnRefreshListener {
            // Both values are reset before the fetch, so doApiPreActions clears the old list state
            // and page 1 is requested.
            shouldResetPagination = true
            pageNo = 1
            onPullToRefresh()
        }
        binding.rvSurveys.setOnLoadMoreListener {
            onLoadMore()
        }
        binding.rvSurveys.setRefreshing(false)
    }

    open fun fetchData() {
        fetchMySurveys()
        fetchDataFromApi()
    }

    open fun fetchDataFromApi(shouldRefresh: Boolean = false) {

    }

    /**
     * Used by pull-to-refresh. shouldShowSearch keeps the search bar visible while the reset hides
     * the rest of the list state.
     */
    open fun callApi() {
        fetchMySurveys(shouldShowSearch = true, shouldCallDb = true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onStatsUpdated receive posted Stats objects on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Disposing both subscriptions keeps a pending query or page callback from running after
        // the fragment is destroyed.
        dbDisposable?.dispose()
        fetchDisposableApi?.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * The four progress constants go into KEY_PROGRESS_ARG. The database query always asks for
         * UPLOADED_SURVEYS.
         */
        const val KEY_PROGRESS_ARG = "surveys_progress_status"
        const val ALL_SURVEYS = 0
        const val UPLOADED_SURVEYS = 1
        const val UPLOADING_SURVEYS = 2
        const val ENDED_SURVEYS = 3
        const val isRevisit: String = "is_revisit"
        const val filter_item = "filter_item"

        @JvmStatic
        fun newInstance(
            supervisorFeedBackStatus: Boolean,
            surveyId: String,
            surveysProgressType: Int,
            filterItem: FilterItem,
            filterStartDate: Date?,
            filterEndDate: Date?,
            isReadyForRevisit: Boolean = false,
            isUserComeFromRevisit: Boolean,
        ): UploadManagerFragment {
            val args = Bundle()
            args.putString("survey_id", surveyId)
            args.putBoolean(
                "is_user_come_from_revisit",
                isUserComeFromRevisit)
            args.putInt(KEY_PROGRESS_ARG, surveysProgressType)
            args.putSerializable(filter_item, filterItem)
            // Each date is stored as epoch milliseconds, and only when it is non-null.
            // onViewCreated checks containsKey, so an absent date stays unset instead of becoming
            // Date(0).
            filterStartDate?.let { args.putLong("filter_start_date", filterStartDate.time) }
            filterEndDate?.let { args.putLong("filter_end_date", filterEndDate.time) }
            args.putBoolean(isRevisit, isReadyForRevisit)
            args.putBoolean(SupervisorDashBoardActivity.feedback, supervisorFeedBackStatus)
            val fragment = UploadManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called from onViewCreated, while the fragment is still in the created state, which the
     * AndroidX registration API requires.
     */
    fun registerForActivityResult() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // This updates only the in-memory survey object, then redraws the whole list.
                // Nothing is written to the database here.
                currentSurvey?.supervisor_feedback =
                    SupervisorFeedBack(ArrayList(), "", "", "", "")
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            surveysProgressType = it.getInt(KEY_PROGRESS_ARG)
            // The cast assumes the argument is present and non-null, which newInstance always
            // guarantees.
            filterItem = it.getSerializable(filter_item) as FilterItem
            if (it.containsKey("filter_start_date"))
                filterStartDate = Date(it.getLong("filter_start_date", 0))
            if (it.containsKey("filter_end_date"))
                filterEndDate = Date(it.getLong("filter_end_date", 0))
            isUserComeFromRevisit =
                it.getBoolean("is_user_come_from_revisit", false)
            // The default of true applies only when the key is missing. newInstance always writes
            // this key.
            isReadyForRevisit = it.getBoolean(isRevisit, true)
            supervisorFeedBackStatus = it.getBoolean(SupervisorDashBoardActivity.feedback, false)
            if (it.containsKey("survey_id")) {
                // surveyId narrows both the database query and the server request.
                surveyId = it.getString("survey_id")!!
            }
        }
        // This order matters. Search and the launcher are wired first, then initRecyclerView
        // creates the adapter, because the fetch path reaches the adapter through
        // appendServerData.
        setSearchEvents()
        registerForActivityResult()
        initRecyclerView()
        setHasOptionsMenu(true)
        fetchMySurveys(shouldCallDb = true)
    }

    /**
     * The dialog is created once and reused. Its result comes back through onFilterApplied.
     */
    fun showFilterDialog(isUserComeFromRevisit: Boolean) {
        activity?.let {
            if (mySurveyFilterDialog == null) {
                mySurveyFilterDialog = MySurveyFilterDialog(requireActivity())
            }
            mySurveyFilterDialog?.display(filterItemArray, filterStartDate, filterEndDate,
                isFilterApplied(), isReadyForRevisitFilterApplied, ::onFilterApplied,
                isUserComeFromRevisit, readyStatusFlag)
        }
    }


    /**
     * Shows the loading state, then runs the database query. The server page is requested only
     * when the token is valid and a network is present. When the token has expired or the device
     * is offline, only local rows appear.
     */
    private fun fetchMySurveys(shouldShowSearch: Boolean = false, shouldCallDb: Boolean = true) {
        doApiPreActions(shouldShowSearch)
        hideErrorAndReloadWidget()
        if (shouldCallDb)
            fetchSurveyFromDb()
        if (isAppTokenExpired()) {
            return
        }
        if (isNetworkConnected(requireActivity())) {
            // Only the newest page request stays subscribed.
            fetchDisposableApi?.dispose()
            fetchDisposableApi = mySurveyViewModel.getMySurveysFromApiPaginated(
                "UPLOADED",
                searchByEnumerator,
                searchByPOI,
                searchByLocation,
                searchBySurveyName,
                searchBySubmissionId,
                false,
                surveyId,
                pageNo,
                filterStartDate,
                filterEndDate,
                getSurveyStatus(filterItem),
                if (isReadyForRevisitFilterApplied || isSupervisor() && isReadyForRevisit)
                    ReadyStatus.ReadyForRevisit.toString() else null,
                readyStatusFlag
            )
                .map { mySurveryResponse ->
                    // Set the enumerator id locally.
                    for (mySurvey in mySurveryResponse.data) {
                        // Runs inside map on the io thread. Every returned submission is stamped
                        // with the current userId before it is stored.
                        mySurvey.enumeratorId = userId
                    }
                    mySurveryResponse
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mySurveryResponse ->
                    totalPages = mySurveryResponse.total_pages
                    AppPreferences.putInt("total_count", mySurveryResponse.total_count)
                    iTotalRecords?.onUpdateCount(mySurveryResponse.total_count)
                    val answerList = ArrayList<MySurveyAnswer>()
                    for (mySurvey in mySurveryResponse.data) {
                        mySurvey.answers?.let {
                            for (mySurveyAnswer in it) {
                                // Each answer is tagged with its submission's _id, so answers
                                // stored on their own can be linked back to that submission.
                                mySurveyAnswer.mySurveySubmissionId = mySurvey._id
                            }
                            if (it.isNotEmpty())
                                answerList.addAll(it)
                        }
                    }
                    if (answerList.isNotEmpty())
                        myAnswerRepository.insertMySurveyAnswers(answerList)
                    // The page is only stored, never handed to the adapter. The list shows
                    // whatever the database query emits.
                    mySurveyViewModel.insertMySurvey(mySurveryResponse.data)
                    // This checks itemsList, which holds the last database result, not the page
                    // just received.
                    setAssignmentToEnumeratorVisibility()
                    binding!!.ivLoading.visibility = View.GONE
                }, {
                    // On failure the spinner and footer are hidden, and no message is shown.
                    binding!!.ivLoading.visibility = View.GONE
                    loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
                })
            subscribe(fetchDisposableApi!!)
        }
    }



    /**
     * A survey counts as selectable when its ready_status_flag is null or ASSIGNED_TO_SUPERVISOR.
     * The assign panel appears only for a supervisor on the ready-for-revisit list who has such a
     * survey. When those conditions fail and itemsList is not empty, the panel is left as it was.
     */
    private fun setAssignmentToEnumeratorVisibility() {
        val hasSelectableSurvey = itemsList.any { item ->
            item.ready_status_flag == null || item.ready_status_flag == ReadyStatusFlag.ASSIGNED_TO_SUPERVISOR.toString()
        }
        if (isReadyForRevisit && isSupervisor() && hasSelectableSurvey) {
            val binding = assignBinding
            binding.layoutAssignEnumerator.isVisible = true
            binding.btnAssignToEnumerator.isVisible = true
            binding.layoutAssignOtherOptions.isVisible=false
            // The listeners are set again on every call, replacing earlier ones. The flow is:
            // Assign enters selection mode and shows Cancel, Select all and Done. Cancel clears
            // the selection. Done needs at least one selected item.
            binding.btnAssignToEnumerator.setOnClickListener {
                adapter.isAssignToEnumerator = true
                it.isVisible = false
                adapter.notifyDataSetChanged()
                binding.layoutAssignOtherOptions.isVisible = true
            }
            binding.btnCancel.setOnClickListener {
                adapter.isAssignToEnumerator = false
                adapter.updateAssignMents(false)
                binding.layoutAssignOtherOptions.isVisible = false
                binding.btnAssignToEnumerator.isVisible = true

            }
            binding.btnSelectAll.setOnClickListener {
                adapter.updateAssignMents(true)
            }
            binding.btnDone.setOnClickListener {
                if (adapter.selectedItemsMap.isNotEmpty())
                    prepareParam()
                else showMessage(getString(R.string.selec_item))
            }
        } else if (itemsList.isEmpty()) {
            assignBinding.layoutAssignEnumerator.isVisible = false
        }
    }

    /**
     * Collects the _id of every selected survey and serialises them with ASSIGNED_TO_ENUMERATOR as
     * JSON. The callback runs only after the server confirms and the user taps OK. It then updates
     * local statuses, clears the selection and leaves assign mode.
     */
    private fun prepareParam() {
        val binding = assignBinding
        val submissionIds = ArrayList<String>()
        for ((_, survey) in adapter.selectedItemsMap) {
            submissionIds.add(survey._id)
        }
        val param =
            ParamAssignToEnumerator(submissionIds,
                ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.toString())
        val assignEnumeratorBody = Gson().toJson(param)
        assignToEnumerator(assignEnumeratorBody) {
            binding.layoutAssignOtherOptions.isVisible = false
            mySurveyViewModel.updateSurveyReadyStatus(submissionIds)
            adapter.selectedItemsMap.clear()
            adapter.isAssignToEnumerator = false
            adapter.notifyDataSetChanged()
            // When the adapter has no rows left, resetView shows the empty state instead of the
            // Assign button.
            if (adapter.filteredItems.isEmpty()) {
                resetView()
            } else
                binding.btnAssignToEnumerator.isVisible = true
        }
    }

    /**
     * Runs the pre-fetch teardown with search kept visible, then pushes an empty list, so the
     * adapter, badge and empty view all show zero items.
     */
    fun resetView() {
        doApiPreActions(shouldshowSearch = true)
        appendServerData(ArrayList())
    }

    /**
     * Offline, only a message is shown and no request is made. On success, onStatesChange runs
     * only when the response carries a msg and the user confirms the dialog. With a null msg,
     * nothing happens after the progress dialog closes.
     */
    private fun assignToEnumerator(body: String, onStatesChange: () -> Unit) {
        if (Connectivity.isConnected(requireContext())) {
            showProgressDialog(getString(R.string.assigning_to_enumerator),
                getString(R.string.please_wait))
            mySurveyViewModel.assignToEnumerator(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it?.msg != null) {
                        showDialog(requireActivity(),
                            getString(R.string.surveyStatus),
                            it.msg!!,
                            SweetAlertDialog.SUCCESS_TYPE,
                            false,
                            getString(R.string.dialog_ok)) { dialog ->
                            onStatesChange()
                            dialog.dismissWithAnimation()
                        }
                    }
                }, {
                    hideProgressDialog()
                    getErrorMessage(it)
                })
        } else {
            showMessage(getString(R.string.please_connect_with_internet))
        }
    }

    private val assignBinding: LayoutAssignEnumeratorBinding
        get() = LayoutAssignEnumeratorBinding.bind((binding!!.layoutAssignEnumerator.root))

    /**
     * Replaces itemsList with the given list rather than adding to it. The assign panel is
     * evaluated before shouldResetPagination is cleared. After that the spinner is hidden and the
     * sorted list goes to the adapter.
     */
    private fun appendServerData(mySurveyList: List<MySurvey>) {
        itemsList.clear()
        itemsList.addAll(mySurveyList)
        itemsList = ArrayList(itemsList)
        Log.e(
            "total count",
            "${itemsList.size} ${mySurveyList.size}"
        )
        setAssignmentToEnumeratorVisibility()
        shouldResetPagination = false
        binding!!.ivLoading.visibility = View.GONE
        sendListDataToAdapter()
    }

    /**
     * Asks for confirmation first. On Yes it sends approve or reject with an empty comment. On
     * success it deletes the submission locally, removes it from the adapter's filtered list,
     * collapses expanded rows and recalculates the badge. Offline, only a message is shown.
     */
    private fun approveOrReject(isApprove: Boolean, survey: MySurvey) {
        if (Connectivity.isConnected(requireContext())) {
            val action = if (isApprove) getString(R.string.approve) else getString(R.string.reject)
            showDialog(requireActivity(),
                getString(R.string.change_status),
                getString(R.string.submission_confirm_msg, action),
                SweetAlertDialog.NORMAL_TYPE,
                false,
                getString(R.string.yes),
                SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    showProgressDialog(getString(R.string.processing), getString(R.string.please_wait))
                    val observable =
                        if (isApprove) mySurveyViewModel.approveResponse(survey._id, "")
                        else mySurveyViewModel.rejectResponse(survey._id, "")
                    observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            hideProgressDialog()
                            // The status is changed on the in-memory object that is still held by
                            // the adapter row. The row itself is removed a few lines later.
                            survey.status = if (isApprove)
                                MySurveyStatus.APPROVED
                            else MySurveyStatus.REJECTED
                            mySurveyViewModel.deleteById(survey._id, false)
                            showDialog(requireActivity(),
                                getString(R.string.success_title),
                                it.msg.toString(),
                                SweetAlertDialog.SUCCESS_TYPE,
                                true)
                            val mySurveyList = adapter.filteredItems
                            mySurveyList.remove(survey)
                            adapter.expandState.clear()
                            adapter.notifyDataSetChanged()
                            // With nothing left to show, the assign panel and search bar are
                            // hidden.
                            if (mySurveyList.isEmpty()) {
                                assignBinding.layoutAssignEnumerator.isVisible = false
                                binding!!.submissionSearch.isVisible = false
                            }
                            // The shown count comes from the adapter. The total is the stored
                            // server total_count.
                            listener?.updateBadgeCount(adapter.itemCount,
                                AppPreferences.getInt("total_count", 0),
                                surveysProgressType)
                        }, {
                            hideProgressDialog()
                            showMessage(it.toString())
                        })
                },
                getString(R.string.no)) { sweetAlertDialog -> sweetAlertDialog.dismiss() }
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    /**
     * Saving the comment queues a ReadyForQc record in its repository and marks the local survey
     * ReadyForQC straight away. The list refresh and the SetReadyForQcService enqueue happen only
     * after the user taps OK in the success dialog.
     */
    private fun onReadyForQcButtonClick(survey: MySurvey) {
        val customDialog = CustomDialog(requireActivity(), getString(R.string.enter_comment))
        customDialog.showDialog(requireActivity(), object : OnSaveClickListener {
            override fun onClick(text: String) {
                App.injectMySurveyReadyForQcRepository()
                    .insertReadyForQc(MySurveyReadyForQc(survey._id, userId, text,
                        ReadyStatus.ReadyForQC.toString()))
                mySurveyViewModel.setReadyForQcLocal(ReadyStatus.ReadyForQC.toString(), text, survey._id)
                showDialog(requireActivity(),
                    getString(R.string.surveyStatus),
                    getString(R.string.ready_for_qc),
                    SweetAlertDialog.SUCCESS_TYPE,
                    false,
                    getString(R.string.dialog_ok)) { sweetAlertDialog ->
                    adapter.expandState.clear()
                    // The survey is dropped from the assignment selection so it can't be sent
                    // later in a bulk assign.
                    adapter.selectedItemsMap.remove(survey._id)
                    adapter.notifyDataSetChanged()
                    if (adapter.filteredItems.isEmpty()) {
                        resetView()
                    }
                    SetReadyForQcService.enqueueWork(requireActivity(), Intent())
                    sweetAlertDialog.dismissWithAnimation()
                }
            }
        })
    }


    private val isSearchApplied: Boolean
        get() {
            return searchByEnumerator.length > 0 || searchByPOI.length > 0 ||
                    searchByLocation.length > 0 || searchBySurveyName.length > 0 ||
                    searchBySubmissionId.length > 0
        }




    /**
     * True when any filter narrows the list: the key-2 category is not AllSurveys, either date is
     * set, any search text is present, the revisit filter is on, or a ready-status flag is chosen.
     * The result drives the dialog state and the badge total.
     */
    private fun isFilterApplied(): Boolean {
        return filterItemArray.getFilterOf(2) != FilterItem.AllSurveys ||
                filterStartDate != null || filterEndDate != null || isSearchApplied
                || isReadyForRevisitFilterApplied || readyStatusFlag != null
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements ITotalRecords receives count updates. With any
        // other host, iTotalRecords stays null and the updates are skipped.
        if (context is ITotalRecords) {
            iTotalRecords = context
        }
    }

    // region [Fetch local data]
    private fun fetchSurveyFromDb() {
        doApiPreActions()
        dbDisposable?.dispose()
        dbDisposable = mySurveyViewModel.getMySubmittedSurvey(
            UPLOADED_SURVEYS,
            filterStartDate,
            filterEndDate,
            getSurveyStatus(filterItem),
            surveyId,
            searchByEnumerator,
            searchByPOI,
            searchByLocation,
            searchBySurveyName,
            searchBySubmissionId,
            if (isReadyForRevisitFilterApplied || isSupervisor() && isReadyForRevisit)
                ReadyStatus.ReadyForRevisit.toString() else null,
            isUserComeFromRevisit,
            readyStatusFlag
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    // The next server page is derived from the local row count, using 50 as the
                    // page size. With 120 rows, 120 / 50 = 2, so pageNo becomes 3. With no rows,
                    // pageNo is left unchanged.
                    pageNo = (it.size / 50) + 1
                }
                // The local count is stored for sendListDataToAdapter, which uses it as the total
                // once a filter is on and the last page has been reached.
                AppPreferences.putInt("total_count_local", it.size)
                iTotalRecords?.onUpdateCount(it.size)
                // doApiPostActions must see shouldResetPagination before appendServerData clears
                // it, or the refresh spinner would keep turning.
                doApiPostActions(it, shouldResetPagination)
                appendServerData(it)
            }, {
                showMessage(it.toString())
            })
        dbDisposable?.let { subscribe(it) }
    }

    // endregion
    fun onFilterApplied(
        filterItemAt: SparseArray<FilterItem>,
        filterItem: FilterItem?,
        startDate: Date?,
        endDate: Date?,
        title: String,
        isRevisiit: Boolean,
        readyStatusFlag: String?,
    ) {
        // All filter state is stored before fetching, because fetchFilterData reads these fields.
        isReadyForRevisitFilterApplied = isRevisiit
        filterStartDate = startDate
        filterEndDate = endDate
        this.filterItemArray = filterItemAt
        this.filterItem = filterItem
        this.readyStatusFlag = readyStatusFlag
        adapter.isReadyForRevisitFilterApplied = isReadyForRevisitFilterApplied
        // Strips the " Surveys" suffix for the subtitle, so "Approved Surveys" becomes "Approved".
        listener?.updateSubText(title.replace(" Surveys", ""))
        fetchFilterData(shouldshowSearch = false)
    }


    /**
     * Requests page pageNo from the server without a new database query, and only while pageNo ≤
     * totalPages. pageNo is not advanced here. Only the refresh and filter resets and the
     * row-count rule in fetchSurveyFromDb change it.
     */
    private fun onLoadMore() {
        if (Connectivity.isConnected(requireActivity())) {
            if (pageNo <= totalPages) {
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.LOADING
                fetchMySurveys(shouldShowSearch = false, shouldCallDb = false)
            }
        } else {
            showMessage(getString(R.string.internet_missing_msg))
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        }
    }

    private fun onPullToRefresh() {
        // While a load-more is showing, a refresh gesture only hides the footer and fetches
        // nothing. Offline, the refresh spinner is simply stopped.
        if (loadMoreFooterView!!.status == LoadMoreFooterView.Status.GONE) {
            if (Connectivity.isConnected(requireActivity())) {
                binding!!.rvSurveys.setRefreshing(true)
                callApi()
            } else {
                binding!!.rvSurveys.setRefreshing(false)
            }
        } else {
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatsUpdated(stats: Stats) {
        // A defaultSelectedPosition of -1 means no row is selected. Otherwise the stats are
        // applied to that row's survey.
        if (defaultSelectedPosition > -1) {
            val mySurvey = adapter.filteredItems[defaultSelectedPosition]
            adapter.updateStats(mySurvey, stats)
        }
    }

    /**
     * A spinner chooses the search type, and choosing one adds a single tag to flowLayout and
     * disables the spinner. The text box then searches the field named by that tag. Removing the
     * tag clears that field and re-enables the spinner.
     */
    private fun setSearchEvents() {
        val types = requireActivity().resources.getStringArray(R.array.search_types)
        val list: List<String> = ArrayList(types.asList())
        val adapter: ArrayAdapter<String> = ArrayAdapter(requireActivity(),
            R.layout.auto_complete_layout, list)
        binding!!.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Text typed without a tag present does not trigger a search.
                if (binding!!.flowLayout.childCount > 0) {
                    val view = binding!!.flowLayout.getChildAt(0)
                    val textView = view.findViewById<TextView>(R.id.tagText)
                    // Each text change refetches, and when online that starts again from page 1.
                    setSearchText(textView.text.toString(), binding!!.etSearchText.text.toString())
                    fetchFilterData(shouldshowSearch = true)
                }
            }
        })
        val spinner = binding!!.spDropDown.spDropDown
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Position 0 selects no search type.
                if (i == 0) return
                disableOrEnableSpinner(false)
                val v: View =
                    inflateView(requireActivity(), R.layout.search_tag_view)
                val tagText = v.findViewById<TextView>(R.id.tagText)
                tagText.text = list[i]
                val tagClose = v.findViewById<ImageView>(R.id.cancelTag)
                tagClose.setOnClickListener {
                    // The tag is removed before the text is cleared. The watcher then sees no tag
                    // and skips its own fetch, so only the explicit fetch below runs.
                    binding!!.flowLayout.removeViewAt(0)
                    binding!!.etSearchText.text.clear()
                    setSearchText(tagText.text.toString(), "")
                    fetchFilterData(shouldshowSearch = true)
                    disableOrEnableSpinner(true)
                    binding!!.spDropDown.spDropDown.setSelection(0)
                }
                v.tag = i
                tagClose.tag = i
                binding!!.flowLayout.addView(v)
                // Text typed before a type was chosen is searched as soon as the type is picked.
                if (binding!!.etSearchText.text.toString().length > 0) {
                    setSearchText(list[i], binding!!.etSearchText.text.toString())
                    fetchFilterData(shouldshowSearch = true)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Matches the tag text against the label strings. Any unmatched label, including the
     * submission-id label, fills searchBySubmissionId.
     */
    private fun setSearchText(index: String, editText: String) {
        when (index) {
            getString(R.string.by_enumerator) -> {
                searchByEnumerator = editText
            }
            getString(R.string.by_poi) -> {
                searchByPOI = editText
            }
            getString(R.string.by_location) -> {
                searchByLocation = editText
            }
            getString(R.string.by_survey) -> {
                searchBySurveyName = editText
            }
            else -> {
                searchBySubmissionId = editText
            }
        }
    }

    private fun disableOrEnableSpinner(isEnable: Boolean) {
        val spDropDown = binding!!.spDropDown.spDropDown
        // Assumes the spinner's first child is its selected TextView. It is greyed out while the
        // spinner is disabled.
        val selectedView = spDropDown.getChildAt(0) as TextView
        selectedView.setTextColor(ContextCompat.getColor(
            requireActivity(),
            if (isEnable) R.color.text_color else R.color.disabled_color))
        spDropDown.isEnabled = isEnable
        spDropDown.isFocusable = isEnable
    }

    private fun doApiPostActions(mySurveyList: List<MySurvey>, shouldResetPagination: Boolean) {
        // The search bar stays visible on an empty result when a search is active, so the search
        // can still be cleared.
        binding!!.submissionSearch.isVisible = mySurveyList.isNotEmpty() || isSearchApplied
        loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        binding!!.rvSurveys.visibility = View.VISIBLE
        if (shouldResetPagination) binding!!.rvSurveys.setRefreshing(false)
    }


    /**
     * Online, the fetch restarts from page 1 and runs both the database query and the server
     * request. Offline, only the database is queried.
     */
    private fun fetchFilterData(shouldshowSearch: Boolean) {
        if (isNetworkConnected(requireActivity())) {
            pageNo = 1
            fetchMySurveys(shouldShowSearch = shouldshowSearch)
        } else {
            fetchSurveyFromDb()
        }
    }

    override fun onFeedBackFormClick(intent: Intent, mySurvey: MySurvey) {
        // Remembered so the activity-result callback knows which survey's feedback to clear.
        currentSurvey = mySurvey
        activityResultLauncher?.launch(intent)
    }

    fun launchActivityResult(intent: Intent, survey: MySurvey) {
        currentSurvey = survey
        activityResultLauncher?.launch(intent)
    }

    /**
     * Always shows the spinner. During a pull-to-refresh reset it also hides the search bar
     * (unless told to keep it), the assign panel and the list, leaves assign mode, clears the
     * selection and zeroes the badge.
     */
    private fun doApiPreActions(shouldshowSearch: Boolean = false) {
        val binding = binding!!
        binding.ivLoading.visibility = View.VISIBLE
        if (shouldResetPagination) {
            if (!shouldshowSearch)
                binding.submissionSearch.isVisible = false
            assignBinding.layoutAssignEnumerator.isVisible = false
            adapter.isAssignToEnumerator = false
            adapter.selectedItemsMap.clear()
            binding.rvSurveys.visibility = View.GONE
            listener?.updateBadgeCount(0, 0, surveysProgressType)
        }
    }

    /**
     * Sorts with CompareMySurvey before handing the rows to the adapter. The badge total is
     * normally the stored total_count. When a filter is on and pageNo ≥ totalPages, it becomes the
     * local count. The total is never smaller than the shown count: with 30 shown and a total of
     * 25, the badge says 30 of 30.
     */
    private fun sendListDataToAdapter() {
        adapter.addItems(itemsList.sortedWith(CompareMySurvey))
        val itemCount = adapter.itemCount
        var totalCount = AppPreferences.getInt("total_count", 0)
        if (isFilterApplied() && pageNo >= totalPages) {
            totalCount = AppPreferences.getInt("total_count_local", 0)
        }
        if (itemCount > totalCount) {
            totalCount = itemCount
        }
        listener?.updateBadgeCount(itemCount, totalCount, surveysProgressType)
        toggleEmptyView()
    }

    /**
     * Passes the adapter's start-day callback through to showStartDayDialog.
     */
    fun showStartDayError() {
        showStartDayDialog()
    }


}
