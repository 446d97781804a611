/*
 * Helper functions for the upload manager screen. They map the active FilterItem to subtitle text
 * and a review status, format tab badge counts, open the ended-surveys screen, and show a dialog
 * for picking a supervisor activity. The activity extensions read the filterItem and timeStats
 * fields set by processIntent.
 */
package com.talvonix.talvonix.view.activities.uploadmanager

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogCheckboxBinding
import com.talvonix.talvonix.databinding.LayoutUploadManagerTabBinding
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.BaseQuestionDownloadFragment
import java.util.Locale

/**
 * The pending filter shows a string resource, and every other filter shows its own value.
 */
fun UploadManagerActivity.getFilterItemText(): String {
    return if (filterItem == FilterItem.PendingSurveys) getString(R.string.awaiting_review) else filterItem.value
}

/**
 * Caps the displayed number: 9999 stays "9999", while 10000 becomes "9999+".
 */
fun getSizeText(size: Int): String {
    return if (size > 9999) "9999+" else "$size"
}

/**
 * Only the approved, rejected and pending filters map to a status; null and every other filter
 * give null. APPROVED is the starting value, replaced for rejected or pending.
 */
fun getSurveyStatus(filterItem: FilterItem?): MySurveyStatus? {
    return if (filterItem != null && (filterItem == FilterItem.ApprovedSurveys || filterItem == FilterItem.RejectedSurveys || filterItem == FilterItem.PendingSurveys)) {
        var status = MySurveyStatus.APPROVED
        if (filterItem == FilterItem.RejectedSurveys) {
            status = MySurveyStatus.REJECTED
        } else if (filterItem == FilterItem.PendingSurveys) {
            status =
                MySurveyStatus.PENDING
        }
        status
    } else null
}

/**
 * True for the unfiltered list when the launch intent set time_stats.
 */
fun UploadManagerActivity.isSubmittedSelected(): Boolean {
    return filterItem == FilterItem.AllSurveys && timeStats
}

fun BaseQuestionDownloadFragment.showActionPopup(onCompleted: (String) -> Unit) {

    val activitys = arrayOf(SUPERVISOR_ACTIVITY.BACKCHECK, SUPERVISOR_ACTIVITY.INVESTIGATION)
    val binding = DialogCheckboxBinding.inflate(layoutInflater)
    val dialog = Dialog(requireActivity(), R.style.custom_dialog_theme)
    dialog.setContentView(binding.root)
    binding.tvTitle.text = getString(R.string.select_activity)

    // The labels are the lowercased enum names, but onCompleted receives the original enum name.
    binding.rbBackCheck.text = activitys[0].name.lowercase(Locale.getDefault())
    binding.rbInvestigation.text = activitys[1].name.lowercase(Locale.getDefault())
    binding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    binding.btnUpdate.setOnClickListener {
        // A value of -1 means no radio button is checked, so the dialog stays open and shows a
        // prompt.
        if (binding.layout.checkedRadioButtonId == -1) {
            showMessage(getString(R.string.please_select_activity))
        } else {
            dialog.dismiss()
            val radioButton = binding.layout.findViewById(binding.layout.checkedRadioButtonId) as RadioButton

            // Turns the checked button's position in the group into an index in activitys. This
            // relies on the back-check and investigation buttons being the group's first two
            // children, in that order.
            onCompleted(activitys[binding.layout.indexOfChild(radioButton)].name)
        }

    }
    dialog.show()
}

fun UploadManagerActivity.showEndedSurveys(surveyId: String) {
    val intent = Intent(this, EndedSurveysActivity::class.java)
    // Passes on the current filter and survey so that the ended-surveys screen opens with the same
    // scope.
    intent.putExtra("filter_item", filterItem)
    intent.putExtra("survey_id", surveyId)
    startActivity(intent)
}

fun UploadManagerActivity.updateBadgeCountViews(
    tabIndex: Int,
    totalCount: Int,
    size: Int
) {
    binding.tabLayout.getTabAt(tabIndex)?.apply {
        customView?.apply {
            val binding = LayoutUploadManagerTabBinding.bind(this)
            // A badge appears only when both counts are positive; for example, size 12 and total
            // 15000 show "12/9999+". INVISIBLE rather than GONE keeps the tab layout from
            // shifting.
            if (size > 0 && totalCount > 0) {
                binding.tvCount.visibility = View.VISIBLE
                binding.tvCount.text =
                    "${getSizeText(size)}/${getSizeText(totalCount)}"
            } else {
                binding.tvCount.visibility = View.INVISIBLE
            }
        }
    }
}
