/*
 * Verifies a phone number with an SMS one-time code, then either signs the user up or hands the
 * verified number back to the calling activity. The number and the update flag are read from
 * navArgs first, and any key_phone or key_update entries in the arguments Bundle replace them. The
 * resend button calls verifyPhone, whose success callback shows the resend, "already" and verify
 * views. The OTP widget stores the code in inputOtp, and Verify sends it to verifySms. On success,
 * notifyHostActivity finishes with RESULT_OK or runs AuthenticateViewModel.signup; subclasses
 * change the texts and button actions through the open methods.
 */
package com.talvonix.talvonix.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.FirebaseException
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentUpdatePasswordBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showFirebaseError
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.verifyPhone
import com.talvonix.talvonix.utils.verifySms
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.activities.signup.resetValues
import com.talvonix.talvonix.view.widgets.UpdatePhoneDialog
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import `in`.aabhasjindal.otptextview.OTPListener

/**
 * Open so that subclasses can override the label texts, the password-layout switch, isRegister and
 * the button handlers while keeping the same verification flow.
 */
open class VerificationPhoneFragment : MvvmFragment() {

    lateinit var binding: FragmentUpdatePasswordBinding

    /**
     * Scoped to the host activity, so signup() works on the same AuthenticateViewModel instance
     * that the activity's other fragments use.
     */
    private val authenticateViewModel by activityViewModels<AuthenticateViewModel>()

    var phoneNumber = ""

    private var isUpdatePassword = false

    private val args: VerificationPhoneFragmentArgs by navArgs()

    /**
     * A getter rather than a copy, so it always returns the current phoneNumber, including one
     * changed through the edit dialog.
     */
    private val userInputNumber get() = phoneNumber

    /**
     * Filled only by onOTPComplete; until then it stays empty, and validateOtp rejects it.
     */
    var inputOtp = ""

    open fun shouldShowUpdatePassword(): Boolean {
        return false
    }

    open fun isRegister() = true

    open fun onRegisterBtnPress() {
        findNavController().navigate(R.id.action_verificationPhoneFragment_to_fragmentSignup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpdatePasswordBinding.inflate(inflater, container, false)

        // A null cellPhoneNo becomes an empty string; the Bundle checks below run afterwards, so
        // values from newInstance win.
        this.phoneNumber = args.cellPhoneNo ?: ""
        this.isUpdatePassword = args.updatedPassword
        arguments?.let {
            if (it.containsKey(key_phone)) {
                phoneNumber = it.getString(key_phone, "")
            }
            if (it.containsKey(key_update))
                isUpdatePassword = it.getBoolean(key_update)
        }
        binding.run {
            // The base class returns false, so the password layout is GONE unless a subclass
            // overrides shouldShowUpdatePassword.
            layoutPassword.visibility = if (shouldShowUpdatePassword()) View.VISIBLE else View.GONE
            tvTitle.text = getLabelText()
            btnVerify.text = getVerifyBtnText()
            btnGotoRegister.text = getBackBtnText()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOtpView()
        initEditButton()
        initResendButton()
        initVerify()
        initBtnGotoRegister()
        // INVISIBLE rather than GONE hides the register link but keeps its space in the layout.
        if (isUpdatePassword) binding.btnGotoRegister.visibility = View.INVISIBLE
        setMobileNumber()
    }

    /**
     *
     * click listener for edit button
     * Initialize the edit button for phone number.
     *
     */
    private fun initEditButton() {
        binding.ivEdit.setOnClickListener { onEditBtnPress() }
    }

    open fun onEditBtnPress() {
        val dialog = UpdatePhoneDialog.newInstance(phoneNumber, isRegister())
        dialog.show(childFragmentManager, "phone")
        // Registered again on every edit press; the value under "number" replaces phoneNumber
        // (empty string if absent) and the label is refreshed.
        setFragmentResultListener("CALLBACK_BUNDLE") { _, bundle ->
            phoneNumber = bundle.getString("number", "")
            setMobileNumber()
        }
    }

    private fun setMobileNumber() {
        binding.mobileNumber.text = userInputNumber
    }

    /**
     *
     * go to enumerator dashboard
     */
    private fun goToEnumeratorDashboard() {
        // Runs resetValues before the dashboard starts; finishing the current activity keeps Back
        // from returning to verification.
        resetValues()
        val intent = Intent(requireActivity(), EnumeratorDashBoardActivity::class.java)
        intent.putExtra("SHOW_PAGE_TUTORIAL", true)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     *
     * Callback of sending code.
     *
     */
    private fun onCodeSent() {
        // The verify and resend controls become visible only here, after the code has been sent.
        setMobileNumber()
        hideProgressDialog()
        showMessage(getString(R.string.msg_sent))
        binding.btnResend.visibility = View.VISIBLE
        binding.already.visibility = View.VISIBLE
        binding.btnVerify.visibility = View.VISIBLE
    }

    private fun onVerificationFailed(sp: FirebaseException) {
        hideProgressDialog()
        requireActivity().showFirebaseError(sp)
    }

    private fun onTimeOut() {
        hideProgressDialog()
    }

    private fun onError() {
        hideProgressDialog()
        // Marks the OTP input as wrong after verifySms reports an error, in addition to closing
        // the progress dialog.
        binding.otpView.showError()
    }

    /**
     *
     * register button
     */
    private fun initBtnGotoRegister() {
        binding.btnGotoRegister.paintFlags = binding.btnGotoRegister.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.btnGotoRegister.setOnClickListener {
            onRegisterBtnPress()
        }
    }

    open fun validateOtp() {
        // Any code shorter than six characters, such as "12345", only shows an error message and
        // makes no network call.
        if (inputOtp.length < 6) {
            showMessage(getString(R.string.verification_code_error))
        } else {
            // Connectivity is checked before the progress dialog opens, so no dialog is left open
            // when the device is offline.
            if (Connectivity.isConnected(requireActivity())) {
                val title = getString(R.string.create_account_title)
                val message = getString(R.string.pleaseWait)
                showProgressDialog(title, message)
                // The callbacks are passed as function references; a success leads to
                // onSmsVerificationCompleted, a failure to onError.
                verifySms(inputOtp, requireActivity(), ::onSmsVerificationCompleted, ::onError)
            } else {
                showMessage(getString(R.string.internet_missing_msg))
            }
        }
    }

    /**
     *
     * resend the OTP
     */
    open fun onResentBtnPress() {
        if (Connectivity.isConnected(requireActivity())) {
            val title = getString(R.string.sending_msg)
            val message = getString(R.string.pleaseWait)
            showProgressDialog(title, message)
            // Uses userInputNumber, so a number changed in the edit dialog is the one that gets
            // the code.
            verifyPhone(userInputNumber, requireActivity(), ::onCodeSent, ::onTimeOut, ::onVerificationFailed)
        } else {
            showMessage(getString(R.string.internet_missing_msg))
        }
    }

    open fun getLabelText(): String {
        return getString(R.string.sms_verification)
    }

    open fun getVerifyBtnText(): String {
        return getString(R.string.verify)
    }

    open fun getBackBtnText(): String {
        return getString(R.string.back_to_register)
    }

    /**
     *
     * initialize resend button
     */
    private fun initResendButton() {
        binding.btnResend.paintFlags = binding.btnResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.btnResend.setOnClickListener {
            onResentBtnPress()
        }
    }

    /**
     *
     * Initialize the OTP view.
     *
     */
    private fun initOtpView() {
        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
            }

            override fun onOTPComplete(otp: String) {
                inputOtp = otp
            }
        })
    }

    /**
     *
     * Initialize the Verify button.
     *
     */
    private fun initVerify() {
        binding.btnVerify.setOnClickListener {
            validateOtp()
        }
    }

    /**
     *
     * Callback of sms verification.
     *
     */
    private fun onSmsVerificationCompleted() {
        hideProgressDialog()
        notifyHostActivity()
    }

    private fun notifyHostActivity() {
        // In the update flow the result carries the number shown in the label, which reflects any
        // edit, and the activity closes instead of signing up.
        if (isUpdatePassword) {
            val intent = Intent()
            intent.putExtra("number", binding.mobileNumber.text.toString())
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        } else {
            signup()
        }
    }

    /**
     *
     * To sign up for the application.
     */
    fun signup() {
        // Observes with viewLifecycleOwner so the observer stops when the view is destroyed; every
        // call to signup() adds another observer.
        authenticateViewModel.signup().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    // LOADING may arrive before SUCCESS or ERROR, so the progress dialog is shown
                    // again here even though onSmsVerificationCompleted has just hidden it.
                    showProgressDialog(getString(R.string.signing_up), getString(R.string.please_wait))
                }
                Status.SUCCESS -> {
                    hideProgressDialog()
                    goToEnumeratorDashboard()
                }
                Status.ERROR -> {
                    // A null error message is replaced by an empty string before it is shown.
                    hideProgressDialog(getString(R.string.signup_error), it.message ?: "", false)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Writes the values into a plain Bundle under key_phone and key_update, which onCreateView
         * reads after the navArgs values.
         */
        fun newInstance(phone: String, isUpdatePassword: Boolean): VerificationPhoneFragment {
            return VerificationPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(key_phone, phone)
                    putBoolean(key_update, isUpdatePassword)
                }
            }
        }

        /**
         * Declared as var: both newInstance and onCreateView read these at call time, so a
         * reassignment changes both sides together.
         */
        var key_phone = "phone"

        var key_update = "is_update"
    }


}
