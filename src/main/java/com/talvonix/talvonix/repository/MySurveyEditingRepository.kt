/*
 * Stores a user's in-progress submission edits locally, lists and deletes them, and sends edited
 * submissions to the server. getAll and delete call the DAO on the caller's thread. insert runs on
 * the computation scheduler and returns before the write. updateSurveyResponse returns a Retrofit
 * Call that has not been run, and the caller must execute or enqueue it.
 */
package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.data.MySurveyEditing
import com.talvonix.talvonix.repository.data.UpdateResponse
import com.talvonix.talvonix.repository.database.MySurveyEditingDao
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.model.ParamEditSubmission

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call

class MySurveyEditingRepository (val surveyApi: SurveyApi, val mySurveyEditingDao: MySurveyEditingDao) {

    fun getAll(): List<MySurveyEditing> {
        // Filters by the global userId as it stands at the moment of the call.
        return mySurveyEditingDao.getAll(userId)
    }

    fun insert(mySurveyEditing: MySurveyEditing) {
        Completable.fromAction {
            mySurveyEditingDao.insert(mySurveyEditing)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation()).subscribe(
                {

                },
                { error ->

                }
            )
    }

    fun delete(id: String) {
        // Passes the single id to the DAO's deleteAll, on the caller's thread.
        mySurveyEditingDao.deleteAll(id);
    }

    fun updateSurveyResponse(response: ParamEditSubmission) : Call<UpdateResponse> {
        return surveyApi.updateSurveyResponse(response)
    }
}
