/*
 * Shows a list of strings, one per row, by setting each as the text of tv_status_reason in an
 * item_status_reason row. The list's size is the row count, and the adapter never changes the
 * list.
 */
package com.talvonix.talvonix.view.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R

class StatusReasonAdapter(private val mList: List<String>) : RecyclerView.Adapter<StatusReasonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_status_reason, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategoryText = mList[position]
        holder.tvStatusReason.text = subCategoryText
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Looked up once per holder, so each bind only sets text.
         */
        val tvStatusReason: TextView = itemView.findViewById(R.id.tv_status_reason)
    }
}
