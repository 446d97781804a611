/*
 * Shows a supervisor's dashboard for one enumerator and one survey, with everything it needs read
 * from intent extras in onCreate. onCreate must call processIntent before initList, because the
 * menu depends on surveyStatus and later steps read enumerator. While the screen is alive, the
 * role token is switched to "ENUMERATOR", and onDestroy restores the login role. The
 * conduct-survey and drafts entries go through checkAndConductSurvey and then downloadSurvey,
 * which shows a progress dialog; the callback later hides it on the UI thread. The rating area
 * starts from the enumerator's stored averageRating and reviewCount, and a submitted rating
 * updates both the views and the saved profile.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatRatingBar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.SupervisorMenuItem
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.isNetworkConnected
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.setCurrentUserId
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.activities.SurveyGridsActivity
import com.talvonix.talvonix.view.activities.dashboard.showDraftActivity
import com.talvonix.talvonix.view.model.DashboardModel
import com.talvonix.talvonix.viewmodel.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@AndroidEntryPoint
class SupervisorDashBoardActivity : Hilt_SupervisorDashBoardActivity() {
    private val userViewModel: UserProfileViewModel by viewModels()
    private val lookupDisposables = CompositeDisposable()

    /**
     * Backs the items property and is filled once, by initList during onCreate.
     */
    var itemList = arrayListOf<DashboardModel>()
    override var surveyId: String = ""
    var surveyName: String = ""
    var surveyStatus: SurveyStatus = SurveyStatus.PUBLISHED
    lateinit var tvRatingText: TextView
    lateinit var tvAverageRating: TextView
    lateinit var tvReadAllReviews: TextView
    lateinit var rlRating: LinearLayout
    lateinit var ratingBar: AppCompatRatingBar

    /**
     * Returns the same list instance, so entries added by initList are what the base class sees.
     */
    override val items: ArrayList<DashboardModel>
        get() = itemList

    override fun getDashboardType(): DashBoardType
        = DashBoardType.SUPERVISOR

    /**
     * Fixed at 2, whatever the number of entries in itemList.
     */
    override val numberOfGrids: Int
        get() = 2


    /**
     * Extra keys shared between senders and this screen; SURVEY_STATUS and ENUM_DETAILS are read
     * here and forwarded again in startConductSurvey.
     */
    companion object {
        val SURVEY_ID = "survey_id"
        val SURVEY_NAME = "survey_name"
        val SURVEY_STATUS = "SURVEY_STATUS"
        val ENUM_DETAILS = "enumerator"
        val feedback = "feedback"
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent()
        initList()
        CurrentUserRole.setCurrentToken("ENUMERATOR")
        // Sets the id after the role token, so both describe the enumerator until onDestroy resets
        // the role.
        setCurrentUserId(enumerator._id)
        setContentView(R.layout.activity_supervisor_dashboard)
        // Must follow setContentView, since findViewById needs the inflated layout, and must
        // precede showRating and addClicks, which use the lateinit views.
        initView()
        showRating()
        checkEnumeratorRating()
        userImageFragment.loadSupervisorDetails(enumerator)
        addClicks(tvRatingText, tvReadAllReviews)

    }


    private fun initList() {
        val imageArray = arrayOf(R.drawable.ic_conduct_survey, R.drawable.ic_drafts, R.drawable.ic_submittions)
        val textArray =  resources.getStringArray(R.array.sup_dashboard_option)
        // Filters by position: when the survey is not PUBLISHED, only indexes 2 and above are
        // kept, so with three labels only the third entry remains.
        textArray.forEachIndexed { index, s ->
            if (isSurveyActive() || index>1) {
                // The same drawable is passed as both image arguments.
                itemList.add(DashboardModel(textArray[index], imageArray[index], imageArray[index], DashBoardType.SUPERVISOR.name))
            }
        }

    }

    /**
     * Registers this activity as the listener, so taps land in onClick and are told apart by view
     * id.
     */
    private fun addClicks(vararg views: View) {
        views.forEach { it.setOnClickListener(this) }
    }


    private fun initView() {
        rlRating = findViewById(R.id.rlRating)
        tvRatingText = findViewById(R.id.tvRatingText)
        ratingBar = findViewById(R.id.ratingBar)
        tvAverageRating = findViewById(R.id.tvAverageRating)
        tvReadAllReviews = findViewById(R.id.tvReadAllReviews)
        // OR-ing the flag adds the underline and keeps any paint flags already set.
        tvReadAllReviews.paintFlags = tvReadAllReviews.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun processIntent() {
        intent?.let {
            surveyId = it.getStringExtra(SURVEY_ID) ?: ""
            surveyName = it.getStringExtra(SURVEY_NAME) ?: ""
            // These two extras must be present: a null result cast to the non-null types throws.
            surveyStatus = it.getSerializableExtra(SURVEY_STATUS) as SurveyStatus
            enumerator = it.getSerializableExtra(ENUM_DETAILS) as Enumerator
            // Defaults to false when the feedback extra is absent.
            supervisorFeedBackStatus = it.getBooleanExtra(feedback, false)
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            tvRatingText.id -> {
                // The method reference makes onAddRatingDone receive the dialog's result.
                displayRatingDialog(this::onAddRatingDone)
            }
            tvReadAllReviews.id -> {
                readAllReviews()
            }
        }
    }

    private fun readAllReviews(){

        val intent = Intent(this, RatingActivity::class.java)
        // The enumerator id is sent under the "user_id" key.
        intent.putExtra("user_id", enumerator._id)
        startActivity(intent)
    }


    override fun onItemClick(pos: Int) {
        super.onItemClick(pos)
        // pos indexes SupervisorMenuItem.values() directly, in declaration order.
        when (SupervisorMenuItem.values()[pos]) {
            SupervisorMenuItem.CONDUCT_SURVEY -> {
                checkAndConductSurvey(this::startConductSurvey)
            }

            SupervisorMenuItem.DRAFTS -> {
                checkAndConductSurvey(this::showDrafts)
            }

            SupervisorMenuItem.SUBMISSIONS -> {
                //NO need to do anything
            }

        }
    }


    private fun showRating() {
        val rating = enumerator.averageRating

        // Two decimals, so an average of 4.0 shows as "4.00"; formatting follows the default
        // locale.
        tvAverageRating.text = String.format("%.2f", rating)
        ratingBar.rating = rating.toFloat()

        updateReviews()
    }

    fun onAddRatingDone(rating: Rating?){
        hideProgressDialog()
        // Connectivity is checked only after the result arrives, and a null rating is treated the
        // same as being offline; no views or profile change then.
        if (!isNetworkConnected(this) || rating == null) {
            showDialog(
                this,
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
                3,
                false
            )
            return
        }

        showDialog(
            this,
            getString(R.string.review_Status),
            getString(R.string.review_status_submitted),
            3,
            false
        )
        // Copied before updateProfile and updateReviews, because both read the count from
        // enumerator.
        enumerator.reviewCount = rating.reviewCount

        userViewModel.updateProfile(enumerator)

        // Hides the add-review link once a rating has been submitted.
        tvRatingText.visibility = View.GONE
        updateRating(rating)
        updateReviews()

    }

    /**
     * A non-null rating hides the link; a null one shows it with the add-review text.
     */
    fun onRatingStatusChecked(rating: Rating?) {
        rlRating.visibility = View.VISIBLE
        tvRatingText.visibility = View.VISIBLE
        rating?.let {
            tvRatingText.visibility = View.GONE
        } ?: run {
            tvRatingText.text = getString(R.string.add_review)
        }

    }

    private fun updateRating(rating: Rating) {
        tvAverageRating.text = String.format("%.2f", rating.averageRating)
        ratingBar.rating = rating.averageRating.toFloat()
    }

    private fun updateReviews() {
        val reviews = enumerator.reviewCount
        // The count is inserted into the view_ratings format string as text.
        tvReadAllReviews.text = getString(R.string.view_ratings, reviews.toString())
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Clearing before super drops any lookup still running, so its handlers cannot call
        // downloadSurvey on a finished activity.
        lookupDisposables.clear()
        super.onDestroy()
        // Restores the role that onCreate replaced with "ENUMERATOR".
        CurrentUserRole.initLoginRole()
    }


    /**
     * The survey argument is not read; only connectivity decides whether the drafts screen opens.
     */
    fun showDrafts(survey: Survey?) {
        // Run on UI thread to safely update UI
        runOnUiThread {
            hideProgressDialog()
            
            // Check network connectivity
            if (!isNetworkConnected(this)) {
                showDialog(
                    this,
                    getString(R.string.connection_Status),
                    getString(R.string.please_connect_with_internet),
                    3,
                    false
                )
                // Leaves only the lambda, after the progress dialog has already been hidden.
                return@runOnUiThread
            }
            
            showDraftActivity()
            
        }
    }
    
    /**
     * Shows an error when the survey cannot be found.
     */
    private fun showSurveyNotFoundError() {
        showDialog(
            this,
            getString(R.string.error_title),
            getString(R.string.unable_to_find_survey),
            3,
            false
        )
    }


    /**
     * Prepares and conducts the survey.
     * @param survey the survey to conduct, or null if it could not be found
     */
    fun startConductSurvey(survey: Survey?) {
        // Run on UI thread to safely update UI
        runOnUiThread {
            hideProgressDialog()
            
            // Check network connectivity
            if (!isNetworkConnected(this)) {
                showDialog(
                    this,
                    getString(R.string.connection_Status),
                    getString(R.string.please_connect_with_internet),
                    3,
                    false
                )
                return@runOnUiThread
            }
            

            // A null survey shows the not-found dialog instead of starting the grid screen.
            survey?.let {
                // Start survey grid activity
                val i = Intent(this, SurveyGridsActivity::class.java)
                // Status and enumerator are re-read from this screen's intent rather than taken
                // from the fields, and cast to non-null the same way.
                i.putExtra(
                    SURVEY_STATUS, this@SupervisorDashBoardActivity.intent?.getSerializableExtra(
                        SURVEY_STATUS
                    ) as (SurveyStatus)
                )
                i.putExtra(
                    ENUM_DETAILS, this@SupervisorDashBoardActivity.intent?.getSerializableExtra(
                        ENUM_DETAILS
                    ) as (Enumerator)
                )
                // Details are saved before startActivity, so they are stored before the next
                // screen starts.
                saveSurveyDetails(survey)
                startActivity(i)
            } ?: showSurveyNotFoundError()

        }
    }


    /**
     * Checks if the survey is active based on its status.
     */
    private fun isSurveyActive(): Boolean {
        // Only PUBLISHED counts as active; any other status hides the first two menu entries.
        return surveyStatus == SurveyStatus.PUBLISHED
    }

    /**
     * Downloads survey data and invokes callback when complete.
     */
    private fun downloadSurvey(callback: (Survey?) -> Unit) {
        // Verify network connectivity
        if (!isNetworkConnected(this)) {
            showDialog(this, getString(R.string.connection_Status), getString(R.string.please_connect_with_internet), 3, false)
            // Returns without showing progress or calling the callback, so nothing further happens
            // on that tap.
            return
        }

        // Show loading indicator
        showProgressDialog(getString(R.string.preparing_survey), getString(R.string.pleaseWait))
        
        // Download survey and invoke callback
        dashboardViewModel.getSurveyById(surveyId, callback)
    }

    /**
     * Looks up the survey, then downloads it and passes it to the callback.
     * @param callback The callback to be called after checking the survey
     */
    fun checkAndConductSurvey(callback: (Survey?) -> Unit) {
        // The looked-up survey is ignored, and both success and error lead to downloadSurvey, so
        // the survey is requested once here and again through the callback overload.
        lookupDisposables.add(dashboardViewModel.getSurveyById(surveyId)
            .subscribeOn(Schedulers.io()) // Perform network call on background thread
            .observeOn(AndroidSchedulers.mainThread()) // Switch to main thread for UI updates
            .subscribe(
                { survey ->
                    downloadSurvey(callback)
                },
                { error ->
                    // Download the survey even if the lookup failed
                    downloadSurvey(callback)
                }
            ))
    }


    fun checkEnumeratorRating(){
        // The result is delivered to onRatingStatusChecked, which reveals the rating area.
        dashboardViewModel.checkRatingStatus(enumerator._id, surveyId, this::onRatingStatusChecked)
    }

}
