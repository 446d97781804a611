/*
 * Wraps OfflineDAO so the app can store, look up, delete and update offline survey records and
 * their grid progress. Reads pass the current user id from getUserId() where the DAO takes it and
 * return the DAO's reactive type as is. Writes either run on the caller's thread (isSync true, or
 * no scheduler at all) or are started fire-and-forget on an RxJava io or computation scheduler.
 * Async writes give no completion signal, so a read made right after one may not yet see its
 * change.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.database.OfflineDAO
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.view.model.UnPublishedSurvey
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class OfflineRepository(val offlineDAO: OfflineDAO) {

    /**
     * Stores the offline surveys in db
     */
    fun storeOfflineSurvey(survey: OfflineSurvey, isSync: Boolean = false) {
        // With isSync true the insert runs on the calling thread and is done when this returns,
        // which lets a caller already off the main thread order later steps after it; otherwise
        // this returns at once.
        if (isSync) {
            offlineDAO.insert(survey)
        } else {
            // subscribe() is what starts the callable; without it the insert would never run.
            Flowable.fromCallable { offlineDAO.insert(survey) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {

                    }
        }
    }

    /**
     * Fetch background recent surveys.
     */
    fun getOfflineSurveysBg() = offlineDAO.getRecentSurveysBg(getUserId())

    /**
     * The lookup key is mySurvey._id together with the current user id; no start time is passed
     * in.
     */
    fun getOfflineSurveyStartTime(mySurvey: MySurvey): Single<OfflineSurvey> {
        return offlineDAO.getOfflineSurvey(mySurvey._id, getUserId())
    }

    /**
     * start_time is the key given to deleteSurvey; isSync works as in storeOfflineSurvey.
     */
    fun deleteOfflineSurvey(start_time: String, isSync: Boolean = false) {
        if (isSync) {
            offlineDAO.deleteSurvey(start_time)
        } else {
            Flowable.fromCallable { offlineDAO.deleteSurvey(start_time) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {

                    }
        }
    }

    /**
     * Hands the survey's _id to the same deleteSurvey DAO call that the start-time overload uses,
     * and always runs it on io.
     */
    fun deleteOfflineSurvey(survey: MySurvey) {
        Flowable.fromCallable { offlineDAO.deleteSurvey(survey._id) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {

                }
    }

    /**
     * The second lambda takes any error, so a failing DAO call does not reach RxJava's global
     * error handler.
     */
    fun deleteOfflineSurveys(surveyIdsList: ArrayList<String>) {
        Completable.fromCallable { offlineDAO.deleteOfflineSurveys(surveyIdsList) }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({

                }, {
                    //TODO error handling
                })
    }

    /**
     * Updates the progress of the one record keyed by startTime, on the computation scheduler.
     */
    fun updateGridSurveyProgress(startTime: String, gridSurveyProgress: GridSurveyProgress) {
        Completable.fromCallable { offlineDAO.updateGridSurveyProgress(startTime, gridSurveyProgress) }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({

                }, {
                    //TODO error handling
                })
    }

    /**
     * Batch form that passes the whole grid list to the DAO in one call.
     */
    fun updateGridSurveyProgress(surveyGrids: List<SurveyGrid>) {
        Completable.fromCallable { offlineDAO.updateGridSurveyProgress(surveyGrids) }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({

                }, {
                    //TODO error handling
                })
    }

    fun updateOfflineSurveyStatus(unPublishedSurveys: List<UnPublishedSurvey>) {
        Completable.fromCallable {
            offlineDAO.updateSurveyStatus(unPublishedSurveys)
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({

                }, { //TODO error handling

                })
    }

    /**
     * Runs directly on the caller's thread, unlike the scheduled writes above.
     */
    fun updateOfflineSurveysForPoi(serverPoiId: String, localGeneratedId: String) {
        offlineDAO.updateOfflineSurveysForPoi(serverPoiId, localGeneratedId)
    }

    /**
     * Fetch Offline surveys of a survey id from db
     */
    fun getOfflineSurveyBySurveyId(surveyId: String): Flowable<List<OfflineSurvey>> {
        // Limited to records of the current user for this survey id.
        return offlineDAO.getOfflineSurveyBySurveyId(surveyId, getUserId())
    }

}
