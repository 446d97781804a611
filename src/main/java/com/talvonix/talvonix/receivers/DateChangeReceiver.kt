/*
 * On a date change it closes out the day. For non-supervisors it first loads the survey the day
 * was started with, and auto-creates a POI if that survey's configuration allows it. It then ends
 * the survey day, resets supervisor activity and ends the supervisor day. The POI lookup runs on
 * the io scheduler and reports back on the main thread, so the end-day calls do not wait for it.
 */
package com.talvonix.talvonix.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.getDayStartedSurveyId
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.endDayForSupervisor
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.resetAnyActivityStartedForSup
import com.talvonix.talvonix.utils.showTimberLogs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
/**
 * A broadcast receiver that ends the day for the user on date change.
 *
 */
class DateChangeReceiver : BroadcastReceiver() {


    private fun processAutoCreatePoi(context: Context?) {
        val areaStartedWithSurvey: String = getDayStartedSurveyId()
        // An empty id means no survey day was started, so no lookup is made.
        if (areaStartedWithSurvey.isNotEmpty()) {
            App.injectSurveyListModel().getSurveysById(areaStartedWithSurvey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The configuration, its poi_configuration and auto_create_poi must all
                        // hold; a missing configuration means no POI.
                        val canCreatePoi = it.survey_configurations != null && it.survey_configurations?.poi_configuration != null &&
                                it.survey_configurations!!.poi_configuration!!.auto_create_poi
                        if (canCreatePoi && context != null) {
                            App.injectPoiViewModel().autoCreatePoi(context, it, false)
                        }
                    }, {

                    })
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {

        showTimberLogs("===================== DateChangeReceiver")
        //Ending the day for user
        if (!isSupervisor()) {
            processAutoCreatePoi(context)
        }
        endDayForSurvey()
        resetAnyActivityStartedForSup(true)
        endDayForSupervisor()



    }
}
