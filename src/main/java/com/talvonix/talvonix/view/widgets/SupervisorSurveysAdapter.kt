/*
 * Adapter for supervisor survey rows. It reuses the same row binding as the locations adapter but
 * builds a SupervisorSurveysViewHolder. The click listener and both String callbacks are forwarded
 * unchanged to every holder.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import com.talvonix.talvonix.databinding.ItemSupervisorSurveysBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

class SupervisorSurveysAdapter(
    items: ArrayList<BaseItem>,
    activity: Activity?,
    var iClickListener: IClickListener,
    var onDownloadLocations: (String) -> Unit,
    var downloadSurveyAndQuestions: (String) -> Unit
) : ParentAdapter(items, activity!!) {


    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val item = getItemAt(position)
        // Binding is handed entirely to the holder, using the item at this position.
        holder.updateView(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, parentType: Int): ParentViewHolder {
        val binding =
            ItemSupervisorSurveysBinding.inflate(getLayoutInflater(parent), parent, false)
        binding.layout.root
        return SupervisorSurveysViewHolder(
            binding,
            LayoutBaseRowBinding.bind(binding.layout.root),
            iClickListener,
            onDownloadLocations,
            downloadSurveyAndQuestions
        )
    }
}
