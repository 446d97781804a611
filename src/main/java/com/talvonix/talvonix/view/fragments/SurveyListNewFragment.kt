/*
 * Shows a paged list of surveys from the activity-scoped view model and sends item actions to the
 * preview screen, the location grid screen, the dashboard screen and day start or stop handling.
 * onCreateView builds the survey adapter with a load-state footer and wires pull-to-refresh and
 * retry. It then calls fetchSurveys, which, while the view is started, feeds paging data into the
 * adapter and watches its refresh state to switch between the loader, the list, the empty text and
 * the retry icon. Most item actions first pass askPermissions for location and checkQuestions
 * before an activity starts. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so a posted Survey is removed through the view model for the fragment's whole life.
 */
package com.talvonix.talvonix.view.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentSurveysListBinding
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.getErrorMessage
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.isDayStartedActivity
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showSurveyToDoTasks
import com.talvonix.talvonix.utils.startStopDayForSurvey
import com.talvonix.talvonix.view.activities.SurveyDashBoardActivity
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.preview.SurveyPreviewActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.PagingFooterAdapter
import com.talvonix.talvonix.view.widgets.SurveyNewAdapter
import com.talvonix.talvonix.viewmodel.SurveyNewViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
open class SurveyListNewFragment : Hilt_SurveyListNewFragment() {
    lateinit var binding: FragmentSurveysListBinding
    /**
     * Assigned by getAdapter in onCreateView. Click handlers and load-state collectors read it at
     * call time, so it must be set before fetchSurveys runs.
     */
    lateinit var surveyAdapter: SurveyNewAdapter
    lateinit var loaderAdapter: PagingFooterAdapter
    /**
     * Latest PagingData from getSurveys, stored just before it is submitted to the adapter.
     */
    lateinit var item: PagingData<Survey>
    /**
     * Attached to the status service request on pull-to-refresh. It is created at the end of
     * onCreateView, before the user can trigger a refresh.
     */
    private lateinit var statusServiceReceiver: StatusServiceReceiver

    /**
     * Scoped to the host activity, so fragments of that activity share one instance and its survey
     * list.
     */
    val surveyViewModel: SurveyNewViewModel by activityViewModels()

    /**
     * Registered in a field initializer so registration happens during construction, which the
     * Activity Result API requires before the fragment is created. The result callback does
     * nothing.
     */
    var resultLauncher = registerForActivityResult(StartActivityForResult()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events keep arriving while the view is
        // destroyed and rebuilt.
        EventBus.getDefault().register(this)
    }

    companion object {
        val TAG = "SurveyListFragment"
        fun newInstance() = SurveyListNewFragment().apply {
            arguments = Bundle()
        }
    }

    private fun previewQuestionnair(survey: Survey) {
        // The preview screen starts only from checkQuestions' success callback. saveSurveyDetails
        // runs inside the Intent's apply block before launch.
        checkQuestions(survey._id, {
            startActivity(Intent(requireActivity(), SurveyPreviewActivity::class.java).apply {
                saveSurveyDetails(survey)
            })
        }, survey)
    }

    private fun showLocations(survey: Survey) {
        // Order is location permission, then checkQuestions, then the grid screen through
        // resultLauncher.
        askPermissions({
            checkQuestions(survey._id, {
                resultLauncher.launch(Intent(requireActivity(), SurveyGridsActivity::class.java).apply {
                    saveSurveyDetails(survey)
                })
            }, survey)
        }, PermissionType.LOCATION)
    }

    private fun sortSurveyBasedOnDaySelection(survey: Survey, isDayStarted: Boolean, dayActivity: ACTIVITY_TYPES, position: Int) {
        // Only the survey's id, its name, the day activity and the tracking time from
        // getTrackingTime are forwarded.
        App.injectSurveyListModel().handleUserActivity(dayActivity, survey._id, survey.name, getTrackingTime(survey))
    }

    /**
     * A swipe refresh clears the swipe spinner and the footer's refreshing flag. Otherwise it
     * reveals the list that configureLoadingState hid. Only a successful load scrolls to the top.
     * After an error, the scroll position is kept.
     */
    private fun configureNotLoadingStates(isError: Boolean = false) {
        if(binding.swipeLayout.isRefreshing) {
            loaderAdapter.isRefreshing = false
            binding.ivLoading.isVisible = false
            binding.swipeLayout.isRefreshing = false
        } else {
            binding.rvSurveys.isVisible = true
            binding.ivLoading.isVisible = false
        }
        if(!isError) {
            binding.rvSurveys.scrollToPosition(0)
        }
    }

    /**
     * Always hides the empty text and the retry icon. The list is hidden and the central loader
     * shown only when the load was not started by a swipe, since the swipe already shows its own
     * spinner.
     */
    private fun configureLoadingState(loadStates: CombinedLoadStates) {
        binding.tvNoData.isVisible = false
        binding.ivRetry.isVisible = false
        if(!binding.swipeLayout.isRefreshing) {
            loaderAdapter.isRefreshing = false
            binding.rvSurveys.isVisible = false
            binding.ivLoading.isVisible = loadStates.refresh is LoadState.Loading
        }
    }

    override fun clearSubscriptions() {}

    open fun fetchSurveys() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The child collectors run only while the view lifecycle is at least STARTED. They are
            // cancelled with the view lifecycle scope.
            whenStarted {
                launch {
                    // collectLatest cancels the pending submitData for the previous PagingData
                    // when a new one is emitted.
                    surveyViewModel.getSurveys().collectLatest {
                        this@SurveyListNewFragment.item = it
                        surveyAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                    }
                }
                launch {
                    surveyAdapter.loadStateFlow
                        .distinctUntilChangedBy { it.refresh }
                        .filter { it.refresh is LoadState.NotLoading }
                        .collectLatest {
                            configureNotLoadingStates()
                        }
                }
                launch {
                    surveyAdapter.loadStateFlow
                        .distinctUntilChangedBy { it.refresh }
                        .filter { it.refresh is LoadState.Loading }
                        .collectLatest {
                            configureLoadingState(it)
                        }
                }
                launch {
                    // On a load error with no items, show the error text and the retry button
                    surveyAdapter.loadStateFlow
                        .filter { it.refresh is LoadState.Error }
                        .collectLatest {
                            configureNotLoadingStates(true)
                            // If items from an earlier load are still shown, the error text stays
                            // hidden and the list is kept.
                            val noData = surveyAdapter.snapshot().items.isEmpty()
                            binding.tvNoData.apply {
                                if (noData) {
                                    requireView().findViewById<ImageView>(R.id.ivRetry).isVisible = true
                                    val e = (it.refresh as? LoadState.Error)?.error
                                    // When the state carries no throwable, a Throwable built from
                                    // api_error_msg is passed to getErrorMessage instead.
                                    text = getErrorMessage(e ?: Throwable(getString(R.string.api_error_msg)))
                                }
                                isVisible = noData
                            }
                        }
                }
            }
        }
    }

    /**
     * Open so subclasses can supply another adapter. Each handler indexes the adapter's current
     * snapshot, so pos must fall within the items already loaded.
     */
    open fun getAdapter(): SurveyNewAdapter {
        return SurveyNewAdapter(
            arrayListOf(),
            requireActivity(),
            object : IClickListener {
                override fun onItemClick(pos: Int, view: View) {
                    val survey = surveyAdapter.snapshot().items[pos]
                    askPermissions({ checkQuestions(survey._id, pos, survey) }, PermissionType.LOCATION)
                }

                override fun onMark(pos: Int, view: View) {
                    val survey = surveyAdapter.snapshot().items[pos]
                    onDownloadQuestionClicked(survey._id, pos, survey)
                }
            },
            ::onDayActivity,
            ::previewQuestionnair,
            ::showLocations,
            ::showSurveyToDoTasks,
            ::onTutorialComplete
        )
    }

    fun onDayActivity(dayActivity: ACTIVITY_TYPES, position: Int) {
        // The body runs as the callback of startStopDayForSurvey. Starting a day first needs
        // location permission, while stopping a day goes straight to the view model.
        startStopDayForSurvey(dayActivity) {
            val survey = surveyAdapter.snapshot().items[position]
            val isDayStarted = isDayStartedActivity(dayActivity)
            if(isDayStarted) {
                askPermissions({
                    sortSurveyBasedOnDaySelection(survey, isDayStarted, dayActivity, position)
                }, PermissionType.LOCATION)
            } else {
                sortSurveyBasedOnDaySelection(survey, isDayStarted, dayActivity, position)
            }
        }
    }

    override fun onQuestionsDownloaded(pos: Int) {
        // Nothing opens until the profile is initialized. When isExplicitDownload is true, the
        // download is only recorded and no screen starts.
        if(!isProfileInitialized()) {
            showMessage(getString(R.string.pleaseSyncProfile))
            return
        }
        if (!isExplicitDownload) {
            // peek reads the item at pos without triggering a page load. A null item shows "Survey
            // not found!".
            val survey = surveyAdapter.peek(pos)
            survey?.let { surveyItem ->
                startActivity(Intent(requireActivity(), SurveyDashBoardActivity::class.java).apply {
                    putExtra(SurveyDashBoardActivity.SURVEY_ID, surveyItem._id)
                    saveSurveyDetails(surveyItem)
                })
            }?: showMessage("Survey not found!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSurveysListBinding.inflate(inflater, container, false)
        binding.ivRetry.setOnClickListener {
            surveyAdapter.refresh()
        }
        // Created before the survey adapter so it can be passed to withLoadStateFooter. Its retry
        // action resolves surveyAdapter only when tapped.
        loaderAdapter = PagingFooterAdapter {
            surveyAdapter.retry()
        }
        binding.rvSurveys.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvSurveys.addItemDecoration(LinearLayoutSpacingItemDecoration(divider))
        surveyAdapter = getAdapter()
        binding.rvSurveys.adapter = surveyAdapter.withLoadStateFooter(loaderAdapter)
        binding.swipeLayout.setOnRefreshListener {
            context?.let {
                // Offline, no refresh starts, so the spinner is stopped here because
                // configureNotLoadingStates will not run to clear it.
                if(Connectivity.isConnected(it)) {
                    startStatusService()
                    // Marks the footer as refreshing before refresh so that configureLoadingState
                    // leaves the list visible during the swipe.
                    loaderAdapter.isRefreshing = true
                    surveyAdapter.refresh()
                } else {
                    showMessage(getString(R.string.check_internet_error))
                    binding.swipeLayout.isRefreshing = false
                }
            }

        }
        // Called after the adapter is attached, because the collectors use surveyAdapter and
        // binding.
        fetchSurveys()
        statusServiceReceiver = StatusServiceReceiver(Handler(Looper.getMainLooper()))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the base class's clearSubscriptions directly, because this class overrides it with
        // an empty body.
        super<Hilt_SurveyListNewFragment>.clearSubscriptions()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with an empty Intent. Without a receiver extra, no result comes
        // back to this fragment.
        SurveyStatusService.enqueueWork(App.instance, Intent())
    }

    override fun onPause() {
        super.onPause()
        // Stops any speech playing through TextToSpeechManager when the fragment leaves the
        // foreground.
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun onTutorialSkip() {
        // Skipping the tutorial is handled the same as completing it.
        onTutorialComplete()
    }

    fun onTutorialComplete() {
        surveyViewModel.updateSurveyInfo()
    }

    inner class StatusServiceReceiver(handler: Handler) : ResultReceiver(handler) {
        /**
         * Only logs. Receiving a result does not change the list.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            Log.v(TAG, "====================================== StatusServiceReceiver")
        }
    }

    private fun startStatusService() {
        val intent = Intent(requireActivity(), SurveyStatusService::class.java)
        intent.putExtra(SurveyStatusService.SERVICE_COMPLETED_RECEIVER, statusServiceReceiver)
        SurveyStatusService.enqueueWork(App.instance, intent)
    }

    /**
     * Delivered on the main thread. Any Survey posted to the default bus is removed from the view
     * model's list by its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurveyPauseFinished(survey: Survey) {
        surveyViewModel.removeSurvey(survey._id)
    }
}
