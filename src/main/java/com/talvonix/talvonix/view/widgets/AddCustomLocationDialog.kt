/*
 * Shows a modal dialog prefilled with latitude, longitude and accuracy strings, lets the user edit
 * them, and on save hands them back through the callback as one colon-joined string. showDialog
 * must run before anything reads the lateinit fields, because it inflates the layout, builds the
 * Dialog and binds every view. isFill reads those views and marks each blank field with an error
 * on its input layout. Each field also gets a GenericTextWatcher bound to its own input layout.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.Dialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.GenericTextWatcher
import com.talvonix.talvonix.utils.ScalingView

/**
 * The constructor values only seed the fields; nothing writes edits back into lat, lng or
 * accuracy.
 */
class AddCustomLocationDialog(var context: Activity, var lat: String, var lng: String, var accuracy: String, onLocationUpdate: (locationText: String) -> Unit) {
    val onLocationUpdateCallBack: (locationText: String) -> Unit = onLocationUpdate
    /**
     * These views are assigned in showDialog, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etLat: TextInputEditText
    private lateinit var etLng: TextInputEditText
    private lateinit var etAccuracy: TextInputEditText
    lateinit var inputLayoutlat: TextInputLayout
    lateinit var inputLayoutlng: TextInputLayout
    private lateinit var inputLayoutAccuracy: TextInputLayout
    lateinit var customDialog: Dialog

    /**
     * All three checks run with no early return, so every blank field shows its error at once.
     * Text is trimmed first, so whitespace counts as empty: lat "  ", lng "12", accuracy "" sets
     * errors on lat and accuracy and returns false.
     */
    private fun isFill(): Boolean {
        var isFill = true

        if (etLat.text.toString().trim().isEmpty()) {
            inputLayoutlat.error = context.getString(R.string.empty_field_error)
            isFill = false
        }

        if (etLng.text.toString().trim().isEmpty()) {
            inputLayoutlng.error = context.getString(R.string.empty_field_error)
            isFill = false
        }

        if (etAccuracy.text.toString().trim().isEmpty()) {
            inputLayoutAccuracy.error = context.getString(R.string.empty_field_error)
            isFill = false
        }
        return isFill
    }

    fun showDialog() {
        val customDialogView = context.layoutInflater.inflate(R.layout.add_custom_location_dialog, null)
        ScalingView(context).scaleRootView(customDialogView)

        // Each call builds a new Dialog and rebinds all view fields, so they always refer to the
        // most recently shown dialog.
        customDialog = Dialog(context, R.style.custom_dialog_theme)
        customDialog.setContentView(customDialogView)
        inputLayoutlat = customDialogView.findViewById(R.id.inputLayoutlat)
        inputLayoutlng = customDialogView.findViewById(R.id.inputLayoutlng)
        inputLayoutAccuracy = customDialogView.findViewById(R.id.inputLayoutAccuracy)
        etLat = customDialogView.findViewById(R.id.et_lat)
        etLng = customDialogView.findViewById(R.id.et_lng)
        etAccuracy = customDialogView.findViewById(R.id.et_accuracy)
        etLat.setText(lat)
        etLng.setText(lng)
        etAccuracy.setText(accuracy)
        val btnSave = customDialogView.findViewById<MaterialButton>(R.id.btnSave)
        val btnCancel = customDialogView.findViewById<MaterialButton>(R.id.btnCancel)

        btnCancel.setOnClickListener {
            customDialog.dismiss()
        }

        btnSave.setOnClickListener {
            if (isFill()) {
                // The views can still be read after dismiss. The text is joined untrimmed, so lat
                // " 12.5", lng "77.1" and accuracy "10" give " 12.5:77.1:10".
                customDialog.dismiss()
                // Location is passed as "lat:lng:accuracy"
                val locationText = "${etLat.text}:${etLng.text}:${etAccuracy.text}"
                onLocationUpdateCallBack(locationText)
            }
        }

        // The watchers are added after setText, so the prefilled values do not pass through them.
        etLat.addTextChangedListener(GenericTextWatcher(inputLayoutlat))
        etLng.addTextChangedListener(GenericTextWatcher(inputLayoutlng))
        etAccuracy.addTextChangedListener(GenericTextWatcher(inputLayoutAccuracy))

        customDialog.show()
    }
}
