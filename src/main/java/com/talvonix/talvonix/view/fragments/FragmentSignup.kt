/*
 * Runs a sign-up form screen. When the view is created it asks for location permission and watches
 * the shared location. Each location is turned into a city and country by a background worker. If
 * a saved draft user exists, the form is filled from it. Pressing register runs local validation,
 * then a phone-number format check, then a server check of email, phone and company code. Phone
 * verification starts only when none of those clash. Once a code is sent, the form is saved to
 * preferences and the app navigates to the phone-verification screen. mCity and mCountry are
 * written only by the worker observer and read when the draft is saved, so they stay empty until a
 * worker succeeds.
 */
package com.talvonix.talvonix.view.fragments

import android.content.Context
import android.graphics.Paint
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseException
import com.google.gson.Gson
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutSignupBinding
import com.talvonix.talvonix.managers.AddressWorker
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.User
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.GenericTextWatcher
import com.talvonix.talvonix.utils.GetCountryZipCode
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.showFirebaseError
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.verifyPhone
import com.talvonix.talvonix.view.activities.signup.resetValues
import com.talvonix.talvonix.view.activities.signup.setEducation
import com.talvonix.talvonix.view.activities.signup.setLanguage
import com.talvonix.talvonix.view.activities.signup.valid
import com.talvonix.talvonix.view.widgets.SpinnerDialog
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import com.talvonix.talvonix.viewmodel.LocationViewModel

class FragmentSignup : MvvmFragment() {
    private val locationViewModel: LocationViewModel by activityViewModels()
    private val authenticateViewModel: AuthenticateViewModel by activityViewModels()
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * ILocationInteractor or attaching fails with a ClassCastException.
     */
    private lateinit var locationListener: ILocationInteractor
    lateinit var binding: LayoutSignupBinding
    var languageSpinnerDialog: SpinnerDialog? = null
    /**
     * Both hold an empty string until an AddressWorker run finishes with SUCCEEDED;
     * saveUserInputToPref copies whatever they hold at that moment.
     */
    private var mCity = ""
    private var mCountry = ""

    /**
     * Starts empty and is replaced by the stored user's language list when one exists.
     * saveUserInputToPref stores this same list object as the user's languages.
     */
    var languageList = arrayListOf<String>()

    companion object {
        fun newInstance() = FragmentSignup()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationListener = context as ILocationInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutSignupBinding.inflate(inflater, container, false)
        // The lambda passed to askPermissions for the location permission tells the host to stop
        // its speedy updates; when that lambda runs is decided by askPermissions.
        askPermissions(
            {
                locationListener.stopSpeedyUpdates()
            },
            PermissionType.LOCATION
        )
        // Scoped to the view lifecycle, so each location emitted while the view exists triggers a
        // lat/lng save and, if a Geocoder is present, a new address worker.
        locationViewModel.getLocationValue().observe(viewLifecycleOwner) { location ->
            getAddress(
                location
            )
        }
        // getCurrentUser is only called when a stored user string is present.
        if (AppPreferences.getString("CURRENT_USER", "").isNotEmpty())
            languageList = getCurrentUser().language
        // The profile picture child is added only when the container is empty, so recreating the
        // view does not stack a second copy.
        if (childFragmentManager.findFragmentById(R.id.profileFragment) == null)
            childFragmentManager.beginTransaction()
                .add(R.id.profileFragment, ProfilePictureFragment.newInstance()).commit()
        initView()
        return binding.root
    }

    private fun initView() {
        setCountryCode()
        setData()
        initClickListener()
        setEducation()
        setLanguage()
        setRegisterClickListener()
        addTextWatcher()
        // The draft is restored only when the flag is set; the values themselves are read from
        // CURRENT_USER.
        if (AppPreferences.getBoolean("signup_data_exist", false)) {
            initViewsWithValues()
        }
        binding.etFirstName.requestFocus()
    }

    private fun getCurrentUser(): User {
        val userString = AppPreferences.getString("CURRENT_USER", "")
        return Gson().fromJson(userString, User::class.java)
    }

    private fun initViewsWithValues() {
        val user = getCurrentUser()
        binding.etFirstName.setText(user.firstName)
        binding.etLastName.setText(user.lastName)
        binding.etEmail.setText(user.email)
        binding.etPassword.setText(user.password)
        binding.etConfirmPassword.setText(user.confirmPassword)
        binding.ccp.fullNumber = user.phoneNumber
        // gender is a child position, not a view id, matching indexOfChild in saveUserInputToPref;
        // for example, 1 checks the second button. The stored index must be within the group's
        // child count for the cast to succeed.
        val radioButton =
            binding.radioGroup.getChildAt(user.gender) as RadioButton
        radioButton.isChecked = true
        binding.autoComEducation.setText(
            user.education
        )
        // A list of exactly one language shows that name; any other count shows the
        // multiple-selected string.
        binding.etLanguage.setText(
            if (user.language.size == 1) user.language[0]
            else getString(R.string.multiple_image_selected)
        )
        binding.cbCompany.isChecked = user.companyAdded
        binding.etCompanyCode.setText(
            user.companyCode
        )
        // The company code input is shown only when the restored user had a company added,
        // mirroring the checkbox listener in setData.
        binding.inputCode.visibility =
            if (user.companyAdded) View.VISIBLE else View.GONE
    }

    private fun addTextWatcher() {
        binding.etFirstName.addTextChangedListener(GenericTextWatcher(binding.inputFirstName))
        binding.etLastName.addTextChangedListener(GenericTextWatcher(binding.inputLastName))
        binding.etEmail.addTextChangedListener(GenericTextWatcher(binding.inputEmail))
        binding.etPhone.addTextChangedListener(GenericTextWatcher(binding.inputPhone))
        binding.etPassword.addTextChangedListener(GenericTextWatcher(binding.inputPass))
        binding.etConfirmPassword.addTextChangedListener(
            GenericTextWatcher(
                binding.inputConfirmPass
            )
        )
        binding.etCompanyCode.addTextChangedListener(
            GenericTextWatcher(
                binding.inputCode
            )
        )
    }

    private fun initClickListener() {
        // Pops back to the previous screen first, then calls resetValues.
        binding.btnSignIn.setOnClickListener {
            findNavController().popBackStack()
            resetValues()
        }
    }

    private fun setRegisterClickListener() {
        binding.btnRegister.setOnClickListener {
            // Checks run in order: local validation, then phone format. An invalid number shows a
            // message and makes no server call.
            if (valid()) {
                if (binding.ccp.isValidFullNumber) {
                    verifyEmailPhoneCompanyId()
                } else {
                    showMessage(getString(R.string.invalid_number_msg))
                }
            }
        }
    }

    /**
     * Passed to verifyPhone as the code-sent callback. It hides the progress dialog and saves the
     * draft before navigating away.
     */
    private fun onCodeSent() {
        hideProgressDialog()
        saveUserInputToPref()
        openVerificationPage()
    }

    private fun saveUserInputToPref() {
        val user = User()
        user.firstName = binding.etFirstName.text.toString().trim()
        user.lastName = binding.etLastName.text.toString().trim()
        user.email = binding.etEmail.text.toString().trim()
        // Stored with the leading plus, whereas initViewsWithValues restores it through
        // fullNumber.
        user.phoneNumber = binding.ccp.fullNumberWithPlus
        user.password = binding.etPassword.text.toString().trim()
        user.confirmPassword = binding.etConfirmPassword.text.toString().trim()
        val selectedId = binding.radioGroup.checkedRadioButtonId
        val radioButton = binding.radioGroup.findViewById<View>(selectedId) as RadioButton
        // Saved as the checked button's position among the group's children so that getChildAt can
        // restore it.
        user.gender = binding.radioGroup.indexOfChild(radioButton)
        user.education = binding.autoComEducation.text.toString()
        user.city = mCity
        user.country = mCountry
        user.language = languageList
        user.companyAdded = binding.cbCompany.isChecked
        user.companyCode = binding.etCompanyCode.text.toString()
        authenticateViewModel.saveUserInputDataInPref(user)
    }

    private fun openVerificationPage() {
        val action =
            FragmentSignupDirections.actionFragmentSignupToVerificationPhoneFragment()
        // The number is passed with the leading plus; updatedPassword is set to false on this
        // path.
        action.cellPhoneNo = binding.ccp.fullNumberWithPlus
        action.updatedPassword = false
        findNavController().navigate(action)
    }

    private fun onVerificationFailed(exception: FirebaseException) {
        hideProgressDialog()
        requireActivity().showFirebaseError(exception)
    }

    /**
     * Only hides the dialog, which leaves the user on the form so they can press register again.
     */
    private fun onTimeOut() {
        hideProgressDialog()
    }

    private fun setCountryCode() {
        val code = GetCountryZipCode(requireActivity())
        // An empty result leaves the picker's default country. Otherwise the code is parsed as an
        // integer, for example "44" becomes 44.
        if (code.isNotEmpty()) {
            binding.ccp.setCountryForPhoneCode(code.toInt())
        }
    }

    private fun setData() {
        // OR-ing in the underline flag keeps the button's existing paint flags.
        binding.btnSignIn.paintFlags = binding.btnSignIn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Links the picker to the phone field, so isValidFullNumber and fullNumberWithPlus combine
        // the chosen country code with the typed digits.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        binding.cbCompany.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.inputCode.visibility = View.VISIBLE
                binding.inputCode.error = null
            } else {
                // Clearing the code matters because the server-response check tests this field's
                // text whether or not the checkbox is ticked. A hidden stale code could otherwise
                // block registration.
                binding.etCompanyCode.setText("")
                binding.inputCode.visibility = View.GONE
            }
        }
        // TYPE_NULL stops the keyboard from editing these two fields.
        binding.etLanguage.inputType = InputType.TYPE_NULL
        binding.autoComEducation.inputType = InputType.TYPE_NULL
    }

    private fun getAddress(location: Location) {
        // Lat/lng is saved before the Geocoder check, so it is kept even on devices without a
        // geocoder.
        authenticateViewModel.saveLatLngInPref(location)
        if (!Geocoder.isPresent()) {
            showMessage(
                getString(R.string.no_geocoder_available)
            )
            return
        }
        startWorker(location)
    }

    /**
     * A new one-time request is built for every location update. Each one has its own observer, so
     * whichever succeeds last sets city and country.
     */
    private fun startWorker(location: Location) {
        val data = Data.Builder()
        data.putDouble("latitude", location.latitude)
        data.putDouble("longitude", location.longitude)
        val inputData = data.build()
        val locationWorker = OneTimeWorkRequest.Builder(AddressWorker::class.java)
            .setInputData(inputData)
            .build()
        val workManager = WorkManager.getInstance(requireActivity())
        workManager.enqueue(locationWorker)
        workManager.getWorkInfoByIdLiveData(locationWorker.id).observe(viewLifecycleOwner) {
            // Only a SUCCEEDED state updates the fields; any other state leaves the previous
            // values. A missing output key becomes an empty string.
            if (it.state == WorkInfo.State.SUCCEEDED) {
                mCity = it.outputData.getString("city") ?: ""
                mCountry = it.outputData.getString("country") ?: ""
            }
        }
    }

    private fun verifyEmailPhoneCompanyId() {
        // The company code is sent only when the checkbox is ticked, and an empty email is sent as
        // null.
        val companyCode = if (binding.cbCompany.isChecked)
            binding.etCompanyCode.text.toString()
        else null
        val inputEmail = binding.etEmail.text.toString()
        authenticateViewModel.validateUserCredentials(
            companyAccessCode = companyCode,
            email = inputEmail.ifEmpty { null },
            phone = binding.ccp.fullNumberWithPlus
        ).observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    // Example: email_exist false, number_exist false, code field "ABC" with
                    // company_exist false. The condition is true, so only the company error is
                    // shown and no SMS is sent.
                    response.data.let { validateUserResponse ->
                        if (validateUserResponse!!.email_exist ||
                            validateUserResponse.number_exist || (binding.etCompanyCode.text.toString()
                                .isNotEmpty() && !validateUserResponse.company_exist)
                        ) {
                            hideProgressDialog()
                            // The email error is shown only when an email was typed.
                            if (binding.etEmail.text.toString()
                                    .isNotEmpty() && validateUserResponse.email_exist
                            ) {
                                setErrorState(
                                    validateUserResponse.email_exist,
                                    binding.inputEmail,
                                    getString(R.string.email_already_use)
                                )
                            }
                            if (validateUserResponse.number_exist)
                                setErrorState(
                                    validateUserResponse.number_exist,
                                    binding.inputPhone,
                                    getString(R.string.phone_already_use)
                                )
                            if (binding.etCompanyCode.text.toString()
                                    .isNotEmpty() && !validateUserResponse.company_exist
                            )
                                setErrorState(
                                    !validateUserResponse.company_exist,
                                    binding.inputCode,
                                    getString(R.string.company_not_exist)
                                )
                        } else
                            verifyPhone(
                                binding.ccp.fullNumberWithPlus,
                                requireActivity(),
                                ::onCodeSent,
                                ::onTimeOut,
                                ::onVerificationFailed
                            )
                    }
                }
                // On error the dialog is hidden and no message is shown here.
                Status.ERROR -> {
                    hideProgressDialog()
                }
                // This dialog is hidden by the clash branch, ERROR, onCodeSent, onTimeOut or
                // onVerificationFailed. On the no-clash path it stays visible while verifyPhone
                // runs.
                Status.LOADING -> {
                    showProgressDialog(
                        getString(R.string.create_account_title),
                        getString(R.string.pleaseWait)
                    )
                }
            }
        }
    }

    /**
     * A true value sets the error text and removes the end icon. A false value clears nothing and
     * instead shows a custom check icon.
     */
    private fun setErrorState(value: Boolean, view: TextInputLayout, message: String) {
        if (value) {
            view.error = message
            view.endIconMode = TextInputLayout.END_ICON_NONE
        } else {
            view.endIconMode = TextInputLayout.END_ICON_CUSTOM
            view.endIconDrawable =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_correct_icon)
        }
    }
}
