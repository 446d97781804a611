/*
 * Binds one Survey into a survey card and wires its actions to the callbacks given in the
 * constructor. While the tutorial callback reports true, the card's main click handlers are
 * cleared. Otherwise the root, download, preview and locations views get debounced handlers, the
 * end-date row is shown or hidden, the to-do tasks link is set up and the start/end day button is
 * styled. The button's look depends on whether this survey's day is started and whether any
 * survey's day is started, and for a supervisor the button is hidden.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemSurveyRowBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.ACTIVITY_TYPES
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.computeDaysDifference
import com.talvonix.talvonix.utils.isAnySurveyDayStarted
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isSurveyDayStarted
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

class SurveyViewHolder(
    val context: Context,
    var isTutorialRunning: () -> Boolean,
    var mBinding: ItemSurveyRowBinding,
    var baseRowBinding: LayoutBaseRowBinding,
    var onDayActivity: (ACTIVITY_TYPES, Int) -> Unit,
    var previewQuestionnair: (Survey) -> Unit,
    var showLocations: (Survey) -> Unit,
    var showSurveyToDoTasks: (Activity, String, String) -> Unit
) : ParentViewHolder(mBinding) {
    override fun getBaseLayout(): LayoutBaseRowBinding {
        return baseRowBinding
    }

    /**
     * The tutorial state picks the branch. While it runs, the listeners on the root, download,
     * preview and locations views are removed, so taps on those views do nothing, and no survey
     * data is written to the card.
     */
    override fun updateView(
        baseItem: BaseItem, pos: Int, listener: IClickListener
    ) {
        super.updateView(baseItem, pos, !isTutorialRunning())
        if (!isTutorialRunning()) {
            // Assumes the item is a Survey, so any other BaseItem type throws ClassCastException.
            val data = baseItem as Survey

            AppUtil.clickWithDebounce({
                listener.onItemClick(pos, mBinding.root)
            }, mBinding.root)

            AppUtil.clickWithDebounce({
                listener.onMark(pos, mBinding.root)
            }, mBinding.tvDownloadQuestions)
            AppUtil.clickWithDebounce({
                previewQuestionnair(data)
            }, mBinding.tvPreviewSurvey)
            AppUtil.clickWithDebounce({
                showLocations(data)
            }, mBinding.tvLocations)
            // When an end time exists, computeDaysDifference turns it into text and the row is
            // shown. The else branch hides the row again, because a recycled card may still show a
            // previous survey's end time.
            if (data.end_date_time != null) {
                mBinding.llEndTime.visibility = View.VISIBLE
                val timeLeft = computeDaysDifference(data.end_date_time!!)
                mBinding.tvEndDay.text = timeLeft
            } else {
                mBinding.llEndTime.visibility = View.GONE
            }
            updateSurveyToDoTasks(data)
            updateStartEndDay(data, pos)
        } else {
            mBinding.tvDownloadQuestions.setOnClickListener(null)
            mBinding.tvPreviewSurvey.setOnClickListener(null)
            mBinding.tvLocations.setOnClickListener(null)
            mBinding.root.setOnClickListener(null)
        }
    }

    private fun hideTodoTasks() {
        mBinding.tvTodoTasks.visibility = View.GONE
    }


    private fun updateSurveyToDoTasks(survey: Survey) {
        if (!survey.todoTasks.isNullOrEmpty()) {
            mBinding.tvTodoTasks.visibility = View.VISIBLE
            AppUtil.clickWithDebounce({
                showSurveyToDoTasks(
                    mBinding.tvTodoTasks.context as Activity,
                    survey.todoTasks!!,
                    (mBinding.tvTodoTasks.context as Activity).getString(
                        R.string.todo_tasks_title
                    )
                )
            }, mBinding.tvTodoTasks)
        } else {
            hideTodoTasks()
        }
    }


    /**
     * Chooses one of three button states for non-supervisors. If this survey's day is started, the
     * button is an enabled End button on the end_day_bg card. If no day is started anywhere, it is
     * an enabled orange Start button on a white card. If a day is started for some other survey,
     * the button is hidden. For example, with survey A started, A's card shows End while B's card
     * hides its button.
     */
    private fun updateStartEndDay(survey: Survey, pos: Int) {
        mBinding.tvStartEndDay.isAllCaps = false
        if (isSupervisor()) {
            mBinding.tvStartEndDay.visibility = View.GONE
        } else {
            // Visibility is reset to visible first because a recycled card may have been hidden by
            // the last branch below.
            mBinding.tvStartEndDay.visibility = View.VISIBLE
            showTimberLogs("survey status is -> ${isAnySurveyDayStarted()} - ${isSurveyDayStarted(survey._id)}")
            App.instance.resources
            if (isSurveyDayStarted(survey._id)) {
                mBinding.tvStartEndDay.isEnabled = true
                mBinding.tvStartEndDay.text =
                    context.getString(R.string.start_end_day, context.getString(R.string.end))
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
                // When the day is not started here, the background, tint, text colour and stroke
                // are set back, so a recycled card does not keep the end-day look.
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
                    ContextCompat.getColor(
                        App.instance,
                        R.color.colorPrimary
                    )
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
                    mBinding.tvStartEndDay.text = context.getString(
                        R.string.start_end_day,
                        context.getString(R.string.start)
                    )
                } else {
                    mBinding.tvStartEndDay.visibility = View.GONE
                }
            }
            // The action is chosen at tap time by checking isSurveyDayStarted again, not from the
            // state at bind time, and is then passed with the row position to onDayActivity.
            mBinding.tvStartEndDay.setOnClickListener {
                val activity = if (isSurveyDayStarted(survey._id)) {
                    ACTIVITY_TYPES.END_DAY
                } else {
                    ACTIVITY_TYPES.START_DAY
                }
                onDayActivity(activity, pos)
            }
        }
    }

}
