/*
 * Shows the supervisor's surveys. It reads them from the local store first and falls back to the
 * server when the store is empty; surveys fetched from the server are stamped with the logged-in
 * user id and written back through the repository. Each row offers three actions wired in the
 * adapter: a tap opens the survey's locations behind a location-permission request, one button
 * downloads the survey's grid-box locations, and another opens the survey for revisit. Opening a
 * survey looks it up locally and downloads it only when that lookup fails, so onSurveyDownload
 * receives the result from either path. Request disposables go to the inherited subscribe, except
 * the survey lookup, which is kept in its own field and disposed in onDestroy.
 */
package com.talvonix.talvonix.view.fragments.supervisor

import android.content.Intent
import android.view.View
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.getErrorMessage
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.ReadyForRevisitActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorLocationsActivity
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.SupervisorSurveysAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A Fragment for showing List of Surveys Created By Supervisor
 *
 * */
class SupervisorSurveysFragment : BaseListFragment() {
    private var supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()
    /**
     * Holds only the most recent local survey lookup, since each checkAndConductSurvey call
     * overwrites it.
     */
    private var surveyLookup: Disposable? = null
    override fun getAdapter(): ParentAdapter {
        // The two trailing lambdas are positional: the first handles the download-locations action
        // and the second the open-survey action, so swapping them swaps the buttons' behaviour.
        return SupervisorSurveysAdapter(data, requireActivity(),
                object : IClickListener {
                    override fun onItemClick(pos: Int, view: View) {
                        onItemClick(parentAdapter.getItemAt(pos))
                    }
                },
                { surveyId: String -> onDownloadLocations(surveyId) },
                { surveyId: String -> downloadSurveyAndQuestions(surveyId) })
    }

    override fun getData(): ArrayList<BaseItem> {
        return ArrayList()
    }

    override fun getDefaultText(): String {
        return getString(R.string.empty_survey_msg)
    }

    override fun loadDataFromDb() {
       // An empty local result triggers the server fetch instead of showing an empty list. The
       // error handler is empty, so a failed local read leaves the list as it was.
       supervisorRepository.supervisorSurveys.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe ({
                   if (it.isEmpty())
                       loadDataFromServer()
                   else {
                       refreshData(ArrayList<BaseItem>(it))
                       toggleEmptyView()
                   }
               }, {}).run { subscribe(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        super.clearSubscriptions()
        surveyLookup?.dispose()
    }

    override fun onItemClick(baseItem: BaseItem) {
        // The activity start is passed to askPermissions with the LOCATION type rather than run
        // directly.
        askPermissions({
            val intent = Intent(requireActivity(), SupervisorLocationsActivity::class.java)
            // Extra keys are plain strings whose exact spelling and case must match what the
            // receiving screen reads; note "surveyId" here versus "survey_id" for the revisit
            // screen.
            intent.putExtra("surveyId", baseItem.itemId)
            intent.putExtra("SURVEY_NAME", baseItem.itemName)
            startActivity(intent)
        }, PermissionType.LOCATION)
        
    }

    private fun downloadSurvey(surveyId: String, conductSurvey: (Survey?) -> Unit) {
        // When offline, only the dialog is shown: no progress dialog is opened and the callback is
        // never invoked.
        if (!isNetworkConnected(requireActivity())) {
            showDialog(requireActivity(), getString(R.string.connection_Status),
                    getString(R.string.please_connect_with_internet), 3, false)
            return
        }

        showProgressDialog(getString(R.string.preparing_survey), getString(R.string.pleaseWait))
        // This overload takes the callback directly instead of returning a stream, which is why
        // onSurveyDownload must post to the UI thread.
        App.injectDashboardViewModel().getSurveyById(surveyId, conductSurvey)
    }

    /**
     * The parameter is nullable, unlike the callback type it is passed as, so a null survey shows
     * the download error instead of opening the activity. Posted to the UI thread because the
     * result may arrive from the view model's callback rather than from a main-thread observer.
     */
    private fun onSurveyDownload(survey: Survey?) = requireActivity().runOnUiThread {
        // On the local-hit path no progress dialog was opened, so this call has nothing to close
        // there.
        hideProgressDialog()
        if (survey != null) {
            val intent = Intent(requireActivity(), ReadyForRevisitActivity::class.java)
            intent.putExtra("survey_id", survey._id)
            startActivity(intent)
        } else {
            showMessage(getString(R.string.survey_download_error))
        }
    }

    override fun showInternetMsg() {
    }

    private fun loadDataFromServer() {
        if (Connectivity.isConnected(requireContext())) {
            // observeOn precedes map, so the id stamping below runs on the main thread.
            val subscription: Disposable = supervisorRepository.supervisorSurveysFromApi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.surveys.map {
                        // The stamp mutates each survey in place, and the same object is returned,
                        // so the stored rows carry the current user's id.
                        it.supervisor_id = AppUtil.getLoggedInUserId()
                        it
                    }
                }
                .subscribe({
                    binding.rvSurveys.isRefreshing = false
                    if (it != null && it.isNotEmpty()) {
                        // On this path the reply is only written to the repository, and
                        // refreshData is not called here. An empty or null reply leaves stored
                        // surveys untouched and only toggles the empty view.
                        supervisorRepository.deleteAndInsertSurveys(it)
                    } else {
                        toggleEmptyView()
                    }
                }, {
                    binding.rvSurveys.isRefreshing = false
                    toggleEmptyView()
                })
            subscribe(subscription)
        } else {
            // The refresh indicator is cleared here too; otherwise a pull-to-refresh while offline
            // would keep spinning.
            binding.rvSurveys.isRefreshing = false
            toggleEmptyView()
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    private fun downloadSurveyAndQuestions(surveyId: String) {
        // Goes through the local-first lookup, so a survey already stored opens without a network
        // request.
        checkAndConductSurvey(surveyId) { survey ->
            onSurveyDownload(survey)
        }
    }

    private fun onDownloadLocations(surveyId: String) {
        if (Connectivity.isConnected(requireContext())) {
            showProgressDialog(getString(R.string.downloading), getString(R.string.pleaseWait))
            val subscription = supervisorRepository.getLocationsFromApi(surveyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it ->
                        it.grid_boxes.map {
                            // Each grid box is tagged with the user and the survey before storage,
                            // so replaceLocations can scope the rows to this survey.
                            it.supervisorId = AppUtil.getLoggedInUserId()
                            it.s_id = surveyId
                            it
                        }
                    }.subscribe({
                        hideProgressDialog()
                        // This runs even for an empty reply, replacing the survey's stored
                        // locations with none. For example, 12 grid boxes produce the success
                        // message formatted with 12.
                        supervisorRepository.replaceLocations(it, surveyId)
                        showMessage(if (it.isNotEmpty()) getString(R.string.location_download_success, it.size)
                        else getString(R.string.no_record_found))
                    }, {
                        hideProgressDialog()
                        showDialog(requireActivity(), getString(R.string.download_error), getErrorMessage(it), 1, true)
                    })

            subscribe(subscription)
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    fun checkAndConductSurvey(surveyId: String, callback: (Survey?) -> Unit) {
        // The error branch treats a failed local lookup as "not stored" and falls back to
        // downloadSurvey with the same callback.
        App.injectDashboardViewModel().getSurveyById(surveyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ survey -> callback(survey) }, {
                    // not available locally, fetch it from the server
                    downloadSurvey(surveyId, callback)
                }).run { surveyLookup = this }
    }

    override fun onPullToRefresh() {
        showLoadingView()
        loadDataFromServer()
    }

    override fun onLoadMore() {
        // There is no paging, so every load-more request just hides the footer.
        loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
    }

    override fun updateData() {

    }

    companion object {
        fun newInstance(): SupervisorSurveysFragment {
            return SupervisorSurveysFragment()
        }
    }
}
