/*
 * Shows the supervisor's team list screen and handles its options menu: supervisor surveys,
 * language change for one tenant, the day start/end toggle, and logout. Logout runs in stages. A
 * menu tap checks pending media on the IO dispatcher and shows a confirmation dialog on the main
 * thread. Confirming calls logoutOnServer, which needs a connection and, on success or an
 * expired-token error, calls logoutLocal. logoutLocal clears supervisor data and login info off
 * the main thread, then opens HomeActivity and finishes. The menu reference is kept so onResume
 * can refresh it.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.pedant.SweetAlert.SweetAlertDialog

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.LoginRepository
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.calculateDensities
import com.talvonix.talvonix.utils.changeLanguageDialog
import com.talvonix.talvonix.utils.getErrorMessage
import com.talvonix.talvonix.utils.getTenant
import com.talvonix.talvonix.utils.resetAnyActivityStartedForSup
import com.talvonix.talvonix.utils.showDayCurrentStatus
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.updateMenu
import com.talvonix.talvonix.utils.updateStartEndDayState
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.HomeActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.talvonix.talvonix.utils.Connectivity

class TeamListActivity : BaseActivity() {

    lateinit var clRoot: ConstraintLayout
    /**
     * Stays null until onCreateOptionsMenu stores it, so updateMenu in onResume can be handed
     * null.
     */
    var menu: Menu? = null
    val supervisorRepository: SupervisorRepository = App.injectSupervisorRepository()
    val loginRepository: LoginRepository = App.injectLoginRepository()

    private fun initViews() {

        clRoot = findViewById(R.id.clRoot)
    }

    /**
     * Deleting supervisor data and resetting login info run together on an IO thread, and the
     * login screen opens only after both calls complete.
     */
    private fun logoutLocal() {
        Completable.fromCallable {
            supervisorRepository.deleteSupervisorData()
            CurrentUserRole.resetLoginInfo()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    showLoginScreen()
                }, {

                }
            )
    }

    fun logoutOnServer() {
        // When offline, a warning dialog is shown and the method returns before any progress
        // dialog is shown or any logout request is made.
        if (!Connectivity.isConnected(this)) {
            showDialog(
                this,
                getString(R.string.connection_Status),
                getString(R.string.please_connect_with_internet),
                SweetAlertDialog.WARNING_TYPE, false
            )
            return
        }
        showProgressDialog(
            getString(R.string.logging_out),
            getString(R.string.pleaseWait)
        )
        // As in LogoutUtil, subscribed at once so the answer is not missed.
        loginRepository.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // SUCCESS and an ERROR whose response has isTokenExpired set both end in local
                // logout. Any other ERROR passes the result message to hideProgressDialog, and the
                // screen stays. Other statuses are ignored, so the progress dialog stays up until
                // a later emission arrives.
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        logoutLocal()
                    }
                    Status.ERROR -> {
                        (it.data as BaseResponse).apply {
                            if (this.isTokenExpired){
                                hideProgressDialog()
                                logoutLocal()
                            }else
                                hideProgressDialog(getString(R.string.logout_error), it.message!!, false, 1)
                        }
                    }
                    else -> {

                    }
                }
            }, {
                // A failure of the stream itself, as opposed to an ERROR status, is reported
                // through getErrorMessage on the throwable.
                hideProgressDialog(getString(R.string.logout_error), it.getErrorMessage(), false, 1)
            })
    }

    private fun showLoginScreen() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing keeps the team list out of the back stack, so Back from HomeActivity does not
        // return to it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calculateDensities(this)
        // restore the token of the currently logged-in role
        CurrentUserRole.setCurrentToken(
            CurrentUserRole.loggedInRole,
            CurrentUserRole.getAuthorizationToken()
        )
        // initViews has to follow setContentView, because findViewById finds nothing before the
        // layout is set.
        setContentView(R.layout.activity_teams_list)
        supportActionBar?.title = getString(R.string.all_teams)
        initViews()
        // Depends on clRoot, so it has to run after initViews.
        handleNotificationPermissionSnackbar(clRoot)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_teams, menu)
        this.menu = menu
        (menu?.findItem(R.id.start_survey)?.actionView!! as TextView).apply {
            this@TeamListActivity.showDayCurrentStatus(this)
            setOnClickListener {
                this@TeamListActivity.updateStartEndDayState(this)
            }
        }
        // The language item is visible only when getTenant returns exactly "thai".
        val isLangVisible: Boolean = getTenant() == "thai"
        menu.findItem(R.id.menuChangeLanguage)!!.isVisible = isLangVisible
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ic_offline_location -> {
                val intent = Intent(this, SupervisorSurveysActivity::class.java)
                startActivity(intent)
            }
            R.id.idmenu_logout -> {
                // look up pending media off the main thread, then ask for confirmation on the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    val res = App.injectMultiMediaViewModel().getAllPendingMedia()
                    // With no pending media, a plain logout confirmation is shown; otherwise the
                    // dialog warns that offline data was found. Either way, "yes" goes on to
                    // logoutOnServer.
                    if (res.isEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            showDialog(this@TeamListActivity,
                                getString(R.string.confirm),
                                getString(R.string.are_you_sure_logout),
                                SweetAlertDialog.WARNING_TYPE,
                                false,
                                getString(R.string.yes),
                                {
                                    it.dismiss()
                                    logoutOnServer()
                                },
                                getString(R.string.no),
                                {
                                    it.dismissWithAnimation()
                                }
                            )
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            showDialog(
                                this@TeamListActivity,
                                getString(R.string.confirm),
                                getString(R.string.offlineDataFound),
                                SweetAlertDialog.WARNING_TYPE,
                                false,
                                getString(R.string.yes),
                                {
                                    it.dismissWithAnimation()
                                    logoutOnServer()
                                },
                                getString(R.string.no),
                                {
                                    it.dismissWithAnimation()
                                }
                            )
                        }
                    }
                }
            }
            R.id.menuChangeLanguage -> {
                changeLanguageDialog(this, TeamListActivity::class.java)
            }
        }
        // Every item, handled or not, still goes through the superclass handler, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        resetAnyActivityStartedForSup(true)
        // Refreshes the stored menu on every resume, using the same menu reference kept by
        // onCreateOptionsMenu.
        updateMenu(menu, this)
    }
}
