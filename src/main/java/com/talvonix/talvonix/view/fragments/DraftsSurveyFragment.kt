/*
 * Lists the locally saved draft surveys in a refreshable list, and lets the user delete them or
 * resume one. Each onResume, and each pull-to-refresh, enqueues SurveyStatusService with a
 * ResultReceiver. When the service reports back, getAllDrafts queries the saved-survey view model
 * on the io scheduler and hands the list to the adapter on the main thread. Deleting flags drafts
 * as deleted in the local store and then enqueues DraftUpdatesService. Resuming a draft runs a
 * chain of steps: the conduct permission check, then making sure the survey's questions exist
 * (downloading them if needed), then a confirmation, then either POI creation or an auto-fill
 * fetch followed by ConductSurveyActivity. The host activity is reached through
 * OnDataLoadListener, which is captured in onAttach and cleared in onDetach.
 */
package com.talvonix.talvonix.view.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentSurveyListBinding
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.services.DraftUpdatesService
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.allowSurveyConductor
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isSurveyExists
import com.talvonix.talvonix.utils.processQuestions
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.toMap
import com.talvonix.talvonix.view.activities.SavedSurveyCreatePOIActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.ISavedSurveyListener
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.SavedSurveyAdapter
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Open so that a subclass can override isTutorial and getSavedSurveyAdapter and reuse the rest of
 * the loading and delete flow.
 */
open class DraftsSurveyFragment : BaseQuestionDownloadFragment(), ISavedSurveyListener {

    private var savedSurveyAdapter: SavedSurveyAdapter? = null

    val savedSurveyViewModel = App.injectSavedSurveyViewModel()

    private var surveyViewModel: SurveyViewModel = App.injectSurveyListModel()

    val poiViewModel = App.injectPoiViewModel()

    override val questionViewModel = App.injectQuestionListModel()

    private val answerViewModel = App.injectAnswerListModel()

    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * Draft filter passed to the view model's getAllDrafts; it is read from the fragment arguments
     * in onCreateView and falls back to "" when no argument was given.
     */
    private var surveyId = ""

    /**
     * The single live draft query; getAllDrafts disposes it before replacing it, so only the
     * newest query can update the list.
     */
    private var observer: Disposable? = null

    /**
     * Set only when the host context implements OnDataLoadListener; onSurveySelected dereferences
     * it with !!, so that method requires an attached host that implements the interface.
     */
    private var onDataloadlistener: OnDataLoadListener? = null

    private lateinit var statusServiceReceiver: StatusServiceReceiver

    lateinit var binding: FragmentSurveyListBinding

    private lateinit var linearLayoutManager: LinearLayoutManager
    var ACTION_DELETE_STATUS: Int = 0

    /**
     * When true, onResume skips the status service and onCreateView hides the loading indicator,
     * so no draft query is started automatically.
     */
    open fun isTutorial(): Boolean {
        return false
    }

    override fun onTutorialSkip() {
        savedSurveyAdapter?.stopTutorial()
    }

    /**
     * The click listener reads the savedSurveyAdapter field rather than the new instance, so
     * clicks only work once onCreateView has stored the result at the assignment below. Taps on
     * the delete icon open the single-delete confirmation, taps on the edit icon start the resume
     * flow, and any other view id is ignored. The trailing lambda hands selection changes to
     * onSurveySelected.
     */
    open fun getSavedSurveyAdapter(): SavedSurveyAdapter = SavedSurveyAdapter(
        ArrayList(),
        activity,
        object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
                val savedSurveyObj = savedSurveyAdapter!!.getItemAt(pos) as SavedSurvey

                if (view.id == R.id.iv_delete) {
                    onDeleteItemClicked(savedSurveyObj, pos)
                } else if (view.id == R.id.iv_edit) {
                    checkSurveyQuestions(pos)
                }
            }

            override fun onMark(position: Int, view: View) {
            }
        }, { onSurveySelected() })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDataLoadListener) {
            onDataloadlistener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurveyListBinding.inflate(inflater, container, false)

        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.rvSurveys.layoutManager = linearLayoutManager
        // The recycler's footer view must be a LoadMoreFooterView, otherwise this cast throws.
        loadMoreFooterView = binding.rvSurveys.loadMoreFooterView as LoadMoreFooterView

        savedSurveyAdapter = getSavedSurveyAdapter()
        binding.rvSurveys.iAdapter = savedSurveyAdapter

        binding.rvSurveys.addItemDecoration(LinearLayoutSpacingItemDecoration(divider))

        // Manual load button shown in the empty state; offline it only shows a message and leaves
        // the visibility unchanged.
        binding.ivLoadData.setOnClickListener {

            if (!Connectivity.isConnected(requireActivity())) {
                showMessage(getString(R.string.please_connect_with_internet))
                return@setOnClickListener
            }
            binding.ivLoadData.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.ivLoading.visibility = View.VISIBLE

            Log.v("DraftFragment", "onLoadMore")

            getAllDrafts()
        }

        // A refresh counts only while the footer is GONE. Online, the refresh indicator stays on
        // until the status service replies and showSavedSurveysList turns it off. Offline, it is
        // turned off at once. If the footer is visible, the gesture just hides the footer.
        binding.rvSurveys.setOnRefreshListener {
            if (loadMoreFooterView!!.status == LoadMoreFooterView.Status.GONE) {
                if (Connectivity.isConnected(activity)) {
                    Log.v("DraftFragment", "onRefreshListener")

                    binding.rvSurveys.isRefreshing = true
                    startStatusService()
                } else {
                    binding.rvSurveys.isRefreshing = false
                }

            } else {
                loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
            }

        }
        binding.rvSurveys.isRefreshing = false

        surveyId = arguments?.getString(SURVEY_ID) ?: ""

        setHasOptionsMenu(true)

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so onReceiveResult and the getAllDrafts call it makes run where view access is allowed.
        statusServiceReceiver = StatusServiceReceiver(Handler())
        if (isTutorial()) {
            binding.ivLoading.visibility = View.GONE
        }

        return binding.root
    }

    inner class StatusServiceReceiver(handler: Handler) :
        ResultReceiver(handler) {

        /**
         * resultCode and resultData are ignored; any reply from the service triggers a full reload
         * of the drafts.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            val TAG = "BaseDrawerActivity"
            Log.v(TAG, "====================================== StatusServiceReceiver")
            getAllDrafts()
        }
    }

    /**
     * Bulk delete entry point for the host. With no items it shows a message and stops. On "yes"
     * it deletes the checked drafts and then calls notifySelectAllVisibility with its default
     * false, which tells the host to hide select-all.
     */
    fun onDeleteClick() {
        if (savedSurveyAdapter?.items == null
            || savedSurveyAdapter?.items!!.isEmpty()
        ) {
            showMessage(resources.getString(R.string.no_saved_surveys))
            return
        }

        showDialog(
            requireActivity(),
            getString(R.string.confirm),
            getString(R.string.draft_delete_msg),
            SweetAlertDialog.WARNING_TYPE,
            false,
            getString(R.string.yes),
            {
                it.dismissWithAnimation()
                onDeleteSelectedItems()
                notifySelectAllVisibility()
            },
            getString(R.string.no),
            {
                it.dismissWithAnimation()
            }
        )
    }

    /**
     * Each checked entry is a pair whose first value is collected as the draft uuid for the local
     * update. With nothing checked, only a message is shown.
     */
    private fun onDeleteSelectedItems() {
        Log.v("DraftFragment", "onDeletedSelectedItems")
        val checkedData = savedSurveyAdapter?.getCheckedIds()

        if (checkedData == null || checkedData.isEmpty()) {
            showMessage(getString(R.string.please_select_at_least_one_item_to_delete))
            return
        }

        val uuids = ArrayList<String>()
        val serverIds = ArrayList<String>()

        for (data in checkedData) {
            uuids.add(data.first)
            if (data.second.isNotEmpty()) {
                serverIds.add(data.second)
            }
        }

        updateLocalDBDrafts(uuids)

        // This dialog appears right away, while updateLocalDBDrafts is still running in the
        // background.
        showDialog(
            requireActivity(),
            getString(R.string.draftsDeleted),
            getString(R.string.draftsHasDeleted),
            SweetAlertDialog.WARNING_TYPE,
            false
        )
    }

    @SuppressLint("CheckResult")
    private fun updateLocalDBDrafts(uuids: ArrayList<String>) {
        // setDeletedStatus runs on the io scheduler. Only after it completes does the sync service
        // get enqueued and the list reload, so the reload sees the new deleted flags.
        Flowable.fromCallable { savedSurveyViewModel.setDeletedStatus(uuids) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DraftUpdatesService.enqueueWork(App.instance, Intent())
                getAllDrafts()
            }, {

            })
    }

    /**
     * pos is the adapter position captured at tap time. The row is removed from the adapter before
     * anything is saved, so the list updates at once. The draft is then flagged deleted, unsynced
     * and due for media cleanup, and is saved through the view model before the sync service is
     * enqueued.
     */
    private fun onDeleteItemClicked(savedSurvey: SavedSurvey, pos: Int) {
        showDialog(
            requireActivity(), getString(R.string.confirm),
            getString(R.string.delete_message), SweetAlertDialog.WARNING_TYPE,
            false,
            getString(R.string.yes), {
                savedSurveyAdapter?.removeItemAt(pos)

                savedSurvey.isDeleted = true
                savedSurvey.isSynced = false
                savedSurvey.shouldDeleteDraftMedia = true
                savedSurveyViewModel.updateSavedSurveyObj(savedSurvey)
                showMessage(getString(R.string.survey_deleted_success, savedSurvey.survey_name))
                toggleEmptyView()

                DraftUpdatesService.enqueueWork(App.instance, Intent())

                it.dismissWithAnimation()
            },
            getString(R.string.no), {
                it.dismissWithAnimation()
            })
    }

    private fun checkSurveyQuestions(pos: Int) {
        val savedSurveyObj = savedSurveyAdapter!!.getItemAt(pos) as SavedSurvey
        // savedSurveyString must be a JSON object holding survey_id and survey_name as strings; a
        // missing key or a non-string value makes the casts below throw.
        val propsMap = JSONObject(savedSurveyObj.savedSurveyString).toMap()
        val surveyId = propsMap["survey_id"] as String
        val surveyName = propsMap["survey_name"] as String

        // Supervisors skip the allowSurveyConductor check. For everyone else a false result ends
        // the flow silently here.
        if (!isSupervisor() && !allowSurveyConductor(surveyId, surveyName))
            return

        // A survey already stored locally goes straight to the question check. Otherwise the
        // survey is first fetched from the API.
        isSurveyExists(surveyId) { surveyExists ->
            if (surveyExists) {
                checkQuestions(surveyId, pos)
            } else
                downloadSurvey(surveyId, pos)
        }
    }

    private fun downloadSurvey(surveyId: String, pos: Int) {
        // Offline, the user gets a dialog and no progress dialog is opened, so there is nothing to
        // hide later.
        if (!Connectivity.isConnected(requireActivity())) {
            showDialog(
                requireActivity(),
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
                SweetAlertDialog.WARNING_TYPE,
                false
            )
            return
        }

        showProgressDialog(getString(R.string.preparing_survey), getString(R.string.pleaseWait))
        getSurveyFromApi(surveyId, pos)
    }

    private fun getSurveyFromApi(surveyId: String, pos: Int) {
        // Both callbacks close the progress dialog opened in downloadSurvey. Success continues to
        // the question check with the response, and failure ends the flow with a connection error
        // dialog.
        surveyViewModel.getSurveyFromApiById(surveyId,
            { supervisorSurveyResp ->

                hideProgressDialog()

                checkQuestionAvailability(surveyId, pos, supervisorSurveyResp)
            },
            {
                hideProgressDialog()
                showDialog(
                    requireActivity(), getString(R.string.connection_error),
                    getString(R.string.please_try_later),
                    SweetAlertDialog.WARNING_TYPE, false
                )
            })
    }

    private fun checkQuestionAvailability(
        surveyId: String,
        pos: Int,
        supervisorSurveyResp: SupervisorSurveyResp
    ) {
        // The block runs the downloaded questions through processQuestions off the main thread,
        // then continues on the main thread. A null question list throws inside fromCallable. That
        // error is shown to the user as a message, and the flow stops.
        checkQuestions(surveyId, pos) {
            Completable.fromCallable {
                processQuestions(
                    supervisorSurveyResp.survey.questions!!,
                    surveyId, questionViewModel, answerViewModel
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onQuestionsDownloaded(pos) },
                    { showMessage(getString(R.string.please_try_later)) }
                )
        }
    }

    /**
     * Called when the questions were downloaded successfully
     */
    override fun onQuestionsDownloaded(pos: Int) {
        // In the flow shown here this is reached from checkQuestionAvailability after
        // processQuestions has finished; it asks for confirmation before resuming.
        confirmConductSurvey(pos)
    }

    /**
     * Only "yes" moves on to showSurveyForm; "no" just closes the dialog and leaves the draft
     * untouched.
     */
    private fun confirmConductSurvey(pos: Int) {
        showDialog(
            requireActivity(),
            getString(R.string.confirm), getString(R.string.confirm_resume_survey),
            SweetAlertDialog.WARNING_TYPE, false, getString(R.string.yes), {
                it.dismissWithAnimation()
                showSurveyForm(pos)
            },
            getString(R.string.no), { it.dismissWithAnimation() })
    }

    private fun showSurveyForm(pos: Int) {

        // The position was captured before the dialogs and downloads, and the list can be reloaded
        // in between. For example, with pos 4 and a list that shrank from 5 items to 3, the flow
        // stops here without doing anything.
        if (pos >= savedSurveyAdapter!!.getItemCount()) {

            return
        }

        val savedSurveyObj = savedSurveyAdapter!!.getItemAt(pos) as SavedSurvey

        // An empty serverPoiId sends the draft through POI creation first. Otherwise the existing
        // POI is used.
        if (savedSurveyObj.serverPoiId.isEmpty())
            startPoiCreationFlow(savedSurveyObj)
        else
            validateSurveyPois(savedSurveyObj)
    }

    private fun startPoiCreationFlow(savedSurveyObj: SavedSurvey) {
        // POI creation needs the draft's grid id, which is passed on as GRID_ID.
        if (savedSurveyObj.survey_grid_id.isEmpty()) {
            showMessage(getString(R.string.grid_info_not_found))
            return
        }

        val propsMap = JSONObject(savedSurveyObj.savedSurveyString).toMap()

        val intent = Intent(activity, SavedSurveyCreatePOIActivity::class.java)
        intent.putExtra("survey_id", propsMap["survey_id"] as String)

        // associated_team_id is optional in the stored JSON and is sent as "" when absent; when
        // present it must be a string or the cast throws.
        val teamId = if (propsMap.containsKey("associated_team_id"))
            propsMap["associated_team_id"] as String
        else
            ""

        intent.putExtra("associated_team_id", teamId)
        intent.putExtra("offset_from_gid", savedSurveyObj.poiOffsetFromGrid)
        intent.putExtra("survey_name", savedSurveyObj.survey_name)
        intent.putExtra("GRID_ID", savedSurveyObj.survey_grid_id)
        intent.putExtra("SURVEY_START_TIME", savedSurveyObj.survey_start_time)
        startActivity(intent)
    }

    private fun validateSurveyPois(savedSurveyObj: SavedSurvey) {
        // Resuming on an existing POI also needs a saved grid id; a null or empty one shows a
        // message instead.
        if (savedSurveyObj.survey_grid_id != null && savedSurveyObj.survey_grid_id.isNotEmpty()) {
            validatePermissionsForStartingSurvey(savedSurveyObj)
        } else {
            showMessage(getString(R.string.survey_location_not_saved))
        }
    }

    private fun validatePermissionsForStartingSurvey(savedSurveyObj: SavedSurvey) {

        // Only drafts with shouldRecordAudio go through the audio permission request, which
        // receives the next step as its callback; all others continue directly.
        if (savedSurveyObj.shouldRecordAudio) {
            askPermissions({
                getLatestPoiAutoFillResponse(savedSurveyObj)
            }, PermissionType.AUDIO)
        } else
            getLatestPoiAutoFillResponse(savedSurveyObj)
    }

    /**
     * Fetches the latest auto fill data of the survey's POI before starting the survey.
     * Without a connection the survey is started right away.
     */
    private fun getLatestPoiAutoFillResponse(savedSurveyObj: SavedSurvey) {
        if (Connectivity.isConnected(requireActivity())) {
            showProgressDialog(
                getString(R.string.preparing_survey),
                getString(R.string.pleaseWait)
            )

            // Sends the draft's survey id, server POI id and grid id, with "" and 0.0, 0.0 as the
            // three middle arguments. The callback closes the progress dialog and starts the
            // survey.
            poiViewModel.getAutoFillResponse(
                savedSurveyObj.surveyId,
                savedSurveyObj.serverPoiId, "", 0.0, 0.0, savedSurveyObj.survey_grid_id
            ) {
                hideProgressDialog()

                startSurvey(savedSurveyObj)
            }
        } else
            startSurvey(savedSurveyObj)
    }

    /**
     * flag_switch_screen tells ConductSurveyActivity that it was opened from the saved-survey
     * list; prepareIntent on the draft adds the draft's own extras.
     */
    private fun startSurvey(savedSurveyObj: SavedSurvey) {
        val intent = Intent(activity, ConductSurveyActivity::class.java)
        intent.putExtra("flag_switch_screen", "saved_survey_screen")
        savedSurveyObj.prepareIntent(intent)

        startActivity(intent)
    }

    /**
     * This listener callback is left empty; the fragment loads its data through getAllDrafts
     * instead.
     */
    override fun onFetchSavedSurvey(savedSurveyObj: SavedSurvey) {

    }

    override fun onFetchSavedSurveyList(savedSurveyList: List<SavedSurvey>) {

    }

    /**
     * The default false tells the host to hide its select-all control.
     */
    private fun notifySelectAllVisibility(isShowSelectAll: Boolean = false) {
        onDataloadlistener?.onFragmentInteraction(isShowSelectAll)
    }

    /**
     * Turns off the refresh indicator started by pull-to-refresh, then updates the empty state
     * from the new items.
     */
    private fun showSavedSurveysList(savedSurveyList: List<SavedSurvey>) {
        savedSurveyAdapter?.refreshItems(savedSurveyList)
        savedSurveyAdapter?.notifyDataSetChanged()
        binding.rvSurveys.isRefreshing = false

        toggleEmptyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops any speech from TextToSpeechManager once the fragment is no longer in the
        // foreground.
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun onResume() {
        super.onResume()
        Log.v("DraftFragment", "onResume")
        // Runs on every resume, so the list is rebuilt after returning from ConductSurveyActivity
        // or the POI creation screen.
        if (!isTutorial())
            startStatusService()
    }

    private fun startStatusService() {
        val surveyStatusService = Intent(requireActivity(), SurveyStatusService::class.java)
        // The receiver travels in the intent extras, which is how the service reports back to this
        // fragment; DRAFT_REFRESH is set to true for this request.
        surveyStatusService.putExtra(
            SurveyStatusService.SERVICE_COMPLETED_RECEIVER,
            statusServiceReceiver
        )
        surveyStatusService.putExtra(SurveyStatusService.DRAFT_REFRESH, true)
        SurveyStatusService.enqueueWork(
            App.instance,
            surveyStatusService
        )
    }

    /**
     * Always hides the loading indicator. An empty adapter shows the "no data" text and the load
     * button and hides the list; a non-empty adapter does the reverse.
     */
    private fun toggleEmptyView() {
        binding.ivLoading.visibility = View.GONE
        if (savedSurveyAdapter!!.items.isEmpty()) {

            binding.tvNoData.visibility = View.VISIBLE
            binding.ivLoadData.visibility = View.VISIBLE
            binding.rvSurveys.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.ivLoadData.visibility = View.GONE
            binding.rvSurveys.visibility = View.VISIBLE
        }
    }

    /**
     * Switches to the loading state first, so a reload started by the service reply shows progress
     * even when the list was visible.
     */
    private fun getAllDrafts() {
        binding.ivLoadData.visibility = View.GONE
        binding.ivLoading.visibility = View.VISIBLE
        val TAG = "DraftFragment"
        Log.v(TAG, "getAllDrafts()")
        // The previous query is released through the base class's unsubscribe before a new one is
        // built, so an older, slower query cannot overwrite newer results.
        observer?.let { unsubscribe(it) }
        observer =
            savedSurveyViewModel.getAllDrafts(false, surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .defaultIfEmpty(emptyList())
                .subscribe({
                    Log.v(TAG, "getAllDrafts() :: onSubscribe surveys.size => ${it.size}")
                    showSavedSurveysList(it)
                    if (it.isNotEmpty()) {
                        notifySelectAllVisibility(true)
                    } else
                        notifySelectAllVisibility()
                }, {
                    Log.v(TAG, "getAllDrafts() :: onSubscribeFailed")
                    notifySelectAllVisibility()
                    toggleEmptyView()
                })
        // Registered with the base class so that clearSubscriptions in onDestroy disposes it.
        subscribe(observer!!)
    }

    companion object {

        const val TAG = "DraftsFragment"
        const val SURVEY_ID = "survey_id"
        /**
         * The survey id is stored in the arguments under SURVEY_ID and read back in onCreateView.
         * retainInstance keeps this fragment instance across configuration changes.
         */
        fun newInstance(surveyId: String = ""): DraftsSurveyFragment =
            DraftsSurveyFragment().apply {
                retainInstance = true
                arguments = Bundle().apply {
                    putString(SURVEY_ID, surveyId)
                }
            }
    }

    /**
     * Called by the host's select-all control to check or uncheck every row.
     */
    fun updateAllCheckBox(isAllSelectAll: Boolean) {
        savedSurveyAdapter!!.selectAllCheckboxes(isAllSelectAll)
    }

    /**
     * An empty selection tells the host there is nothing to delete and resets the selection UI.
     * Otherwise the host learns whether every row is checked: with 3 of 3 checked it gets
     * onDelete(true), with 2 of 3 it gets onDelete(false).
     */
    fun onSurveySelected() {
        val selectedSurveys = savedSurveyAdapter!!.getCheckedIds()
        if (selectedSurveys.isEmpty()) {
            onDataloadlistener!!.onNoItemFormDelete()
            resetDeleteProfile()
        } else {
            val isAllSelected = selectedSurveys.size == savedSurveyAdapter!!.itemCount
            onDataloadlistener!!.onDelete(isAllSelected)
        }
    }

    fun resetDeleteProfile() {
        savedSurveyAdapter!!.resetSelectionUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearSubscriptions()
    }

    /**
     * Disposes the draft query before handing off to the base class's own subscription cleanup.
     */
    public override fun clearSubscriptions() {
        observer?.dispose()
        super.clearSubscriptions()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so that the fragment no longer calls into an activity it has
        // left.
        onDataloadlistener = null
    }

    /**
     * The host activity implements this to show or hide select-all and to switch its delete
     * controls as the selection changes.
     */
    interface OnDataLoadListener {
        fun onFragmentInteraction(isShowSelectAll: Boolean)
        fun onDelete(isAllSelected: Boolean)
        fun onNoItemFormDelete()
    }
}
