/*
 * Holds one row's CheckBox, found by id once at creation so each rebind reuses it.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R

class RepeatabilityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
}
