/*
 * Rebuilds the alarms that remind the user of scheduled survey time slots, running as queued
 * JobIntentService work. onHandleWork either pulls schedulers from the API and saves them, or
 * reloads today's schedulers from the database. On both paths the alarms recorded in preferences
 * are cancelled, each qualifying time slot becomes an alarm, and the resulting alarm list is
 * stored as JSON sorted by trigger time. The two in-memory lists collect the alarms set during a
 * run, and they must stay in step because the stored JSON is built from them. A next-midnight
 * alarm for SchedulerDateChangeReceiver is added whenever upcoming work exists, and the schedule
 * list screen is told to refresh by broadcast.
 */
package com.talvonix.talvonix.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.receivers.MySurveySchedulerReceiver
import com.talvonix.talvonix.receivers.SchedulerDateChangeReceiver
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.TimeSlot
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.SchedulerStatus
import com.talvonix.talvonix.utils.SchedulerType
import com.talvonix.talvonix.utils.getArrayListAlarms
import com.talvonix.talvonix.utils.getCurrentDateCalendar
import com.talvonix.talvonix.utils.getTimeSlotCalendar
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.setAlarmTriggerTime
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.scheduler.ScheduleListActivity
import com.talvonix.talvonix.view.model.SchedulerAlarmDetails
import com.talvonix.talvonix.viewmodel.scheduler.SchedulerUtils
import com.talvonix.talvonix.viewmodel.scheduler.SchedulerViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar

class SchedulerService : BaseIntentService() {

    private val TAG = "SchedulerService"
    /**
     * Source of every API and database read used below.
     */
    var schedulerViewModel: SchedulerViewModel = App.injectSchedulerViewModel()
    /**
     * Alarms set during this run; sorted and written to preferences by
     * saveSchedulerAlarmListToPref, and cleared together with broadcastIdList.
     */
    private var schedulerAlarmDetailsList = arrayListOf<SchedulerAlarmDetails>()
    /**
     * Ids already recorded in schedulerAlarmDetailsList, so two slots at the same hour and minute
     * produce one stored entry.
     */
    private var broadcastIdList = arrayListOf<Int>()

    companion object {

        // Preference key for the JSON alarm list that clearScheduleAlarmManagers reads back in
        // order to cancel those alarms.
        const val SCHEDULER_ALARM_LIST = "alarm_list"
        const val TAG_KEY = "SchedulerService"
        // Either this extra or DEVICE_BOOT sends onHandleWork to the database path instead of the
        // network path.
        const val KEY_DAY_CHANGE = "dayChange"
        const val DEVICE_BOOT = "DEVICE_BOOT"
        const val SCHEDULER_SERVICE: Int = 100
        // Valid slot ids from getBroadCastId are at most 24 * 61 + 60 = 1524, so this request code
        // cannot collide with them and marks the date-change alarm when cancelling.
        const val DATE_CHANGE_BROADCAST_ID = 54321

        // All work shares the fixed job id SCHEDULER_SERVICE.
        fun enqueueWork(context: Context, work: Intent) {
            showTimberLogs("$TAG_KEY -> service")
            JobIntentService.enqueueWork(context, SchedulerService::class.java, SCHEDULER_SERVICE, work)
        }
    }


    override
    /**
     * The work runs inside the checkForceUpdate callback from the base class.
     */
    fun onHandleWork(intent: Intent) {

        checkForceUpdate {

            // A plain request refreshes from the API when online and otherwise only asks the list
            // screen to refresh; day-change and boot requests rebuild from stored data without
            // touching the network.
            if (!intent.hasExtra(KEY_DAY_CHANGE) && !intent.hasExtra(DEVICE_BOOT)) {
                if (Connectivity.isConnected(this)) {
                    fetchSchedulerFromApi()
                } else {
                    notifySchedulerList()
                }
            } else {
                getSchedulersFromDb()
            }
        }
    }

    /**
     * Reads every saved scheduler on an io thread and handles the result on the main thread; the
     * list screen is notified on success, on an empty result and on error.
     */
    private fun onNewSchedulerFound() {
        schedulerViewModel.getAllSchedulers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ schedulerResponse ->

                if (!schedulerResponse.isEmpty()) {

                    showTimberLogs("$TAG_KEY -> response")
                    // Deletes the inactive schedulers from the database and returns how many there
                    // were.
                    val deActiveSchedulerCount =
                        prepareDeActiveSchedulerList(list = schedulerResponse)

                    // For supervisors, the stored alarms are neither cancelled nor replaced.
                    if (!isSupervisor()) {
                        clearScheduleAlarmManagers()
                        setTodayTimeSlotOnActiveSchedule(schedulerResponse)
                        // Skipped when every scheduler is inactive (for example 3 of 3). The
                        // second save is needed because setUpDateChangeReceiver adds its entry
                        // after pickUpcomingScheduler has already saved.
                        if (deActiveSchedulerCount != schedulerResponse.size) {
                            setUpDateChangeReceiver()
                            saveSchedulerAlarmListToPref()
                        }

                    }

                } else {
                    clearScheduleAlarmManagers()
                }
                notifySchedulerList()
            }, {
                notifySchedulerList()
            })

    }

    /**
     * Cancels each stored alarm by rebuilding its PendingIntent, and only then resets the
     * in-memory lists and the stored JSON; with nothing stored, nothing is reset.
     */
    private fun clearScheduleAlarmManagers() {

        val getArrayListAlarms =
            AppPreferences.getString(SCHEDULER_ALARM_LIST, "")
        if (!getArrayListAlarms.isNullOrEmpty()) {

            val myExistingAlarmList = getArrayListAlarms(getArrayListAlarms)

            myExistingAlarmList.forEach {
                // A PendingIntent matches only with the same request code and target component, so
                // the date-change alarm needs its own receiver intent.
                if (it.broadCastId == DATE_CHANGE_BROADCAST_ID) {
                    cancelAlarmManager(
                        it.broadCastId,
                        Intent(App.instance, SchedulerDateChangeReceiver::class.java)
                    )
                } else {
                    cancelAlarmManager(it.broadCastId)
                }
            }

            schedulerAlarmDetailsList.clear()
            broadcastIdList.clear()
            // Resetting the stored JSON makes the next call skip cancelling until new alarms are
            // saved.
            AppPreferences.putString(SCHEDULER_ALARM_LIST, "")
        }

    }

    /**
     * Schedulers with any status other than INACTIVE are left in place.
     */
    private fun prepareDeActiveSchedulerList(list: List<MySchedulers>): Int {

        val deActiveSchedulerList: ArrayList<String> = arrayListOf()

        list.forEach {
            when (it.status) {

                SchedulerStatus.INACTIVE ->
                    deActiveSchedulerList.add(it.id)

                else -> {}
            }
        }

        if (deActiveSchedulerList.isNotEmpty()) {
            schedulerViewModel.deleteAllDeActiveSchedulers(deActiveSchedulerList)
        }

        return deActiveSchedulerList.size

    }

    /**
     * Keeps only ACTIVE schedulers inside their validity window; if none remain, nothing is
     * scheduled or saved here.
     */
    private fun setTodayTimeSlotOnActiveSchedule(list: List<MySchedulers>) {

        val activeSchedulerList: ArrayList<MySchedulers> = arrayListOf()

        list.forEach {
            when (it.status) {

                SchedulerStatus.ACTIVE -> {

                    if (SchedulerUtils.isBetweenDate(it.validity_start_date, it.validity_end_date)) {
                        activeSchedulerList.add(it)
                    }

                }
                else -> {}
            }
        }

        if (activeSchedulerList.isNotEmpty()) {
            pickUpcomingScheduler(activeSchedulerList)
        }

    }

    /**
     * On SUCCESS with data, onNewSchedulerFound runs as the callback passed to
     * saveSchedulerIntoDb; states other than SUCCESS and ERROR are ignored.
     */
    internal fun fetchSchedulerFromApi() {
        schedulerViewModel.getAllSchedulersFromApi()
            .subscribe({

                when (it.status) {

                    Status.SUCCESS -> {

                        if (it.data != null) {
                            schedulerViewModel.saveSchedulerIntoDb(
                                response = it.data,
                                { onNewSchedulerFound() })

                        } else {
                            notifySchedulerList()
                        }

                    }
                    Status.ERROR -> {
                        notifySchedulerList()
                    }

                    else -> {}
                }

            }, {})
    }

    /**
     * Null data does nothing at all. Non-empty data replaces the stored alarms, while an empty
     * list or an error still goes on to observeUpcomingScheduler.
     */
    internal fun getSchedulersFromDb() {
        schedulerViewModel.getTodaySchedulerFromDb()
            .subscribe({ schedulerResponse ->
                val scheduler = schedulerResponse.data
                if (scheduler != null) {
                    if (scheduler.isNotEmpty()) {
                        clearScheduleAlarmManagers()
                        pickUpcomingScheduler(scheduler)
                    }
                    observeUpcomingScheduler()
                }
            }, {
                observeUpcomingScheduler()
            })
    }

    /**
     * Saving after the loop means the stored JSON holds every slot set for every scheduler.
     */
    private fun pickUpcomingScheduler(schedulerResponse: List<MySchedulers>) {
        showTimberLogs("$TAG_KEY -> allocating timeslot")
        schedulerResponse.forEach {
            pickSchedulerTimeSlot(it)
        }
        saveSchedulerAlarmListToPref()
    }

    /**
     * Slot lists are chosen in this order: the enumerator detail, then the scheduler detail, then
     * the scheduler's own time_slot. A chosen detail is used only when its status equals
     * SchedulerType.delete.name. When an active detail is found with any other status, no alarm is
     * set and there is no fallback.
     */
    private fun pickSchedulerTimeSlot(scheduler: MySchedulers) {

        var schedulerDetails: MySchedulers.MySchedulerDetails?

        if (SchedulerUtils.isEnumeratorSchedulerDetailExists(scheduler.enumerator_scheduler_details)) {

            schedulerDetails =
                SchedulerUtils.getActiveSchedulerDetail(scheduler.enumerator_scheduler_details!!)

            if (schedulerDetails != null && schedulerDetails.status == SchedulerType.delete.name) {
                pickArrayTimeSlot(schedulerDetails, scheduler)
            } else if (schedulerDetails == null && SchedulerUtils.isSchedulerDetailExists(scheduler.scheduler_details)) {

                schedulerDetails =
                    SchedulerUtils.getActiveSchedulerDetail(scheduler.scheduler_details!!)

                if (schedulerDetails != null && schedulerDetails.status == SchedulerType.delete.name) {
                    pickArrayTimeSlot(schedulerDetails, scheduler)
                }

            } else if (schedulerDetails == null && !SchedulerUtils.isSchedulerDetailExists(scheduler.scheduler_details)) {

                scheduler.time_slot?.forEach { slot ->
                    makeSchedulerTime(slot, scheduler)
                }

            }


        } else if (SchedulerUtils.isSchedulerDetailExists(scheduler.scheduler_details)) {

            schedulerDetails =
                SchedulerUtils.getActiveSchedulerDetail(scheduler.scheduler_details!!)

            if (schedulerDetails != null && schedulerDetails.status == SchedulerType.delete.name) {
                pickArrayTimeSlot(schedulerDetails, scheduler)
            }

        } else {

            scheduler.time_slot?.forEach { slot ->
                makeSchedulerTime(slot, scheduler)
            }

        }

    }

    /**
     * A null slot list on the detail sets no alarms.
     */
    private fun pickArrayTimeSlot(
        schedulerDetails: MySchedulers.MySchedulerDetails,
        scheduler: MySchedulers
    ) {
        schedulerDetails.time_slot?.forEach { slot ->
            makeSchedulerTime(slot, scheduler)
        }
    }

    /**
     * start_time is split on ":" and only the first two parts are read, so "09:30" and "09:30:00"
     * both give hour 9 and minute 30. A value without ":" throws an IndexOutOfBoundsException, and
     * non-digits throw a NumberFormatException.
     */
    private fun makeSchedulerTime(slot: TimeSlot, scheduler: MySchedulers) {
        val time: String = slot.start_time
        val hourMinute = time.split(":")
        val hour = hourMinute[0].toInt()
        val minute = hourMinute[1].toInt()

        val calendar = getTimeSlotCalendar(hour, minute)

        val checkDate = SchedulerUtils.isSurveyPublishedAndNotExpired(
            scheduler,
            calendar
        )

        // Only slots that SchedulerUtils.isSurveyPublishedAndNotExpired accepts for this calendar
        // get an alarm.
        if (checkDate) {
            setTriggerTime(calendar, hour, minute, scheduler)
        }

    }

    /**
     * Sets an alarm only for slots strictly later than now, and fires it alertBeforeScheduleTime
     * minutes early.
     */
    private fun setTriggerTime(calendar: Calendar, hour: Int, minute: Int, item: MySchedulers) {
        // Adding 1 to both keeps the id above zero for midnight and minute 0. For 09:30,
        // hour=10 and minute=31, so the id is 10 * 61 + 31 = 641.
        val broadCastId = getBroadCastId(hour + 1, minute + 1)
        val currentDate = getCurrentDateCalendar()

        if (calendar.compareTo(currentDate) > 0) {

            val timeDiff = calendar.timeInMillis - currentDate.timeInMillis
            val graceDelay: Long = (item.alertBeforeScheduleTime * 60 * 1000).toLong()

            // For a 10:00 slot with a 15 minute alert, at 09:00 the difference is 60 minutes, so
            // the alarm fires at 09:45. At 09:50 the difference is 10 minutes, so the alarm fires
            // now.
            val pushNotificationTime =

                if (timeDiff > graceDelay) calendar.timeInMillis - graceDelay
                else System.currentTimeMillis()

            setUpAlarmManager(
                time = pushNotificationTime,
                broadCastId = broadCastId,
                scheduerId = item.id,
                intent = Intent(this, MySurveySchedulerReceiver::class.java)
            )

        }

    }

    /**
     * Only the first scheduler to use an id is recorded, but setAlarmTriggerTime is called every
     * time with that id.
     */
    private fun setUpAlarmManager(
        time: Long,
        broadCastId: Int,
        scheduerId: String,
        intent: Intent
    ) {
        if (!broadcastIdList.contains(broadCastId)) {
            broadcastIdList.add(broadCastId)
            schedulerAlarmDetailsList.add(
                SchedulerAlarmDetails(
                    schedulerId = scheduerId,
                    timeInMilliseconds = time,
                    broadCastId = broadCastId
                )
            )

        }
        setAlarmTriggerTime(
            broadCastId, intent, time, this
        )
    }

    /**
     * minute is at most 60, so each hour and minute pair gets its own id.
     */
    private fun getBroadCastId(hour: Int, minute: Int): Int =
        (hour * 61) + minute

    /**
     * An empty list leaves the stored preference as it was.
     */
    private fun saveSchedulerAlarmListToPref() {

        if (schedulerAlarmDetailsList.isNotEmpty()) {

            sortAlarmList(schedulerAlarmList = schedulerAlarmDetailsList)

        }
    }

    /**
     * Targets the next local midnight: at 14:20 on the 31st, the day is rolled to the 1st of the
     * next month at 00:00:00.000. Recording this alarm under DATE_CHANGE_BROADCAST_ID lets the
     * next run cancel it with the right intent.
     */
    private fun setUpDateChangeReceiver() {

        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, 1)
        }

        val dateChangeIntent = Intent(this, SchedulerDateChangeReceiver::class.java)
        setUpAlarmManager(
            time = calendar.timeInMillis,
            broadCastId = DATE_CHANGE_BROADCAST_ID,
            scheduerId = "123456",
            intent = dateChangeIntent
        )

    }

    /**
     * Sorts in ascending trigger time, with equal times keeping their insertion order, then
     * overwrites the stored JSON.
     */
    private fun sortAlarmList(schedulerAlarmList: List<SchedulerAlarmDetails>) {

        val sortedList =
            schedulerAlarmList.sortedWith { o1, o2
                ->
                o1.timeInMilliseconds.compareTo(o2.timeInMilliseconds)
            }

        val schedulerList = Gson().toJson(sortedList)
        AppPreferences.putString(SCHEDULER_ALARM_LIST, schedulerList)

    }

    /**
     * Sends a broadcast with the action that ScheduleListActivity filters on.
     */
    internal fun notifySchedulerList() {
        showTimberLogs("$TAG_KEY -> broadcast receiver")
        val localIntent = Intent(ScheduleListActivity.FILTER_KEY_SCHEDULER)
        sendBroadcast(localIntent)
    }

    /**
     * Adds the midnight alarm and saves again only when the upcoming list is non-empty; errors are
     * ignored.
     */
    private fun observeUpcomingScheduler() {
        schedulerViewModel.getUpComingSchedulerList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data != null && it.data!!.isNotEmpty()) {
                    setUpDateChangeReceiver()
                    saveSchedulerAlarmListToPref()
                }
            }, {

            })
    }

    /**
     * Cancellation works only when the request code and the intent's component match those used to
     * set the alarm, so the survey receiver is the default target.
     */
    private fun cancelAlarmManager(
        broadCastId: Int,
        intent: Intent = Intent(
            App.instance,
            MySurveySchedulerReceiver::class.java
        )
    ) {
        // FLAG_UPDATE_CURRENT creates a PendingIntent when none exists; cancelling that one then
        // has no alarm to remove.
        val alarmIntent = PendingIntent.getBroadcast(
            App.instance,
            broadCastId,
            intent, (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )

        val alarmManager =
            App.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent)
    }

}
