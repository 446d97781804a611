/*
 * Handles submissions marked as ready for quality check, both in the local database and on the
 * server. The list and delete calls run on the caller's thread. insertReadyForQc writes in the
 * background and returns at once. setReadyForQc builds a Retrofit Call but does not run it, so
 * sending the request is up to the caller.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.MySurveyReadyForQc
import com.talvonix.talvonix.repository.data.UpdateResponse
import com.talvonix.talvonix.repository.database.MySurveyReadyForQcDao

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call

class MySurveyReadyForQcRepository(var mySurveyReadyForQcDao: MySurveyReadyForQcDao, val surveyApi: SurveyApi) {

    /**
     * The user filter comes from the caller here, not from the global userId.
     */
    fun getAllReadyForQc(userId: String): List<MySurveyReadyForQc> {
        return mySurveyReadyForQcDao.getAllReadyForQc(userId)
    }

    /**
     * The string named response is passed straight to the DAO as the delete key.
     */
    fun deleteAllReadyForQc(response: String) {
        mySurveyReadyForQcDao.deleteAllReadyForQc(response)
    }

    fun insertReadyForQc(savedSurvey: MySurveyReadyForQc) {
        Completable.fromAction {
            mySurveyReadyForQcDao.insertReadyForQc(savedSurvey)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe(
                {

                },
                { error ->

                }
            )
    }

    fun setReadyForQc(submissionId: String, text: String) : Call<UpdateResponse> {
        // The Call is returned without being run.
        return surveyApi.readyForQc(submissionId,text)
    }

}
