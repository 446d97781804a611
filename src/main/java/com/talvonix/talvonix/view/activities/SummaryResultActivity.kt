/*
 * Shows a survey submission as a summary list, lets an eligible user open one question in
 * ConductSurveyActivity to edit it, and keeps a supervisor activity log for the visit. onCreate
 * builds the SummaryViewModel from the MySurvey extra and subscribes to its streams for media
 * stats, summary items and answer-loading state. The view model calls back through
 * OnDependancyChangeListener (showConductor, showLoader, hiderLoader). An edit returns through
 * resultLauncher, which merges per-question edit times into questionTimeMap. saveOurUpdateLogs
 * runs when an edit is cancelled, on each Stats event and in onDestroy, and it creates or updates
 * a single SupervisorActivity record stamped with the last known location.
 */
package com.talvonix.talvonix.view.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivitySummaryResultBinding
import com.talvonix.talvonix.repository.data.MyCurrentLocation
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.QuestionUpdateTime
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.SupervisorActivity
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ReadyStatus
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.getCountValue
import com.talvonix.talvonix.utils.getDisplayQNo
import com.talvonix.talvonix.utils.getIteration
import com.talvonix.talvonix.utils.getQNo
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.SummaryQuestionDetails
import com.talvonix.talvonix.view.widgets.SummaryResultAdapter
import com.talvonix.talvonix.viewmodel.SummaryViewModel
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import com.talvonix.talvonix.viewmodel.survey_conductor.SummaryViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SummaryResultActivity : BaseLocationActivity(),
    SummaryViewModel.OnDependancyChangeListener {

    /**
     * Intent extra keys and result codes; in this class ACTIVITY_TYPE and SUMMARY_KEY are read in
     * onCreate, and QUESTION_TIME is read from an edit result.
     */
    companion object {
        const val REQUEST_CODE_UDATE_RESPONSE = 300
        val ACTIVITY_TYPE = "sup_activity_type"
        val SUMMARY_KEY = "summary"
        var SURVEY_NAME = "name"
        var BASIC_SERVEY_ID = "surveyKey"
        var surveySubmitId = "surveySubmitId"
        var conductSurveyKey = "surveyTimeKey"
        var SUMMARY_RESULT = 200
        var KEY_IMAGE_URL = "KEY_IMAGE_URL"
        var KEY_ANSWERS = "key_answers"
        var QUESTION_TIME = "QUESTION_TIME"
        var KEY_SINGLE_ANSWER = "KEY_SINGLE_ANSWER"
        var KEY_DATA_TYPE = "datatype"
    }
    /**
     * Stays null until the first log save builds it, then the same object is reused so later saves
     * update the record instead of creating one.
     */
    var supervisorActivity: SupervisorActivity? = null
    /**
     * Keyed as returned by the conductor screen; putAll replaces an existing entry with the same
     * key, so each key keeps its latest edit time.
     */
    var questionTimeMap = HashMap<String,QuestionUpdateTime>()
    val questionListModel = App.injectQuestionListModel()
    val answerViewModel = App.injectAnswerListModel()
    var submissionId:String = ""
    /**
     * Epoch milliseconds taken in onCreate; it becomes the record's startedAt, so onCreate must
     * run before any log save.
     */
    var startTime:Long = 0
    lateinit var summaryViewModel: SummaryViewModel
    val surveyListModel = App.injectSurveyListModel()
    val superActivityRepo = App.injectSupervisorActivityRepository()
    /**
     * Must name a SUPERVISOR_ACTIVITY constant by the time a record is built, because valueOf
     * throws IllegalArgumentException for any other string, "" included.
     */
    var mActivity = ""
    private var surveyName: String? = null

    lateinit var summaryResultAdapter: SummaryResultAdapter

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivitySummaryResultBinding by lazy {
        ActivitySummaryResultBinding.inflate(layoutInflater)
    }

    /**
     * Registered at construction, because registerForActivityResult must be called before the
     * activity is started.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // This flag is copied into the record's isEditBySupervisor the next time
            // createEditingResponse runs.
            isSubmissionEditByEnumerator = true
            updateDaoAndNotifyAdapter(result.data)
        } else {
            // When a record already exists, a cancelled edit writes nothing here; that record is
            // updated on the next Stats event or in onDestroy.
            if (supervisorActivity == null) {
                saveOurUpdateLogs(false)
            }
        }
    }

    /**
     * Only runs while connected; offline it does nothing and surveyFound is never called.
     */
    private fun downloadSurvey(surveyId: String, surveyFound: () -> Unit) {
        if (Connectivity.isConnected(this)) {
            showProgressDialog(
                getString(R.string.downloading),
                getString(R.string.pleaseWait)
            )
            val mSurveyVM = App.injectSurveyListModel()

            mSurveyVM.getSurveyFromApiById(
                surveyId,
                { surveyRespponse ->
                    val surveyListFromRepsonse = ArrayList<Survey>()
                    surveyListFromRepsonse.add(surveyRespponse.survey)
                    // The callbacks may arrive off the main thread, so dialog calls are posted to
                    // it; surveyFound itself is not posted and runs on the callback's thread.
                    runOnUiThread { hideProgressDialog() }
                    // The single downloaded survey is wrapped in a list because saveSurveys takes
                    // a collection.
                    mSurveyVM.saveSurveys(surveyListFromRepsonse, false)
                    surveyFound()
                },
                {
                    runOnUiThread {
                        showMessage(getString(R.string.unknownError))
                        hideProgressDialog()
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // Subscriptions are cleared first; the final log save then runs with shouldCallApi true,
        // which is the only path that passes true.
        summaryViewModel.clearSubscription()
        saveOurUpdateLogs(true)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Each Stats event posted on the default bus triggers a local save without an API call,
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatsUpdated(stats: Stats) {
        saveOurUpdateLogs(false)
    }

    /**
     * Looks the survey up locally first; a lookup error falls back to downloading it. The found
     * value is ignored, since the caller only needs the survey stored.
     */
    private fun getSurveyInfo(surveyId: String, surveyFound: () -> Unit) {
        surveyListModel.getSurveysById(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                surveyFound()
            }, {
                downloadSurvey(surveyId, surveyFound)
            })
    }

    private fun initToolbar(title: String) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    private fun initViews() {
        binding.ivLoadData.setOnClickListener {
            summaryViewModel.downloadSubmissionAnswers()
        }
    }

    /**
     * Returns true for APPROVED or REJECTED statuses only.
     */
    private fun isPendingOrRejected(status: MySurveyStatus?): Boolean {
        return (status == MySurveyStatus.APPROVED || status == MySurveyStatus.REJECTED)
    }

    /**
     * check conditions like survey status etc to show edit icon on stats/question
     */
    private fun shouldShowEditIcon(): Boolean {
        // APPROVED or REJECTED answers, a pending update, or stats not all uploaded hide the icon
        // for every role; when mySurveyAnswers is null this check is skipped.
        summaryViewModel.mySurveyAnswers?.run {
            if (isPendingOrRejected(status) || isUpdatePending || !summaryViewModel.isAllStatsUploaded) {
                return false
            }
        }
        // Compared as strings, so the flag's toString must equal the enum constant's name exactly.
        val isAssignedToEnumerator = summaryViewModel.ready_status_flags.toString() == ReadyStatusFlag.ASSIGNED_TO_ENUMERATOR.name
        val isReadyForRevisit = summaryViewModel.ready_status == ReadyStatus.ReadyForRevisit.name
        val hasAdditionalPermission = AppPreferences.getAdditionalPermissions().contains("EDIT_SUBMISSIONS")

        // Supervisor example: status PENDING, stats all uploaded, ready_status ReadyForQC and no
        // EDIT_SUBMISSIONS permission gives false; with that permission it gives true. With null
        // mySurveyAnswers and no revisit, the result is false.
        if (isSupervisor()) {
            if(isAssignedToEnumerator && !hasAdditionalPermission) return false
            if (isReadyForRevisit) {
                return true
            }
            summaryViewModel.mySurveyAnswers?.run {
                if (this.status == MySurveyStatus.CONDUCTING) return true
                if (this.status == MySurveyStatus.PENDING && summaryViewModel.isAllStatsUploaded) {
                    return (hasAdditionalPermission || summaryViewModel.ready_status != ReadyStatus.ReadyForQC.toString())
                }
                return false
            }
        } else {
            // An enumerator can edit a revisit assigned back to them, or any submission still
            // being conducted.
            if(isReadyForRevisit && isAssignedToEnumerator) return true
            summaryViewModel.mySurveyAnswers?.run {
                if (this.status == MySurveyStatus.CONDUCTING) return true
            }
        }
        return false
    }

    private fun observeViewModelDelegations() {
        // While conducting, only totals are shown; otherwise each line shows uploaded over total,
        // e.g. 2 of 5 images.
        summaryViewModel.triggerStatsCount.subscribe {
            var imageStatText: String
            var audioStatText: String
            var videoStatText: String
            var stats: Stats = it
            var isSurveyingStats: Boolean =
                summaryViewModel.surveyStatus == MySurveyStatus.CONDUCTING
            when (isSurveyingStats) {
                true -> {
                    imageStatText =
                        getString(R.string.stats_title_image_conducting, stats.mediaAllCount)
                    audioStatText =
                        getString(R.string.stats_title_audio_conducting, stats.audiosAllCount)
                    videoStatText =
                        getString(R.string.stats_title_video_conducting, stats.videosAllCount)
                }
                else -> {
                    imageStatText =
                        getString(
                            R.string.stats_title_image,
                            stats.mediaUploadedCount,
                            stats.mediaAllCount
                        )
                    audioStatText =
                        getString(
                            R.string.stats_title_audio,
                            stats.audiosUploadedCount,
                            stats.audiosAllCount
                        )
                    videoStatText =
                        getString(
                            R.string.stats_title_video,
                            stats.videosUploadedCount,
                            stats.videosAllCount
                        )

                }
            }

            // Used only to test whether any count is positive: with every count at zero the string
            // is just spaces, trims to empty, and the whole stats block is hidden.
            var finalText =
                "${if (stats.mediaAllCount > 0) imageStatText else ""} ${if (stats.audiosAllCount > 0) audioStatText else ""} ${if (stats.videosAllCount > 0) videoStatText else ""}"


            if (finalText.trim().isNotEmpty()) {
                binding.layoutStats.visibility = View.VISIBLE

                // Example: 3 images, 0 audio and 0 video shows only the image row and hides the
                // audio and video rows.
                if (stats.mediaAllCount > 0) {
                    binding.layoutImage.visibility = View.VISIBLE
                    binding.imageCount.text = AppUtil.loadHtml(imageStatText)
                } else {
                    binding.layoutImage.visibility = View.GONE
                    binding.viewImage.visibility = View.GONE
                }
                if (stats.audiosAllCount > 0) {
                    binding.layoutAudio.visibility = View.VISIBLE
                    binding.audioCount.text = AppUtil.loadHtml(audioStatText)
                } else {
                    binding.layoutAudio.visibility = View.GONE
                    binding.viewAudio.visibility = View.GONE

                }
                if (stats.videosAllCount > 0) {
                    binding.layoutVideo.visibility = View.VISIBLE
                    binding.videoCount.text = AppUtil.loadHtml(videoStatText)
                } else {
                    binding.layoutVideo.visibility = View.GONE
                    binding.viewAudio.visibility = View.GONE
                }

            } else {
                binding.layoutStats.visibility = View.GONE
            }
        }
        // Each emitted list is copied into an ArrayList before it reaches setAdapter.
        summaryViewModel.summaryResult.subscribe { items ->
            setAdapter(ArrayList(items))
        }
        // Maps the view model's loading constant to visibility; any other value leaves the views
        // unchanged.
        summaryViewModel.triggerAnswerLoading.subscribe {
            when {
                it == SummaryViewModel.surveyAnswersLoading -> {
                    binding.rvSummary.visibility = View.GONE
                    binding.llTryAgain.visibility = View.GONE
                    binding.llPbUpdatingAnswers.visibility = View.VISIBLE
                    binding.llAnswerLoading.visibility = View.VISIBLE
                }
                it == SummaryViewModel.surveyAnswersLoadedSuccess -> {
                    binding.rvSummary.visibility = View.VISIBLE
                    binding.llAnswerLoading.visibility = View.GONE
                    binding.llTryAgain.visibility = View.GONE
                }
                // On failure the loading container stays visible with its progress bar hidden and
                // the retry row shown; tapping ivLoadData then re-runs downloadSubmissionAnswers.
                it== SummaryViewModel.surveyAnswersLoadedFailure -> {
                    binding.rvSummary.visibility = View.GONE
                    binding.llAnswerLoading.visibility = View.VISIBLE
                    binding.llPbUpdatingAnswers.visibility = View.GONE
                    binding.llTryAgain.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
    }
    /**
     * save survey activity log as records
     */
    private fun saveOurUpdateLogs(shouldCallApi: Boolean) {
        // Logging happens only when isSupervisor() is true and no submission is in progress.
        val isTypeEnumerator = isSupervisor()
        if (isTypeEnumerator && !summaryViewModel.isSubmittingSurvey()) {
            val stopTime = System.currentTimeMillis()
            // The first call builds the record with the onCreate start time and the current time
            // as the end. Later calls reuse it; startedAt keeps its first value, and an update
            // stamps a new endedAt.
            val isNewRecord = supervisorActivity == null

            if (isNewRecord) {
                supervisorActivity = SupervisorActivity()
                supervisorActivity?.surveyId = summaryViewModel.surveyID
                supervisorActivity?.startedAt = getUTCFormat(startTime)
                supervisorActivity?.supervisorId = AppUtil.getLoggedInUserId()
                supervisorActivity?.endedAt = getUTCFormat(stopTime)
                supervisorActivity?.enumeratorId = summaryViewModel.enumeratorId
                supervisorActivity?.responseId = summaryViewModel.submissionId
                supervisorActivity?.activityType = SUPERVISOR_ACTIVITY.valueOf(mActivity)
            }
            //if the record already exists then immaterial of live flag, context we will update it
            getLastLocation(object: ILocationManager {
                override fun onLocationChanged(location: Location?) {
                    createEditingResponse(location, shouldCallApi,isNewRecord)
                }
            })

        }

    }

    /**
     * An empty list is ignored and the previous content stays on screen.
     */
    private fun setAdapter(summaryResultList: ArrayList<BaseItem>) {
        if (summaryResultList.isNotEmpty()) {
            if (!::summaryResultAdapter.isInitialized) {
                binding.rvSummary.layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL, false
                )
                // The edit-icon choice is evaluated once, when the adapter is created; later lists
                // go through updateSummaryContent and do not re-check it.
                summaryResultAdapter = SummaryResultAdapter(
                    summaryResultList, this, summaryViewModel::isLimitedOnSatisfied,
                    summaryViewModel::getLimitedOnAnswers, questionList = summaryViewModel.questions,
                    shouldShowEditQuestionIcon = shouldShowEditIcon()
                )
                binding.rvSummary.adapter = summaryResultAdapter
            } else {
                summaryResultAdapter.updateSummaryContent(summaryResultList)
            }
        }
    }

    private fun updateDaoAndNotifyAdapter(data: Intent?) {
        // Collect the per-question edit times returned by the conductor screen
        if (data != null) {
            // The extra is expected to be a HashMap of question times; each entry is merged into
            // the shared map rather than replacing it.
            val questionTimes =
                data.getSerializableExtra(QUESTION_TIME) as HashMap<String, QuestionUpdateTime>
            questionTimeMap.putAll(questionTimes)
        }
    }

    /**
     * Set true only by a RESULT_OK edit result, and nothing in this class resets it.
     */
    var isSubmissionEditByEnumerator = false
    override fun showConductor(list: List<SummaryResult>, summaryResult: SummaryResult, qNo: Int) {
        // get survey information from surveyID. If does not exist in db download and save to db
        getSurveyInfo(summaryResult.surveyId) {
            // Runs only after the survey is present in the database; the answer must not be null
            // here.
            val surveyAnswer = summaryResult.surveyAnswer!!
            val summaryList = list
            // Computed on the full list, before any consent entry is removed.
            val isLastQuestion = summaryList.indexOf(summaryResult) == summaryList.size.minus(1)
            val mutableCustomList = ArrayList(summaryList)
            // A leading consent-file entry is dropped from the copy, so positions count questions
            // only. Example: [consent, q1, q2] with q1 selected gives [q1, q2] and position 0 + 1
            // = 1.
            if (mutableCustomList.size > 0 && mutableCustomList[0].consentFile) {
                mutableCustomList.remove(mutableCustomList[0])
               }
            val summaryQuestionDetails = SummaryQuestionDetails(
                mutableCustomList,
                mutableCustomList.indexOf(summaryResult) + 1,
                getQNo(surveyAnswer) - 1,
                getQNo(surveyAnswer) - 1,
                getDisplayQNo(summaryResult, list),
                isLastQuestion,
                getIteration(surveyAnswer),
                getCountValue(surveyAnswer)
            )
            showConductorActivity(summaryResult, summaryQuestionDetails)
        }
    }

    /**
     * Reads summaryResultAdapter, so setAdapter must already have created the adapter before this
     * is called.
     */
    fun showConductorActivity(
        summaryResult: SummaryResult,
        summaryQuestionDetails: SummaryQuestionDetails
    ) {
        val intent = Intent(this, ConductSurveyActivity::class.java)
        val submissionId = summaryResult.surveyAnswer?.mySurveySubmissionId ?: ""
        submissionId.let { this.submissionId = it }
        // Point-of-interest coordinates are passed as extras and may be null when the answers
        // carry no location.
        intent.putExtra(
            "POI_LATITUDE",
            summaryViewModel.mySurveyAnswers?.location?.point_of_interest?.lat
        )
        intent.putExtra(
            "POI_LONGITUDE",
            summaryViewModel.mySurveyAnswers?.location?.point_of_interest?.lng
        )
        intent.putExtra("survey_id", summaryResult.surveyId)
        intent.putExtra("survey_name", surveyName)
        intent.putExtra("conducted_at", summaryResult.surveyConductedAt)
        intent.putExtra("supervisor_editing", true)
        intent.putExtra("displayQNo", getDisplayQNo(summaryResult, summaryResultAdapter.listItems as List<SummaryResult>).toInt())
        intent.putExtra("supervisor_response", summaryQuestionDetails)
        resultLauncher.launch(intent)
    }


    // Build the activity record from the collected edit times and location, then save or update it
    fun createEditingResponse(mLocation: Location?, shouldCallApi: Boolean, isNewRecord:Boolean) {

        // Values come out in HashMap iteration order, which is unspecified.
        val allQusTime = ArrayList<QuestionUpdateTime>()
        if (questionTimeMap.isNotEmpty()) {
            for ((_, v) in questionTimeMap) {
                allQusTime.add(v)
            }
        }
        supervisorActivity?.run {
            // A record is marked as edited once an edit has returned with success.
            this.isEditBySupervisor = isSubmissionEditByEnumerator
            this.questionUpdateTime = allQusTime
            // A missing location is stored as 0.0 latitude and longitude with 0 accuracy.
            this.location = MyCurrentLocation(
                mLocation?.latitude ?: 0.0,
                mLocation?.longitude ?: 0.0,
                mLocation?.run { this.accuracy } ?: 0.0f
            )
            // The first save inserts the record and later saves update it; shouldCallApi is passed
            // through unchanged.
            if(isNewRecord) {
                superActivityRepo.saveUserActivity(this,shouldCallApi)
            } else {
                superActivityRepo.updateUserActivity(this, shouldCallApi)
            }
        }

    }

    /**
     * Gives the listener interface access to the view model this activity created.
     */
    override val summaryViewModelInstance: SummaryViewModel
        get() = summaryViewModel

    override fun hiderLoader() {
        hideProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before any Stats event can arrive; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        startTime = System.currentTimeMillis()
        summaryViewModel = ViewModelProvider(
            this,
            SummaryViewModelFactory()
        ).get(SummaryViewModel::class.java)
        initViews()
        // Subscriptions are made before setSurvey, so any emissions its loading triggers reach the
        // UI.
        observeViewModelDelegations()

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(ACTIVITY_TYPE)) {
                mActivity = intent.getStringExtra(ACTIVITY_TYPE) ?: ""
            }
        }
        // The MySurvey extra is required: a missing extra fails this non-null cast.
        val survey = intent.getSerializableExtra(SUMMARY_KEY) as MySurvey
        summaryViewModel.setSurvey(survey)
        surveyName = survey.survey.name
        val title = getString(R.string.summary_result_title, survey.survey.name)
        initToolbar(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, the home arrow included, acts as back navigation.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun showLoader(title: String, message: String) {
        showProgressDialog(title, message)
    }


}
