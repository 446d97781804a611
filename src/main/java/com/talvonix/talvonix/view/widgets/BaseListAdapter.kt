/*
 * RecyclerView adapter over BaseItem rows, each inflated from item_base_row, scaled, and bound by
 * BaseViewHolder with the adapter's click listener. Only the three-argument constructor sets
 * iClickListener, so creating or binding holders after the two-argument constructor throws. Search
 * keeps a snapshot of the full list in tempList on the first query and replaces listItems with the
 * matches, and onTextClear restores the snapshot. addItem, addItems and refreshItems do not call
 * notify, so callers must.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

open class BaseListAdapter(
    var items: ArrayList<BaseItem>,
    var context: Activity
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * This starts as the same list object as items, so mutations reach the caller's list until
     * onSearchText replaces it with a new ArrayList.
     */
    private var listItems: ArrayList<BaseItem> = items
    val tempList = arrayListOf<BaseItem>()
    private lateinit var iClickListener: IClickListener

    constructor(
        items: ArrayList<BaseItem>,
        context: Activity,
        icl: IClickListener
    ) : this(items, context) {
        iClickListener = icl
    }

    open fun addItem(item: BaseItem) {
        listItems.add(item)
    }

    fun addItems(s: ArrayList<BaseItem>) {
        listItems.addAll(s)
    }

    fun contains(itemId: String): Boolean {
        return listItems.any { it.itemId == itemId }
    }

    open fun getItemAt(pos: Int): BaseItem = listItems[pos]

    override fun getItemCount(): Int = listItems.size

    fun getItems(): List<BaseItem> = listItems

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItemAt(position)
        holder.updateView(item, position, iClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_base_row, parent, false)
        ScalingView(context).scaleRootView(view)
        return BaseViewHolder(view, iClickListener)
    }

    /**
     * The snapshot is taken only while tempList is empty, so later queries filter the full list,
     * not earlier results. Matching is a case-insensitive substring test, and an empty query
     * matches every item. For example, "AN" against "Apple" and "Banana" keeps only "Banana".
     */
    fun onSearchText(queryText: String) {
        if (tempList.isEmpty())
            tempList.addAll(listItems)

        listItems.clear()
        val filteredList = tempList.filter {
            // condition to filter list
            it.itemName.toLowerCase()
                .contains(queryText.toLowerCase())
        }
        listItems = ArrayList(filteredList)
        notifyDataSetChanged()
    }

    /**
     * This does nothing if no search ran since the last clear. Emptying tempList makes the next
     * search take a fresh snapshot.
     */
    fun onTextClear() {
        if (tempList.isEmpty()) return
        listItems.clear()
        listItems.addAll(tempList)
        tempList.clear()
        notifyDataSetChanged()
    }

    open fun refreshItems(s: ArrayList<BaseItem>) {
        listItems.clear()
        listItems.addAll(s)
    }

    open fun refreshItems(s: List<BaseItem>) {
        listItems.clear()
        listItems.addAll(s)
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException.
     */
    fun removeItemAt(pos: Int) {
        listItems.removeAt(pos)
        notifyDataSetChanged()
    }
}
