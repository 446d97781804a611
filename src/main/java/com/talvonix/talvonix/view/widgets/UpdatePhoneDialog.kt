/*
 * Lets the user enter a phone number with a country picker, checks that it is valid, differs from
 * the number passed in and is not already in use, and then starts phone verification. newInstance
 * stores the starting number and the register flag in the arguments. onViewCreated reads them
 * before showDialog wires up the picker, the prefill, the send button and the text watcher, so the
 * binding must already exist. The send handler observes the view model's lookup, and a number that
 * is free leads to verifyPhone, whose callbacks close the shared progress dialog. When a code is
 * sent, the number goes back to the parent fragment as a fragment result.
 */
package com.talvonix.talvonix.view.widgets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseException
import com.google.gson.Gson
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogUpdatePhoneBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.User
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.showFirebaseError
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.verifyPhone
import com.talvonix.talvonix.utils.showConfirmButton
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdatePhoneDialog : Hilt_UpdatePhoneDialog() {
    lateinit var binding: DialogUpdatePhoneBinding
    /**
     * The one progress dialog used by showProgressDialog and hideProgressDialog. Each show
     * replaces this reference, so a hide dismisses only the latest dialog.
     */
    private var dialog: SweetAlertDialog? = null
    private val userViewModel by viewModels<AuthenticateViewModel>()
    /**
     * Stays empty when the arguments are missing. Then the field is not prefilled, and any valid
     * entered number counts as different.
     */
    private var mobileNumber: String = ""
    /**
     * When true, a free number is also written into the stored current user before the code is
     * sent.
     */
    private var isRegister: Boolean = false


    companion object {
        /**
         * Key for the number in both the arguments and the result bundle, so a listener reads the
         * result with this same key.
         */
        const val MOBILE = "number"
        const val IS_REGISTER = "isRegister"
        /**
         * Request key of the result sent in onCodeSent. It is sent through parentFragment, so
         * nothing is delivered when this dialog has no parent fragment.
         */
        const val KEY_CALLBACK_BUNDLE = "CALLBACK_BUNDLE"

        fun newInstance(mobileNumber: String, isRegister: Boolean) : UpdatePhoneDialog {
            val args = Bundle()
            val fragment = UpdatePhoneDialog()
            args.putString(MOBILE, mobileNumber)
            args.putBoolean(IS_REGISTER, isRegister)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.custom_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DialogUpdatePhoneBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        args?.let {
            isRegister = it.getBoolean(IS_REGISTER, false)
            mobileNumber = it.getString(MOBILE,"")
        }
        // The dialog cannot be cancelled, so it closes only through the cancel button or after a
        // code is sent.
        isCancelable = false
        showDialog()
    }

    fun showDialog() {
        binding.btnCancel.setOnClickListener { dismiss() }
        // Once the edit text is registered, the picker reads the typed digits, which
        // fullNumberWithPlus and isValidFullNumber then depend on.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        setMobileNo()
        setSendClickListener()
        numberChangeListener()
    }

    private fun getUserInputNumber() : String {
        // Full number from the picker with country code, e.g. "+919876543210", without the
        // formatting spaces shown in the field.
        return binding.ccp.fullNumberWithPlus
    }

    private fun isDifferentNumber() : Boolean {
        val inputNumber = getUserInputNumber()
        // Exact string comparison of the picker's full number, without formatting, with the number passed in.
        return inputNumber != mobileNumber
    }

    private fun numberChangeListener() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit clears the tick or error from the last lookup, so an old result is never
            // shown beside a changed number.
            override fun afterTextChanged(s: Editable?) {
                binding.inputPhone.endIconDrawable = null
                binding.inputPhone.error = null
            }

        })
    }

    private fun setSendClickListener(){
        binding.btnSend.setOnClickListener {
            // The checks run in order. An empty field sets a field error and returns; otherwise
            // the first failing check picks the message shown by showMessage at the end. For
            // example, when connected, a valid number equal to mobileNumber gives
            // enter_new_number. The lookup branch returns before showMessage.
            val message = when {
                binding.etPhone.text.toString().trim().isEmpty() -> {
                    binding.inputPhone.error = getString(R.string.enter_phone_number)
                    return@setOnClickListener
                }
                !Connectivity.isConnected(context) -> R.string.internet_missing_msg
                !binding.ccp.isValidFullNumber -> R.string.invalid_number_msg
                !isDifferentNumber() -> R.string.enter_new_number
                else -> {
                    // The lookup checks the number only. Other statuses, including errors, close
                    // the progress dialog.
                    userViewModel.validateUserCredentials(null,null,getUserInputNumber()).observe(viewLifecycleOwner) {
                        when (it.status) {
                            Status.LOADING -> {
                                // Each LOADING emission creates a new progress dialog through
                                // showProgressDialog.
                                showProgressDialog(getString(R.string.verifying_number), getString(R.string.pleaseWait))
                            }
                            Status.SUCCESS -> {
                                hideProgressDialog()
                                it.data?.let { response ->
                                    if (response.number_exist) {
                                        binding.inputPhone.error=getString(R.string.phone_already_use)
                                    } else {
                                        binding.inputPhone.endIconMode = TextInputLayout.END_ICON_CUSTOM
                                        binding.inputPhone.endIconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_correct_icon)
                                    }
                                    // Only a number that is not in use goes on to be saved and
                                    // sent a code; a number in use only shows the field error.
                                    if (!response.number_exist) {
                                        // Save mobile number to current user
                                        if (isRegister) {
                                            // The stored user is read, given the new number and
                                            // written back under the same key, so the other saved
                                            // fields are kept.
                                            val registerUserStr = AppPreferences.getString("CURRENT_USER","")
                                            val currentUser = Gson().fromJson(registerUserStr, User::class.java)
                                            currentUser.phoneNumber = binding.ccp.fullNumberWithPlus
                                            AppPreferences.putString("CURRENT_USER", Gson().toJson(currentUser))
                                        }
                                        // Send OTP
                                        showProgressDialog(getString(R.string.sending_msg), getString(R.string.pleaseWait))
                                        verifyPhone(getUserInputNumber(), requireActivity(), ::onCodeSent, ::onTimeOut, ::onVerificationFailed)
                                    }
                                }
                            }
                            else -> {
                                hideProgressDialog()
                            }
                        }
                    }
                    return@setOnClickListener
                }
            }
            showMessage(getString(message))
        }
    }

    private fun onCodeSent() {
        hideProgressDialog()
        // The result carries the full number with the plus sign under MOBILE, and the dialog
        // closes only after the result is set.
        parentFragment?.setFragmentResult(KEY_CALLBACK_BUNDLE, bundleOf(MOBILE to getUserInputNumber()))
        dismiss()
    }

    /**
     * Only the progress is hidden, and the dialog stays open so the user can press send again.
     */
    private fun onTimeOut() {
        hideProgressDialog()
    }

    /**
     * Hides the progress and then shows the Firebase error on the activity; the dialog stays open
     * for another try.
     */
    private fun onVerificationFailed(p0: FirebaseException) {
        hideProgressDialog()
        showFirebaseError(requireActivity(), p0)
    }

    private fun setMobileNo() {
        mobileNumber.let {
            // The stored number is set as the picker's full number, which the picker then shows in
            // the registered field.
            if(mobileNumber.isNotEmpty()) binding.ccp.fullNumber = mobileNumber
        }
    }

    fun showProgressDialog(title: String, message: String) {
        // A new dialog is built on every call, and the field reference then points to it.
        dialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        dialog?.let {
            it.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
            it.titleText = title
            it.contentText = message
            it.setCancelable(false)
            it.showCancelButton(false)
            it.showConfirmButton(false)
            it.show()
        }
    }

    fun hideProgressDialog() {
        // Does nothing while no dialog has been shown, because the field is still null.
        dialog?.dismissWithAnimation()
    }
}
