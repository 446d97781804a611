/*
 * Lists saved surveys, one row each, and on a page that needs it, replaces normal row binding with
 * a five-step hint tour over one row. When a tutorial is required, the first bind starts
 * showTutorials, which after 200 ms collects hints for the title, place name, time, edit and
 * delete views. showNextHintView then shows them one at a time; tapping a highlighted view moves
 * on, and after the last hint onCompleteTutorial records the state and rebinds. Otherwise
 * SavedSurveyViewHolder.updateView binds each row, and selection lives in each SavedSurvey's
 * nullable isChecked, which the selection methods read and write.
 */
package com.talvonix.talvonix.view.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemDraftsBinding
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.repository.data.SavedSurvey
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.model.TutorialHintDetails
import com.joanfuentes.hintcase.HintCase

/**
 * activity must not be null, because it is asserted with !! when passed to ParentAdapter.
 * savedSurveys must hold only SavedSurvey items, since binding and the selection methods cast to
 * that type.
 */
open class SavedSurveyAdapter (
    private var savedSurveys: ArrayList<BaseItem>,
    activity: Activity?,
    open val listener: IClickListener,
    var onSurveyCheckBoxClicked: () -> Unit,
) : ParentAdapter(savedSurveys, activity!!) {
    /**
     * Passed to every row; while true, rows show a checkbox for items whose isChecked is non-null.
     */
    private var showCheckboxes = true
    /**
     * Set by the first bind that needs a tutorial, so later binds during the same tour do not
     * queue the hints again; nothing here resets it.
     */
    private var isTutorialRunning = false
    /**
     * getCheckedIds appends to this list without clearing it, so calling it twice adds duplicates
     * until resetSelectionUI runs.
     */
    private var removedItems = ArrayList<SavedSurvey>()
    private var listener2 = listener
    /**
     * The hint now on screen; it is closed before the next one opens.
     */
    private var hint: HintCase? = null
    /**
     * Index into tutorialItems of the next hint to show; after the third hint is shown it is 3.
     */
    var currentIndex = 0
    var tutorialItems = ArrayList<TutorialHintDetails>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val mBinding =
            ItemDraftsBinding.inflate(getLayoutInflater(parent), parent, false)
        val layoutBaseRowBinding = LayoutBaseRowBinding.bind(mBinding.layout.root)
        return SavedSurveyViewHolder(mBinding, layoutBaseRowBinding)
    }

    /**
     * Both arrays are read in parallel by getHint at indexes 0 to 4, so each needs at least five
     * entries.
     */
    open fun getHintTitleArray(): Array<String> = context.resources.getStringArray(R.array.draft_tutorial_title)
    open fun getHintDesArray(): Array<String> = context.resources.getStringArray(R.array.draft_tutorial_message)
    /**
     * Subclasses can return true to force the tutorial whatever the stored state.
     */
    open fun isTutorial()= false
    var clickListener = View.OnClickListener {
        showNextHintView()
    }

    /**
     * Also stops any speech still reading the previous hint.
     */
    private fun closeHintIfAlreadyOpen() {
        if (hint != null) {
            hint!!.close()
            TextToSpeechManager.getInstance().stopSpeech()
        }
    }

    private fun getHint(index: Int, view: View): TutorialHintDetails {
        // Clicking the highlighted view moves on to the next hint
        view.setOnClickListener(clickListener)
        return TutorialHintDetails(view, getHintTitleArray()[index], getHintDesArray()[index], TutorialShapeType.RECTANGLE)
    }

    /**
     * Rebinding every row makes onBindViewHolder check isTutorialRequired again.
     */
    open fun onCompleteTutorial(){
        updateTutorialState(context)
        notifyDataSetChanged()
    }

    private fun showNextHintView() {
        val size = tutorialItems.size
        closeHintIfAlreadyOpen()
        // With five items, calls one to five show hints 0 to 4, and the sixth call (size 5,
        // currentIndex 5) ends the tour.
        if (size > currentIndex) {
            val details = tutorialItems[currentIndex]
            hint = details.run {
                initializeHint(view,title,message,shapeType)
            }
            currentIndex++
        } else {
            // Removes the advance listener so later taps on these views no longer step the tour.
            tutorialItems.forEach { it.view.setOnClickListener(null) }
            onCompleteTutorial()
        }
    }

    private fun showTutorials(position:Int,holder: ParentViewHolder) {
        TextToSpeechManager.getInstance().initTts()
        holder as SavedSurveyViewHolder
        // The hints are built in a 200 ms post, so they run after this bind returns; only this
        // holder's views are highlighted.
        holder.mBinding.root.postDelayed({
            tutorialItems.add(getHint(0, holder.layoutBaseRowBinding.tvTitle))
            tutorialItems.add(getHint(1, holder.mBinding.tvSurveyPoiName))
            tutorialItems.add(getHint(2, holder.mBinding.tvSurveyTime))
            tutorialItems.add(getHint(3, holder.mBinding.ivEdit))
            tutorialItems.add(getHint(4, holder.mBinding.ivDelete))
            showNextHintView()

        },200L)
    }

    fun isTutorialRequired(): Boolean {
        return isTutorial()|| isCurrentPageTutorialRequired(context)
    }
    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        // While a tutorial is required, no row gets its data bound, and only the first bind starts
        // the tour.
        if(isTutorialRequired()) {
            if(!isTutorialRunning) {
                isTutorialRunning = true
                showTutorials(position, holder)
            }
        } else {
            // Throws ClassCastException if the item is not a SavedSurvey.
            val item = savedSurveys[position] as SavedSurvey
            holder as SavedSurveyViewHolder
            holder.updateView(item, position, showCheckboxes, listener, context,
                onSurveyCheckBoxClicked
            ) { isTutorialRequired() }
        }
    }

    open class SavedSurveyViewHolder(
        var mBinding: ItemDraftsBinding,
        var layoutBaseRowBinding: LayoutBaseRowBinding
    ) :
        ParentViewHolder(mBinding) {

        override fun getBaseLayout(): LayoutBaseRowBinding = layoutBaseRowBinding

        open fun getStatusText(): TextView = mBinding.statusText

        private fun enableEditOption(
            pos: Int,
            survey: SavedSurvey,
            editTextView: ImageView,
            statusText: TextView,
            listener: IClickListener
        ) {

            // Finished or paused surveys show their status text in place of the edit icon; other
            // statuses show the edit icon, which reports the row position to the listener.
            if (survey.surveyStatus == SurveyStatus.FINISHED || survey.surveyStatus == SurveyStatus.PAUSED) {
                statusText.text = survey.statusValue
                statusText.visibility = View.VISIBLE
                editTextView.visibility = View.GONE
            } else {
                statusText.visibility = View.GONE
                editTextView.visibility = View.VISIBLE
                editTextView.setOnClickListener {
                    listener.onItemClick(pos, it)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        open fun updateView(
            savedSurvey: SavedSurvey, position: Int,
            showCheckboxes: Boolean, listener: IClickListener,
            activity: Activity?, onItemClicked: () -> Unit,
            isTutorialRunning: () -> Boolean
        ) {

            super.updateView(savedSurvey, position)

            // Day/month with 12-hour time and an AM/PM marker.
            val simpleDateFormat = getSimpleFormat("dd/MM hh:mm aa")
            val surveyTime = simpleDateFormat.format(savedSurvey.savedSurveyTime)
            mBinding.tvSurveyTime.text = surveyTime
            mBinding.tvSurveyPoiName.text = savedSurvey.survey_poi_name
            // During a tutorial only time and name are set; listeners and checkbox state stay as
            // the recycled view left them.
            if (!isTutorialRunning()) {
                mBinding.ivDelete.setOnClickListener {
                    listener.onItemClick(position, it)
                }
                with(mBinding) {
                    enableEditOption(position, savedSurvey, ivEdit, getStatusText(), listener)
                    cbSurveyCheck.setOnClickListener {
                        // Writes the checkbox state to the model before the callback, so
                        // getCheckedIds sees it.
                        savedSurvey.isChecked = mBinding.cbSurveyCheck.isChecked
                        onItemClicked()
                    }
                }
                if (showCheckboxes) {
                    // A null isChecked marks an item that cannot be selected, so its checkbox is
                    // hidden.
                    if (savedSurvey.isChecked != null) {
                        mBinding.cbSurveyCheck.visibility = View.VISIBLE
                        mBinding.cbSurveyCheck.isChecked = savedSurvey.isChecked!!
                    } else {
                        mBinding.cbSurveyCheck.visibility = View.GONE
                    }

                } else {
                    mBinding.cbSurveyCheck.visibility = View.GONE
                    // Clears only the view's checked state, not the model's.
                    mBinding.cbSurveyCheck.isChecked = false
                }

            }
        }

    }

    /**
     * Returns (survey_start_time, saved_survey_submission_id) pairs for checked items in list
     * order, or an empty list if none are checked.
     */
    fun getCheckedIds(): ArrayList<Pair<String, String>> {
        val ids = ArrayList<Pair<String, String>>()
        (savedSurveys as ArrayList<SavedSurvey>).forEach {
            // Items with a null isChecked cannot be selected and are skipped.
            if (it.isChecked == true) {
                ids.add(Pair(it.survey_start_time, it.saved_survey_submission_id))
                removedItems.add(it)
            }
        }
        return ids
    }

    /**
     * Only empties removedItems; rows are not rebound.
     */
    fun resetSelectionUI() {
        removedItems.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAllCheckboxes(isChecked: Boolean) {
        (savedSurveys as ArrayList<SavedSurvey>).forEach {
            // Items with a null isChecked stay unselectable.
            if (it.isChecked != null) it.isChecked = isChecked
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun stopTutorial() {
        // Rebinds every row; whether rows bind normally then depends on isTutorialRequired.
        notifyDataSetChanged()
    }
}
