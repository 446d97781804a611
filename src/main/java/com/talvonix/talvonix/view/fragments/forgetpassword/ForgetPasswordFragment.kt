/*
 * Lets a user ask for a password-reset code by phone number, then moves on to the update-password
 * screen with that number. onCreateView builds the view, prefills any number passed in the
 * navigation arguments and wires the listeners. The change-password button validates the input and
 * calls the shared view model. The returned LiveData drives a progress dialog while loading, then
 * either an error dialog or a message and navigation.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentForgetPasswordBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.BaseResponse
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.GenericTextWatcher
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.MvvmFragment
import com.talvonix.talvonix.view.model.payload.ForgetPasswordPayload
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel

class ForgetPasswordFragment : MvvmFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments in that
     * activity share this instance.
     */
    private val authenticateViewModel: AuthenticateViewModel by activityViewModels()
    /**
     * Stays empty when the argument is null; only a non-empty value is used to prefill.
     */
    private var mobileNumber: String = ""
    private val args : ForgetPasswordFragmentArgs by navArgs()
    lateinit var binding: FragmentForgetPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        ScalingView(requireActivity()).apply { scaleRootView(binding.root) }
        mobileNumber = args.cellPhoneNo ?: ""

        initForgetPasswordClickListener()
        registerTextChangeListener()
        initLoginClickListener()

        // setFullNumber below runs only after this edit text is registered with binding.ccp.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        if(mobileNumber.isNotEmpty())
            binding.ccp.setFullNumber(mobileNumber)

        return binding.root
    }

    private fun initForgetPasswordClickListener() {
        // Each click runs isValid first and starts a new call, observed with viewLifecycleOwner so
        // its updates stop once this fragment's view is destroyed.
        AppUtil.bindClick(binding.btnChangePassword).subscribe {
            if (isValid()) {
                authenticateViewModel.callForgetPasswordOtpApi(
                    ForgetPasswordPayload(contact_number = binding.ccp.fullNumberWithPlus)
                ).observe(viewLifecycleOwner) { res ->
                    when (res.status) {
                        Status.SUCCESS -> {
                            hideProgressDialog()
                            // The cast is nullable, so missing data yields a null message instead
                            // of a cast failure.
                            val responseObject = res.data as BaseResponse?
                            showMessage(responseObject?.statusPhrase)
                            onOtpSentSuccessfully()
                        }
                        Status.LOADING -> showProgressDialog(getString(R.string.sending_msg), getString(R.string.pleaseWait))
                        // An ERROR result must carry a message, because a null message throws at
                        // the non-null assertion.
                        Status.ERROR -> hideProgressDialog(getString(R.string.error), res.message!!, false)
                    }
                }
            }
        }
    }

    private fun initLoginClickListener() {
        binding.tvLogin.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            AppUtil.bindClick(this).subscribe {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Checks run in order and the first failure returns. For example, a blank phone field sets
     * enter_phone_number and never reaches the full-number check.
     */
    private fun isValid(): Boolean {
        if (binding.ccp.selectedCountryCodeWithPlus.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_county_code))
            return false
        }
        if (binding.etPhone.text.toString().trim().isEmpty()) {
            binding.inputPhone.error = getString(R.string.enter_phone_number)
            return false
        }
        if (!binding.ccp.isValidFullNumber) {
            binding.inputPhone.error = getString(R.string.incorrect_phone_error)
            return false
        }
        return true
    }

    private fun onOtpSentSuccessfully() {
        // The number is taken from binding.ccp again at navigation time, with its leading plus,
        // rather than from mobileNumber.
        findNavController().navigate(ForgetPasswordFragmentDirections.actionForgetPassToUpdatePassword().apply {
            cellPhoneNo = binding.ccp.fullNumberWithPlus
        })
    }

    private fun registerTextChangeListener() {
        binding.etPhone.addTextChangedListener(GenericTextWatcher(binding.inputPhone))
    }

    companion object{
        const val NUMBER_KEY = "mobile"
    }
}
