/*
 * A RecyclerView adapter for DashboardModel items that uses one row layout for the whole list. The
 * layout is chosen from the first item's type: the survey layout when it equals
 * DashBoardType.SURVEY.name, otherwise the plain dashboard row. The item count and binding read
 * listItems, which starts as the same list object as items.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.databinding.RowDashboardBinding
import com.talvonix.talvonix.databinding.RowDashboardSurveyBinding
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.DashboardModel

open class DashBoardAdapter(
    var items: ArrayList<DashboardModel>,
    var context: Activity,
    var iClickListener: IClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds a reference to items, not a copy, so changes to one list show in the other unless
     * either property is reassigned.
     */
    var listItems: ArrayList<DashboardModel> = items
    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Every holder this adapter creates is a DashBoardViewHolder, so this cast holds for its own
     * views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DashBoardViewHolder<*>).setData(listItems[position], position)
    }

    private fun getBindingDashBoardViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        // Only the first item decides the layout; with items [SURVEY, other], every row gets the
        // survey layout. RecyclerView asks for a holder only when the count is above zero, so
        // items[0] exists at that point as long as both lists are still the same object.
        return if (items[0].type == DashBoardType.SURVEY.name) {
            DashBoardViewHolder(
                RowDashboardSurveyBinding.inflate(
                    LayoutInflater.from(group.context), group, false
                ), iClickListener
            )
        } else DashBoardViewHolder(
            RowDashboardBinding.inflate(
                LayoutInflater.from(group.context), group, false
            ), iClickListener
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because getItemViewType is not overridden, so all rows share one
        // type.
        return getBindingDashBoardViewHolder(parent)
    }
}
