/*
 * Shows a non-cancelable dialog that asks for a new password twice and passes it to the caller's
 * callback only when both fields are filled and match. In every other case it shows an error
 * message and stays open.
 */
package com.talvonix.talvonix.view.fragments.profile

import android.app.Activity
import android.app.Dialog
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.LayoutProfileChangePassBinding
import com.talvonix.talvonix.utils.showMessage

fun ChangePasswordDialog(activity: Activity, updatePassword: (password: String) -> Unit) {
    val dialog = Dialog(activity, R.style.custom_dialog_theme)
    val mBinding = LayoutProfileChangePassBinding.inflate(activity.layoutInflater)
    dialog.setContentView(mBinding.root)

    mBinding.btnSend.setOnClickListener {
        // This starts as the empty-field error, so a blank field reports that. A mismatch
        // overwrites it with the password error before the shared showMessage call.
        var errorMsg = R.string.empty_field_error
        if (mBinding.etPassword.text.toString().isNotEmpty() && mBinding.etConfirmPass.text.toString().isNotEmpty()) {
            if (mBinding.etPassword.text.toString() == mBinding.etConfirmPass.text.toString()) {
                dialog.dismiss()
                updatePassword(mBinding.etPassword.text.toString())
                return@setOnClickListener
            } else {
                errorMsg = R.string.pass_error
            }
        }
        showMessage(activity.getString(errorMsg))
    }

    mBinding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialog.setCancelable(false)
    dialog.show()
}
