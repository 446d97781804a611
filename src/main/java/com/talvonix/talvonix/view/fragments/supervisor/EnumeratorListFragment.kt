/*
 * Lists the enumerators of one team for a supervisor and opens a dashboard screen for the one
 * tapped. newInstance packs the team id, team name, survey id, survey status and a feedback flag
 * into the arguments, and onViewCreated reads them back into fields. The adapter starts empty, and
 * updateData fetches the team's enumerators on an IO thread and hands them to refreshData on the
 * main thread. While getActivityStartedForSup reports a started activity, taps and search typing
 * show a message instead, and clearing the search is ignored.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.SupervisorActivityRepository
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getActivityStartedForSup
import com.talvonix.talvonix.utils.resetAnyActivityStartedForSup
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showStartDayDialog
import com.talvonix.talvonix.utils.updateSupervisorActivityStatus
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.EnumeratorAdapter
import com.talvonix.talvonix.view.widgets.ParentAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

class EnumeratorListFragment : BaseListFragment() {

    lateinit var adapter: EnumeratorAdapter
    var supervisor_feedback_enabled = false

    private var supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()
    var teamId = ""
    var teamName = ""
    var surveyID = ""
    var surveyStatus = SurveyStatus.PUBLISHED
    val supervisorActivityRepo: SupervisorActivityRepository = App.injectSupervisorActivityRepository()

    override fun getAdapter(): ParentAdapter {
        // The two lambdas let each row report a start-day error or an activity change for an
        // enumerator id. The click listener compares the position with itemCount, so a tap on a
        // position past the end of the list does nothing.
        adapter = EnumeratorAdapter(
            { showStartDayError() },
            { enumId, activity -> onActivityChanged(enumId, activity) },
            getData(),
            requireActivity(),
            object : IClickListener {
                override fun onItemClick(pos: Int, view: View) {
                    if (parentAdapter.itemCount > pos) {
                        if (getActivityStartedForSup().isNotEmpty())
                            showMessage(getString(R.string.end_activity_to_continue))
                        else {
                            // The whole Enumerator is passed to the dashboard as an extra, so it
                            // has to be a type that an Intent can carry.
                            val item: Enumerator = parentAdapter.getItemAt(pos) as Enumerator
                            val intent =
                                Intent(activity!!, SupervisorDashBoardActivity::class.java)
                            intent.putExtra(SupervisorDashBoardActivity.SURVEY_ID, surveyID)
                            // The team name, not a survey name, is what the dashboard receives
                            // under SURVEY_NAME.
                            intent.putExtra(SupervisorDashBoardActivity.SURVEY_NAME, teamName)
                            intent.putExtra(
                                SupervisorDashBoardActivity.feedback,
                                supervisor_feedback_enabled
                            )
                            // The cast selects the Serializable overload of putExtra for the enum
                            // value.
                            intent.putExtra(
                                SupervisorDashBoardActivity.SURVEY_STATUS,
                                surveyStatus as Serializable
                            )
                            intent.putExtra(
                                SupervisorDashBoardActivity.ENUM_DETAILS,
                                item
                            )
                            startActivity(intent)
                        }
                    }
                }
            }
        )
        return adapter
    }

    private fun onActivityChanged(enumId: String, activity: SUPERVISOR_ACTIVITY) {
        // On success the rows are only redrawn. Otherwise the user's activity for this survey is
        // updated and a done dialog is shown. Its button clears the started-activity state and
        // then redraws the rows, so the gating in onItemClick and the search handlers no longer
        // blocks.
        updateSupervisorActivityStatus(enumId, activity) { success ->
            if (success)
                adapter.notifyDataSetChanged()
            else {
                supervisorActivityRepo.updateUserActivity(surveyID)
                showDialog(
                    requireActivity(),
                    getString(R.string.done),
                    getString(R.string.activity_ended_successfully),
                    2,
                    true,
                    getString(R.string.okay)
                ) {
                    resetAnyActivityStartedForSup()
                    adapter.notifyDataSetChanged()
                    it.dismissWithAnimation()
                }
            }
        }
    }

    private fun showStartDayError() {
        showStartDayDialog()
    }

    override fun getSearchVisibility(): Int = View.VISIBLE

    override fun getDefaultText() = getString(R.string.no_enumerators)

    /**
     * The loading view stays until updateData's callback either refreshes the rows or shows the
     * empty view.
     */
    override fun onPullToRefresh() {
        showLoadingView()
        updateData()
    }

    /**
     * Every adapter starts with an empty list, and rows arrive only through refreshData in
     * updateData.
     */
    override fun getData(): ArrayList<BaseItem> {
        return arrayListOf()
    }

    override fun onTextChange(queryText: String) {
        if (getActivityStartedForSup().isNotEmpty())
            showMessage(getString(R.string.end_activity_to_continue))
        else
            super.onTextChange(queryText)

    }


    /**
     * While an activity is started the clear is dropped silently, unlike onTextChange, which shows
     * a message.
     */
    override fun onTextClear() {
        if (getActivityStartedForSup().isEmpty())
            super.onTextClear()
    }

    /**
     * The fields are filled before super.onViewCreated, so they already hold the argument values
     * when the base class runs its own setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        teamId = arguments?.getString("ID").orEmpty()
        teamName = arguments?.getString("name").orEmpty()
        surveyID = arguments?.getString("surveyId").orEmpty()
        supervisor_feedback_enabled = arguments?.getBoolean("feedback_status") ?: false
        surveyStatus = arguments?.getSerializable("status") as SurveyStatus

        super.onViewCreated(view, savedInstanceState)
    }

    override fun updateData() {
        // subscribe hands the disposable to the base class. A null response, a null enumerators
        // list and any error all show the empty view, and the current rows are left unchanged.
        subscribe(supervisorRepository.getEnumerators(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it?.enumerators?.let { enums ->
                        refreshData(ArrayList(enums))
                    } ?: run {
                        toggleEmptyView()
                    }
                },
                {
                    toggleEmptyView()
                }
            ))
    }


    companion object {
        /**
         * These bundle keys must match the ones read in onViewCreated. The status is stored as a
         * Serializable and cast back to SurveyStatus there.
         */
        fun newInstance(
            supervisorFeedBackEnabled: Boolean,
            id: String,
            name: String,
            surveyStatus: SurveyStatus,
            surveyId: String
        ) =

            EnumeratorListFragment().apply {
                val bundle = Bundle()
                bundle.putString("ID", id)
                bundle.putString("name", name)
                bundle.putString("surveyId", surveyId)
                bundle.putSerializable("status", surveyStatus)
                bundle.putBoolean(
                    "feedback_status", supervisorFeedBackEnabled
                )

                arguments = bundle
            }
    }
}
