/*
 * Handles Firebase Cloud Messaging data pushes, keeping only those whose "type" value matches a
 * PushType constant, and turns each one into a local notification through AppUtil.sendNotification
 * plus a follow-up action. A survey push either downloads and saves the survey, or posts a Survey
 * that holds only the id on the EventBus and ends the day if that survey started it. Scheduler
 * pushes queue SchedulerService work. Auto-reschedule pushes parse JSON into AutoSchedulerData,
 * store the raw text in preferences and attach it to the notification as a calendar Event. New
 * tokens are only stored locally and flagged for refresh.
 */
package com.talvonix.talvonix.services

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.PushType
import com.talvonix.talvonix.utils.dayStartedSurveyId
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.viewmodel.scheduler.SchedulerViewModel
import org.greenrobot.eventbus.EventBus
import org.solmelor.calendarviewlib.AutoSchedulerData
import org.solmelor.calendarviewlib.Event

class MyFirebaseMessagingService : FirebaseMessagingService() {

    var schedulerViewModel: SchedulerViewModel = App.injectSchedulerViewModel()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        showTimberLogs("$TAG -> From: ${remoteMessage.from}")
        parseNotificationData(remoteMessage)
    }

    /**
     * FCM calls this whenever the app's registration token changes.
     */
    override fun onNewToken(token: String) {
        showTimberLogs("Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    /**
     * Does nothing offline; the saved list holds just the one fetched survey, and the failure
     * callback does nothing.
     */
    private fun downloadSurvey(surveyId: String) {
        if (Connectivity.isConnected(this)) {
            val model = App.injectSurveyListModel()
            model.getSurveyFromApiById(surveyId, { surveyData ->
                val surveyList = arrayListOf<Survey>()
                surveyList.add(surveyData.survey)
                model.saveSurveys(surveyList, false)
            }, {

            })
        }
    }

    /**
     * PushType.valueOf throws IllegalArgumentException for a name outside the enum, so callers
     * check isRelevantPush first. Pause, finish and unassign return false, which makes their
     * notifications carry no redirect id or type.
     */
    private fun isRedirectionPush(type: String): Boolean {
        when (PushType.valueOf(type)) {
            PushType.survey_update_status_pause,
            PushType.survey_update_status_finish,
            PushType.unassign_scheduler -> {
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Case-sensitive match against every constant's name; passing this check keeps the later
     * valueOf calls from throwing.
     */
    private fun isRelevantPush(key: String): Boolean {
        for (value in PushType.values()) {
            if (value.name == key) {
                return true
            }
        }
        return false
    }

    /**
     * An empty data map, as with notification-only messages, does nothing.
     */
    private fun parseNotificationData(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        var title: String
        var body: String
        if (data.isNotEmpty()) {
            // A non-empty payload without "type" is ignored.
            val type = data[TYPE] ?: return
            showTimberLogs("$TAG -> Message type: $type")
            if (isRelevantPush(type)) {
                if (data.containsKey(TYPE)) {
                    // A missing title or body becomes an empty string in the notification.
                    title = ""
                    if (data.containsKey(TITLE)) {
                        title = data[TITLE]!!
                    }
                    body = ""
                    if (data.containsKey(BODY)) {
                        body = data[BODY]!!
                    }

                    when (PushType.valueOf(type)) {
                        // Survey.
                        PushType.survey_update_status,
                        PushType.survey_update_status_publish,
                        PushType.survey_update_status_pause,
                        PushType.survey_update_status_finish -> {
                            var surveyId: String
                            // A survey push without survey_id is dropped with no notification.
                            if (data.containsKey(SURVEY_ID)) {
                                surveyId = data[SURVEY_ID]!!

                                if (isRedirectionPush(type)) {
                                    // Example: survey_update_status_publish with id "s1" calls
                                    // sendNotification("s1", ..., "s1", type); a pause push with
                                    // "s1" passes "" for both the redirect id and the type.
                                    AppUtil.sendNotification(surveyId, this, body, title, surveyId, type)
                                } else {
                                    AppUtil.sendNotification(surveyId, this, body, title, "", "")
                                }

                                when (PushType.valueOf(type)) {
                                    PushType.survey_update_status,
                                    PushType.survey_update_status_publish -> {
                                        downloadSurvey(surveyId)
                                    }
                                    PushType.survey_update_status_pause,
                                    PushType.survey_update_status_finish -> {
                                        // Only _id is set, so subscribers receive an otherwise
                                        // default Survey.
                                        val survey = Survey()
                                        survey._id = surveyId
                                        EventBus.getDefault().post(survey)

                                        // dayStartedSurveyId is shared top-level state; the day
                                        // ends only when the paused or finished survey is the one
                                        // the day was started for.
                                        if (dayStartedSurveyId == surveyId) {
                                            endDayForSurvey()
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                        // Task.
                        PushType.survey_task_added -> {
                            if (data.containsKey(SURVEY_ID)) {
                                val surveyId = data[SURVEY_ID]!!
                                AppUtil.sendNotification(surveyId, this, body, title, surveyId, type)
                            }
                        }
                        // Scheduler.
                        PushType.assign_scheduler,
                        PushType.unassign_scheduler,
                        PushType.update_scheduler -> {
                            if (data.containsKey(SCHEDULER_ID)) {
                                val schedulerId = data[SCHEDULER_ID]!!
                                // Queues scheduler work with an empty Intent before the
                                // notification, for all three scheduler types.
                                SchedulerService.enqueueWork(this, Intent())

                                if (!isRedirectionPush(type)) {
                                    AppUtil.sendNotification(schedulerId, this, body, title, "", "")
                                } else {
                                    AppUtil.sendNotification(schedulerId, this, body, title, schedulerId, type)
                                }
                            }
                        }
                        // Needs no id in the payload; the notification gets empty id, redirect id
                        // and type.
                        PushType.enumerator_removed_from_team -> {
                            SchedulerService.enqueueWork(this, Intent())
                            AppUtil.sendNotification("", this, body, title, "", "")
                        }
                        PushType.auto_rescheduler -> {
                            if (data.containsKey(LOCATION) && data.containsKey(SCHEDULER_ID)) {
                                // A payload needs both "location" and "scheduler_id" to be handled.
                                val schedulerId = data[SCHEDULER_ID]!!
                                val locationDetails = data[LOCATION]!!
                                // Gson throws JsonSyntaxException on malformed JSON; nothing here
                                // catches it, so it leaves onMessageReceived.
                                val itemType = object : TypeToken<AutoSchedulerData>() {}.type
                                val autoSchedulerData = Gson().fromJson<AutoSchedulerData>(locationDetails, itemType)
                                showTimberLogs("scheduler data -> $locationDetails")

                                // The stored text is the raw location JSON, saved before
                                // survey_details is merged, so it does not contain that surveyName
                                // or surveyId.
                                AppPreferences.putString("scheduler_push", locationDetails)

                                // Optional; when present, it sets surveyName and surveyId on the
                                // parsed data.
                                if (data.containsKey(survey_details)) {
                                    val surveyDetails = data[survey_details]!!
                                    val itemType = object : TypeToken<MySchedulers.SurveyDetails>() {}.type
                                    val details = Gson().fromJson<MySchedulers.SurveyDetails>(surveyDetails, itemType)
                                    autoSchedulerData.surveyName = details.survey_name
                                    autoSchedulerData.surveyId = details.survey_id
                                }

                                val event = Event(autoSchedulerData)

                                showTimberLogs("Location Details => ${Gson().toJson(autoSchedulerData)}")
                                // Passes the type but an empty redirect id, and attaches the event
                                // built from the parsed data.
                                AppUtil.sendNotification(schedulerId, this, body, title, "", type, event)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * A null token does nothing; otherwise the token is saved and the refresh flag is set, and no
     * network call happens here.
     */
    private fun sendRegistrationToServer(token: String?) {
        showTimberLogs("sendRegistrationTokenToServer($token)")
        token?.let {
            AppUtil.setShouldRefreshDeviceToken(true)
            AppUtil.setDeviceRefreshToken(it)
        }
    }

    /**
     * Keys read from the FCM data map, plus the log tag.
     */
    companion object {
        const val TAG = "MyFirebaseMsgService"
        const val SURVEY_ID = "survey_id"
        const val SCHEDULER_ID = "scheduler_id"
        const val TYPE = "type"
        const val BODY = "body"
        const val TITLE = "title"
        const val LOCATION = "location"
        const val survey_details = "survey_details"
    }
}
