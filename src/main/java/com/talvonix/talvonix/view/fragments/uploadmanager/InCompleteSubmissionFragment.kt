/*
 * Shows API results of type "UPLOADING", with cancelled surveys left out, and hides every one
 * whose _id is also among the surveys returned from the local database. Two sources feed it: the
 * inherited API paging fills itemsList, and fetchFromDb keeps localList current. A result from
 * either source calls sendListDataToAdapter, which works out the difference again, so it does not
 * matter which one finishes first. The database subscription has its own disposable, released in
 * onDestroyView.
 */
package com.talvonix.talvonix.view.fragments.uploadmanager

import android.os.Bundle
import android.view.View
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.utils.CompareMySurvey
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.uploadmanager.getSurveyStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InCompleteSubmissionFragment : EndedSubmissionFragment() {
    var localList = arrayListOf<MySurvey>()
    private var localListDisposable: Disposable? = null

    /**
     * With notifyResult false only localList is refreshed and the adapter is left alone.
     */
    private fun fetchFromDb(notifyResult: Boolean = true) {
        val surveyStatus = getSurveyStatus(filterItem)
        // Dates are passed as null, so no date range is applied, and this subscription is not
        // handed to the inherited subscribe.
        localListDisposable = mySurveyViewModel.getMySurveys(null, null,surveyStatus, surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            showTimberLogs("detail of local data "+surveysProgressType+" is -> "+it.size)
                            // Replaced on every emission from the database.
                            localList = ArrayList(it)
                            if (notifyResult)
                                sendListDataToAdapter()
                        },
                        {
                            // On error localList keeps its previous contents.
                            it.printStackTrace()
                        }
                )
    }

    // shows only the fetched surveys that are not stored locally
    private fun sendListDataToAdapter() {
        val newList = arrayListOf<MySurvey>()

        // With no API items the adapter gets an empty list even when local surveys exist; for
        // example, API ids a, b, c with local id b give a and c, sorted.
        if (itemsList.isNotEmpty()) {
            newList.addAll(itemsList.filter {
                // The local id list is rebuilt for every API item, so the cost grows with the
                // product of the two list sizes.
                !localList.map { mySurvey -> mySurvey._id }.contains(it._id)
            })
        }

        adapter.addItems(newList.sortedWith(CompareMySurvey))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super starts the API request first; the database query starts after it and may still
        // finish first.
        super.onViewCreated(view, savedInstanceState)
        fetchFromDb()
    }

    override fun onDestroyView() {
        // Setting the field to null after disposing keeps a second teardown from disposing it
        // again.
        localListDisposable?.dispose()
        localListDisposable = null
        super.onDestroyView()
    }

    override fun updateAdapterList() {
        sendListDataToAdapter()
    }

    override fun includedCancelSurvey()=false

    override fun uploadingType(): String? = "UPLOADING"

    companion object{
        fun newInstance(surveyId: String, surveysProgressType:Int, filterItem: FilterItem) : InCompleteSubmissionFragment{
            val args = Bundle()
            args.putString("survey_id", surveyId)
            args.putInt("surveys_progress_status", surveysProgressType)
            args.putSerializable("filter_item", filterItem)
            val incompleteSurveysFragment = InCompleteSubmissionFragment()
            incompleteSurveysFragment.arguments = args
            return incompleteSurveysFragment
        }
    }

}
