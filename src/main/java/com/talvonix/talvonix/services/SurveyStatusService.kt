/*
 * Reconciles survey statuses across the scheduler, the local database and the server, then decides
 * whether to start the upload services. onHandleWork stores intent extras in fields and starts a
 * chain of Rx callbacks observed on the main thread. The chain first collects today's scheduled
 * survey ids, then adds local survey ids and marks expired surveys FINISHED, then may fetch
 * statuses from the server. It ends in startSendingData or sendServiceCompletedEvent. Along the
 * way, updateSurveyAssociations purges data for surveys in a terminal status. The fields
 * serviceCompletedReceiver, forDraftRefresh and allowDraftServiceOnly decide which services, if
 * any, are enqueued at the end.
 */
package com.talvonix.talvonix.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import androidx.core.app.JobIntentService
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.MySurveyStatusData
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.DataLoadType
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.dayStartedSurveyId
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import unnamed.ServiceUtil
import com.talvonix.talvonix.utils.STATUS_SERVICE_ID

class SurveyStatusService : BaseIntentService() {
    var schedulerViewModel = App.injectSchedulerViewModel()
    var surveyViewModel = App.injectSurveyListModel()
    var questionListModel = App.injectQuestionListModel()
    var answerListModel = App.injectAnswerListModel()
    var poiViewModel = App.injectPoiViewModel()
    val savedSurveyViewModel = App.injectSavedSurveyViewModel()
    val mySurveyViewModel = App.injectMySurveyViewModel()
    val offlineViewModel = App.injectOfflineModel()
    var activityRepo = App.injectActivityRepository()


    var scheduleRepository = App.injectSchedulerRepository()

    /**
     * When set and the user is not a supervisor, no upload services are started, and the receiver
     * gets code 200 instead.
     */
    var serviceCompletedReceiver: ResultReceiver? = null
    /**
     * When true, startSendingData enqueues nothing and only sends the completion event.
     */
    var forDraftRefresh = false
    /**
     * When true, only DraftUpdatesService is enqueued.
     */
    var allowDraftServiceOnly = false


    private fun fetchSchedulerSurveyStatus() {
        val surveyIds = ArrayList<String>()

        // Both the success and the error callback continue to fetchLocalSurveys, so a scheduler
        // failure just leaves surveyIds empty.
        schedulerViewModel.getAllSchedulerByCurrentDate(null)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    val schedulerList = response.data
                    schedulerList?.let { result ->
                        if (result.isNotEmpty()) {
                            for (schedule in result) {
                                surveyIds.add(schedule.survey_id)
                            }
                        }

                    }
                    fetchLocalSurveys(surveyIds)
                }) {
                fetchLocalSurveys(surveyIds)
            }
    }

    /**
     * Decides the next stage. Example: ids present, network up, not a supervisor and token valid
     * leads to the server fetch. Otherwise, if ServiceUtil.isRunning(this) holds, the receiver is
     * null or the user is a supervisor, and the token is valid, sending starts. Any other case
     * sends the completion event. If the survey list is null, no branch runs, and the error path
     * only logs.
     */
    private fun fetchLocalSurveys(surveyIds: ArrayList<String>) {
        surveyViewModel.getSurveys(DataLoadType.LOCAL).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ surveyList ->
                surveyList?.let {
                    showTimberLogs("survey -> ${it.size}")
                    val unPublishedSurveys = arrayListOf<UnPublishedSurvey>()
                    // Appends every local survey id to surveyIds, so an id can appear twice when
                    // it is also scheduled. Also fills unPublishedSurveys with expired surveys.
                    buildUnpublishedSurveyList(surveyIds, unPublishedSurveys, it)

                    if (!unPublishedSurveys.isNullOrEmpty()) {
                        updateSurveyAssociations(unPublishedSurveys)
                    }
                    if (!surveyIds.isNullOrEmpty() && AppUtil.isNetworkConnected() && !isSupervisor() && !isAppTokenExpired()) {
                        fetchSurveyStatusesFromServer(surveyIds)
                    } else if (ServiceUtil.isRunning(this) && (serviceCompletedReceiver == null || isSupervisor()) && !isAppTokenExpired()) {
                        startSendingData()
                    } else {
                        sendServiceCompletedEvent()
                    }
                }
            }, {
                showTimberLogs("StatusService -> DB Error")
            })
    }

    private fun fetchSurveyStatusesFromServer(surveyIds: ArrayList<String>) {
        // A null response or null surveys list skips the purge and starts sending directly.
        surveyViewModel.getSurveyStatusFromApi(surveyIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())?.subscribe({
                // If surveys is null, the purge is skipped and sending starts directly.
                it?.surveys?.let { surveyList ->
                    val unPublishedSurveys = arrayListOf<UnPublishedSurvey>()
                    surveyList.forEach {
                        // SurveyStatus.valueOf throws for a status string that matches no
                        // constant.
                        unPublishedSurveys.add(
                            UnPublishedSurvey(
                                it._id,
                                SurveyStatus.valueOf(it.status)
                            )
                        )
                    }
                    // The scheduler receives every server status, not only terminal ones.
                    updateSchedulerSurveyStatus(surveyList)
                    if (!unPublishedSurveys.isNullOrEmpty()) {
                        updateSurveyAssociations(unPublishedSurveys)
                    }
                    startSendingData()
                } ?: startSendingData()

            }, {
                println(it)
                sendServiceCompletedEvent()
            })
    }


    private fun updateSchedulerSurveyStatus(surveyList: ArrayList<MySurveyStatusData>) {
        val surveyDetails = arrayListOf<SchedulerSurveyDetails>()

        surveyList.forEach {
            surveyDetails.add(
                SchedulerSurveyDetails(
                    it._id,
                    SurveyStatus.valueOf(it.status),
                    it.start_date_time,
                    it.end_date_time
                )
            )
        }

        schedulerViewModel.updateSchedulerSurveyDetails(surveyDetails) {}

    }


    /**
     * Only ARCHIVED, PAUSED, FINISHED and NOT_AUTHORIZED surveys are purged. The caller starts
     * sending afterwards.
     */
    private fun updateSurveyAssociations(unPublishedSurveys: ArrayList<UnPublishedSurvey>) {

        // Only terminal statuses go into surveyIds for deletion. The draft, offline and my-survey
        // updates below receive the full list.
        if (!unPublishedSurveys.isNullOrEmpty()) {
            val surveyIds = arrayListOf<String>()

            unPublishedSurveys.forEach {
                if (isUnPublishedSurvey(it)) {

                    // If the survey whose day is currently started is being purged, that day is
                    // ended before its data is removed.
                    if (isSurveyisNotPublishedAndDayStarted(it.surveyId)) {
                        endDayForSurvey()
                    }
                    surveyIds.add(it.surveyId)
                }
            }
            if (surveyIds.size > 0) {
                poiViewModel.deletePoiBySurveyId(surveyIds)
                surveyViewModel.deleteGridBySurveyId(surveyIds)
                // Answers are keyed by question id, so questions are looked up first. Answers are
                // deleted in the callback, then questions are removed by survey id. This runs
                // asynchronously, while the deletes below start immediately.
                questionListModel.getQuestionListBySurveyId(surveyIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ questionList ->
                        val questionIds = arrayListOf<String>()


                        questionList?.let {
                            for (question in questionList) {
                                // Questions with an empty id are skipped so that no empty key
                                // reaches deleteAnswerByQuestion.
                                if (question._id.length > 0) {
                                    questionIds.add(question._id)
                                }
                            }
                        }
                        answerListModel.deleteAnswerByQuestion(questionIds)
                        questionListModel.deleteSurveyId(surveyIds)
                    }, {
                        Log.v("StatusService", "Quersiont db error")
                    })
                println("success -> ${surveyIds}")
                surveyViewModel.deleteSurveyById(surveyIds)
                activityRepo.deleteUserActivitiesForSurvey(surveyIds)
                activityRepo.deleteUserActivitiesForSurvey(surveyIds)
                scheduleRepository.UpdateSchedulerSurveyStatus(surveyIds)
            }
            // The drafts list is only printed; updateDraftStatus is driven by unPublishedSurveys.
            savedSurveyViewModel.getAllDraft()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ drafts ->
                    println(drafts)
                    savedSurveyViewModel.updateDraftStatus(unPublishedSurveys)
                }, {
                    Log.v("StatusService", "Quersiont db error")
                })
            offlineViewModel.updateOfflineSurveyStatus(unPublishedSurveys)
            mySurveyViewModel.updateSurveyStatus(unPublishedSurveys)
        }
    }

    /**
     * Example: a survey whose end_date_time is earlier than now is added as FINISHED. A null date
     * never counts as expired.
     */
    private fun buildUnpublishedSurveyList(
        surveyIds: ArrayList<String>, unPublishedSurveys: ArrayList<UnPublishedSurvey>,
        listSurvey: List<Survey>?
    ) {
        listSurvey?.forEach {
            surveyIds.add(it._id)
            if (isSurveyExpired(it.end_date_time)) {
                unPublishedSurveys.add(
                    UnPublishedSurvey(
                        it._id,
                        SurveyStatus.FINISHED
                    )
                )
            }
        }
    }

    /**
     * Only these four statuses cause a survey's local data to be purged.
     */
    private fun isUnPublishedSurvey(it: UnPublishedSurvey) =
        it.status == SurveyStatus.ARCHIVED || it.status == SurveyStatus.PAUSED
                ||(it.status == SurveyStatus.FINISHED)
                ||(it.status == SurveyStatus.NOT_AUTHORIZED)

    private fun isSurveyisNotPublishedAndDayStarted(surveyId: String) =
        surveyId == dayStartedSurveyId

    /**
     * Strictly greater, so an end time equal to the current millisecond is not yet expired.
     */
    private fun isSurveyExpired(mDate: Date?): Boolean {
        mDate?.let {
            return (System.currentTimeMillis() > it.time)
        }
        return false
    }


    /**
     * Example: with no receiver, forDraftRefresh false and allowDraftServiceOnly false, all four
     * services are enqueued. With allowDraftServiceOnly true, only DraftUpdatesService is
     * enqueued. A receiver held by a non-supervisor sends the completion event instead.
     */
    private fun startSendingData() {
        if (!forDraftRefresh && (serviceCompletedReceiver == null || isSupervisor())) {
            Log.v("StatusService", "====================================== startSendingData")
            if (allowDraftServiceOnly == false) {
                SendDataService.enqueueWork(App.instance, Intent())
                StreetTagPoiService.enqueueWork(App.instance, Intent())
                SendMediaService.enqueueWork(App.instance, Intent())
            }

            DraftUpdatesService.enqueueWork(App.instance, Intent())
        } else {
            sendServiceCompletedEvent()
        }
    }

    private fun sendServiceCompletedEvent() {
        Log.v("StatusService", "====================================== sendServiceCompletedEvent")
        // The receiver gets code 200 with an empty Bundle. With no receiver, nothing is sent.
        serviceCompletedReceiver?.send(200, Bundle())
    }


    override fun onHandleWork(intent: Intent) {
        // All handling runs inside the checkForceUpdate callback, so it happens only if that
        // method invokes it.
        checkForceUpdate(){
        // Only the presence of the extra matters, not its value.
        allowDraftServiceOnly = intent.hasExtra(PROCESS_DRAFT_ONLY)

        // When an extra is absent, the field keeps whatever value it already held on this
        // instance.
        if (intent.hasExtra(SERVICE_COMPLETED_RECEIVER)) {
            serviceCompletedReceiver = intent.getParcelableExtra(SERVICE_COMPLETED_RECEIVER)
        }
        if (intent.hasExtra(DRAFT_REFRESH)) {
            forDraftRefresh = intent.getBooleanExtra(DRAFT_REFRESH, false)
        }
        fetchSchedulerSurveyStatus()
    }
    }

    companion object {
        /**
         * Intent extra keys read in onHandleWork.
         */
        val PROCESS_DRAFT_ONLY = "PROCESS_DRAFT_ONLY"
        val DRAFT_REFRESH = "DRAFT_REFRESH"

        val SERVICE_COMPLETED_RECEIVER = "SERVICE_COMPLETED_RECEIVER"

        fun enqueueWork(context: Context, work: Intent) {
            // Work enqueued here shares STATUS_SERVICE_ID as its job id.
            JobIntentService.enqueueWork(context, SurveyStatusService::class.java, STATUS_SERVICE_ID, work)
        }
    }
}
