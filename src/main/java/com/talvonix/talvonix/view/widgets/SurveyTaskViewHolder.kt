/*
 * Binds one SurveyTasks item into a task row. The task name goes into the shared base-row title,
 * and the description is shown collapsed to two lines with a see-more link. A status label is
 * styled from the task status. Tapping the checkbox area is passed to the click listener with the
 * row position, and a long press on the title or description copies that text through
 * setClickData.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutBaseRowBinding
import com.talvonix.talvonix.databinding.RowSurveyTasksBinding
import com.talvonix.talvonix.repository.data.SurveyTasks
import com.talvonix.talvonix.utils.SurveyTasksStatus
import com.talvonix.talvonix.utils.makeTextViewResizable
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem
import java.util.Locale

class SurveyTaskViewHolder(
    val context: Activity,
    val mBinding: RowSurveyTasksBinding,
    val baseRowBinding: LayoutBaseRowBinding,
    iClickListener: IClickListener
) : ParentViewHolder(mBinding, iClickListener) {

    /**
     * Hands the parent class the base-row binding given to the constructor, which is the same
     * binding whose title updateView fills.
     */
    override fun getBaseLayout(): LayoutBaseRowBinding {
        return baseRowBinding
    }

    /**
     * The cast assumes every item bound here is a SurveyTasks, so any other BaseItem fails with
     * ClassCastException. Listeners are set again on each bind, so the captured pos is the
     * position of the latest bind.
     */
    override fun updateView(baseItem: BaseItem, pos: Int) {
        val data = baseItem as SurveyTasks
        mBinding.layoutCheckbox.setOnClickListener {
            iClickListener?.onItemClick(pos, mBinding.layoutCheckbox)
        }
        mBinding.tvDesc.text = data.task_description
        makeTextViewResizable(mBinding.tvDesc, 2, context.getString(R.string.see_more), true)
        baseRowBinding.tvTitle.text = data.task_name
        baseRowBinding.tvTitle.setOnLongClickListener {
            setClickData(baseRowBinding.tvTitle.text.toString())
            true
        }
        mBinding.tvDesc.setOnLongClickListener {
            setClickData(mBinding.tvDesc.text.toString())
            true
        }
        // Only an exact, case-sensitive match with the completed enum name ticks the checkbox, and
        // the same test picks the label colour below.
        mBinding.checkbox.isChecked = (data.status == SurveyTasksStatus.completed.name)
        // Capitalises the status for display by upper-casing the first character and lower-casing
        // the rest, so COMPLETED or completed both show as Completed.
        mBinding.btnStatusText.text = "${data.status.substring(0, 1).uppercase(Locale.getDefault())}${
            data.status.substring(
                1
            ).lowercase(Locale.getDefault())
        }"
        // The chosen colour is applied to both the label text and its outline so the two always
        // match.
        val color = ContextCompat.getColor(
            context,
            if (data.status == SurveyTasksStatus.completed.name) R.color.dashboard_green else R.color.colorPrimary
        )
        mBinding.btnStatusText.setTextColor(color)
        mBinding.btnStatusText.strokeColor = ColorStateList.valueOf(color)
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip labelled "text", then shows the
     * copied_to_clipboard message.
     */
    private fun setClickData(text: String) {
        // Get the clipboard manager
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Creates a new text clip to put on the clipboard
        val clip: ClipData = ClipData.newPlainText("text", text)

        // Set the clipboard's primary clip
        clipboard.setPrimaryClip(clip)
        showMessage(context.getString(R.string.copied_to_clipboard))
    }
}
