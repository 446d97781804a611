/*
 * Adapter for supervisor location rows. Each row inflates ItemSupervisorSurveysBinding and binds
 * its nested base layout. Both are handed to a SupervisorLocationViewHolder, which
 * onBindViewHolder drives with the item and its position.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import com.talvonix.talvonix.databinding.ItemSupervisorSurveysBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

/**
 * A null context throws NullPointerException when the adapter is built, yet the nullable value is
 * still passed to each holder.
 */
class SupervisorLocationsAdapter(
    items: ArrayList<BaseItem>,
    context: Activity?,
    var iClickListener: IClickListener
) : ParentAdapter(items, context!!) {


    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val item = getItemAt(position)
        holder.updateView(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, parentType: Int): ParentViewHolder {


        val binding =
            ItemSupervisorSurveysBinding.inflate(getLayoutInflater(parent), parent, false)
        return SupervisorLocationViewHolder(
            context,
            binding,
            LayoutBaseRowBinding.bind(binding.layout.root),
            iClickListener
        )
    }

    /**
     * Unchecked cast of the items to SupervisorLocations; reading an element of another type from
     * it throws ClassCastException.
     */
    val list: ArrayList<SupervisorLocations>
        get() {
           return getItems() as ArrayList<SupervisorLocations>
        }
}
