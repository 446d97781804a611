/*
 * Feeds the grid map screen one sample SurveyGrid for the tutorial once the map has loaded.
 * getDummyLocation supplies a JSON string, and getDummyData parses it with Gson into a SurveyGrid
 * inside a new list. onMapLoaded hands that list to the parent's populateSurveyGrids, so nothing
 * is drawn before the map is ready. getDummyGrid returns a second JSON string with the same
 * survey-grid ids, label and counts, but it describes the grid by a center and four named corners
 * instead of a polygon. newInstance marks the fragment as retained, so the same instance survives
 * configuration changes.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.os.Bundle
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.view.fragments.grids.GridMapFragement
import com.google.gson.Gson

class TutorialLocationMapFragment : GridMapFragement() {

    /**
     * A sample SurveyGrid whose grid has a polygon of five points plus a center. The keys must
     * keep matching SurveyGrid and its grid type for Gson to fill them.
     */
    private fun getDummyLocation(): String {
        return "{\n" + "  \"approved_surveys\": 0,\n" + "  \"conducted_surveys\": 0,\n" +
                "  \"distanceFromCurrent\": 0,\n" + "  \"enumeratorId\": \"5d691108a70ff00043c1348d\",\n" + "  \"grid\": {\n" +
                "    \"_id\": \"5e27fdc99642190031c966cb\",\n" + "    \"box_number\": 9,\n" +
                "    \"label\": \"Liaqat Baloach St_9\",\n" + "    \"polygon\": {\n" + "      \"coordinates\": [\n" + "        {\n" +
                "          \"lng\": 74.31717435552468,\n" + "          \"lat\": 31.517007799955\n" + "        },\n" +
                "        {\n" + "          \"lng\": 74.31600435435467,\n" + "          \"lat\": 31.517007799955\n" + "        },\n" +
                "        {\n" + "          \"lng\": 74.31600435435467,\n" + "          \"lat\": 31.517007799955\n" + "        },\n" +
                "        {\n" + "          \"lng\": 74.31600435435467,\n" + "          \"lat\": 31.515837798784997\n" + "        },\n" +
                "        {\n" + "          \"lng\": 74.31717435552468,\n" + "          \"lat\": 31.515837798784997\n" + "        }\n" +
                "      ],\n" + "      \"center\": {\n" + "        \"lat\": 31.516422799369998,\n" +
                "        \"lng\": 74.31658935493968\n" + "      }\n" + "    },\n" + "    \"total_number_of_approved\": 0,\n" +
                "    \"total_number_of_assigned\": 24,\n" + "    \"total_number_of_submitted\": 0\n" + "  },\n" +
                "  \"gridLabel\": \"Liaqat Baloach St_9\",\n" + "  \"name\": \"\",\n" + "  \"s_id\": \"5e7336ed11c44200315c6505\",\n" +
                "  \"sg_id\": 0\n" + "}";
    }

    /**
     * A fresh SurveyGrid is parsed on every call, so callers never share an instance. Kotlin's
     * ArrayList is an alias of java.util.ArrayList, so the declared return type matches.
     */
    fun getDummyData(): java.util.ArrayList<SurveyGrid> {

        val sg: SurveyGrid = Gson().fromJson(getDummyLocation(), SurveyGrid::class.java)
        val list = ArrayList<SurveyGrid>()
        list.add(sg)
        return list

    }

    /**
     * The corners form an axis-aligned box: both north corners share latitude 31.519347802295005,
     * both south corners share 31.518177801125002, and the east corners share the larger
     * longitude. The center latitude is their midpoint, (31.519347802295005 + 31.518177801125002)
     * / 2 ≈ 31.518762801710004.
     */
    fun getDummyGrid(): String {

        return "{\n" + "  \"approved_surveys\": 0,\n" + "  \"conducted_surveys\": 0,\n" +
                "  \"distanceFromCurrent\": 0,\n" + "  \"enumeratorId\": \"5d691108a70ff00043c1348d\",\n" + "  \"grid\": {\n" +
                "    \"_id\": \"5e27fdc99642190031c966cb\",\n" + "    \"box_number\": 9,\n" + "    \"center\": {\n" +
                "      \"lat\": \"31.518762801710004\",\n" + "      \"lng\": \"74.31775935610968\"\n" + "    },\n" +
                "    \"label\": \"Liaqat Baloach St_9\",\n" + "    \"north_east\": {\n" + "      \"lat\": \"31.519347802295005\",\n" +
                "      \"lng\": \"74.31834435669468\"\n" + "    },\n" + "    \"north_west\": {\n" +
                "      \"lat\": \"31.519347802295005\",\n" + "      \"lng\": \"74.31717435552467\"\n" + "    },\n" +
                "    \"south_east\": {\n" + "      \"lat\": \"31.518177801125002\",\n" + "      \"lng\": \"74.31834435669468\"\n" +
                "    },\n" + "    \"south_west\": {\n" + "      \"lat\": \"31.518177801125002\",\n" +
                "      \"lng\": \"74.31717435552467\"\n" + "    },\n" + "    \"total_number_of_approved\": 0,\n" +
                "    \"total_number_of_assigned\": 24,\n" + "    \"total_number_of_submitted\": 0\n" + "  },\n" +
                "  \"gridLabel\": \"Liaqat Baloach St_9\",\n" + "  \"name\": \"\",\n" + "  \"s_id\": \"5e7336ed11c44200315c6505\",\n" +
                "  \"sg_id\": 0\n" + "}";
    }

    /**
     * The grids are populated from this callback so the map exists before anything is drawn on it.
     */
    override fun onMapLoaded() {
        populateSurveyGrids(getDummyData())
    }

    companion object {

        fun newInstance(): TutorialLocationMapFragment {
            val args = Bundle()
            val fragment = TutorialLocationMapFragment()
            fragment.arguments = args
            // Keeps this instance across activity recreation, so the map fragment is not rebuilt
            // on rotation.
            fragment.retainInstance = true
            return fragment
        }
    }
}
