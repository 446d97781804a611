package com.talvonix.talvonix.repository

import com.talvonix.talvonix.repository.api.POIApi
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.database.POIDAO
import com.talvonix.talvonix.utils.attachEnumeratorIdToSupervisor
import com.talvonix.talvonix.utils.getJsonBody
import com.talvonix.talvonix.utils.getUserId
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class POIRepository(val poiApi: POIApi, val poiDAO: POIDAO) {

    /**
     * Passes an empty id, so bodies built here never carry category_ids. The attach calls use this
     * overload.
     */
    private fun getPoiObj(grid_box_id : String, title : String, latitude : Double, longitude : Double,
                          accuracy: Float?, createdAtByApp: String, createdFor: String) = getPoiObj(grid_box_id, title, latitude, longitude, "", accuracy, createdAtByApp, createdFor)

    private fun getPoiObj(grid_box_id : String, title : String, latitude : Double, longitude : Double,
                          id: String, accuracy: Float?, createdAtByApp: String, createdFor: String): JSONObject {
        val obj = JSONObject()
        // grid_box_id and title are trimmed. Coordinates and the created_* values are sent as
        // given.
        obj.put("grid_box_id", grid_box_id.trim())
        obj.put("title", title.trim())
        obj.put("latitude", latitude)
        obj.put("longitude", longitude)
        obj.put("created_at_by_app", createdAtByApp)
        obj.put("created_for", createdFor)

        // A null accuracy leaves the key out rather than sending a JSON null.
        accuracy?.let { obj.put("accuracy", it)}

        attachEnumeratorIdToSupervisor(obj)

        // A non-empty id becomes a one-element array, e.g. "c1" gives "category_ids":["c1"]. An
        // empty id leaves the key out entirely.
        if (id.isNotEmpty()) {
            val array = JSONArray()
            array.put(id)
            obj.put("category_ids", array)
        }

        return obj
    }

    /**
     * createPoi and createPoiSync send the same body and differ only in which API call is made.
     */
    fun createPoi(surveyId : String, title : String, latitude : Double, longitude : Double, gridId : String,
                  ids: String, accuracy: Float?, createdAtByApp: String, createdFor: String) =
            poiApi.createPOI("application/json", surveyId, getPoiObj(gridId, title, latitude, longitude, ids,
                    accuracy, createdAtByApp, createdFor).toString())

    fun createPoiSync(surveyId : String, title : String, latitude : Double, longitude : Double, gridId : String,
                  ids: String, accuracy: Float?, createdAtByApp: String, createdFor: String) =
            poiApi.createPOISync("application/json", surveyId, getPoiObj(gridId, title, latitude, longitude, ids,
                    accuracy, createdAtByApp, createdFor).toString())

    /**
     * poiId goes to the API call as its own argument, not into the body.
     */
    fun attachPoi(surveyId : String, title : String, latitude : Double, longitude : Double, gridId : String,
                  poiId: String, accuracy: Float?, createdAtByApp: String, createdFor: String) =
            poiApi.attachPOI("application/json", surveyId, poiId, getPoiObj(gridId, title, latitude, longitude,
                    accuracy, createdAtByApp, createdFor).toString())

    fun attachPoiSync(surveyId: String, title: String, latitude: Double, longitude: Double,
                      gridId: String, poiId: String, accuracy: Float?, createdAtByApp: String,
                      createdFor: String) = poiApi.attachPOISync("application/json", surveyId,
            poiId, getPoiObj(gridId, title, latitude, longitude, accuracy, createdAtByApp, createdFor).toString())

    fun getNearbyPois(latitude: Double, longitude : Double) =
            poiApi.getNearbyPOIs(latitude, longitude).map { it.pois }


    fun getAutoFill(surveyId : String, gridId : String, poiId : String) =
            poiApi.getAutoFillAnswers(surveyId, gridId, poiId, getJsonBody())

    fun getPoisLocal(surveyId: String, gridId: String): Flowable<List<POI>> {
        return poiDAO.getAllPOIs(surveyId, gridId, getUserId())
    }

    fun getPoi(serverPoid: String, surveyId: String): Single<POI> {
        return poiDAO.getPOI(serverPoid, surveyId)
    }

    fun getPoi(categoryId: ArrayList<String>): Single<List<POI>> {
        return poiDAO.getTagPOI(categoryId, "_")
    }

    /**
     * Matches on the given POI's pinpoint coordinates, gridBoxId and title.
     */
    fun getPoiStream(poi: POI): Flowable<List<POI>> {
        return poiDAO.getPOIStream(poi.pinpoint.latitude, poi.pinpoint.longitude, poi.gridBoxId, poi.title)
    }

    /**
     * Passes the local poi._id together with the given poiId to updatePOI.
     */
    fun updatePoiStatus(poi: POI, poiId: String) {
        poiDAO.updatePOI(poi._id, poiId)
    }

    // Insert in pois table
    fun insert(poi: POI, onCompleted: () -> Unit) {
        // onCompleted runs on the main thread after success and after failure alike, so callers
        // cannot tell the two apart.
        Flowable.fromCallable { poiDAO.insert(poi) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCompleted() }, { onCompleted() })
    }

    // Insert in pois table
    fun insertSync(poi: POI): POI {
        // Blocks the calling thread and returns the same instance it was given.
        poiDAO.insert(poi)
        return poi
    }

    // Update pois data
    fun update(poi: POI, onCompleted: () -> Unit) {
        Flowable.fromCallable { poiDAO.update(poi) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCompleted() }, { onCompleted() })
    }

    // Deletes all pois of the current user
    fun deleteAllSynchronous() {
        poiDAO.deleteAll(getUserId())
    }

    /**
     * Queued counterpart of deleteAllSynchronous. It returns before the rows are gone.
     */
    fun deleteAll() {
        Flowable.fromCallable { poiDAO.deleteAll(getUserId()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
    }

    fun deletePoiBySurveyId(surveyIds: List<String>) {
        // Limited to the current user as well as to the given survey ids.
        Flowable.fromCallable { poiDAO.deletePoiBySurveyId(surveyIds, getUserId()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({

                }, {
                    //TODO error handling
                })
    }

}
