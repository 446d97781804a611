/*
 * Bridges rating requests to the rating API and caches results in the local rating table. Network
 * calls run on IO with results delivered on the main thread, and responses worth keeping are
 * written to the DAO in a second IO job. getRatings serves the cached stream while a refresh from
 * the server runs alongside it.
 */
package com.talvonix.talvonix.repository

import android.util.Log

import com.talvonix.talvonix.repository.api.RatingApi
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.repository.database.RatingDAO

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class RatingRepository(val ratingApi : RatingApi,
                       val ratingDAO: RatingDAO){

    /**
     * Delivers the server's Rating on the main thread, or null when the request fails.
     */
    fun checkRatingStatus(request : JSONObject,callback : (Rating?) -> Unit){

        ratingApi
            .checkRatingForEnumerator(request.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(it)
            },{
                callback(null)
            })
    }

    fun addRating(request : JSONObject,callback : (Rating?) -> Unit){
        ratingApi.addRating(request.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stores the rating the API returned, then hands that same rating to the callback;
                // the insert's error handler is empty, so no callback follows a failed insert.
                Completable
                    .fromCallable {
                        ratingDAO.insert(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback(it)
                    },{

                    })
            },{
                callback(null)
            })
    }

    /**
     * Returns the DAO stream at once without waiting for the refresh it starts.
     */
    fun getRatings(enumeratorId : String) : Flowable<List<Rating>>{
        updateRatingsFromServer(enumeratorId)
        return ratingDAO.getRatings(enumeratorId)
    }

    fun updateRatingsFromServer(enumeratorId : String){
        val body = JSONObject()
        body.put("enumeratorId",enumeratorId)
        // Posts {"enumeratorId": id} and inserts only the reviews field of the response; failures
        // at either step are only logged.
        ratingApi.getRatings(body.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Completable.fromCallable {
                    ratingDAO.insert(it.reviews)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({

                    },{ e->
                        Log.v("RatingRepository", "Db insertion Stacktyrace: => " + e.getStackTrace())
                        Log.v("RatingRepository", "Db insertion message: => " + e.message)
                    })
            },{ e->
                Log.v("RatingRepository", "Api fetching insertion Stacktyrace: => " + e.getStackTrace())
                Log.v("RatingRepository", "Api fetching message: => " + e.message)
            })
    }
}
