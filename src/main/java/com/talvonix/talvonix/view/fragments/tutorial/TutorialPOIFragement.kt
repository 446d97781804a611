/*
 * Swaps the grid's refresh hooks for calls that only toggle the empty view. It builds a
 * TutorialPOIAdapter over three POIs parsed from an inline JSON string. The adapter gets a no-op
 * click listener, this fragment and onTutorialComplete, which hands control to the hosting
 * TutorialPoisActivity so it can show its map tab hint.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.location.Location
import android.os.Bundle
import android.view.View

import com.talvonix.talvonix.repository.data.PoiResponse
import com.talvonix.talvonix.view.activities.tutorial.TutorialPoisActivity
import com.talvonix.talvonix.view.fragments.pois.GridPOIListFragement
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.widgets.SurveyGridAdapter
import com.talvonix.talvonix.view.widgets.TutorialPOIAdapter

import com.google.gson.Gson

class TutorialPOIFragement : GridPOIListFragement() {
    lateinit var tutorialPOIAdapter: TutorialPOIAdapter
    override fun getDummyData(): ArrayList<BaseItem> {
        // The constant JSON holds three POI entries, each with an id, title, pinpoint and counts.
        // The result is wrapped in a new ArrayList, so callers get a mutable copy of
        // poiResponse.pois.
        val poiResponse: PoiResponse =
            Gson().fromJson(
                "{\"pois\":[{\"_id\":\"5db6c2c69d36440034f6acf4\",\"title\":\"POI - 1\"," +
                        "\"pinpoint\":{\"latitude\":31.5156228854356,\"longitude\":74.31737568229437}," +
                        "\"total_count\":2,\"pending_count\":2,\"approved_count\":0}," +
                        "{\"_id\":\"5cc2a4475c71770034d07a91\",\"title\":\"POI - 2\",\"pinpoint\":{\"latitude\":31.516621," +
                        "\"longitude\":74.318246},\"total_count\":0,\"pending_count\":0,\"approved_count\":0}," +
                        "{\"_id\":\"5dbabfe80cedb700340aad10\",\"title\":\"POI - 3\",\"pinpoint\":{\"latitude\":31.516178521974112," +
                        "\"longitude\":74.31749135255814},\"total_count\":0,\"pending_count\":0,\"approved_count\":0}]}",
                PoiResponse::class.java
            )
        return  ArrayList(poiResponse.pois)
    }



    private val TAG: String = "TutorialPOIFragement"

    companion object {
        /**
         * The return type is the parent class, so callers treat the result like any grid fragment.
         * The grid id travels under the GRID_ID argument key.
         */
        fun newInstance(gridId: String): GridPOIListFragement {
            val bundle = Bundle()
            bundle.putString("GRID_ID", gridId)
            val fragement = TutorialPOIFragement()
            fragement.arguments = bundle
            return fragement
        }
    }

    /**
     * None of these refresh overrides fetch anything. Each one only re-checks the empty view
     * against the fixed adapter contents.
     */
    override fun updateGrids() {
        toggleEmptyView()
    }

    override fun updateGrids(location: Location?) {
        toggleEmptyView();
    }

    override fun updateSurveyGrids() {
        toggleEmptyView();
    }

    override fun getSurveyGridAdapter(): SurveyGridAdapter {
        // Each call builds a new adapter and reassigns tutorialPOIAdapter, so showTutorials always
        // reaches the latest one.
        tutorialPOIAdapter = TutorialPOIAdapter(
            getDummyData(), activity,
            object : IClickListener {
                override fun onMark(pos: Int, view: View) {}


                override fun onItemClick(pos: Int, view: View) {
                }

            }, this,
            ::onTutorialComplete
        )
        return tutorialPOIAdapter
    }



    /**
     * The cast throws ClassCastException when any activity other than TutorialPoisActivity hosts
     * the fragment.
     */
    fun onTutorialComplete(gridId: String){

        (activity as TutorialPoisActivity).showMapTabHint()
    }

    override fun showTutorials(shouldShow: Boolean) {
        // This throws UninitializedPropertyAccessException if it runs before getSurveyGridAdapter
        // has assigned the adapter.
        tutorialPOIAdapter.showTutorials(shouldShow)
    }
}
