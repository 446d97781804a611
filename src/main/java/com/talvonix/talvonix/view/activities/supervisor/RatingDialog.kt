/*
 * Adds a dialog to the supervisor dashboard for rating the selected enumerator with stars and a
 * written review. The inflated layout is scaled and placed in a SweetAlertDialog whose own confirm
 * button is hidden, so the layout's submit button is the only way to send. Submitting validates
 * the input, then, when online, shows a progress dialog and passes the rating to
 * dashboardViewModel.addRating with the enumerator id, surveyId and the caller's onAddRatingDone,
 * which receives the result.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showConfirmButton

fun SupervisorDashBoardActivity.displayRatingDialog(
    onAddRatingDone: (Rating?) -> Unit
) {
    val view =
        layoutInflater.inflate(R.layout.dialog_rate_user, null)

    ScalingView(this).scaleRootView(view)

    val tvRating: TextView = view.findViewById(R.id.tvRating)
    val etReview: EditText = view.findViewById(R.id.et_review)
    val ratingBar: AppCompatRatingBar = view.findViewById(R.id.ratingBar)
    val btnSubmitRating: Button = view.findViewById(R.id.btnSubmitRating)

    var pDialog: SweetAlertDialog? = null

    pDialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)

    etReview.hint = getString(R.string.comments_for_user, enumerator.itemName)

    // Mirrors the star value as text, so 3.5 stars shows 3.5.
    ratingBar.onRatingBarChangeListener =
        RatingBar.OnRatingBarChangeListener { _, v, _ ->
            tvRating.text = v.toString()

        }

    btnSubmitRating.setOnClickListener {

        // Both fields are required: a zero rating or a review of only whitespace is rejected with
        // a message and the dialog stays open.
        if (ratingBar.rating <= 0) {
            showMessage(getString(R.string.please_add_rating))
            return@setOnClickListener
        } else if (etReview.text.trim().isEmpty()) {
            showMessage(getString(R.string.please_enter_reviews))
            return@setOnClickListener
        }

        if (Connectivity.isConnected(this)) {
            val msg = getString(
               R.string.adding_review
            )
            val title = getString(
                R.string.pleaseWait
            )
            showProgressDialog(
               msg, title
            )
            dashboardViewModel.addRating(
                ratingBar.rating.toDouble(),
                etReview.text.toString(),
                enumerator._id,
                surveyId,
                onAddRatingDone
            )

            // The dialog closes right after the request is sent, without waiting for it; the
            // outcome reaches the caller only through onAddRatingDone.
            pDialog?.dismissWithAnimation()
        } else {

            // Offline, the rating dialog stays open with its input, so the user can submit again
            // after connecting.
            showDialog(
               this,
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
               3,
                false
            )
        }

    }

    pDialog.setCustomView(view)

    pDialog.titleText = getString(
        R.string.rate_user,
        enumerator.itemName
    )
    pDialog.showConfirmButton(
        false
    )

    pDialog.show()
}
