/*
 * Shows the user's surveys in a paging, pull-to-refresh list and routes list actions to the survey
 * screens. On view creation the list is filled from the local database, and it falls back to a
 * page-1 API fetch when that is empty and the device is online. Later pages come from the API in
 * pages of 15, and each result is both saved through the view model and pushed into the adapter.
 * Pull-to-refresh starts SurveyStatusService with a StatusServiceReceiver, whose callback runs the
 * page-1 API refresh. EventBus events, registered in onCreate and unregistered in onDestroy,
 * reorder the list so the survey whose day is started is pinned at the top.
 */
package com.talvonix.talvonix.view.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentSurveyListBinding
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.DataLoadType
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.dayStartedSurveyId
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import com.talvonix.talvonix.utils.isDayStartedActivity
import com.talvonix.talvonix.utils.isSurveyDayStarted
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showSurveyToDoTasks
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.startStopDayForSurvey
import com.talvonix.talvonix.view.activities.SurveyDashBoardActivity
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.preview.SurveyPreviewActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.SurveyDayStartEvent
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.SurveyAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Open so subclasses can supply their own adapter and their own database or API loading by
 * overriding getAdapter, updateSurveysFromApi and updateSurveysFromDb.
 */
open class SurveyListFragment : BaseQuestionDownloadFragment() {

    lateinit var binding: FragmentSurveyListBinding

    lateinit var surveyAdapter: SurveyAdapter

    val surveyViewModel = App.injectSurveyListModel()

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * Created in onCreateView, so startStatusService must not run before the view exists.
     */
    private lateinit var statusServiceReceiver: StatusServiceReceiver

    /**
     * Runs after a survey's questions finish downloading. Only a non-explicit download, such as
     * the one from a row tap, goes on to open the dashboard for the survey at pos.
     */
    override fun onQuestionsDownloaded(pos: Int) {
        surveyAdapter.notifyDataSetChanged()
        if (!isExplicitDownload && requireActivity() != null) {
            val survey = surveyAdapter.getItemAt(pos)
            val intent = Intent(requireActivity(), SurveyDashBoardActivity::class.java)
            intent.putExtra(SurveyDashBoardActivity.SURVEY_ID, survey._id)
            saveSurveyDetails(survey)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSurveyListBinding.inflate(inflater, container, false)


        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.rvSurveys.layoutManager = linearLayoutManager

        loadMoreFooterView = binding.rvSurveys.loadMoreFooterView as LoadMoreFooterView

        surveyAdapter = getAdapter()

        // The retry button hides itself and the empty text, shows the spinner and reloads from
        // page 1.
        binding.ivLoadData.setOnClickListener {
            it.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.ivLoading.visibility = View.VISIBLE
            updateSurveysFromApi(true)
        }


        binding.rvSurveys.iAdapter = surveyAdapter

        binding.rvSurveys.addItemDecoration(
            LinearLayoutSpacingItemDecoration(divider)
        )

        surveyAdapter.notifyDataSetChanged()


        // When offline the footer is hidden and no request is made, so scrolling to the end again
        // retries.
        binding.rvSurveys.setOnLoadMoreListener {
            if(Connectivity.isConnected(requireActivity())) {
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.LOADING
                updateSurveysFromApi(false)
            }
            else{
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE

            }
        }

        // A refresh only runs when no load-more is in flight, which is detected by the footer
        // being GONE. Otherwise the pull just hides the footer. The refresh itself finishes when
        // StatusServiceReceiver calls updateSurveysFromApi(true).
        binding.rvSurveys.setOnRefreshListener {
            if (loadMoreFooterView!!.status == LoadMoreFooterView.Status.GONE) {
                if (Connectivity.isConnected(requireActivity())) {
                    binding.rvSurveys.isRefreshing = true
                    startStatusService()
                }
                else{
                    binding.rvSurveys.isRefreshing = false
                }
            } else {
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
            }
        }


        binding.rvSurveys.isRefreshing = false

        updateSurveysFromDb()

        // The Handler is built on the main thread here, so onReceiveResult, and the UI work it
        // triggers, runs on the main thread.
        statusServiceReceiver = StatusServiceReceiver(Handler())
        return binding.root
    }

    /**
     * If any survey's day is started, the flagged survey is pinned directly when it is already in
     * the adapter. Otherwise it is loaded from the view model, appended, and the list is sorted
     * with pinned items first. Failures are only logged.
     */
    private fun findPinnedSurvey() {
        if (isDayStartedAndItemExists()) {
            (surveyAdapter.items.find { (it as Survey)._id == dayStartedSurveyId } as? Survey)?.run {
                showTimberLogs("result -> survey found from adapter list")
                pinnedStartedSurveyToTop(this)
            } ?: kotlin.run {
                surveyViewModel.getPinnedSurvey()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showTimberLogs("result -> success")
                        surveyAdapter.addItem(it)
                        sortPinnedSurvey(true)
                        surveyAdapter.notifyDataSetChanged()
                    }, { e: Throwable ->
                        showTimberLogs("result -> failed")
                    })
            }
        }
    }

    private fun isDayStartedAndItemExists() =
        surveyAdapter.items.isNotEmpty() && isAnySurveyDayStarted()

    /**
     * The pinned flag is set before sorting because sortPinnedSurvey orders by that flag. The
     * state is then persisted through the view model.
     */
    private fun pinnedStartedSurveyToTop(pinnedSurvey: Survey) {
        pinnedSurvey.isPinnedSurvey = true
        sortPinnedSurvey(true)
        surveyViewModel.updateSurveyPinnedState(pinnedSurvey._id, pinnedSurvey.isPinnedSurvey)
        surveyAdapter.notifyDataSetChanged()
    }

    /**
     * One-shot notice: the preference is cleared before the dialog is shown, so the dialog appears
     * only once per non-empty value.
     */
    private fun showDbUpdateMsg() {
        val isDbUpdated = AppPreferences.getString("db_intimation", "")
        if (isDbUpdated.isNotEmpty()) {
            AppPreferences.putString("db_intimation", "")
            showDialog(
                requireActivity(),
                getString(R.string.db_update),
                getString(R.string.db_update_msg),
                3,
                false
            )
        }
    }

    fun previewQuestionnair(survey: Survey) {
        checkQuestions(survey._id, {
            val intent = Intent(requireActivity(), SurveyPreviewActivity::class.java)
            saveSurveyDetails(survey)
            startActivity(intent)
        }, survey)
    }

    /**
     * Asks for location permission, then checks the questions, and only then opens the grids
     * screen. It is launched through resultLauncher so the list redraws when that screen returns.
     */
    fun showLocations(survey: Survey) {
        askPermissions({
            checkQuestions(survey._id, {
                val intent = Intent(requireActivity(), SurveyGridsActivity::class.java)
                saveSurveyDetails(survey)
                resultLauncher.launch(intent)
            }, survey)
        }, PermissionType.LOCATION)
    }

    /**
     * Starts with an empty list, which is filled later by updateAdapter. A row tap needs location
     * permission before checkQuestions. The mark action starts an explicit download, so
     * onQuestionsDownloaded does not open the dashboard for it.
     */
    open fun getAdapter() = SurveyAdapter(
        arrayListOf(), requireActivity(),
        object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
                val survey = surveyAdapter.getItemAt(pos)
                askPermissions({
                    checkQuestions(survey._id, pos, survey)
                }, PermissionType.LOCATION)
            }

            override fun onMark(pos: Int, view: View) {
                val survey = surveyAdapter.getItemAt(pos)
                onDownloadQuestionClicked(survey._id, pos, survey)
            }
        },
        this::onDayActivity,
        this::previewQuestionnair,
        this::showLocations,
        ::showSurveyToDoTasks
    )

    /**
     * Starting a day needs location permission before the list is re-sorted. Ending a day re-sorts
     * right away and may auto-create a POI when the survey's configuration asks for it.
     */
    fun onDayActivity(dayActivity: ACTIVITY_TYPES, pos: Int) {
        startStopDayForSurvey(dayActivity) {
            val survey = surveyAdapter.getItemAt(pos)
            val isDayStarted = isDayStartedActivity(dayActivity)
            if (isDayStarted) {
                askPermissions({
                    sortSurveyBasedOnDaySelection(survey, isDayStarted, dayActivity, pos)
                }, PermissionType.LOCATION)
            } else {
                sortSurveyBasedOnDaySelection(survey, isDayStarted, dayActivity, pos)
                if(survey.survey_configurations?.poi_configuration?.auto_create_poi == true){
                    App.injectPoiViewModel().autoCreatePoi(requireActivity(),survey,true)
                }
            }
        }
    }
    /**
     * The survey's pinned flag is set first, and the day start or stop is recorded with the
     * survey's tracking time. The item then moves to its new sorted index. Example: starting the
     * day on the row at pos 3 sorts it to index 0, so notifyItemMoved(3, 0) is sent.
     */
    fun sortSurveyBasedOnDaySelection(
        survey: Survey,
        isDayStarted: Boolean,
        dayActivity: ACTIVITY_TYPES,
        pos: Int
    ) {
        survey.isPinnedSurvey = isDayStarted
        surveyViewModel.handleUserActivity(
            dayActivity,
            survey._id,
            survey.name,
            getTrackingTime(survey)
        )
        sortPinnedSurvey(isDayStarted)
        val surveyIndex = surveyAdapter.items.indexOf(survey)
        surveyAdapter.notifyItemMoved(pos, surveyIndex)
    }

    /**
     * Registered as a field initializer, which makes it exist before the fragment is started, as
     * the Activity Result API requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateRecyclerViewItems()
        }

    /**
     * Every item is cast to Survey, so any other BaseItem would throw. When a day is started,
     * sorting by the Boolean flag descending puts pinned surveys first, and the stable sort keeps
     * the rest in their order. When a day is stopped, all pins are cleared even for lists of 0 or
     * 1 item, and then the list is ordered newest createdAt first.
     */
    private fun sortPinnedSurvey(isDayStarted: Boolean) {
        surveyAdapter.items.let {
            if (isDayStarted) {
                if (it.size <= 1) return
                it.sortWith(compareByDescending<BaseItem> { item -> (item as Survey).isPinnedSurvey })
            } else {
                it.forEach {
                    (it as Survey).isPinnedSurvey = false
                }
                if (it.size <= 1) return
                it.sortWith(compareByDescending<BaseItem> { item -> (item as Survey).createdAt })
            }
        }
    }

    /**
     * Left empty so calls reaching this override keep the subscriptions alive. onDestroy clears
     * them through the base implementation directly.
     */
    override fun clearSubscriptions() {

    }

    /**
     * A started day triggers a pin lookup. A stopped day clears all pins and restores the
     * createdAt order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurveyDayStateChange(event: SurveyDayStartEvent) {
        showTimberLogs("result -> on Day Status Change = ${event.isStarted}")
        if (event.isStarted) {
            findPinnedSurvey()
        } else {
            sortPinnedSurvey(event.isStarted)
            surveyAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteSurvey(idsList: ArrayList<String>) {
        updateSurveysFromDb()
    }

    /**
     * An unpublished survey is only dropped from the adapter, matched by itemId. A published one
     * causes a full reload from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurveyPauseFinished(survey: Survey) {
        if (!survey.isPublished) {
            surveyAdapter.items.let {
                val indexToModify = it.indexOfFirst { item -> item.itemId == survey._id }
                if (indexToModify >= 0) {
                    surveyAdapter.items.removeAt(indexToModify)
                    surveyAdapter.notifyDataSetChanged()
                }
            }
        } else updateSurveysFromDb()

    }

    /**
     * Unregistering here pairs with the registration in onCreate, so the bus stops delivering
     * events to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        super.clearSubscriptions()
        EventBus.getDefault().unregister(this)
    }



    /**
     * The guard avoids an uninitialized-property error if a launcher result arrives before
     * onCreateView has built the adapter.
     */
    private fun updateRecyclerViewItems() {
        if (::surveyAdapter.isInitialized)
            surveyAdapter.notifyDataSetChanged()
    }

    private fun startStatusService() {
        val surveyStatusIntent = Intent(requireActivity(), SurveyStatusService::class.java)
        surveyStatusIntent.putExtra(
            SurveyStatusService.SERVICE_COMPLETED_RECEIVER,
            statusServiceReceiver
        )
        // If the App instance is null nothing is enqueued, and the refresh indicator set by the
        // refresh listener stays on.
        App.getInstance()?.run {
            SurveyStatusService.enqueueWork(this, surveyStatusIntent)
        }

    }


    open fun updateSurveysFromApi(isRefresh: Boolean) {
        // Example: 30 loaded items gives page 30/15+1 = 3, and 37 items also gives page 3, so a
        // partial page is requested again. For pages above 1, surveys already in the adapter are
        // filtered out.
        val pageNum = if (isRefresh) 1 else (surveyAdapter.itemCount / 15) + 1

        subscribe(surveyViewModel.getSurveys(DataLoadType.REMOTE, pageNum)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
                it.forEach { survey ->
                    survey.isPinnedSurvey = isSurveyDayStarted(survey._id)
                }
                if (pageNum > 1) it.filter { survey -> !surveyAdapter.contains(survey._id) } else it
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->

                if (isRefresh) {
                    binding.rvSurveys.isRefreshing = false
                    saveSurveysIntoDb(list, true)
                    toggleEmptyView()
                } else {
                    loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE

                    if (list.isNotEmpty() && pageNum == 1) {
                        saveSurveysIntoDb(list, true)
                    } else if (list.isNotEmpty() && pageNum > 1) {
                        saveSurveysIntoDb(list, false)
                    }
                }
                // Any successful fetch clears the isPinnedSurvey preference that the database
                // error path checks.
                if (AppPreferences.getBoolean("isPinnedSurvey", false)) {
                    AppPreferences.putBoolean("isPinnedSurvey", false)
                }
            }, { e: Throwable ->
                Log.d(TAG, e.message.toString())
                Timber.d(e.stackTrace.toString())
                // On failure every loading indicator is reset. Only an UnknownHostException gets
                // the connect-to-internet message.
                toggleEmptyView()
                binding.rvSurveys.isRefreshing = false
                if (!isRefresh) {
                    loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
                }
                if (e is UnknownHostException) {
                    showMessage(getString(R.string.please_connect_with_internet))
                }
            }))

    }

    fun saveSurveysIntoDb(surveyList: List<Survey>, isRefresh: Boolean) {
        surveyViewModel.saveSurveys(surveyList, isRefresh)
        updateAdapter(surveyList, isRefresh)
    }

    /**
     * Both branches pass a copy of the list to the adapter, and then the pinned survey is
     * re-applied to the new contents.
     */
    private fun updateAdapter(surveyList: List<Survey>, isRefresh: Boolean) {
        if (isRefresh)
            surveyAdapter.refreshItems(ArrayList(surveyList))
        else
            surveyAdapter.addItems(ArrayList(surveyList))
        surveyAdapter.notifyDataSetChanged()
        findPinnedSurvey()
    }

    /**
     * With no items, the retry button and empty text are shown and the list is hidden. The spinner
     * is hidden in both cases.
     */
    fun toggleEmptyView() {
        binding.ivLoading?.visibility = View.GONE
        if (surveyAdapter.items.isEmpty()) {
            binding.ivLoadData?.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvSurveys.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.ivLoadData?.visibility = View.GONE
            binding.rvSurveys.visibility = View.VISIBLE
        }
    }

    /**
     * An empty local result goes to a page-1 API fetch when online. Otherwise the empty view is
     * updated.
     */
    open fun updateSurveysFromDb() {
        binding.ivLoadData.visibility = View.GONE
        binding.ivLoading.visibility = View.VISIBLE
        subscribe(
            surveyViewModel.getSurveys(DataLoadType.LOCAL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    updateAdapter(list, true)
                    if (list.isEmpty() && Connectivity.isConnected(requireActivity()))
                        updateSurveysFromApi(true)
                    else
                        toggleEmptyView()
                    showDbUpdateMsg()
                }, { e: Throwable ->
                    Log.d(TAG, e.message.toString())
                    Timber.d(e.stackTrace.toString())
                    // A database error while the isPinnedSurvey preference is set ends the started
                    // day. When online it then refetches page 1, and when offline it shows the
                    // empty view with a connectivity message.
                    if (AppPreferences.getBoolean("isPinnedSurvey", false)) {
                        endDayForSurvey()
                        if (Connectivity.isConnected(requireActivity())) {
                            updateSurveysFromApi(true)
                        }
                        else{
                            toggleEmptyView()
                            showMessage(getString(R.string.please_connect_with_internet))
                        }
                    } else {
                        toggleEmptyView()
                    }
                })
        )
    }

    override fun onResume() {
        super.onResume()
        App.getInstance()?.run {
            // This intent carries no receiver extra, unlike the one built in startStatusService,
            // so no StatusServiceReceiver callback is attached to this run.
            val surveyStatusIntent = Intent()
            SurveyStatusService.enqueueWork(this, surveyStatusIntent)
        }

    }

    override fun onPause() {
        super.onPause()
        // Speech is stopped so it does not keep playing while the fragment is not in the
        // foreground.
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun onTutorialSkip() {
        surveyAdapter.notifyDataSetChanged()
    }

    companion object {
        val TAG = "SurveyListFragment"
        fun newInstance(): SurveyListFragment {
            val args = Bundle()
            val fragment = SurveyListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Ignores resultCode and resultData, so any result from the service triggers a page-1 API
     * refresh.
     */
    inner class StatusServiceReceiver(handler: Handler) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            Log.v(TAG, "====================================== StatusServiceReceiver")
            updateSurveysFromApi(true)
        }
    }
}
