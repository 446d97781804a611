/*
 * Picks which earlier answers pre-fill the survey being conducted. initSubmissionData copies a
 * POI's server submission into the view model, then calls fillUpAutoFillAnswerList. Following
 * autoFillWith, that method may search locally stored offline surveys of the same survey, narrowed
 * by grid or POI, and take the newest or oldest by conducted_at. getOfflineSubmissionResponse then
 * loads that survey's answers into offlineSubmissionResponse. Reads run on the io scheduler,
 * results are handled on the main thread, and onCompleted is called when the chosen path ends.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.utils.AutoFillOptions
import com.talvonix.talvonix.utils.DATE_PATTERN
import com.talvonix.talvonix.utils.getVailidityDateCalendar
import com.talvonix.talvonix.view.model.OfflineSubmissionResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson

fun ConductSurveyViewModel.fillUpAutoFillAnswerList(onCompleted: () -> Unit) {
    // When server answers exist and the option contains OLDEST, the local lookup is skipped and
    // the server answers are kept.
    if (!autoFillAnswersList.isNullOrEmpty() && autoFillWith != null && autoFillWith!!.contains("OLDEST")) {
        onCompleted.invoke()
        return
    }
    // With no autoFillWith set, nothing is read and the caller continues at once.
    when (autoFillWith.isNullOrEmpty()){
        false -> {
            subscribe(
                offlineViewModel.getOfflineSurveyBySurveyId(
                    survey_id
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            if (it.isNullOrEmpty().not()) {
                                var listsurvey = it
                                // valueOf needs autoFillWith to be the exact name of an
                                // AutoFillOptions constant. Grid options keep surveys whose stored
                                // location matches surveygrid_id, POI options keep those matching
                                // serverPoid, and any other option keeps the whole list.
                                listsurvey = when (AutoFillOptions.valueOf(autoFillWith!!)) {
                                    AutoFillOptions.LATEST_GRID, AutoFillOptions.OLDEST_GRID -> listsurvey?.filter { filterSurvey ->
                                        Gson().fromJson(
                                            filterSurvey.survey_json,
                                            OfflineSubmissionResponse::class.java
                                        ).location.grid_box_id == surveygrid_id
                                    }
                                    AutoFillOptions.LATEST_POI, AutoFillOptions.OLDEST_POI -> listsurvey?.filter { filterSurvey ->
                                        Gson().fromJson(
                                            filterSurvey.survey_json,
                                            OfflineSubmissionResponse::class.java
                                        ).location.point_of_interest_id == serverPoid
                                    }
                                    else -> it
                                }
                                // LATEST takes the newest conducted survey, otherwise the oldest one
                                val survey =
                                    if (autoFillWith!!.contains("LATEST")) listsurvey?.maxByOrNull {
                                        Gson().fromJson(
                                            it.survey_json,
                                            OfflineSubmissionResponse::class.java
                                        ).conducted_at
                                    } else listsurvey?.minByOrNull {
                                        Gson().fromJson(
                                            it.survey_json,
                                            OfflineSubmissionResponse::class.java
                                        ).conducted_at
                                    }

                                // If filtering leaves no survey, this is null and the caller
                                // completes with offlineSubmissionResponse unchanged.
                                if (survey != null) {
                                    // Server answers are dropped only when the local survey was
                                    // conducted strictly after autoFillConductedAt, both parsed
                                    // with DATE_PATTERN. Because of the early return, non-empty
                                    // server answers reach this check only for options without
                                    // OLDEST.
                                    if (autoFillAnswersList.isNullOrEmpty().not() &&
                                        getVailidityDateCalendar(
                                            Gson().fromJson(
                                                survey.survey_json,
                                                OfflineSubmissionResponse::class.java
                                            ).conducted_at,
                                            DATE_PATTERN
                                        ).after(
                                            getVailidityDateCalendar(
                                                autoFillConductedAt,
                                                DATE_PATTERN
                                            )
                                        )
                                    ) {
                                        autoFillAnswersList = null
                                    }
                                    getOfflineSubmissionResponse(survey, onCompleted)
                                } else
                                    onCompleted.invoke()
                            } else {
                                onCompleted.invoke()
                                offlineSubmissionResponse = null
                            }

                        },
                        {
                            // A failed read still completes and leaves the auto-fill state as it
                            // was.
                            onCompleted.invoke()
                        }
                    )
            )
        }else -> onCompleted.invoke()
    }
}

/**
 * To get the offline submission response
 */
fun ConductSurveyViewModel.getOfflineSubmissionResponse(
    survey: OfflineSurvey?,
    onCompleted: () -> Unit
) {
    // For a null survey nothing is read and onCompleted is never called. Answers are looked up by
    // survey_start_time, and a failed read clears offlineSubmissionResponse before completing.
    survey?.let {

        subscribe(
            mySurveyAnswerRepository.getMySurveyAnswersByIdDB(it.survey_start_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { surveyList ->
                        offlineSubmissionResponse = ArrayList(surveyList)
                        onCompleted.invoke()
                    },
                    {
                        offlineSubmissionResponse = null
                        onCompleted.invoke()

                    }
                )
        )
    }
}

fun ConductSurveyViewModel.initSubmissionData(poi: POI, onCompleted: () -> Unit) {
    poi.submission_data?.apply {
        autoFillSubmissionId = if (submission_id.isNullOrEmpty()) {
            ""
        } else {
            submission_id!!
        }
        // autoFillAnswersList and autoFillConductedAt must be set before fillUpAutoFillAnswerList
        // runs, since it reads both. Without listings, only the submission's data is kept, as
        // poiMetaData.
        if (listings.isNullOrEmpty().not()) {
            autoFillAnswersList = ArrayList(listings!!)
            this@initSubmissionData.buildAdditionalAnswerMapFromAutoFill()
            autoFillConductedAt = conducted_at
        } else {
            data?.let {
                poiMetaData = it
            }
        }
    }
    // Runs even when the POI has no submission_data, so offline answers can still be looked up.
    fillUpAutoFillAnswerList(onCompleted)
}
