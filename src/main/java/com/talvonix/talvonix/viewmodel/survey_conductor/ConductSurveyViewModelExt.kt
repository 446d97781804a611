/*
 * Extension functions that hold the step-by-step logic of conducting a survey: question numbering
 * and keys, setup from the launching Intent, answer timing, placeholder answers, media checks, the
 * location check before submission, and saving the finished survey offline. All of them read and
 * change state on the view model, mostly q_no, displayQNo, setIteration, survey_start_time and the
 * maps keyed by strings such as "Q3" or "Q3_1". initWithIntent has to run first, because it sets
 * the start time, the distances and the edit flags that the later calls depend on. Submission
 * starts in checkLocationAccuracy, which goes through the restricted-distance and warning-distance
 * checks and ends either in getFinalizedSurveyObject plus proceedWithSubmission, or in a warning
 * or a hidden progress dialog.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.content.Intent
import android.content.res.Resources
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.ExactPoint
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.QuestionUpdateTime
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.SurveyBasic
import com.talvonix.talvonix.repository.data.SurveyLocationBasic
import com.talvonix.talvonix.repository.data.SurveyPOIBasic
import com.talvonix.talvonix.utils.ILocationAccuracy
import com.talvonix.talvonix.utils.LocationAccuracyFailureType
import com.talvonix.talvonix.utils.checkRestrictedDistance
import com.talvonix.talvonix.utils.convert
import com.talvonix.talvonix.utils.getTimeDiffReadableValue
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isOtpVerifyValidation
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isUserAboveFromWarningRange
import com.talvonix.talvonix.utils.setSurveyFormConductedAt
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.SummaryQuestionDetails
import com.talvonix.talvonix.view.widgets.AnswerViewHolder
import com.talvonix.talvonix.viewmodel.PoiViewModel
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Moves the shown question number forward. The first call after resuming a draft only clears
 * isUserComeFromDraft, so the restored number is not advanced twice. Otherwise a "section info"
 * question does not count unless shouldUpdateDisplayQNo forces it, and the result is capped at
 * questions.size: with 10 questions, 10 becomes 11 and is clamped back to 10.
 */
fun ConductSurveyViewModel.incrementDisplayQNo(shouldUpdateDisplayQNo: Boolean = false) {
    if (isUserComeFromDraft) {
        isUserComeFromDraft = false
    } else {
        if (shouldUpdateDisplayQNo ||
            getCurrentQuestion().dataType != "section info") {
            displayQNo++
            if (displayQNo > questions.size) {
                displayQNo = questions.size
            }
        }
        println("ConductSurveyViewModel Increment " + getCurrentQuestion().dataType + "  =>  " + displayQNo)
    }
}

/**
 * Looks at the question at q_no + dependableSatisfiedIndex, not at the current one. For example,
 * q_no 4 with dependableSatisfiedIndex 1 inspects questions[5]. The number drops only when that
 * index is in range and the question is neither "section info" nor "hidden question", and it never
 * goes below 0.
 */
fun ConductSurveyViewModel.decrementDisplayQNo() {
    val c = (q_no + dependableSatisfiedIndex)
    if (questions.size > c &&
        questions[c].dataType != "section info" && questions[c].dataType !=
        "hidden question") {
        displayQNo--
        if (displayQNo < 0)
            displayQNo = 0
    }

    println("ConductSurveyViewModel Decrement " + getCurrentQuestion().dataType + "  =>  " + displayQNo)
}

/**
 * Turns the zero-based setIteration into a one-based word through convert. For example, iteration
 * 0 is passed as 1, in cardinal or ordinal form depending on isCardinal.
 */
fun ConductSurveyViewModel.getDisplayIteration(placeHolder: String, question: Question, isCardinal: Boolean): String {
    return convert((setIteration + 1), isCardinal)
}

fun BaseSurveyViewModel.getQString(): String {
    return getQString(q_no)
}

/**
 * Builds the map key for a question: "Q" plus the one-based index, then "_" plus the current
 * setIteration if that question is repeatable. Index 2 gives "Q3", or "Q3_1" when repeatable
 * during iteration 1; the iteration is always the view model's current one.
 */
fun BaseSurveyViewModel.getQString(index: Int): String {
    val sb = StringBuilder()
    sb.append("Q")
    sb.append((index + 1))
    if (getRepeatableStr(index).isNotEmpty()) {
        sb.append("_")
        sb.append(setIteration)
    }
    return sb.toString()
}

fun ConductSurveyViewModel.getDisplayString(question: Question): String {
    return getDisplayString(question, q_no, displayQNo, setIteration)
}

/**
 * Builds the on-screen label. For a repeatable question it finds this question's key in the set
 * list stored under "<repeatable>_<setIteration>" to get its one-based position. With displayQNo
 * 5, iteration 0 and the key third in the set, the label is "Question 5.1.3". An empty set gives
 * position 1, and a key missing from a non-empty set gives position 0.
 */
fun ConductSurveyViewModel.getDisplayString(question: Question, q_no: Int, displayQNo: Int, setIteration: Int): String {
    val repeatable: String = getRepeatableStr(q_no)
    val set: List<String>
    var currentIndex = 1

    return if(repeatable.isNotEmpty()){
        set = mapRepeatableQuestionSet[repeatable + "_" + setIteration].orEmpty()
        if (set.isEmpty()){
            currentIndex = 1
        } else {
            // The key comes from the view model's own q_no and setIteration, not from the
            // parameters of this call.
            val current = getQString()
            currentIndex = set.indexOf(current)+1
        }
        "Question $displayQNo.${setIteration+1}.$currentIndex"
    } else {
        "Question $displayQNo"
    }
}

fun ConductSurveyViewModel.getQuestion(qIndex: Int): Question {
    return questions[qIndex]
}

/**
 * The name is "<start time>_Q<n>" with "_<iteration>" added for repeatable questions. Image
 * questions also get the current millis, so each capture of the same question gets its own name,
 * for example "123_Q4_2_456".
 */
fun ConductSurveyViewModel.getMediaFileName(): String {
    var mediaName = "Q${q_no + 1}"

    if (getRepeatableStr(q_no).isNotEmpty()) {
        mediaName = "${mediaName}_${setIteration}"
    }

    val message = StringBuilder()
        .append(survey_start_time)
        .append("_")
        .append(mediaName)

    // For question images we append current time.
    if (getCurrentQuestion().dataType == "images")
        message.append("_").append(System.currentTimeMillis())

    return message.toString()
}

fun ConductSurveyViewModel.getQuestionsCount(): Int = questions.size

fun ConductSurveyViewModel.isPreviewMode(): Boolean = isPreview

/**
 * Throws if q_no is outside questions; getCurrentQuestionOne is the variant that returns null
 * instead.
 */
fun ConductSurveyViewModel.getCurrentQuestion(): Question {
    return questions[q_no ]
}

fun ConductSurveyViewModel.getCurrentQuestionIndex(): Int {
    return q_no
}

/**
 * Fills the view model from the launching Intent. When the "supervisor_editing" extra is present
 * it restores the position being edited; otherwise it sets up a new or resumed enumerator session.
 */
fun ConductSurveyViewModel.initWithIntent(intent: Intent){
    this.poiLatitude = intent.getDoubleExtra("POI_LATITUDE", 0.00)
    this.poiLongitude = intent.getDoubleExtra("POI_LONGITUDE", 0.00)
    if (intent.hasExtra("supervisor_editing")) {
        this.survey_id             = intent.getStringExtra("survey_id") ?: ""
        this.surveyConductedAt      = intent.getStringExtra("conducted_at") ?: ""
        isEditBySupervisor         = intent.getBooleanExtra("supervisor_editing", true)
        // The cast throws if "supervisor_response" is missing, and sequenceNo must be non-null
        // because of the !! below.
        val summaryQuestionDetails = intent.getSerializableExtra("supervisor_response") as SummaryQuestionDetails
        setIteration              = summaryQuestionDetails.iteration
        setCount                   = summaryQuestionDetails.sequenceNo!!
        displayQNo                 = intent.getIntExtra("displayQNo", 0)
        // When setCount is 0 the passed number is lowered by one before use.
        if(setCount == 0) {
            displayQNo--
        }
        q_no                        = summaryQuestionDetails.qNo
        firstEditQNo               = summaryQuestionDetails.editQuestionNo
        supervisorEditingQNo       = summaryQuestionDetails.supervisorEditingQNo
        summaryResultList          = summaryQuestionDetails.summaryResultList
        if (summaryResultList.isNotEmpty()) {
            // The submission id comes from the first summary result; it stays unchanged when the
            // list is empty.
            supervisorSubmissionId = summaryResultList[0].surveyAnswer?.mySurveySubmissionId ?: ""
        }
        survey_start_time = System.currentTimeMillis().toString()
    } else {
        // A warningDistance of 0 (the default) turns the warning check off, because
        // isWarningDistanceExists needs a positive value.
        warningDistance = intent.getIntExtra("warningDistance", 0)
        // To make sure this will never generate warning.
        restrictedDistance = Integer.MAX_VALUE
        this.survey_id = intent.getStringExtra("survey_id")  ?: ""
        this.survey_name = intent.getStringExtra("survey_name") ?: ""
        this.associated_team_id = intent.getStringExtra("associated_team_id") ?: ""
        showTimberLogs("team id is ${this.associated_team_id}")

        this.isPreview = intent.getBooleanExtra("is_preview_mode", false)

        this.surveygrid_id = intent.getStringExtra("GRID_ID") ?: ""

        this.enumeratorId = getUserId()

        val flagSwitchScreen = intent.getStringExtra("flag_switch_screen") ?: ""
        // A resumed draft keeps its original start time and audio setting, and is marked so that
        // the next incrementDisplayQNo does not advance the number. A new session starts audio off
        // and takes the current millis as its start time.
        if (flagSwitchScreen == "saved_survey_screen") {
            this.flagSwitchScreen = flagSwitchScreen
            survey_start_time = intent.getStringExtra("survey_start_time") ?: ""
            this@initWithIntent.shouldRecordAudio = intent.getBooleanExtra("SHOULD_RECORD_AUDIO", false)
            isUserComeFromDraft = true
        } else {
            this.flagSwitchScreen = flagSwitchScreen
            this@initWithIntent.shouldRecordAudio = false
            survey_start_time = System.currentTimeMillis().toString()
        }
        // toLong needs survey_start_time to be all digits; the conducted-at value is its UTC form.
        setSurveyFormConductedAt(getUTCFormat(survey_start_time.toString().toLong()))
    }

}

fun ConductSurveyViewModel.setPoiViewModel(pViewModel: PoiViewModel) {
    this.poiViewModel = pViewModel
}

fun ConductSurveyViewModel.isRecording(): Boolean {
    // Supervisors are always reported as not recording, whatever the screen's recorder state.
    return if(isSupervisor()){
        false
    } else {
        iConductSurvey.isRecording()
    }
}

fun ConductSurveyViewModel.showSpectrum() {
    iConductSurvey.showSpectrum()
}

/**
 * Returns the first error that applies, or "" when the OTP entry is acceptable. The number is
 * rebuilt from the views as "03" plus the code field plus the number field. The checks run in
 * order: network not chosen, then fewer than 11 characters, then OTPs that exist but none for this
 * exact number.
 */
fun ConductSurveyViewModel.getOtpErrorMessage(selectedAnswer: Answer): String {
    val answerViewHolder: AnswerViewHolder?
    val phoneNumber: String

    // To get the updated phone number that user could have been entered.
    answerViewHolder = mapAnswerView[selectedAnswer._id]
    // Needs a view holder for this answer whose view is a TextInputLayout, or the cast throws.
    val phoneLayout = answerViewHolder?.view as TextInputLayout
    phoneNumber = "03${(answerViewHolder?.phoneCode as TextInputLayout?)?.editText?.text}${phoneLayout.editText?.text}"

    return if (!networkOperatorHashmap.containsKey(selectedAnswer._id))
        activity.getString(R.string.select_network)
    else if (phoneNumber.length < 11)
        activity.getString(R.string.incorrect_phone_error)
    // Error when OTPs exist but none for the entered number.
    else if (!otpHashMap.isNullOrEmpty() && !otpHashMap.containsKey(phoneNumber))
        activity.getString(R.string.otp_phone_changed)
    else
        ""
}

fun ConductSurveyViewModel.isOtpValidationQuestion(): Boolean {
    // Only the first answer decides it, and a question with no answers gives false.
    return questions[q_no].answers?.firstOrNull()?.let { isOtpVerifyValidation(it) } ?: false
}

/**
 * Returns the same disposable so the call can wrap a subscription inline.
 */
fun ConductSurveyViewModel.subscribe(disposable: Disposable): Disposable {
    subscriptions.add(disposable)
    return disposable
}

fun ConductSurveyViewModel.clearSubscriptions() {
    subscriptions.clear()
}

fun ConductSurveyViewModel.setIConductSurveyListener(iConductSurvey: IConductSurvey) {
    this.iConductSurvey = iConductSurvey
}

fun ConductSurveyViewModel.shouldRecord(): Boolean {
    return this.shouldRecordAudio
}

fun ConductSurveyViewModel.getLastLocation(iLocationManager: ILocationManager) {
    iConductSurvey.getLastLocation(iLocationManager)
}

fun ConductSurveyViewModel.resetRepeatableSetCounts() {
    this.setIteration = 0
    this.setCount = 0
}

fun ConductSurveyViewModel.getSurveyName(): String {
    return this.survey_name.toString()
}

/**
 * Built from the start time and the survey's _id, so it is fixed for the whole session.
 */
fun ConductSurveyViewModel.getConsentFileName(): String {
    return "${survey_start_time}_${survey._id}"
}

fun ConductSurveyViewModel.isRepeatableOn(index: Int): Boolean {
    val repeatable = getRepeatableStr(index)
    return repeatable.isNotEmpty()
}

/**
 * Whatever the role, the edit flag is cleared afterwards, so an edit adds time at most once per
 * recording.
 */
fun ConductSurveyViewModel.setQuestionAttemptTime() {
    if (isSupervisor())
        setQuestionAttemptTimeForSupervisor()
    else
        setQuestionAttemptTimeForEnumerator()
    this.isTryingToEditAnswer = false
}

/**
 * The first visit to a key stores the time since questionStartTime. A later visit adds more time
 * only while isTryingToEditAnswer is set; otherwise the stored value stays as it is. For example,
 * 5000 ms stored plus a 2000 ms edit gives 7000 ms.
 */
fun ConductSurveyViewModel.setQuestionAttemptTimeForEnumerator() {
    val totalQueTime: Long
    var message = ""
    if(!mapQuestionTime.containsKey(getQString())){
        totalQueTime = System.currentTimeMillis() - questionStartTime
        mapQuestionTime[getQString()] = totalQueTime
        message = "Total new Time is : "
    }
    else if(isTryingToEditAnswer){
        totalQueTime = mapQuestionTime.getValue(getQString()) + (System.currentTimeMillis() - questionStartTime)
        mapQuestionTime[getQString()] = totalQueTime
        message = "Total update Time is : "
    }
    else
        return
    println(message + getQString() + " -> " + getTimeDiffReadableValue(totalQueTime))
}

/**
 * Only edits are timed for supervisors. Each key gets a QuestionUpdateTime, created on the first
 * edit and increased by the elapsed time on later ones.
 */
fun ConductSurveyViewModel.setQuestionAttemptTimeForSupervisor() {
    if(isTryingToEditAnswer) {
        if (!mapSupervisorUpdateResponseTime.containsKey(getQString())) {
            val totalQueTime = System.currentTimeMillis() - questionStartTime
            val question = questions[q_no]
            mapSupervisorUpdateResponseTime[getQString()] = QuestionUpdateTime(question._id, question.text, getQString(), totalQueTime)
        } else {
            val questionUpdateTime = mapSupervisorUpdateResponseTime.getValue(getQString())
            questionUpdateTime.time = questionUpdateTime.time + (System.currentTimeMillis() - questionStartTime)
            mapSupervisorUpdateResponseTime[getQString()] = questionUpdateTime
        }
    }
}

/**
 * Saves the finished survey locally as OFFLINE. A cancellation_reason, if present, becomes the
 * identifier. ended_at falls back to the current UTC time. survey_start_time fills two fields.
 * Audios tagged with repeatable_id "consent" are left out of the audio count.
 */
@Throws(JSONException::class)
fun ConductSurveyViewModel.insertMySurvey(surveyJsonObj: JSONObject, isSync: Boolean, surveyAnswer: List<MySurveyAnswer>) {
    val viewModel = App.injectMySurveyViewModel()
    val identifier = if (surveyJsonObj.has("cancellation_reason")) surveyJsonObj.getString("cancellation_reason") else null
    val endedAt = if (surveyJsonObj.has("ended_at")) surveyJsonObj.getString("ended_at") else getUTCFormat(System.currentTimeMillis())

    viewModel.insert(
        MySurvey(
            survey_start_time,
            getUTCFormat(System.currentTimeMillis()),
            survey_start_time,
            identifier,
            getUserId(),
            SurveyBasic(survey_id, survey_name),
            SurveyLocationBasic(SurveyPOIBasic(poiName, poiLatitude, poiLongitude), ExactPoint()),
            endedAt,
            status = MySurveyStatus.OFFLINE,
            stats = Stats(
                mediaAllCount = arr_survey_images.size,
                audiosAllCount = arr_survey_audios.filter{ item -> item.repeatable_id != "consent"}.size,
                videosAllCount = arr_survey_videos.size
            ),
            false,
            answers = surveyAnswer,
            null,
            grid_label = this.gridLabel,
            grid_box_id = this.surveygrid_id),
        isSync
    )
}

/**
 * Runs before submission. Without a location, or while a supervisor is editing, it submits at
 * once. With a restricted distance it first checks the range silently; out of range it opens the
 * accuracy dialog. Cancelling there hides the progress dialog. Other failures, or a new fix,
 * repeat the check with the away dialog shown. Without a restricted distance only the warning
 * check runs.
 */
fun ConductSurveyViewModel.checkLocationAccuracy(
    objSurvey: JSONObject,
    userLocation: Location?,
    questionLocationLatLng: MySurveyAnswer.AnswerLocation? = null
) {
    if (userLocation != null && !isEditBySupervisor) {
        val latLng = LatLng(poiLatitude, poiLongitude)

        if (isRestrictedDistanceExists()) {
            checkRestrictedDistance(
                showAwayDialog = false,
                maxDistance = restrictedDistance,
                location = userLocation ,
                latLng = latLng,
                polygon = questionLocationLatLng,
                activity = activity,
                onInRange = {
                    checkRestrictedDistance(userLocation, latLng, objSurvey)
                })
                {
                    iConductSurvey.improveAccuracyDialog(userLocation, object : ILocationAccuracy {
                        override fun onFailure(failureType: LocationAccuracyFailureType) {
                            if (failureType == LocationAccuracyFailureType.CANCEL) {
                                iConductSurvey.ihideProgressDialog()
                            } else {
                                checkRestrictedDistance(
                                    showAwayDialog = true,
                                    maxDistance = restrictedDistance,
                                    location = userLocation,
                                    latLng = latLng,
                                    polygon = questionLocationLatLng,
                                    activity = activity,
                                    onInRange = {
                                        getFinalizedSurveyObject(userLocation, objSurvey, endReason)
                                        proceedWithSubmission(objSurvey)
                                    })
                            }
                        }

                        override fun onSuccess(location: Location?) {
                            // A successful dialog that returns no location still submits, using
                            // that null location.
                            if(location == null) {
                                getFinalizedSurveyObject(location, objSurvey, endReason)
                                proceedWithSubmission(objSurvey)
                            } else {
                                checkRestrictedDistance(
                                    showAwayDialog = true,
                                    maxDistance = restrictedDistance,
                                    location = location,
                                    latLng = latLng,
                                    polygon = questionLocationLatLng,
                                    activity = activity,
                                    onInRange = {
                                        getFinalizedSurveyObject(location, objSurvey, endReason)
                                        proceedWithSubmission(objSurvey)
                                    },
                                    onOutOfRange = {
                                        iConductSurvey.ihideProgressDialog()
                                    })
                            }
                        }
                    })
                }
        } else {
            checkRestrictedDistance(userLocation, latLng, objSurvey)
        }
    } else {
        getFinalizedSurveyObject(userLocation, objSurvey, endReason)
        proceedWithSubmission(objSurvey)
    }
}

/**
 * Callers pass a non-null location, because the !! needs it while a warning distance is set. If
 * the user is beyond warningDistance from the point, trigger is sent on submitSurveySubject
 * instead of submitting; otherwise, or with no warning distance, the survey is finalized and
 * submitted.
 */
private fun ConductSurveyViewModel.checkRestrictedDistance(
    location: Location?,
    userLatLng: LatLng,
    objSurvey: JSONObject
) {
    if (isWarningDistanceExists()) {
        if (isUserAboveFromWarningRange(
                location!!.latitude,
                location.longitude,
                userLatLng.latitude,
                userLatLng.longitude,
                warningDistance
            )
        ) {
            submitSurveySubject.onNext(trigger)
        } else {
            getFinalizedSurveyObject(location, objSurvey, endReason)
            proceedWithSubmission(objSurvey)
        }
    } else {
        getFinalizedSurveyObject(location, objSurvey, endReason)
        proceedWithSubmission(objSurvey)
    }
}

fun ConductSurveyViewModel.isRestrictedDistanceExists(): Boolean {
    // Integer.MAX_VALUE is the value initWithIntent uses to turn the restriction off; zero or
    // negative values also count as off.
    return restrictedDistance != Integer.MAX_VALUE && restrictedDistance > 0
}

fun ConductSurveyViewModel.isWarningDistanceExists(): Boolean {
    return warningDistance > 0
}

fun ConductSurveyViewModel.getAnswerValueFromMapQuestionKey(): String {
    // Answer would be a string(key_pair = selectedQuestionKey_selectedQuestionValue)
    val selectedQuestionKey = getQString()
    // getValue throws when the key has no stored answer. With key "Q3" and value "A2" the lookup
    // is "Q3A2"; a repeatable "Q3_1" gives "Q3_1_A2".
    val selectedQuestionValue = mapQuestions.getValue(selectedQuestionKey)
    val questionMapKeyWithValue = StringBuilder().append(selectedQuestionKey)
    if (isCurrentQuestionRepeatable())
        questionMapKeyWithValue.append("_")
    questionMapKeyWithValue.append(selectedQuestionValue)

    return mapQuestionAnswer.getValue(questionMapKeyWithValue.toString())
}

fun ConductSurveyViewModel.getAnswerForPlaceHolder(
    placeHolder: String,
    cQuestion: Question
): String {
    // Strips brackets and spaces so "[Q3]" becomes "Q3", and the digits after the first character
    // give 3. A placeholder whose tail is not numeric makes toInt throw.
    var needToCheck = placeHolder.replace("]", "").replace("[", "").replace(" ", "")
    val questionNo: Int = needToCheck.substring(1).toInt()
    var answer = ""

    if (questionNo >= 1 && questionNo <= questions.size) {

        val question = questions[questionNo - 1]

        // Returns "" for a question from a different repeatable group, or for any type other than
        // text, radio, number, complex radio, date and time.
        if ((getRepeatableStr(
                question
            ).isNotEmpty() &&
                    getRepeatableStr(
                        question
                    ) != getRepeatableStr(
                        cQuestion
                    ))
            ||
            (question.dataType != "text" &&
                    question.dataType != "radio" &&
                    question.dataType != "number" &&
                    question.dataType != "complex radio" &&
                    question.dataType != "date" &&
                    question.dataType != "time"
                    )
        ) {
            return ""
        }
        val dataType = question.dataType

        if (getRepeatableStr(
                cQuestion
            ).isNotEmpty()
        ) {
            // Inside a repeatable set the key gets the current iteration, for example "Q3_1", to
            // match how those answers were stored.
            needToCheck = needToCheck + "_" + setIteration
        }
        if (mapQuestions.containsKey(needToCheck)) {
            val repeat =
                if (getRepeatableStr(cQuestion).isNotEmpty()) "_" else ""
            val processNeed = needToCheck + repeat

            // Non-radio questions with a stored answer return that answer directly. Radio
            // questions, and answers without an entry, fall through to the option text.
            if (mapQuestionAnswer.containsKey(
                    processNeed + mapQuestions.getValue(
                        needToCheck
                    )
                ) && dataType != "radio"
            ) {
                answer = mapQuestionAnswer.getValue(
                    processNeed + mapQuestions.getValue(
                        needToCheck
                    )
                )

            } else if (mapQuestions.containsKey(needToCheck)) {
                val questionMapKeyWithValue = StringBuilder().append(mapQuestions.getValue(needToCheck))
                // Expects a value of the form "A<n>": splitting "A2" on "A" gives "2", so option
                // index 1's text is returned.
                val questionValue = Regex("A").split(questionMapKeyWithValue.toString(), 0)[1].toInt()-1
                answer = question.answers!![questionValue].text!!

            }

        }
    }
    return answer
}

/**
 * The stored value is a comma-separated list of paths. For example, "a,b" with minImages 3 gives 2
 * < 3, so the question counts as not fully captured.
 */
fun ConductSurveyViewModel.isAllImageNotCaptured(
    multimediaMap: HashMap<String, String>,
    qString: String,
): Boolean{
    return if(getCurrentQuestion().dataType != null && getCurrentQuestion().dataType == "images") {
        val pathList: List<String> = multimediaMap.getValue(qString).split(",").toList()
        pathList.toMutableList().isEmpty() || pathList.toMutableList().size < getCurrentQuestion().minImages
    } else
        false
}

/** To check whether survey was edited by supervisor */
fun ConductSurveyViewModel.isSupervisorInEditingMode(
    multimediaMap: HashMap<String, String>,
    qString: String
): Boolean {
    // True only when a supervisor edit is on and media is already recorded under this key.
    return this.isEditBySupervisor && multimediaMap.containsKey(qString)
}

fun ConductSurveyViewModel.isMediaNotSatisfied(
    multimediaMap: HashMap<String, String>,
    qString: String
): Boolean {
    // Checks short-circuit in order: a missing or empty entry, then files missing from storage,
    // then too few images.
    return !multimediaMap.containsKey(qString) || multimediaMap.getValue(qString).isEmpty() ||
            !isMediaExistsInStorage(multimediaMap[qString]) // check for file availability
            || isAllImageNotCaptured(multimediaMap, qString)  // to check for minimum images are not captured
}

fun ConductSurveyViewModel.getAudioRecordErrorMsg(): String {
    // The message names the action the user still has to take: stop if audio is recording,
    // otherwise record.
    val recordOrStop: String = if (iConductSurvey.isRecording()) {
        activity.getString(R.string.stop_audio)
    } else {
        activity.getString(R.string.record)
    }
    return activity.getString(R.string.record_or_stop_audio, recordOrStop)
}

fun ConductSurveyViewModel.shouldShowIdentifierDialog(onUserAction: Boolean) =
    this.survey_identifier.isEmpty() && onUserAction

fun ConductSurveyViewModel.isCurrentLastQuestion(): Boolean = q_no == questions.size - 1

fun BaseSurveyViewModel.getRepeatableStr(q_no: Int): String {
    return if (q_no >= 0) {
        // A negative index gives "" instead of reading the list.
        getRepeatableStr(questions[q_no])
    } else {
        ""
    }
}

fun getResources(): Resources {
    return App.getInstance().resources
}

fun BaseSurveyViewModel.getRepeatableStr(
    question: Question
): String {
    val repeatH = question.repeatableOnQuestion

    // Also gives "" while the view model's q_no is negative, whatever question is passed.
    return if (q_no >= 0 && repeatH != null) {
        repeatH
    } else
        ""
}

/**
 * Reads the repeat count chosen for the controlling question. With repeatable "Q2",
 * mapQuestions["Q2"] = "A1" and mapQuestionAnswer["Q2A1"] = "3", the count is 3. A missing entry
 * gives 0, and a non-numeric answer makes toInt throw.
 */
fun ConductSurveyViewModel.getIterationCount(qNo: Int): Int {
    val newQuestionRepeatableCount = getRepeatableStr(qNo)
    val upDown = StringBuilder()

    if (mapQuestions.containsKey(getRepeatableStr(qNo)))
        upDown.append(mapQuestions.getValue(getRepeatableStr(qNo)))

    return if (mapQuestionAnswer.containsKey(newQuestionRepeatableCount + upDown.toString())) {
        val specificRepeat = mapQuestionAnswer.getValue(newQuestionRepeatableCount + upDown.toString())
        specificRepeat.toInt()
    } else
        0
}

fun ConductSurveyViewModel.getIterationCount(): Int {
    return getIterationCount(q_no)
}

/**
 * A path with commas is treated as several images and checked together. Otherwise only the part
 * before "#" is checked as a file, so "/x/a.jpg#meta" checks "/x/a.jpg". A null path gives false.
 */
fun isMediaExistsInStorage(path: String?): Boolean {
    return if(path != null) {
        if(path.contains(","))
            return isMediaExistsInStorageForMultipleImage(path.split(",").toList())
        else {
            val listOfFileName = path.split("#")
            File(listOfFileName[0]).exists()
        }
    } else
        false
}

/**
 * Every entry must exist; the part before "#" is the file path.
 */
fun isMediaExistsInStorageForMultipleImage(pathList: List<String>): Boolean {
    for(str in pathList) {
        val listOfFileName = str.split("#")
        val result = File(listOfFileName[0]).exists()
        if(!result)
            return false // stop at the first missing file
    }

    return true
}

fun ConductSurveyViewModel.hideSpectrum() {
    iConductSurvey.hideSpectrum()
    // The audio timer is stopped together with hiding the spectrum view.
    stopAudioTimer()
}

fun ConductSurveyViewModel.getMultipleAnswers() : List<String> {
    val key = getQString()
    val keyList = key.split("_")
    // A plain key such as "Q3" splits into a single part and is looked up as is, while "Q3_1" uses
    // the full key. The stored choices are comma-separated, and getValue throws if none are
    // stored.
    return if(keyList.size == 1) {
        mapQuestions.getValue(keyList[0]).split(",").toList()
    } else {
        mapQuestions.getValue(key).split(",").toList()
    }
}

/**
 * Returns null instead of throwing when q_no is at or past the end of questions.
 */
fun ConductSurveyViewModel.getCurrentQuestionOne(): Question? {
    var cQuestion: Question? = null
    if (questions.size > q_no)
        cQuestion = questions[q_no]

    return cQuestion
}

fun ConductSurveyViewModel.getQNo(): Int {
    return this.q_no
}
