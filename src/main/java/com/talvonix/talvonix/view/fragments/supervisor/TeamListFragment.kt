/*
 * Lists the supervisor's teams fetched from the server, with search shown, and opens a team's
 * enumerator list when a row is tapped. The list starts empty and is filled by updateData, which
 * pull-to-refresh calls after showing the loading view; each reply replaces the whole list.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.content.Intent
import android.view.View
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.Team
import com.talvonix.talvonix.view.activities.supervisor.EnumeratorListActivity
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.TeamAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A Fragment to Show list of Enumerators under Supervisors
 *
 * */
class TeamListFragment : BaseListFragment() {
    override fun getAdapter(): ParentAdapter {
        return TeamAdapter(data, requireActivity(),
                object : IClickListener {
                    override fun onItemClick(pos: Int, view: View) {
                        // A row tap is resolved to its item through the adapter and handed to
                        // onItemClick below.
                        onItemClick(parentAdapter.getItemAt(pos))
                    }
                })
    }

    private var supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()
    override fun getData(): ArrayList<BaseItem> {
        return ArrayList()
    }

    override fun getDefaultText(): String {
        return getString(R.string.empty_team_msg)
    }

    override fun getSearchVisibility(): Int {
        return View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        super.clearSubscriptions()
    }

    override fun onItemClick(baseItem: BaseItem) {
        val intent = Intent(requireActivity(), EnumeratorListActivity::class.java)
        intent.putExtra("name", baseItem.itemName)
        intent.putExtra("ID", baseItem.itemId)
        // The cast to Team smart-casts baseItem for the next two lines; any item that is not a
        // Team throws ClassCastException here.
        intent.putExtra("surveyId", (baseItem as Team).survey_id)
        intent.putExtra("status", baseItem.survey_status)
        // The survey status and the feedback flag come from the team row and pass through
        // unchanged, so the enumerator screen depends on this list being current.
        intent.putExtra("feedback_status", baseItem.supervisor_feedback_enabled)
        startActivity(intent)
    }

    override fun onPullToRefresh() {
        showLoadingView()
        updateData()
    }

    override fun onLoadMore() {
        // There is no paging, so every load-more request just hides the footer.
        loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
    }

    override fun updateData() {
        // Nothing is cached locally here; every refresh goes to the server.
        val subscription: Disposable = supervisorRepository.teamsFromApi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.rvSurveys.isRefreshing = false
                    // A null or empty reply clears previously shown teams.
                    if (it != null && it.teams.isNotEmpty()) {
                        refreshData(ArrayList<BaseItem>(it.teams))
                    } else {
                        refreshData(ArrayList<BaseItem>())
                        toggleEmptyView()
                    }
                }, {
                    // Unlike an empty reply, a failed request keeps the teams already shown and
                    // only updates the refresh indicator and the empty view.
                    binding.rvSurveys.isRefreshing = false
                    toggleEmptyView()
                })
        subscribe(subscription)
    }


}
