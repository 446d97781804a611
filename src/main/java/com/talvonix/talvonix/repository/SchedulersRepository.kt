/*
 * Stores and serves scheduler records for the logged-in user, connecting the remote scheduler API
 * to a local DAO through RxJava. getAllScheduler fetches from the network, sending the last sync
 * time kept in AppPreferences, and classifies the response as success, empty or error.
 * saveSchedulerIntoDb then stores the new sync time, maps each listing into a MySchedulers row and
 * inserts the rows off the main thread. Reads are exposed as PublishSubjects of Resource built
 * from DAO Flowables, filtered by user id and, for date-based queries, by today's date formatted
 * with getyyyyMMddFormat. Most writes run as fire-and-forget Completables on the io scheduler, and
 * their errors are either dropped or only logged.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.ApiEmptyResponse
import com.talvonix.talvonix.network_core.ApiErrorResponse
import com.talvonix.talvonix.network_core.ApiResponse
import com.talvonix.talvonix.network_core.ApiSuccessResponse
import com.talvonix.talvonix.network_core.DatabaseBoundResource
import com.talvonix.talvonix.network_core.NetworkBoundResource
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.repository.api.SchedulerApi
import com.talvonix.talvonix.repository.data.MySchedulers
import com.talvonix.talvonix.repository.database.SchedulersDao
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.getyyyyMMddFormat
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.model.SchedulerResponse
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Date

class SchedulersRepository(val schedulerApi: SchedulerApi, val schedulersDao: SchedulersDao) {

    /**
     * Sets the survey status of every listed scheduler id to SurveyStatus.FINISHED on an io
     * thread; the caller gets no completion signal, and the empty error handler discards failures.
     */
    fun UpdateSchedulerSurveyStatus(ids: List<String>) {
        Completable.fromCallable {
            schedulersDao.UpdateSchedulerSurveyStatus(SurveyStatus.FINISHED, ids)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({}, {})
    }

    /**
     * Runs synchronously on the caller's thread, unlike the Completable-based deletes, and passes
     * the DAO the date string that getyyyyMMddFormat produces.
     */
    fun delete(currentDate: Date) {
        schedulersDao.delete(getyyyyMMddFormat(currentDate))
    }

    /**
     * Removes only rows owned by the current user id; both outcomes are ignored.
     */
    fun deleteAll() {
        Completable.fromCallable {
            schedulersDao.deleteAll(getUserId())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

            }, {

            })
    }

    /**
     * The given ids are the schedulers to remove; success or failure is only logged.
     */
    fun deleteAllDeActiveSchedulers(ids: List<String>) {
        Completable.fromCallable {
            schedulersDao.deleteAllDeActiveScheduler(ids)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

                showTimberLogs("success")
            }, {

                showTimberLogs("fail")
            })
    }

    /**
     * Deletes one scheduler row on an io thread and only logs the outcome.
     */
    fun deleteBySchedulerId(id: String) {
        Completable.fromCallable {
            schedulersDao.deleteById(id)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showTimberLogs("success")
            }, {

                showTimberLogs("fail")
            })
    }

    /**
     * An empty list skips the insert and calls onComlplete at once.
     */
    private fun saveSchedulers(list: ArrayList<MySchedulers>, onComlplete: () -> Unit) {
        if (!list.isEmpty()) {
            // Flowable.fromCallable emits insert's Unit once, so the onNext lambda calls
            // onComlplete after the rows are written, on an io thread rather than the main thread.
            Flowable.fromCallable {
                insert(list)

            }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe { onComlplete() }
        } else {
            onComlplete()
        }
    }

    /**
     * shouldFetch always returns true, so every subscription hits the network, and the response is
     * passed on unchanged by generateDataFromResponse.
     */
    fun getAllScheduler(): PublishSubject<Resource<SchedulerResponse>> {
        return object :
            NetworkBoundResource<SchedulerResponse, SchedulerResponse>() {
            override fun createApiCall(): Single<SchedulerResponse> {

                // Sends null when no sync time has been stored yet, otherwise the last_sync_time
                // saved by saveSchedulerIntoDb.
                return schedulerApi.getAllSchedulers(getLastSyncTime())
            }

            override fun generateDataFromResponse(requestType: SchedulerResponse): SchedulerResponse {
                return requestType
            }

            override fun shouldFetch(data: SchedulerResponse?): Boolean {
                return true
            }

            override fun wrapApiResponse(response: SchedulerResponse): ApiResponse<SchedulerResponse> {
                // Success needs both statusCode 0 and at least one listing. Empty listings give
                // ApiEmptyResponse whatever the status, so statusCode 5 with no listings counts as
                // empty rather than as an error. Only a non-zero status with listings produces the
                // localized error.
                return if (response.statusCode == 0 && !response.listings.isEmpty())
                    ApiSuccessResponse(response)
                else if (response.listings.isEmpty()) {
                    ApiEmptyResponse()
                } else {
                    val error = App.instance.resources.getString(R.string.response_error)
                    ApiErrorResponse(error)
                }
            }
        }.asPublishSubject()
    }

    /**
     * Returns today's schedulers for the current user; surveyId may be null and is handed to the
     * DAO query unchanged.
     */
    fun getAllSchedulerByCurrentDate(surveyId: String?): PublishSubject<Resource<List<MySchedulers>>> {
        return object : DatabaseBoundResource<List<MySchedulers>, List<MySchedulers>>() {
            override fun loadFromDb(): Flowable<List<MySchedulers>> {

                return schedulersDao.getAllSchedulerByCurrentDate(
                    getUserId(),
                    getyyyyMMddFormat(Date()), surveyId
                )
            }
        }.asPublishSubject()
    }

    /**
     * A one-shot Single read of all the user's schedulers, unlike the Flowable-backed subjects,
     * which keep emitting as the table changes.
     */
    fun getAllSchedulers(): Single<List<MySchedulers>> {
        return schedulersDao.getAllSchedulers(getUserId())
    }

    /**
     * An empty stored value counts as never synced and maps to null; the preference is read twice.
     */
    fun getLastSyncTime() = if (AppPreferences.getString("LAST_SYNC_TIME", "").isEmpty()) {
        null
    } else {
        AppPreferences.getString("LAST_SYNC_TIME", "")
    }

    /**
     * Observes one scheduler by id, restricted to the current user.
     */
    fun getSingleSchedule(id: String): PublishSubject<Resource<MySchedulers>> {
        return object : DatabaseBoundResource<MySchedulers, MySchedulers>() {
            override fun loadFromDb(): Flowable<MySchedulers> {

                return schedulersDao.getSingleSchedule(id, getUserId())
            }
        }.asPublishSubject()
    }

    /**
     * Today's date is computed once, when loadFromDb runs, so a long-lived subscription keeps the
     * date from when it began.
     */
    fun getTodaySchedulerFromDb(): PublishSubject<Resource<List<MySchedulers>>> {
        return object : DatabaseBoundResource<List<MySchedulers>, List<MySchedulers>>() {
            override fun loadFromDb(): Flowable<List<MySchedulers>> {

                return schedulersDao.getTodaySchedulerFromDb(getUserId(), getyyyyMMddFormat(Date()))
            }
        }.asPublishSubject()
    }

    /**
     * Uses the same user id and date arguments as the today query; the DAO query decides what
     * counts as upcoming.
     */
    fun getUpComingSchedulerList(): PublishSubject<Resource<List<MySchedulers>>> {

        return object : DatabaseBoundResource<List<MySchedulers>, List<MySchedulers>>() {
            override fun loadFromDb(): Flowable<List<MySchedulers>> {

                return schedulersDao.getUpComingSchedulerList(
                    getUserId(),
                    getyyyyMMddFormat(Date())
                )
            }
        }.asPublishSubject()
    }

    /**
     * Synchronous DAO insert; saveSchedulers calls it from an io thread.
     */
    fun insert(schedulers: List<MySchedulers>) {
        schedulersDao.insert(schedulers)
    }

    fun saveSchedulerIntoDb(response: SchedulerResponse, onComlplete: () -> Unit) {
        val listings = response.listings
        // Saved before the rows are built and inserted; the next getAllScheduler call sends this
        // value.
        AppPreferences.putString("LAST_SYNC_TIME", response._metadata.last_sync_time)
        val list = ArrayList<MySchedulers>()
        listings.forEach {
            val schduler = it.schduler
            val enumerator_scheduler_details = it.enumerator_scheduler_details
            // Each listing becomes one row: scheduler fields come from the nested schduler object,
            // and survey, enumerator and status fields come from the listing itself.
            list.add(
                MySchedulers(
                    schduler._id, it.survey_id,
                    it.enumerator_id,
                    schduler.time_slot,
                    schduler.scheduler_name, schduler.recurrence,
                    schduler.validity_start_date, schduler.validity_end_date,
                    schduler.scheduler_type, schduler.created_at,
                    schduler.updated_at, schduler.alert_before_schedule_time,
                    it.survey_name, enumerator_scheduler_details, it.survey_start_date,
                    it.survey_end_date, it.survey_status, it.status,
                    schduler.scheduler_details
                )
            )
        }
        // With no listings, saveSchedulers calls onComlplete at once without touching the DAO.
        saveSchedulers(list, onComlplete)
    }

    /**
     * Synchronous, on the caller's thread.
     */
    fun update(date: String) {
        schedulersDao.update(date)
    }

    fun updateSchedulerSurveyDetails(details: ArrayList<SchedulerSurveyDetails>, onComplete: () -> Unit) {
        // onComplete runs on a computation thread after both success and failure, so callers
        // cannot tell whether the update was applied.
        Completable.fromCallable {
            schedulersDao.updateSchedulerSurveyDetails(details)
        }.subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(
            {
                onComplete()
            }, {
                onComplete()
            }
        )
    }

}
