/*
 * Shows schedulers as events on a month calendar and opens a dialog of a day's events when a date
 * is tapped. onCreate registers a broadcast receiver, sets up the views, subscribes to the view
 * model's schedulerResult and surveyStatus streams, reads the survey id, enqueues SchedulerService
 * work and shows a progress dialog. Each broadcast starts getAllSchedulers(true), and a
 * surveyStatus emission reloads with false. The resulting schedulerResult list replaces the
 * calendar's events and hides the dialog. onDestroy releases the subscriptions and the receiver,
 * so both must be set up in onCreate first.
 */
package com.talvonix.talvonix.view.activities.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.ScheduleMapActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.solmelor.calendarviewlib.CalendarDialog
import org.solmelor.calendarviewlib.CalendarView
import org.solmelor.calendarviewlib.Event
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

class ScheduleListActivity : BaseActivity() {

    lateinit var mCalendarView: CalendarView
    lateinit var ivNext: MaterialButton
    lateinit var ivPrevious: MaterialButton
    lateinit var mCalendarDialog: CalendarDialog
    lateinit var schedulerDisposable: Disposable
    lateinit var statusDisposable : Disposable
    private val loadDisposables = CompositeDisposable()
    /**
     * An empty value means no survey filter, because getAllSchedulers passes null for it.
     */
    var surveyID: String = ""
    /**
     * Replaced by each schedulerResult emission, which is why the dialog is rebuilt after every
     * result.
     */
    var calenderEventList = ArrayList<Event>()
    val schedulerViewModel = App.injectSchedulerViewModel()


    companion object {
        var KEY_SURVEY_ID = "surveyID"
        var FILTER_KEY_SCHEDULER = "schedulerKey"
    }

    /**
     * Runs when a load returns an empty list, so events that no longer exist disappear from the
     * calendar; nothing is redrawn if the list was already empty.
     */
    private fun clearEventAfterUnAssign() {
        if (calenderEventList.isNotEmpty()) {
            calenderEventList.clear()
            mCalendarView.clearEvents()
            mCalendarView.notifyData()
        }
    }

    /**
     * With checkSurveyStatus true and a connection, the view model is asked for survey status
     * first. The surveyStatus emission then calls this again with false, so the second pass goes
     * to createSchedulerEvent. Example: broadcast while online → getSurveyStatus → status →
     * getAllSchedulers(false) → createSchedulerEvent → schedulerResult.
     */
    private fun getAllSchedulers(checkSurveyStatus : Boolean) {
        val id = if (surveyID.isEmpty()) null else surveyID

        // The database read is already running: subscribing at once keeps its answer from being missed.
        loadDisposables.add(schedulerViewModel.getAllSchedulerByCurrentDate(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null data value leaves the calendar unchanged and the progress dialog still
                // showing.
                if (it.data != null) {
                    if (it.data.isNotEmpty()) {
                        if (Connectivity.isConnected(this) && checkSurveyStatus)
                            schedulerViewModel.getSurveyStatus(it.data)
                        else
                            schedulerViewModel.createSchedulerEvent(it.data)
                    } else{
                        clearEventAfterUnAssign()
                        hideProgressDialog()
                    }
                }
            }, {
                hideProgressDialog()
            }))

    }

    /**
     * Expects a Calendar.MONTH style index from 0 to 11, so the month_names array needs twelve
     * entries.
     */
    private fun getMonthName(index: Int): String {
        return resources.getStringArray(R.array.month_names)[index]

    }

    /**
     * The dialog holds the list passed in here, so it must be rebuilt whenever calenderEventList
     * is replaced.
     */
    private fun initCalenderDialog() {
        mCalendarDialog = CalendarDialog.Builder.instance(this).setEventList(
            calenderEventList
        ).setOnItemClickListener(object : CalendarDialog.OnCalendarDialogListener {
            override fun onEventClick(event: Event) {
            }

            override fun onCreateEvent(calendar: Calendar) {
            }

        }).create()
    }

    private fun initCalenderView() {
        mCalendarView = findViewById(R.id.calendarView)
        mCalendarView.setOnMonthChangedListener { month, year ->
            supportActionBar?.apply {
                title = getMonthName(month) + " " + year.toString()
                setUpNextPreviousText(month)
            }
        }

        mCalendarView.shownMonth
        mCalendarView.setOnItemClickedListener(object : CalendarView.OnItemClickListener {
            override fun onItemClicked(
                addedEvents: MutableList<CalendarView.CalendarObject>, previousDate: Calendar,
                selectedDate: Calendar
            ) {
                // A date can be tapped before any result arrives, so the dialog is built on demand
                // with the current, possibly empty, list.
                if (!::mCalendarDialog.isInitialized)
                    initCalenderDialog()

                mCalendarDialog.setSelectedDate(selectedDate)
                mCalendarDialog.setOnEventLocationClickListener(object :
                    CalendarDialog.onEventLocationClickListener {
                    override fun onLocationClick(event: Event) {
                        val intent = Intent(
                            this@ScheduleListActivity,
                            ScheduleMapActivity::class.java
                        )
                        // Only the event's autoSchedulerData goes to the map screen, under the key
                        // "DATA".
                        intent.putExtra("DATA", event.autoSchedulerData)
                        startActivity(intent)
                    }
                })
                mCalendarDialog.show()
            }
        })
    }

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
    }

    private fun initViews() {
        ivPrevious = findViewById(R.id.ivPrevious)
        ivNext = findViewById(R.id.ivNext)

        // These buttons press the calendar's own buttons, so the month-change listener above
        // updates the title and button labels.
        ivPrevious.setOnClickListener {
            mCalendarView.previousButton.performClick()
        }
        ivNext.setOnClickListener {
            mCalendarView.nextButton.performClick()
        }

    }

    private fun observeScheduler() {
       // Each Event becomes a CalendarObject, and notifyData runs once after all are added.
       schedulerDisposable =  schedulerViewModel.schedulerResult.subscribe({
            mCalendarView.clearEvents()
            hideProgressDialog()
            calenderEventList = it
            it.forEach {
                mCalendarView.addCalendarObject(parseCalendarObject(it))
            }
            mCalendarView.notifyData()
            initCalenderDialog()

        }, {
            hideProgressDialog()
        })
    }

    private fun observeSurveyStatus() {
       statusDisposable =  schedulerViewModel.surveyStatus.subscribe {
            getAllSchedulers(false)
        }
    }

    /**
     * Completed events get a transparent second color and all others get red.
     */
    private fun parseCalendarObject(event: Event): CalendarView.CalendarObject {
        return CalendarView.CalendarObject(
            event.title, event.id, event.date, event.color, if (event.isCompleted) Color.TRANSPARENT else Color.RED,
            event.lat, event.lng
        )
    }

    private fun processIntent() {
        if (intent.hasExtra(KEY_SURVEY_ID)) {
            // A null extra also leaves the id empty, which means no filter.
            surveyID = intent.getStringExtra(KEY_SURVEY_ID) ?: ""
        }
    }

    /**
     * set Current Date in toolbar
     */

    private fun setCurrentDateInToolbar() {

        // This title uses currentDate; showNextPreviousDates later in onCreate sets it again from
        // the shown month.
        supportActionBar?.apply {
            val month = mCalendarView.currentDate.get(Calendar.MONTH)
            val year = mCalendarView.currentDate.get(Calendar.YEAR)
            title = getMonthName(month) + " " + year.toString()

        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }

    }

    /**
     * The labels wrap around the year: month 0 gives December-index 11 as previous, and month 11
     * gives 0 as next. For example, month 5 shows months 4 and 6.
     */
    private fun setUpNextPreviousText(monthIndex: Int) {
        ivPrevious.text =
            if (monthIndex == 0) getMonthName(11) else getMonthName(monthIndex - 1)

        if (monthIndex == 11)
            ivNext.text = getMonthName(0)
        else
            ivNext.text = getMonthName(monthIndex + 1)
    }

    private fun showNextPreviousDates() {
        val month: Int = mCalendarView.shownMonth
        val year: Int = mCalendarView.shownYear
        supportActionBar?.apply {
            title = getMonthName(month) + " " + year.toString()
            setUpNextPreviousText(month)
        }
    }

    /**
     * on back press , navigate to parent activity
     */

    override fun onBackPressed() {
        // When this is the only activity in the task, the dashboard opens instead so going back
        // does not leave the app.
        if (isTaskRoot) {
            startActivity(Intent(this, EnumeratorDashBoardActivity::class.java))
            finish()
        } else super.onBackPressed()
    }

    /**
     * Each broadcast for FILTER_KEY_SCHEDULER reloads the schedulers with a survey status check.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            getAllSchedulers(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_list)
       // Unregistered in onDestroy; the pair must stay matched.
       registerReceiver(receiver, IntentFilter(FILTER_KEY_SCHEDULER))
        initViews()
        initToolbar()
        initCalenderView()
        setCurrentDateInToolbar()
        observeScheduler()
        observeSurveyStatus()
        // Runs before any load, so surveyID is in place before getAllSchedulers reads it.
        processIntent()
        SchedulerService.enqueueWork(this, Intent())
        // Stays shown until a scheduler result, an empty load or an error hides it.
        showProgressDialog(getString(R.string.pleaseWait), getString(R.string.loading_schedulers))
        // Sets the title and both button labels from the month the calendar actually shows.
        showNextPreviousDates()


    }

    /**
     * The lateinit disposables are assigned in onCreate, so this relies on onCreate having reached
     * observeScheduler and observeSurveyStatus.
     */
    override fun onDestroy() {
        super.onDestroy()
        schedulerDisposable.dispose()
        statusDisposable.dispose()
        loadDisposables.dispose()
        unregisterReceiver(receiver)

    }

    /**
     * Every menu item, including the home arrow, is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
