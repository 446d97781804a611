/*
 * Shows the tutorial's drafts screen with one fixed sample draft. The draft is parsed with Gson
 * from an inline JSON literal into a SavedSurvey and placed in a one-element BaseItem list. That
 * list backs the TutorialDraftSurveyAdapter returned to the parent fragment, and isTutorial
 * reports true.
 */
package com.talvonix.talvonix.view.fragments.tutorial

import android.view.View
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.view.fragments.DraftsSurveyFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.SavedSurveyAdapter
import com.talvonix.talvonix.view.widgets.TutorialDraftSurveyAdapter
import com.google.gson.Gson

class TutorialDraftFragment : DraftsSurveyFragment() {

    /**
     * Builds a one-item list. The JSON keys must keep matching what Gson maps onto
     * SavedSurvey.
     */
    private fun getSavedSurvey(): ArrayList<BaseItem> {
        val savedDraftsJson =
            "{\"mapQuestions\":{\"Q1\":\"A1\"},\"mapQuestionAnswer\":{\"Q1A1\":\"123\"},\"mapQuestionAudios\":{},\"mapDependantQuestion\":{},\"mapRepeatableQuestion\":{},\"mapRepeatableQuestionSet\":{},\"survey_id\":\"5e7dbb1afd324c00314cb20c\",\"survey_grid_id\":\"5e27fdc99642190031c966d2\",\"POI_ID\":\"5d0b8c6cb936280034dc3ec0\",\"POI_LATITUDE\":31.516344869307474,\"POI_LONGITUDE\":74.31862089782953,\"survey_start_time\":\"1585647171193\",\"survey_name\":\"Sample Draft\",\"survey_poi_name\":\"12-A Example Street, Sample City\",\"q_no\":0,\"displayQNo\":1,\"skipQuestion\":0,\"setIteration\":0,\"setCount\":0,\"shouldRecordAudio\":false,\"survey_identifier\":\"sample_user\",\"mapImageList\":{},\"mapVideoList\":{},\"mapAudioMarkers\":{},\"mapQuestionTime\":{},\"IS_POI_SYNCHED\":1,\"savedSurveyTime\":1585647179374,\"totalMillisInConductor\":7333,\"survey_visit_count\":1}"

        // Gson maps keys onto fields by name. Keys with no matching field are dropped and absent
        // keys leave fields unset, so a renamed field loses its value silently rather than failing
        // here.
        val s: SavedSurvey = Gson().fromJson(savedDraftsJson, SavedSurvey::class.java)
        // SavedSurvey is added to an ArrayList<BaseItem>, so it must remain a BaseItem subtype for
        // this to compile.
        val list = ArrayList<BaseItem>()
        list.add(s)
        return list
    }

    override fun getSavedSurveyAdapter(): SavedSurveyAdapter {
        // A fresh one-item list is built on every call, so each adapter starts from the same
        // single draft. requireActivity throws if the fragment is not attached, and the empty
        // click listener means tapping the row does nothing from here.
        return TutorialDraftSurveyAdapter(getSavedSurvey(), requireActivity(), object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
            }
        })
    }

    /**
     * Constant true, which the parent can query to tell this tutorial variant apart.
     */
    override fun isTutorial(): Boolean {
        return true
    }
}
