/*
 * Shows surveys as list rows with paging support and turns row taps into callbacks supplied by the
 * host screen. It also runs a one-time guided tutorial over a row's buttons. onCreateViewHolder
 * builds each holder and hands it the adapter's callbacks and a live check of tutorial state.
 * onBindViewHolder then either starts the tutorial on the first bound row or fills the row through
 * SurveyNewViewHolder.updateView. Tutorial steps share the adapter-level highlightDownloadButton
 * hint, so each step must hide the previous hint before creating the next. SurveyDiffUtils decides
 * how paging updates are matched to existing rows.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.computeDaysDifference
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isSurveyDayStarted
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import java.util.ArrayList
import androidx.core.view.ViewCompat
import com.joanfuentes.hintcase.HintCase
import androidx.recyclerview.widget.DiffUtil
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter

/**
 * Row data comes from the paging data through getItem, while the row count comes from the surveys
 * list given here. mComplete is called once the last tutorial step is tapped.
 */
open class SurveyNewAdapter(
    private var surveys: ArrayList<BaseItem>,
    val context: Activity,
    var listener: IClickListener,
    var onDayActivity: (ACTIVITY_TYPES, position: Int) -> Unit,
    var previewQuestionnair: (survey: Survey) -> Unit,
    var showLocations: ((survey: Survey) -> Unit),
    var showSurveyToDoTasks: (context: Activity, todoTasks: String, title: String) -> Unit,
    var mComplete: ( () -> Unit)
) :
    PagingDataAdapter<Survey, SurveyNewAdapter.SurveyNewViewHolder>(SurveyDiffUtils()) {

    /**
     * Set to true on the first bind while a tutorial is required, so only that one row runs the
     * tutorial. Nothing in this class sets it back to false.
     */
    var isTutorialShown = false
    /**
     * Holds whichever tutorial hint is showing now; each tutorial tap replaces it with the next
     * step's hint, and isInitialized guards taps made before the first hint exists.
     */
    lateinit var highlightDownloadButton: HintCase

    /**
     * isTutorialRunning is a function rather than a value, so each bind reads the tutorial state
     * as it is at that moment.
     */
    inner class SurveyNewViewHolder(
        var isTutorialRunning: () -> Boolean,
        var mBinding: ItemSurveyRowBinding,
        var baseRowBinding: LayoutBaseRowBinding,
        var onDayActivity: (ACTIVITY_TYPES, position: Int) -> Unit,
        var previewQuestionnair: (survey: Survey) -> Unit,
        var showLocations: ((survey: Survey) -> Unit),
        var showSurveyToDoTasks: (context: Activity, todoTasks: String, title: String) -> Unit
    ) : ParentViewHolder(mBinding) {

        /**
         * Gives the parent holder the shared base row layout bound from the included layout in
         * ItemSurveyRowBinding.
         */
        override fun getBaseLayout(): LayoutBaseRowBinding {
            return baseRowBinding
        }

        /**
         * Fills a recycled row for one survey. Outside the tutorial it wires debounced taps to the
         * listener and callbacks; during the tutorial it removes those listeners so taps cannot
         * start normal actions.
         */
        override fun updateView(
            baseItem: BaseItem,
            pos: Int,
            listener: IClickListener
        ) {
            // The parent receives whether the tutorial is not running as its third argument.
            super.updateView(baseItem, pos, !isTutorialRunning.invoke())
                if(!isTutorialRunning.invoke()){
                    val survey = baseItem as Survey

                    // Row taps and download taps go to the listener together with the adapter
                    // position and the row's root view.
                    AppUtil.clickWithDebounce({
                        listener.onItemClick(pos, mBinding.root)
                    }, mBinding.root)

                    AppUtil.clickWithDebounce({
                        listener.onMark(pos, mBinding.root)
                    }, mBinding.tvDownloadQuestions)

                    AppUtil.clickWithDebounce({
                        previewQuestionnair.invoke(survey)
                    }, mBinding.tvPreviewSurvey)

                    AppUtil.clickWithDebounce({
                        showLocations.invoke(survey)
                    }, mBinding.tvLocations)

                    // Both branches set visibility because holders are reused; a row without an
                    // end date would otherwise keep another survey's end-time text.
                    if (survey.end_date_time != null) {
                        mBinding.llEndTime.visibility = View.VISIBLE
                        mBinding.tvEndDay.text = computeDaysDifference(survey.end_date_time!!)
                    } else {
                        mBinding.llEndTime.visibility = View.GONE
                    }
                    updateSurveyToDoTasks(survey)
                    updateStartEndDayCopy(survey, pos)
                }else{
                    // Listeners are cleared one by one because views keep their click listeners
                    // from earlier binds.
                    mBinding.tvDownloadQuestions.setOnClickListener(null)
                    mBinding.tvPreviewSurvey.setOnClickListener(null)
                    mBinding.tvLocations.setOnClickListener(null)
                    mBinding.root.setOnClickListener(null)
                }
        }

        private fun hideTodoTasks() {
            mBinding.tvTodoTasks.visibility = View.GONE
        }


        private fun updateStartEndDay(survey: Survey, pos: Int) {
            mBinding.tvStartEndDay.isAllCaps = false
            if (isSupervisor()) {
                mBinding.tvStartEndDay.visibility = View.GONE
            } else {
                mBinding.tvStartEndDay.visibility = View.VISIBLE
                showTimberLogs("survey status is -> ${isAnySurveyDayStarted()} - ${isSurveyDayStarted(survey._id)}")
                val resources = App.instance.resources
                if (isSurveyDayStarted(surveyId = survey._id)) {
                    mBinding.tvStartEndDay.apply {
                        isEnabled = true
                        text = resources.getString(R.string.start_end_day, resources.getString(R.string.end))
                    }

                    mBinding.mainLayout.background =
                        ContextCompat.getDrawable(App.instance, R.drawable.end_day_bg)
                    ViewCompat.setBackgroundTintList(
                        mBinding.tvStartEndDay,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mBinding.tvStartEndDay.context,
                                R.color.colorPrimary
                            )
                        )
                    )
                    mBinding.tvStartEndDay.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.white
                        )
                    )
                } else {
                    mBinding.mainLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.white
                        )
                    )
                    ViewCompat.setBackgroundTintList(
                        mBinding.tvStartEndDay,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mBinding.tvStartEndDay.context,
                                R.color.white
                            )
                        )
                    )
                    mBinding.tvStartEndDay.setTextColor(
                        ContextCompat.getColor(App.instance, R.color.colorPrimary)
                    )
                    mBinding.tvStartEndDay.strokeColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mBinding.tvStartEndDay.context,
                            R.color.colorPrimary
                        )
                    )
                    if (!isAnySurveyDayStarted()) {
                        mBinding.tvStartEndDay.isEnabled = true
                        mBinding.tvStartEndDay.setTextColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.orange
                            )
                        )
                        mBinding.tvStartEndDay.text =
                            resources.getString(R.string.start_end_day, resources.getString(R.string.start))

                    } else {
                        mBinding.tvStartEndDay.visibility = View.GONE
                    }
                }
                mBinding.tvStartEndDay.setOnClickListener {
                    if (isSurveyDayStarted(survey._id)
                    ) {
                        onDayActivity.invoke(ACTIVITY_TYPES.END_DAY, pos)
                    } else {
                        onDayActivity.invoke(ACTIVITY_TYPES.START_DAY, pos)
                    }
                }
            }
        }

        /**
         * Picks which day buttons and background the row shows from the global and per-survey day
         * state. For example, if the day is started on survey A, row A hides the start button,
         * shows btnEndDay and uses end_day_bg. Row B hides both buttons and stays white.
         */
        private fun updateStartEndDayCopy(survey: Survey, pos: Int) {
            // The start button appears only for non-supervisors while no survey day is running
            // anywhere, so only one day can be started at a time.
            if (isSupervisor() || isAnySurveyDayStarted()) {
                mBinding.tvStartEndDay.visibility = View.GONE
            } else {
                mBinding.tvStartEndDay.visibility = View.VISIBLE
            }

            // Only the survey whose own day is running gets the end button and the highlighted
            // background; other rows reset to white because holders are recycled.
            if (isSurveyDayStarted(surveyId = survey._id)) {
                mBinding.btnEndDay.visibility = View.VISIBLE
                mBinding.mainLayout.background =
                    ContextCompat.getDrawable(App.instance, R.drawable.end_day_bg)
            } else {
                mBinding.btnEndDay.visibility = View.GONE
                mBinding.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.white
                    )
                )
            }

            // Both listeners are set on every bind and report the bound position; visibility alone
            // decides which of them the user can reach.
            mBinding.tvStartEndDay.setOnClickListener {
                onDayActivity.invoke(ACTIVITY_TYPES.START_DAY, pos)
            }

            mBinding.btnEndDay.setOnClickListener {
                onDayActivity.invoke(ACTIVITY_TYPES.END_DAY, pos)
            }
        }

        private fun updateSurveyToDoTasks(survey: Survey) {
            if (survey.todoTasks == null || survey.todoTasks!!.isEmpty()) {
                hideTodoTasks()
            } else {
                mBinding.tvTodoTasks.visibility = View.VISIBLE
                AppUtil.clickWithDebounce({
                    showSurveyToDoTasks.invoke(
                        context,
                        survey.todoTasks!!,
                        App.instance.getString(R.string.todo_tasks_title)
                    )
                }, mBinding.tvTodoTasks)
            }
        }
    }

    /**
     * Subclasses can force tutorial mode by overriding isTutorial even when the page itself needs
     * no tutorial.
     */
    private fun isTutorialRequired(): Boolean {
        return isCurrentPageTutorialRequired(context) || isTutorial()
    }

    /**
     * Chains the tutorial hints in a fixed order: start-day button, download, locations, preview,
     * then the whole row. Each tap hides the current hint, stops speech and shows the hint for the
     * next view. A tap on any of these views moves to that view's next step, whichever hint is
     * showing.
     */
    private fun showTutorials(holder: ParentViewHolder, position: Int) {
        val holder = holder as SurveyNewViewHolder
        // Text-to-speech is set up before any hint is created, so speech is ready by the time the
        // first delayed hint appears.
        TextToSpeechManager.getInstance().initTts()

        // The first hint is posted 200 ms after binding. A tap on a hinted view before this runs
        // is ignored, because highlightDownloadButton is not yet set.
        holder.itemView.postDelayed({
            highlightDownloadButton = initializeHint(
                holder.mBinding.tvStartEndDay,
                context.getString(R.string.tutorial_start_day_title),
                context.getString(R.string.tutorial_start_day_content),
                TutorialShapeType.RECTANGLE
            )
        }, 200)
        // These listeners replace the row's normal click handlers, because this holder is not
        // filled through updateView while the tutorial runs.
        holder.mBinding.tvStartEndDay.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.hide()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.tvDownloadQuestions,
                context.getString(R.string.tutorial_download_question_title),
                context.getString(R.string.tutorial_download_questions),
                TutorialShapeType.RECTANGLE
            )
        }
        holder.mBinding.tvDownloadQuestions.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.hide()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.tvLocations,
                context.getString(R.string.tutorial_show_grids_title),
                context.getString(R.string.tutorial_show_grids_content),
                TutorialShapeType.RECTANGLE
            )
        }
        holder.mBinding.tvLocations.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.hide()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.tvPreviewSurvey,
                context.getString(R.string.preview_questions),
                context.getString(R.string.tutorial_preview_question_content),
                TutorialShapeType.RECTANGLE
            )
        }
        holder.mBinding.tvPreviewSurvey.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.hide()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.root,
                context.getString(R.string.tutorial_show_survey_dashboard),
                context.getString(R.string.tutorial_show_survey_dashboard_content),
                TutorialShapeType.RECTANGLE
            )
        }
        // The final tap on the row ends the tutorial: it saves completion through
        // onTutorialComplete and then notifies the host through mComplete.
        holder.mBinding.root.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.hide()
            onTutorialComplete(context)
            mComplete.invoke()
            TextToSpeechManager.getInstance().stopSpeech()
        }
    }
    /**
     * Returns false by default, so only the page-level check decides whether the tutorial is
     * needed.
     */
    open fun isTutorial() = false
    /**
     * By default, finishing the tutorial records the tutorial state for this activity; subclasses
     * can override it to record completion differently.
     */
    open fun onTutorialComplete(context: Activity) {
        updateTutorialState(context)
    }

    /**
     * The count comes from the constructor list, not from the paging data that getItem reads.
     */
    override fun getItemCount(): Int {
        return surveys.size
    }

    /**
     * While a tutorial is required, rows are not filled with survey data; only the first bind
     * starts the tutorial and later binds do nothing.
     */
    override fun onBindViewHolder(holder: SurveyNewViewHolder, position: Int) {
        if (isTutorialRequired()) {
            if (!isTutorialShown) {
                isTutorialShown = true
                showTutorials(holder, position)

            }
        } else {
            // getItem can return null for a position that is not loaded yet; such a row is left as
            // it was.
            getItem(position)?.let {
                Log.e("position", position.toString())
                holder.updateView(it, position, listener)
            }
        }
    }

    /**
     * The row is inflated with attachToRoot false, as RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyNewViewHolder {
        val surveyListBinding = ItemSurveyRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The method reference ::isTutorialRequired lets the holder re-check tutorial state on
        // every bind instead of keeping the value from creation time.
        return SurveyNewViewHolder(
            isTutorialRunning = ::isTutorialRequired,
            mBinding = surveyListBinding,
            baseRowBinding = LayoutBaseRowBinding.bind(surveyListBinding.layout.root),
            onDayActivity = onDayActivity,
            previewQuestionnair = previewQuestionnair,
            showLocations = showLocations,
            showSurveyToDoTasks = showSurveyToDoTasks
        )
    }


    /**
     * Tells the paging adapter how to match old and new survey rows when a new page or snapshot
     * arrives.
     */
    class SurveyDiffUtils : DiffUtil.ItemCallback<Survey>() {
        /**
         * Rows match only when the ids are equal and both surveys are pinned. Two unpinned surveys
         * with id 5 count as different items, so the list removes and reinserts that row instead
         * of updating it in place.
         */
        override fun areItemsTheSame(oldItem: Survey, newItem: Survey): Boolean {
            return (oldItem._id == newItem._id && oldItem.isPinnedSurvey && newItem.isPinnedSurvey)
        }

        /**
         * Relies on Survey's equals to decide whether a matched row needs to be bound again.
         */
        override fun areContentsTheSame(oldItem: Survey, newItem: Survey): Boolean {
            return oldItem == newItem
        }

    }


}
