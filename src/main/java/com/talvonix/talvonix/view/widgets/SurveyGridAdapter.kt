/*
 * Shows survey grid rows in a list, filters them by item name, and can run a step-by-step tutorial
 * instead of normal row binding. Filtering always searches originalList and sends matches to
 * refreshItems, so widening a query brings rows back. On a page that needs the tutorial, one bound
 * row gets hints on its buttons in a fixed order. Each click closes the current hint, stops speech
 * and opens the next one. A click on the whole row calls onTutorialComplete, which clears the
 * tutorial flag and rebinds every row normally.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyGridRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.LayoutListContentBinding
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.joanfuentes.hintcase.HintCase

/*
    Adapter class used to view the survey grids
 */
open class SurveyGridAdapter(
    var surveys: ArrayList<BaseItem>, activity: Activity?,
    val listener: IClickListener, val iGridDetails: IShowSurveyDetails,
    var completeTutorial: () -> Unit,
    val surveyInstruction: String?, var currentPageTutorialRequired: Boolean
) : ParentAdapter(surveys, activity!!), Filterable {
    /**
     * Exposes the unfiltered list, not the rows currently shown.
     */
    val listItems: ArrayList<BaseItem>
        get() = originalList

    //check if tutorial is required for first grid only
    var shouldShowTutorial = false
    /**
     * Full item list the filter searches. It stays unchanged by filtering and is changed only by
     * the init block and setOriginalList.
     */
    private val originalList: ArrayList<BaseItem> = arrayListOf()

    /**
     * A new Filter is built on each call. It reads originalList at filtering time, so it sees
     * later calls to setOriginalList.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filteredList = (charSequence.toString()).let { charString ->
                    val result = mutableListOf<BaseItem>()
                    // An empty query returns every item. For example, after "park" narrowed the
                    // rows, clearing the query shows them all again.
                    if (charString.isEmpty()) {
                        result.addAll(originalList)
                    } else {
                        for (name in originalList) {
                            val loc = name.itemName
                            // Case-insensitive substring match on itemName. "PARK" matches
                            // "Central Park" but not "Harbour".
                            if (loc.contains(charString, true)) result.add(name)
                        }
                    }
                    result
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Only non-null results are applied. refreshItems replaces the shown items, and
                // notifyDataSetChanged redraws every row.
                if (filterResults.values != null) {
                    this@SurveyGridAdapter.refreshItems(filterResults.values as ArrayList<BaseItem>)
                    this@SurveyGridAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * This block must stay below the originalList declaration. Kotlin runs initializers in source
     * order, so originalList has to exist before it is filled from surveys.
     */
    init {
        originalList.clear()
        originalList.addAll(surveys)
    }

    private lateinit var hintView: HintCase

    /**
     * Counts the items currently shown, so the count shrinks while a filter is active.
     */
    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * Subclasses return false to make the fourth hint point at ivStartSurvey instead of
     * ivDownloadPois. The row-click step also checks this value.
     */
    open fun isGridTutorial(): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        // The included base-row and list-content layouts are bound from their own roots, so the
        // holder can reach their views directly.
        val binding = ItemSurveyGridRowBinding.inflate(getLayoutInflater(parent), parent, false)
        return SurveyGridViewHolder(
            context, binding, LayoutBaseRowBinding.bind(binding.layout.root),
            LayoutListContentBinding.bind(binding.containerLayout.root), listener
        )
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        showTimberLogs("tutorial grids -> $currentPageTutorialRequired - $shouldShowTutorial")
        // In tutorial mode updateView is skipped and only the download button is made visible.
        // showTutorial acts only while shouldShowTutorial is true, so only the first row bound in
        // this mode gets the hints.
        if (currentPageTutorialRequired) {
            (holder as SurveyGridViewHolder).layoutListingBinding.ivDownloadPois.visibility =
                View.VISIBLE
            showTutorial(holder)
        } else {
            (holder as SurveyGridViewHolder).updateView(
                getItemAt(position), position,
                listener, iGridDetails, shouldShowTutorial, surveyInstruction
            )
        }
    }

    /**
     * Replaces the filter source only. It neither changes the shown items nor notifies the
     * adapter.
     */
    fun setOriginalList(s: ArrayList<BaseItem>) {
        originalList.clear()
        originalList.addAll(s)
    }


    open fun onTutorialComplete(id: String) {
        // The flag is cleared before notifyDataSetChanged so that the rebind goes through
        // updateView rather than the tutorial path.
        currentPageTutorialRequired = false
        showTimberLogs("tutorial grid state $currentPageTutorialRequired")
        completeTutorial.invoke()
        notifyDataSetChanged()
    }


    /**
     * These four getters supply the hint texts for the last steps, and subclasses can override
     * them.
     */
    open fun getViewTitle(): String {
        return context.getString(R.string.tutorial_show_poi_title)
    }

    open fun getViewMessage(): String {
        return context.getString(R.string.tutorial_show_location_content)
    }

    open fun getMessage(): String {
        return context.getString(R.string.tutorial_download_poi_content)
    }

    open fun getTitle(): String {
        return context.getString(R.string.tutorial_download_poi_title)
    }

    fun showTutorial(holder: SurveyGridViewHolder) {
        if (shouldShowTutorial) {
            // Reset at once so that later binds do not start the hint chain again.
            shouldShowTutorial = false
            // The first hint opens after 200 ms, on the main thread. map is used only for its side
            // effect of assigning hintView.
            Observable.just(true).delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).map {
                    hintView = initializeHint(
                        holder.layoutListingBinding.ivShowSurveyDetails,
                        context.getString(R.string.tutorial_show_grid_details_title),
                        context.getString(R.string.tutorial_show_grid_details_content), TutorialShapeType.RECTANGLE
                    )
                }.subscribe()


            holder.layoutListingBinding.ivShowSurveyDetails.setOnClickListener {
                // The listener is attached before the delayed first hint exists. A click before
                // that point is ignored.
                if (!::hintView.isInitialized) return@setOnClickListener
                hintView.dismiss()
                TextToSpeechManager.getInstance().stopSpeech()
                hintView = initializeHint(
                    holder.layoutListingBinding.ivShowMap,
                    context.getString(R.string.tutorial_show_grid_title),
                    context.getString(R.string.tutorial_show_grid_content),
                    TutorialShapeType.RECTANGLE
                )
            }

            // Hint order: details, map, preview, download or start, tasks, whole row, then
            // completion.
            holder.layoutListingBinding.ivShowMap.setOnClickListener {
                if (!::hintView.isInitialized) return@setOnClickListener
                hintView.dismiss()
                TextToSpeechManager.getInstance().stopSpeech()
                hintView = initializeHint(
                    holder.layoutListingBinding.ivPreviewSurvey,
                    context.getString(R.string.preview_questions),
                    context.getString(R.string.tutorial_preview_question_content),
                    TutorialShapeType.RECTANGLE
                )
                val visibleView: TextView = if (isGridTutorial()) {
                    holder.layoutListingBinding.ivDownloadPois
                } else {
                    holder.layoutListingBinding.ivStartSurvey
                }
                // Listeners for the later steps are attached only once the map step has been
                // clicked. Earlier clicks on those buttons do not reach them.
                holder.layoutListingBinding.ivPreviewSurvey.setOnClickListener {
                    // hintView was already assigned in the map step, so no initialization check is
                    // needed here.
                    hintView.dismiss()
                    TextToSpeechManager.getInstance().stopSpeech()
                    hintView = initializeHint(
                        visibleView,
                        getTitle(), getMessage(),
                        TutorialShapeType.RECTANGLE
                    )
                }


                // The same view is used as the hint target in the previous step and as the click
                // that advances to the tasks hint.
                visibleView.setOnClickListener {
                    hintView.dismiss()
                    TextToSpeechManager.getInstance().stopSpeech()
                    hintView = initializeHint(
                        holder.layoutListingBinding.ivTasks,
                        context.getString(R.string.view_task_list_title),
                        context.getString(R.string.view_task_list_summary), TutorialShapeType.RECTANGLE
                    )
                }




                holder.layoutListingBinding.ivTasks.setOnClickListener {
                    hintView.dismiss()
                    TextToSpeechManager.getInstance().stopSpeech()
                    // The final hint highlights the whole row using the subclass-supplied title
                    // and message.
                    hintView = initializeHint(
                        holder.mBinding.root,
                        getViewTitle(), getViewMessage(), TutorialShapeType.RECTANGLE
                    )
                }



                // A click on the row closes the last hint and ends the tutorial.
                holder.itemView.setOnClickListener {
                    TextToSpeechManager.getInstance().stopSpeech()
                    hintView.dismiss()
                    if (isGridTutorial()) {
                        (getItemAt(0) as SurveyGrid).grid._id
                    }
                    // An empty id is passed.
                    onTutorialComplete("")
                }

            }
        }
    }


}
