/*
 * Builds and shows modal dialogs from an Activity: each function inflates its own layout or
 * binding, wires the button listeners and calls show() itself. The showDialog overloads form a
 * chain. The shorter ones pass empty strings and null listeners down to a fuller version. The
 * eleven-parameter version reads an empty cancel text as "hide the cancel button" and adds a
 * neutral button only when both its text and listener are given. Most results reach the caller
 * through callbacks rather than return values. Toasts go through showMessage, which uses
 * App.instance rather than the activity.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogChangeLanguageBinding
import com.talvonix.talvonix.databinding.DialogSurveyFlagsBinding
import com.talvonix.talvonix.databinding.ItemSurveyFlagBinding
import com.talvonix.talvonix.repository.data.ViolationFlag
import com.talvonix.talvonix.view.model.SpinnerItem
import com.talvonix.talvonix.view.widgets.RepeatabilitySetAdapter
import com.talvonix.talvonix.view.widgets.StatusReasonAdapter

/**
 * Any stored language other than "th" preselects English. Save stores the choice through
 * App.localeManager and then starts className again, so the screen is rebuilt under the new
 * locale.
 */
fun changeLanguageDialog(activity: Activity, className: Class<*>) {
    val dialog = Dialog(activity, R.style.custom_dialog_theme)
    val binding: DialogChangeLanguageBinding = DialogChangeLanguageBinding.inflate(activity.layoutInflater)
    dialog.setContentView(binding.root)
    /*Check which language set already*/
    when (App.localeManager.language) {
        "th" -> binding.rbThai.isChecked = true
        else -> binding.rbEnglish.isChecked = true
    }

    /*On cancel button click*/
    binding.btnCancel.setOnClickListener {
        // Cancel closes the dialog without touching the stored locale.
        dialog.dismiss()
    }


    /*On Save button click*/
    binding.btnSave.setOnClickListener {

        /*Check which language selected*/
        when (binding.rgLanguages.checkedRadioButtonId) {
            // Every checked id other than rbThai saves "en", including the case where nothing is
            // checked.
            R.id.rbThai -> App.localeManager.setNewLocale(
                dialog.context,
                "th"
            )
            else -> App.localeManager.setNewLocale(
                dialog.context,
                "en"
            )
        }

        /*Show same screen again to apply changed locale*/
        val intent = Intent(activity, className)
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task before
        // className starts, so no earlier screen stays alive under the old locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        // The toast uses the application instance, so it still shows while this activity is being
        // replaced.
        showMessage(activity.getString(R.string.changed_success))
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * A single OK button with no listener. It forwards to the nine-parameter overload with an empty
 * cancel text, which hides the cancel button.
 */
fun showDialog(
    context: Activity,
    title: String,
    message: String,
    alertType: Int,
    cancelable: Boolean
): SweetAlertDialog {
    return showDialog(
        context,
        title,
        message,
        alertType,
        cancelable,
        context.getString(R.string.dialog_ok),
        null,
        "",
        null
    )
}


/**
 * Confirm button only. It goes straight to the eleven-parameter overload with empty cancel and
 * neutral texts and null listeners.
 */
fun showDialog(
    context: Activity,
    title: String,
    message: String,
    alertType: Int,
    cancelable: Boolean,
    strPositiveBtn: String,
    positiveAction: SweetAlertDialog.OnSweetClickListener?
): SweetAlertDialog {
    return showDialog(
        context,
        title,
        message,
        alertType,
        cancelable,
        strPositiveBtn,
        positiveAction,
        "",
        null,
        "",
        null
    )
}


/**
 * Adds a cancel button but no neutral button, by passing "" and null for the neutral pair.
 */
fun showDialog(
    context: Activity,
    title: String,
    message: String,
    alertType: Int,
    cancelable: Boolean,
    strPositiveBtn: String,
    positiveAction: SweetAlertDialog.OnSweetClickListener?,
    strNegativeBtn: String,
    negativeAction: SweetAlertDialog.OnSweetClickListener?
): SweetAlertDialog {
    return showDialog(
        context,
        title,
        message,
        alertType,
        cancelable,
        strPositiveBtn,
        positiveAction,
        strNegativeBtn,
        negativeAction,
        "",
        null
    )
}


fun showDialog(
    context: Activity,
    title: String,
    message: String,
    alertType: Int,
    cancelable: Boolean,
    confirmText: String,
    confirmListener: SweetAlertDialog.OnSweetClickListener?,
    cancelText: String,
    cancelListener: SweetAlertDialog.OnSweetClickListener?,
    neutralText: String,
    neutralClickListener: SweetAlertDialog.OnSweetClickListener?
): SweetAlertDialog {
    // alertType is passed through unchanged as the SweetAlertDialog type constant.
    val pDialog = SweetAlertDialog(context, alertType)
    pDialog.titleText = title
    pDialog.contentText = message
    pDialog.confirmText = confirmText
    /*show neutral if neutral parameters provided*/
    if (neutralText.isNotEmpty() && neutralClickListener != null) {
        // The neutral button is added only when neutralText is non-empty and its listener is
        // non-null. If either is missing, the dialog has no neutral button.
        pDialog.setNeutralText(neutralText)
        pDialog.setNeutralClickListener(neutralClickListener)
    }
    // When confirmListener is null, no listener is set and the library's default confirm behaviour
    // is left in place.
    if (confirmListener != null) {
        pDialog.setConfirmClickListener(confirmListener)
    }
    // An empty cancelText hides the cancel button. This is how the shorter overloads, which pass
    // "", end up with no cancel button.
    if (cancelText.isNotEmpty()) pDialog.cancelText = cancelText else pDialog.showCancelButton(false)
    // With cancelable false, neither the back key nor an outside touch closes the dialog.
    pDialog.setCancelable(cancelable)
    if (cancelListener != null) pDialog.setCancelClickListener(cancelListener)
    // The dialog is already showing when it is returned, so callers can dismiss or update it
    // directly.
    pDialog.show()
    return pDialog
}

/**
 * Always a non-cancelable WARNING_TYPE dialog. Each button first dismisses the dialog with
 * animation and then runs its Kotlin function, which SAM conversion turns into an
 * OnSweetClickListener.
 */
fun showDialog(
    activity: Activity,
    title: String,
    message: String,
    confirmText: String,
    confirmFunc: () -> Unit,
    cancelText: String,
    cancelFunc: () -> Unit
) {

    showDialog(
        activity,
        title,
        message,
        SweetAlertDialog.WARNING_TYPE,
        false,
        confirmText,
        { pDialog ->
            pDialog.dismissWithAnimation()
            confirmFunc.invoke()
        },
        cancelText,
        { pDialog ->
            pDialog.dismissWithAnimation()
            cancelFunc.invoke()
        }
    )
}

/**
 * Uses App.instance instead of an Activity, so it can be called from anywhere without holding a
 * screen.
 */
fun showMessage(message: String?) {
    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
}

/**
 * Asks the user to pick exactly totalSets - oldRepeatability sets. For example, with 8 and 3 the
 * counter starts at "0/5": Done with 4 checked shows the at-least message, 6 shows the maximum
 * message, and only 5 dismisses and passes the adapter's selection to onCompleted.
 */
fun showRepeatabilityChangeDialog(
    totalSets: Int,
    oldRepeatability: Int,
    context: Activity,
    onCompleted: (ArrayList<Int>) -> Unit
) {
    // A value of zero lets Done finish with nothing checked. A negative value makes every Done tap
    // fail the maximum check, which leaves Cancel as the only way out.
    val totalSetToRemove =
        totalSets - oldRepeatability // 8-3 = 5 means need to remove 5 sets
    //Scale Root view
    val view = context.layoutInflater.inflate(R.layout.dialog_change_repeatability, null)
    ScalingView(context).scaleRootView(view)

    val dialog = Dialog(context, R.style.custom_dialog_theme)
    dialog.setContentView(view)
    val tvTotalRemainingSelected = view.findViewById<TextView>(R.id.tvTotalSelected)

    val listItems = view.findViewById<RecyclerView>(R.id.rvItems)

    view.findViewById<TextView>(R.id.tvTitle).text =
        context.getString(R.string.select_repeatable_set, totalSetToRemove)

    val arrayList: ArrayList<SpinnerItem> = ArrayList()

    // The list has exactly totalSets rows, one per set.
    for (set in 0 until totalSets)
        arrayList.add(SpinnerItem("", false))

    // The adapter reports its checked count on every change, and that keeps the "checked/needed"
    // counter current.
    val repeatabilitySetAdapter =
        RepeatabilitySetAdapter(
            arrayList,
            context
        ) { checkedCount -> tvTotalRemainingSelected.text = "$checkedCount/$totalSetToRemove" }
    listItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    listItems.adapter = repeatabilitySetAdapter
    // Seeds the counter before any check, so it reads "0/needed" from the start.
    tvTotalRemainingSelected.text = "0/$totalSetToRemove"

    val btnDone = view.findViewById<MaterialButton>(R.id.btn_done)
    val btnCancel = view.findViewById<MaterialButton>(R.id.btn_cancel)
    btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    btnDone.setOnClickListener { it ->

        val totalSelectedItems = repeatabilitySetAdapter.totalCheckedItems

        // Exactly one branch runs. Only an exact match closes the dialog; a count that is too high
        // or too low shows a toast and leaves the dialog open.
        when {
            totalSelectedItems > totalSetToRemove -> {
                showMessage(context.getString(R.string.please_select_maximum, totalSetToRemove.toString()))
            }

            totalSelectedItems < totalSetToRemove -> {
                showMessage(context.getString(R.string.please_select_at_least, totalSetToRemove.toString()))
            }

            else -> {
                showTimberLogs("Items " + repeatabilitySetAdapter.getSelectedItems())
                // The dialog is dismissed before onCompleted runs, so the callback can open
                // another dialog without this one still on screen.
                dialog.dismiss()
                onCompleted(repeatabilitySetAdapter.getSelectedItems())
            }
        }
    }
    // Back and outside touches are ignored, so only Cancel or a valid Done closes the dialog.
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * onItemSelect receives the index of the tapped entry within array.
 */
fun showOptionDialog(
    context: Activity,
    array: Array<String>,
    onItemSelect: (Int) -> Unit
) {
    val builderSingle = AlertDialog.Builder(context)
    builderSingle.setTitle(context.getString(R.string.select_option))

    builderSingle.setItems(array) { dialog, position ->
        dialog.dismiss()
        onItemSelect.invoke(position)
    }
    builderSingle.show()
}

/**
 * The reasons list is shown only when readyStatusReasons is non-null and non-empty. The message
 * block is shown only when statusMessage is non-null and not blank.
 */
fun showRevisitSurveyComments(
    context: Activity,
    title: String,
    statusMessage: String?,
    readyStatusReasons: ArrayList<String>?
) {

    val view = context.layoutInflater.inflate(R.layout.dialog_revisit_comments, null)
    ScalingView(context).scaleRootView(view)

    val dialog = Dialog(context, R.style.custom_dialog_theme)
    dialog.setContentView(view)

    val tvTitle = view.findViewById<TextView>(R.id.spinerTitle)
    val tvMessage = view.findViewById<TextView>(R.id.tvStatusMessage)
    val statusComment = view.findViewById<LinearLayout>(R.id.llStatusComment)
    val btnClose = view.findViewById<MaterialButton>(R.id.close)
    val listReasons = view.findViewById<RecyclerView>(R.id.rvRevisitComments)


    tvTitle.text = title
    val showReasonsList = !(readyStatusReasons == null || readyStatusReasons.isEmpty())
    listReasons.visibility = if (showReasonsList) View.VISIBLE else View.GONE

    if (showReasonsList) {
        listReasons.layoutManager = LinearLayoutManager(context)
        // showReasonsList already guarantees a non-null list here, so the empty fallback only
        // satisfies the nullable type.
        listReasons.adapter = StatusReasonAdapter(readyStatusReasons ?: arrayListOf())
    }

    // A message of only whitespace counts as blank and hides the comment block.
    if (statusMessage == null || statusMessage.isBlank()) {
        statusComment.visibility = View.GONE
    } else {
        statusComment.visibility = View.VISIBLE
        tvMessage.text = statusMessage
    }

    btnClose.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Reuses the single survey-flag item layout as the whole dialog, with the feedback as its body. It
 * has no button; because it is cancelable, back or an outside touch closes it.
 */
fun showSupervisorFeedBackDialog(feedback: String, activity: Activity) {
    val view: View = activity.layoutInflater.inflate(R.layout.item_survey_flag, null)
    val tvFlagTitle = view.findViewById<TextView>(R.id.tvFlagTitle)
    val tvFlagExplain = view.findViewById<TextView>(R.id.tvFlagExplain)
    tvFlagTitle.text = activity.getString(R.string.feedback_title)
    tvFlagExplain.text = feedback
    val surveyFlagDialog = Dialog(activity, R.style.custom_dialog_theme)
    ScalingView(activity).scaleRootView(view)
    // A window feature must be requested before content is set, so this call has to come before
    // setContentView.
    surveyFlagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    surveyFlagDialog.setContentView(view)
    surveyFlagDialog.setCancelable(true)
    surveyFlagDialog.show()
}

/**
 * Adds one row per flag whose flag_name AppUtil can resolve. Names it cannot resolve add nothing,
 * and an empty list yields only the title and OK. Since the dialog is not cancelable, OK is the
 * only way to close it.
 */
fun showSurveyFlags(activity: Activity, flags: List<ViolationFlag>) {
    val binding = DialogSurveyFlagsBinding.inflate(activity.layoutInflater)
    for (flag in flags) {

        val flagsBinding = ItemSurveyFlagBinding.inflate(activity.layoutInflater)

        // When the lookup returns null, the inflated row is never attached and is dropped.
        AppUtil.getSurveyFlagByName(flag.flag_name)?.let {
            flagsBinding.tvFlagTitle.text = it.title
            flagsBinding.tvFlagExplain.text = it.explaination
            binding.contentLayout.addView(flagsBinding.root)
        }
    }

    val surveyFlagDialog = Dialog(activity, R.style.custom_dialog_theme)

    surveyFlagDialog.setContentView(binding.root)
    binding.title.text = activity.getString(R.string.violation_flags)
    binding.btnOk.setOnClickListener { surveyFlagDialog.dismiss() }
    surveyFlagDialog.setCancelable(false)
    surveyFlagDialog.show()
}

/**
 * Renders surveyInstructions as HTML in a WebView inside a SweetAlertDialog, with the confirm
 * button hidden and a Close (cancel) button shown.
 */
fun showSurveyToDoTasks(
    activity: Activity,
    surveyInstructions: String,
    titleText: String = ""
) {
    val dialogView: View = activity.layoutInflater.inflate(R.layout.dialog_survey_instructions, null)
    ScalingView(activity).scaleRootView(dialogView)

    val pDialog = SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
    pDialog.setCustomView(dialogView)
    pDialog.titleText = titleText
    val mWebView = dialogView.findViewById<View>(R.id.web_view) as WebView
    mWebView.requestFocus()
    mWebView.settings.setLightTouchEnabled(true)
    // JavaScript is enabled, so scripts inside the instruction HTML will run.
    mWebView.settings.javaScriptEnabled = true
    mWebView.settings.setGeolocationEnabled(true)
    mWebView.isSoundEffectsEnabled = true
    // With a null base URL the page loads against about:blank, so relative links and resources in
    // the HTML do not resolve.
    mWebView.loadDataWithBaseURL(null, surveyInstructions, "text/html", "UTF-8", null)
    // The dialog is not shown yet at this point, so the extension below defers the change until it
    // is.
    pDialog.showConfirmButton(false)
    pDialog.showCancelButton(true)
    pDialog.cancelText = activity.resources.getString(R.string.close)
    pDialog.setOnCancelListener { sweetAlertDialog -> sweetAlertDialog.dismiss() }
    pDialog.show()
}

/**
 * Save requires non-blank text. On failure it sets an error on the TextInputLayout and keeps the
 * dialog open. On success it dismisses first and then passes the untrimmed text to createAnswer.
 */
fun showTitleDialog(context: Activity, createAnswer: (String) -> Unit) {

    //Scale Root view
    val view: View = context.layoutInflater.inflate(R.layout.dialog_create_checkbox, null)
    ScalingView(context).scaleRootView(view)

    val dialog = Dialog(context, R.style.custom_dialog_theme)
    dialog.setContentView(view)
    val etTitle = view.findViewById<TextInputLayout>(R.id.inputLayout_Title)
    val etText = view.findViewById<TextInputEditText>(R.id.et_cbTitle)
    val btnSave = view.findViewById<MaterialButton>(R.id.btn_save)
    val btnCancel = view.findViewById<MaterialButton>(R.id.btn_cancel)
    etText.addTextChangedListener(GenericTextWatcher(etTitle))

    btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    btnSave.setOnClickListener {

        // Text that is only whitespace counts as empty and triggers the error.
        if (etText.text.isNullOrBlank()) {
            etTitle.error = context.getString(R.string.empty_field_error)
        } else {
            dialog.dismiss()
            createAnswer(etText.text.toString())
        }
    }

    dialog.show()
}

/**
 * Shows or hides the confirm button. Its view exists only once the dialog is shown, so before
 * that the change is applied when it shows.
 */
fun SweetAlertDialog.showConfirmButton(show: Boolean): SweetAlertDialog {
    // If getButton yields null, the visibility is left unchanged. A Dialog holds only one
    // OnShowListener, so the deferred path replaces any show listener set earlier.
    val apply = { getButton(SweetAlertDialog.BUTTON_CONFIRM)?.visibility = if (show) View.VISIBLE else View.GONE }
    if (isShowing) apply() else setOnShowListener { apply() }
    return this
}
