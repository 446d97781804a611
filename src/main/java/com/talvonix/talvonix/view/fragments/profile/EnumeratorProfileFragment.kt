/*
 * Runs the enumerator's profile screen. It inflates the layout, watches the current user to keep
 * an Enumerator and to toggle the language row, and wires each row to an action. A phone change
 * takes three steps: UpdatePhoneDialog is shown, a fragment result keyed "CALLBACK_BUNDLE"
 * launches ChangePhoneActivity with the number, and resultLauncher sends the number it gets back
 * through updateContact. A password change goes from ChangePasswordDialog to
 * AuthenticateViewModel.updatePassword, and that call's status stream drives a progress dialog and
 * then a success dialog or an error message. The phone row does nothing until the profile observer
 * has stored an Enumerator with a contact number.
 */
package com.talvonix.talvonix.view.fragments.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivityEnumeratorProfileBinding
import com.talvonix.talvonix.network_core.Status
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.changeLanguageDialog
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showOptionDialog
import com.talvonix.talvonix.view.activities.ChangePhoneActivity
import com.talvonix.talvonix.view.activities.ProfileActivity
import com.talvonix.talvonix.view.activities.WebViewActivity
import com.talvonix.talvonix.view.activities.dashboard.logoutEnumerator
import com.talvonix.talvonix.view.widgets.UpdatePhoneDialog
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel
import com.talvonix.talvonix.viewmodel.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnumeratorProfileFragment : Hilt_EnumeratorProfileFragment() {
    lateinit var mBinding: ActivityEnumeratorProfileBinding
    private val userViewModel by viewModels<UserProfileViewModel>()
    internal val authenticateViewModel by viewModels<AuthenticateViewModel>()
    /**
     * This stays null until the profile observer gets a successful Enumerator. The edit-phone row
     * reads contact_number from it and does nothing while it or the number is null.
     */
    var enumerator: Enumerator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = ActivityEnumeratorProfileBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeProfile()

        mBinding.apply {
            versionNo.text = "1.4.18 - Live"
            layoutShare.setOnClickListener {
                // Item 0 of the option list shares data and any other index shares media. Both go
                // through the hosting ProfileActivity, so the cast throws if this fragment is
                // hosted by another activity.
                showOptionDialog(
                    requireActivity(),
                    resources.getStringArray(R.array.select_options)
                ) { selectedItem ->
                    if (selectedItem == 0) {
                        (requireActivity() as ProfileActivity).shareData()
                    } else {
                        (requireActivity() as ProfileActivity).shareMedia()
                    }
                }
            }
            layoutLogout.setOnClickListener {
                (requireActivity() as ProfileActivity).logoutEnumerator(requireActivity())
            }
            layoutPrivacy.setOnClickListener {
                startActivity(Intent(requireActivity(), WebViewActivity::class.java))
            }
            layoutLanguage.setOnClickListener {
                changeLanguageDialog(
                    requireActivity(), ProfileActivity::class.java
                )
            }
            layoutEditPhone.setOnClickListener {
                enumerator?.contact_number?.let { number ->
                    UpdatePhoneDialog.newInstance(number, false)
                        .show(childFragmentManager, "phone")
                    // The returned bundle is expected to hold the entered number under "number",
                    // and that number is forwarded to ChangePhoneActivity under its PHONE extra.
                    setFragmentResultListener(
                        "CALLBACK_BUNDLE"
                    ) { _, bundle ->
                        val intent =
                            Intent(requireActivity(), ChangePhoneActivity::class.java)
                        intent.putExtra(
                            ChangePhoneActivity.PHONE,
                            bundle.getString("number")
                        )
                        // The activity's outcome is handled by resultLauncher, which updates the
                        // contact only on RESULT_OK.
                        resultLauncher.launch(intent)
                    }
                }

            }
            layoutEditProfile.setOnClickListener {
                startActivity(Intent(requireActivity(), EditEnumeratorProfile::class.java))
            }
            layoutEditPass.setOnClickListener {
                ChangePasswordDialog(
                    requireActivity()
                ) { password ->
                    authenticateViewModel.updatePassword(password).observe(viewLifecycleOwner) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                hideProgressDialog()
                                // A SUCCESS that carries no data counts as a failure and shows the
                                // generic API error instead of the confirmation dialog.
                                if (it.data != null) {
                                    showDialog(
                                        requireActivity(),
                                        resources.getString(com.talvonix.talvonix.R.string.password_update_title),
                                        resources.getString(com.talvonix.talvonix.R.string.password_update_msg),
                                        2,
                                        false
                                    )
                                } else {
                                    showMessage(
                                        resources.getString(
                                            com.talvonix.talvonix.R.string.api_error_msg
                                        )
                                    )
                                }

                            }

                            Status.ERROR -> {
                                hideProgressDialog()
                                // The server's message is preferred. The generic API error text is
                                // used only when that message is null.
                                showMessage(it.message ?: resources.getString(com.talvonix.talvonix.R.string.api_error_msg))
                            }

                            // LOADING opens the progress dialog, and SUCCESS and ERROR each close
                            // it before showing their own feedback.
                            Status.LOADING -> showProgressDialog(
                                resources.getString(com.talvonix.talvonix.R.string.update_password),
                                resources.getString(com.talvonix.talvonix.R.string.please_wait)
                            )

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun observeProfile() {
        ////////////////// user profile observer /////////////////////////
        userViewModel.observeCurrentUser().observe(viewLifecycleOwner) {
            // Only SUCCESS is acted on. Loading and error states leave the previously stored
            // enumerator and the language row unchanged.
            if (it.status == Status.SUCCESS) {
                (it.data as Enumerator?)?.let { data ->
                    enumerator = data
                    enumerator?.let {
                        // The language row is visible only while a non-empty value is stored under
                        // "loggedInTenant". Otherwise it is removed from layout with GONE.
                        mBinding.layoutLanguage.setVisibility(if (AppPreferences.getString("loggedInTenant", "").isNotEmpty()) View.VISIBLE else View.GONE)
                    }
                }
            }
        }
        ////////////////// user profile observer /////////////////////////
    }

    /**
     * Sends the new number through userViewModel and shows progress, confirmation or error in the
     * same way as the password flow. Unlike that flow, SUCCESS shows the confirmation without
     * checking the returned data.
     */
    private fun updateContact(contact_number: String) {
        userViewModel.updateContact(contact_number).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    showDialog(
                        requireActivity(),
                        resources.getString(com.talvonix.talvonix.R.string.number_update),
                        resources.getString(com.talvonix.talvonix.R.string.number_updated_success),
                        2,
                        false
                    )
                }

                Status.ERROR -> {
                    hideProgressDialog()
                    showMessage(it.message ?: resources.getString(com.talvonix.talvonix.R.string.api_error_msg))
                }

                Status.LOADING -> {
                    showProgressDialog(
                        resources.getString(com.talvonix.talvonix.R.string.update_contact_number),
                        resources.getString(com.talvonix.talvonix.R.string.please_wait)
                    )
                }

                else -> {}
            }

        }
    }

    /**
     * This is registered as a property initializer so it exists before the fragment is created,
     * which the Activity Result API requires for registration.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // There are no request codes
            if (result.resultCode == Activity.RESULT_OK) {
                // Connectivity is checked only after an OK result. When offline, the number is
                // dropped and a message is shown, and an OK result with no "number" extra does
                // nothing.
                if (Connectivity.isConnected(requireActivity()))
                    result.data?.getStringExtra("number")?.let {
                        updateContact(it)
                    }
                else
                    showMessage(getString(com.talvonix.talvonix.R.string.internet_missing_msg))
            }
        }
}
