/*
 * Shared base for upload-manager survey lists. It inflates the list binding and routes summary
 * clicks from UploadManagerAdapterCopy to checkQuestions, a flag dialog or a deletion hook. After
 * questions download, it opens SummaryResultActivity with an action type chosen by role and
 * tenant. Subclasses must assign adapter before the empty-view or summary paths run. They may
 * override confirmDeletion and onFeedBackFormClick, which do nothing here. When an
 * UploadManagerActivity attaches, it becomes the HandleMenuListener. On destroy, the fragment
 * unregisters from EventBus.
 */
package com.talvonix.talvonix.view.fragments.uploadmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talvonix.talvonix.App
import com.talvonix.talvonix.databinding.FragmentSurveyListBinding
import com.talvonix.talvonix.repository.MySurveyAnswerRepository
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isTenantThai
import com.talvonix.talvonix.utils.showSurveyFlags
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.SummaryActionType
import com.talvonix.talvonix.utils.isAnySurveyDayStartedForSup
import com.talvonix.talvonix.utils.showStartDayDialog
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.view.activities.uploadmanager.UploadManagerActivity
import com.talvonix.talvonix.view.activities.uploadmanager.showActionPopup
import com.talvonix.talvonix.view.fragments.BaseQuestionDownloadFragment
import com.talvonix.talvonix.view.widgets.UploadManagerAdapterCopy
import com.talvonix.talvonix.viewmodel.MySurveyViewModel

import java.util.Date

import org.greenrobot.eventbus.EventBus

open class BaseSubmissionFragment : BaseQuestionDownloadFragment(), UploadManagerAdapterCopy.OnSummaryClickListener {

    lateinit var binding: FragmentSurveyListBinding
    var filterStartDate: Date? = null
    var filterEndDate: Date? = null

    val mySurveyViewModel: MySurveyViewModel = App.injectMySurveyViewModel()
    val myAnswerRepository: MySurveyAnswerRepository = App.injectMySurveyAnswerRepository()
    val linearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    var defaultSelectedPosition = -1
    var surveyId = ""
    lateinit var adapter: UploadManagerAdapterCopy
    var listener: HandleMenuListener? = null

    /**
     * Guards against a stale index. Example: with 3 filtered items, pos 3 fails the size check,
     * nothing opens and defaultSelectedPosition resets to -1. A valid pos is remembered before
     * launching. The default empty actionType is what non-supervisor flows send as ACTIVITY_TYPE.
     */
    private fun goToSummaryActivity(pos: Int, actionType: String = "") {
        if (adapter.filteredItems.size > pos) {
            defaultSelectedPosition = pos
            // The cast throws if the filtered item is not a MySurvey.
            val mySurvey: MySurvey = (adapter.filteredItems[pos]) as MySurvey
            val intent = Intent(activity, SummaryResultActivity::class.java)
            intent.putExtra(SummaryResultActivity.SUMMARY_KEY, mySurvey)
            intent.putExtra(SummaryResultActivity.ACTIVITY_TYPE, actionType)
            startActivity(intent)
        } else {
            defaultSelectedPosition = -1
        }
    }

    /**
     * Order matters. A supervisor with no survey day started only sees the start-day dialog. A
     * supervisor for whom isTenantThai() holds goes straight to BACKCHECK. Other supervisors pick
     * from a popup, and the choice becomes the action type. Everyone else opens the summary with
     * no action type.
     */
    override fun onQuestionsDownloaded(pos: Int) {
        if (isSupervisor() && !isAnySurveyDayStartedForSup()) {
            showStartDayDialog()
        } else if (isSupervisor()) {
            if (isTenantThai()) {
                goToSummaryActivity(pos, SUPERVISOR_ACTIVITY.BACKCHECK.name)
            } else {
                showActionPopup {
                    goToSummaryActivity(pos, it)
                }
            }
        } else {
            goToSummaryActivity(pos)
        }
    }


    var totalPages: Int = -1
    var pageNo: Int = 1
    var totalCount: Int = 0
    var readyStatusFlag: String? = null

    companion object {
        const val uploadingKey: String = "UPLOADING"
        const val uploadedKey: String = "UPLOADED"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSurveyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleSummaryClick(
        index: Int, survey: MySurvey,
        actionType: SummaryActionType
    ) {
        // Any action type other than the two listed falls through to confirmDeletion.
        when (actionType) {
            SummaryActionType.SHOW_SUMMARY -> {
                checkQuestions(survey.survey._id, index)
            }
            SummaryActionType.SHOW_SURVEY_FLAGS -> {
                // The !! throws NullPointerException when the survey has no flags.
                showSurveyFlags(requireActivity(), survey.flags!!)
            }
            else -> confirmDeletion(survey)
        }
    }

    open fun confirmDeletion(mySurvey: MySurvey) {

    }

    /**
     * The no-data text and the reload icon always share one visibility. Passing false shows both.
     */
    fun hideErrorAndReloadWidget(shouldHide: Boolean = true) {
        if (shouldHide) {
            binding.tvNoData.visibility = View.GONE
            binding.ivLoadData.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.ivLoadData.visibility = View.VISIBLE
        }
    }

    fun hideNoDataFoundView() {
        hideErrorAndReloadWidget()
        binding.rvSurveys.visibility = View.VISIBLE
    }


    override fun openFeedBackForm(intent: Intent, mySurvey: MySurvey) {
        onFeedBackFormClick(intent, mySurvey)
    }

    open fun onFeedBackFormClick(intent: Intent, mySurvey: MySurvey) {

    }

    /**
     * The parent's clearSubscriptions is called explicitly because this class overrides it with an
     * empty body. That leaves onDestroy as the only path here that runs the parent's cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        super.clearSubscriptions()
    }

    override fun clearSubscriptions() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only an UploadManagerActivity host becomes the listener, and the cast throws if it does
        // not implement HandleMenuListener. Other hosts leave listener null.
        if (context is UploadManagerActivity) {
            listener = context as HandleMenuListener
        }
    }

    interface HandleMenuListener {
        fun showItem(show: Boolean)
        fun updateSubText(title: String)
        fun updateBadgeCount(
            size: Int, totalCount: Int,
            uploadedType: Int
        )
    }


    /**
     * This needs adapter to be assigned. With zero items, it shows the no-data widgets and hides
     * the list. Otherwise it hides the widgets and shows the list.
     */
    fun toggleEmptyView() {
        if (adapter.itemCount == 0) {
            hideErrorAndReloadWidget(false)
            binding.rvSurveys.visibility = View.GONE
        } else {
            hideNoDataFoundView()
        }
    }

}
