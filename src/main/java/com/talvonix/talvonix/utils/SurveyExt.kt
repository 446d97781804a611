package com.talvonix.talvonix.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.receivers.AlarmReceiver
import com.talvonix.talvonix.repository.data.Survey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

const val CURRENT_SURVEY = "current_survey"
const val STARTED_SURVEY_DAY_NAME = "started_survey_day_name"
const val STARTED_SURVEY_DAY_DATE = "started_survey_day_date"
const val STARTED_SURVEY_DAY_ID = "started_survey_day_id"
const val STARTED_TRACK_TIME = "track_time"
const val STARTED_SURVEY_DAY_CONDUCTED_AT = "started_survey_day_conducted_at"
/**
 * endSurveyDay resets every preference key starting with this prefix, so no unrelated key may
 * start with "day_".
 */
const val DAY_START_PREFIX = "day_"
const val IS_ANY_DAY_STARTED = "is_any_day_started"

/**
 * Save survey details as json string in shared preferences
 *
 * @param survey : Survey object to save
 */
fun saveSurveyDetails(survey: Survey) {
    AppPreferences.putString(CURRENT_SURVEY, Gson().toJson(survey))
}

/**
 * Get Survey details from shared preference and parse the json string to object
 *
 * @return Survey object
 */
fun getSurveyDetails(): Survey {
    val surveyStr = AppPreferences.getString(CURRENT_SURVEY, "")
    return Gson().fromJson(surveyStr, Survey::class.java)
}

/**Function to check whether we should check Light Sensor Value
 *
 * @param survey
 *
 * @return Boolean for validation
 */
fun isLightSensorEnabled(survey: Survey): Boolean {
    return survey.survey_configurations?.quality_control_flags?.checkSurveyInOut
        ?: false
}

/**Function to check whether we should detect objects from camera
 *
 * @param survey
 *
 * @return Boolean value for checking ML-Detection
 */
fun isMLDetectionEnabled(survey: Survey): Boolean {
    return survey.survey_configurations?.quality_control_flags?.detectObjectsFromCamera
        ?: false
}

/**Function to check whether we should check Movement Sensor Value
 *
 * @param survey
 *
 * @return Boolean value for checking Movement
 */
fun isMovementSensorEnabled(survey: Survey): Boolean {
    return survey.survey_configurations?.quality_control_flags?.checkEnumeratorMovement
        ?: false
}

/**Function to check whether we should check POI|Street Value
 *
 * @param survey
 *
 * @return Boolean value for checking allowing tagging
 */
fun isSurveyStreetPoiAllowed(survey: Survey): Boolean {
    return survey.survey_configurations?.isStreetTaggingAllowed ?: false
}

/**Function to check whether Warning distance value is present for Particular Survey
 *
 * @param survey
 *
 * @return Int value  for warning Distance
 */
fun getSurveyWarningDistance(survey: Survey): Int {
    // An absent warning distance becomes Int.MIN_VALUE, so no configured distance is lower.
    return survey.warningDistance ?: Int.MIN_VALUE
}

/**Function to check whether Restricted distance value is present for Particular Survey
 *
 * @param survey
 *
 * @return Int value for Restricted Distance
 */
fun getSurveyRestrictedDistance(survey: Survey): Int {
    // An absent restricted distance becomes Int.MAX_VALUE, so no Int distance is greater.
    return survey.restrictedDistance ?: Int.MAX_VALUE
}

/**Function to check whether survey tracking is enabled
 *
 * @param survey
 *
 * @return Boolean if valid
 */
fun isSurveyTrackingEnabled(survey: Survey): Boolean {
    return survey.survey_configurations?.enumerator_tracking?.should_track
        ?: false
}

/**Function to check whether survey tracking before minutes is valid
 *
 * @param survey
 *
 * @return empty string or valid time
 */
fun getTrackingTime(survey: Survey): String {
    return if (isSurveyTrackingEnabled(survey))
        // These !! cannot throw: should_track read true only when survey_configurations and
        // enumerator_tracking were both non-null.
        survey.survey_configurations!!.enumerator_tracking!!.track_before_minutes
    else
        ""
}

/**Function to check whether survey tracking time is valid
 *
 * @return Boolean if valid
 */
fun isTrackingTimeEnabled(): Boolean {
    // Any non-empty stored track time counts as enabled; startEndDayForSurvey rewrites it on every
    // start and end, and an end stores "" by default.
    return AppPreferences.getString(STARTED_TRACK_TIME, "").isNotEmpty()
}

/**
 * Function to validate if any survey has been started or not
 *
 * @return Boolean
 */
fun isAnySurveyDayStarted(): Boolean {
    return AppPreferences.getBoolean(IS_ANY_DAY_STARTED, false)
}

/**
 * Function to validate if selected survey day, day is started or not
 *
 * @param surveyId -  Id of the selected Survey
 * @return Boolean
 */
fun isSurveyDayStarted(surveyId: String): Boolean {
    return AppPreferences.getBoolean("$DAY_START_PREFIX$surveyId", false)
}

/**
 * Function to validate if day started
 *
 * @param dayActivity -  Type of activity
 * @return Boolean
 */
fun isDayStartedActivity(dayActivity: ACTIVITY_TYPES): Boolean {
    // Only START_DAY yields true; END_DAY and every other type yield false.
    return when(dayActivity) {
        ACTIVITY_TYPES.START_DAY -> {
            true
        }
        else -> false
    }
}

/**
 * This method displays confirmation dialog for user to take action on survey start day and end day
 *
 * @param dayActivity -> Type of Activity (ACTIVITY_TYPES)
 * @param callAfterDone -> Method to call after confirm is clicked
 */
fun Fragment.initiateDayConfirmation(dayActivity: ACTIVITY_TYPES, surveyId: String, surveyName: String, surveyTrackingTime: String,
                                     callAfterDone: (ACTIVITY_TYPES) -> Unit) {
    // The model update and callAfterDone run only after the user confirms; answering no does
    // nothing.
    startStopDayForSurvey(dayActivity) {
        val surveyListModel = App.injectSurveyListModel()
        surveyListModel.handleUserActivity(dayActivity, surveyId, surveyName, surveyTrackingTime)

        callAfterDone(dayActivity)
    }
}

/**
 * This method is responsible for filtering out collective action of starting new day and terminating existing day
 *
 * @param surveyId -> Survey Id of which day needs to start or end
 * @param isStarted -> true to start the day, false to end it
 * @param surveyName -> Survey Name to use
 * @param surveyTrackingTime -> Surveys tracking time
 */
fun startEndDayForSurvey(surveyId: String, isStarted: Boolean, surveyName: String, surveyTrackingTime: String = "") {
    val surveyListModel = App.injectSurveyListModel()
    surveyListModel.updateSurveyPinnedState(surveyId, isStarted)

    AppPreferences.putBoolean("$DAY_START_PREFIX$surveyId", isStarted)
    // This flag follows the latest call, so ending one survey's day clears it whatever other
    // "day_" keys hold.
    AppPreferences.putBoolean(IS_ANY_DAY_STARTED, isStarted)
    // Written before the start branch so isTrackingTimeEnabled below sees this call's value.
    AppPreferences.putString(STARTED_TRACK_TIME, surveyTrackingTime)

    if (isStarted) {
        // Save started day details in shared preferences
        AppPreferences.putString(STARTED_SURVEY_DAY_ID, surveyId)
        AppPreferences.putString(STARTED_SURVEY_DAY_NAME, surveyName)
        AppPreferences.putString(STARTED_SURVEY_DAY_DATE, getyyyyMMddFormat())

        // Start the live tracking timer in alarm manager if tracking time is available.
        if (isTrackingTimeEnabled()) {
            // The alarm is scheduled only when a non-empty track time was passed in.
            setAlarmTriggerTime(
                LocationTrack_Service_ID, Intent(App.getInstance(), AlarmReceiver::class.java),
                getSurveyTrackingTime(), App.getInstance()
            )
        }
        // Returning here keeps the end-of-day clearing below from undoing the values just saved.
        return
    }

    // Clear enumerator tracking and started day details when day is end
    clearEnumeratorTracking()
    AppPreferences.putString(STARTED_SURVEY_DAY_DATE, "")
    AppPreferences.putString(STARTED_SURVEY_DAY_ID, "")
    AppPreferences.putString(STARTED_SURVEY_DAY_NAME, "")
}

/**
 * This method displays confirmation dialog for user to take action on survey start day and end day
 *
 * @param dayActivity -> Type of Activity (ACTIVITY_TYPES)
 * @param confirmFunc -> Method to call after confirm is clicked
 */
fun Fragment.startStopDayForSurvey(dayActivity: ACTIVITY_TYPES, confirmFunc: () -> Unit) {
    // Any type other than START_DAY or END_DAY shows the R.string.none text.
    val startEndDayTxt = getString(when (dayActivity) {
        ACTIVITY_TYPES.START_DAY -> R.string.start
        ACTIVITY_TYPES.END_DAY -> R.string.end
        else -> R.string.none
    })
    // activity!! throws if the fragment is not attached; choosing no does nothing.
    showDialog(activity!!, getString(R.string.confirm), getString(R.string.lbl_confirm_start_day, startEndDayTxt),
        getString(R.string.yes), { confirmFunc() }, getString(R.string.no), {})
}

/**
 * Checks the survey day state before starting the survey: asks to start the day,
 * asks to end the running day, or executes the survey start.
 *
 * @param isSync -> true to ask for ending the running day of this survey
 * @param surveyTrackingTime -> Surveys tracking time
 * @param surveyId -> Survey Id of which day needs to start or end
 * @param surveyName -> Survey Name to use
 * @param callAfterDone -> method to call after a day activity is confirmed
 * @param executeStartSurvey -> method for executing main function of starting the survey
 */
fun Fragment.setUpStartStopForSurvey(
    isSync: Boolean,
    surveyTrackingTime: String,
    surveyId: String, surveyName: String,
    callAfterDone: (ACTIVITY_TYPES) -> Unit,
    executeStartSurvey: () -> Unit
) {
    // Supervisors skip every day check and start the survey directly.
    if (!isSupervisor()) {
        when (isAnySurveyDayStarted()) {
            // No day is running, so only the start-day confirmation is offered and the survey
            // itself is not started now.
            false -> {
                initiateDayConfirmation(ACTIVITY_TYPES.START_DAY, surveyId, surveyName, surveyTrackingTime, callAfterDone)
                return
            }
            else -> when (isSurveyDayStarted(surveyId)) {
                // This survey's day is running: with isSync the user is asked to end it, otherwise
                // the survey starts below.
                true -> if (isSync) {
                    initiateDayConfirmation(ACTIVITY_TYPES.END_DAY, surveyId, surveyName, surveyTrackingTime, callAfterDone)
                    return
                }
                else -> {
                    // A different survey's day is running, so the user is told its name and the
                    // survey does not start.
                    showDialog(
                        activity!!,
                        getString(R.string.start_day),
                        getString(R.string.please_start_day, getDayStartedSurveyName(), getDayStartedSurveyName()),
                        3,
                        false
                    )
                    return
                }
            }
        }
    }
    executeStartSurvey()
}

/**
 * Get name of the previous running day
 *
 * @return Survey name of previous run day
 */
fun getDayStartedSurveyName(): String {
    return AppPreferences.getString(STARTED_SURVEY_DAY_NAME, "")
}

/**
 * Get date of the previous running day
 *
 * @return Date of Day started
 */
fun getDayStartedSurveyDate(): String {
    return AppPreferences.getString(STARTED_SURVEY_DAY_DATE, "")
}

/**
 * Get id of the previous running day
 *
 * @return Survey id of Day started
 */
fun getDayStartedSurveyId(): String {
    return AppPreferences.getString(STARTED_SURVEY_DAY_ID, "")
}

/**
 * End day for the particular survey
 *
 */
fun endDayForSurvey() {
    val repository = App.injectActivityRepository()
    val id = getDayStartedSurveyId()
    val name = getDayStartedSurveyName()
    // An empty id means no day is recorded as started, so there is nothing to end.
    if (id.isNotEmpty()) {
        // The default empty tracking time also clears the stored track time.
        startEndDayForSurvey(id, false, getDayStartedSurveyName())
        repository.saveUserActivity(ACTIVITY_TYPES.END_DAY, id, name)
    }
}

/**
 * End survey day if date changed
 */
fun endDayOnDateChange() {
    // Both sides use the yyyyMMdd format; after a day ends the stored date is "", which differs,
    // but endDayForSurvey then finds no id and does nothing.
    if (getDayStartedSurveyDate() != getyyyyMMddFormat()) {
        endDayForSurvey()
    }
}

/**
 * End all survey running days
 *
 */
fun endSurveyDay() {
    // Stored id, name, date and track time are left as they are; IS_ANY_DAY_STARTED is reset only
    // if at least one "day_" key exists.
    AppPreferences.appPrefs.all.keys.forEach {
        if (it.startsWith(DAY_START_PREFIX)) {
            AppPreferences.putBoolean(it, false)
            AppPreferences.putBoolean(IS_ANY_DAY_STARTED, false)
        }
    }
}

/**
 * Remove Activity name from enum
 *
 * @return String
 */
fun ACTIVITY_TYPES.name(): String {
    // For example, START_DAY becomes "start day".
    return this.name.lowercase(Locale.getDefault()).replace("_", " ")
}

/**
 * Function to check whether the survey exists
 *
 * @param surveyId -> Survey Id to look up
 * @param callback -> Survey details exists or not
 */
fun isSurveyExists(surveyId: String, callback: (exits: Boolean) -> Unit) {
    val surveyListModel = App.injectSurveyListModel()
    // Any success counts as existing and any error gives false; the callback runs on the main
    // thread.
    surveyListModel.getSurveysById(surveyId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback(true)
        }, {
            callback(false)
        })
}

/**
 * Set Form conducted date on form start
 *
 */
fun setSurveyFormConductedAt(conductedAt : String) {
    AppPreferences.putString(STARTED_SURVEY_DAY_CONDUCTED_AT, conductedAt)
}

/**
 * get Form conducted date on form start
 *
 */
fun getSurveyFormConductedAt() : String {
    return AppPreferences.getString(STARTED_SURVEY_DAY_CONDUCTED_AT, "")
}
