/*
 * Shows a themed dialog with a title and one text field, calling back with the trimmed input when
 * the update button is pressed. customDialog is assigned anew on each showDialog call, so it
 * refers to the most recently shown dialog. Cancel only dismisses the dialog.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.Dialog
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.DialogInputfieldBinding
import com.talvonix.talvonix.utils.GenericTextWatcher

class CustomDialog(var context:Activity,var title:String) {
    lateinit var customDialog: Dialog
    fun showDialog(context: Activity,onSaveClickListener: OnSaveClickListener) {

        val binding = DialogInputfieldBinding.inflate(context.layoutInflater)

        customDialog = Dialog(context, R.style.custom_dialog_theme)
        customDialog.setContentView(binding.root)


        binding.tvTitle.text=title

        binding.btnCancel.setOnClickListener {
            customDialog.dismiss()
        }
        binding.etResponse.addTextChangedListener(
            GenericTextWatcher(
                binding.inputLayout
            )
        )

        binding.btnUpdate.setOnClickListener {
            // Whitespace-only input counts as empty: "   " trims to "" and sets the error instead
            // of calling back.
            if(binding.etResponse.text.toString().trim().isNotEmpty()) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                customDialog.dismiss()
                onSaveClickListener.onClick(binding.etResponse.text.toString().trim())
            }else{
                binding.inputLayout.error=context.getString(R.string.empty_field_error)
            }

        }


        customDialog.show()
    }


}
