/*
 * Runs the POI map screen on fixed sample data for the tutorial. getDummyData parses three sample
 * points of interest from inline JSON through PoiResponse. When the map loads, onMapLoaded
 * replaces the inherited pois list with that sample and builds one SurveyGrid from a one-point
 * polygon. It then creates a ClusterManager on the current map and, in that order, populates the
 * grids, draws the markers and sets up clustering. updateSurveyGridsFromDb is left empty, so no
 * grids are read through it.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.os.Bundle
import com.talvonix.talvonix.repository.data.Grid
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.PoiResponse
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.view.fragments.pois.POIMapFragement
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager

class TutorialMapFragement : POIMapFragement() {

    override val TAG = "TutorialMapFragement"

    fun getDummyData(): ArrayList<POI> {
        val jsonS =
            "{\"pois\":[{\"_id\":\"5db6c2c69d36440034f6acf4\",\"title\":\"POI - 1\",\"pinpoint\":{\"latitude\":31.5156228854356,\"longitude\":74.31737568229437},\"total_count\":2,\"pending_count\":2,\"approved_count\":0},{\"_id\":\"5cc2a4475c71770034d07a91\",\"title\":\"POI - 2\",\"pinpoint\":{\"latitude\":31.516621,\"longitude\":74.318246},\"total_count\":0,\"pending_count\":0,\"approved_count\":0},{\"_id\":\"5dbabfe80cedb700340aad10\",\"title\":\"POI - 3\",\"pinpoint\":{\"latitude\":31.516178521974112,\"longitude\":74.31749135255814},\"total_count\":0,\"pending_count\":0,\"approved_count\":0}]}"
        val poisResponse = Gson().fromJson(jsonS, PoiResponse::class.java)
        // The parsed pois are copied into a new ArrayList, which onMapLoaded then adds into the
        // inherited list.
        return ArrayList(poisResponse.pois)
    }

    override fun updateSurveyGridsFromDb() {
    }

    override fun onMapLoaded() {
        // The list is cleared first so that a repeated map load replaces the three sample POIs
        // instead of appending duplicates.
        pois.clear()
        pois.addAll(getDummyData())
        val surveyGrids = ArrayList<SurveyGrid>()

        val gridJson = "{\n" +
                "  \"polygon\": {\n" +
                "    \"type\": \"Polygon\",\n" +
                "    \"coordinates\": [\n" +
                "      {\n" +
                "        \"lng\": 74.3426747635896,\n" +
                "        \"lat\": 31.5675219775661\n" +
                "      }\n" +
                "    ],\n" +
                "    \"_id\": \"60bf5da4f4ca2135b80f05d8\",\n" +
                "    \"center\": {\n" +
                "      \"lng\": 74.3426747635896,\n" +
                "      \"lat\": 31.5675219775661\n" +
                "    }\n" +
                "  },\n" +
                "  \"total_number_of_assigned\": 17,\n" +
                "  \"total_number_of_submitted\": 0,\n" +
                "  \"total_number_of_approved\": 0,\n" +
                "  \"label\": \"Liaqat Baloach St_1\",\n" +
                "  \"box_number\": 1,\n" +
                "  \"_id\": \"5e27fdc99642190031c96703\"\n" +
                "}"
        val grid: Grid = Gson().fromJson(gridJson, Grid::class.java)
        // Replaces the label parsed from the JSON. The new label then becomes the SurveyGrid's
        // last argument, and both counts come from the parsed grid, so they are 0.
        grid.label = "Muslim Town Grid"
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
        surveyGrids.add(s)
        // A new ClusterManager is built on every map load, before the three calls below, and it
        // replaces any earlier one.
        clusterManager = ClusterManager(activity, map)
        populateSurveyGrids(surveyGrids)
        drawMarkersOnMap()
        setupClusterManager()
    }


    companion object {

        /**
         * gridId is stored under "GRID_ID" in the arguments. onMapLoaded in this class does not
         * read it.
         */
        fun newInstance(gridId: String): TutorialMapFragement {
            val args = Bundle()
            args.putString("GRID_ID", gridId)
            val fragment = TutorialMapFragement()
            fragment.arguments = args
            return fragment
        }
    }
}
