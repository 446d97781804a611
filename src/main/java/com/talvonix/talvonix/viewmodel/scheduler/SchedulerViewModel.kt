/*
 * Turns stored scheduler records into calendar events and passes scheduler reads, writes and
 * deletions on to SchedulersRepository. createSchedulerEvent resets shared state and walks each
 * published scheduler. Depending on which detail lists a scheduler carries, it builds events from
 * enumerator details, from scheduler details or from the scheduler's own time slots over its
 * validity range. The finished list goes out through schedulerResult. Two string-key lists shared
 * by the private helpers stop the same slot, or an already-claimed day, from being added twice, so
 * the helpers depend on running inside one createSchedulerEvent pass. getSurveyStatus fetches
 * survey states through SurveyViewModel, stores them via the repository and signals completion on
 * surveyStatus.
 */
package com.talvonix.talvonix.viewmodel.scheduler

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.SchedulersRepository
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.data.MySurveyStatusResponse
import com.talvonix.talvonix.repository.data.TimeSlot
import com.talvonix.talvonix.utils.SchedulerType
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.YEAR_MONTH_DATE
import com.talvonix.talvonix.utils.daysBetweenTwoCalendarDates
import com.talvonix.talvonix.utils.getCurrentDateCalendar
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.getTimeSlotCalendar
import com.talvonix.talvonix.utils.getVailidityDateWithTimeSlotCalendar
import com.talvonix.talvonix.view.model.SchedulerResponse
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails
import com.talvonix.talvonix.viewmodel.SurveyViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.solmelor.calendarviewlib.AutoSchedulerData
import org.solmelor.calendarviewlib.Event

/**
 * Keeps per-pass calendar state in public mutable fields; createSchedulerEvent must run before
 * calenderEventList is read, since that field is only assigned there.
 */
class SchedulerViewModel(private val schedulersRepository: SchedulersRepository) : ViewModel() {
    lateinit var calenderEventList: ArrayList<Event>
    /**
     * Day span of the scheduler being processed in the enumerator branch;
     * addRemainingDaysEventsInCalendar reads it, so it must be set first.
     */
    var betweenDays = 0
    /**
     * Keys made of scheduler id, start millis and end millis that mark slots already turned into
     * events; for example id "s1" with start 1000 and end 2000 gives "s110002000".
     */
    var schedulerTimeList: ArrayList<String> = arrayListOf()
    /**
     * Keys made of scheduler id, "_" and a date that mark days already claimed; the date is either
     * the raw validity_start_date string or the start calendar formatted with YEAR_MONTH_DATE,
     * depending on which step wrote the key.
     */
    var schedulerstartDateList: ArrayList<String> = arrayListOf()
    /**
     * Obtained from App rather than the constructor, and used only by getSurveyStatus.
     */
    private var surveyViewModel: SurveyViewModel = App.injectSurveyListModel()
    /**
     * Emits the rebuilt event list once at the end of each createSchedulerEvent call; as a
     * PublishSubject it gives nothing to subscribers that attach after an emission.
     */
    val schedulerResult = PublishSubject.create<ArrayList<Event>>()
    /**
     * Emits true when getSurveyStatus finishes, both after a stored update and after a failed
     * request.
     */
    val surveyStatus = PublishSubject.create<Boolean>()

    /**
     * Fills the days of the scheduler's overall validity range using the scheduler-level time
     * slots and dates, for each enumerator detail whose own day span differs from betweenDays. The
     * day and time keys ensure that repeated passes for several such details add each slot at most
     * once. These events carry no location, because no detail is passed on.
     */
    private fun addRemainingDaysEventsInCalendar(scheduler: MySchedulers) {
        for (singleDetail in scheduler.enumerator_scheduler_details!!) {
            if (daysBetweenTwoCalendarDates(
                    singleDetail.validity_start_date,
                    singleDetail.validity_end_date
                ) != betweenDays
            ) {
                // Inclusive range: a betweenDays of 3 covers offsets 0 to 3, which is four days
                // from the scheduler's start date.
                for (i in 0..betweenDays) {

                    for (timeSlot in scheduler.time_slot!!) {
                        val startTimeCalendar = getVailidityDateWithTimeSlotCalendar(
                            scheduler.validity_start_date,
                            timeSlot.start_time,
                            i
                        )

                        // The end is anchored on the validity end date shifted by the same offset
                        // i, not on the start day.
                        val endTimeCalendar = getVailidityDateWithTimeSlotCalendar(
                            scheduler.validity_end_date,
                            timeSlot.end_time,
                            i
                        )
                        // Skips a day already claimed by an enumerator detail (the key built by
                        // getCalendarString) and any slot already recorded by its start and end
                        // millis.
                        if (SchedulerUtils.isSurveyPublishedAndNotExpired(
                                scheduler,
                                startTimeCalendar
                            ) && !schedulerstartDateList.contains("${scheduler.id}${getCalendarString(startTimeCalendar)}") && !schedulerTimeList.contains(
                                "${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}"
                            )
                        ) {

                            addToEventList(null, scheduler, startTimeCalendar, endTimeCalendar)
                            // Records the slot so that passes for the other enumerator details do
                            // not add it again.
                            schedulerTimeList.add("${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}")

                        }
                    }

                }
            }
        }
    }

    /**
     * Builds one event for a detail's time slot at a day offset from that detail's validity dates
     * and attaches the detail's location. day defaults to 0, so the scheduler_details loops add
     * only the first day.
     */
    private fun addSchedulerInCalendar(
        singleDetail: MySchedulers.MySchedulerDetails,
        timeSlot: TimeSlot,
        scheduler: MySchedulers,
        day: Int = 0
    ) {
        val startTimeCalendar =
            getVailidityDateWithTimeSlotCalendar(
                singleDetail.validity_start_date,
                timeSlot.start_time,
                day
            )

        val endTimeCalendar =
            getVailidityDateWithTimeSlotCalendar(
                singleDetail.validity_end_date,
                timeSlot.end_time,
                day
            )
        // Added only when SchedulerUtils accepts the scheduler for this start time and this exact
        // start/end pair is not yet recorded for the scheduler id.
        if (SchedulerUtils.isSurveyPublishedAndNotExpired(
                scheduler,
                startTimeCalendar
            ) && !schedulerTimeList.contains("${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}")
        ) {
            addToEventList(singleDetail, scheduler, startTimeCalendar, endTimeCalendar)
            // Recording the key here lets createEnumeratorSchedulerDetailsEvents and
            // addRemainingDaysEventsInCalendar skip this slot later.
            schedulerTimeList.add("${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}")
        }
    }

    /**
     * Adds the scheduler-level time slots for one day offset; it is used when a scheduler has no
     * detail available, and its events have no location.
     */
    private fun addTimeSlotInCalendar(scheduler: MySchedulers, day: Int) {
        for (timeSlot in scheduler.time_slot!!) {
            val startTimeCalendar =
                getVailidityDateWithTimeSlotCalendar(
                    scheduler.validity_start_date,
                    timeSlot.start_time,
                    day
                )

            val endTimeCalendar =
                getVailidityDateWithTimeSlotCalendar(
                    scheduler.validity_end_date,
                    timeSlot.end_time,
                    day
                )

            if (SchedulerUtils.isSurveyPublishedAndNotExpired(
                    scheduler,
                    startTimeCalendar
                ) && !schedulerTimeList.contains("${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}")
            ) {
                // No key is recorded here, so the contains check above only matches keys written
                // earlier in the same pass.
                addToEventList(null, scheduler, startTimeCalendar, endTimeCalendar)
            }

        }
    }

    /**
     * Appends an event unless its start is already earlier than getTimeSlotCalendar(); a start
     * that is not after getCurrentDateCalendar() is flagged completed.
     */
    private fun addToEventList(
        singleDetail: MySchedulers.MySchedulerDetails?,
        scheduler: MySchedulers,
        startTimeCalendar: Calendar,
        endTimeCalendar: Calendar
    ) {
        if (!isOldScheduler(startTimeCalendar)) {
            // The id joins the current millis with the list size, so ids in one pass differ as the
            // list grows; millis 5000 with size 4 gives "50004".
            calenderEventList.add(
                createEvent(
                    singleDetail,
                    "${System.currentTimeMillis()}${calenderEventList.size}",
                    "${scheduler.scheduler_name} - ${scheduler.survey_name}",
                    startTimeCalendar,
                    endTimeCalendar,
                    R.color.ef_colorAccent,
                    isCompleted = !isAfterCurrentDate(startTimeCalendar)
                )
            )
        }
    }

    /**
     * Expands every enumerator detail over its own validity range and time slots, and claims each
     * processed day in schedulerstartDateList so the later fill-in steps leave those days alone.
     */
    private fun createEnumeratorSchedulerDetailsEvents(scheduler: MySchedulers) {
        for (singleDetail in scheduler.enumerator_scheduler_details!!) {
            // A deleted detail adds no events but still claims its start date, so the
            // scheduler_details loop in createSchedulerEvent skips any detail with the same start
            // date string.
            if (isDeletedScheduler(singleDetail)) {
                if (!schedulerstartDateList.contains("${scheduler.id}_${singleDetail.validity_start_date}")) {
                    schedulerstartDateList.add("${scheduler.id}_${singleDetail.validity_start_date}")
                }
                continue
            }

            for (timeSlot in singleDetail.time_slot) {
                val days = daysBetweenTwoCalendarDates(
                    singleDetail.validity_start_date,
                    singleDetail.validity_end_date
                )
                // Inclusive range: a span of 2 gives offsets 0, 1 and 2.
                for (i in 0..days) {
                    val startTimeCalendar =
                        getVailidityDateWithTimeSlotCalendar(
                            singleDetail.validity_start_date,
                            timeSlot.start_time,
                            i
                        )

                    val endTimeCalendar =
                        getVailidityDateWithTimeSlotCalendar(
                            singleDetail.validity_end_date,
                            timeSlot.end_time,
                            i
                        )

                    // Pre-checks the same key that addSchedulerInCalendar tests again; that method
                    // also records the key after adding the event.
                    if (!schedulerTimeList.contains("${scheduler.id}${startTimeCalendar.timeInMillis}${endTimeCalendar.timeInMillis}")) {
                        addSchedulerInCalendar(
                            singleDetail,
                            timeSlot,
                            scheduler,
                            day = i
                        )

                    }
                    // The day is claimed even if no event was added, for example because the slot
                    // had expired or was too old, so the remaining-days fill does not put a
                    // scheduler-level slot there.
                    if (!schedulerstartDateList.contains("${scheduler.id}${getCalendarString(startTimeCalendar)}")) {
                        schedulerstartDateList.add("${scheduler.id}${getCalendarString(startTimeCalendar)}")
                    }

                }

            }
        }
    }

    /**
     * Wraps the computed values into a calendar-library Event and attaches location data only when
     * getEventLocation can build it.
     */
    private fun createEvent(
        singleDetail: MySchedulers.MySchedulerDetails?,
        id: String,
        title: String,
        startTimeCalendar: Calendar,
        endTimeCalendar: Calendar,
        primaryColor: Int,
        isCompleted: Boolean = true
    ): Event {

        val eventLocation = getEventLocation(singleDetail)
        return Event(
            id,
            title,
            startTimeCalendar,
            endTimeCalendar,
            primaryColor,
            isCompleted,
            eventLocation
        )
    }

    /**
     * Formats the calendar's date with YEAR_MONTH_DATE and prefixes "_", so the result can be
     * appended to a scheduler id as a day key.
     */
    private fun getCalendarString(calendar: Calendar): String {
        val date = getSimpleFormat(YEAR_MONTH_DATE).format(Date(calendar.timeInMillis))
        return "_$date"
    }

    /**
     * Copies the detail's point of interest, exact point, grid box polygon (center plus each
     * vertex, in order) and response id into an AutoSchedulerData; it returns null when there is
     * no detail or no location. survey_details must be present whenever location is, or the !!
     * below throws.
     */
    private fun getEventLocation(singleDetail: MySchedulers.MySchedulerDetails?): AutoSchedulerData? {
        if (singleDetail != null && singleDetail.location != null) {
            val basicGridList = ArrayList<AutoSchedulerData.GridBox.BasicGrid>()
            val locationSingleDetail = singleDetail.location!!
            val autoSchedulerData = AutoSchedulerData()
            autoSchedulerData.point_of_interest_id = locationSingleDetail.point_of_interest_id
            autoSchedulerData.poiName = locationSingleDetail.point_of_interest_name
            autoSchedulerData.exact_point =
                AutoSchedulerData.ExPoint(
                    locationSingleDetail.exact_point.coordinates
                )

            val center =
                AutoSchedulerData.GridBox.BasicGrid(
                    locationSingleDetail.grid_box.polygon.center.lat,
                    locationSingleDetail.grid_box.polygon.center.lng
                )
            for (basicGrid in locationSingleDetail.grid_box.polygon.coordinates) {
                basicGridList.add(
                    AutoSchedulerData.GridBox.BasicGrid(
                        basicGrid.lat,
                        basicGrid.lng
                    )
                )
            }
            val polyGon = AutoSchedulerData.GridBox.Polygon(basicGridList, center)
            val gridBox =
                AutoSchedulerData.GridBox(polyGon, locationSingleDetail.grid_box._id, locationSingleDetail.grid_box.name)
            // The stored response id becomes the event's submissionId.
            autoSchedulerData.submissionId = locationSingleDetail.response_id
            autoSchedulerData.setGridBox(gridBox)
            autoSchedulerData.surveyId = singleDetail.survey_details!!.survey_id
            autoSchedulerData.surveyName = singleDetail.survey_details!!.survey_name

            return autoSchedulerData
        } else {
            return null
        }

    }

    /**
     * True only when the start is strictly later than getCurrentDateCalendar(); an equal time
     * counts as not after, and addToEventList then marks the event completed.
     */
    private fun isAfterCurrentDate(startTimeCalendar: Calendar): Boolean {
        return startTimeCalendar.compareTo(getCurrentDateCalendar()) > 0
    }

    /**
     * Compares the detail's status string with the enum constant's name, so the match is
     * case-sensitive.
     */
    private fun isDeletedScheduler(singleDetail: MySchedulers.MySchedulerDetails): Boolean {
        return singleDetail.status == SchedulerType.delete.name
    }

    /**
     * True when getTimeSlotCalendar() is strictly later than the given start; addToEventList drops
     * such slots.
     */
    private fun isOldScheduler(calendar: Calendar): Boolean {
        return getTimeSlotCalendar().compareTo(calendar) > 0
    }

    private fun isSurveyPublished(scheduler: MySchedulers): Boolean {
        return scheduler.surveyStatus == SurveyStatus.PUBLISHED
    }

    /**
     * Rebuilds the whole event list from scratch: each call clears both key lists, so no keys
     * carry over between calls. Only schedulers whose surveyStatus is PUBLISHED add events.
     */
    fun createSchedulerEvent(mySchedulers: List<MySchedulers>) {
        calenderEventList = arrayListOf()
        schedulerTimeList.clear()
        schedulerstartDateList.clear()
        betweenDays = 0
        for (scheduler in mySchedulers) {
            if (isSurveyPublished(scheduler)) {
                if (SchedulerUtils.isDetailAvailable(scheduler)) {
                    if (SchedulerUtils.isEnumeratorSchedulerDetailExists(scheduler.enumerator_scheduler_details)) {
                        // Stored on the field because addRemainingDaysEventsInCalendar compares
                        // each enumerator detail's span against it.
                        betweenDays = daysBetweenTwoCalendarDates(
                            scheduler.validity_start_date,
                            scheduler.validity_end_date
                        )

                        // first show all enumerator scheduler dates
                        createEnumeratorSchedulerDetailsEvents(scheduler)

                        // then show the remaining, not assigned scheduler dates
                        if (!SchedulerUtils.isSchedulerDetailExists(scheduler.scheduler_details)) {
                            // When there are no scheduler_details, days outside the enumerator
                            // assignments are filled from the scheduler's own time slots.
                            addRemainingDaysEventsInCalendar(scheduler)

                        } else {
                            for (singleDetail in scheduler.scheduler_details!!) {
                                // A detail whose start date is already claimed, including one
                                // claimed by a deleted enumerator detail, is skipped. Otherwise
                                // its non-deleted slots are added for day 0 only, and its date is
                                // then claimed so a later detail with the same start date string
                                // is ignored.
                                if (!schedulerstartDateList.contains("${scheduler.id}_${singleDetail.validity_start_date}")) {
                                    for (timeSlot in singleDetail.time_slot) {
                                        if (!isDeletedScheduler(singleDetail)) {
                                            addSchedulerInCalendar(
                                                singleDetail,
                                                timeSlot,
                                                scheduler
                                            )

                                        }
                                    }
                                    schedulerstartDateList.add("${scheduler.id}_${singleDetail.validity_start_date}")


                                }
                            }
                        }
                    } else {
                        // if scheduler detail exists then we need to show event in calendar
                        if (SchedulerUtils.isSchedulerDetailExists(scheduler.scheduler_details)) {
                            // Without enumerator details, each non-deleted scheduler detail adds
                            // its time slots for its first day only, with no claimed-day check.
                            for (singleDetail in scheduler.scheduler_details!!) {
                                if (!isDeletedScheduler(singleDetail)) {
                                    for (timeSlot in singleDetail.time_slot) {
                                        addSchedulerInCalendar(
                                            singleDetail,
                                            timeSlot,
                                            scheduler
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {

                    // With no detail available, the scheduler's own time slots repeat over every
                    // day of its validity range; a null time_slot list yields no events.
                    if (scheduler.time_slot != null) {
                        val days = daysBetweenTwoCalendarDates(
                            scheduler.validity_start_date,
                            scheduler.validity_end_date
                        )
                        for (i in 0..days) {
                            addTimeSlotInCalendar(scheduler, i)
                        }
                    }
                }

            }
        }
        // Emitted even when the list is empty, so subscribers get a result for every call.
        schedulerResult.onNext(calenderEventList)

    }

    /**
     * Hands the repository a Date for the current moment.
     */
    fun delete() {
        schedulersRepository.delete(Date())
    }

    fun deleteAll() {
        schedulersRepository.deleteAll()
    }

    fun deleteAllDeActiveSchedulers(schedulerIds: List<String>) {
        schedulersRepository.deleteAllDeActiveSchedulers(schedulerIds)
    }

    fun deleteByIds(id: String) {
        schedulersRepository.deleteBySchedulerId(id)
    }

    fun getAllSchedulerByCurrentDate(surveyId: String?): PublishSubject<Resource<List<MySchedulers>>> {
        return (schedulersRepository.getAllSchedulerByCurrentDate(surveyId))
    }

    fun getAllSchedulers(): Single<List<MySchedulers>> {
        return (schedulersRepository.getAllSchedulers())
    }

    fun getAllSchedulersFromApi(): PublishSubject<Resource<SchedulerResponse>> {
        return (schedulersRepository.getAllScheduler())
    }

    fun getSingleSchedule(id: String): PublishSubject<Resource<MySchedulers>> {
        return (schedulersRepository.getSingleSchedule(id))
    }

    /**
     * Collects the survey_id of every scheduler, keeping duplicates, and fetches their status on
     * the io scheduler, handling the result on the main thread.
     */
    fun getSurveyStatus(mySchedulers: List<MySchedulers>) {
        val surveyIds = arrayListOf<String>()
        for (scheduler in mySchedulers) {
            surveyIds.add(scheduler.survey_id)
        }
        surveyViewModel.getSurveyStatusFromApi(surveyIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: MySurveyStatusResponse ->
                    val surveys = response.surveys
                    // When the response has no surveys list, nothing is stored and surveyStatus
                    // emits nothing.
                    if (surveys != null) {
                        val details = arrayListOf<SchedulerSurveyDetails>()
                        for (singleSurvey in surveys) {
                            // SurveyStatus.valueOf needs the status string to equal a constant
                            // name exactly; any other value throws IllegalArgumentException.
                            details.add(
                                SchedulerSurveyDetails(
                                    surveyId = singleSurvey._id,
                                    status = SurveyStatus.valueOf(singleSurvey.status),
                                    startDate = singleSurvey.start_date_time,
                                    endDate = singleSurvey.end_date_time
                                )
                            )
                        }
                        // The signal is sent only once the repository invokes its completion
                        // callback.
                        updateSchedulerSurveyDetails(details) {
                            surveyStatus.onNext(true)
                        }
                    }
                },
                {
                    // A failed request still emits true, so observers waiting on surveyStatus
                    // always get a signal.
                    surveyStatus.onNext(true)
                }
            )
    }

    fun getTodaySchedulerFromDb(): PublishSubject<Resource<List<MySchedulers>>> {
        return (schedulersRepository.getTodaySchedulerFromDb())
    }

    fun getUpComingSchedulerList(): PublishSubject<Resource<List<MySchedulers>>> {
        return (schedulersRepository.getUpComingSchedulerList())
    }

    fun insert(schedulers: List<MySchedulers>) {
        schedulersRepository.insert(schedulers)
    }

    /**
     * The completion callback goes to the repository unchanged, and the repository decides when it
     * runs.
     */
    fun saveSchedulerIntoDb(response: SchedulerResponse, onComlplete: () -> Unit) {
        schedulersRepository.saveSchedulerIntoDb(response, onComlplete)
    }

    fun update(id: String) {
        schedulersRepository.update(id)
    }

    fun updateSchedulerSurveyDetails(details: ArrayList<SchedulerSurveyDetails>,onComplete :()->Unit) {
        schedulersRepository.updateSchedulerSurveyDetails(details,onComplete)
    }

}
