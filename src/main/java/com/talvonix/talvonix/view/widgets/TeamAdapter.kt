/*
 * Binds a list of team items to rows: each row inflates the team layout, wraps its embedded base
 * row, and builds a TeamViewHolder that fills itself through updateView with the item and its
 * position.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvonix.talvonix.databinding.ItemTeamListBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

import java.util.ArrayList

/**
 * The context must be non-null, because the !! throws NullPointerException when the adapter is
 * built with a null Activity.
 */
class TeamAdapter(items: ArrayList<BaseItem>, context: Activity?, var iClickListener: IClickListener) :
    ParentAdapter(items, context!!) {

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.updateView(getItemAt(position), position)
    }

    /**
     * The base row binding is taken from the already inflated team layout's included root, so both
     * bindings point at the same view tree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val mBinding: ItemTeamListBinding = ItemTeamListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutBinding = LayoutBaseRowBinding.bind(mBinding.layout.root)
        return TeamViewHolder(context, mBinding, layoutBinding, iClickListener)
    }
}
