/*
 * Supplies rating rows to a RecyclerView. Each row is inflated from ItemRatingRowBinding into a
 * RatingViewHolder, and binding passes the item at that position to the holder.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import com.talvonix.talvonix.databinding.ItemRatingRowBinding
import com.talvonix.talvonix.view.model.BaseItem

class RatingAdapter(var ratings: ArrayList<BaseItem>, context: Activity) : ParentAdapter(ratings, context) {

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {

        // RatingViewHolder overrides this two-argument updateView, so the parent's click-listener
        // setup is never reached for these rows.
        holder.updateView(getItemAt(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParentViewHolder {

        return RatingViewHolder(
            context,
            ItemRatingRowBinding.inflate(getLayoutInflater(parent), parent, false)
        )
    }

}
