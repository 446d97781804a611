/*
 * Extension functions on ScheduleMapFragment that carry a survey from lookup to launching
 * ConductSurveyActivity. getSurveyInfo checks for the survey through the survey list model; if
 * that fails, onSurveyNotFound fetches it from the API, saves it and continues as if it had been
 * found. onSurveyFound then checks for the survey's questions and downloads them when they are
 * absent and the device is online. Every successful path ends in syncPoiAutoFillResponse, which
 * fetches autofill data when online, and then startConductSurvey builds the launch intent from
 * listener's getData(). The fragment must be attached and its listener set, because both are read
 * with !!.
 */
package com.talvonix.talvonix.view.fragments.schedule_map

import android.content.Intent

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.fragments.BaseQuestionDownloadFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Any exception while building or starting the intent, including a null listener or activity from
 * !!, is caught and reported as unknownError instead of crashing.
 */
fun ScheduleMapFragment.startConductSurvey(survey: Survey) {
    try {
        val data = listener!!.getData()
        val intent = Intent(activity!!, ConductSurveyActivity::class.java)
        intent.putExtra("is_preview_mode", false)
        intent.putExtra("GRID_ID", data.gridBox._id)

        // coordinates are stored as [longitude, latitude]
        intent.putExtra(
            "POI_LATITUDE",
            data.exact_point.coordinates[1]
        )

        intent.putExtra(
            "POI_LONGITUDE",
            data.exact_point.coordinates[0]
        )

        intent.putExtra("flag_switch_screen", "grid_list_screen")
        intent.putExtra(
            "survey_poi_name",
            data.poiName
        )
        intent.putExtra(
            "POI_ID",
            data.point_of_interest_id
        )
        // This is true on every launch from here, including the offline path that skips the
        // autofill fetch.
        intent.putExtra(
            "IS_POI_SYNCHED",
            true
        )
        intent.putExtra(
            "warningDistance",
            survey.warningDistance
        )
        intent.putExtra(
            "restrictedDistance", survey.restrictedDistance
        )
        intent.putExtra("submission_id", data.submissionId)
        intent.putExtra("survey_id", data.surveyId)
        intent.putExtra("survey_name", data.surveyName)
        intent.putExtra("associated_team_id", survey.associated_team_id)
        startActivity(intent)
    }catch (e: Exception){
        showMessage(getString(R.string.unknownError))
    }
}

/**
 * When online, a progress dialog is shown and the intent is launched only from the fetch callback.
 * When offline, the fetch is skipped and the survey launches immediately.
 */
fun ScheduleMapFragment.syncPoiAutoFillResponse(sur: Survey) {
    if (Connectivity.isConnected(activity!!)) {
        val poiViewModel = App.injectPoiViewModel()
        val data = listener!!.getData()
        val loadingText = getString(R.string.loading)
        val pleaseWaitText = getString(R.string.pleaseWait)
        showProgressDialog(loadingText, pleaseWaitText)

        poiViewModel.getAutoFillResponse(
            data.surveyId,
            data.point_of_interest_id,
            data.poiName,
            data.exact_point.coordinates[1],
            data.exact_point.coordinates[0],
            data.gridBox._id
        ) {
            // The dialog is hidden only inside this callback, so it stays visible until the
            // callback runs.
            startConductSurvey(sur)
            hideProgressDialog()
        }
    } else {
        startConductSurvey(sur)
    }
}

fun ScheduleMapFragment.onQuestionFound(sur: Survey) {
    syncPoiAutoFillResponse(sur)
}

fun ScheduleMapFragment.onQuestionNotFound(survey: Survey) {
    if (Connectivity.isConnected(activity!!)) {
        // Questions are downloaded only when connected. Once the download callback fires, the flow
        // continues exactly as when the questions were already stored.
        BaseQuestionDownloadFragment.newInstance()
            .downloadQuestionsForSurvey(
                survey._id,
                survey, -1
            ) {
                syncPoiAutoFillResponse(survey)
            }
    } else {
        showMessage(getString(R.string.internet_missing_msg))
    }
}

fun ScheduleMapFragment.getSurveyQuestions(
    survey: Survey,
    onQuestionFound: (Survey) -> Unit,
    onQuestionNotFound: (Survey) -> Unit
) {
    // Inside this function, onQuestionFound and onQuestionNotFound are the parameters, not the
    // extension functions of the same names. A success emission counts as found, and any error
    // signal counts as not found.
    questionViewModel.getQuestionOfSurvey(survey._id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            onQuestionFound(survey)
        }, {
            onQuestionNotFound(survey)
        })
}

fun ScheduleMapFragment.onSurveyFound(sur: Survey) {
    getSurveyQuestions(
        sur,
        { onQuestionFound(sur) },
        { onQuestionNotFound(sur) }
    )
}


fun ScheduleMapFragment.onSurveyNotFound(surveyId: String) {
    if (Connectivity.isConnected(activity!!)) {
        val loadingText = getString(R.string.loading)
        val pleaseWaitText = getString(R.string.pleaseWait)
        showProgressDialog(loadingText, pleaseWaitText)
        // On success, the one fetched survey is wrapped in a list, saved with the false flag, and
        // passed on as found. On failure, the user sees survey_unavailable.
        surveyViewModel.getSurveyFromApiByIdOnMainThread(surveyId, {
            hideProgressDialog()
            val list = ArrayList<Survey>().apply {
                add(it.survey)
            }
            surveyViewModel.saveSurveys(list, false)
            onSurveyFound(it.survey)
        }, {
            hideProgressDialog()
            showMessage(getString(R.string.survey_unavailable))
        })
    } else {
        showMessage(getString(R.string.internet_missing_msg))
    }
}

/**
 * This is a top-level function, not an extension. A successful lookup passes the survey to
 * onSurveyFound, and any error passes the original id to onSurveyNotFound.
 */
fun getSurveyInfo(surveyId: String, onSurveyFound:(Survey)->Unit, onSurveyNotFound:(String)->Unit) {
    App.injectSurveyListModel().getSurveysById(surveyId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            onSurveyFound(it)
        }) {
            onSurveyNotFound(surveyId)
        }
}
