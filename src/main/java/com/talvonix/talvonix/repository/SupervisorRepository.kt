/*
 * Supervisor data access: network calls pass straight through to SupervisorApi, and fetched
 * surveys, locations and points of interest are written to local DAOs by fire-and-forget Rx
 * Completables on the io scheduler. Reads from those DAOs are scoped to the user id that AppUtil
 * reports at call time. deleteSupervisorData is the logout-style reset. It runs on the caller's
 * thread and clears profile, team, scheduler and survey tables, submitted surveys and answers,
 * alarms, tracking and the supervisor tables, in that order.
 */
package com.talvonix.talvonix.repository

import android.annotation.SuppressLint

import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.api.SupervisorApi
import com.talvonix.talvonix.repository.data.SupervisorLocations
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.repository.data.SupervisorSurveys
import com.talvonix.talvonix.repository.database.EnumeratorDAO
import com.talvonix.talvonix.repository.database.SchedulersDao
import com.talvonix.talvonix.repository.database.SupervisorLocationDAO
import com.talvonix.talvonix.repository.database.SupervisorPoiDAO
import com.talvonix.talvonix.repository.database.SupervisorSurveysDAO
import com.talvonix.talvonix.repository.database.TeamDAO
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.clearTrackingService
import com.talvonix.talvonix.utils.clearAlarmManagerSup
import com.talvonix.talvonix.utils.endDayForSupervisor

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds only the injected API and DAO references and keeps no cached data of its own.
 */
class SupervisorRepository(val supervisorApi: SupervisorApi, val profileDao: EnumeratorDAO,
                           val teamDao: TeamDAO, val schedulerDao: SchedulersDao,
                           val supervisorLocationDAO: SupervisorLocationDAO,
                           val supervisorSurveysDAO: SupervisorSurveysDAO,
                           val supervisorPoiDAO: SupervisorPoiDAO) {

    /**
     * A getter rather than a stored value, so each read builds a new API call.
     */
    val teamsFromApi get() = supervisorApi.getTeamsFromApi()

    fun getEnumerators(teamId: String) = supervisorApi.getEnumerators(teamId)

    val supervisorSurveysFromApi get() = supervisorApi.getSupervisorSurveys()

    @SuppressLint("CheckResult")
    fun deleteAndInsertSurveys(locations: List<SupervisorSurveys>) {
        // The write runs on the io thread and this method returns before it finishes, so a query
        // made right after may still see the old rows.
        Completable.fromCallable { supervisorSurveysDAO.deleteAndInsert(locations) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun deleteAndInsertPois(locations: List<SupervisorPoi>, poiId:String) {
        // The DAO takes poiId before the list, the reverse of this method's parameter order.
        Completable.fromCallable { supervisorPoiDAO.deleteAndInsert(poiId, locations) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    fun getSurveyResponse(surveyId: String) = supervisorApi.getSurveyResponse(surveyId)

    @SuppressLint("CheckResult")
    fun deleteSupervisorData() {
        // These deletes are called directly on the caller's thread, not wrapped in a Completable
        // like the writes above.
        profileDao.delete()
        teamDao.deleteAll()
        schedulerDao.deleteAll()
        // With ?.apply, none of the submitted-survey cleanup in this block runs when the lookup
        // returns null.
        App.injectMySurveyViewModel().getAllMySurveysByUserId("")?.apply {
            // Only surveys with a server id that are fully uploaded are removed
            this.filter {
                // For example, an _id of "" or "12345" is kept because it has no letter. An _id of
                // "a1b2" is deleted only when it is not pending an update and all its stats are
                // uploaded.
                it._id.isNotEmpty()
                        && it._id.any { ch -> ch.isLetter() }
                        && !it.isUpdatePending && it.isAllStatsUploaded
            }.map { it._id }.apply {
                // The same id list drives both deletions, so answers are removed exactly for the
                // surveys removed.
                App.injectMySurveyViewModel().deleteAllSubmittedSurvey(this)
                App.injectMySurveyAnswerRepository().deleteAllSubmittedAnswer(this)
            }
        }
        App.injectAnswerListModel().deleteAll()
        App.injectQuestionListModel().deleteAll()
        App.injectSurveyListModel().apply {
            deleteAll()
            deleteAllSurveyGridsSynchronous()
        }
        // Alarms, tracking and the supervisor's day are stopped before the supervisor tables below
        // are cleared.
        clearAlarmManagerSup()
        clearTrackingService()
        endDayForSupervisor()

        // Clear Supervisor surveys
        supervisorSurveysDAO.deleteAll()

        // Clear Locations
        supervisorLocationDAO.deleteAll()

        // Clear Poi
        supervisorPoiDAO.deleteAll()
    }

    @SuppressLint("CheckResult")
    fun updateLocation(supervisorLocation: SupervisorLocations) {
        // Fire-and-forget update on the io thread; the caller gets no completion or error signal.
        Completable.fromCallable { supervisorLocationDAO.update(supervisorLocation) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    fun replaceLocations(locations: List<SupervisorLocations>, surveyId: String) {
        // The delete and insert are scoped to surveyId, so locations of other surveys are left
        // untouched.
        Completable.fromCallable { supervisorLocationDAO.deleteAndInsert(surveyId, locations) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Evaluated on each access, so it always uses the user id logged in at that moment.
     */
    val supervisorSurveys get() = supervisorSurveysDAO.getSupervisorSurveys(AppUtil.getLoggedInUserId())

    fun getSupervisorPoiFromApi(surveyId: String, gridBoxId: String) = supervisorApi.getSupervisorPoiFromApi(surveyId, gridBoxId)

    fun getSupervisorPoiFromDb(surveyId: String, gridBoxId: String) = supervisorPoiDAO.getSupervisorPois(surveyId, gridBoxId, AppUtil.getLoggedInUserId())

    fun getLocationsFromApi(surveyId: String) = supervisorApi.getLocationsFromApi(surveyId)

    fun getSupervisorLocations(surveyId: String) = supervisorLocationDAO.getSupervisorLocations(surveyId, AppUtil.getLoggedInUserId())

    /**
     * Same DAO method name as above with gridId added, narrowing the result to one grid.
     */
    fun getSupervisorLocationsById(surveyId: String, gridId: String) = supervisorLocationDAO.getSupervisorLocations(surveyId, gridId, AppUtil.getLoggedInUserId())
}
