/*
 * Base fragment that ties RxJava subscriptions, one shared SweetAlert dialog and a tutorial-skip
 * broadcast receiver to the fragment lifecycle. Disposables added through subscribe are cleared on
 * every pause. The receiver is registered on the application in onCreate, unregistered in
 * onDestroy, and forwards each broadcast to onTutorialSkip. showProgressDialog sets the shared
 * dialog field and hideProgressDialog reuses it, so a progress dialog must be shown first; hide
 * does nothing until then. observeResponse maps LiveData Resource states onto these dialog calls.
 */
package com.talvonix.talvonix.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.LiveData

import cn.pedant.SweetAlert.SweetAlertDialog

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Resource
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.utils.getUserId
import com.talvonix.talvonix.utils.showConfirmButton
import com.talvonix.talvonix.view.activities.BaseActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class MvvmFragment : BasePermissionFragment() {

    /**
     * Cleared in onPause, so work subscribed here does not survive a pause; clear() leaves the
     * container usable for later subscribe calls.
     */
    val subscriptions = CompositeDisposable()

    lateinit var dialog: SweetAlertDialog

    var tutorialSkipReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onTutorialSkip()
        }
    }

    open fun onTutorialSkip() {}

    open fun clearSubscriptions() {
        subscriptions.clear()
    }

    open fun subscribe(disposable: Disposable): Disposable {
        subscriptions.add(disposable)
        return disposable
    }

    fun unsubscribe(disposable: Disposable) {
        subscriptions.remove(disposable)
    }

    /**
     * With a null dialog, any dialog still showing is dismissed and a new progress dialog replaces
     * it. A passed dialog is adopted and its type toggled: a progress-type dialog becomes a
     * warning dialog, and any other type becomes progress.
     */
    fun showProgressDialog(dialog: SweetAlertDialog?, title: String, message: String) {
        if (dialog == null) {
            if (this::dialog.isInitialized && this.dialog.isShowing) {
                this.dialog.dismiss()
            }
            this.dialog = SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE)
        } else {
            this.dialog = dialog
            changeDialogAlertType()
        }
        this.dialog.setTitleText(title)
        this.dialog.setContentText(message)
        this.dialog.setCancelable(false)
        this.dialog.showCancelButton(false)
        this.dialog.showConfirmButton(false)
        this.dialog.show()
    }

    fun showProgressDialog(title: String, message: String) {
        showProgressDialog(null, title, message)
    }

    fun hideProgressDialog() {
        hideProgressDialog("", "")
    }

    fun hideProgressDialog(title: String, message: String) {
        hideProgressDialog(title, message, false)
    }

    fun hideProgressDialog(title: String, message: String, shouldFinishContext: Boolean) {
        if (::dialog.isInitialized) {
            // Both texts must be non-empty to turn the dialog into a result message.
            // hideProgressDialog() passes empty strings, so it just dismisses.
            if (title.isNotEmpty() && message.isNotEmpty()) {
                // Called on a progress dialog, this switches it to the warning type. This is how
                // the error branch of observeResponse shows its message.
                changeDialogAlertType()
                dialog.setTitleText(title)
                dialog.setContentText(message)
                dialog.showCancelButton(false)
                dialog.setConfirmText(getString(R.string.dialog_ok))
                dialog.showConfirmButton(true)
                dialog.setConfirmClickListener {
                    it.dismissWithAnimation()
                    // The activity is finished only when the user taps OK, not when the message
                    // appears.
                    if (shouldFinishContext) {
                        requireActivity().finish()
                    }
                }
            } else {
                dialog.dismissWithAnimation()
            }
        }
    }

    /**
     * Toggles instead of setting one type, so the result depends on the current type: non-progress
     * becomes progress, and progress becomes warning.
     */
    private fun changeDialogAlertType() {
        if (dialog.alerType != SweetAlertDialog.PROGRESS_TYPE) {
            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
        } else {
            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the application instance, so it stays active until the matching unregister
        // in onDestroy.
        App.getInstance().registerReceiver(tutorialSkipReceiver,
                IntentFilter(BaseActivity.INTENT_FILTER))
    }

    override fun onDestroy() {
        super.onDestroy()
        App.getInstance().unregisterReceiver(tutorialSkipReceiver)
    }

    override fun onPause() {
        super.onPause()
        clearSubscriptions()
    }

    /**
     * A profile counts as initialized when the stored user id is non-empty.
     */
    fun isProfileInitialized(): Boolean = getUserId().isNotEmpty()

    val divider: Int get() = resources.getInteger(R.integer.divider_540)

    /**
     * Observes this [LiveData] of type [Resource]<[ResultType]> and performs operations on [Status] of [Resource]
     * @param showProgress Flag whether to show Progress Dialog while [Status.LOADING]
     * @param showError Flag whether to show Error Dialog while [Status.ERROR]
     * @param defaultErrorMessage A default error message to be shown by default error dialog
     * @param onLoading Action to be performed on [Status.LOADING]
     * @param onSuccess Action to be performed on [Status.SUCCESS]
     * @param onError Action to be performed on [Status.ERROR]
     */
    fun <ResultType> LiveData<Resource<ResultType>>.observeResponse(
                                     showProgress : Boolean = true,
                                     showError : Boolean = true,
                                     defaultErrorMessage : String = getString(R.string.try_again_later),
                                     onLoading : () -> Unit = {},
                                     onSuccess: (data : ResultType?) -> Unit,
                                     onError : (message : String) -> Unit = {}) {
        // Bound to viewLifecycleOwner, so this must be called once the view exists; the observer
        // is removed when the view is destroyed.
        observe(viewLifecycleOwner, {
            when(it.status){
                // SUCCESS does not touch the dialog; any progress dialog stays up unless onSuccess
                // hides it.
                Status.SUCCESS -> onSuccess(it.data)
                Status.LOADING -> {
                    onLoading()
                    if(showProgress) showProgressDialog(getString(R.string.processing), getString(R.string.please_wait))
                }
                Status.ERROR -> {
                    // A null message from the Resource falls back to defaultErrorMessage, which is
                    // the try_again_later string unless overridden.
                    val message = it.message ?: defaultErrorMessage
                    onError(message)
                    // If no dialog was ever shown (for example showProgress was false),
                    // hideProgressDialog finds the field uninitialized and no error dialog
                    // appears.
                    if(showError) hideProgressDialog(getString(R.string.error_title), message)
                }
            }
        })
    }
}
