/*
 * Runs one survey session screen, showing one question at a time and acting as the callback target
 * for ConductSurveyViewModel, which holds the survey state and calls back through the
 * IConductSurvey methods here to swap the question fragment, toggle buttons, show dialogs and
 * drive audio recording. onCreate builds the view models and registers this activity as their
 * listener. It then takes one of three paths: supervisor editing, which runs without the audio
 * service; the first-run tutorial, which defers the start; or a normal start, which starts and
 * binds AudioRecordService and watches the light-sensor configuration. Button taps are wired in
 * initBtnListeners once the view model calls setHeaderData, while RxJava subjects from the view
 * model trigger the location-issue confirmation and the swipe gesture setup. isEditBySupervisor
 * gates most lifecycle work, and onDestroy unbinds the service, queues draft processing and
 * disposes the subject subscriptions.
 */
package com.talvonix.talvonix.view.activities.survey_conductor

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat

import cn.pedant.SweetAlert.SweetAlertDialog

import com.bumptech.glide.Glide
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivityConductSurveyBinding
import com.talvonix.talvonix.databinding.DialogSurveyIdentifierBinding
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.sensors.light.LightDetector
import com.talvonix.talvonix.services.AudioRecordService
import com.talvonix.talvonix.services.SurveyStatusService
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.CustomGestureListener
import com.talvonix.talvonix.utils.ILocationAccuracy
import com.talvonix.talvonix.utils.ISurveyHandler
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.getLocationDetailsString
import com.talvonix.talvonix.utils.hideKeyboard
import com.talvonix.talvonix.utils.improveAccuracyDialog
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.isLightSensorEnabled
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showRepeatabilityChangeDialog
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.BaseLocationActivity
import com.talvonix.talvonix.view.activities.SummaryResultActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.PoiViewModelFactory
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModelFactory
import com.talvonix.talvonix.viewmodel.survey_conductor.IConductSurvey
import com.talvonix.talvonix.viewmodel.survey_conductor.detectLastQuestionMultimedia
import com.talvonix.talvonix.viewmodel.survey_conductor.getCurrentQuestion
import com.talvonix.talvonix.viewmodel.survey_conductor.getQNo
import com.talvonix.talvonix.viewmodel.survey_conductor.getQString
import com.talvonix.talvonix.viewmodel.survey_conductor.getSurveyName
import com.talvonix.talvonix.viewmodel.survey_conductor.isPreviewMode
import com.talvonix.talvonix.viewmodel.survey_conductor.isRecording
import com.talvonix.talvonix.viewmodel.survey_conductor.onNext
import com.talvonix.talvonix.viewmodel.survey_conductor.onPrevious
import com.talvonix.talvonix.viewmodel.survey_conductor.processDraft
import com.talvonix.talvonix.viewmodel.survey_conductor.shouldRecord
import com.talvonix.talvonix.viewmodel.survey_conductor.shouldShowIdentifierDialog
import com.talvonix.talvonix.viewmodel.survey_conductor.validate
import com.talvonix.talvonix.viewmodel.survey_conductor.check_uniqueness
import com.talvonix.talvonix.viewmodel.survey_conductor.isEmptyDraft
import com.talvonix.talvonix.viewmodel.survey_conductor.sendOTP
import com.talvonix.talvonix.viewmodel.survey_conductor.startRecording
import com.talvonix.talvonix.viewmodel.survey_conductor.stopRecording
import com.talvonix.talvonix.viewmodel.survey_conductor.updateSubmissionResponse
import com.talvonix.talvonix.viewmodel.survey_conductor.setPoiViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.setIConductSurveyListener

import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale

import com.joanfuentes.hintcase.HintCase

class ConductSurveyActivity : BaseLocationActivity() ,IConductSurvey, ISurveyHandler {
    private val TAG = "ConductSurveyActivity"
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding access reaches the same view tree that is on screen.
     */
    val binding by lazy {
        ActivityConductSurveyBinding.inflate(layoutInflater)
    }
    /**
     * Reassigned at each tutorial step to point at the next button; finishTutorial checks
     * isInitialized because a skip can arrive before the 400 ms delayed post in showTutorial has
     * created the first hint.
     */
    lateinit var endSurveyHint: HintCase
    lateinit var conductSurveyViewModel: ConductSurveyViewModel

    lateinit var poiViewModel: PoiViewModel

    /**
     * Assigned only in onServiceConnected, so isMicAvailable, getFileName, startRecording,
     * stopRecording and the result launcher callback need the bind to have completed, and they are
     * never reached in supervisor edit mode, where the service is not bound.
     */
    lateinit var audioRecordService: AudioRecordService
    /**
     * Set true when the binder arrives, and false when the connection drops or when onDestroy
     * unbinds.
     */
    private var mBound = false
    /**
     * Created only when surveyReadySubject emits; dispatchTouchEvent checks isInitialized, so
     * touches before the survey is ready are not fed to any gesture detector.
     */
    lateinit var listener: CustomGestureListener
    /**
     * Null until the first updateFragment call creates the fragment; after that the same instance
     * is updated in place rather than replaced.
     */
    var conductSurveyFragment: ConductSurveyFragment? = null
    /**
     * Replaced on each light-configuration emission when the sensor is enabled; while it is null,
     * isOutdoor reports false and the onStop/onResume calls do nothing.
     */
    private var indoorOutdoorDetecor: LightDetector? = null
    /**
     * Set only after startConductor has bound the service, and onDestroy unbinds only when it is
     * set, because Android's unbindService throws IllegalArgumentException for a connection that
     * was never bound.
     */
    private var serviceBindRequested = false
    /**
     * Holds the subscriptions to view-model subjects (light configuration, location-issue submit,
     * survey ready) so onDestroy can dispose them all with one clear.
     */
    private val viewModelSubscriptions = CompositeDisposable()

    /**
     * Holds the summary screen's result when it was not the last index, so showSummary can later
     * read the *_LAST extras from it and restore the position to go back to.
     */
    var editSummaryIntent: Intent?=null
    /**
     * Set in onCreate from the mere presence of the supervisor_editing extra; the extra's value is
     * never read.
     */
    var isEditBySupervisor: Boolean = false

    /**
     * Registered in a property initializer because androidx requires registerForActivityResult to
     * be called before the activity reaches STARTED. In normal mode the callback applies any
     * position returned by the launched screen and then re-points the recording service's pending
     * intent at this activity.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (!isUserInEditMode()) {
            val intent = result.data
            // Results without the ITERATION extra, including a cancelled launch with null data,
            // leave the counts untouched; the pending intent below is refreshed either way.
            if (intent != null && intent.hasExtra(ITERATION)) {
                val isLastIndex = intent.getBooleanExtra(IS_LAST_INDEX, false)
                // A result that is not the last index relabels the summary button to
                // proceed-to-submit and keeps the intent, which makes the next showSummary call
                // restore the *_LAST counts instead of building a summary.
                if(!isLastIndex){
                    binding.btnShowSummary.text = getString(R.string.proceed_to_submit)
                    editSummaryIntent = intent
                }
                // Arguments go in the order iteration, question number, display number and set
                // count; for example extras iteration=2, qNo=5, displayQNo=7 and setCount=3 give
                // setCounts(2, 5, 7, 3), and any missing extra becomes 0.
                conductSurveyViewModel.setCounts(intent.getIntExtra(ITERATION, 0),
                    intent.getIntExtra(Q_NO, 0),
                    intent.getIntExtra(DISPLAY_Q_NO, 0),
                    intent.getIntExtra(SET_COUNT, 0))

            }
            // The activity's own launch intent is reused so that the pending intent reopens this
            // screen with the same extras; setClass makes sure it targets this class.
            val current = this@ConductSurveyActivity.intent
            current.setClass(this@ConductSurveyActivity, ConductSurveyActivity::class.java)
            // Request code 1 with FLAG_UPDATE_CURRENT means a later call replaces the extras of
            // the existing pending intent instead of creating a second one, and FLAG_IMMUTABLE is
            // needed because Android 12 and later require an explicit mutability flag.
            val resultPendingIntent = PendingIntent.getActivity(
                this@ConductSurveyActivity,
                1,
                current!!,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Dereferences audioRecordService, so this callback needs the service connection to
            // have completed.
            audioRecordService.setPendingIntentLaunch(
                resultPendingIntent,
                conductSurveyViewModel.survey_name)
        }
    }

    /**
     * requestWindowFeature must come before any content is set, because Android throws if a window
     * feature is requested after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeFullScreen()

        Log.v(TAG, "onCreate")

        // Must run before the extra check and setIConductSurveyListener below, because both use
        // the lateinit view model this call assigns.
        initViewModel()
        isEditBySupervisor = intent.hasExtra("supervisor_editing")
        // Registered before any start path so that view-model callbacks triggered by its onCreate
        // in startConductor already reach this activity.
        conductSurveyViewModel.setIConductSurveyListener(this)
        // supervisor editing runs without the audio recording service
        if(isUserInEditMode()){
            startConductor(false)
        } else {
            // On the tutorial path, speech is initialized and startConductor is deferred until
            // finishTutorial runs from a skip or from the last tutorial tap.
            if(isCurrentPageTutorialRequired(this)) {
                TextToSpeechManager.getInstance().initTts()
                showTutorial()
            } else {
                startConductor()
            }
        }
    }

    /**
     * Every touch is offered to the gesture detector before normal dispatch, so swipes are seen
     * even over child views that consume the touch; super's return value is passed through
     * unchanged, so taps still work.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (::listener.isInitialized) {
            listener.onTouchEvent(ev!!)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        Log.v(TAG, "onStart")
        super.onStart()
    }

    /**
     * Runs after the user confirms submission: the timer stops, a progress dialog opens, any
     * active recording is stopped and the spectrum hidden, and only then is onSubmit called with
     * an empty reason, unlike the end-survey path, which passes the typed reason and false.
     */
    private fun onConfirmSubmitYes(){
        conductSurveyViewModel.stopTimer()
        showProgressDialog(getString(R.string.processingQuestion), getString(R.string.pleaseWait))
        if (conductSurveyViewModel.shouldRecord() && conductSurveyViewModel.isRecording()) {
            conductSurveyViewModel.stopRecording()
            hideSpectrum()
        }
        conductSurveyViewModel.onSubmit("")
    }

    /**
     * Hides the current hint if one exists, releases the speech engine, records the tutorial state
     * through updateTutorialState and then starts the conductor with the audio service.
     */
    private fun finishTutorial() {
        if(::endSurveyHint.isInitialized) {
            endSurveyHint.hide()
        }
        TextToSpeechManager.getInstance().onDestroy();
        updateTutorialState(this)
        startConductor()
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which closes the activity.
     */
    override fun showSurveyNotFound() {
        showDialog(
            this,
            getString(R.string.error),
            getString(R.string.survey_not_found_error),
            SweetAlertDialog.WARNING_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.dialog_ok),
            positiveAction = {
                it.dismissWithAnimation()
                finish()
            }
        )
    }

    override fun onTutorialSkip() {
        finishTutorial()
    }

    /**
     * The view model receives the launch intent first. With the audio flag set, the service is
     * both started and bound; a started service keeps running after unbinding, which is why
     * onDestroy calls stopService as well. The service receives the original intent as
     * EXTRA_INTENT and the survey name, read after the view model's onCreate. Light configuration
     * is observed only on this path, so edit mode never creates a LightDetector.
     */
    private fun startConductor( shouldStartAudioRecordingService:Boolean = true) {
        conductSurveyViewModel.onCreate(intent, this@ConductSurveyActivity)
        if(shouldStartAudioRecordingService) {
            val audioIntent = Intent(this@ConductSurveyActivity, AudioRecordService::class.java)
            audioIntent.putExtra(Intent.EXTRA_INTENT, intent)
            audioIntent.putExtra("survey_name", conductSurveyViewModel.getSurveyName())
            startService(audioIntent)
            bindService(audioIntent, audioRecordServiceConnection, Context.BIND_AUTO_CREATE)
            serviceBindRequested = true
            observeLightDetectorConfigurations()
        }
    }

    /**
     * Posted 400 ms later on the end-survey button. The tutorial walks end survey, then save, then
     * show summary, then submit: each tap hides the current hint, stops speech and points a new
     * hint at the next button, and the submit tap ends the tutorial.
     */
    private fun showTutorial () {
        binding.BtnEndSurvey.postDelayed( {
            endSurveyHint = initializeHint(binding.BtnEndSurvey,
                getString(R.string.tutorial_abort_title),
                getString(R.string.tutorial_abort_content),
                TutorialShapeType.RECTANGLE)
            // Summary and submit are forced visible so their hints have targets; Next is made
            // INVISIBLE rather than GONE, so it keeps its place in the layout.
            binding.btnShowSummary.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.btnNext.visibility = View.INVISIBLE
            binding.BtnEndSurvey.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = initializeHint(binding.btnSave,
                    getString(R.string.tutorial_draft_title),
                    getString(R.string.tutorial_draft_content),
                    TutorialShapeType.RECTANGLE
                )
            }
            binding.btnSave.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = initializeHint(binding.btnShowSummary,
                    getString(R.string.tutorial_show_summary_title),
                    getString(R.string.tutorial_summary_content),
                    TutorialShapeType.RECTANGLE
                )
            }
            binding.btnShowSummary.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = initializeHint(binding.btnSubmit,
                    getString(R.string.tutorial_submit_title),
                    getString(R.string.tutorial_submit_content),
                    TutorialShapeType.RECTANGLE
                )
            }
            // The last tutorial step; finishTutorial starts the conductor that onCreate skipped.
            binding.btnSubmit .setOnClickListener {
               finishTutorial()
            }
        }, 400)

    }

    // Connection to the audio recording service
    private val audioRecordServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast expects the local in-process binder type that AudioRecordService returns;
            // the service instance is read from it and kept for direct method calls.
            val binder = service as AudioRecordService.AudioRecordBinder
            audioRecordService = binder.service
            mBound = true
        }

        // Android calls this only when the service's connection is lost unexpectedly, not on
        // unbindService, and audioRecordService keeps its last value.
        override fun onServiceDisconnected(arg0: ComponentName) {
            mBound = false
        }
    }

    override fun onLocationChanged(location: Location?) {
        saveLocationIntoMaps(location)
    }

    /**
     * Stores the latest fix under the current question key, so a later fix on the same question
     * overwrites the earlier one; for example, fixes received while the key is Q3 leave only the
     * newest string under Q3. Before any questions are loaded, the key is Q1. Fixes delivered
     * while the view-model property is unset are dropped.
     */
    private fun saveLocationIntoMaps(location: Location?) {
       if(::conductSurveyViewModel.isInitialized) {
           val mapLocations = conductSurveyViewModel.mapLocations
           val key: String
           val value: String
           if (conductSurveyViewModel.questions.isNotEmpty()) {
               key = conductSurveyViewModel.getQString()
               value = getLocationDetailsString(location)
           } else {
               key = "Q1"
               value = getLocationDetailsString(location)
           }
           mapLocations[key] = value
       }
    }

    override fun enableUpdateAudio(shouldEnable: Boolean) {
        // When the survey forces audio recording, the Update Audio button's visibility is left as
        // it is, whatever shouldEnable says.
        if(!conductSurveyViewModel.survey.isForceAudioRecodingEnabled) {
            binding.btnUpdateAudio.visibility = if (shouldEnable) View.VISIBLE else View.GONE
        }
    }

    /**
     * On each emission with the light sensor enabled, the previous detector is stopped and a fresh
     * one is created, initialized and resumed, so only one detector is running; emissions with the
     * sensor disabled leave the current detector unchanged.
     */
    private fun observeLightDetectorConfigurations() {
        val lightSubscription = conductSurveyViewModel.surveyLightSubject.subscribe {
            if(isLightSensorEnabled(conductSurveyViewModel.survey)) {
                indoorOutdoorDetecor?.onStop()
                indoorOutdoorDetecor = LightDetector(this)
                indoorOutdoorDetecor?.init()
                indoorOutdoorDetecor?.onResume()
            }
        }
        viewModelSubscriptions.add(lightSubscription)
    }

    /**
     * Runs on each surveyReadySubject emission and replaces the listener that dispatchTouchEvent
     * feeds.
     */
    private fun setUpSwipeGestureListener() {
        listener = CustomGestureListener(
            this,
            object : CustomGestureListener.SimpleGestureListener {
                override fun onSwipe(direction: Int) {
                    // SWIPE_LEFT moves forward and SWIPE_RIGHT moves back. In update mode, with Update
                    // visible and Next gone, a forward swipe only hides the keyboard.
                    when (direction) {
                        CustomGestureListener.SWIPE_LEFT ->
                            if  (binding.btnUpdate.visibility == View.VISIBLE &&
                                binding.btnNext.visibility == View.GONE
                            ) {
                                hideKeyboard(this@ConductSurveyActivity)
                            } else {
                                // When Submit is visible and its label equals the submit string
                                // (compared in lower case with the default locale), a forward
                                // swipe only hides the keyboard and the user must tap Submit; any
                                // other label still advances.
                                val submitSurvey = binding.btnSubmit
                                if (submitSurvey.visibility == View.VISIBLE) {
                                    val title = binding.btnSubmit.text.toString().lowercase(Locale.getDefault())
                                    if (title == getString(R.string.submit).lowercase(Locale.getDefault())) {
                                        hideKeyboard(this@ConductSurveyActivity)
                                    } else {
                                        conductSurveyViewModel.onNext()
                                    }
                                } else {
                                    conductSurveyViewModel.onNext()

                                }
                            }
                        // A back swipe goes to the previous question only when Prev is visible;
                        // otherwise it just hides the keyboard.
                        CustomGestureListener.SWIPE_RIGHT ->
                            if(binding.btnPrev.visibility == View.VISIBLE) {
                                conductSurveyViewModel.onPrevious()
                            } else {
                                hideKeyboard(this@ConductSurveyActivity)
                            }
                    }
                }
            }
        )

    }

    /**
     * Reads the bound service directly, so it needs the connection to have completed.
     */
    override fun isMicAvailable(): Boolean = audioRecordService.isMicAvailable()


    /**
     * In supervisor edit mode, pausing skips the view model's pause handling and leaves speech
     * running.
     */
    override fun onPause() {
        super.onPause()
        Log.v(TAG, "onPause")
        if(isUserNotInEditMode()) {
            conductSurveyViewModel.onPause()
            TextToSpeechManager.getInstance().stopSpeech()

        }
    }

    /**
     * Paired with onResume, so the light detector is stopped while the screen is not visible and
     * resumed when it returns.
     */
    override fun onStop() {
        super.onStop()
        Log.v(TAG, "onStop")
        indoorOutdoorDetecor?.onStop()
    }

    override fun onResume() {
        super.onResume()
        indoorOutdoorDetecor?.onResume()
    }


    /**
     * Three cases: supervisor editing closes at once, a normal survey asks for confirmation and
     * releases view-model resources before finishing, and preview mode falls back to default back
     * handling.
     */
    override fun onBackPressed() {
        if(isUserInEditMode()){
            finish()
        }else if (!conductSurveyViewModel.isPreviewMode()) {
            showDialog(
                this,
                getString(R.string.confirm),
                getString(R.string.confirm_message),
                SweetAlertDialog.WARNING_TYPE,
                cancelable = false,
                strPositiveBtn = getString(R.string.yes),
                positiveAction = {
                    it.dismiss()
                    conductSurveyViewModel.releaseActivityMemory()
                    finish()
                },
                strNegativeBtn = getString(R.string.no),
                negativeAction = { sw ->
                    sw.dismissWithAnimation()
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setIntent is not called, so getIntent keeps the intent the activity was first created with,
     * and startConductor and the result launcher keep using that one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.v(TAG, "onNewIntent")
    }

    /**
     * The service is unbound and stopped only if binding was requested. Unless the draft was deleted,
     * draft-only processing is queued on SurveyStatusService with the application instance, which
     * outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.v(TAG, "onDestroy")
        // In edit mode the service was never bound and no draft processing is queued.
        if(isUserNotInEditMode()) {
            if (serviceBindRequested) {
                unbindService(audioRecordServiceConnection)
                stopService(Intent(this, AudioRecordService::class.java))
                mBound = false
                serviceBindRequested = false
            }
            // Draft-only processing is queued unless the view model reports the draft as deleted.
            if(!conductSurveyViewModel.draftDeleted) {
                SurveyStatusService.enqueueWork(App.getInstance(),
                    Intent().apply { putExtra(SurveyStatusService.PROCESS_DRAFT_ONLY,
                        true) })
            }
        }
        // These steps run in every mode; clear disposes the subscriptions held by the composite,
        // which stays usable afterwards.
        conductSurveyViewModel.releaseActivityMemory()
        release()
        viewModelSubscriptions.clear()
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms and back again, forever, giving one full blink per
     * second; the image view must not be null, because of the non-null assertion.
     */
    private fun blinkImage(imageView: ImageView?) {
        val alpha = AlphaAnimation(1.0f, 0.0f)
        alpha.duration = 500L
        alpha.interpolator = LinearInterpolator()
        alpha.repeatCount = Animation.INFINITE
        alpha.repeatMode = Animation.REVERSE
        imageView!!.startAnimation(alpha)
    }

    /**
     * Replaces whatever is in the container and keeps a reference for later in-place updates;
     * commit schedules the transaction, so the fragment is attached after this method returns.
     */
    private fun createNewFragment(
        survey_id: String,
        q_no: Int,
        skipQuestion: Int,
        isPreview: Boolean
    ) {
        conductSurveyFragment = ConductSurveyFragment
            .newInstance(survey_id,
                q_no,
                skipQuestion,
                isPreview
            )
        this@ConductSurveyActivity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.frag_conduct_container,
                conductSurveyFragment!!
            ).commit()
    }

    /**
     * survey_id is used only when the fragment is first created; later calls pass just the
     * question number, skip value and preview flag to the existing fragment.
     */
    override fun updateFragment(
        survey_id: String,
        q_no: Int,
        skipQuestion: Int,
        isPreview: Boolean
    ) {
        if(conductSurveyFragment != null)
            conductSurveyFragment?.updateFragment(q_no,skipQuestion, isPreview)
        else
            createNewFragment(survey_id, q_no,skipQuestion, isPreview)
    }



    /**
     * Stops the fragment's player and does nothing when either the fragment or its player handler
     * is null.
     */
    private fun release() {
        conductSurveyFragment?.exoPlayerHandler?.stopPlayer()
    }

    override fun stopVideoPlaying() {
        release()
    }
    private fun isUserInEditMode():Boolean{
        return isEditBySupervisor
    }

    private fun isUserNotInEditMode():Boolean{
        return !isUserInEditMode()
    }

    /**
     * The view model is marked as finishing before the activity closes.
     */
    override fun finishActvity() {
        conductSurveyViewModel.setFinishingState()
        finish()
    }

    override fun getCurrentQuestion(): Question = conductSurveyViewModel.getCurrentQuestion()

    override fun isActivityDestroyed(): Boolean = isDestroyed

    override fun ihideProgressDialog() {
        hideProgressDialog()
    }

    override fun confirmSubmission() {
        showDialog(
            this,
            getString(R.string.confirm),
            getString(R.string.confirm_survey_submission),
            SweetAlertDialog.WARNING_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.yes),
            positiveAction = {
                it.dismissWithAnimation()
                onConfirmSubmitYes()
            },
            strNegativeBtn = getString(R.string.no),
            negativeAction = { sw ->
                sw.dismissWithAnimation()
            }
        )
    }

    /**
     * Shown when submitSurveySubject emits; Yes forces the submission through the view model, and
     * No tells it the submission was cancelled.
     */
    private fun confirmSubmissionWithLocationIssue(){
        showDialog(
            this,
            getString(R.string.confirm),
            getString(R.string.confirm_submission_with_location_issue),
            SweetAlertDialog.WARNING_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.yes),
            positiveAction = {
                it.dismissWithAnimation()
                conductSurveyViewModel.onYesForceSubmission()
            },
            strNegativeBtn = getString(R.string.no),
            negativeAction = { sw ->
                sw.dismissWithAnimation()
                conductSurveyViewModel.onCancelProceedSubmission()
            }
        )
    }

    override fun getAndroidDeviceId(): String = AppUtil.getAndroidDeviceId(contentResolver)

    /**
     * Hands the audio URI to an external player with temporary read permission; Android throws
     * ActivityNotFoundException if no installed app handles audio viewing.
     */
    override fun playRecording(audioFile: Uri) {
        val playMediaIntent: Intent = Intent(Intent.ACTION_VIEW)
        playMediaIntent.setDataAndType(audioFile, "audio/*")
        playMediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(playMediaIntent)
    }

    /**
     * Edit mode answers false without touching the service, which is never bound in that mode.
     */
    override fun isRecording(): Boolean = if (isEditBySupervisor) false else audioRecordService.isRecording

    /**
     * Returns false when no light detector has been created.
     */
    override fun isOutdoor(): Boolean = indoorOutdoorDetecor?.let { it.isOutDoor() } ?: false

    override fun showRemoveIterationDialog(
        min: Int,
        max: Int,
        onRemovingSelectedItem: (selectedOptions: ArrayList<Int>) -> Unit
    ) {
        showRepeatabilityChangeDialog(min, max, this, onRemovingSelectedItem)
    }

    /**
     * Also creates the button subscriptions, so the buttons respond only after the view model has
     * called this method.
     */
    override fun setHeaderData() {
        if(isUserInEditMode()){
           updateHeaderbySupervisorEditing()
        }
        else
            updateBanner()
        initBtnListeners()
    }

    /**
     * Sets RESULT_OK with the given intent but does not finish the activity; the result reaches
     * the caller when the activity later finishes.
     */
    override fun onFinish(intent: Intent) {
        if(intent != null)
            setResult(Activity.RESULT_OK, intent)
    }

    /**
     * In edit mode, only the survey name stays in the header; the banner buttons, Prev and the POI
     * name are hidden.
     */
    private fun updateHeaderbySupervisorEditing() {
        binding.tvBanner.visibility = View.VISIBLE
        binding.tvBanner.text = conductSurveyViewModel.getSurveyName()
        binding.llBannerButtons.visibility = View.GONE
        binding.btnPrev.visibility = View.GONE
        binding.tvPoiName.visibility = View.GONE
    }

    /**
     * A normal survey shows the survey name, POI name and draft button. Preview mode shows a fixed
     * preview banner on a dark blue background and hides the draft button and banner buttons.
     */
    fun updateBanner() {
        if (!conductSurveyViewModel.isPreviewMode()) {
            binding.llBannerButtons.visibility = View.VISIBLE
            binding.tvBanner.visibility = View.VISIBLE
            binding.tvPoiName.visibility = View.VISIBLE
            binding.tvBanner.text = conductSurveyViewModel.getSurveyName()
            binding.tvPoiName.text = conductSurveyViewModel.poiName
            binding.btnSave.visibility = View.VISIBLE
        } else {
            binding.llBannerButtons.visibility = View.GONE
            binding.tvBanner.text =  this.getString(R.string.preview_mode_only)
            binding.btnSave.visibility = View.GONE

            binding.tvBanner.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.blue_btn_bg_color_dark
                )
            );

        }
    }

    /**
     * The finishing state is set before the dialog appears, and OK sets it again through
     * finishActvity before closing; a blank negative label with a null action gives the dialog no
     * usable cancel choice.
     */
    override fun onSaveDraftDone(message: String) {
        conductSurveyViewModel.setFinishingState()
        showDialog(
            this,
            this.getString(R.string.surveyStatus),
            message,
            SweetAlertDialog.SUCCESS_TYPE,
            cancelable = false,
            strPositiveBtn = this.getString(R.string.dialog_ok),
            positiveAction = {
                it!!.dismissWithAnimation()
                finishActvity()
            },
            strNegativeBtn = "",
            null
        )
    }

    /**
     * OK releases view-model resources and finishes the activity without dismissing the dialog
     * first.
     */
    override fun showDraftDeleted() {
        showDialog(
            this,
            getString(R.string.title_draft_completed),
            getString(R.string.content_draft_completed),
            SweetAlertDialog.WARNING_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.dialog_ok),
            positiveAction = {
                conductSurveyViewModel.releaseActivityMemory()
                finish()
            }
        )
    }

    override fun showOtpDialog(otpMsg: String) {
        showDialog(
            this,
            getString(R.string.otp),
            otpMsg,
            SweetAlertDialog.SUCCESS_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.dialog_ok),
            positiveAction = {
                it!!.dismiss();
            }
        )
    }

    /**
     * A null or whitespace-only message falls back to the default out-of-range text; for example,
     * a message of three spaces trims to empty and shows the default. Yes runs the continuation,
     * and No only closes the dialog, so the continuation is never run.
     */
    override fun showSoftRangeDialog(soft_range_message: String?, funcAfterValidation: () -> Unit) {
        showDialog(
            this,
            getString(R.string.confirm),
            (if(soft_range_message?.trim().isNullOrEmpty()) getString(R.string.continue_with_out_of_range) else soft_range_message.toString()),
            SweetAlertDialog.WARNING_TYPE,
            cancelable = false,
            strPositiveBtn = getString(R.string.yes),
            positiveAction = {
                it.dismissWithAnimation()
                funcAfterValidation()
            },
            strNegativeBtn = getString(R.string.no),
            negativeAction = { sw ->
                sw.dismissWithAnimation()
            }
        )

    }

    /**
     * on draft btn clicked, draft details are saved.
     */
    override fun onSaveSurvey(onUserAction: Boolean) {
        // The identifier prompt appears only when the view model asks for it. Blank input shows a
        // reminder and saves nothing; otherwise the identifier is stored on the view model before
        // processDraft runs, so the draft carries it.
        if(conductSurveyViewModel.shouldShowIdentifierDialog(onUserAction)) {
            showInputDialog(
                getString(R.string.survey_identifier),
                getString(R.string.save_draft),
                getString(R.string.hintSurveyIndentifier),
                object : ConductSurveyViewModel.IInputDialog {
                    override fun onConfirm(content: String) {
                        if (content.trim()
                                .isEmpty()
                        ) showMessage(
                            getString(R.string.enter_survey_identifier)
                        ) else {
                            conductSurveyViewModel.survey_identifier = content
                            conductSurveyViewModel.processDraft(
                                onUserAction,
                                false
                            )
                        }
                    }

                    // Cancelling the identifier prompt saves nothing.
                    override fun onCancel() {

                    }


                }
            )
        } else conductSurveyViewModel.processDraft(onUserAction, false)
    }

    override fun ihideProgressDialog(title: String, content: String) {
        hideProgressDialog(title, content)
    }

    override fun ihideProgressDialog(
        title: String,
        content: String,
        finishContext: Boolean,
        alertType: Int
    ) {
        hideProgressDialog(title, content, finishContext, alertType)
    }

    override fun ishowProgressDialog(title: String, content: String) {
        showProgressDialog(title, content)
    }


    override fun showFakeGpsDialog() {
        showFakeGpsErrorDialog()
    }

    override fun startRecording(recordingFileName: String ) {
        audioRecordService.startRecording(recordingFileName)
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops the hour field when it is zero; for
     * example 3725 gives 1, 2 and 5, shown as 01:02:05, while 125 shows 02:05. String.format uses
     * the default locale. runOnUiThread runs the update at once on the main thread and posts it
     * there from any other thread.
     */
    override fun updateRecordingTimer(totalSecs: Int) {
        val hours = totalSecs / 3600
        val minutes = (totalSecs % 3600) / 60
        val secs = totalSecs % 60

        val time = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
        runOnUiThread {
            binding.audioTimer.text = time
        }
    }

    override fun stopRecording() {
        audioRecordService.stopRecording()
    }

    override fun showSendOtpWidget(enable: Boolean) {
        binding.btnSendOTP.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showUniquenessWidget(enable: Boolean) {
        binding.btnCheckUniqueness.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showProceedWithoutOtpWidget(enable: Boolean) {
        binding.btnProceedWithoutOtp.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Passes the base activity's locationInteractor to the accuracy utility, with the
     * submit-survey label used for this submission check.
     */
    override fun improveAccuracyDialog(location: Location, iLocationAccuracy: ILocationAccuracy) {
        // accuracy check done while submitting the survey
        improveAccuracyDialog(this,location, locationInteractor,iLocationAccuracy, true, getString(R.string.submit_survey))
    }


    /**
     * Asks the location tracking service for faster updates, passing 2.
     */
    override fun requestCurrentLocation() {
        locationTrackService
            .speedUpLocationUpdates(
                2)
    }

    //show summary of a survey
    override fun showSummary() {
        // The summary button's label doubles as its state: the show-summary label builds a new
        // summary, while any other label, such as the proceed-to-submit label set by the result
        // launcher, resets the label and restores the *_LAST counts from the stored result intent.
        if (binding.btnShowSummary.text.toString() == this.getString(R.string.show_summary)) {
            createSummary()
        }
        else {

            binding.btnShowSummary.text = getString(R.string.show_summary)
            editSummaryIntent?.let{
                conductSurveyViewModel.setCounts(
                    it.getIntExtra(ITERATION_LAST, 0),
                    it.getIntExtra(Q_NO_LAST, 0),
                    it.getIntExtra(DISPLAY_Q_NO_LAST, 0),
                    it.getIntExtra(SET_COUNT_LAST, 0)
                )
            }
        }
    }

    /**
     * Swaps the question area for the summary scroll view: the question container and Submit are
     * hidden, Save and End Survey are hidden outside preview, Prev is made INVISIBLE, the spectrum
     * is hidden and old summary views are cleared before the summary is shown.
     */
    override fun prepareSummaryPreview(){
        binding.btnSubmit.visibility = View.GONE
        if (!conductSurveyViewModel.isPreviewMode()) {
            binding.btnSave.visibility = View.GONE
            binding.BtnEndSurvey.visibility = View.GONE
        }

        binding.fragConductContainer.visibility = View.GONE
        binding.btnPrev.visibility = View.INVISIBLE

        binding.btnShowSummary.text = this.getString(R.string.close_summary)
        binding.tvBanner.text = this.getString(R.string.survey_preview)
        hideSpectrum()
        binding.llSummaryPreview.removeAllViews()
        binding.fragConductContainer.visibility = View.GONE
        binding.svSummary.visibility = View.VISIBLE
    }

    /**
     * Idempotent: each view model is fetched only while its property is unset, and
     * ViewModelProvider returns the same instance for this activity across configuration changes.
     * The POI view model is built over a repository of the POI API and local DAO and attached to
     * the survey view model once.
     */
    fun initViewModel(): ConductSurveyViewModel {
        if(!::conductSurveyViewModel.isInitialized)
        conductSurveyViewModel =
            ViewModelProvider(this,
                ConductSurveyViewModelFactory()
            ).get(ConductSurveyViewModel::class.java)
        if(!::poiViewModel.isInitialized){
            val poiRepository = POIRepository(App.injectPoiApi(),
                App.getInstance().talvoNixDB.POIDAO())
            poiViewModel =
                ViewModelProvider(this,
                    PoiViewModelFactory(poiRepository)
                ).get(PoiViewModel::class.java)
            conductSurveyViewModel.setPoiViewModel(poiViewModel)
        }
        return conductSurveyViewModel
    }

    /**
     * updates the audio visualizer.
     */
    override fun showSpectrum() {
        // Acts only when the drawer goes from hidden to visible, so a repeated call does not
        // reload the GIF through Glide or restart the blink animation.
        if (binding.llDrawer.visibility != View.VISIBLE) {
            binding.llDrawer.visibility = View.VISIBLE
            val gifImage = findViewById<ImageView>(R.id.ivGif)
            Glide.with(this).asGif().load(R.drawable.red_ball).into(gifImage)
            blinkImage(gifImage)
        }
    }

    override fun hideSpectrum() {
        if(binding.llDrawer == null) return
        binding.llDrawer.visibility = View.GONE
    }

    override fun getFileName(): String = audioRecordService.fileName

    /**
     * Reverses prepareSummaryPreview. Prev returns only when the question number is above 0; at
     * question 0, for example, it stays hidden.
     */
    override fun hideSummary() {
        binding.tvBanner.text = conductSurveyViewModel.getSurveyName()
        binding.svSummary.visibility = View.GONE
        binding.btnSubmit.visibility = View.VISIBLE
        if (!conductSurveyViewModel.isPreviewMode()) {
            binding.btnSave.visibility = View.VISIBLE
            binding.BtnEndSurvey.visibility = View.VISIBLE
        }

        if (conductSurveyViewModel.getQNo() > 0)
            binding.btnPrev.visibility = View.VISIBLE
        binding.fragConductContainer.visibility = View.VISIBLE
        binding.btnShowSummary.text = getString(R.string.show_summary)
    }

    override fun getActivityContext(): Activity = this

    override fun enablePrevious(enable: Boolean) {
        binding.btnPrev.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Enabling Submit also resets the summary button to its show-summary label; edit mode ignores
     * the call.
     */
    override fun enableSubmitButton(enable: Boolean) {
        if(isUserNotInEditMode()) {
            binding.btnSubmit.visibility = if (enable) {
                binding.btnShowSummary.text = getString(R.string.show_summary)
                View.VISIBLE
            }else View.GONE
        }
    }

    override fun releaseActivityMemory() {
        hideSpectrum()
    }

    /**
     * Changes only whether Next is enabled, while setNextButtonVisibility below changes whether it
     * is shown.
     */
    override fun enableNextButton(enable: Boolean) {
        binding.btnNext.isEnabled = enable
    }

    override fun setNextButtonVisibility(enable: Boolean) {
        binding.btnNext.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setUpdateButtonVisibility(enable: Boolean) {
        binding.btnUpdate.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showSummaryWidget(enable: Boolean){
        if(isUserNotInEditMode()){
            binding.btnShowSummary.visibility = if(enable) View.VISIBLE else View.GONE
        }
    }

    override fun showSaveWidget(enable: Boolean) {
        binding.btnSave.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Each button click arrives through an observable from AppUtil.bindClick. Only the Update
     * subscription logs its errors; the others ignore them.
     */
    fun initBtnListeners() {
        // Update asks for confirmation, then passes a block to validate that updates the
        // submission response and shows a success dialog, whose OK returns the response times to
        // the caller through notifyConductor.
        AppUtil.bindClick(binding.btnUpdate).subscribe({
            showDialog(this,
                getString(R.string.confirm),
                getString(R.string.confirm_survey_update),
                SweetAlertDialog.WARNING_TYPE,
                cancelable = false,
                strPositiveBtn = getString(R.string.yes),
                positiveAction = {
                    it.dismiss()
                    conductSurveyViewModel.validate(false, false) {
                        conductSurveyViewModel.updateSubmissionResponse()
                        showDialog(this,
                            getString(R.string.update_response),
                            getString(R.string.submission_update_msg),
                            SweetAlertDialog.SUCCESS_TYPE,
                            cancelable = false,
                            strPositiveBtn = getString(R.string.dialog_ok),
                            positiveAction = {
                                it.dismiss()
                                notifyConductor()
                            }
                        )
                    }
                },
                strNegativeBtn = getString(R.string.no),
                negativeAction = { sw ->
                    sw.dismissWithAnimation()
                }
            )
        }, {
            showTimberLogs("error")
        })
        // A draft with no answered question is refused with a message; otherwise the draft is
        // saved as a user action.
        AppUtil.bindClick(binding.btnSave).subscribe({
            if (conductSurveyViewModel.isEmptyDraft()) showMessage(getString(R.string.answer_one_question))
            else onSaveSurvey(true)
        }, {}
          )
        AppUtil.bindClick(binding.btnNext).subscribe({
            conductSurveyViewModel.onNext()
        }, {})
        // A supervisor without connectivity is stopped with a message; anyone else goes on to
        // validation and the confirmation dialog.
        AppUtil.bindClick(binding.btnSubmit).subscribe({
            if (isSupervisor() && !Connectivity.isConnected(this)) {
                showMessage(getString(R.string.internet_missing_msg))
            } else conductSurveyViewModel.validateAndShowConfirmationDialog()
        }, {})
        AppUtil.bindClick(binding.btnPrev).subscribe({
            conductSurveyViewModel.onPrevious()
        }, {})

        AppUtil.bindClick(binding.btnCheckUniqueness).subscribe ({
            conductSurveyViewModel.check_uniqueness()
        },{})

        AppUtil.bindClick(binding.btnSendOTP).subscribe({
            conductSurveyViewModel.sendOTP()
        }, {}  )

        AppUtil.bindClick(binding.btnProceedWithoutOtp).subscribe({
            conductSurveyViewModel.proceedWithoutOtp()
        }, {})


        // Acts only when detectLastQuestionMultimedia returns true. An active recording is stopped
        // first, the spectrum hidden, Update Audio shown and the audio timer stopped before the
        // summary preview opens.
        AppUtil.bindClick(binding.btnShowSummary).subscribe({
            if (conductSurveyViewModel.detectLastQuestionMultimedia()) {
                if (conductSurveyViewModel.shouldRecord() && conductSurveyViewModel.isRecording()) {
                    conductSurveyViewModel.stopRecording()
                    hideSpectrum()
                    enableUpdateAudio(true)
                    conductSurveyViewModel.stopAudioTimer()
                }
                showSummaryPreview()
            }
        }, {})

        // Ending a survey needs connectivity for a supervisor and a non-blank reason; the reason
        // goes to onSubmit with false, under a progress dialog.
        AppUtil.bindClick(binding.BtnEndSurvey).subscribe({
            if (isSupervisor() && !Connectivity.isConnected(this)) {
                showMessage(getString(R.string.internet_missing_msg))
            } else {
                showInputDialog(
                    getString(R.string.endSurveyReason),
                    getString(R.string.endSurvey),
                    getString(R.string.hintEndSurveyReason),
                    object : ConductSurveyViewModel.IInputDialog {
                        override fun onConfirm(content: String) {
                            if (content.trim().isEmpty()) showMessage(
                                getString(R.string.enterEndSurveyReason)
                            ) else {
                                showProgressDialog(getString(R.string.endingSurvey), getString(R.string.please_wait))
                                conductSurveyViewModel.onSubmit(content, false)
                            }
                        }

                        override fun onCancel() {

                        }


                    }
                )
            }
        }, {})
        // The button hides itself and recording restarts through the view model.
        AppUtil.bindClick(binding.btnUpdateAudio).subscribe({
            binding.btnUpdateAudio.visibility = View.GONE
            conductSurveyViewModel.startRecording()
        }, {})
        // Each emission asks whether to submit despite the location issue.
        val submitSubscription = conductSurveyViewModel.submitSurveySubject.subscribe({
            confirmSubmissionWithLocationIssue()
        }, {})
        viewModelSubscriptions.add(submitSubscription)

        // Each emission builds a new swipe listener.
        val readySubscription = conductSurveyViewModel.surveyReadySubject.subscribe({
            setUpSwipeGestureListener()
        }, {})
        viewModelSubscriptions.add(readySubscription)
    }

    /**
     * Returns the supervisor response-time map to the caller under QUESTION_TIME and closes the
     * activity.
     */
    private fun notifyConductor() {
        val result = Intent().apply {
            putExtra(SummaryResultActivity.QUESTION_TIME, conductSurveyViewModel.mapSupervisorUpdateResponseTime)
        }
        setResult(RESULT_OK, result)
        finish()
    }


    /**
     * dialog box to promt dialog for
     * 1. end survey reason
     * 2. Draft Identifier
     */
     fun showInputDialog(title: String,
                         confirmText: String,
                         hintText: String,
                         listenerInput: ConductSurveyViewModel.IInputDialog
    ) {
        // One layout serves both the end-survey reason and the draft identifier prompts; only the
        // texts differ between them.
        val dialogBinding = DialogSurveyIdentifierBinding.inflate(layoutInflater)
        dialogBinding.etSurveyIdentifier.setHint(hintText)
        AppUtil.attachKeyBoardListener(this, dialogBinding.etSurveyIdentifier)
        val dialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        dialog.setCustomView(dialogBinding.root)
        dialog.setTitleText(title)
        dialog.setConfirmText(confirmText)

        // Confirm dismisses the dialog and forwards the raw, untrimmed text, so the callers do
        // their own blank check.
        dialog.setConfirmClickListener {
            it.dismissWithAnimation()
            listenerInput.onConfirm(dialogBinding.etSurveyIdentifier.text.toString())
        }
        dialog.setCancelText(getString(R.string.dialog_cancel))
        // onCancel is tied to the dialog's cancel event, not to the confirm click.
        dialog.setOnCancelListener {
            it.dismiss()
            listenerInput.onCancel()
        }
        dialog.show()
    }

    /**
     * Intent extra keys for moving position data between this screen and the summary result: the
     * plain keys carry the position to apply now, and the *_LAST keys carry the position that
     * showSummary restores.
     */
    companion object {
        const val DISPLAY_Q_NO = "displayQNo"
        const val DISPLAY_Q_NO_LAST = "displayQNoLast"
        const val IS_LAST_INDEX = "isLastIndex"
        const val ITERATION = "iteration"
        const val ITERATION_LAST = "iterationLast"
        const val Q_NO = "qNo"
        const val Q_NO_LAST = "qNoLast"
        const val SET_COUNT = "setCount"
        const val SET_COUNT_LAST = "setCountLast"
    }
}
