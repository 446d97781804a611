/*
 * Callbacks that deliver either one fetched saved survey or a list of them.
 */
package com.talvonix.talvonix.view.listeners

import com.talvonix.talvonix.repository.data.SavedSurvey

interface ISavedSurveyListener {
    fun onFetchSavedSurvey(savedSurvey: SavedSurvey)
    fun onFetchSavedSurveyList(savedSurveyList: List<SavedSurvey>)
}
