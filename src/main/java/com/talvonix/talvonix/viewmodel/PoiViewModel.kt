/*
 * Serves points of interest for a survey and keeps one cached SurveyGrid, whose counters feed the
 * approved, conducted and assigned figures. createPOI calls the server through getApi, then always
 * writes a local POI; the thread it is called on decides whether that write happens inline or in a
 * separate io stream. insertSync builds the POI and marks it synced, with the server id, only when
 * a response arrived. populatePoiDistance fills in distances and the approved total and pushes
 * them to poiListener, loading the grid first if needed. getAutoFillResponse zips three network
 * calls, then updates the stored POI, survey, questions and answers before calling onCompleted.
 */
package com.talvonix.talvonix.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AutoFillResponse
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.POIBasicResponse
import com.talvonix.talvonix.repository.data.PinPoint
import com.talvonix.talvonix.repository.data.QuestionResponse
import com.talvonix.talvonix.repository.data.SubmissionResponse
import com.talvonix.talvonix.repository.data.SupervisorSurveyResp
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.PoiCreatedBy
import com.talvonix.talvonix.utils.getDistanceFromCurrent
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.fragments.pois.NearbyPOIBaseFragment
import com.talvonix.talvonix.view.fragments.pois.POIMapFragement
import com.talvonix.talvonix.view.model.BaseItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * The repository comes in through the constructor; the two helper view models are fetched from App
 * when the instance is created.
 */
class PoiViewModel(val poiRepository: POIRepository) : ViewModel() {

     /**
      * Used for loading the grid, fetching the survey from the API and clearing the autofill
      * value.
      */
     val surveyListModel : SurveyViewModel = App.injectSurveyListModel()

     /**
      * Supplies the survey's questions for the autofill zip in getAutoFillResponse.
      */
     val questionViewModel : QuestionViewModel = App.injectQuestionListModel()

    /**
     * Replaced with a copy of the incoming list in populatePoiDistance, but only when the grid is
     * already loaded; isDataAvailable reads its size.
     */
    var pois = ArrayList<POI>()
    fun getPoiStream(poi: POI): Flowable<List<POI>> {
        return poiRepository.getPoiStream(poi)
    }

    /**
     * Null until a grid has loaded. Null checks read this field so they avoid the throwing getter
     * below.
     */
    private var surveyGridOrNull: SurveyGrid? = null

    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException, so callers
     * check isGridInitialized or the backing field first.
     */
    var surveyGrid: SurveyGrid
        get() = surveyGridOrNull ?: throw UninitializedPropertyAccessException("surveyGrid")
        set(value) {
            surveyGridOrNull = value
        }

    /**
     * populatePoiDistance calls updateAdapter on this, so it must be assigned before that call or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var poiListener: IPoi

    /**
     * Falls back to 0 while no grid is cached, as do conductedCount and totalAssigned.
     */
    val approved: Int
        get() {
            return if(surveyGridOrNull != null) {
                surveyGrid.approved_surveys
            }else
                0
        }

    /**
     * Reflects only the list stored by populatePoiDistance, so it stays false after calls made
     * before the grid loaded.
     */
    val isDataAvailable :Boolean
    get() {
        return pois.size > 0
    }

    val conductedCount: Int
        get() {
            return if(surveyGridOrNull != null) {
                surveyGrid.conducted_surveys
            }else
                0
        }
    /**
     * Sum of approved_count over the list given to the latest populatePoiDistance call, reset to 0
     * at the start of each call; POIs with 2, 0 and 5 approved give 7.
     */
    var commulativeApproved:Int = 0

    /**
     * With no grid this is 0, which makes shouldAllowSurveyConducting false for any non-negative
     * approved total.
     */
    val totalAssigned: Int
        get() {
            return if(surveyGridOrNull != null) {
                surveyGrid.grid.total_number_of_assigned
            }else
                0
        }



    fun getNearbyPois(latitude: Double, longitude: Double): Flowable<List<POI>> {

            return poiRepository.getNearbyPois(latitude, longitude)
    }

    fun getPoi(serverPoid : String, surveyId : String): Single<POI> {
        return poiRepository.getPoi(serverPoid,surveyId)
    }

    fun getPoi(categoryId:ArrayList<String>): Single<List<POI>> {
        return poiRepository.getPoi(categoryId)
    }

    /**
     * Receives the POI as returned by the repository after the local insert.
     */
    interface IOnPoiInsert {

        fun onPoiInsert(poi: POI)
    }

    /**
     * Loads the grid into the cache and shows a message on failure; savedInstanceState is not
     * read.
     */
    fun onCreate(gridId: String, surveyId: String, savedInstanceState: Bundle?) {
        getSurveyGrid(gridId, surveyId, object : POIMapFragement.IGridLoaded {
            override fun onFailure() {
                showMessage(App.instance.getString(R.string.issueWhileLoadingGrid))

            }

            // getSurveyGrid has already stored this same grid before calling back, so the cache
            // does not change here.
            override fun onGridLoaded(surveyGrid: SurveyGrid) {
                this@PoiViewModel.surveyGrid = surveyGrid
            }
        })
    }

    val isGridInitialized: Boolean
        get() {
            return surveyGridOrNull != null

        }


    /**
     * If a grid is cached, the listener is called at once on the caller's thread. Otherwise the
     * grid is fetched on io and delivered on the main thread. Only the null check guards the
     * fetch, so two calls made before the first finishes each start a request.
     */
    fun getSurveyGrid(gridId: String, surveyId: String, gridListener: POIMapFragement.IGridLoaded) {
        if (surveyGridOrNull == null) {

            surveyListModel.getSurveyGrid(gridId, surveyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        { uiModel ->
                            Timber.d("Received UIModel $uiModel users.")
                            // Stored before notifying, so the listener already sees
                            // isGridInitialized as true.
                            surveyGrid = uiModel
                            gridListener.onGridLoaded(uiModel)
                        },
                        { error ->
                            Timber.e(error)
                            gridListener.onFailure()
                        }
                )

        } else {
            gridListener.onGridLoaded(surveyGrid)
        }
    }

    /**
     * Creates or attaches a POI on the server and then writes it locally whatever the server
     * outcome, so a POI exists offline too. On a network error the local copy keeps a
     * "userId_timestamp" id and isSynced false. callback.onUpdate receives the stored POI.
     */
    fun createPOI(
        gridBoxId: String?, callback: NearbyPOIBaseFragment.IUpdateCallback, surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        categoryId: String = "",
        poiId: String? = null,
        accuracy: Float? = null
    ) {
        // Bridges the repository-level insert callback to the caller's UI callback.
        val insert = object : IOnPoiInsert {
            override fun onPoiInsert(poi: POI) {

                callback.onUpdate(poi)
            }
        }


        // A main-thread caller must not block, so the insert is moved to its own io stream. A
        // background caller can do the insert inline on the io scheduler.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            Log.v("PoiViewModel", "UiThread")
            // observeOn comes before map, so map runs on the main thread and only starts the
            // insert stream; the callback fires from inside createPoiFromBasic. The success
            // Consumer does nothing. The error Consumer stores the POI locally without a response.
            getApi(surveyId, title, latitude, longitude, gridId, poiId, categoryId, accuracy,createdAtByApp=createdAtByApp,createdFor=createdFor).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    createPoiFromBasic(
                        this@PoiViewModel,
                        surveyId,
                        title,
                        latitude,
                        longitude,
                        gridId,
                        createdAtByApp,
                        createdFor,
                        localPoid,
                        isAttached,
                        insert,
                        categoryId,
                        accuracy,
                        response
                    )
                }
                .subscribe(Consumer { }, Consumer { error ->
                    createPoiFromError(
                        this@PoiViewModel,
                        surveyId,
                        title,
                        latitude,
                        longitude,
                        gridId,
                        createdAtByApp,
                        createdFor,
                        localPoid,
                        isAttached,
                        insert,
                        categoryId,
                        accuracy,
                        error
                    )
                })
        }
        else {
            Log.v("PoiViewModel", "BackgroundThread")
            // Set once a response reaches map. After that, an error can only come from the local
            // insert, and the error branch must not insert the POI a second time.
            var serverAnswered = false
            val function = Function<POIBasicResponse, POI> { response ->
                serverAnswered = true
                insertPoiFromBasic(
                    this,
                    surveyId,
                    title,
                    latitude,
                    longitude,
                    gridId,
                    createdAtByApp,
                    createdFor,
                    localPoid,
                    isAttached,
                    insert,
                    categoryId,
                    accuracy,
                    response
                )
            }
            // All stages run on io, so onPoiInsert and the UI callback are invoked off the main
            // thread on this path.
            getApi(surveyId, title, latitude, longitude, gridId, poiId, categoryId, accuracy,createdAtByApp,createdFor).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(function)
                .subscribe(
                    Consumer { poi -> insert.onPoiInsert(poi) },
                    Consumer { error ->
                        if (serverAnswered) {
                            // The server already answered, so this error came from insertSync; it
                            // is only logged.
                            Timber.e(error)
                            return@Consumer
                        }
                        // The network call failed, so the POI is stored with a local id and
                        // isSynced false.
                        insertPoiFromError(
                            this,
                            surveyId,
                            title,
                            latitude,
                            longitude,
                            gridId,
                            createdAtByApp,
                            createdFor,
                            localPoid,
                            isAttached,
                            insert,
                            categoryId,
                            accuracy,
                            error
                        )
                    }
                )
        }
    }
    /**
     * Main-thread variant: insertSync runs on io and onPoiInsert runs on the main thread. The
     * returned Disposable is handed back to map and not kept.
     */
    private  fun createPoiFromBasic(
        model: PoiViewModel,
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        iOnPoiInsert: IOnPoiInsert,
        categoryId: String,
        accuracy: Float?,
        it: POIBasicResponse
    ): Disposable = Flowable.fromCallable {
        // Passing the response lets insertSync take poi_id and submission_data from the server.
        model.insertSync(surveyId, title, latitude, longitude, gridId, createdAtByApp, createdFor, localPoid,
            isAttached, it, iOnPoiInsert, categoryId, accuracy)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            iOnPoiInsert.onPoiInsert(it)
        }, {

        })
    /**
     * Background variant: the insert runs on the calling thread, and the result flows on to the
     * subscriber, which calls onPoiInsert.
     */
    private  fun insertPoiFromBasic(
        model: PoiViewModel,
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        iOnPoiInsert: IOnPoiInsert,
        categoryId: String,
        accuracy: Float?,
        it: POIBasicResponse
    ): POI  = model.insertSync(surveyId, title, latitude, longitude, gridId, createdAtByApp, createdFor, localPoid,
        isAttached, it, iOnPoiInsert, categoryId, accuracy)
    /**
     * Main-thread failure variant: logs the network error, then inserts with a null response so
     * the POI keeps its local id.
     */
    private  fun createPoiFromError(
        model: PoiViewModel,
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        iOnPoiInsert: IOnPoiInsert,
        categoryId: String,
        accuracy: Float?,
        e: Throwable
    ) {
        Timber.e(e)
        Flowable.fromCallable {
            model.insertSync(surveyId, title, latitude, longitude, gridId, createdAtByApp, createdFor, localPoid,
                isAttached, null, iOnPoiInsert, categoryId, accuracy)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                iOnPoiInsert.onPoiInsert(it)
            }, {
            })
    }
    /**
     * Background failure variant: inserts and calls onPoiInsert directly on the current thread.
     */
    private  fun insertPoiFromError(
        model: PoiViewModel,
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        iOnPoiInsert: IOnPoiInsert,
        categoryId: String,
        accuracy: Float?,
        e: Throwable
    ) {
        Timber.e(e)
        val poi = model.insertSync(surveyId, title, latitude, longitude, gridId, createdAtByApp, createdFor, localPoid,
            isAttached, null, iOnPoiInsert, categoryId, accuracy)
        iOnPoiInsert.onPoiInsert(poi)
    }

    /**
     * Builds a POI with zeroed counts, zero distance and no categories. It sets enumeratorId to
     * the current user and _by from the supervisor flag, then returns what the repository's
     * synchronous insert gives back.
     */
    private fun insertSync(
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        createdAtByApp: String,
        createdFor: String,
        localPoid: Int,
        isAttached: Boolean,
        basicResponse: POIBasicResponse?,
        insert: IOnPoiInsert?,
        categoryId: String,
        accuracy: Float?
    ): POI {
        // Local ids are "userId_timestamp"; a server response replaces them
        var poiId = getUserId() + "_" + System.currentTimeMillis()
        // isSynced records whether the server answered. Server-supplied id and submission data
        // replace the local values only in that case.
        var fromServer = false
        var submissionData : SubmissionResponse?=null
        // With no response (network failure) the POI keeps the local "userId_timestamp" id and
        // isSynced stays false. getApi treats an id containing "_" as not yet on the server.
        basicResponse?.apply {
            // For example, a local id of the form userId_millis is replaced by the server's
            // poi_id, which getApi later treats as a server id because it has no "_".
            poiId = this.poi_id
            fromServer = true
            submissionData= this.submission_data
        }

        val poi =POI(
            poiId,
            title,
            total_count=0,
            pending_count=0,
            approved_count=0,
            surveyId= surveyId,
            created_at_by_app= createdAtByApp,
            created_for = createdFor,
            gridBoxId= gridId,
            distanceFromCurrent= 0F,
            pinpoint= PinPoint(latitude, longitude, accuracy),
            isSynced= fromServer,
            isAttached = isAttached,
            categoryId= categoryId,
            enumeratorId= getUserId(),
            categories= ArrayList(),
            _by= if (isSupervisor()) PoiCreatedBy.SUPERVISOR.name else PoiCreatedBy.ENUMERATOR.name,
            submission_data = submissionData

            )
         // Runs on the caller's thread; every caller in this class reaches it from an io thread.
         return poiRepository.insertSync(poi)
    }

    /**
     * Returns the server's basic response as a Maybe. The caller subscribes and chooses the
     * schedulers.
     */
    fun getApi(
        surveyId: String,
        title: String,
        latitude: Double,
        longitude: Double,
        gridId: String,
        poiId: String? = null,
        categoryId: String = "",
        accuracy: Float? = null,
        createdAtByApp: String,
        createdFor: String
    ): Maybe<POIBasicResponse> {
        // Without a server id (none, or a local one containing "_") the POI is created instead of attached
        return if(poiId == null || poiId.contains("_")) {
            // categoryId is sent only when creating.
            poiRepository.createPoi(surveyId, title, latitude, longitude, gridId, categoryId, accuracy,createdAtByApp=createdAtByApp, createdFor =createdFor)
        }else {
            // Attaching sends the existing server id instead of a category.
            poiRepository.attachPoi(surveyId,
                title,
                latitude,
                longitude,
                gridId,
                poiId,
                accuracy,
                createdAtByApp=createdAtByApp, createdFor =createdFor)
        }
    }

    fun updatePoiStatus(poi: POI, poiId: String) {
        poiRepository.updatePoiStatus(poi, poiId)
    }

    fun deleteAll() {
        poiRepository.deleteAll()
    }

    fun deleteAllSynchronous() {
        poiRepository.deleteAllSynchronous()
    }

    /**
     * Removes the local POIs of every listed survey id.
     */
    fun deletePoiBySurveyId(surveId: List<String>) {
        poiRepository.deletePoiBySurveyId(surveId)
    }

    /**
     * Sets each POI's distance from the given location, or 0 when location is null, and totals
     * approved_count. Without a grid, it loads the grid and updates the adapter only when that
     * load succeeds. The failure callback is empty, so nothing is shown then.
     */
    fun populatePoiDistance(location: Location?, pois: List<POI>, gridId: String, surveyId: String) {
        commulativeApproved = 0
        var sortedList = pois
        for(item in pois){
            item.distanceFromCurrent = if(location != null){
                // Uses the POI's pinpoint coordinates; the value is written into the item in
                // place.
                getDistanceFromCurrent(location,item.pinpoint.latitude, item.pinpoint.longitude)
            }else
                0F
            // For example, approved counts 3 and 4 leave commulativeApproved at 7.
            commulativeApproved += item.approved_count
        }

        if(surveyGridOrNull == null){
            if(surveyGridOrNull == null) {
                getSurveyGrid(gridId, surveyId, object : POIMapFragement.IGridLoaded {
                    override fun onFailure() {

                    }

                    override fun onGridLoaded(surveyGrid: SurveyGrid) {
                        this@PoiViewModel.surveyGrid = surveyGrid
                        // commulativeApproved is read when the grid arrives, so a later
                        // populatePoiDistance call made in between changes the value passed here.
                        poiListener.updateAdapter(sortedList, commulativeApproved)
                    }

                })
            }

        }else{
            // This replaces the entries from earlier calls.
            this.pois = ArrayList(pois)
            // The list is passed in the order given.
            poiListener.updateAdapter(sortedList, commulativeApproved)
        }

    }

    /**
     * Implemented by the list screen that is assigned to poiListener.
     */
    interface IPoi{
        fun updateAdapter(pois: List<BaseItem>, commulativeApproved: Int)
    }

    /**
     * The repository invokes onCompleted after the update.
     */
    fun update(poi: POI, onCompleted :()->Unit) {
        poiRepository.update(poi,onCompleted)
    }

    fun getPoisLocal(surveyId: String, gridId: String): Flowable<List<POI>>
    {
        return poiRepository.getPoisLocal(surveyId,gridId)
    }
    /**
     * Allows another survey while approvals are below the grid's assignment: 7 approved of 10
     * gives true, and 10 of 10 gives false.
     */
    fun shouldAllowSurveyConducting(): Boolean {

        return commulativeApproved < totalAssigned
    }


    /**
     * Creates the next starting-point POI next to the survey's most recent submission. Its title
     * and created_for are based on one minute from now, pushed a day later when shouldExtendDate
     * is set and past Sunday unless Sundays are included.
     */
    fun autoCreatePoi(context: Context, survey: Survey,
                      shouldExtendDate: Boolean){
        App.injectMySurveyViewModel().getMostRecentSubmission(surveyId = survey._id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val gridId = it.grid_box_id
                showTimberLogs("Submission ID::: ${it._id}")
                // A submission without a point of interest falls back to 0.0, 0.0.
                val upto = LatLng(it.location?.point_of_interest?.lat ?: 0.0, it.location?.point_of_interest?.lng ?: 0.0)
                // Moves 10 metres on heading 180 degrees, that is due south of the last point.
                val newPoint  = SphericalUtil.computeOffset(upto, 10.0, 180.0)
                val latitude = newPoint.latitude
                val longitude = newPoint.longitude

                val createdForCal = Calendar.getInstance()
                // One minute ahead of now.
                createdForCal.add(Calendar.MINUTE, 1)
                // Holds include_sunday, which is false when the configuration is missing.
                val slug = survey.survey_configurations?.poi_configuration?.include_sunday?:false
                if(shouldExtendDate){
                    createdForCal.add(Calendar.DATE, 1)
                }
                if(!slug){
                    val day = getSimpleFormat("EEEE").format(Date(createdForCal.timeInMillis))
                    // For example, a Saturday date with shouldExtendDate becomes Sunday and is
                    // then moved to Monday when Sundays are excluded.
                    if(day == "Sunday"){
                        createdForCal.add(Calendar.DATE, 1)
                    }
                }

                // The title carries the created_for day in dd/MM/yyyy form.
                val title = context.getString(R.string.starting_point, getSimpleFormat("dd/MM/yyyy").format(Date(createdForCal.timeInMillis)))
                val createdAtByApp=  getUTCFormat(System.currentTimeMillis())
                val createdFor =  getUTCFormat(createdForCal.timeInMillis)
                // The UTC created_for value is also kept in preferences under "created_for".
                AppPreferences.putString("created_for", createdFor)
                // Runs in a main-thread subscriber, so createPOI takes its main-thread path.
                // gridId is passed both as gridBoxId and as gridId, and the update callback does
                // nothing.
                createPOI(gridId, object :NearbyPOIBaseFragment.IUpdateCallback{
                    override fun onUpdate(poi: POI) {
                    }
                }, survey._id, title, latitude,  longitude,gridId, createdAtByApp, createdFor,localPoid = 0, isAttached = false, categoryId = "5ce3cc35e509377c2ab7805b", poiId = null, accuracy = 0F)
            }, {
                showTimberLogs("Error ${it.message}")
            })

    }

    /**
     * Fetches autofill data, questions and the survey in parallel. Any failure of the zip only
     * calls onCompleted. On success the stored POI, survey, questions and answers are updated
     * before onCompleted runs.
     */
    @SuppressLint("CheckResult")
    fun getAutoFillResponse(surveyId: String, poiID: String, poiName: String, latitude: Double, longitude: Double, gridId: String, onCompleted: () -> Unit) {

        // zip waits for all three requests. The first error from any of them goes straight to the
        // error handler.
        Single.zip(
            poiRepository.getAutoFill(surveyId, gridId, poiID).subscribeOn(Schedulers.io()) ,
            questionViewModel.getQuestionsOfSurveyFromApi(surveyId).subscribeOn(Schedulers.io()),
            surveyListModel.getSurveyFromApi(surveyId).subscribeOn(Schedulers.io()),
                Function3<AutoFillResponse, QuestionResponse, SupervisorSurveyResp,
                        Pair<AutoFillResponse, Pair<QuestionResponse, SupervisorSurveyResp>>> {

            // Each question is tagged with the survey id before it is stored.
            response1: AutoFillResponse,
            response2: QuestionResponse,
            response3: SupervisorSurveyResp ->

            response2.questions?.forEach { it.s_id = surveyId }
            // Once all the network requests are complete. this lambda will be executed.


            // Pair the response of all the network calls.
            Pair(response1, Pair(response2, response3))
        }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                showTimberLogs("response 1-> ${Gson().toJson(response.first)}")
                showTimberLogs("response 2-> ${Gson().toJson(response.second.first)}")
                showTimberLogs("response 3-> ${Gson().toJson(response.second.second)}")
                // update poi basic info

                getPoi(poiID, surveyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                       // The server's submission_data is copied onto the stored POI, and the rest
                       // of the processing waits for the update to finish.
                       it.submission_data = response.first.submission_data
                        update(it){
                            proceedToSurveyAndQuestionProcessing(response, surveyId, onCompleted)
                        }

                }, {
                    // When the local POI can't be loaded, processing continues without updating
                    // it.
                    proceedToSurveyAndQuestionProcessing(response, surveyId, onCompleted)

                })

            }, {
                onCompleted()
                println("Error")
            })
    }

    /**
     * The survey is saved in the background without waiting, so question processing starts at once
     * and onCompleted can run before the save finishes.
     */
    private fun proceedToSurveyAndQuestionProcessing(
        it: Pair<AutoFillResponse, Pair<QuestionResponse, SupervisorSurveyResp>>,
        surveyId: String,
        onCompleted: () -> Unit
    ) {
        val surveyRepo = App.injectSurveyRepository()
        Completable.fromCallable {
            surveyRepo.saveSurveyIntoDb(it.second.second)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            })

        // Receives the original onCompleted, which therefore runs after the questions update.
        updateQuestionAndPoiResponseAssociations(surveyId, it, onCompleted)
    }
    private fun updateQuestionAndPoiResponseAssociations(
        surveyId: String,
        it: Pair<AutoFillResponse, Pair<QuestionResponse, SupervisorSurveyResp>>,
        onCompleted: () -> Unit
    ) {
        val submissionData = it.first.submission_data
        // The autofill value is cleared only when submission data is present and its listings are
        // null or empty; a missing submission leaves it as is.
        if (submissionData != null) {
            if (submissionData.listings.isNullOrEmpty()) {
                surveyListModel.updateAutoFillWith("", surveyId)
            }
        }

        val questionResponse = it.second.first
        // Answers are queued before the questions are updated.
        updateAnswersList(questionResponse)

        // A null questions list throws NullPointerException here.
        App.injectQuestionListModel().updateQuestionsList(
            surveyId,
            questionResponse.questions!!,
            { onCompleted() }

        )
    }

    /**
     * Collects every question id, including those without answers, plus all answers tagged with
     * their question id. Validation values are lowercased, and an answer whose text is "sendOtp"
     * gets the "send_otp" validation.
     */
    private fun updateAnswersList(questionResponse: QuestionResponse) {
        val qIds = ArrayList<String>()
        val answersList: ArrayList<Answer> = ArrayList()

        questionResponse.questions!!.forEach { question ->
            qIds.add(question._id)
            question.answers?.let { ansList ->
                ansList.forEach { answer ->
                    answer.q_id = question._id
                    if(answer.validation != null){
                        answer.validation = answer.validation!!.lowercase(Locale.getDefault())
                    }
                    if(answer.text == "sendOtp"){
                        // Set after lowercasing, so it overrides any validation value the answer
                        // had.
                        answer.validation = "send_otp"
                    }
                }
                answersList.addAll(ansList)
            }
        }

        // The write is skipped when no question has answers; otherwise it runs on io and its
        // result is not awaited.
        if(answersList.isNotEmpty()) {
            Completable.fromCallable {
                App.injectAnswerListModel().updateAnswers(qIds, answersList)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
        }

    }


}
