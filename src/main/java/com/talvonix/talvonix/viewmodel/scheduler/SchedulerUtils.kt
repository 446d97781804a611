/*
 * Decides whether a scheduler has any detail entries, picks the detail whose validity window
 * contains the current time slot, and checks that a published survey ends after a given start
 * date. isDetailAvailable combines the two list checks, and getActiveSchedulerDetail relies on
 * isBetweenDate for each entry.
 */
package com.talvonix.talvonix.viewmodel.scheduler

import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.YEAR_MONTH_DATE
import com.talvonix.talvonix.utils.getTimeSlotCalendar
import com.talvonix.talvonix.utils.getTimeinMili
import com.talvonix.talvonix.utils.getVailidityDateCalendar
import java.util.Calendar

object SchedulerUtils {

    fun isEnumeratorSchedulerDetailExists(enumertorSchDetail: List<MySchedulers.MySchedulerDetails>?): Boolean {
        return !(enumertorSchDetail.isNullOrEmpty())
    }

    fun isSchedulerDetailExists(schedulerDetail: List<MySchedulers.MySchedulerDetails>?): Boolean {
        return !(schedulerDetail.isNullOrEmpty())
    }

    /**
     * True when either detail list is non-null and non-empty; the enumerator list is checked
     * first.
     */
    fun isDetailAvailable(scheduler: MySchedulers): Boolean {
        return isEnumeratorSchedulerDetailExists(scheduler.enumerator_scheduler_details)
                || isSchedulerDetailExists(scheduler.scheduler_details)
    }

    /**
     * Returns the first entry, in list order, whose window holds the current slot, so overlapping
     * windows resolve to the earlier entry; an empty list or no match gives null.
     */
    fun getActiveSchedulerDetail(
        schedulerDetails: List<MySchedulers.MySchedulerDetails>
    ): MySchedulers.MySchedulerDetails? {
        for (details in schedulerDetails) {
            if (isBetweenDate(details.validity_start_date, details.validity_end_date)) {
                return details
            }
        }
        return null
    }

    /**
     * Both bounds are inclusive, so a slot comparing equal to either the start or end calendar
     * counts as inside.
     */
    fun isBetweenDate(validityStartDate: String, validityEndDate: String): Boolean {
        val startDateCalendar= getTimeSlotCalendar()
        val validityStartDateCalendar= getVailidityDateCalendar(validityStartDate, YEAR_MONTH_DATE)
        val validityEndDateCalendar= getVailidityDateCalendar(validityEndDate, YEAR_MONTH_DATE)
        return (startDateCalendar.compareTo(validityStartDateCalendar) >= 0
                && startDateCalendar.compareTo(validityEndDateCalendar) <= 0)
    }


    /**
     * A survey is accepted only if it is published
     * and its end date is after the scheduler start date
     */
    fun isSurveyPublishedAndNotExpired(mySchedulers: MySchedulers,schedulerStartDate:Calendar): Boolean{
        // Any status other than PUBLISHED returns false whatever the end date.
        if (mySchedulers.surveyStatus == SurveyStatus.PUBLISHED) {
            mySchedulers.surveyEndDate?.let {
                val surveyEndDate: Long = getTimeinMili(it)
                // The comparison is strict, so an end time equal to the start millis rejects the
                // survey.
                return surveyEndDate > schedulerStartDate.timeInMillis
            }?: kotlin.run {
                return true // if surveyEndDate is null then survey will
                // be treated as Lifetime time for selection
            }
        }
        return false
    }

}
