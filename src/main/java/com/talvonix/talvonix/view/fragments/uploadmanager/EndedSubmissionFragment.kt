/*
 * Loads surveys from the API one page at a time into the inherited itemsList and passes them,
 * sorted with CompareMySurvey, to the adapter. Every entry point (onViewCreated, callApi,
 * fetchData, fetchDataFromApi) ends in fetchEndedSurveys, and onViewCreated must read the
 * arguments and set up the recycler view before the first request. Subclasses change the request
 * through uploadingType and includedCancelSurvey, and change what is shown through
 * updateAdapterList.
 */
package com.talvonix.talvonix.view.fragments.uploadmanager

import android.os.Bundle
import android.view.View
import com.talvonix.talvonix.utils.CompareMySurvey
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.activities.uploadmanager.getSurveyStatus
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView
import com.talvonix.talvonix.view.widgets.UploadManagerAdapterCopy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class EndedSubmissionFragment : UploadManagerFragment() {

    private fun fetchEndedSurveys(shouldResetPagination: Boolean = false) {
        // With an expired token or no network nothing is requested and the loading and refresh
        // views are left as they were.
        if (isAppTokenExpired()) return
        if (!isNetworkConnected(requireActivity())) return
        // A reset restarts at page 1 and hides the list until the response arrives.
        if (shouldResetPagination) {
            pageNo = 1
            binding.rvSurveys.visibility = View.GONE
        }

        // Disposing the previous request keeps a slower, older page from being appended after a
        // newer one.
        fetchDisposableApi?.dispose()

        binding.ivLoading.visibility = View.VISIBLE

        // Stays 0 if the request fails, because only the success branch sets it again.
        totalPages = 0

        fetchDisposableApi = mySurveyViewModel.getMySurveysFromApiPaginated(uploadingType(),"", "","","", "",includedCancelSurvey(), surveyId, pageNo, null, null,
                getSurveyStatus(filterItem), null, "")
                .map {
                    // tag each survey with the current user as its enumerator
                    it.data.map {
                        // This runs on the io scheduler, because map sits before observeOn.
                        it.enumeratorId = userId
                    }
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The page number only advances on a non-empty page, so after an empty
                            // one the same page is requested again; for example, page 3 with 20
                            // items moves pageNo to 4, and an empty page 4 leaves it at 4.
                            if (it.data.isNotEmpty())
                                pageNo++

                            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE

                            totalPages = it.total_pages
                            totalCount = it.total_count

                            binding.rvSurveys.isRefreshing = false
                            binding.ivLoading.visibility = View.GONE
                            val itemsList = this.itemsList
                            // On a reset the old items stay in the list until new data arrives; on
                            // failure they are never cleared.
                            if (shouldResetPagination) {
                                itemsList.clear()
                            }
                            itemsList.addAll(it.data)
                            updateAdapterList()
                            toggleEmptyView()

                        },
                        {
                            // On failure pageNo and itemsList are unchanged, so the next call
                            // retries the same page.
                            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
                            binding.rvSurveys.isRefreshing = false
                            binding.ivLoading.visibility = View.GONE
                            toggleEmptyView()
                        }
                )

        // Hands the disposable to the inherited subscribe so the fragment can track it; it was
        // just assigned, so it is not null here.
        subscribe(fetchDisposableApi!!)
    }

    override fun callApi() {
        // Clears the list and loads again from the first page.
        itemsList.clear()
        fetchEndedSurveys()
    }

    override fun fetchData() {
        fetchEndedSurveys()
    }

    override fun fetchDataFromApi(shouldResetPagination: Boolean) {
        fetchEndedSurveys(shouldResetPagination)
    }

    override fun initAdapter() {
        adapter = UploadManagerAdapterCopy(false, surveysProgressType, arrayListOf(), activity, this, false)
    }

    /**
     * Passed to the API request; InCompleteSubmissionFragment turns it off.
     */
    open fun includedCancelSurvey()= true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // newInstance always stores surveys_progress_status and filter_item, but survey_id is only
        // read when present, so surveyId keeps its inherited value otherwise.
        arguments?.let {
            surveysProgressType = it.getInt("surveys_progress_status")
            filterItem = it.getSerializable("filter_item") as FilterItem
            if (it.containsKey("survey_id"))
                surveyId = it.getString("survey_id")!!
        }

        // The adapter must exist before the first response calls updateAdapterList.
        super.initRecyclerView()

        fetchEndedSurveys()
    }

    /**
     * Sent as the first request argument; null here, "UPLOADING" in InCompleteSubmissionFragment.
     */
    open fun uploadingType(): String? = null

    open fun updateAdapterList() {
        // The whole accumulated list is sorted and passed again on every page, not only the new
        // items.
        adapter.addItems(this.itemsList.sortedWith(CompareMySurvey))
    }

    companion object{
        /**
         * Stores the arguments that onViewCreated reads back.
         */
        fun newInstance(surveyId: String, surveysProgressType:Int, filterItem: FilterItem) : EndedSubmissionFragment{
            val args = Bundle()
            args.putString("survey_id", surveyId)
            args.putInt("surveys_progress_status", surveysProgressType)
            args.putSerializable("filter_item", filterItem)
            val endedSurveysFragment = EndedSubmissionFragment()
            endedSurveysFragment.arguments = args
            return endedSurveysFragment
        }
    }

}
