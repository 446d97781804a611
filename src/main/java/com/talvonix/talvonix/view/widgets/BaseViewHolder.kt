/*
 * ViewHolder that writes a BaseItem's name and a 1-based serial number into tv_title and tv_sr_no,
 * and sends row clicks with their position to an IClickListener. The two-argument updateView uses
 * the stored listener, so one must already be set through the constructor or the three-argument
 * overload. onClick does nothing; clicks go only through the lambdas set in updateView.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

open class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

    var view: View = v

    private lateinit var iClickListener: IClickListener

    constructor(v: View, iClickListener: IClickListener) : this(v) {
        this.iClickListener = iClickListener
    }

    override fun onClick(v: View?) {}

    open fun updateView(baseItem: BaseItem, pos: Int) {
        view.findViewById<TextView>(R.id.tv_title).text = baseItem.itemName
        // Position 0 displays "1.", position 9 displays "10.".
        view.findViewById<TextView>(R.id.tv_sr_no).text = "${pos + 1}."
        view.setOnClickListener { iClickListener.onItemClick(pos, view) }
    }

    /**
     * Clicks go to the passed listener.
     */
    open fun updateView(baseItem: BaseItem, pos: Int, listener: IClickListener) {
        this.iClickListener = listener
        updateView(baseItem, pos)
    }

    /**
     * When true, the stored listener must already be set, or the click throws
     * UninitializedPropertyAccessException.
     */
    open fun updateView(baseItem: BaseItem, pos: Int, isListenerAllowed: Boolean) {
        view.findViewById<TextView>(R.id.tv_title).text = baseItem.itemName
        view.findViewById<TextView>(R.id.tv_sr_no).text = "${pos + 1}."
        // When false, any click listener from a previous bind is removed.
        if (isListenerAllowed)
            view.setOnClickListener { iClickListener.onItemClick(pos, view) }
        else
            view.setOnClickListener(null)
    }
}
