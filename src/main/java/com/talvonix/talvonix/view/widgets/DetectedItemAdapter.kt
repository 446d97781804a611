/*
 * Shows a list of detection groups, one row per group, in a RecyclerView. Each row is inflated
 * from its view binding and filled by DetectedItemViewHolder. update swaps the list's contents in
 * place.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.RowDetectionsBinding
import com.talvonix.talvonix.ml.DetectedItemGroup

import java.util.ArrayList

open class DetectedItemAdapter(
    var items: ArrayList<DetectedItemGroup>,
    var context: Activity
) : RecyclerView.Adapter<DetectedItemViewHolder>() {

    /**
     * Refers to the same ArrayList as items, so update also changes the list passed to the
     * constructor.
     */
    var listItems = items

    private fun getLayout() = R.layout.row_detections

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: DetectedItemViewHolder, position: Int) {
        val model = listItems[position]
        holder.setData(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectedItemViewHolder {
        val binding =
            RowDetectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetectedItemViewHolder(binding)
    }

    fun update(detectedItems: ArrayList<DetectedItemGroup>){
        // Clearing before addAll replaces the rows instead of appending to them.
        listItems.clear()
        listItems.addAll(detectedItems)

    }

}
