/*
 * Binds one survey submission into a row of the upload-manager list. bindView calls setData, which
 * hands each group of views to its own helper; each helper sets the visibility, text and click
 * listeners of its views. bindView then wires the row's expand/collapse toggle. Per-row state is
 * written into the binding, while shared state comes from the adapter (revisit and assign modes,
 * the selectedItemsMap of chosen surveys) and from the expandArray that the caller owns. Because a
 * recycled view keeps whatever the previous survey left in it, most helpers set both the shown and
 * the hidden case. Actions leave the row through the listener and the nullable lambdas, or by
 * starting an activity directly.
 */
package com.talvonix.talvonix.view.widgets

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemUploadManagerBinding
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.BASE_WEB_VIEW_URL
import com.talvonix.talvonix.utils.ReadyStatus
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.SummaryActionType
import com.talvonix.talvonix.utils.expandOrCollapse
import com.talvonix.talvonix.utils.isAnySurveyDayStartedForSup
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isTenantThai
import com.talvonix.talvonix.utils.showRevisitSurveyComments
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.SubmissionMapActivity
import com.talvonix.talvonix.view.activities.WebViewActivity
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment

/**
 * Every callback here is nullable and is called with ?.invoke or listener?., so a null callback
 * turns the matching tap into a no-op instead of a crash. onReadyForQcButtonClick is null unless
 * the caller passes it.
 */
class UploadManagerViewHolder(val activity: Activity?,
                              val binding: ItemUploadManagerBinding,
                              var listener: UploadManagerAdapterCopy.OnSummaryClickListener?,
                              val adapter: UploadManagerAdapterCopy,
                              var showStartDayError:(()->Unit)?,
                              var approveOrReject: ((Boolean, MySurvey) -> Unit)?,
                              var onReadyForQcButtonClick:((MySurvey) -> Unit)?=null) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The feedback button is shown only when all three conditions hold: feedback is enabled, the
     * user is a supervisor, and the row belongs to the UPLOADED_SURVEYS list. Otherwise it is
     * hidden. A tap builds a web-view URL from the survey template id, the response id and the
     * logged-in user id. The intent is handed to the listener rather than started here, so the
     * caller decides how to open the form.
     */
    private fun checkForFeedBack(
        supervisorFeedBackStatus: Boolean,
        activity: Activity,
        survey: MySurvey,
        surveyProgressType: Int
    ) {
        if (supervisorFeedBackStatus && isSupervisor() && surveyProgressType == UploadManagerFragment.UPLOADED_SURVEYS) {
            binding.feedback.setOnClickListener {
                val baseUrlNew =
                    "${BASE_WEB_VIEW_URL}v1/supervisor/supervisor-feedback-form/survey/${survey.survey._id}/response/${survey._id}/supervisor/${AppUtil.getLoggedInUserId()}"
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.URL, baseUrlNew)
                listener?.openFeedBackForm(
                    intent,
                    survey
                )
            }
            binding.feedback.visibility = VISIBLE
        } else {
            binding.feedback.visibility = GONE
        }
    }

    /**
     * Decides whether the survey-flags button appears. Null or empty flags hide it. A list holding
     * exactly one flag named SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR also hides it and shows the
     * "response updated" label instead, unless an update is still pending. Any other list, such as
     * two flags or one flag with a different name, shows the button, hides the label and sends
     * taps to the listener with SHOW_SURVEY_FLAGS.
     */
    private fun checkForSurveyFlags(position: Int, survey: MySurvey) {
        survey.flags?.let {
            if (it.isNotEmpty()) {
                if (it.size == 1 && it[0].flag_name == "SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR") {
                    showHideSurveyFlags(true)
                    binding.tvResponseUpdated.visibility =
                        if (!survey.isUpdatePending) VISIBLE else GONE
                } else {
                    binding.tvResponseUpdated.visibility = GONE
                    showHideSurveyFlags(false)
                    binding.btnSurveyFlags.setOnClickListener {
                        listener?.handleSummaryClick(
                            position,
                            survey,
                            SummaryActionType.SHOW_SURVEY_FLAGS
                        )
                    }
                }
            } else {
                showHideSurveyFlags(true)
            }
        } ?: kotlin.run {
            showHideSurveyFlags(true)
        }
    }

    /**
     * The map pin appears only when both the exact point and the point of interest have usable
     * coordinates. Each helper returns either an empty list or exactly [lat, lng], so index 0 is
     * latitude and index 1 is longitude. A tap starts SubmissionMapActivity directly with both
     * pairs and a fixed title.
     */
    private fun checkPinIcon(survey: MySurvey, activity: Activity) {
        val exactList = getExactLatLng(survey)
        val poiList = getPoiLatLng(survey)
        if (exactList.isNotEmpty() && poiList.isNotEmpty()) {
            binding.showMap.visibility = VISIBLE
            binding.showMap.setOnClickListener {
                val intent = Intent(activity, SubmissionMapActivity::class.java)
                intent.putExtra(SubmissionMapActivity.EXACT_LAT, exactList[0])
                intent.putExtra(SubmissionMapActivity.EXACT_LNG, exactList[1])
                intent.putExtra(SubmissionMapActivity.POI_LAT, poiList[0])
                intent.putExtra(SubmissionMapActivity.POI_LNG, poiList[1])
                intent.putExtra(
                    SubmissionMapActivity.TITLE,
                    activity.getString(R.string.conducted_at)
                )
                activity.startActivity(intent)
            }
        } else {
            binding.showMap.visibility = GONE
        }
    }

    /**
     * The revisit block runs only when the adapter is in revisit mode (or its revisit filter is
     * applied) and this survey's ready_status is ReadyForRevisit. Every other case falls through
     * to the tail, which hides all five revisit views. Inside the block, the views are first reset
     * to GONE and then reopened by role. A supervisor always sees the comments icon, plus either
     * the "already assigned" label (when the survey is assigned to an enumerator) or the
     * ready-for-QC button. A non-supervisor sees the revisit label, the comments icon and the QC
     * button only when the survey is assigned to an enumerator.
     */
    private fun checkReadyForQcVisibility(survey: MySurvey, activity: Activity) {
        if (adapter.isReadyForRevisit || adapter.isReadyForRevisitFilterApplied) {
            if (survey.ready_status == ReadyStatus.ReadyForRevisit.name) {
                val isAssignedToEnumerator =
                    survey.ready_status_flag == ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.toString()
                binding.supervisorAssignment.visibility = GONE
                binding.ivReadyForQc.visibility = GONE
                binding.ivReadyStatusComments.visibility = GONE
                binding.tvRevisit.visibility = GONE
                if (isSupervisor()) {
                    binding.ivReadyStatusComments.visibility = VISIBLE
                    if (isAssignedToEnumerator) {
                        binding.supervisorAssignment.visibility = VISIBLE
                        binding.supervisorAssignment.text =
                            activity.getString(R.string.already_assigned)
                    } else {
                        binding.supervisorAssignment.visibility = GONE
                        binding.ivReadyForQc.visibility = VISIBLE
                    }
                } else {
                    if (isAssignedToEnumerator) {
                        binding.tvRevisit.visibility = VISIBLE
                        binding.ivReadyStatusComments.visibility = VISIBLE
                        binding.ivReadyForQc.visibility = VISIBLE
                    } else {
                        binding.ivReadyStatusComments.visibility = GONE
                        binding.ivReadyForQc.visibility = GONE
                        binding.tvRevisit.visibility = GONE
                    }
                    binding.supervisorAssignment.visibility = GONE
                }
                binding.ivReadyStatusComments.setOnClickListener {
                    val title = activity.getString(R.string.reason_revisit)
                    val message = survey.ready_status_message
                    // A null reasons list is replaced with an empty one, so the comments dialog
                    // always receives a list.
                    val reasons = survey.ready_status_reasons ?: ArrayList()
                    showRevisitSurveyComments(activity, title, message, reasons)
                }
                // The assignment checkbox appears only when all stats are uploaded, the survey is
                // not yet assigned to an enumerator, and the adapter is in assign mode. Its
                // checked state is read from selectedItemsMap by survey _id, so the selection
                // survives view recycling. Each tap toggles that entry, adding the survey when it
                // is absent and removing it when present.
                if (survey.isAllStatsUploaded && !isAssignedToEnumerator && adapter.isAssignToEnumerator) {
                    binding.cbAssign.visibility = VISIBLE
                    binding.cbAssign.isChecked = adapter.selectedItemsMap.containsKey(survey._id)
                    binding.cbAssign.setOnClickListener {
                        if (adapter.selectedItemsMap.containsKey(survey._id)) adapter.selectedItemsMap.remove(
                            survey._id
                        )
                        else adapter.selectedItemsMap[survey._id] = survey
                    }
                } else {
                    binding.cbAssign.visibility = GONE
                }

                // For a supervisor, a QC tap is refused with the start-day error until some survey
                // day has been started. Any other user's tap goes straight to
                // onReadyForQcButtonClick.
                binding.ivReadyForQc.setOnClickListener {
                    if (isSupervisor() && !isAnySurveyDayStartedForSup()) showStartDayError?.invoke()
                    else onReadyForQcButtonClick?.invoke(survey)
                }
                // Returning here skips the reset below, which would otherwise hide the views this
                // branch just showed.
                return
            }
        }
        // Reached for rows outside revisit mode or not marked ReadyForRevisit. All five views are
        // hidden because a recycled row may still be showing them from an earlier survey.
        binding.supervisorAssignment.visibility = GONE
        binding.ivReadyStatusComments.visibility = GONE
        binding.ivReadyForQc.visibility = GONE
        binding.tvRevisit.visibility = GONE
        binding.cbAssign.visibility = GONE
    }

    /**
     * The summary button doubles as a delete button. For a finished survey it reads "delete
     * submission" and sends DELETE; otherwise it reads "show summary" and sends SHOW_SUMMARY. The
     * label and the listener are set in the same branch, so they always agree.
     */
    private fun enableDeleteSubmission(position: Int, survey: MySurvey) {
        if (survey.isFinished()) {
            binding.tvShowSummary.text = activity?.getString(R.string.delete_submission)
            binding.tvShowSummary.setOnClickListener {
                listener?.handleSummaryClick(
                    position,
                    survey,
                    SummaryActionType.DELETE
                )
            }
        } else {
            binding.tvShowSummary.text = activity?.getString(R.string.show_summary)
            binding.tvShowSummary.setOnClickListener {
                listener?.handleSummaryClick(
                    position,
                    survey,
                    SummaryActionType.SHOW_SUMMARY
                )
            }
        }
    }

    /**
     * Returns [lat, lng] of the exact point. The list is empty when the location or the point is
     * missing, or when either coordinate is exactly 0.0. For example, lat 13.7 with lng 0.0 yields
     * an empty list, which hides the map pin in checkPinIcon.
     */
    private fun getExactLatLng(survey: MySurvey): ArrayList<Double> {
        val list = ArrayList<Double>()
        survey.location?.exact_point?.let { exact_point ->
            if (exact_point.lat != 0.0 && exact_point.lng != 0.0) {
                list.add(exact_point.lat)
                list.add(exact_point.lng)
            }
        }

        return list
    }

    /**
     * Applies the same rule to point_of_interest: an empty list or [lat, lng], with a 0.0
     * coordinate counting as unusable.
     */
    private fun getPoiLatLng(survey: MySurvey): ArrayList<Double> {
        val list = ArrayList<Double>()
        survey.location?.point_of_interest?.let { poi_point ->
            if (poi_point.lat != 0.0 && poi_point.lng != 0.0) {
                list.add(poi_point.lat)
                list.add(poi_point.lng)
            }
        }

        return list
    }

    /**
     * Gates the approve and reject buttons: a survey already APPROVED or REJECTED gets neither.
     */
    private fun MySurvey.isNotApprovedOrRejected(): Boolean {
        return this.status != MySurveyStatus.APPROVED && this.status != MySurveyStatus.REJECTED
    }

    /**
     * Animates the arrow's rotation from variableOne to variableTwo degrees over 400 ms. bindView
     * passes 0 and 180 in either order, so the arrow flips between pointing down and up.
     */
    private fun rotateDropDown(variableOne: Float, variableTwo: Float) {
        ObjectAnimator.ofFloat(binding.arrow, View.ROTATION, variableOne, variableTwo)
            .setDuration(400).start()
    }

    /**
     * The approve and reject buttons are decided independently with the same three-part test. The
     * adapter must be in revisit mode (only isReadyForRevisit, not the filter flag used in
     * checkReadyForQcVisibility), the survey must not already be approved or rejected, and the
     * permission list must contain "APPROVE" or "REJECT" respectively. So a list holding only
     * "APPROVE" shows just the approve button. Taps show the start-day error until a survey day is
     * started; after that, approveOrReject receives true for approve and false for reject.
     */
    private fun setApproveAndRejectVisibility(
        survey: MySurvey,
        activity: Activity,
        supervisorAdditionalPermissions: ArrayList<String>
    ) {
        if (adapter.isReadyForRevisit && survey.isNotApprovedOrRejected() && supervisorAdditionalPermissions.contains(
                "APPROVE"
            )
        ) {
            binding.ivApprove.visibility = VISIBLE
            binding.ivApprove.setOnClickListener {
                if (!isAnySurveyDayStartedForSup())
                    showStartDayError?.invoke()
                else
                    approveOrReject?.invoke(true, survey)
            }
        } else
            binding.ivApprove.visibility = GONE

        if (adapter.isReadyForRevisit && survey.isNotApprovedOrRejected() && supervisorAdditionalPermissions.contains(
                "REJECT"
            )
        ) {
            binding.ivReject.visibility = VISIBLE
            binding.ivReject.setOnClickListener {
                if (!isAnySurveyDayStartedForSup())
                    showStartDayError?.invoke()
                else
                    approveOrReject?.invoke(false, survey)
            }
        } else
            binding.ivReject.visibility = GONE
    }

    /**
     * Runs the view helpers in a fixed order, and the order matters wherever two helpers touch the
     * same view. showSurveyCredentials sets statusText through showSurveyStatus, then
     * showAbortedSurveyReason overrides it, so a cancelled survey shows its reason in place of the
     * status. tvResponseUpdated is hidden before checkForSurveyFlags may reopen it. The map pin,
     * flags and feedback-response helpers run only for supervisors.
     */
    private fun setData(
        supervisorFeedBackStatus: Boolean,
        activity: Activity,
        surveyProgressType: Int,
        survey: MySurvey,
        position: Int,
        supervisorAdditionalPermissions: ArrayList<String>
    ) {
        // The enumerator name is formatted into its resource string and rendered as HTML, only for
        // supervisors viewing the uploaded list.
        if (isSupervisor() && surveyProgressType == UploadManagerFragment.UPLOADED_SURVEYS) {
            binding.tvEnumeratorName.visibility = VISIBLE
            binding.tvEnumeratorName.text = AppUtil.loadHtml(
                activity.getString(
                    R.string.enumerator_name,
                    survey.enumerator?.name.toString()
                )
            )
        } else
            binding.tvEnumeratorName.visibility = GONE

        setApproveAndRejectVisibility(survey, activity, supervisorAdditionalPermissions)

        checkReadyForQcVisibility(survey, activity)

        showSurveyCredentials(survey, position)
        showConductedAt(survey)
        showEndedAt(survey)
        showSubmittedAt(survey)
        showAbortedSurveyReason(survey)
        showSurveyProgress(survey, surveyProgressType)
        showSurveyStats(survey)
        enableDeleteSubmission(position, survey)
        binding.tvResponseUpdated.visibility = GONE
        if (isSupervisor()) {
            checkPinIcon(survey, activity)
            checkForSurveyFlags(position, survey)
            setFeedBack(survey, activity)
        } else {
            binding.showMap.visibility = GONE
        }
        checkForFeedBack(supervisorFeedBackStatus, activity, survey, surveyProgressType)
    }

    /**
     * The "view feedback" button is shown only when the survey already carries
     * supervisor_feedback. Its URL points to the feedback response for this survey and response,
     * with no user id, unlike the form URL in checkForFeedBack. The activity is started directly.
     */
    private fun setFeedBack(survey: MySurvey, activity: Activity) {
        if (survey.supervisor_feedback != null) {
            binding.btnFeedBack.visibility = VISIBLE
            binding.btnFeedBack.setOnClickListener {
                val baseUrl =
                    "${BASE_WEB_VIEW_URL}v1/supervisor/supervisor-feedback-response/survey/${survey.survey._id}/response/${survey._id}"
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.URL, baseUrl)
                activity.startActivity(intent)
            }
        } else binding.btnFeedBack.visibility = GONE
    }


    /**
     * A non-empty cancellation reason shows the reason block and hides the status text. A null or
     * empty reason hides the block, clears the old text and shows the status text again.
     */
    private fun showAbortedSurveyReason(survey: MySurvey) {
        if (survey.cancellation_reason?.isNotEmpty() == true) {
            binding.layoutEndReason.visibility = VISIBLE
            binding.endReason.text = survey.cancellation_reason
            binding.statusText.visibility = GONE
        } else {
            binding.layoutEndReason.visibility = GONE
            binding.endReason.text = ""
            binding.statusText.visibility = VISIBLE
        }
    }

    private fun showConductedAt(survey: MySurvey) {
        if (survey.conducted_at?.isNotEmpty() == true) {
            binding.layoutStartTime.visibility = VISIBLE
            // Each timestamp helper formats through get12HourFormat. A null or empty value hides
            // the layout and clears its text, so a recycled row never shows another survey's time.
            binding.conductedAt.text = AppUtil.get12HourFormat(survey.conducted_at!!)
        } else {
            binding.layoutStartTime.visibility = GONE
            binding.conductedAt.text = ""
        }
    }

    private fun showEndedAt(survey: MySurvey) {
        if (survey.ended_at?.isNotEmpty() == true) {
            binding.layoutEndTime.visibility = VISIBLE
            binding.endedAt.text = AppUtil.get12HourFormat(survey.ended_at!!)
        } else {
            binding.layoutEndTime.visibility = GONE
            binding.endedAt.text = ""
        }
    }

    /**
     * Passing true hides the flags button; passing false shows it.
     */
    private fun showHideSurveyFlags(shouldHide: Boolean) {
        binding.btnSurveyFlags.visibility = if (shouldHide) GONE else VISIBLE
    }

    private fun showSubmittedAt(survey: MySurvey) {
        if (survey.created_at?.isNotEmpty() == true) {
            binding.layoutSubmittedAt.visibility = VISIBLE
            binding.submittedAt.text = AppUtil.get12HourFormat(survey.created_at)
        } else {
            binding.layoutSubmittedAt.visibility = GONE
            binding.submittedAt.text = ""
        }
    }

    private fun showSurveyCredentials(survey: MySurvey, position: Int) {
        binding.tvSurveyName.text = survey.survey.name
        // The serial number is one-based, so position 0 shows "1. ".
        binding.tvSrno.text = "${position + 1}. "
        showSurveyStatus(survey)
        showSurveyTime(survey)
        showSurveyLocation(survey)
    }

    private fun showSurveyLocation(survey: MySurvey) {
        // The grid line is shown only for a non-empty grid_label. The point-of-interest line below
        // is always filled, and becomes an empty string when activity is null.
        if (survey.grid_label?.isNotEmpty() == true && survey.grid_label!!.isNotEmpty()) {
            binding.tvGridName.visibility = VISIBLE
            binding.tvGridName.text =
                AppUtil.loadHtml(activity?.getString(R.string.location_grid_name, survey.grid_label) ?: "")
        } else binding.tvGridName.visibility = GONE
        binding.tvSurveyPoiName.text = AppUtil.loadHtml(activity?.getString(R.string.survey_poi_name, survey.location?.point_of_interest?.title) ?: "")

    }

    private fun showSurveyProgress(survey: MySurvey, surveyProgressType: Int) {

        // Surveys for which isDateBefore(created_at) is true show a fixed 100 on the progress view
        // instead of the computed progress. The progress view itself appears only while stats are
        // not all uploaded.
        val isOldSurvey = AppUtil.isDateBefore(survey.created_at)
        if (!survey.isAllStatsUploaded) {
            binding.surveyProgressView.visibility = VISIBLE
            binding.surveyProgressView.setProgress(if (isOldSurvey) 100 else AppUtil.run { survey.getProgress() })
        } else
            binding.surveyProgressView.visibility = GONE

        // The synced label has three outcomes. A row in the UPLOADING_SURVEYS list whose publish
        // status is not the OFFLINE name shows "synced". Failing that, a pending update shows "not
        // synced". Otherwise the label is hidden. For example, an OFFLINE row in the uploading
        // list with a pending update shows "not synced".
        binding.tvSynced.visibility = GONE
        if (surveyProgressType == UploadManagerFragment.UPLOADING_SURVEYS &&
            survey.getPublishStatusValue(activity) != MySurveyStatus.OFFLINE.name
        ) {
            binding.tvSynced.visibility = VISIBLE
            binding.tvSynced.text = activity?.getString(R.string.synced)
        } else if (survey.isUpdatePending) {
            binding.tvSynced.visibility = VISIBLE
            binding.tvSynced.text = activity?.getString(R.string.not_synced)
        } else
            binding.tvSynced.visibility = GONE
    }

    private fun showSurveyStats(survey: MySurvey) {
        val isOldSurvey = AppUtil.isDateBefore(survey.created_at)
        // The stats title is shown only when stats exist and the title text, computed with the
        // same old-survey flag as the progress view, is non-empty.
        if (survey.stats != null && survey.stats!!.getTitleText(
                activity,
                isOldSurvey
            ).isNotEmpty()
        ) {
            binding.statsTitle.visibility = VISIBLE
            binding.statsTitle.text =
                AppUtil.loadHtml(survey.stats!!.getTitleText(activity, isOldSurvey))
        } else {
            binding.statsTitle.visibility = GONE
        }
    }

    private fun showSurveyStatus(survey: MySurvey) {
        // The status colour is green only for APPROVED and red for every other status. The
        // publish-status and expiry texts are each shown only when non-empty.
        binding.statusText.setTextColor(
            ContextCompat.getColor(
                App.instance, when (survey.status) {
                    MySurveyStatus.APPROVED -> R.color.green_light
                    else -> R.color.red_light
                }

            )
        )
        if (survey.getPublishStatusValue(activity).isNotEmpty()) {
            binding.statusText.visibility = VISIBLE
            binding.statusText.text = survey.getPublishStatusValue(activity)
        } else {
            binding.statusText.visibility = GONE
        }

        if (survey.getSurveyExpireValue().isNotEmpty()) {
            binding.surveyExpiryStatus.visibility = VISIBLE
            binding.surveyExpiryStatus.text = survey.getSurveyExpireValue()
        } else {
            binding.surveyExpiryStatus.visibility = GONE
        }
    }

    private fun showSurveyTime(survey: MySurvey) {
        // A survey without an _id shows its ended_at time; one with an _id shows created_at. The
        // label is blank when the chosen value is null or empty.
        val str = if (survey._id.isNullOrEmpty()) {
            survey.ended_at
        } else {
            survey.created_at
        }

        if (str?.isNotEmpty() == true) {
            binding.tvSurveyTime.text = AppUtil.get12HourFormat(str)
        } else {
            binding.tvSurveyTime.text = ""
        }
    }

    /**
     * Entry point the adapter calls for each row. expandArray is owned by the caller and keyed by
     * position; positions never stored read as false, so rows start collapsed.
     */
    fun bindView(
        supervisorFeedBackStatus: Boolean,
        activity: Activity,
        surveyProgressType: Int,
        survey: MySurvey,
        position: Int,
        expandArray: SparseBooleanArray, supervisorAdditionalPermissions: ArrayList<String>
    ) {
        setData(
            supervisorFeedBackStatus,
            activity,
            surveyProgressType,
            survey,
            position,
            supervisorAdditionalPermissions
        )
        // A tap animates from the stored state: expanded rows collapse with the arrow turning 180
        // to 0, collapsed rows expand with it turning 0 to 180. The stored flag for the position
        // captured at bind time is then flipped.
        binding.root.setOnClickListener {
            showTimberLogs("print result -> " + expandArray.toString())
            if (expandArray.get(position)) {
                expandOrCollapse(binding.expandableLayout, 0)
                rotateDropDown(180f, 0f)
                binding.dropDownText.text = activity.getString(R.string.show_details)
            } else {
                expandOrCollapse(binding.expandableLayout, 1)
                rotateDropDown(0f, 180f)
                binding.dropDownText.text = activity.getString(R.string.hide_details)
            }
            expandArray.put(position, !expandArray.get(position))
        }
        // Applies the stored state instantly, without animation, so a rebound or recycled row
        // matches its flag.
        if (expandArray.get(position)) {
            binding.arrow.rotation = 180f
            binding.expandableLayout.visibility = VISIBLE
            binding.dropDownText.text = activity.getString(R.string.hide_details)
        } else {
            binding.arrow.rotation = 0f
            binding.dropDownText.text = activity.getString(R.string.show_details)
            binding.expandableLayout.visibility = GONE
        }
        // Runs last so it overrides the feedback visibility set earlier by checkForFeedBack
        // whenever isTenantThai returns true.
        if (isTenantThai())
            binding.feedback.visibility = GONE
    }
}
