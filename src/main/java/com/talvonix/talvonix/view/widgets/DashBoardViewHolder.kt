/*
 * A view holder generic over a view binding that fills a dashboard row from a DashboardModel. The
 * binding's class decides which fields are set: both row types get an icon and a title, and only
 * the survey row can show a description. Each bind replaces the root click listener with one that
 * reports the bound position.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvonix.talvonix.databinding.RowDashboardBinding
import com.talvonix.talvonix.databinding.RowDashboardSurveyBinding
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.DashboardModel

open class DashBoardViewHolder<T : ViewBinding>(val binding: T, mView: View)
    : RecyclerView.ViewHolder(mView) {
    var clickListener: IClickListener? =  null

    /**
     * The item view is always the binding's root, and the click listener may be null, in which
     * case taps do nothing.
     */
    constructor(binding: T, clickListener: IClickListener?) : this(binding, binding.root) {
        this.clickListener = clickListener
    }

    fun setData(model: DashboardModel, pos: Int) {
        when (binding) {
            is RowDashboardSurveyBinding -> {
                binding.ivIcon.setImageResource(model.icon)
                binding.tvTitle.text = model.title
                // When the model is not a survey, tvDesc is left untouched, so a reused row keeps
                // the text from its previous bind.
                if (model.type == DashBoardType.SURVEY.name)
                    binding.tvDesc.text = model.desc
            }
            is RowDashboardBinding -> {
                binding.ivIcon.setImageResource(model.icon)
                binding.tvTitle.text = model.title
            }
        }
        binding.root.setOnClickListener {
            // pos is captured at bind time, so the reported index is the position the row had when
            // it was last bound.
            clickListener?.onItemClick(pos, binding.root)
        }
    }
}
