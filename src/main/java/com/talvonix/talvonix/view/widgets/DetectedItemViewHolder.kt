/*
 * Fills one detection row with a group's title and its count, which is converted to text so that
 * it can be set on the TextView.
 */
package com.talvonix.talvonix.view.widgets

import androidx.recyclerview.widget.RecyclerView

import com.talvonix.talvonix.databinding.RowDetectionsBinding
import com.talvonix.talvonix.ml.DetectedItemGroup

open class DetectedItemViewHolder(var binding: RowDetectionsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setData(model: DetectedItemGroup, pos: Int) {
        binding.tvTitle.text = model.title
        binding.tvDetections.text = model.count.toString()
    }
}
