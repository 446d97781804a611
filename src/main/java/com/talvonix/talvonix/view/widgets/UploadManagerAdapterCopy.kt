/*
 * Shows a list of MySurvey rows in a RecyclerView, with each row bound by an
 * UploadManagerViewHolder that also receives this adapter, the click listener and the optional
 * callbacks. filteredItems is the backing list. addItems refills it in place, while update swaps
 * in a new list. The same expandState and permission set go to every bind. updateAssignMents and
 * updateStats change the selection or stats data and then redraw every row.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvonix.talvonix.databinding.ItemUploadManagerBinding
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.SummaryActionType

class UploadManagerAdapterCopy(val supervisorFeedBackStatus: Boolean,
                               val surveyProgressType: Int,
                               var filteredItems: ArrayList<MySurvey>,
                               private val activity: Activity?,
                               val listener: OnSummaryClickListener,
                               var isReadyForRevisit: Boolean,
                               var showStartDayError: (() -> Unit)? = null,
                               var approveOrReject: ((approveOrSendBack:Boolean, survey: MySurvey) -> Unit)? = null,
                               var onReadyForQcButtonClick: ((selectedItems: MySurvey) -> Unit)? = null,

                               ) :
    RecyclerView.Adapter<UploadManagerViewHolder>() {

    /**
     * One instance is passed to every bindView call, so all rows share this expansion state.
     */
    val expandState = SparseBooleanArray()

    /**
     * Read once when the adapter is built, so later preference changes show only if this is
     * reassigned.
     */
    var supervisorAdditionalPermissions = AppPreferences.getAdditionalPermissions()
    var selectedItemsMap = hashMapOf<String, MySurvey>()
    var isAssignToEnumerator = false
    var isReadyForRevisitFilterApplied = false

    /**
     * Fills the existing list instead of replacing it, so any other reference to filteredItems
     * sees the new contents.
     */
    fun addItems(s: List<MySurvey>) {
        filteredItems.clear()
        filteredItems.addAll(ArrayList(s))
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so shown rows stay stale until a later notify call.
     */
    fun clearList() {
        filteredItems.clear()
    }

    override fun getItemCount(): Int {
        return this.filteredItems.size
    }

    override fun onBindViewHolder(holder: UploadManagerViewHolder, position: Int) {
        // Throws if the adapter was built with a null activity.
        holder.bindView(supervisorFeedBackStatus, activity!!, surveyProgressType, filteredItems[position], position, expandState , supervisorAdditionalPermissions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadManagerViewHolder {
        return UploadManagerViewHolder(activity, ItemUploadManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false) , listener, this, showStartDayError , approveOrReject, onReadyForQcButtonClick)
    }

    /**
     * Replaces the list reference, unlike addItems, which refills the list.
     */
    fun update(s: ArrayList<MySurvey>) {
        filteredItems = s
        notifyDataSetChanged()
    }

    fun updateAssignMents(selectedItems: Boolean) {
        // Passing false leaves the map empty. Passing true picks each survey whose stats are all
        // uploaded and whose flag name is ASSIGNED_TO_SUPERVISOR, keyed by _id.
        selectedItemsMap.clear()
        filteredItems.map {
            if ((it.isAllStatsUploaded) && selectedItems && it.ready_status_flag.toString() == ReadyStatusFlag.ASSIGNED_TO_SUPERVISOR.name) {
                selectedItemsMap[it._id] = it
            }
        }
        notifyDataSetChanged()
    }

    fun updateStats(survey: MySurvey , surveyStats: Stats) {
        // Matches the first survey by _id. If none matches or its stats are null, nothing changes,
        // but the rows still refresh.
        filteredItems.find { it._id == survey._id }?.stats?.apply {
            this.mediaAllCount = surveyStats.mediaAllCount
            this.mediaUploadedCount = surveyStats.mediaUploadedCount
            this.videosAllCount = surveyStats.videosAllCount
            this.videosUploadedCount = surveyStats.videosUploadedCount
        }
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host to handle row summary actions and to open the feedback form for a
     * survey.
     */
    interface OnSummaryClickListener {
        fun handleSummaryClick(
            key: Int, mySurvey: MySurvey,
            action: SummaryActionType
        )

        fun openFeedBackForm(intent: Intent, survey: MySurvey)
    }
}
