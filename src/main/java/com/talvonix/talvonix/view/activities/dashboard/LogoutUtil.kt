/*
 * Logs the user out of ProfileActivity in two stages. logoutEnumerator first reads pending offline
 * surveys and media in the background. It then asks for confirmation, and shows a second warning
 * if anything is still pending. clearModels needs a connection, calls the server logout and, once
 * that is accepted, runs LogoutClearDataTask with the activity's listener to clear local data.
 * Server errors are shown in the progress dialog, and the activity stays open.
 */
package com.talvonix.talvonix.view.activities.dashboard

import android.app.Activity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.tasks.ITaskListener
import com.talvonix.talvonix.tasks.LogoutClearDataTask
import com.talvonix.talvonix.utils.getErrorMessage
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.view.activities.ProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talvonix.talvonix.utils.Connectivity

fun ProfileActivity.clearModels() {
    // Fails fast before any progress dialog appears, so there is nothing to hide afterwards.
    if (!Connectivity.isConnected(this)) {
        showDialog(
            this,
            getString(R.string.connection_Status),
            getString(R.string.please_connect_with_internet),
            SweetAlertDialog.WARNING_TYPE,
            false
        )
        return
    }
    showProgressDialog(getString(R.string.logging_out), getString(R.string.pleaseWait))
    // The request is already running: subscribing at once keeps its answer from being missed.
    loginRepository.logout()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // SUCCESS reaches startLogoutTask. Other statuses, such as an in-progress one, return
            // without touching the dialog.
            when (it.status) {
                Status.SUCCESS -> {}
                Status.ERROR -> {
                    // An error whose response reports an expired token is not shown to the user
                    // and falls through to local clearing like a success.
                    if (!(it.data as BaseResponse).isTokenExpired) {
                        hideProgressDialog(
                            title = getString(R.string.logout_error),
                            message = it.message!!,
                            shouldFinishContext = false,
                            alertType = SweetAlertDialog.ERROR_TYPE
                        )
                        return@subscribe
                    }
                }
                else -> return@subscribe
            }

            // The progress dialog is not hidden here. The listener passed in is what hears when
            // clearing ends.
            startLogoutTask(logoutITaskListener)

        }, {
            // Runs when the stream itself fails, for example on a network exception, rather than
            // on an ERROR status.
            hideProgressDialog(
                title = getString(R.string.logout_error),
                message = it.getErrorMessage(),
                shouldFinishContext = false,
                alertType = SweetAlertDialog.ERROR_TYPE
            )
        })

}

/**
 * Clearing is handed to LogoutClearDataTask, which reports through the given listener.
 */
fun startLogoutTask(logoutITaskListener: ITaskListener) {
    LogoutClearDataTask(logoutITaskListener).logout()
}

fun ProfileActivity.logoutEnumerator(context: Activity) {
    // Pending data is read in the background; the confirmation dialog is shown on the main thread
    CoroutineScope(Dispatchers.IO).launch {
        // Both lists are read once, before the dialog. Items that become pending while it is open
        // are not counted.
        val offlineSurveys = App.injectOfflineModel().getSurveysBg()
        val pendingMedia = App.injectMultiMediaViewModel().getAllPendingMedia()

        CoroutineScope(Dispatchers.Main).launch {
            showDialog(
                context = context,
                title = getString(R.string.confirm),
                message = getString(R.string.are_you_sure_logout),
                SweetAlertDialog.WARNING_TYPE,
                cancelable = false,
                strPositiveBtn = getString(R.string.yes),
                positiveAction = {
                    it.dismiss()
                    if (offlineSurveys.isEmpty() && pendingMedia.isEmpty()) {
                        clearModels()
                    } else {
                        showDataSyncWarning()
                    }
                },
                strNegativeBtn = getString(R.string.no),
                negativeAction = {
                    it.dismissWithAnimation()
                }
            )
        }
    }
}

/**
 * Second confirmation shown when unsynced data exists. Yes still logs out through clearModels, and
 * No only closes the dialog.
 */
fun ProfileActivity.showDataSyncWarning() {
    showDialog(
        context = this,
        title = getString(R.string.confirm),
        message = getString(R.string.offlineDataFound),
        SweetAlertDialog.WARNING_TYPE,
        cancelable = false,
        strPositiveBtn = getString(R.string.yes),
        positiveAction = {
            it.dismissWithAnimation()
            clearModels()
        },
        strNegativeBtn = getString(R.string.no),
        negativeAction = {
            it.dismissWithAnimation()
        })
}
