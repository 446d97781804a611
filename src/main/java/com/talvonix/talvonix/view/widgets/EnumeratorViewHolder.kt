/*
 * Renders one enumerator row for a supervisor: the name, the profile image, and the spot-check and
 * accompany buttons. The buttons' visibility, colours and labels come from the supervisor activity
 * state kept in shared utility functions. That state is read when the row is bound. Clicks check
 * whether a survey day has started and then either report the selected activity or show the
 * start-day error.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemEnumeratorListBinding
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY
import com.talvonix.talvonix.utils.getActivityStartedForSup
import com.talvonix.talvonix.utils.getCurrentSupActivity
import com.talvonix.talvonix.utils.getEnumeratorProfileUrl
import com.talvonix.talvonix.utils.isActivityStartedForThisEnumerator
import com.talvonix.talvonix.utils.isAnySurveyDayStartedForSup
import com.talvonix.talvonix.utils.isTenantThai
import com.talvonix.talvonix.utils.loadProfileImage
import com.talvonix.talvonix.view.listeners.IClickListener
import com.talvonix.talvonix.view.model.BaseItem

import androidx.core.view.ViewCompat

open class EnumeratorViewHolder(
    val context: Activity?,
    val showStartDayError: () -> Unit,
    val onDaySelected: (String, SUPERVISOR_ACTIVITY) -> Unit,
    var mBinding: ItemEnumeratorListBinding,
    iClickListener: IClickListener
) : ParentViewHolder(mBinding, iClickListener) {

    /**
     * This runs inside the click listeners, so the day state is checked at click time, not at bind
     * time.
     */
    private fun isDayStarted() = isAnySurveyDayStartedForSup()

    override fun updateView(
        baseItem: BaseItem,
        pos: Int
    ) {
        super.applyClickListener(pos)
        mBinding.tvTitle.text = baseItem.itemName
        // A ClassCastException is thrown if the item is not an Enumerator.
        val enumerator = baseItem as Enumerator
        mBinding.let {
            // The image is loaded only when a profile URL exists. It is not cached.
            getEnumeratorProfileUrl(enumerator)?.let { url ->
                loadProfileImage(
                    enumerator._id,
                    url,
                    it.ivEnumerator,
                    ImageLoadingType.NONCACHE
                )

            }
        }

        // There are three states. If this enumerator's activity is running, only that activity's
        // button shows, with primary background and white text. If another enumerator's activity
        // is running, both buttons are hidden. Otherwise both show, with white background and
        // primary text.
        if (isActivityStartedForThisEnumerator(enumerator._id)) {
            val string: String?
            val tvBtn = when (SUPERVISOR_ACTIVITY.valueOf(getCurrentSupActivity())) {
                SUPERVISOR_ACTIVITY.ACCOMPANY -> {
                    mBinding.tvSpotCheck.visibility = View.GONE
                    mBinding.tvAccompany.visibility = View.VISIBLE
                    // The "end" string fills the format argument of the accompany label. The
                    // result is null when context is null.
                    string = context?.getString(R.string.accompany, context.getString(R.string.end))
                    mBinding.tvAccompany
                }

                else -> {
                    mBinding.tvSpotCheck.visibility = View.VISIBLE
                    mBinding.tvAccompany.visibility = View.GONE
                    string = context?.getString(R.string.spotcheck, context.getString(R.string.end))
                    mBinding.tvSpotCheck
                }
            }
            // A null context leaves the button with an empty label.
            makeEndBtnStyle(
                tvBtn,
                R.color.colorPrimary,
                R.color.white,
                string ?: ""
            )

        } else if (getActivityStartedForSup().isNotEmpty()) {
            // Another enumerator's activity is running, so both actions are hidden
            mBinding.tvSpotCheck.visibility = View.GONE
            mBinding.tvAccompany.visibility = View.GONE
        } else {
            mBinding.tvSpotCheck.visibility = View.VISIBLE
            mBinding.tvAccompany.visibility = View.VISIBLE
            // The "start" string fills the format argument here, mirroring the "end" labels above.
            val tmp = context?.getString(R.string.accompany, context?.getString(R.string.start)) ?: ""
            makeEndBtnStyle(
                mBinding.tvAccompany,
                R.color.white,
                R.color.colorPrimary,
                tmp
            )

            val tmp1 =
                context?.getString(R.string.spotcheck, context?.getString(R.string.start)) ?: ""
            makeEndBtnStyle(
                mBinding.tvSpotCheck,
                R.color.white,
                R.color.colorPrimary,
                tmp1
            )

        }

        // Listeners are set again on every bind, so a recycled row always acts on the enumerator
        // it currently shows.
        mBinding.tvSpotCheck.setOnClickListener {
            if (isDayStarted()) {
                onDaySelected.invoke(enumerator._id, SUPERVISOR_ACTIVITY.SPOTCHECK)
            } else {
                showStartDayError.invoke()
            }
        }
        mBinding.tvAccompany.setOnClickListener {
            if (isDayStarted()) {
                onDaySelected.invoke(enumerator._id, SUPERVISOR_ACTIVITY.ACCOMPANY)
            } else {
                showStartDayError.invoke()
            }
        }

        // This runs last, so for the Thai tenant both buttons stay hidden whichever branch ran
        // above.
        if(isTenantThai()){
            mBinding.tvSpotCheck.visibility = View.GONE
            mBinding.tvAccompany.visibility = View.GONE
        }

    }


    /**
     * Used for both the start and end looks. Only the colour arguments and label differ.
     */
    private fun makeEndBtnStyle(
        btnAccompany: Button,
        bgColor: Int,
        textColor: Int,
        text: String
    ) {
        // The tint is resolved against the button's own context.
        ViewCompat.setBackgroundTintList(
            btnAccompany,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    btnAccompany.context,
                    bgColor
                )
            )
        )
        // The text colour is resolved against the application instance instead of the button's
        // context.
        btnAccompany.setTextColor(
            ContextCompat.getColor(
                App.getInstance(),
                textColor
            )
        )
        btnAccompany.text = text
    }
}
