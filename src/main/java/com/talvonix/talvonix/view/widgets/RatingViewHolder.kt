/*
 * Fills one rating row from a Rating: rater name, star bar, a reformatted creation date, review
 * text collapsed to two lines with a see-more link, and the score in parentheses.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.util.Log
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ItemRatingRowBinding
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.makeTextViewResizable
import com.talvonix.talvonix.utils.parseDateAndTime
import com.talvonix.talvonix.view.model.BaseItem

class RatingViewHolder(val context: Activity, var mBindings: ItemRatingRowBinding) : ParentViewHolder(mBindings) {

    override fun updateView(baseItem: BaseItem, pos: Int) {

        // Any item that is not a Rating throws ClassCastException here.
        val rating: Rating = baseItem as Rating
        mBindings.run {

            tvRater.text = rating.itemName

            ratingBar.run {
                this.rating = rating.rating.toFloat()
            }

            Log.v("RatingHolder","createdAt => ${rating.createdAt}")
            // Converts createdAt's text from the 'EEE MMM d HH:mm:ss Z yyyy' shape to the shorter
            // 'EEE, d MMM yyyy HH:mm' shape.
            tvReviewDate.text =
                parseDateAndTime(
                    "EEE, d MMM yyyy HH:mm",
                    "EEE MMM d HH:mm:ss Z yyyy",
                    rating.createdAt.toString()
                )

            if (rating.comments != null) {
                tvReview.text = AppUtil.run { loadHtml(rating.comments!!) }
                makeTextViewResizable(tvReview, 2, context.getString(R.string.see_more), true)
            } else {
                // Clearing the text keeps a recycled row from showing the previous item's review.
                tvReview.text = ""
            }

            // A rating of 4 shows as "(4.0)".
            tvReviewRating.text = "(" + rating.rating.toFloat() + ")"

        }

    }
}
