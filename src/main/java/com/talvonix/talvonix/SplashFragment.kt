/*
 * Decides where the app goes after the splash screen. Once the fragment is started it waits,
 * checks Google Play services and, on success, sets up the login role, clears the survey
 * conducted-at value, may enqueue scheduler work and then navigates. Missing, outdated or disabled
 * services that the user can resolve get the Play services error dialog, and the outcome returns
 * through onActivityResult under PLAY_SERVICES_RESOLUTION_REQUEST. Any other failure shows a
 * dialog that closes the host activity. With no stored user id it navigates to phone verification
 * or login; otherwise it opens a dashboard activity chosen by the force-update flag and role.
 */
package com.talvonix.talvonix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.talvonix.talvonix.repository.data.User
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.SecurePreferencesHelper
import com.talvonix.talvonix.utils.isAppTokenExpired
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.setSurveyFormConductedAt
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.userId
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.ForceUpdateActivity
import com.talvonix.talvonix.view.activities.supervisor.TeamListActivity
import com.talvonix.talvonix.view.fragments.VerificationPhoneFragment
import kotlinx.coroutines.delay

class SplashFragment : Fragment() {

    /**
     * Holds -1 until the first availability check, then the ConnectionResult code it returned,
     * which isPlayServiceFound compares against SUCCESS.
     */
    private var isGooglePlayServiceExists = -1

    companion object {
        /**
         * Request code given to the error dialog and matched again in onActivityResult.
         */
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 100

        @JvmStatic
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view : View =inflater.inflate(R.layout.splash, container, false)
        ScalingView(requireActivity()).scaleRootView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends this block while the fragment is below STARTED, so the delay
        // and navigation do not run in the background.
        lifecycleScope.launchWhenStarted {
            delay(getDelayTime())
            checkGooglePlayServiceAvailability { onPlayServicesFound() }
        }
    }

    /**
     * Finishing the host after starting the target keeps the splash out of the back stack.
     */
    private fun callIntentWithFinish(className: Class<*>) {
        activity?.apply {
            startActivity(Intent(this, className))
            finish()
        }
    }

    private fun checkGooglePlayServiceAvailability(j: () -> Unit) {
        // When detached, the previous code is kept (-1 on the first pass), which is not a
        // resolvable code and so leads to the cannot-install dialog.
        context?.let {
            isGooglePlayServiceExists = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)
        }
        if (isPlayServiceFound()) {
            j()
        } else if ((isGooglePlayServiceExists == ConnectionResult.SERVICE_MISSING ||
                isGooglePlayServiceExists == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                isGooglePlayServiceExists == ConnectionResult.SERVICE_DISABLED) &&
                GoogleApiAvailability.getInstance().isUserResolvableError(isGooglePlayServiceExists)) {
            // The lambda runs if the user cancels the dialog; the safe call skips show() when no
            // dialog is returned.
            GoogleApiAvailability.getInstance().getErrorDialog(this, isGooglePlayServiceExists, PLAY_SERVICES_RESOLUTION_REQUEST) {
                onCancelPlayServiceMsg()
            }?.show()
        } else {
            onGooglePlayServiceCannotInstalled()
        }
    }

    /**
     * Example: the first splash in the process returns 1000 ms and sets the flag, and every later
     * splash returns 0.
     */
    private fun getDelayTime(): Long {
        return if (App.isSplashLoaded) {
            0
        } else {
            App.isSplashLoaded = true
            1000
        }
    }

    private fun isPlayServiceFound(): Boolean {
        return isGooglePlayServiceExists == ConnectionResult.SUCCESS
    }

    private fun onCancelPlayServiceMsg() {
        activity?.let {
            showDialog(it,
                    getString(R.string.google_play_service_title),
                    getString(R.string.google_play_service_msg),SweetAlertDialog.ERROR_TYPE,false,getString(R.string.yes),SweetAlertDialog.OnSweetClickListener {
                dialog->
                dialog.dismiss()
                // "Yes" reruns the full check, so the error dialog can appear again.
                checkGooglePlayServiceAvailability{onPlayServicesFound()}
            },getString(R.string.no),SweetAlertDialog.OnSweetClickListener {
                dialog->
                dialog.dismiss()
                activity?.finish()
            })
        }

    }

    private fun onGooglePlayServiceCannotInstalled() {
        activity?.let { showDialog(it,getString(R.string.google_play_service_title),
                getString(R.string.google_play_service_install_fail),
                SweetAlertDialog.ERROR_TYPE,true,"OK",SweetAlertDialog.OnSweetClickListener { dialog ->
            dialog.dismiss()
            activity?.finish()
        })
        }
    }

    fun onPlayServicesFound() {
        // These setup steps all complete before openRespectiveScreen navigates away.
        CurrentUserRole.initLoginRole()
        setSurveyFormConductedAt("")
        startSchedulerService()
        openRespectiveScreen()
    }

    private fun openRespectiveScreen() {
        // With no stored user id, saved sign-up data leads to phone verification and anything else
        // to the login screen.
        if (SecurePreferencesHelper.getLongStringValue("user_id").isNullOrEmpty()) {

            if(AppPreferences.getBoolean("signup_data_exist", false))
            {
                // The phone number comes from the CURRENT_USER JSON in preferences and is passed
                // on as the cellPhoneNo navigation argument.
                val extra = Pair(VerificationPhoneFragment.key_phone,Gson().fromJson(AppPreferences.getString("CURRENT_USER",""),User::class.java).phoneNumber)

                val action = SplashFragmentDirections.actionSplashFragmentToVerificationPhoneFragment()
                action.cellPhoneNo = extra.second
                action.updatedPassword = false
                findNavController().navigate(action)
           }else {
                findNavController().navigate(R.id.action_splashFragment_to_login)
            }
        } else {
            // The force_update flag wins over role: when it is true, ForceUpdateActivity opens;
            // otherwise supervisors get TeamListActivity and all others get
            // EnumeratorDashBoardActivity.
            callIntentWithFinish(if(AppPreferences.getBoolean("force_update", false))
                ForceUpdateActivity::class.java else
            if (isSupervisor())
                TeamListActivity::class.java else EnumeratorDashBoardActivity::class.java)
        }
    }

    private fun startSchedulerService() {
        // only for a logged-in, non-supervisor user whose token is still valid
        if (userId.isNotEmpty() && !isAppTokenExpired() && !isSupervisor())
            SchedulerService.enqueueWork(App.getInstance(), Intent())
    }

    /**
     * Return point of the Play services error dialog: it rechecks availability, continues exactly
     * as the normal path does on SUCCESS, and otherwise closes the activity without a further
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PLAY_SERVICES_RESOLUTION_REQUEST -> {
                isGooglePlayServiceExists = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
                if (isPlayServiceFound()) {
                    onPlayServicesFound()
                } else {
                    activity?.finish()
                }
            }
        }
    }
}
