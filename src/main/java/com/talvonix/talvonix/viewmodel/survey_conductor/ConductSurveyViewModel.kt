/*
 * Runs one survey session on screen. onCreate first loads the survey settings. Supervisor edits
 * and previews then go straight to the questions; conducting loads the POI, an optional grid box
 * and any saved draft first. Questions are read into the shared questions list, an optional audio
 * consent step runs, and surveyReadySubject tells the view the questionnaire can be shown. Each
 * question change passes through updateFragment, which sets per-question audio, uniqueness and OTP
 * widgets and saves a draft. Submission builds a JSON responses array, waits for a location,
 * stores an offline survey with its answers, retires the draft and raises the POI and grid
 * counters.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.ml.DetectedItem
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.ExactPoint
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.OfflineSurvey
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionUpdateTime
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyAudio
import com.talvonix.talvonix.repository.data.SurveyBasic
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.repository.data.SurveyLocationBasic
import com.talvonix.talvonix.repository.data.SurveyMedia
import com.talvonix.talvonix.repository.data.SurveyPOIBasic
import com.talvonix.talvonix.repository.data.SurveyVideo
import com.talvonix.talvonix.repository.data.ViolationFlag
import com.talvonix.talvonix.repository.data.createNewOption
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.isTenantThai
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.getQuestionIndex
import com.talvonix.talvonix.utils.isQuestionAudioEnabled
import com.talvonix.talvonix.utils.isMediaType
import com.talvonix.talvonix.utils.isSectionInfo
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.isOtpVerifyValidation
import com.talvonix.talvonix.utils.getTrackingTime
import com.talvonix.talvonix.utils.isMovementSensorEnabled
import com.talvonix.talvonix.utils.isSurveyTrackingEnabled
import com.talvonix.talvonix.utils.getDayStartedSurveyId
import com.talvonix.talvonix.utils.getSurveyFormConductedAt
import com.talvonix.talvonix.utils.setSurveyFormConductedAt
import com.talvonix.talvonix.view.activities.survey_conductor.saveAnswers
import com.talvonix.talvonix.view.fragments.grids.GridMapFragement
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.SubmissionPayload
import com.talvonix.talvonix.view.widgets.AnswerViewHolder
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.data.SummaryResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import kotlin.math.cos
import kotlin.math.sin

import org.json.JSONArray
import org.json.JSONObject

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Extends BaseSurveyViewModel, from which state such as questions, q_no, mapQuestions and
 * isEditSummary is inherited. iConductSurvey, activity, survey, poiViewModel and locationProvider
 * are lateinit, so reading one before it is assigned throws.
 */
open class ConductSurveyViewModel : BaseSurveyViewModel(App.instance) {


    /**
     * Both buttons go to onConsentResponse: Yes keeps later question audio on and No turns it off,
     * and either way the questionnaire opens afterwards.
     */
    private fun confirmAudioRecording() {
        showDialog(activity, activity.getString(R.string.confirm), activity.getString(R.string.recordconfirm_audio), SweetAlertDialog.WARNING_TYPE, false, activity.getString(R.string.yes), SweetAlertDialog.OnSweetClickListener { onConsentResponse(it) }, activity.getString(R.string.no), SweetAlertDialog.OnSweetClickListener { onConsentResponse(it, false) })
    }


    /**
     * Two-callback contract: onConfirm receives the entered string, and onCancel takes no
     * arguments.
     */
    interface IInputDialog {
        fun onConfirm(result: String)
        fun onCancel()
    }


    /**
     * Passes the sines and cosines of the POI coordinates, plus the cosine of a fixed constant, to
     * getCustomerCodeList. On success, the answer labelled SPBT_code_dropdown inside the question
     * labelled SPBT_Details gets its options replaced: a leading "none" entry, then one option per
     * returned customer code, with the code as both label and value. Example: codes A1 and B2 give
     * three options: none, A1, B2.
     */
    private fun fetchCodes() {
        // Degrees are converted to radians first; a latitude of 30 becomes 30·π/180 ≈ 0.5236,
        // whose sine is 0.5.
        val latSin = sin(poiLatitude * Math.PI / 180)
        val latCos = cos(poiLatitude * Math.PI / 180)
        val lonCos = cos(poiLongitude * Math.PI / 180)
        val lonSin = sin(poiLongitude * Math.PI / 180)
        val localCodeData = mySurveyViewModel.getCustomerCodeList(latSin, latCos, lonCos, lonSin, cos(7.848061528802386e-06))
        localCodeData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If either label is not found, the existing options stay as they are.
                    val question = questions.firstOrNull { q -> q.label == "SPBT_Details" }
                    val answer = question?.answers?.firstOrNull { it.label == "SPBT_code_dropdown" }

                    if (answer != null) {
                        val codeOptionList = ArrayList<AnswerOptions>()
                        val none = activity.getString(R.string.none)
                        codeOptionList.add(createNewOption(none, none, ""))
                        codeOptionList.addAll(it.map { e -> createNewOption(e.customerCode, e.customerCode, "") })
                        answer.options = codeOptionList
                    }

                }, {
                })
    }

    /**
     * Works out the question to show and whether Next is enabled before emitting, so subscribers
     * see the list in its ready state.
     */
    private fun showSurveyQuestionare() {
        findRelevantQuestion()
        isNextQuestionEnable()
        surveyReadySubject.onNext(trigger)
    }

    /**
     * Consent is asked only in a new session that is not a draft or a supervisor edit and whose
     * survey needs audio. Without forced recording, a consent clip starts first. If the recorder
     * starts, the consent dialog shows and the questionnaire waits for onConsentResponse. If it
     * does not start, a microphone-busy error shows and the questionnaire is not opened. With
     * forced recording, audio is turned on without asking. A supervisor edit instead turns on
     * summary editing, shows the update button and maps the existing responses before display.
     */
    private fun proceedToSurvey() {
        val showConsent = !isEditBySupervisor && !isUserComeFromDraft && (survey.audiosRequired)
        if (showConsent) {
            val consent = survey.isForceAudioRecodingEnabled
            if (!consent) {
                val started = startRecording(false, false)
                if (started) {
                    confirmAudioRecording()
                    return
                } else {
                    showDialog(activity, activity.getString(R.string.mic_title), activity.getString(R.string.mic_already_in_use), SweetAlertDialog.ERROR_TYPE, true)
                    return
                }
            } else {
                shouldRecordAudio = true
            }
        } else if (isEditBySupervisor) {
            enableEditSummary()
            iConductSurvey.setUpdateButtonVisibility(true)
            mapResponses()
            shouldShowUpdateButton()
        }
        showSurveyQuestionare()
    }

    /**
     * The consent file name is stored under the key "consent" before recording stops, so it names
     * the clip just taken. shouldRecord then decides whether later questions record audio.
     */
    private fun onConsentResponse(sweetAlertDialog: SweetAlertDialog, shouldRecord: Boolean = true) {
        mapQuestionAudios["consent"] = iConductSurvey.getFileName()
        sweetAlertDialog.dismissWithAnimation()
        stopRecording()
        shouldRecordAudio = shouldRecord
        showSurveyQuestionare()
    }


    /**
     * Set once the first draft emission has been handled. It stops updateSurveyMaps and
     * fetchAndShowQuestions from running again when the draft stream emits later.
     */
    var initialState = false

    /**
     * Reads the draft stored under survey_start_time. The first emission, empty or not, increments
     * surveyVisitCount and loads the questions. A non-empty first emission also restores the maps
     * from the draft before that. Later emissions only replace savedSurveyObject. On error the
     * visit count still rises and the questions still load, so a failed draft read does not stop
     * the survey.
     */
    fun fetchDraft() {
        val disposable = savedSurveyViewModel.getSavedSurveyObjectFromDb(survey_start_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (list != null && list.isNotEmpty()) {
                    savedSurveyObject = list[0]
                    if (!initialState) {
                        updateSurveyMaps()
                    }
                }
                if (!initialState) {
                    initialState = true
                    ++surveyVisitCount
                    fetchAndShowQuestions()
                }
            }, {
            ++surveyVisitCount
            fetchAndShowQuestions()
        })
        // Registered through subscribe so that clearSubscriptions releases it together with the
        // other streams.
        subscribe(disposable)
    }


    /**
     * Each question starts from a clean state: update-audio off, spectrum hidden and the marker
     * timer stopped. Audio is recorded only when the session records audio, the question enables
     * audio and the question is not a media type. An autofilled question that already has audio
     * offers an update instead of a new recording. Otherwise a new recording starts and its file
     * name is stored under the current question key from getQString.
     */
    private fun setQuestionAudioRecordingState(currentQuestion: Question) {
        iConductSurvey.enableUpdateAudio(false)
        hideSpectrum()
        stopTimer()
        if (shouldRecordAudio && isQuestionAudioEnabled(currentQuestion) && !isMediaType(currentQuestion)) {
            if (mapAutoFillAnswersApplied.containsKey(getQString()) && isQuestionAudioExists()) {
                iConductSurvey.enableUpdateAudio(true)
            } else {
                startRecording()
                mapQuestionAudios[getQString()] = iConductSurvey.getFileName()
            }
        }
    }

    /**
     * Goes past OTP verification: on the last question it hides Next and shows Submit, and
     * otherwise it advances with onNext(true).
     */
    fun proceedWithoutOtp() {
        if (isCurrentLastQuestion()) {
            iConductSurvey.setNextButtonVisibility(false)
            showSubmitButton()

        } else {
            onNext(true)
        }
    }

    /**
     * Recomputes the visible question number by walking indexes up to q_no and calling
     * incrementDisplayQNo for each shown question. Hidden questions and section-info items are not
     * counted. On the normal path, repeatable questions and questions whose dependency fails are
     * not counted either. Callers reset displayQNo to 0 before calling, because this only
     * increments.
     */
    fun adjustDisplayQNoFromEdit() {
        var i = 0
        // Inclusive bound, so the current question is counted too.
        while (i <= q_no) {
            if (mapSkippingQuestion.containsValue(i)) {
                // The size check comes before indexing because a mapped skip target may be past
                // the end of the list. keys.first() below cannot be empty here, because
                // containsValue has just matched.
                if (questions.size > i && questions[i].dataType != "hidden question" && questions[i].dataType != "section info") {
                    incrementDisplayQNo(true)
                }
                // continue from the question that skipped to this index
                i = mapSkippingQuestion.filter { it.value == i }.keys.first()
                continue
            }
            if (getRepeatableStr(i).isEmpty() && isDependableOnSatisfied(i) && questions.size > i
                    && questions[i].dataType != "hidden question" && questions[i].dataType != "section info") {
                incrementDisplayQNo(true)
            }
            i++
        }
    }

    /**
     * Looks up the POI named by the POI_ID extra for this survey; the id is empty when the extra
     * is absent. On success it copies the id, sync flag, pinpoint and title into fields, keeps
     * watching the POI for changes, and sets up submission data before fetchDraft runs. On failure
     * only the name and sync flag come from the intent, the coordinates keep their current values,
     * and the draft loads at once.
     */
    fun fetchPOIObject(intent: Intent) {
        serverPoid = if (intent.hasExtra("POI_ID")) intent.getStringExtra("POI_ID") ?: "" else ""
        var poi = poiViewModel.getPoi(serverPoid, survey_id)
        poi.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
            this.poi = data
            serverPoid = data._id
            isPoiSynced = data.isSynced
            poiLatitude = data.pinpoint.latitude
            poiLongitude = data.pinpoint.longitude
            poiName = data.title
            subscribePOIObject(data)
            initSubmissionData(data) { fetchDraft() }
        }, {
            populatePoiFromIntent(intent)
            fetchDraft()
        })
    }


    /**
     * Copies later database changes to the POI into the same fields that fetchPOIObject sets,
     * using the first row. A null or empty list leaves the fields unchanged.
     */
    private fun subscribePOIObject(poi: POI) {
        val disposable = poiViewModel.getPoiStream(poi).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
            if (data != null && data.isNotEmpty()) {
                this.poi = data[0]
                serverPoid = data[0]._id
                isPoiSynced = data[0].isSynced
                poiLatitude = data[0].pinpoint.latitude
                poiLongitude = data[0].pinpoint.longitude
                poiName = data[0].title
            }
        }, {

        })
        subscribe(disposable)
    }

    /**
     * Turns the JSON responses array into MySurveyAnswer objects. Each answer gets
     * survey_start_time as its submission id and a media file name from the local maps. For
     * non-supervisors it also gets a completion time and timing flags. With shouldAddPostRequest
     * true, arrSurvey is first rebuilt from every key in mapQuestions; with false, the existing
     * array is read as it is.
     */
    fun getSurveyAnswers(shouldAddPostRequest: Boolean = true): List<MySurveyAnswer> {

        val qIds = mapQuestions.keys
        if (shouldAddPostRequest)
            buildPostRequest(qIds)
        val type = object : TypeToken<List<MySurveyAnswer>>() {}.type
        val answers: List<MySurveyAnswer> = Gson().fromJson(arrSurvey.toString(), type)
        // Built with empty ids and the CONDUCTING status; its JSON is printed to standard output.
        val mySurvey = MySurvey("", "", "", "", "", SurveyBasic("", ""), SurveyLocationBasic(SurveyPOIBasic(), ExactPoint()), "", MySurveyStatus.CONDUCTING, Stats(), false, answers)
        val json = Gson().toJson(mySurvey)
        println(json)
        val ans = mySurvey.answers!!
        ans.forEach {
            it.mySurveySubmissionId = survey_start_time
            // repeatable_id is the key into the media, audio and timing maps, so each repeated
            // instance of a question keeps its own file and time.
            val qId = it.repeatable_id
            val flags = arrayListOf<ViolationFlag>()
            // Only one kind is applied per answer, checked in this order: video, image, sketch,
            // then audio. Video and image names are replaced only when isUpdated is true. A sketch
            // takes any stored name, which is also read from mapImageList.
            if (it.video_answer != null) {
                if (mapVideoList.containsKey(qId) && it.video_answer?.isUpdated == true) {
                    it.video_answer?.video_file_name = mapVideoList.getValue(qId)
                }
            } else if (it.image_answer != null) {
                if (mapImageList.containsKey(qId) && it.image_answer?.isUpdated == true) {
                    it.image_answer?.image_file_name = mapImageList.getValue(qId)
                }
            } else if (it.sketch_answer != null) {
                if (mapImageList.containsKey(qId)) {
                    it.sketch_answer?.sketch_file_name = mapImageList.getValue(qId)
                }
            } else {
                if (mapQuestionAudios.containsKey(qId))
                    it.audio_file_name = mapQuestionAudios.getValue(qId)
            }
            // A missing or zero time sets neither the time nor any flags. Example: a stored time
            // of 3 with minTime 5 and maxTime 60 records 3 and adds only MIN_TIME_VIOLATED.
            if (!isSupervisor()) {
                if (mapQuestionTime.containsKey(qId) && mapQuestionTime.getValue(qId) > 0L) {
                    it.questionCompletionTime = mapQuestionTime.getValue(qId).toInt()
                    val index_temp = getQuestionIndex(qId)
                    if (mapQuestionTime.getValue(qId) < questions[index_temp].minTime) {
                        flags.add(ViolationFlag("", "MIN_TIME_VIOLATED"))
                    }
                    if (mapQuestionTime.getValue(qId) > questions[index_temp].maxTime) {
                        flags.add(ViolationFlag("", "MAX_TIME_VIOLATED"))
                    }
                    it.flags = flags
                }
            }

        }
        return answers
    }

    /**
     * With the extras absent, the name is empty and the POI counts as unsynced.
     */
    fun populatePoiFromIntent(intent: Intent) {
        poiName = intent.getStringExtra("survey_poi_name") ?: ""
        isPoiSynced = intent.getBooleanExtra("IS_POI_SYNCHED", false)
    }

    /**
     * Stores one track point for the day's survey with the current UTC time. A null location is
     * saved as 0,0 with accuracy 0.
     */
    fun saveUserTrack(location: Location?) {
        val userTrackRepository = App.injectUserTracksRepository()
        val timeStamp = getUTCFormat(System.currentTimeMillis())
        val lat = location?.latitude ?: 0.0
        val long = location?.longitude ?: 0.0
        val accuracy = location?.accuracy ?: 0f

        // survey_start_time is parsed as milliseconds, the same input getUTCFormat receives from
        // currentTimeMillis above. toLong throws if the text is not numeric.
        if (survey_start_time.isNotEmpty()) setSurveyFormConductedAt(getUTCFormat(survey_start_time.toLong()))
        userTrackRepository.saveUserTrack(getDayStartedSurveyId(), lat, long, accuracy, timeStamp, getSurveyFormConductedAt(), false, iConductSurvey.getAndroidDeviceId(), {})
    }

    /**
     * Supervisor edits do not record, so they report false without asking the view.
     */
    fun isRecordingAudio(): Boolean {
        if (!isEditBySupervisor) {
            return iConductSurvey.isRecording()
        } else {
            return false
        }
    }


    var lastSubmissionId = ""
    var autoFillSubmissionId = ""
    var autoFillConductedAt = ""
    var poiName = ""
    var autoFillWith: String? = null
    var survey_id = ""
    var survey_name = ""
    var associated_team_id = ""
    var surveyTrackingTime = ""
    var surveygrid_id = ""

    /**
     * Loads the survey definition by survey_id. For a conductor it sets the tracking time, the
     * autofill source and the optional distances, starts activity detection when movement sensing
     * is on, signals surveyLightSubject and starts the sensor timer. For a supervisor it only
     * reads the grid offset and the name and refreshes the header. The callback runs whether or
     * not a survey was found, but not on error; on error the view shows survey-not-found and
     * nothing more loads.
     */
    private fun fetchDistance(onSurveyInfoCompleted: () -> Unit) {
        var surveyId = surveyListModel.getSurveysById(survey_id)
        surveyId.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ it ->
            if (it != null) {
                this.survey = it
                if (!isEditBySupervisor) {
                    surveyTrackingTime = getTrackingTime(it)
                    autoFillWith = it.autofillWith
                    // A null distance keeps its default: 0 for warning and Int.MAX_VALUE for
                    // restricted.
                    it.restrictedDistance?.let { restrictedDistance = it }
                    it.warningDistance?.let { warningDistance = it }
                    if (isMovementSensorEnabled(it)) {
                        locationProvider = ReactiveLocationProvider(activity)
                        detectUserActivity()

                    }
                    surveyLightSubject.onNext(trigger)
                    startSensorDetectorTimer()
                } else {
                    poiOffsetFromGrid = it.poi_offset_from_grid
                    survey_name = it.name
                    iConductSurvey.setHeaderData()
                }
            }
            onSurveyInfoCompleted()
        }, {
            iConductSurvey.showSurveyNotFound()
        })
    }

    var poiOffsetFromGrid = 0.0

    fun validateAndShowConfirmationDialog() {
        // ConfirmSubmissionAction receives the result of validate, which is run with its flags set
        // to true and false.
        var dialogCallback = ConfirmSubmissionAction(iConductSurvey)
        validate(true, false, dialogCallback)
    }

    fun getLastSubmissionIdIfAvailable(intent: Intent) {
        if (intent.hasExtra("submission_id")) {
            lastSubmissionId = intent.getStringExtra("submission_id") ?: ""
        }
    }

    /**
     * The order matters: activity is set first because later steps show dialogs and read strings.
     * Questions load only after the survey settings arrive, since proceedToSurvey reads survey.
     * Supervisor edits and previews load questions directly. Conducting first reads the grid box
     * and the last submission id, then the POI chain ends in fetchDraft, which loads the
     * questions.
     */
    fun onCreate(intent: Intent, activity: Activity) {
        this.activity = activity
        initWithIntent(intent)
        fetchDistance({
            if (isEditBySupervisor || isPreview) {
                fetchAndShowQuestions()
            } else {
                if (intent.hasExtra("GRID_ID")) {
                    surveygrid_id = intent.getStringExtra("GRID_ID") ?: ""
                    updateSurveyGrid()
                }
                getLastSubmissionIdIfAvailable(intent)
                this.fetchPOIObject(intent)
            }
        })
    }

    /**
     * Saves a draft when the screen is left, unless a submission has already retired the draft, so
     * a submitted survey is not written back as a draft.
     */
    fun onPause() {
        if (!draftDeleted) {
            processDraft(false, true)
        }
    }

    fun onCancelProceedSubmission() {
        iConductSurvey.ihideProgressDialog()
    }

    /**
     * Appends each question, with its answers attached, to questions without clearing the list
     * first. On the conducting path, fetchDraft's initialState flag keeps this to one run. Thai
     * tenants also load customer codes asynchronously, so the code options can arrive after the
     * questionnaire is shown.
     */
    fun fetchAndShowQuestions() {
        iConductSurvey.setHeaderData()
        Timber.d("list starting")
        subscribe(questionListModel.getQuestionWithAnswers(survey_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ it ->
            Timber.d("list size is " + it.size)
            it.forEach { entry ->
                var m = entry.question
                m.answers = entry.answer
                questions.add(m)
            }

            if (isTenantThai()) {
                fetchCodes()
            }

            proceedToSurvey()
        }, {
            Timber.d("list error")
        }))
    }

    fun setFinishingState() {
        isFinishingState = true
    }

    var isFinishingState = false

    var gridLabel = ""

    /**
     * Uses a numbered location-box label when the grid has no label of its own. surveygrid_id is
     * then replaced with the grid's own id, which proceedWithSubmission stores as gridBoxId.
     */
    fun updateSurveyGrid() {
        surveyListModel.getSurveyGrid(surveygrid_id, survey_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it != null) {
                gridLabel =
                    if (it.gridLabel.isNotEmpty())
                        it.gridLabel
                    else
                        App.instance.getString(R.string.location_box_number, it.grid.box_number)
                surveyGrid = it
                surveygrid_id = it.grid._id
            }
        }, {
            Timber.e(it)
        })
    }


    /**
     * Adds one to conducted_surveys and saves the grid; nothing happens when no grid was loaded.
     */
    fun updateSurveyGridObj() {
        if (surveyGrid != null) {
            surveyGrid?.conducted_surveys = surveyGrid?.conducted_surveys!! + 1
            surveyListModel.updateSurveyGrid(surveyGrid!!)
        }
    }

    /**
     * Subscriptions are always cleared. Recording, timers, sensor streams, the shared conducted-at
     * value and the view's resources are released only outside supervisor edits, which do not
     * start recording or sensors here.
     */
    fun releaseActivityMemory() {
        clearSubscriptions()
        if (isEditBySupervisor) {
            return
        }
        iConductSurvey.releaseActivityMemory()
        stopRecording()
        hideSpectrum()
        stopTimer()
        setSurveyFormConductedAt("")
        disposableLightDetector?.dispose()
        disposableActivityRecognition?.dispose()
    }


    lateinit var iConductSurvey: IConductSurvey
    lateinit var activity: Activity
    lateinit var survey: Survey
    lateinit var poiViewModel: PoiViewModel
    lateinit var locationProvider: ReactiveLocationProvider
    /**
     * Set only when a POI loads, which is why updatePOIObject checks isInitialized before using
     * it.
     */
    private lateinit var poi: POI
    private var surveyGrid: SurveyGrid? = null

    /**
     * Adds one to the POI's total_count and saves it; nothing happens when no POI was loaded.
     */
    fun updatePOIObject() {
        if (::poi.isInitialized) {
            poi.total_count = poi.total_count + 1
            poiViewModel.update(poi) { }
        }
    }

    /**
     * Session key: the draft is read under it, it names the offline survey, and every answer's
     * submission id is set from it.
     */
    var survey_start_time: String = ""
    var surveyUpdateTime: Long = System.currentTimeMillis()
    var conductorStartTime: Long = System.currentTimeMillis()
    var surveyConductedAt = ""
    var questionStartTime: Long = System.currentTimeMillis()
    var totalMillisInConductor: Long = 0
    val multimediaViewModel = App.injectMultiMediaViewModel()
    val offlineViewModel = App.injectOfflineModel()
    val surveyListModel = App.injectSurveyListModel()
    val questionListModel = App.injectQuestionListModel()
    val answerViewModel = App.injectAnswerListModel()
    val mySurveyEditingRepository = App.injectMySurveyEditingRepository()
    val savedSurveyViewModel = App.injectSavedSurveyViewModel()
    val subscriptions = CompositeDisposable()
    val mySurveyViewModel = App.injectMySurveyViewModel()
    var mySurveyAnswerRepository = App.injectMySurveyAnswerRepository()
    private var timer: Timer? = null
    private var myTimerTask: MyTimerTask? = null
    /**
     * Incremented once per second by MyTimerTask on the timer thread and reset to 0 by stopTimer.
     */
    var marker: Int = 0

    private var myAudioTimer: Timer? = null
    private var myAudioTimerTask: MyAudioTimerTask? = null
    /**
     * Seconds elapsed in the current recording, pushed to the view on each tick and reset by
     * stopAudioTimer.
     */
    var audioTimer: Int = 0

    var setCount: Int = 0
    var skipQuestion: Int = 0
    var displayQNo: Int = 0
    var originalDisplayQNo: Int = 0
    var originalQNo: Int = 0
    var originalSetCount: Int = 0
    var originalSetIteration: Int = 0
    var surveyVisitCount: Int = 0

    var autoFillAnswersList: ArrayList<MySurveyAnswer>? = null
    var offlineSubmissionResponse: ArrayList<MySurveyAnswer>? = null
    var savedSurveyObject: SavedSurvey? = null
    var oldAnswerValue = arrayListOf<String>()
    var oldQuestionValue = arrayListOf<String>()
    var mapAnswerView: HashMap<String, AnswerViewHolder> = LinkedHashMap()

    var skipToQuestionIndex = -1
    var summaryResultList = ArrayList<SummaryResult>()

    var mapAudioMarkers = HashMap<String, Int>()
    var mapRepeatableQuestionSet = HashMap<String, ArrayList<String>>()
    /**
     * Reset to 1 by updateFragment on every question change.
     */
    var dependableSatisfiedIndex = 1
    var mapQuestionTime = HashMap<String, Long>()
    var mapSupervisorUpdateResponseTime = HashMap<String, QuestionUpdateTime>()
    var enumeratorId = ""
    var survey_identifier = ""
    var supervisorSubmissionId = ""
    var arrSurvey = JSONArray()
    var arr_survey_audios = ArrayList<SurveyAudio>()
    var arr_survey_images = ArrayList<SurveyMedia>()
    var arr_survey_videos = ArrayList<SurveyVideo>()
    val submitSurveySubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Both subjects emit only the constant trigger, so the event matters and the value does not.
     * surveyReadySubject fires once the questions are ready; surveyLightSubject fires once a
     * conductor's survey settings have loaded.
     */
    val surveyReadySubject: PublishSubject<Int> = PublishSubject.create()
    val surveyLightSubject: PublishSubject<Int> = PublishSubject.create()
    val trigger: Int = 1
    var mapDetectedItems = HashMap<String, ArrayList<DetectedItem>>()
    var mapLightSensor = HashMap<String, Int>()
    /**
     * Maps a question index to the index it skipped to; adjustDisplayQNoFromEdit reads it.
     */
    var mapSkippingQuestion = HashMap<Int, Int>()
    var mapActivitySensor = HashMap<String, Int>()
    var poiMetaData = HashMap<String, Any>()
    var mapAddNewAnswer = HashMap<String, ArrayList<Answer>>()
    var mapAddNewOption = HashMap<String, ArrayList<AnswerOptions>>()

    var isEditBySupervisor = false
    var isEditByEnumerator = false
    var isUserComeFromDraft = false
    var isTryingToEditAnswer = false
    var shouldRecordAudio = false
    var draftDeleted = false
    var draftSaveIsInProgress = false
    var questionMaxTimeViolated = false
    var questionMinTimeViolated = false
    var poiLatitude = 0.0
    var poiLongitude = 0.0

    /**
     * Runs on every question change. It resets per-question state, saves answers first when
     * editing from the summary, sets audio recording and marks section-info items as answered. It
     * then asks the view to draw q_no and picks the widgets. A unique-answer question shows the
     * uniqueness check when the device is online and not in preview; otherwise Next and Prev are
     * enabled. Outside preview, a draft is saved every time.
     */
    fun updateFragment() {
        addRepeatableQuestionNoSet()
        dependencyErrorMsg = ""
        questionStartTime = System.currentTimeMillis()
        dependableSatisfiedIndex = 1
        isUserComeFromDraft = false

        // If saving the edited answers fails, a generic error shows but the question is still
        // drawn.
        try {
            if (isEditSummary) {
                saveAnswers()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(activity.getString(R.string.unknownError))
        }
        val currentQuestion = getCurrentQuestion()

        setQuestionAudioRecordingState(currentQuestion)

        if (isSectionInfo(currentQuestion)) {
            updateAnswer(1, "info")
        }
        iConductSurvey.updateFragment(survey_id, q_no, skipQuestion, isPreview)
        // The view reads skipQuestion once, and it is cleared here so the next question starts at
        // 0.
        skipQuestion = 0
        // unique_answers is dereferenced with !!, so a question without that value throws here.
        if (currentQuestion.unique_answers!! && Connectivity.isConnected(getApplication<Application>()) && !isPreviewMode()) {
            iConductSurvey.showUniquenessWidget(true)
        } else {
            enableNextPrev(q_no)
            iConductSurvey.showUniquenessWidget(false)
        }
        iConductSurvey.showSendOtpWidget(false)
        iConductSurvey.showProceedWithoutOtpWidget(false)
        // Only the first answer with an OTP validation counts; if it has both kinds, the send
        // widget wins.
        val otpAnswer = currentQuestion.answers?.firstOrNull { isOtpSendValidation(it) || isOtpVerifyValidation(it) }
        if (otpAnswer != null) {
            if (isOtpSendValidation(otpAnswer)) {
                iConductSurvey.showSendOtpWidget(true)
            } else if (isOtpVerifyValidation(otpAnswer)) {
                iConductSurvey.showProceedWithoutOtpWidget(true)
            }
        }
        if (isPreview) {
            iConductSurvey.showSaveWidget(false)
        }
        if (!isPreview)
            processDraft(false, false)
        iConductSurvey.enableNextButton(true)
    }

    var disposableActivityRecognition: Disposable? = null
    var disposableLightDetector: Disposable? = null
    val INDOOR = "indoor"
    val OUTDOOR = "outdoor"
    val STILL = "still"
    val MOVING = "moving"
    var isPersonMoving = false

    var networkOperatorHashmap = hashMapOf<String, String>()

    var warningDistance = 0
    var restrictedDistance = Int.MAX_VALUE // set max value as default
    private val TAG = ConductSurveyViewModel::class.simpleName

    /**
     * Rebuilds arrSurvey from all questions, stores endReason and the attempt time, then waits for
     * a location. While conducting, an empty response set with an end reason is refused, and
     * missing media stops the submission. A mock location shows the fake-GPS dialog and goes no
     * further. With no end reason, the location-accuracy check decides the next step, given the
     * first location answer's coordinates if it has any. With an end reason, the survey is
     * finalised and saved at once.
     */
    fun onSubmit(endReason: String, isConducting: Boolean = true) {
        val qIds = mapQuestions.keys
        this.endReason = endReason
        setQuestionAttemptTime()
        buildPostRequest(qIds)

        if (isConducting) {
            if (arrSurvey.length() == 0 && endReason.isNotEmpty()) {
                showMessage(activity.getString(R.string.answer_one_question))
                iConductSurvey.ihideProgressDialog()
                return
            } else if (isMultiMediaMissing(true))
                return
        }

        val objSurvey = JSONObject()
        objSurvey.put("responses", arrSurvey)
        fun getLocation() {
            getLastLocation(object : ILocationManager {
                override fun onLocationChanged(loc: Location?) {
                    //Capture Fake GPS Data
                    if (loc != null && loc.isFromMockProvider) {
                        iConductSurvey.showFakeGpsDialog()
                        return
                    }
                    if (isSurveyTrackingEnabled(survey) && loc != null)
                        saveUserTrack(loc)
                    if (endReason.isEmpty()) {
                        // process location accuracy check
                        val payload = Gson().fromJson(objSurvey.toString(), SubmissionPayload::class.java)
                        val locAnswer = payload.responses.firstOrNull { it.location_answer != null }?.location_answer
                        if (locAnswer?.coordinates != null && !locAnswer.coordinates.isNullOrEmpty()) {
                            checkLocationAccuracy(objSurvey, loc, locAnswer)
                        } else {
                            checkLocationAccuracy(objSurvey, loc, null)
                        }
                    } else {
                        getFinalizedSurveyObject(loc, objSurvey, endReason)
                        proceedWithSubmission(objSurvey)
                    }
                }
            })
        }

        // The view is asked to refresh the location before the last known one is read.
        iConductSurvey.requestCurrentLocation()
        getLocation()
    }

    /**
     * Used when the user insists on submitting. It reuses the arrSurvey and endReason left by
     * onSubmit without rebuilding them, skips the mock and accuracy checks, and finalises with the
     * force flag set.
     */
    fun onYesForceSubmission() {
        val objSurvey = JSONObject()
        objSurvey.put("responses", arrSurvey)
        iConductSurvey.getLastLocation(object : ILocationManager {
            override fun onLocationChanged(loc: Location?) {
                getFinalizedSurveyObject(loc, objSurvey, endReason, true)
                proceedWithSubmission(objSurvey)
            }
        })
    }

    /**
     * Saves the full JSON as an offline survey for later upload, then stores answer rows built
     * from the same responses. A linked draft is marked deleted, and marked synced only when it
     * already has a server submission id; its media is kept. Setting draftDeleted stops onPause
     * from saving it again. The POI and grid counters then rise, the screen finishes with a
     * success dialog, and media are saved last.
     */
    fun proceedWithSubmission(objSurvey: JSONObject) {
        val offlineSurvey = OfflineSurvey()
        offlineSurvey.survey_start_time = survey_start_time
        offlineSurvey.survey_json = objSurvey.toString()
        offlineSurvey.survey_id = survey_id
        offlineSurvey.isPoiSynced = isPoiSynced
        offlineSurvey.serverPoid = serverPoid
        offlineSurvey.poiName = poiName
        offlineSurvey.gridBoxId = surveygrid_id
        offlineSurvey.enumeratorId = getUserId()
        offlineSurvey.surveyName = survey_name
        offlineViewModel.saveSurvey(offlineSurvey)
        // Rebuilds arrSurvey from mapQuestions again before turning it into answer rows.
        val answers = getSurveyAnswers()

        mySurveyAnswerRepository.insertMySurveyAnswers(answers)


        if (savedSurveyObject != null) {
            val hasSurveySyncId = savedSurveyObject?.saved_survey_submission_id?.isNotEmpty()!!
            savedSurveyObject?.isDeleted = true
            if (hasSurveySyncId) {
                savedSurveyObject?.isSynced = true
            } else {
                savedSurveyObject?.isSynced = false
            }
            savedSurveyObject?.shouldDeleteDraftMedia = false
            savedSurveyViewModel.updateSavedSurveyObj(savedSurveyObject!!)
        }
        draftDeleted = true
        releaseActivityMemory()
        val returnIntent = Intent()
        if (surveyGrid != null) {
            returnIntent.putExtra(GridMapFragement.EXTRA_CONDUCTED_SURVEY_COUNT, surveyGrid!!.conducted_surveys)
        }

        updatePOIObject()
        updateSurveyGridObj()
        iConductSurvey.onFinish(returnIntent)
        iConductSurvey.ihideProgressDialog(activity.getString(R.string.survey_submission), activity.getString(R.string.survey_submission_sucess), true, SweetAlertDialog.SUCCESS_TYPE)
        saveMedia(objSurvey, answers)
    }

    var isPoiSynced = false
    var serverPoid = ""
    var endReason = ""
    var flagSwitchScreen = ""
    var isPreview = false

    /**
     * Ticks every second after a one-second delay and pushes the elapsed seconds to the view. Each
     * call creates a new Timer, so stopAudioTimer should run before calling it again.
     */
    fun startAudioTimer() {
        myAudioTimer = Timer()
        myAudioTimerTask = MyAudioTimerTask()
        myAudioTimer?.schedule(myAudioTimerTask, 1000, 1000)
    }

    fun startTimer() {
        timer = Timer()
        myTimerTask = MyTimerTask()
        timer!!.schedule(myTimerTask, 1000, 1000)
    }

    /**
     * Does nothing when no task is running, and audioTimer then keeps its value.
     */
    fun stopAudioTimer() {
        if (myAudioTimerTask != null) {
            myAudioTimerTask?.cancel()
            myAudioTimerTask = null
            myAudioTimer?.cancel()
            myAudioTimer = null
            audioTimer = 0
        }
    }

    /**
     * Can be called when no timer is running; marker returns to 0 either way.
     */
    fun stopTimer() {
        myTimerTask?.cancel()
        myTimerTask = null
        timer?.cancel()
        timer = null
        marker = 0
    }

    inner class MyTimerTask : TimerTask() {
        override fun run() {
            marker++
        }
    }

    /**
     * run executes on the Timer's background thread, so updateRecordingTimer is called off the
     * main thread.
     */
    inner class MyAudioTimerTask : TimerTask() {
        override fun run() {
            audioTimer++
            iConductSurvey.updateRecordingTimer(audioTimer)
        }
    }

    /**
     * Jumps to a question chosen from the summary. It sets the iteration and q_no, recounts
     * displayQNo from zero, then draws the question with the summary-edit flags on, which makes
     * updateFragment save answers first.
     */
    fun setCounts(iteration: Int, qNo: Int, displayQno: Int, count: Int) {
        setIteration = iteration
        q_no = qNo
        displayQNo = 0
        adjustDisplayQNoFromEdit()
        setCount = count

        isEditSummary = true
        isEditByEnumerator = true
        updateFragment()
        isNextQuestionEnable()
    }

    /**
     * Going back is allowed only while q_no is past supervisorEditingQNo. Example: with that at 3,
     * q_no 4 may go back but q_no 3 may not.
     */
    fun isPreviousQuestingEditingAllowed(): Boolean {
        return (q_no > supervisorEditingQNo)
    }


    fun getAndroidDeviceId() = iConductSurvey.getAndroidDeviceId()


    var dependencyErrorMsg = ""
    var otpHashMap: HashMap<String, String> = HashMap()

    var otpValidated = false
    var sendOtpPress = false


}
