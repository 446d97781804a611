/*
 * Binds supervisor enumerator rows through the shared ParentAdapter/ParentViewHolder base. Every
 * row is created as an EnumeratorViewHolder that gets the same start-day error, day-selection and
 * click callbacks. Each bind passes the item at that position to the holder's updateView.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup

import com.talvonix.talvonix.databinding.ItemEnumeratorListBinding
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

/**
 * activity may be declared null, but it is forced with !! when passed to ParentAdapter, so
 * constructing with null throws a NullPointerException.
 */
class EnumeratorAdapter(
    val showStartDayError: () -> Unit,
    var onDaySelected: (String, SUPERVISOR_ACTIVITY) -> Unit,
    items: ArrayList<BaseItem>,
    activity: Activity?,
    var iClickListener: IClickListener
) : ParentAdapter(items, activity!!) {

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.updateView(getItemAt(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        // Every holder shares these callbacks, so the click handling for all rows goes through the
        // ones given to this adapter.
        return EnumeratorViewHolder(
            context,
            showStartDayError,
            onDaySelected,
            ItemEnumeratorListBinding.inflate(getLayoutInflater(parent), parent, false),
            iClickListener
        )
    }
}
