/*
 * Shows one checkbox per SpinnerItem, labelled as a numbered set. Each tick is stored in that
 * item's selected flag, and after every click the running count of ticked boxes goes to onSelect.
 * getSelectedItems returns the positions whose flag is set.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.view.model.SpinnerItem

class RepeatabilitySetAdapter(

    var items: ArrayList<SpinnerItem>,
    var context: Activity,
    var onSelect: ((totalSets: Int) -> Unit)) : RecyclerView.Adapter<RepeatabilityViewHolder>() {

    /**
     * Starts at 0 and changes only on clicks, so items already selected when passed in are not
     * counted.
     */
    var totalCheckedItems = 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RepeatabilityViewHolder, position: Int) {
        // Adds 1 so the first row is labelled as set 1.
        holder.checkbox.text = context.getString(R.string.set_number, position+1)
        holder.checkbox.isChecked = items[position].selected

        // A click listener runs only on user taps, so setting isChecked above does not change the
        // count.
        holder.checkbox.setOnClickListener {
            items[position].selected = holder.checkbox.isChecked
            // By the time the listener runs, isChecked already holds the new state, so true means
            // the box was just ticked.
            totalCheckedItems = if(holder.checkbox.isChecked) totalCheckedItems+1 else totalCheckedItems-1
            notifyDataSetChanged()
            onSelect.invoke(totalCheckedItems)
        }
    }

    /**
     * Flags false, true, true give [1, 2]. An empty list gives an empty range and an empty result.
     */
    fun getSelectedItems(): ArrayList<Int> {
       var selectedItems = arrayListOf<Int>()
        for (i in 0..items.size-1){
            if(items[i].selected){
                selectedItems.add(i)
            }
        }
        return selectedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatabilityViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_repeatability, parent, false)
        // Scaling is applied once per created view, not again on each rebind.
        ScalingView(context).scaleRootView(view)
        return RepeatabilityViewHolder(view)
    }
}
