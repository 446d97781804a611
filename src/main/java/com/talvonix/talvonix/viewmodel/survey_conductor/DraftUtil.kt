/*
 * Extension functions on ConductSurveyViewModel that save the in-progress survey as a JSON draft
 * and restore it later. processDraft decides whether to save: updateDraft writes every state map
 * into one JSON string on savedSurveyObject, stores it locally through savedSurveyViewModel, and
 * can then send it to the server. The upload goes to saveDraftOnServer while the record has an
 * empty submission id, and to updateDraftOnServer otherwise. updateSurveyMaps reverses the
 * process, reading that string back into the viewmodel fields. savedSurveyObject and the
 * draftSaveIsInProgress flag are shared by all of these calls, and buildMLObjectDetections and
 * populateMLDetectionMap handle the detection part in both directions.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.R
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.SavedSurveyResponse
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.toMap
import com.talvonix.talvonix.utils.Connectivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

/**
 * Adds each non-empty list in mapDetectedItems to the given object under its own key, as an array
 * of item JSON. Keys whose list is null or empty are left out, so reading the result back with
 * populateMLDetectionMap restores only the non-empty entries.
 */
fun ConductSurveyViewModel.buildMLObjectDetections(objDetectedObjects: JSONObject) {
    for (key in mapDetectedItems.keys) {
        val detectedItems = mapDetectedItems[key]
        if (!detectedItems.isNullOrEmpty()) {
            val jsonArr = JSONArray()
            for (item in detectedItems) {
                jsonArr.put(item.getJSON())
            }
            if (jsonArr.length() > 0)
                objDetectedObjects.put(key, jsonArr)
        }
    }
}

/**
 * Every value in the string must be an array of objects, because the casts below throw on anything
 * else. Each key replaces its entry in mapDetectedItems, and entries whose keys are not in the
 * string are kept.
 */
fun ConductSurveyViewModel.populateMLDetectionMap(detectionStr: String) {
    val jsonMap = JSONObject(detectionStr)
    jsonMap.keys().forEach { key ->
        val jsonArr = jsonMap.get(key) as JSONArray
        val detectedItems = ArrayList<DetectedItem>()
        for (i in 0 until jsonArr.length()){
            val jsonItem = jsonArr.get(i) as JSONObject
            detectedItems.add(DetectedItem().fromJSON(jsonItem))
        }
        mapDetectedItems[key] = detectedItems
    }
}

/**
 * Requires savedSurveyObject to be set; updateDraft calls it only in the branch where the record
 * exists.
 */
fun ConductSurveyViewModel.isDraftDeletedOnServer(): Boolean {
    return savedSurveyObject!!.isDeleted
}

/**
 * Returns false as soon as any question has a non-empty answer under one of its derived keys. The
 * result is true when no questions exist, when there are no answers, or when every answer value is
 * "info".
 */
fun ConductSurveyViewModel.isEmptyDraft(): Boolean {

    if (mapQuestions.isEmpty())
        return mapQuestions.isEmpty()

    if (mapQuestionAnswer.isNotEmpty()) {
        val list =
            mapQuestionAnswer.values.filterNot { i -> i == "info" }
        if (list.isEmpty()) {
            return true
        }
        for (map in mapQuestions) {
            val questionKey = map.key
            val valueParts = ArrayList<String>()
            // Each comma-separated part of the question's value is appended to its key to form an
            // answer key. Example: entry "q1" -> "0,1" looks up "q10" and then "q11".
            for (s in map.value.split(",")) {
                valueParts.add(s)
            }
            for (i in valueParts.indices) {

                val answerVal = getValue(mapQuestionAnswer, questionKey + valueParts[i])
                if (answerVal.isNotEmpty()) {
                    return false
                }
            }
        }
    }
    // Also reached when mapQuestionAnswer is empty while questions exist.
    return true
}

/**
 * Supervisor edits never touch the draft. A draft with nothing answered is flagged deleted and
 * unsynced, stored that way and then dropped.
 */
fun ConductSurveyViewModel.processDraft(onUserAction: Boolean, saveOnServer: Boolean) {
    if (isEditBySupervisor) return
    if (!isEmptyDraft()) {
        showMapData()
        updateDraft(survey_identifier, onUserAction, saveOnServer)
    } else if (savedSurveyObject != null) {
        // nothing answered: mark the existing draft as deleted
        println("MapOf Survey -> $mapQuestions")
        savedSurveyObject!!.isSynced = false
        savedSurveyObject!!.isDeleted = true
        savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
        // With the reference cleared, the next updateDraft takes the path that creates and inserts
        // a new record.
        savedSurveyObject = null
    }
}

/**
 * Posts the stored request as a new server-side draft. The call is made only when a record exists,
 * no upload is already running and the device is connected. draftSaveIsInProgress is cleared in
 * both the response and error handlers, so a later call can retry.
 */
fun ConductSurveyViewModel.saveDraftOnServer() {
    if (savedSurveyObject != null
        && !draftSaveIsInProgress
        && Connectivity.isConnected(getApplication())
    ) {
        draftSaveIsInProgress = true
        // The uploading flag is persisted before the request starts, so the stored record shows
        // the in-flight state.
        savedSurveyObject!!.isUploadingInProgress = true
        savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
        savedSurveyViewModel.sendUnSubmittedSurveyToServer(
            survey_id,
            savedSurveyObject!!.request
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response: SavedSurveyResponse? ->
                draftSaveIsInProgress = false
                // A non-null response marks the record synced and stores the server's submission
                // id. From then on, updateDraft sends later saves through updateDraftOnServer. An
                // exception thrown in this step is passed to the error handler below.
                savedSurveyObject!!.isUploadingInProgress = false
                if (response != null) {
                    savedSurveyObject!!.isSynced = true
                    savedSurveyObject!!.saved_survey_submission_id =
                        response.saved_submission_id!!
                    savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
                }
            }
            .subscribe({ }, {
                // Safe calls are used here because processDraft can set savedSurveyObject to null
                // while the request is running.
                draftSaveIsInProgress = false
                savedSurveyObject?.isUploadingInProgress = false
                savedSurveyObject?.let { savedSurveyViewModel.updateSavedSurveyObj(it) }
            })
    }
}

fun ConductSurveyViewModel.showMapData() {
    println("MapOfQuestion -> $mapQuestions")
    println("MapOfAnswer -> $mapQuestionAnswer")
}

/**
 * Elapsed milliseconds since conductorStartTime. Example: started at 10000 and now 70000 gives
 * 60000.
 */
fun ConductSurveyViewModel.timeSpentOnThisScreen() = System.currentTimeMillis() - conductorStartTime

/**
 * Builds a full snapshot of the conductor state, then inserts or updates the local record. It then
 * optionally syncs with the server and, for user-triggered saves, finishes any recording and
 * confirms the save.
 */
fun ConductSurveyViewModel.updateDraft(surveyIdentifier: String, onUserAction: Boolean, saveOnServer: Boolean) {
    if(isPreview) return // no draft needed when previewing
    survey_identifier = surveyIdentifier
    var savedSurvey = JSONObject()
    if (savedSurveyObject == null) {
        savedSurvey = JSONObject()
    } else {
        // Starting from the stored string keeps any keys that this call does not write, such as
        // optional ones from an earlier save.
        savedSurvey = JSONObject(savedSurveyObject!!.savedSurveyString)
    }

    // Maps are stored as nested JSON objects. updateSurveyMaps reads them back through toMap and
    // casts them to the matching HashMap types.
    savedSurvey.put("mapQuestions", JSONObject(mapQuestions))
    savedSurvey.put("mapQuestionAnswer", JSONObject(mapQuestionAnswer))
    savedSurvey.put("mapQuestionAudios", JSONObject(mapQuestionAudios))
    savedSurvey.put("mapDependantQuestion", JSONObject(mapDependantQuestion))
    savedSurvey.put("mapRepeatableQuestion", JSONObject(mapRepeatableQuestion))
    savedSurvey.put("mapRepeatableQuestionSet", JSONObject(mapRepeatableQuestionSet))
    savedSurvey.put("survey_id", survey_id)
    savedSurvey.put("survey_grid_id", surveygrid_id)
    savedSurvey.put("POI_ID", serverPoid)
    savedSurvey.put("POI_LATITUDE", poiLatitude)
    savedSurvey.put("POI_LONGITUDE", poiLongitude)
    savedSurvey.put("survey_start_time", survey_start_time)
    savedSurvey.put("survey_name", survey_name)
    savedSurvey.put("survey_poi_name", poiName)
    savedSurvey.put("q_no", q_no)
    savedSurvey.put("displayQNo", displayQNo)
    savedSurvey.put("skipQuestion", skipQuestion)
    savedSurvey.put("setIteration", setIteration)
    savedSurvey.put("setCount", setCount)
    savedSurvey.put("shouldRecordAudio", shouldRecordAudio)
    savedSurvey.put("survey_identifier", survey_identifier)
    savedSurvey.put("mapImageList", JSONObject(mapImageList))
    savedSurvey.put("mapVideoList", JSONObject(mapVideoList))
    savedSurvey.put("mapAudioMarkers", JSONObject(mapAudioMarkers))
    savedSurvey.put("mapQuestionTime", JSONObject(mapQuestionTime))
    savedSurvey.put("mapLightSensor", JSONObject(mapLightSensor))
    savedSurvey.put("mapActivitySensor", JSONObject(mapActivitySensor))
    savedSurvey.put("mapLocations", JSONObject(mapLocations))
    savedSurvey.put("answeroptions", JSONObject(mapAnswerOption))
    // Stored as a string. updateSurveyMaps reads it back with Gson().fromJson and the matching type.
    savedSurvey.put("skippingMap", Gson().toJson(mapSkippingQuestion))
    savedSurvey.put("associated_team_id", associated_team_id)
    savedSurvey.put("autoFillAnswersMap", JSONObject(mapAutoFillAnswersApplied))
    savedSurvey.put("mapParentQuestionResponse", JSONObject(mapParentQuestionResponse))

    //Add new answer map
    if (mapAddNewAnswer.isNotEmpty()) {
        savedSurvey.put("additional_answers", Gson().toJson(mapAddNewAnswer))
    }

    //Add new option map
    if (mapAddNewOption.isNotEmpty()) {
        savedSurvey.put("additional_answers_options", Gson().toJson(mapAddNewOption))
    }

    if (mapLikertQuestionsAnswer.isNotEmpty()) {
        savedSurvey.put("mapLikertAnswer", JSONObject(mapLikertQuestionsAnswer))
    }

    savedSurvey.put("dependency_msg", dependencyErrorMsg)
    savedSurvey.put("opt_map",JSONObject(otpHashMap))
    savedSurvey.put("network",JSONObject(networkOperatorHashmap))
    // Stored as 1 or 0. updateSurveyMaps turns it back into a boolean by comparing with 1.
    savedSurvey.put("IS_POI_SYNCHED", if (isPoiSynced) { 1 } else { 0 })

    val mlDetections = JSONObject()
    buildMLObjectDetections(mlDetections)
    savedSurvey.put("ml_detections", mlDetections)

    // The same timestamp goes into the JSON and onto the record's savedSurveyTime, so the two
    // agree.
    val currentTimeMillis = System.currentTimeMillis()
    savedSurvey.put("savedSurveyTime", currentTimeMillis)

    // Example: 120000 ms already counted plus 30000 on this screen stores 150000. In the finishing
    // state the key keeps whatever the base string held.
    if(!isFinishingState) {
        savedSurvey.put(
            "totalMillisInConductor",
            totalMillisInConductor + timeSpentOnThisScreen()
        )
    }

    savedSurvey.put("survey_visit_count", surveyVisitCount)

    val str = savedSurvey.toString()
    // Both branches set isSynced to false, so the local change counts as unsent until a server
    // response marks it synced.
    if (savedSurveyObject == null) {
        savedSurveyObject = SavedSurvey(
            survey_start_time, str, surveygrid_id, enumeratorId,
            survey_name, survey_identifier, currentTimeMillis, shouldRecordAudio
        )
        savedSurveyObject!!.serverPoiId = serverPoid
        savedSurveyObject!!.survey_poi_name = poiName
        savedSurveyObject!!.isSynced = false
        savedSurveyObject!!.poiOffsetFromGrid = poiOffsetFromGrid
        savedSurveyViewModel.saveSurveyInDb(savedSurveyObject!!)

    } else {

        // A draft deleted on the server is neither overwritten locally nor uploaded; the user is
        // told and the method returns.
        if (isDraftDeletedOnServer()) {
            iConductSurvey.showDraftDeleted()
            return
        }
        savedSurveyObject!!.savedSurveyTime = currentTimeMillis
        savedSurveyObject!!.survey_identifier = survey_identifier
        savedSurveyObject!!.savedSurveyString = str
        savedSurveyObject!!.shouldRecordAudio = shouldRecordAudio
        savedSurveyObject!!.serverPoiId = serverPoid
        savedSurveyObject!!.survey_poi_name = poiName
        savedSurveyObject!!.isSynced = false
        savedSurveyObject!!.poiOffsetFromGrid = poiOffsetFromGrid
        savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
    }

    if (saveOnServer) {
        // An empty submission id means the server has no copy yet, so a create is sent. Any other
        // value, including null, takes the update path.
        if (savedSurveyObject?.saved_survey_submission_id?.isEmpty() == true) {
            saveDraftOnServer()
        } else {
            updateDraftOnServer(str)
        }
    }
    // Only user-triggered saves stop an active recording and show the confirmation message.
    if (onUserAction) {
        if (shouldRecord() && iConductSurvey.isRecording())
            stopRecording()
        iConductSurvey.onSaveDraftDone(activity.getString(R.string.survey_saved_success, survey_name))
    }
}

/**
 * Sends the draft string wrapped in a request body, adding the record's enumerator id when
 * isSupervisor() holds. Nothing is sent while offline, and errors are ignored, so the record stays
 * unsynced for a later attempt.
 */
fun ConductSurveyViewModel.updateDraftOnServer(savedSurveyJson: String) {
    val request = JSONObject()
    request.put("saved_survey", savedSurveyJson)
    if (isSupervisor())
        request.put("enumerator_id", savedSurveyObject!!.enumeratorId)
    if (Connectivity.isConnected(getApplication()))
        savedSurveyViewModel
            .updateSubmittedSavedSurvey(
                savedSurveyObject!!.saved_survey_submission_id,
                request.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response: SavedSurveyResponse? ->
                if (response != null && savedSurveyObject?.savedSurveyString == savedSurveyJson) {
                    // The draft is marked synced only while the local string still matches what
                    // was sent, so a stored synced draft matches what was sent.
                    savedSurveyObject!!.isSynced = true
                    savedSurveyObject!!.savedSurveyString = savedSurveyJson
                    savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
                }
            }
            .subscribe({ }, { })
}

/**
 * Restores the viewmodel fields from savedSurveyString, reversing updateDraft. Keys read without a
 * containsKey check must be present with the expected type, or the cast throws. These include
 * q_no, displayQNo, setIteration, setCount, shouldRecordAudio, the core question maps, opt_map and
 * network.
 */
fun ConductSurveyViewModel.updateSurveyMaps() {
    val jsonObject = JSONObject(savedSurveyObject!!.savedSurveyString)
    val mapLoadedSurvey = jsonObject.toMap()
    if (mapLoadedSurvey.containsKey("mapQuestionTime"))
        mapQuestionTime = mapLoadedSurvey["mapQuestionTime"] as HashMap<String, Long>
    q_no = mapLoadedSurvey["q_no"] as Int
    displayQNo = mapLoadedSurvey["displayQNo"] as Int
    setIteration = mapLoadedSurvey["setIteration"] as Int
    setCount = mapLoadedSurvey["setCount"] as Int
    shouldRecordAudio = mapLoadedSurvey["shouldRecordAudio"] as Boolean
    mapQuestions = mapLoadedSurvey["mapQuestions"] as HashMap<String, String>
    mapQuestionAnswer = mapLoadedSurvey["mapQuestionAnswer"] as HashMap<String, String>
    mapDependantQuestion = mapLoadedSurvey["mapDependantQuestion"] as HashMap<String, String>
    mapRepeatableQuestion = mapLoadedSurvey["mapRepeatableQuestion"] as HashMap<String, String>
    mapQuestionAudios = mapLoadedSurvey["mapQuestionAudios"] as HashMap<String, String>

    if (mapLoadedSurvey.containsKey("mapAudioMarkers"))
        mapAudioMarkers = mapLoadedSurvey["mapAudioMarkers"] as HashMap<String, Int>

    // Each set's array is copied into a fresh ArrayList, so reusing and clearing the list does not
    // change earlier entries. Sets already in mapRepeatableQuestionSet but not in the draft are
    // kept.
    val rq = mapLoadedSurvey["mapRepeatableQuestionSet"] as HashMap<String, JSONArray>
    val list: MutableList<String> = ArrayList()
    for (set in rq.keys) {
        list.clear()
        val setQuestions = getValue(rq, set)
        for (i in 0 until setQuestions.length()) {
            list.add(setQuestions.getString(i))
        }
        mapRepeatableQuestionSet[set] = ArrayList(list)
    }

    mapImageList = mapLoadedSurvey["mapImageList"] as HashMap<String, String>
    mapVideoList = mapLoadedSurvey["mapVideoList"] as HashMap<String, String>

    survey_identifier = if (mapLoadedSurvey.containsKey("survey_identifier")) {
        mapLoadedSurvey["survey_identifier"] as String
    } else {
        ""
    }

    // The POI id from the draft is used only when none has been set already.
    if (serverPoid == "") {
        serverPoid = if (mapLoadedSurvey.containsKey("POI_ID")) {
            mapLoadedSurvey["POI_ID"] as String
        } else {
            ""
        }
    }
    try {
        // Loaded only when no latitude is set yet. Anything that cannot be read as a number
        // leaves 0.0.
        if (mapLoadedSurvey.containsKey("POI_LATITUDE") && poiLatitude == 0.0) {
            poiLatitude = mapLoadedSurvey["POI_LATITUDE"].toString().toDouble()
        }
    } catch (e: Exception) {
        poiLatitude = 0.0
    }

    try {
        if (mapLoadedSurvey.containsKey("POI_LONGITUDE") && poiLongitude == 0.0) {
            poiLongitude = mapLoadedSurvey["POI_LONGITUDE"].toString().toDouble()
        }
    } catch (e: Exception) {
        poiLongitude = 0.0
    }
    // Example: a stored 1 gives true, while 0 or a missing key gives false.
    isPoiSynced = if (mapLoadedSurvey.containsKey("IS_POI_SYNCHED")) {
        mapLoadedSurvey["IS_POI_SYNCHED"] as Int == 1
    } else {
        false
    }

    // A draft without a saved time takes the current time.
    surveyUpdateTime = if (mapLoadedSurvey.containsKey("savedSurveyTime"))
        mapLoadedSurvey["savedSurveyTime"] as Long
    else System.currentTimeMillis()

    // Parsing through toString reads the stored number as a Long whatever numeric type toMap
    // returned. Example: 150000 becomes 150000L.
    totalMillisInConductor = if (mapLoadedSurvey.containsKey("totalMillisInConductor"))
        mapLoadedSurvey["totalMillisInConductor"].toString().toLong()
    else 0

    surveyVisitCount = if (mapLoadedSurvey.containsKey("survey_visit_count"))
        mapLoadedSurvey["survey_visit_count"].toString().toInt()
    else 0

    // Detections are loaded only when the stored value is a non-empty JSON object.
    if (mapLoadedSurvey.containsKey("ml_detections") && JSONObject(mapLoadedSurvey["ml_detections"].toString()).length() > 0)
        populateMLDetectionMap(mapLoadedSurvey["ml_detections"].toString())

    if (mapLoadedSurvey.containsKey("mapLightSensor"))
        mapLightSensor = mapLoadedSurvey["mapLightSensor"] as HashMap<String, Int>

    if (mapLoadedSurvey.containsKey("mapActivitySensor"))
        mapActivitySensor = mapLoadedSurvey["mapActivitySensor"] as HashMap<String, Int>

    if (mapLoadedSurvey.containsKey("mapLocations"))
        mapLocations = mapLoadedSurvey["mapLocations"] as HashMap<String, String>

    if (mapLoadedSurvey.containsKey("answeroptions"))
        mapAnswerOption = mapLoadedSurvey["answeroptions"] as HashMap<String, String>

    // The Gson string written by updateDraft is read back as a map with integer keys and values.
    if (mapLoadedSurvey.containsKey("skippingMap")) {
        mapSkippingQuestion = Gson().fromJson(
            mapLoadedSurvey["skippingMap"] as String?,
            object : TypeToken<HashMap<Int?, Int?>?>() {}.type
        )
    }

    if (mapLoadedSurvey.containsKey("autoFillAnswersMap"))
        mapAutoFillAnswersApplied = mapLoadedSurvey["autoFillAnswersMap"] as HashMap<String, String>

    if (mapLoadedSurvey.containsKey("mapParentQuestionResponse"))
        mapParentQuestionResponse = mapLoadedSurvey["mapParentQuestionResponse"] as HashMap<String, String>

    if (mapLoadedSurvey.containsKey("additional_answers")) {
        val json = mapLoadedSurvey["additional_answers"].toString()
        mapAddNewAnswer = Gson().fromJson(json, object : TypeToken<HashMap<String, ArrayList<Answer>>>() {}.type)
    }
    if (mapLoadedSurvey.containsKey("additional_answers_options")) {
        val json = mapLoadedSurvey["additional_answers_options"].toString()
        mapAddNewOption = Gson().fromJson(json, object : TypeToken<HashMap<String, ArrayList<AnswerOptions>>>() {}.type)
    }

    if (mapLoadedSurvey.containsKey("mapLikertAnswer"))
        mapLikertQuestionsAnswer = mapLoadedSurvey["mapLikertAnswer"] as HashMap<String, String>

    // When the key is missing, toString on null stores the text "null".
    dependencyErrorMsg = mapLoadedSurvey["dependency_msg"].toString()

    otpHashMap = mapLoadedSurvey["opt_map"] as HashMap<String,String>
    networkOperatorHashmap = mapLoadedSurvey["network"] as HashMap<String,String>


    showTimberLogs("end")
}
