/*
 * Declares the callbacks a survey-conducting screen provides. They cover location and fake-GPS
 * handling, audio recording and playback, navigation and submit button state, summary and widget
 * visibility, progress and confirmation dialogs, and finishing the screen. ConfirmSubmissionAction
 * calls confirmSubmission on an implementer when it is invoked.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri

import com.talvonix.talvonix.utils.ILocationAccuracy
import com.talvonix.talvonix.view.listeners.ILocationManager

interface IConductSurvey {
    fun confirmSubmission()

    fun requestCurrentLocation()

    fun isOutdoor(): Boolean

    fun getLastLocation(iLocationManager: ILocationManager)

    fun showFakeGpsDialog()

    fun isActivityDestroyed(): Boolean

    fun enableUpdateAudio(shouldEnable: Boolean)

    fun showDraftDeleted()

    fun updateFragment(survey_id: String, q_no: Int, skipQuestion: Int, isPreview: Boolean)

    fun onFinish(intent: Intent)

    fun showSurveyNotFound()

    fun setUpdateButtonVisibility(enable: Boolean)

    fun setNextButtonVisibility(enable: Boolean)

    fun enableSubmitButton(enable: Boolean)

    fun enableNextButton(enable: Boolean)

    fun releaseActivityMemory()

    fun startRecording(recordingFileName: String)

    fun playRecording(uri: Uri)

    fun stopVideoPlaying()

    fun stopRecording()

    fun isRecording(): Boolean

    fun updateRecordingTimer(time: Int)

    fun getFileName(): String

    fun isMicAvailable(): Boolean

    fun setHeaderData()

    /**
     * Returns an Activity, the type getDependabilityErrorMsg needs for its string lookups.
     */
    fun getActivityContext(): Activity

    fun showSpectrum()

    fun hideSpectrum()

    fun getAndroidDeviceId(): String

    fun showSummary()

    fun hideSummary()

    fun enablePrevious(enable: Boolean)

    fun prepareSummaryPreview()

    fun onSaveSurvey(onUserAction: Boolean)

    fun finishActvity()

    fun improveAccuracyDialog(location: Location, iLocationAccuracy: ILocationAccuracy)

    fun ishowProgressDialog(title: String, content: String)

    fun ihideProgressDialog()

    /**
     * ihideProgressDialog has three overloads, and implementers must supply each one: with no
     * arguments, with title and content, and with a finish flag and an int alert type as well.
     */
    fun ihideProgressDialog(title: String, content: String)

    fun ihideProgressDialog(title: String, content: String, finishContext: Boolean, alertType: Int)

    /**
     * onOkPressed is a Function0<Unit>, so action objects such as ConfirmSubmissionAction fit this
     * parameter.
     */
    fun showSoftRangeDialog(msg: String?, onOkPressed: Function0<Unit>)

    fun showSaveWidget(enable: Boolean)

    fun showUniquenessWidget(enable: Boolean)

    fun showSummaryWidget(enable: Boolean)

    fun showSendOtpWidget(enable: Boolean)

    fun showProceedWithoutOtpWidget(enable: Boolean)

    /**
     * The outcome is passed to onResult as an ArrayList<Int> rather than returned.
     */
    fun showRemoveIterationDialog(qIteration: Int, nTimes: Int, onResult: Function1<ArrayList<Int>, Unit>)

    fun onSaveDraftDone(message: String)

    fun showOtpDialog(otpMsg: String)

}
