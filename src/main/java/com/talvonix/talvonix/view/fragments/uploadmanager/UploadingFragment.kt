/*
 * Shows surveys read from the local database, filtered by status, survey id and an optional date
 * range, with no API request. onViewCreated reads the arguments, initRecyclerView builds the
 * adapter, and fetchFromDb subscribes; each emission replaces what the adapter shows and updates
 * the badge count through the listener. The reload button hides the error widget and queries
 * again, and confirmDeletion removes a survey together with its stored answers, media and offline
 * record.
 */
package com.talvonix.talvonix.view.fragments.uploadmanager

import android.os.Bundle
import android.view.View
import cn.pedant.SweetAlert.SweetAlertDialog
import com.aspsine.irecyclerview.IRecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.activities.uploadmanager.getSurveyStatus
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration
import com.talvonix.talvonix.view.widgets.UploadManagerAdapterCopy
import com.talvonix.talvonix.viewmodel.survey_conductor.deleteMediaForSurveyStartTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date

class UploadingFragment: BaseSubmissionFragment(){

    var localList = arrayListOf<MySurvey>()
    var fetchDisposable: Disposable? = null

    private val multiMediaRepository = App.injectMultiMediaViewModel()


    private val mySurveyAnswerRepository = App.injectMySurveyAnswerRepository()

    private val offlineRepository = App.injectOfflineRepository()
    private lateinit var rvSurveys: IRecyclerView
    /**
     * Fixed here, so the surveysProgressType argument of newInstance is never stored.
     */
    val surveysProgressType: Int = UploadManagerFragment.UPLOADING_SURVEYS

    /**
     * newInstance takes no filter, so the status filter is always the one for AllSurveys.
     */
    var filterItem = FilterItem.AllSurveys




    /***
     * deletes the offline survey with its media, the submitted answers,
     * the stored survey and the media saved for it
     */
    private fun deleteSubmissionAssociations(survey: MySurvey) {
        // The offline record and its media are deleted only after this lookup emits, and a failure
        // is ignored, which leaves them in place.
        offlineRepository.getOfflineSurveyStartTime(survey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
            multiMediaRepository.deleteMediaOfflineSurvey(offlineSurveys = it)
            offlineRepository.deleteOfflineSurvey(survey)
        }, {})

        // These three deletions start right away, without waiting for the lookup above, so they
        // may finish before it does.
        mySurveyAnswerRepository.deleteAllSubmittedAnswer(arrayListOf(survey._id))
        mySurveyViewModel.deleteById(survey._id,false)
        deleteMediaForSurveyStartTime(survey._id)
    }

    /**
     * Nothing is deleted unless the user picks yes; either button closes the dialog first.
     */
    override fun confirmDeletion(survey: MySurvey) {
        showDialog(requireActivity(), getString(R.string.confirm),
                getString(R.string.confirm_deletion),
                SweetAlertDialog.WARNING_TYPE,
                false, getString(R.string.yes), {
            it.dismissWithAnimation()
            deleteSubmissionAssociations(survey)

        }, getString(R.string.no), {
            it.dismissWithAnimation()
        })
    }

    private fun initRecyclerView() {
        rvSurveys = binding.rvSurveys
        rvSurveys.layoutManager = linearLayoutManager
        // Built here rather than through initAdapter, with the fixed uploading progress type.
        adapter = UploadManagerAdapterCopy(false, surveysProgressType, arrayListOf(), activity, this, false)
        rvSurveys.setHasFixedSize(true)
        rvSurveys.isRefreshing = false
        rvSurveys.iAdapter = adapter
        rvSurveys.addItemDecoration(LinearLayoutSpacingItemDecoration(divider))
        // Reload shows the loading indicator again; the next database emission hides it.
        binding.ivLoadData.setOnClickListener {
            fetchData()
            binding.ivLoading.visibility = View.VISIBLE
        }
    }

    private fun fetchData() {
        hideErrorAndReloadWidget()
        fetchFromDb()
    }

    private fun fetchFromDb() {
        // Disposing the previous query keeps only one database subscription alive, so older
        // results cannot overwrite newer ones.
        fetchDisposable?.dispose()
        val surveyStatus = getSurveyStatus(filterItem)
        fetchDisposable = mySurveyViewModel.getMySurveys(filterStartDate, filterEndDate,surveyStatus, surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            localList = ArrayList(it)
                            // Each emission passes the full list, so the adapter reflects the
                            // latest database state.
                            adapter.addItems(localList)

                            // The adapter size is sent as both counts.
                            listener?.updateBadgeCount(adapter.itemCount, adapter.itemCount, surveysProgressType)
                            binding.ivLoading.visibility = View.GONE
                            toggleEmptyView()
                        },
                        {
                            // On error the adapter keeps its previous items and the loading
                            // indicator stays visible.
                            it.printStackTrace()
                        }
                )

        subscribe(fetchDisposable!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if (it.containsKey("survey_id"))
                surveyId = it.getString("survey_id")!!
            // The dates are only set when the keys exist, which newInstance ensures by storing
            // them only when they are not null, so the default 0 is never used.
            if (it.containsKey("filter_start_date"))
                filterStartDate = Date(it.getLong("filter_start_date",0))
            if (it.containsKey("filter_end_date"))
                filterEndDate = Date(it.getLong("filter_end_date",0))
        }

        // The adapter must be assigned before fetchFromDb, whose callback uses it.
        initRecyclerView()
        fetchFromDb()
    }

    companion object{
        fun newInstance(surveyId: String, surveysProgressType:Int,filterStartDate: Date?, filterEndDate: Date?) : UploadingFragment{
            val args = Bundle()
            args.putString("survey_id", surveyId)
            if (filterStartDate!=null)
                args.putLong("filter_start_date", filterStartDate.time)
            if (filterEndDate!=null)
                args.putLong("filter_end_date", filterEndDate.time)
            val uploadingFragment = UploadingFragment()
            uploadingFragment.arguments = args
            return uploadingFragment
        }
    }

}
