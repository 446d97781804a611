package com.talvonix.talvonix.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvonix.talvonix.R

/**
 * This is class is used for downloading a survey .
 */
class SurveyDashboardFragment : BaseQuestionDownloadFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it; the fragment manager adds it to container.
        return inflater.inflate(R.layout.fragment_survey_dashboard, container, false)
    }

    /**
     * Starts downloading the questions of the given survey.
     */
    fun startQuestionDownload(surveyId: String,
                              onCallBack: () -> Unit) {
        // This hands off to checkQuestions from the base class and passes onCallBack on unchanged.
        checkQuestions(surveyId, onCallBack)
    }
}
