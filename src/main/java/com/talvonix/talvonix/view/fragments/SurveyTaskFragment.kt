/*
 * Shows the tasks of one survey in a list and lets the user switch a task between completed and
 * pending. The survey id comes in through the fragment arguments and is read in onCreateView.
 * updateData then fetches every task for that id and replaces tasksList with the result. Tapping a
 * row asks for confirmation, after which updateStatus sends the new status, changes that item in
 * tasksList and redraws the list. Both requests hand their disposables to subscribe, and onDestroy
 * clears them.
 */
package com.talvonix.talvonix.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.pedant.SweetAlert.SweetAlertDialog

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.SurveyTaskRepository
import com.talvonix.talvonix.repository.data.SurveyTasks
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.SurveyTasksStatus
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.SurveyTasksResponse
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.SurveyTaskAdapterCopy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class SurveyTaskFragment : BaseListFragment() {
    var tasksList: ArrayList<BaseItem> = ArrayList()
    var surveyTaskRepo: SurveyTaskRepository = App.injectSurveyTaskRepository()
    var surveyId = ""

    companion object {
        var SURVEY_ID = "surveyId"

        val TAG = "SurveyListFragment"

        fun newInstance(surveyId: String): SurveyTaskFragment {
            val args = Bundle()
            val fragment = SurveyTaskFragment()
            args.putString(SURVEY_ID, surveyId)
            // retainInstance keeps this instance, and with it tasksList and surveyId, across
            // configuration changes instead of recreating it.
            fragment.retainInstance = true
            fragment.arguments = args
            return fragment
        }
    }

    override fun getAdapter(): ParentAdapter {
        // The adapter gets the list object that tasksList holds right now. updateData later
        // assigns a new object to tasksList.
        adapter = SurveyTaskAdapterCopy(
            this.getData(), requireActivity(),
            object : IClickListener {
                override fun onItemClick(pos: Int, view: View) {
                    // Connectivity is checked before the confirmation dialog appears. When
                    // offline, only a message is shown and nothing is sent.
                    if (Connectivity.isConnected(requireActivity()))
                        showDialog(requireActivity(), getString(R.string.confirm),
                            getString(R.string.update_task_status), SweetAlertDialog.WARNING_TYPE,
                            false, getString(R.string.yes), { dialog ->
                                dialog.dismissWithAnimation()
                                // The adapter position is used as an index into tasksList, so the
                                // two must keep the same order and that entry must be a
                                // SurveyTasks.
                                val task = tasksList[pos] as SurveyTasks
                                // A completed task becomes pending. Any other status, pending or
                                // not, becomes completed.
                                val status = task.status == SurveyTasksStatus.completed.name
                                updateStatus(pos, task._id, let {
                                    if (status)
                                        SurveyTasksStatus.pending.name
                                    else SurveyTasksStatus.completed.name
                                })
                            }, getString(R.string.no), { dialog ->
                                dialog.dismissWithAnimation()
                            })
                    else showMessage(getString(R.string.internet_missing_msg))

                }
            })
        return currentAdapter()
    }

    /**
     * lateinit means calling currentAdapter before getAdapter or setAdapter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SurveyTaskAdapterCopy

    fun currentAdapter(): SurveyTaskAdapterCopy {
        return adapter
    }

    fun setAdapter(adapter: SurveyTaskAdapterCopy) {
        this.adapter = adapter
    }

    private fun updateStatus(pos: Int, taskId: String, status: String) {
        showProgressDialog(getString(R.string.changing_status),
            getString(R.string.pleaseWait))
        // For example, completing a task sends {"status":"completed"}.
        val body = JSONObject().apply {
            put("status", status)
        }.toString()

        val disposable =
            // The request is already running: subscribing at once keeps its answer from being missed.
            surveyTaskRepo.updateTaskStatus(taskId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    hideProgressDialog()
                    // hideProgressDialog runs before this branch, so every emission closes the
                    // dialog, whatever its status.
                    when (resource.status) {
                        Status.SUCCESS -> {
                            resource.data?.let {
                                (tasksList[pos] as SurveyTasks).apply {
                                    this.status = status
                                }
                                // Completing a task gives a message that includes the status name.
                                // Returning it to pending gives a fixed message.
                                showDialog(requireActivity(),
                                    getString(R.string.task_status), if (status == SurveyTasksStatus.completed.name)
                                        getString(R.string.task_success, status)
                                    else getString(R.string.task_restored_success),
                                    SweetAlertDialog.SUCCESS_TYPE, false, getString(R.string.dialog_ok), null)
                            }
                            refreshData(tasksList)
                        }
                        // On ERROR the list is redrawn from tasksList with no change, so the row
                        // keeps its earlier status.
                        Status.ERROR -> {
                            refreshData(tasksList)
                        }
                        else -> {}
                    }
                }, {
                    // A stream error only closes the progress dialog and leaves the list as it
                    // was.
                    hideProgressDialog()
                })
        subscribe(disposable)
    }

    override fun onPullToRefresh() {
        // Pull-to-refresh does not reload anything; it only stops the refresh indicator.
        binding.rvSurveys.isRefreshing = false
    }

    override fun getData(): ArrayList<BaseItem> {
        return tasksList
    }

    override fun getDefaultText(): String {
        return getString(R.string.no_record_found)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A missing argument leaves surveyId empty, and updateData still requests tasks with it.
        surveyId = arguments?.getString(SURVEY_ID) ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests registered through subscribe are cleared here, after the base class has been
        // destroyed.
        clearSubscriptions()
    }

    override fun onLoadMore() {
        // No paging takes place here, so the load-more footer is just hidden.
        getLoadMoreFooterView()?.setStatus(LoadMoreFooterView.Status.GONE)
    }

    override fun updateData() {
        if (Connectivity.isConnected(requireActivity())) {
            // As in updateStatus, subscribed at once so the answer is not missed.
            surveyTaskRepo.getAllTasks(surveyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            resource.data?.let {
                                // The listings are copied into a new ArrayList, which replaces the
                                // object tasksList held before.
                                tasksList = ArrayList((it as SurveyTasksResponse).listings)
                                refreshData(tasksList)
                            }
                            // This refresh runs whether or not data was present. When data is
                            // null, the existing list is shown again.
                            refreshData(tasksList)
                        }
                        Status.ERROR -> {
                            // A failed response leaves tasksList unchanged and only switches the
                            // empty view.
                            toggleEmptyView()
                        }
                        else -> {}
                    }
                }, {
                    toggleEmptyView()
                }).let { disposable ->
                    subscribe(disposable)
                }
        } else {
            showMessage(getString(R.string.internet_missing_msg))
            // When offline, no request is made. The user gets a message and the empty view is
            // switched.
            toggleEmptyView()
        }
    }
}
