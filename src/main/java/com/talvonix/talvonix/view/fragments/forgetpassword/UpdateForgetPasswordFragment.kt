/*
 * Runs the password-reset step on top of the shared phone-verification base fragment. It takes the
 * phone number from navigation arguments and overrides base hooks to show the update-password
 * fields and labels. When the user submits, it sends OTP plus new password through the
 * activity-scoped AuthenticateViewModel. Submission first passes local checks in isFill, then
 * observes the returned status to drive progress and result dialogs. Resend requests a new OTP for
 * the same number, and edit navigates to the forget-password screen carrying it.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import cn.pedant.SweetAlert.SweetAlertDialog
import com.talvonix.talvonix.R
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.utils.GenericTextWatcher
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.VerificationPhoneFragment
import com.talvonix.talvonix.view.model.payload.ForgetPasswordPayload
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import androidx.navigation.fragment.NavHostFragment

class UpdateForgetPasswordFragment : VerificationPhoneFragment() {

    /**
     * Generated navigation arguments; cellPhoneNo may be null and is read once in onCreateView.
     */
    val args: UpdateForgetPasswordFragmentArgs by navArgs()
    companion object {
        const val CONTACT_NUMBER = "contact_number"
    }

    /**
     * activityViewModels scopes this view model to the host activity, so the instance is shared
     * with other fragments of that activity.
     */
    private val authenticateViewModel: AuthenticateViewModel by activityViewModels()

    /**
     * The password is sent as typed, without the trim that isFill applies when comparing, so "abc
     * " and "abc" pass validation but "abc " is what gets sent.
     */
    private fun getPayload(): ForgetPasswordPayload {
        return ForgetPasswordPayload(
            contact_number = phoneNumber,
            forget_password_otp = inputOtp,
            password = binding.etPassword.text.toString()
        )
    }

    private fun initInputFields() {
        with(binding) {
            etPassword.addTextChangedListener(GenericTextWatcher(inputPass))
            etConfirmPassword.addTextChangedListener(GenericTextWatcher(inputConfirmPass))
        }
    }

    /**
     * Checks stop at the first failure, so only one error appears at a time. An OTP of "12345"
     * returns false before either password is examined. A mismatch puts its error on the password
     * field, not the confirm field.
     */
    private fun isFill(): Boolean {
        with(binding) {
            return when {
                inputOtp.length < 6 -> {
                    showMessage(getString(R.string.verification_code_error))
                    false
                }

                etPassword.text.toString().trim().isEmpty() -> {
                    inputPass.error = getString(R.string.enter_password_error)

                    false
                }

                etConfirmPassword.text.toString().trim().isEmpty() -> {
                    inputConfirmPass.error = getString(R.string.confirm_pass_error)

                    false
                }

                etPassword.text.toString().trim() != etConfirmPassword.text.toString().trim() -> {
                    inputPass.error = getString(R.string.pass_error)

                    false
                }

                else -> true


            }
        }
    }

    /**
     * These overrides configure the base screen for this flow: the update-password section,
     * reset-specific button and title texts, and non-register mode.
     */
    override fun shouldShowUpdatePassword(): Boolean {
        return true
    }

    override fun getBackBtnText(): String {
        return getString(R.string.login)
    }

    override fun getLabelText(): String {
        return getString(R.string.update_password)
    }

    override fun isRegister(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView so the number is already in place while the base view is
        // built; a missing argument becomes an empty string.
        phoneNumber = args.cellPhoneNo ?: ""

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.otpView.requestFocusOTP(true)
        initInputFields()
    }

    /**
     * Each press creates a new request and observer bound to viewLifecycleOwner, which stops
     * delivering once the view is destroyed. The payload carries only the contact number.
     */
    override fun onResentBtnPress() {
        authenticateViewModel.callForgetPasswordOtpApi(
            ForgetPasswordPayload(
                contact_number = phoneNumber,
            )
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    val model = it.data
                    showMessage(model?.statusPhrase)
                }

                Status.LOADING -> showProgressDialog(
                    getString(R.string.sending_msg),
                    getString(R.string.pleaseWait)
                )

                // On error the progress dialog is closed through the overload that also takes a
                // title and the server message.
                Status.ERROR -> hideProgressDialog(
                    getString(R.string.error),
                    it.message!!,
                    false
                )

                else -> {}
            }
        }
    }

    override fun getVerifyBtnText(): String {
        return getString(R.string.update)
    }

    override fun onEditBtnPress() {
        // The current number rides along as the argument of the generated action.
        val newFragment = UpdateForgetPasswordFragmentDirections.actionLoginToForgetPassword().apply {
            cellPhoneNo = phoneNumber
        }
        NavHostFragment.findNavController(this).navigate(newFragment)
    }

    override fun onRegisterBtnPress() {
        // The register button is reused here to go back one destination.
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Invoked for the verify button; when isFill returns false no request is made.
     */
    override fun validateOtp() {
        if (isFill()) {
            authenticateViewModel.callUpdatePasswordApi(getPayload()).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        showDialog(requireActivity(),
                            getString(R.string.success_title),
                            it.data!!.statusPhrase,
                            SweetAlertDialog.SUCCESS_TYPE,
                            false,
                            getString(R.string.dialog_ok)
                        ) { sDialog ->
                            sDialog?.dismiss()
                            // Navigation back happens only after the user confirms the success
                            // dialog, not as soon as the response arrives.
                            NavHostFragment.findNavController(this).navigateUp()
                        }
                    }

                    Status.LOADING -> showProgressDialog(
                        getString(R.string.updating),
                        getString(R.string.pleaseWait)
                    )

                    Status.ERROR -> hideProgressDialog(
                        getString(R.string.error),
                        it.message!!,
                        false
                    )

                    else -> {}
                }
            }
        }
    }
}
