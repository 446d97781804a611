/*
 * Runs the login screen. It inflates the login layout, checks that email and password are filled
 * in, and sends them with this device's details through the authentication view model. When the
 * view model reports success, it starts a background alarm check, enqueues the scheduler work,
 * hides the progress dialog, opens the supervisor team list or the enumerator dashboard, and
 * finishes the host activity. Taps on sign-up and forgot-password move along the navigation graph
 * instead.
 */
package com.talvonix.talvonix.view.activities.login

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutLoginBinding
import com.talvonix.talvonix.repository.SupervisorTrackRepository
import com.talvonix.talvonix.repository.UserTrackRepository
import com.talvonix.talvonix.repository.data.LoginResponse
import com.talvonix.talvonix.services.SchedulerService
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.supervisor.TeamListActivity
import com.talvonix.talvonix.view.fragments.MvvmFragment
import com.talvonix.talvonix.view.model.payload.DeviceDetails
import com.talvonix.talvonix.view.model.payload.LoginParams
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

  @Inject lateinit var supervisorTrackRepository: SupervisorTrackRepository

  @Inject lateinit var userTrackRepository: UserTrackRepository

  lateinit var binding: LayoutLoginBinding

  private val authenticateViewModel: AuthenticateViewModel by viewModels()

  val trackRepo: UserTrackRepository = App.injectUserTracksRepository()

  /**
   * Collects the model, maker and OS fields from Build, plus the push token and the Android device
   * id, and adds a fixed package string, so that these details travel with the credentials in
   * LoginParams.
   */
  private fun getDeviceDetails(): DeviceDetails {
    val pushToken: String = AppUtil.getRefreshedDeviceToken()
    val deviceId: String = AppUtil.getAndroidDeviceId(App.getInstance().contentResolver)
    // Arguments are positional and must follow the DeviceDetails constructor order.
    return DeviceDetails(
        Build.MODEL,
        Build.MANUFACTURER,
        Build.BRAND,
        Build.PRODUCT,
        Build.TYPE,
        Build.VERSION.RELEASE,
        Build.VERSION.SDK_INT,
        pushToken,
        deviceId,
        "com.talvonix.talvonix")
  }

  /**
   * TeamListActivity when isSupervisor() is true, otherwise EnumeratorDashBoardActivity; both are
   * BaseActivity subclasses, which the return type requires.
   */
  private fun getRequiredActivity(): Class<out BaseActivity> {
    return if (isSupervisor()) TeamListActivity::class.java
    else EnumeratorDashBoardActivity::class.java
  }

  /**
   * Goes to whichever screen getRequiredActivity picks, not only the dashboard. Finishing the host
   * activity afterwards keeps the login screen off the back stack.
   */
  private fun goToEnumeratorDashboardActivity() {
    val intent = Intent(requireActivity(), getRequiredActivity())
    intent.putExtra("SHOW_PAGE_TUTORIAL", true)
    startActivity(intent)
    requireActivity().finish()
  }

  /**
   * Sends the same trimmed values that validate checked. The success callback ignores the
   * LoginResponse body; only the fact of success moves the flow on.
   */
  private fun login() {
    val params =
        LoginParams(
            binding.etEmail.text.toString().trim(),
            binding.etPassword.text.toString().trim(),
            getDeviceDetails())
    authenticateViewModel
        .login(params)
        .observeResponse(onSuccess = { _: LoginResponse? -> startServiceAndCheckAlarm() })
  }

  private fun startServiceAndCheckAlarm() {
    // The repository alarm check runs on the IO dispatcher and is not awaited, so the scheduler
    // enqueue and the navigation below happen straight away.
    lifecycleScope.launch(Dispatchers.IO) {
      if (isSupervisor()) {
        supervisorTrackRepository.checkAlarmRequired()
      } else {
        userTrackRepository.checkTrackingAlarmRequired()
      }
    }

    SchedulerService.enqueueWork(requireActivity(), Intent())
    hideProgressDialog()
    goToEnumeratorDashboardActivity()
  }

  /**
   * Email is checked first, so with both fields blank only the email error appears. A field that
   * holds only spaces, such as "   ", trims to empty and fails as well.
   */
  private fun validate(): Boolean {
    if (binding.etEmail.text.toString().trim().isEmpty()) {
      showMessage(getString(R.string.enter_email_or_phone_error))
      return false
    } else if (binding.etPassword.text.toString().trim().isEmpty()) {
      showMessage(getString(R.string.enter_password_error))
      return false
    }
    return true
  }
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = LayoutLoginBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // OR-ing keeps the view's existing paint flags and adds the underline on top.
    binding.tvSignUp.paintFlags = binding.tvSignUp.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
    binding.btnForgetPass.paintFlags =
        binding.btnForgetPass.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
    // Click stream errors are ignored.
    AppUtil.bindClick(binding.tvSignUp).subscribe({ findNavController().navigate(R.id.action_login_to_fragmentSignup) }, {})
    AppUtil.bindClick(binding.btnForgetPass).subscribe({ findNavController().navigate(R.id.action_login_to_forget_password) }, {})
    // Login runs only when validate passes; otherwise validate has already shown its error
    // message.
    AppUtil.bindClick(binding.btnLogin).subscribe({
      if (validate()) {
        login()
      }
    }, {})
  }
}
