/*
 * Shows a reminder when a scheduler alarm fires. Each broadcast pops the first entry from the
 * alarm_list preference and loads that scheduler. When online, it refreshes the survey status from
 * the API, stores it and reloads the scheduler. Offline, or when the API call fails, the stored
 * status decides. A notification is posted only if the survey is PUBLISHED and its end date is
 * unset or still ahead.
 */
package com.talvonix.talvonix.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.MySurveyStatusResponse
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PushType
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getArrayListAlarms
import com.talvonix.talvonix.utils.getTimeinMili
import com.talvonix.talvonix.view.model.SchedulerAlarmDetails
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import com.talvonix.talvonix.viewmodel.scheduler.SchedulerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import org.json.JSONException
import com.google.gson.Gson

/**
 * Reciever to handle scheduler alarm alerts
 */
class MySurveySchedulerReceiver : BroadcastReceiver() {

    val TAG = MySurveySchedulerReceiver::class.java.simpleName

    private val schedulerModel: SchedulerViewModel = App.injectSchedulerViewModel()

    private val surveyListModel: SurveyViewModel = App.injectSurveyListModel()

    var surveyViewModel: SurveyViewModel = App.injectSurveyListModel()

    override fun onReceive(context: Context?, intent: Intent?) {

        // Nothing happens if the list is empty; otherwise only the scheduler of the popped alarm
        // is handled.
        getNextSchedulerAlarm()?.let {
            getSchedulerDetail(context, true, it.schedulerId)
        }
    }

    /**
     * retrieves the next alarm from the list
     */
    private fun getNextSchedulerAlarm(): SchedulerAlarmDetails? {

        // The stored list acts as a queue: the head is removed and the rest saved back before
        // returning, so the next broadcast takes the following entry. For example, three stored
        // entries leave two.
        var schedulerAlarmList = getArrayListAlarms(AppPreferences.getString("alarm_list", ""))
        if (schedulerAlarmList.isNotEmpty()) {
            val firstElem = schedulerAlarmList.removeAt(0)
            AppPreferences.putString("alarm_list", Gson().toJson(schedulerAlarmList))
            return firstElem
        }
        return null
    }

    /**
     * handles the notification logic
     */
    @SuppressLint("CheckResult")
    private fun getSchedulerDetail(context: Context?, checkSurveyStatus: Boolean, schedulerId: String) {

        // The database read is already running: subscribing at once keeps its answer from being missed.
        schedulerModel.getSingleSchedule(schedulerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // If no scheduler data comes back, nothing is shown.
                    val scheduler = it.data
                    if (scheduler != null) {
                        // The live check runs only on the first pass; every reload passes
                        // checkSurveyStatus false, which stops this method and getSurveyStatus
                        // from calling each other endlessly.
                        if (Connectivity.isConnected(context) && checkSurveyStatus) {
                            getSurveyStatus(scheduler, context, schedulerId)
                        } else {
                            if (isSurveyActive(scheduler)) {
                                showNotification(scheduler, context)
                            }
                        }
                    }
                }
    }

    /**
     * Retrieves the Survey status from api
     */
    @SuppressLint("CheckResult")
    @Throws(JSONException::class)
    fun getSurveyStatus(myScheduler: MySchedulers, context: Context?, schedulerId: String) {
        // The API is asked about this one survey only.
        val survey_ids = ArrayList<String>()
        survey_ids.add(myScheduler.survey_id)
        // If this call fails, the stored survey status decides instead; if it returns no surveys,
        // no notification is shown for this alarm.
        surveyViewModel.getSurveyStatusFromApi(survey_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (it as MySurveyStatusResponse).surveys?.let {
                        val myListData: ArrayList<SchedulerSurveyDetails> = ArrayList()
                        it.forEach {
                            // SurveyStatus.valueOf throws on an unknown status string, which sends
                            // the stream to the error branch and so to the stored-status fallback.
                            myListData.add(SchedulerSurveyDetails(it._id, SurveyStatus.valueOf(it.status), it.start_date_time, it.end_date_time))
                        }

                        // The fetched statuses and dates are stored first, and the scheduler is
                        // read again only when the update calls back, so the notification check
                        // sees the new values.
                        updateSchedulerSurveyDetails(myListData, context, schedulerId)
                    }
                }, {
                    // Fall back to the stored survey status
                    getSchedulerDetail(context, false, schedulerId)
                })
    }

    /**
     * updates the Scheduler Survey details from survey
     */
    fun updateSchedulerSurveyDetails(details: ArrayList<SchedulerSurveyDetails>, context: Context?, schedulerId: String) {
        schedulerModel.updateSchedulerSurveyDetails(details) {

            getSchedulerDetail(context, false, schedulerId)
        }
    }

    /**
     * Checks if the survey is active from the start and end date
     */
    private fun isSurveyActive(scheduler: MySchedulers): Boolean {
        // Any status other than PUBLISHED blocks the reminder, whatever the dates.
        if (scheduler.surveyStatus != SurveyStatus.PUBLISHED)
            return false
        val scheduleEndMilis = scheduler.surveyEndDate
        // With Null also it should take
        return scheduleEndMilis?.let {
            val endTime = getTimeinMili(it)
            val currentTime = Date().time
            endTime > currentTime
        } ?: true
    }

    /**
     * Sends the notification
     */
    private fun showNotification(mySchedulers: MySchedulers, p0: Context?) {
        // The title and text are built from the survey and scheduler names, and the scheduler id,
        // survey id and scheduler_alert push type are passed along with them.
        AppUtil.sendNotification(mySchedulers.id, p0!!,
                p0.getString(R.string.time_to_conduct_survey, mySchedulers.survey_name),
                App.getInstance().getString(R.string.conduct_alert, mySchedulers.scheduler_name),
                mySchedulers.survey_id,
                PushType.scheduler_alert.name)
    }


}
