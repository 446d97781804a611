/*
 * Base activity behavior shared by the app's screens: a broadcast hook for tutorial skips, startup
 * redirects, Rx subscription cleanup, SweetAlert progress dialogs and a few window, tab and
 * permission helpers. The receiver is registered in onCreate and unregistered in onDestroy. Rx
 * subscriptions collected through subscribe are cleared on every pause. A progress dialog is
 * opened with showProgressDialog and later either dismissed or turned into a result alert by
 * hideProgressDialog, both working on the shared dialog field.
 */
package com.talvonix.talvonix.view.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.isAndroid13OrAbove
import com.talvonix.talvonix.utils.isAndroidROrAbove
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showLoginActivity
import com.talvonix.talvonix.utils.showConfirmButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class BaseActivity : BasePermissionActivity() {
    /**
     * Shared by showProgressDialog and the hideProgressDialog overloads; the no-text path
     * dereferences it with !!, so a progress dialog must have been shown first.
     */
    open var dialog: SweetAlertDialog? = null
    val subscriptions = CompositeDisposable()
    /**
     * Used in onResume to push the device token when a refresh is pending.
     */
    private var authTokenRepository = App.injectTokenRepository()
    private var dialogTimeSettings: SweetAlertDialog? = null

    companion object {
        /**
         * Action string the tutorial-skip receiver listens for; subclasses react by overriding
         * onTutorialSkip.
         */
        var INTENT_FILTER = "INTENT_FILTER_key"
    }

    // Switches a non-progress dialog back to progress, otherwise to the requested type
    private fun changeDialogAlertType(alertType: Int) {
        dialog?.run {
            // alerType is read from the dialog through the run receiver, so right after
            // showProgressDialog the dialog is still PROGRESS_TYPE and switches to the requested
            // type, for example SUCCESS_TYPE by default.
            if (alerType != SweetAlertDialog.PROGRESS_TYPE) changeAlertType(SweetAlertDialog.PROGRESS_TYPE) else changeAlertType(
                alertType
            )
        }
    }

    var tutorialSkipReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onTutorialSkip()
        }
    }

    open fun onTutorialSkip() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and paired with unregisterReceiver in onDestroy.
        registerReceiver(tutorialSkipReceiver, IntentFilter(INTENT_FILTER))
        if (AppPreferences.getBoolean("force_update", false)) {
            // finishAffinity closes this task's activities, and the NEW_TASK | CLEAR_TASK flags
            // start ForceUpdateActivity in a fresh task.
            finishAffinity()
            val intent = Intent(this, ForceUpdateActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        if (AppUtil.isForceLogoutRequired()) {
            showLoginActivity(this)
        }
        window.addFlags(0)
        super.onCreate(savedInstanceState)
    }

    /**
     * Applies the app's selected locale to the base context.
     */
    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so every resource lookup in the activity uses
        // the wrapped locale context.
        super.attachBaseContext(App.localeManager.setLocale(base))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the date settings screen re-evaluates whether
        // the dialog is still needed.
        if (AppUtil.shouldDisplayAutoTimeSettingsDialog(this)) {
            displayTimeSettingsDialog()
        }
        if(CurrentUserRole.isLoggedIn() && AppUtil.getShouldRefreshDeviceToken()) {
            authTokenRepository.updateDeviceToken()
        }
        Timber.d("onResume")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
    }

    override fun onPause() {
        super.onPause()
        // CompositeDisposable.clear disposes every tracked subscription but leaves the container
        // reusable, so subscribe still works after the next resume.
        clearSubscriptions()
        Timber.d("onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tutorialSkipReceiver)
        Timber.d("onDestroy")
    }

    open fun showProgressDialog(title: String, message: String) {
        dialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        dialog?.titleText = title
        dialog?.contentText = message
        // Not cancelable and without buttons, so it closes only through hideProgressDialog.
        dialog?.setCancelable(false)
        dialog?.showCancelButton(false)
        dialog?.showConfirmButton(false)
        // Exceptions from show are swallowed; the dialog field stays set either way.
        try {
            dialog?.show()
        } catch (e: Exception) {
        }
    }

    fun hideProgressDialog() {
        hideProgressDialog("", "")
    }

    fun hideProgressDialog(title: String, message: String) {
        hideProgressDialog(title, message, false)
    }

    /**
     * Generates Java overloads that omit alertType; with both texts non-empty the progress dialog
     * becomes an alert with an OK button, otherwise it is simply dismissed.
     */
    @JvmOverloads
    fun hideProgressDialog(
        title: String,
        message: String,
        shouldFinishContext: Boolean,
        alertType: Int = SweetAlertDialog.SUCCESS_TYPE
    ) {
        if (title.isNotEmpty() && message.isNotEmpty()) {
            changeDialogAlertType(alertType)
            dialog?.run {
                titleText = title
                contentText = message
                showCancelButton(false)
                confirmText = getString(R.string.dialog_ok)
                showConfirmButton(true)
                setConfirmClickListener { sDialog ->
                    sDialog.dismissWithAnimation()
                    // With shouldFinishContext true, tapping OK closes this activity as well as
                    // the dialog.
                    if(shouldFinishContext) finish()
                }
            }
        } else {
            dialog!!.dismissWithAnimation()
        }
    }

    fun startAppActivity(cls: Class<*>) {
        val intent = Intent(this, cls)
        startActivity(intent)
    }

    /**
     * Returns its argument so a call can be wrapped inline and kept for a later unsubscribe.
     */
    fun subscribe(disposable: Disposable): Disposable {
        subscriptions.add(disposable)
        return disposable
    }

    fun unsubscribe(disposable: Disposable) {
        // CompositeDisposable.remove also disposes the removed subscription.
        subscriptions.remove(disposable)
    }

    open fun clearSubscriptions() {
        subscriptions.clear()
    }

    fun getDivider(): Int {
        return resources.getInteger(R.integer.divider_540)
    }

    fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.run {
            beginTransaction().replace(R.id.frag_container, fragment)
        }
        transaction.commit()
        // Runs the replace synchronously, so the fragment is attached when this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    fun changeIconColor(tab: TabLayout.Tab, colorId: Int) {
        tab.icon?.let {
            // API 29 and above uses BlendModeColorFilter with SRC_ATOP; older versions fall back
            // to the PorterDuff SRC_IN filter.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                it.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(App.instance, colorId),
                    BlendMode.SRC_ATOP
                )
            } else {
                it.setColorFilter(
                    ContextCompat.getColor(App.instance, colorId),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    fun makeFullScreen() {
        // API 30 and above hides only the status bars through the insets controller; older
        // versions set FLAG_FULLSCREEN.
        if (isAndroidROrAbove()) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    fun handleNotificationPermissionSnackbar(view: View) {

        // Returns with no snackbar below Android 13 or once the permission is granted.
        if (!isAndroid13OrAbove() || checkSelfPermission(
                POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) return

        // Check if we should show the rationale for this permission
        val shouldShowRationale = shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)

        Snackbar.make(
            view,
            getString(R.string.notificationPermission), Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(getString(R.string.allow)) {
                // Once it has been asked, no rationale means the system no longer shows the
                // request (denied for good), so only the settings screen can grant it.
                if (shouldShowRationale || AppPreferences.getBoolean("notification_permission_asked", false)) {
                    openSettings()
                } else {
                    // Set before the request, so every later tap with no rationale opens the
                    // settings screen.
                    AppPreferences.putBoolean("notification_permission_asked", true)
                    requestNotificationPermission(arrayOf(POST_NOTIFICATIONS))
                }
            }
            show()
        }
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Builds the app-details URI package:com.talvonix.talvonix from a fixed package name.
            data = Uri.fromParts("package", "com.talvonix.talvonix", null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun displayTimeSettingsDialog() {
        // Stops stacked dialogs when onResume runs again while one is open.
        if(isAlreadyDisplaying()) {
            return
        }
        dialogTimeSettings = showDialog(this,
            getString(R.string.title_enable_auto_timezone),
            getString(R.string.msg_enable_auto_timezone),
            0, false, getString(R.string.settings) ) {
            dialogTimeSettings?.dismissWithAnimation()
            // The field is reset only here, so if the dialog is closed any other way,
            // isAlreadyDisplaying stays true and this activity instance will not show it again.
            dialogTimeSettings = null
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
    }

    private fun isAlreadyDisplaying(): Boolean {
        return (dialogTimeSettings != null)
    }
}
