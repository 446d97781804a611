/*
 * Runs a tutorial version of the survey-grid list backed by one hand-built grid. getDummayGridList
 * parses a Grid from inline JSON, relabels it, wraps it in a SurveyGrid and returns a one-item
 * list. getSurveyGridAdapter builds a TutorialGridAdapter over that list and keeps it in the
 * lateinit field that showTutorials relies on, so the adapter must be created first. The adapter
 * receives startTutorialPois as a callback, which asks the hosting TutorialGridActivity for its
 * map-tab hint. The grid-refresh overrides only toggle the empty view.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.location.Location
import android.os.Bundle
import android.view.View
import com.talvonix.talvonix.repository.data.Grid
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.view.activities.tutorial.TutorialGridActivity
import com.talvonix.talvonix.view.fragments.grids.SurveyGridListFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.SurveyGridAdapter
import com.talvonix.talvonix.view.widgets.TutorialGridAdapter
import com.google.gson.Gson

open class TutorialGridFragement: SurveyGridListFragment() {
    /**
     * Assigned in getSurveyGridAdapter. Reading it before then, as showTutorials does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TutorialGridAdapter
    companion object{
        val TAG= "TutorialGridFragement"
        /**
         * Returns the base type with an empty argument Bundle, so callers see only
         * SurveyGridListFragment.
         */
        fun newInstance():SurveyGridListFragment{
            val args= Bundle()
            val fragment= TutorialGridFragement()
            fragment.arguments=args
            return fragment
        }
    }

    fun getDummayGridList(): ArrayList<BaseItem> {
        val gridJson = "{\"north_east\":{\"lat\":31.52561020855001,\"lng\":74.3241966827552},\"north_west\":{\"lat\":31.52561020855001,\"lng\":74.32149668005519},\"south_west\":{\"lat\":31.522910205850007,\"lng\":74.32149668005519},\"south_east\":{\"lat\":31.522910205850007,\"lng\":74.3241966827552},\"center\":{\"lat\":31.524260207200008,\"lng\":74.3228466814052},\"total_number_of_assigned\":22,\"total_number_of_submitted\":0,\"total_number_of_approved\":0,\"box_number\":1,\"_id\":\"5c6fc35e49f8f000323eab6f\"}"
        val grid: Grid = Gson().fromJson(gridJson, Grid::class.java)
        // The JSON has no label key, so the label is set here and then passed as the SurveyGrid's
        // last argument.
        grid.label = "Muslim Town Grid"
        // The two counts are copied from the parsed grid, so with this JSON both are 0.
        val s = SurveyGrid(
            0,
            "5db69abeb0593d0032cc4526",
            "",
            grid,
            0.0f,
            grid.total_number_of_submitted,
            grid.total_number_of_approved,
            grid.label
        )
        val list = ArrayList<BaseItem>()
        list.add(s)
        return list
    }

    override fun getSurveyGridAdapter(): SurveyGridAdapter {
         // activity is nullable here, and both listener methods are empty. The only live action is
         // the bound reference this::startTutorialPois.
         adapter= TutorialGridAdapter(getDummayGridList(), activity, object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {

            }

            override fun onMark(pos: Int, view: View) {
            }
        }, this,this::startTutorialPois)
        return adapter
    }

    override fun showTutorials(showTutorial: Boolean) {
        adapter.showTutorials(showTutorial)
    }

    /**
     * gridId is ignored. The cast throws ClassCastException if this fragment is hosted by any
     * activity other than TutorialGridActivity.
     */
    fun startTutorialPois(gridId:String){

        (requireActivity() as TutorialGridActivity).showMapTabHint()

    }

    /**
     * Each refresh override only calls toggleEmptyView, so the single sample grid is never
     * replaced by fetched data.
     */
    override fun updateSurveyGrids() {
        toggleEmptyView()
    }

    override fun updateGrids(location: Location?) {
        toggleEmptyView()
    }

    override fun updateGrids() {
        toggleEmptyView()
    }
}
