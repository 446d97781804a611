/*
 * Creates SurveyTaskViewHolder rows from RowSurveyTasksBinding and binds each row to the BaseItem
 * at its position.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.RowSurveyTasksBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import java.util.ArrayList

class SurveyTaskAdapterCopy(
    var tasks: ArrayList<BaseItem>, context: Activity,
    var iClickListener: IClickListener
) : ParentAdapter(tasks, context) {


    /**
     * Every call inflates the same layout and binds its included base section separately for the
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ParentViewHolder {
        val binding = RowSurveyTasksBinding.inflate(getLayoutInflater(parent), parent, false)
        val baseBinding = LayoutBaseRowBinding.bind(binding.layout.root)
        return SurveyTaskViewHolder(context, binding, baseBinding, iClickListener)
    }


    /**
     * Uses the two-argument updateView, passing only the item and its position.
     */
    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.updateView(getItemAt(position), position)
    }


}
