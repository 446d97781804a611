/*
 * Base activity for the dashboard screens: setContentView wraps each subclass layout inside a
 * shared dashboard shell, builds the main menu RecyclerView and a stats RecyclerView, and
 * refreshes stats unless the screen is a tutorial. Subclasses change behaviour through the open
 * hooks for dashboard type, menu items, grid width, survey id, tutorial mode and hint texts. In
 * tutorial mode prepareHintItems collects the row views into tutorialItems, and each tap on a
 * highlighted view runs clickListener, which advances currentIndex and calls showNextHintView
 * until the list runs out and closeHintView ends the screen. onStop and onResume share initialMode
 * so that stats are recomputed only after the activity has actually been stopped.
 */
package com.talvonix.talvonix.view.activities.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.StatsType
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.isTenantThai
import com.talvonix.talvonix.utils.showCurrentStepOnly
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.activities.tutorial.TutorialSurveyListActivity
import com.talvonix.talvonix.view.activities.uploadmanager.EndedSurveysActivity
import com.talvonix.talvonix.view.activities.uploadmanager.UploadManagerActivity
import com.talvonix.talvonix.view.fragments.ProfilePictureFragment
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.DashboardModel
import com.talvonix.talvonix.view.model.DashboardStatsModel
import com.talvonix.talvonix.view.model.TutorialHintDetails
import com.talvonix.talvonix.view.widgets.DashBoardAdapter
import com.talvonix.talvonix.view.widgets.DashboardStatsAdapter
import com.talvonix.talvonix.view.widgets.ListItemDecoration
import com.talvonix.talvonix.view.widgets.OnStatItemClickListener
import com.talvonix.talvonix.viewmodel.DashboardViewModel
import com.talvonix.talvonix.viewmodel.MySurveyViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

import com.joanfuentes.hintcase.HintCase

/*
* This Class contain all method that are used by SupervisorDashboard
* and EnumeratorDashboard
* */
@AndroidEntryPoint
open class BaseDashBoardActivity : Hilt_BaseDashBoardActivity(),
    View.OnClickListener {

    companion object {
        const val KEY_STATS = "stats_data"
    }

    lateinit var statsAdapter: DashboardStatsAdapter
    lateinit var rvDashBoardStats: RecyclerView
    lateinit var tvViewStats: TextView
    var draftDisposable: Disposable? = null
    var mySurveysDisposable: Disposable? = null

    /**
     * Hints in the order they are shown; prepareHintItems appends to it and currentIndex walks
     * through it.
     */
    var tutorialItems = ArrayList<TutorialHintDetails>()
    var mapStats = HashMap<StatsType, List<Int>>()
    var supervisorFeedBackStatus = false
    /**
     * Tab positions: 24 hours is 0 and last week is 1, and selectedTabPos starts on the 24-hour
     * tab.
     */
    val _24_HR_POS: Int = 0
    val LAST_WEEK_POS = _24_HR_POS + 1
    var selectedTabPos: Int = _24_HR_POS
    /**
     * When true, the next onResume clears the flag and returns early, so one stats refresh is
     * skipped.
     */
    var isMultiMediaSelected = false
    /**
     * True while stats are current; onStop sets it false so the following onResume recomputes
     * them.
     */
    private var initialMode = true
    lateinit var userImageFragment: ProfilePictureFragment
    var isImageRender = false
    lateinit var enumerator: Enumerator
    lateinit var itemDecoration: RecyclerView.ItemDecoration
    open lateinit var rvDashBoard: RecyclerView
    var statsList = ArrayList<DashboardStatsModel>()
    lateinit var hint: HintCase
    /**
     * Index into tutorialItems of the hint on screen, raised by one on each tap through
     * clickListener.
     */
    var currentIndex = 0

    val dashboardViewModel = App.injectDashboardViewModel()
    val mySurveyViewModel = App.injectMySurveyViewModel()



    /**
     * Only mySurveysDisposable is handled here; when it is null nothing happens.
     */
    private fun disposeObservable() {
        mySurveysDisposable?.run {
            unsubscribe(this)
        }
    }

    open fun isTutorial(): Boolean = false

    open fun getNextIntent(): Intent =  Intent(this, TutorialSurveyListActivity::class.java)

    /**
     * Column count for the GridLayoutManager used on every dashboard type except SURVEY.
     */
    open val numberOfGrids: Int get() {
        return 2
    }

    open fun getDashboardType(): DashBoardType {
        return DashBoardType.ENUMERATOR
    }

    override fun onClick(view: View?) {

    }

    /**
     * Must run before setupStatsRecyclerview, which reads the lateinit rvDashBoardStats.
     */
    private fun init(view: View) {
        rvDashBoardStats = view.findViewById(R.id.rvDashBoardStats)
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_dashboard)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
            title = ""
        }
    }

    /**
     * Only SURVEY and SUPERVISOR dashboards get the toolbar with a back arrow and an empty title;
     * the other types leave the toolbar unset.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        //Initialize to do elements for Supervisor and Surveyor Dashboard
        when (getDashboardType()) {

            DashBoardType.SURVEY, DashBoardType.SUPERVISOR -> {

                initToolbar()

            }

            else -> {
            }
        }
    }

    /**
     * Opens the next tutorial screen unless showCurrentStepOnly says only this step is shown; the
     * activity finishes in both cases.
     */
    open fun closeHintView() {

        if (!showCurrentStepOnly(this))
            startActivity(getNextIntent())
        finish()

    }

    /**
     * The index picks the title and message from the hint string arrays, so both arrays need an
     * entry for every index used by prepareHintItems, or the lookup throws.
     */
    private fun getHint(index: Int, view: View): TutorialHintDetails {
        view.setOnClickListener(clickListener)
        val title = getHintTitleArray()[index]
        val message = getHintDesArray()[index]
        return TutorialHintDetails(
            view = view,
            title = title,
            message = message,
            shapeType = TutorialShapeType.RECTANGLE
        )
    }

    /**
     * Example: with 4 menu hints and 5 stats hints, currentIndex 0 to 8 shows a hint and 9 calls
     * closeHintView.
     */
    private fun showNextHintView() {
        if (tutorialItems.size > currentIndex) {
            val item = tutorialItems[currentIndex]
            hint = initializeHint(
                targetView = item.view,
                titleText = item.title,
                contentText = item.message,
                shapeType = item.shapeType
            )
        } else {
            closeHintView()
        }
    }

    open fun getStopIndex(): Int {
        return 3
    }

    /**
     * The delay gives both RecyclerViews time to lay out, because findViewHolderForAdapterPosition
     * returns null for a row that is not bound yet and the !! would then throw.
     */
    fun prepareHintItems(startTime: Long = 200L) {
        Handler().postDelayed({

            // Menu rows use indexes 0 through getStopIndex inclusive, so the default stop of 3
            // takes at most four rows; stats rows go on from the same index, e.g. 4 to 8 for five
            // stats.
            var index = 0
            for (item in 0 until rvDashBoard.adapter!!.itemCount) {
                val view =
                    rvDashBoard.findViewHolderForAdapterPosition(index)?.itemView
                view!!.setOnClickListener(clickListener)
                tutorialItems.add(getHint(index, view))
                index++
                if (index > getStopIndex())
                    break
            }

            for (item in 0 until (rvDashBoardStats.adapter?.itemCount ?: 0)) {
                val view =
                    rvDashBoardStats.findViewHolderForAdapterPosition(item)?.itemView
                view!!.setOnClickListener(clickListener)
                tutorialItems.add(getHint(index, view))
                index++
            }

            showNextHintView()

        }, startTime)
    }

    open fun getHintTitleArray(): Array<String> = resources.getStringArray(R.array.enumerator_tutorial_title)

    open fun getHintDesArray(): Array<String> = resources.getStringArray(R.array.enumerator_tutorial_message)

    /**
     * Removing the decoration before adding it keeps repeated calls, such as from
     * resetAllCLickListener, from stacking dividers.
     */
    private fun loadRecyclerView(rvDashboard: RecyclerView) {
        rvDashboard.removeItemDecoration(itemDecoration)
        rvDashboard.addItemDecoration(itemDecoration)

        // SURVEY dashboards show a vertical list; every other type shows a grid of numberOfGrids
        // columns.
        rvDashboard.layoutManager =
            if (isSurveyDashboard()) {
                LinearLayoutManager(this)
            } else {
                GridLayoutManager(this, numberOfGrids)
            }

        //Set the item list to be displayed in adapter

        rvDashboard.adapter = getAdapter()

    }

    /**
     * Empty by default; subclasses supply the menu entries read by getAdapter.
     */
    open val items: ArrayList<DashboardModel> get() {
        return ArrayList()

    }

    /**
     * A tap on a row calls onMenuItemClick with its position, not the onItemClick hook below.
     */
    open fun getAdapter(): DashBoardAdapter {
        return DashBoardAdapter(items, this, object : IClickListener {
            override fun onItemClick(pos: Int, view: View) {
                onMenuItemClick(pos)
            }
        })

    }


    open fun onItemClick(pos: Int) {

    }

    @SuppressLint("CheckResult")
    private fun saveCustomerCodesSPBT() {
        mySurveyViewModel.saveCustomerCodesSPBT()
    }

    /**
     * Receiving a result only writes a log line.
     */
    inner class StatusServiceReceiver(handler: Handler) : ResultReceiver(handler) {
        public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            showTimberLogs("StatusServiceReceiver")
        }
    }

    /**
     * Order matters: the shell is inflated and scaled first, itemDecoration is set before
     * loadRecyclerView reads it, the child layout goes into the dashboard container, and initViews
     * runs only after super.setContentView so that the toolbar can be found.
     */
    override fun setContentView(layoutResID: Int) {
        var basicDashboard = layoutInflater.inflate(R.layout.base_dashboard, null)

        if (isSurveyDashboard()) {
            basicDashboard = layoutInflater.inflate(R.layout.dashboard_survey, null)
        }
        val scalingView = ScalingView(this)
        scalingView.scaleRootView(basicDashboard)
        val flChildView: LinearLayout = basicDashboard!!.findViewById(R.id.dashboard)
        rvDashBoard = basicDashboard.findViewById(R.id.rvDashBoard)
        // On SURVEY dashboards userImageFragment stays uninitialized, so reading it there throws.
        if (!isSurveyDashboard())
            userImageFragment =
                supportFragmentManager.findFragmentById(R.id.profileFragment) as ProfilePictureFragment

        itemDecoration = ListItemDecoration(getDivider())

        loadRecyclerView(rvDashBoard)

        init(basicDashboard)

        layoutInflater.inflate(layoutResID, flChildView, true)
        super.setContentView(basicDashboard)

        initViews()
        setupStatsRecyclerview()


        // Tutorial screens keep the zero placeholder values.
        if (!isTutorial())
            calculateStats()

        // Customer codes are saved only for the Thai tenant.
        if (isTenantThai()) saveCustomerCodesSPBT()

    }

    /**
     * Adds five stats in a fixed order: approved, rejected, QC pending, canceled and revisit, each
     * starting at zero.
     */
    private fun setupStatsRecyclerview() {

        //Setup Sample
        statsList.add(
            DashboardStatsModel(
                statsTitle = getString(R.string.approved),
                statsValue = 0,
                color = R.color.dashboard_green,
                filterItem = FilterItem.ApprovedSurveys
            )
        )
        statsList.add(
            DashboardStatsModel(
                statsTitle = getString(R.string.rejected),
                statsValue = 0,
                color = R.color.dashboard_red,
                filterItem = FilterItem.RejectedSurveys
            )
        )

        statsList.add(
            DashboardStatsModel(
                statsTitle = getString(R.string.qc_pending),
                statsValue = 0,
                color = R.color.colorPrimary,
                filterItem = FilterItem.PendingSurveys
            )
        )

        statsList.add(
            DashboardStatsModel(
                statsTitle = getString(R.string.canceled),
                statsValue = 0,
                color = R.color.cancel_color,
                filterItem = FilterItem.EndedSurveys
            )
        )

        statsList.add(
            DashboardStatsModel(
                statsTitle = getString(R.string.revisit),
                statsValue = 0,
                color = R.color.dashboard_blue,
                filterItem = FilterItem.REVISIT
            )
        )

        rvDashBoardStats.layoutManager = LinearLayoutManager(this)

        //Item click from stats items
        val statsClickListener = object : OnStatItemClickListener {
            override fun onItemClick(filter: FilterItem) {
                // Pending, approved and rejected open the upload manager with the same filter,
                // canceled opens EndedSurveysActivity with the filter and survey id, and revisit
                // does nothing.
                when (filter) {
                    FilterItem.PendingSurveys -> {
                        showUploadManager(FilterItem.PendingSurveys)
                    }
                    FilterItem.ApprovedSurveys -> {
                        showUploadManager(FilterItem.ApprovedSurveys)
                    }
                    FilterItem.RejectedSurveys -> {
                        showUploadManager(FilterItem.RejectedSurveys)
                    }
                    FilterItem.EndedSurveys -> {
                        val intent = Intent(
                            this@BaseDashBoardActivity,
                            EndedSurveysActivity::class.java
                        ).apply {
                            putExtra("filter_item", filter)
                            putExtra("survey_id", surveyId)
                        }
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }

        }

        statsAdapter = DashboardStatsAdapter(this, statsList, statsClickListener)
        rvDashBoardStats.adapter = statsAdapter
    }

    private fun isSurveyDashboard(): Boolean {
        return when (getDashboardType()) {
            DashBoardType.SURVEY -> true
            else -> false
        }
    }

    open val surveyId: String get() = ""

    fun setToolbarTitle(surveyName: String) {
        findViewById<Toolbar>(R.id.toolbar_dashboard).title = surveyName
    }

    /**
     * Sends the survey id, the supervisor feedback flag and the filter to UploadManagerActivity.
     */
    fun showUploadManager(filterType: FilterItem, timedStats: Boolean = true) {

        val intent = Intent(this, UploadManagerActivity::class.java)
        intent.putExtra("survey_id", surveyId)
        intent.putExtra(SupervisorDashBoardActivity.feedback, supervisorFeedBackStatus)
        intent.putExtra("filter_item", filterType)
        startActivity(intent)

    }

    override fun onStop() {
        super.onStop()
        initialMode = false
    }

    /**
     * Every menu item, including the home arrow, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: opening the upload manager stops this activity, so on return initialMode is false,
     * stats are recomputed and the flag becomes true again; the first resume after creation does
     * not repeat the calculation made in setContentView.
     */
    override fun onResume() {
        super.onResume()

        if (isMultiMediaSelected) {
            isMultiMediaSelected = false
            return
        }

        if (!initialMode) {
            if (!isTutorial())
                calculateStats()
            initialMode = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposeObservable()
    }

    /**
     * Hides the current hint and stops any speech before the next hint is built, so hints and
     * audio do not overlap.
     */
    var clickListener: View.OnClickListener = View.OnClickListener {
        hint.hide()
        TextToSpeechManager.getInstance().stopSpeech()
        currentIndex++
        showNextHintView()
    }

    /**
     * Builds a new menu adapter and asks the stats adapter to bind its rows again, after
     * prepareHintItems had set clickListener on those row views.
     */
    fun resetAllCLickListener() {
        loadRecyclerView(rvDashBoard)
        statsAdapter.notifyDataSetChanged()
    }
}
