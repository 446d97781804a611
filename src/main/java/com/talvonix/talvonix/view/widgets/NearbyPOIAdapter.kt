/*
 * Shows a list of BaseItem rows that can be narrowed by a case-insensitive name search through
 * Android's Filter API. The constructor list stays the full source, while searchList holds what is
 * shown; getItemCount and onBindViewHolder read only searchList. performFiltering builds the
 * matches and publishResults swaps them into searchList, then redraws every row. Each row is a
 * NearbyPOIViewHolder that reports clicks to iGridDetails.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import com.talvonix.talvonix.databinding.ItemNearbyPoiRowBinding
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import java.util.Locale

/**
 * The context must not be null, since it is asserted non-null when passed to ParentAdapter.
 */
class NearbyPOIAdapter(
    private var surveys: ArrayList<BaseItem>,
    context: Activity?,
    var iGridDetails: IShowSurveyDetails
) : ParentAdapter(surveys, context!!), Filterable {

    var searchList: ArrayList<BaseItem>? = surveys

    override fun getItemCount(): Int = searchList!!.size

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.updateView(searchList!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val binding = ItemNearbyPoiRowBinding.inflate(getLayoutInflater(parent), parent, false)
        return NearbyPOIViewHolder(binding, iGridDetails, context)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults? {
            val charString = charSequence.toString()

            // An empty query returns the full source list itself, not a copy; otherwise a query
            // such as "caf" keeps an item named "Cafe Nord" because both sides are lowercased with
            // the default locale.
            val filtered =
                if (charString.isEmpty()) surveys else ArrayList(
                    surveys.filter { surveyEntity ->
                        surveyEntity.itemName.lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    }
                )

            val filterResults = FilterResults()
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {

            searchList = filterResults.values as ArrayList<BaseItem>
            notifyDataSetChanged()
        }
    }


}
