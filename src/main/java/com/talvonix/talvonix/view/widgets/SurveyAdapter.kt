/*
 * Lists surveys as SurveyViewHolder rows and can turn the first row bound into a step-by-step
 * tutorial. While isTutorialRequired() is true, onBindViewHolder skips the normal update, and only
 * the first bind starts showTutorials. The walkthrough keeps its current hint in the shared
 * highlightDownloadButton field. Each tap on the highlighted view dismisses that hint and
 * highlights the next view: start/end day, then download questions, then locations, then preview,
 * then the whole row. Tapping the row calls onTutorialComplete and notifyDataSetChanged.
 * Subclasses change the behavior through isTutorial and onTutorialComplete.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.view.ViewGroup
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.joanfuentes.hintcase.HintCase
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

open class SurveyAdapter(
    private var surveys: ArrayList<BaseItem>,
    context: Activity,
    var listener: IClickListener,
    var onDayActivity: (ACTIVITY_TYPES, Int) -> Unit,
    var previewQuestionnair: (Survey) -> Unit,
    var showLocations: (Survey) -> Unit,
    var showSurveyToDoTasks: (Activity, String, String) -> Unit
) :
    ParentAdapter(surveys, context) {

    private lateinit var highlightDownloadButton: HintCase

    /**
     * Set once by the first tutorial bind and never reset here, so later binds start no second
     * walkthrough.
     */
    var isTutorialShown = false

    override fun getItemCount(): Int {
        return surveys.size
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        // In tutorial mode no row gets the normal updateView, and every bind after the first does
        // nothing.
        if (isTutorialRequired()) {
            if (!isTutorialShown) {
                isTutorialShown = true
                showTutorials(holder, position)
            }
        } else
            holder.updateView(super.getItemAt(position), position, listener)
    }

    /**
     * Every item read through this override must be a Survey; the cast throws for any other
     * BaseItem.
     */
    override fun getItemAt(pos: Int): Survey = super.getItemAt(pos) as Survey

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val mBinding = ItemSurveyRowBinding.inflate(getLayoutInflater(parent), parent, false)
        val baseRowBinding = LayoutBaseRowBinding.bind(mBinding.layout.root)
        // The holder gets a lambda rather than a Boolean, so it reads the tutorial state when it
        // is called, not when the holder was created.
        return SurveyViewHolder(
            context,
            { isTutorialRequired() },
            mBinding,
            baseRowBinding,
            onDayActivity,
            previewQuestionnair,
            showLocations,
            showSurveyToDoTasks
        )
    }

    internal fun isTutorialRequired(): Boolean {
        // The tutorial runs if either the shared per-page check or a subclass's isTutorial
        // override asks for it.
        return isCurrentPageTutorialRequired(context) || isTutorial()
    }

    private fun showTutorials(holder: ParentViewHolder, position: Int) {
        // The cast holds only for holders made by onCreateViewHolder above.
        var holder = holder as SurveyViewHolder
        TextToSpeechManager.getInstance().initTts()
        // highlightDownloadButton is first assigned in this delayed callback. Every click handler
        // below dismisses it and ignores taps until it is set.
        holder.itemView.postDelayed(
            {
                highlightDownloadButton = initializeHint(
                    holder.mBinding.tvStartEndDay,
                    context.getString(R.string.tutorial_start_day_title),
                    context.getString(R.string.tutorial_start_day_content),
                    TutorialShapeType.RECTANGLE
                )
            }, 200
        )

        // These listeners replace any click handlers the holder set on these views. Each step
        // dismisses the current hint, stops speech, and then highlights the next view.
        holder.mBinding.tvStartEndDay.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.dismiss()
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
            highlightDownloadButton.dismiss()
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
            highlightDownloadButton.dismiss()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.tvPreviewSurvey,
                context.getString(R.string.preview_questions),
                context.getString(R.string.tutorial_preview_question_content),
                TutorialShapeType.RECTANGLE
            )
        }
        // Preview is the last control step; the final hint covers the whole row root.
        holder.mBinding.tvPreviewSurvey.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.dismiss()
            TextToSpeechManager.getInstance().stopSpeech()
            highlightDownloadButton = initializeHint(
                holder.mBinding.root,
                context.getString(R.string.tutorial_show_survey_dashboard),
                context.getString(R.string.tutorial_show_survey_dashboard_content),
                TutorialShapeType.RECTANGLE
            )
        }

        // Tapping the row ends the tutorial. It uses the position captured when showTutorials ran.
        holder.mBinding.root.setOnClickListener {
            if (!::highlightDownloadButton.isInitialized) return@setOnClickListener
            highlightDownloadButton.dismiss()
            onTutorialComplete(getItemAt(position), context)
            // Rebinding every row sends each one through onBindViewHolder again. Once
            // isTutorialRequired() is false, rows get the normal updateView.
            notifyDataSetChanged()
            TextToSpeechManager.getInstance().stopSpeech()
        }
    }

    /**
     * By default this only records the tutorial state through updateTutorialState; the survey
     * argument is for overrides.
     */
    open fun onTutorialComplete(survey: Survey, context: Activity) {
        updateTutorialState(context)
    }

    /**
     * A subclass returns true here to require the walkthrough whatever
     * isCurrentPageTutorialRequired reports.
     */
    open fun isTutorial() = false
}
