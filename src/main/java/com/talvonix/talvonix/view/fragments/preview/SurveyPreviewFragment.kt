/*
 * Shows a survey's questions as a list without pull-to-refresh. When the view is created it reads
 * the survey id, asks PreviewViewModel to load the questions and subscribes to previewResult. Each
 * emission replaces summaryResultList and refreshes the list. The adapter gets callbacks that pass
 * every option and return all of a question's answers. The view subscription lives only as long as
 * the view, and the view model's own subscription is cleared in onDestroy.
 */
package com.talvonix.talvonix.view.fragments.preview

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.view.fragments.BaseListFragment
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.ParentAdapter
import com.talvonix.talvonix.view.widgets.SummaryResultAdapter
import com.talvonix.talvonix.viewmodel.PreviewViewModel
import com.talvonix.talvonix.viewmodel.data.SummaryResult

import io.reactivex.disposables.Disposable
import java.util.ArrayList

class SurveyPreviewFragment: BaseListFragment() {

    lateinit var previewViewModel: PreviewViewModel
    lateinit var surveyId: String

    var summaryResultList: ArrayList<BaseItem> = arrayListOf()

    private var previewSubscription: Disposable? = null

    companion object {
        fun newInstance(
            surveyId: String
        ): SurveyPreviewFragment {
            return SurveyPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("survey_id", surveyId)
                }
                retainInstance = true
            }
        }
    }

    /**
     * The list starts empty; its rows come only from previewResult emissions.
     */
    override fun getData(): ArrayList<BaseItem> = arrayListOf()

    override fun getAdapter(): ParentAdapter {
        return SummaryResultAdapter(
            summaryResultList,
            requireActivity(),
            ::isLimitedOnSatisfied,
            ::getLimitedOnAnswers,
            true,
        arrayListOf())
    }

    override fun getDefaultText() = getString(R.string.no_question)

    override fun isPull2RefreshEnabled(): Boolean = false

    override fun updateData() {
    }

    fun getLimitedOnAnswers(index: Int, summaryResult: SummaryResult): ArrayList<Answer> {
        val answer_list: ArrayList<Answer> = arrayListOf()
        // index is ignored, and the !! calls throw if the question or its answers are null.
        answer_list.addAll(summaryResult.question!!.answers!!)
        return answer_list
    }

    fun isLimitedOnSatisfied(option: AnswerOptions): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty id, which is still passed to getQuestionBySurvey.
        surveyId = requireArguments().getString("survey_id", "")

        // The view model is scoped to this retained fragment, so recreating the view gets the same
        // instance back.
        previewViewModel = ViewModelProviders.of(this).get(PreviewViewModel::class.java)
        previewViewModel.getQuestionBySurvey(surveyId)

        // Disposing any earlier subscription leaves a single observer writing to the list.
        previewSubscription?.dispose()
        previewSubscription = previewViewModel.previewResult.subscribe({ summaryResultList ->
            this@SurveyPreviewFragment.summaryResultList = ArrayList(summaryResultList)
            // The new list is given to refreshData directly, because reassigning the field does
            // not change the list the adapter was built with.
            refreshData(this@SurveyPreviewFragment.summaryResultList)
        })
    }

    override fun onDestroyView() {
        previewSubscription?.dispose()
        previewSubscription = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's subscription is cleared only here, when the fragment itself is
        // destroyed, not when its view is.
        previewViewModel.clearSubscription()
    }
}
