/*
 * A RecyclerView adapter that shows a list of dashboard stats, each as a title and a value drawn
 * in the model's colour. The colour is resolved from the application instance. Tapping a row sends
 * that row's filterItem to the listener, but only when the tutorial for the current page is not
 * required and the displayed value is not "0".
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.databinding.RowDashboardNewStatsBinding
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.view.model.DashboardStatsModel

class DashboardStatsAdapter(
    val context: Activity,
    var statsList: ArrayList<DashboardStatsModel>,
    val onClickLickListener: OnStatItemClickListener
) :
    RecyclerView.Adapter<DashboardStatsAdapter.DashboardStatsViewHolder>() {
    override fun getItemCount(): Int {
        return statsList.size
    }

    override fun onBindViewHolder(holder: DashboardStatsViewHolder, position: Int) {
        val model = statsList[position]
        holder.binding.tvStatsTitle.text = model.statsTitle
        // model.color is a colour resource id, resolved through App.instance rather than the
        // Activity.
        holder.binding.tvStatsTitle.setTextColor(ContextCompat.getColor(App.instance, model.color))
        // The template turns the value into text, and the click check below compares against that
        // text.
        holder.binding.tvStatsValue.text = "${model.statsValue}"
        holder.binding.tvStatsValue.setTextColor(ContextCompat.getColor(App.instance, model.color))
        // When the tutorial is required no listener is set here, so a reused holder keeps whatever
        // listener an earlier bind gave it.
        if (!isCurrentPageTutorialRequired(context)) {
            holder.itemView.setOnClickListener {
                // The check is on the displayed text, so the row is tappable only when it shows
                // something other than exactly "0".
                if (holder.binding.tvStatsValue.text.toString() != "0")
                    // This reads the position captured when the row was bound.
                    onClickLickListener.onItemClick(statsList[position].filterItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardStatsViewHolder {
        return DashboardStatsViewHolder(
            RowDashboardNewStatsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class DashboardStatsViewHolder(val binding: RowDashboardNewStatsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
