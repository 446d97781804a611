/*
 * Base RecyclerView adapter for lists of BaseItem, keeping the shown items in listItems and
 * offering add, remove, replace and search helpers that subclasses build on. Searching works on a
 * snapshot: the first onSearchText copies listItems into tempList, each query filters that copy,
 * and onTextClear puts the snapshot back and empties it. Only removeItemAt, onSearchText and
 * onTextClear redraw the list; after addItem, addItems or refreshItems the caller must notify.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.databinding.ItemBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import java.util.Locale

open class ParentAdapter(
    var items: ArrayList<BaseItem>,
    var context: Activity
) : RecyclerView.Adapter<ParentViewHolder>() {

    /**
     * Set only by the secondary constructor; the default onCreateViewHolder reads it, so reading
     * it after the two-argument constructor throws unless row creation is overridden.
     */
    private lateinit var iClickListener: IClickListener
    /**
     * Starts as the same list object as items, so changes through either are seen by both until
     * onSearchText replaces it.
     */
    private var listItems: ArrayList<BaseItem> = items
    val tempList = ArrayList<BaseItem>()

    constructor(
        items: ArrayList<BaseItem>, context: Activity, icl: IClickListener
    ) : this(items, context) {
        this.iClickListener = icl
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.updateView(getItemAt(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val binding = ItemBaseRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val mBinding = LayoutBaseRowBinding.bind(binding.includeView.root)
        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
        return ParentViewHolder(mBinding, iClickListener)
    }

    override fun getItemCount() = listItems.size

    /**
     * item -> Item to add
     * */
    open fun addItem(item: BaseItem) {
        listItems.add(item)
    }

    /**
     * s -> Items to add
     * */
    fun addItems(s: ArrayList<BaseItem>) {
        listItems.addAll(s)
    }

    /**
     * pos -> Position of item to remove
     * */
    fun removeItemAt(pos: Int) {
        listItems.removeAt(pos)
        notifyDataSetChanged()
    }

    fun getItems(): List<BaseItem> {
        return listItems
    }

    fun contains(itemId: String) = listItems.any { it.itemId == itemId }

    /**
     * fetch item in a particular position
     */
    open fun getItemAt(pos: Int): BaseItem {
        return listItems[pos]
    }

    open fun getLayoutInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    /**
     * s -> Items that should replace the current ones
     * */
    open fun refreshItems(s: ArrayList<BaseItem>) {
        listItems.clear()
        listItems.addAll(s)
    }

    open fun refreshItems(s: List<BaseItem>){
        listItems.clear()
        listItems.addAll(s)
    }

    fun onSearchText(queryText: String) {
        // Only the first query after a clear takes a snapshot; later queries such as "ca" then
        // "cab" both filter the full snapshot rather than the previous result.
        if (tempList.isEmpty()) {
            tempList.addAll(listItems)
        }
        listItems.clear()
        listItems = ArrayList(
            tempList.filter {
                it.itemName.lowercase(Locale.getDefault())
                    .contains(queryText.lowercase(Locale.getDefault()))
            }
        )
        notifyDataSetChanged()
    }

    fun onTextClear() {
        // Without a snapshot no search is active, so the list is left untouched.
        if (tempList.isEmpty()) return
        listItems.clear()
        listItems.addAll(tempList)
        tempList.clear()
        notifyDataSetChanged()
    }

}
