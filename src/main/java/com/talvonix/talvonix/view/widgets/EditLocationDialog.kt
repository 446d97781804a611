/*
 * Builds and shows a location dialog with two buttons, one to add a custom location and one to
 * improve accuracy. Each button closes the dialog and then runs the callback passed in.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button

import com.google.android.material.button.MaterialButton
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView

class EditLocationDialog(
    var context: Activity,
    var onImproveAccuracy : () -> Unit,
    var onAddCustomLocation : ()->Unit
) {
    /**
     * Assigned only in showDialog, so reading it before the first call throws
     * UninitializedPropertyAccessException. Each call replaces it with a new dialog.
     */
    lateinit var customDialog: Dialog


    fun showDialog() {
        val customView: View = context.layoutInflater.inflate(R.layout.dialog_edit_location, null, false)
        // The inflated view is scaled before it becomes the dialog's content.
        ScalingView(context).scaleRootView(customView)
        customDialog = Dialog(context,R.style.custom_dialog_theme)
        customDialog.setContentView(customView)

        val btnCustomLocation: Button = customView.findViewById<MaterialButton>(R.id.btnCustomLocation)
        val btnImproveAccuracy: Button = customView.findViewById<MaterialButton>(R.id.btnImproveAccuracy)

        btnCustomLocation.setOnClickListener {
            // Dismissing comes first, so the dialog is already closing when the callback runs.
            customDialog.dismiss()
            onAddCustomLocation.invoke()
        }

        btnImproveAccuracy.setOnClickListener {
            customDialog.dismiss()
            onImproveAccuracy.invoke()
        }


        customDialog.show()
    }

}
