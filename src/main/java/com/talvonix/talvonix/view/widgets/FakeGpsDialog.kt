/*
 * Builds a fake-GPS dialog with no title that cannot be cancelled, and returns it without showing
 * it. The caller must show it and dismiss it.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView

class FakeGpsDialog(
    var context: Activity
) {

    fun showDialog(): Dialog {
        val customDialog: Dialog
        val customView: View = context.layoutInflater.inflate(R.layout.dialog_fake_gps, null, false)
        ScalingView(context).scaleRootView(customView)
        customDialog = Dialog(context, R.style.custom_dialog_theme_two)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(customView)
        // Back presses and outside touches do not close the dialog, so only the caller's code can
        // dismiss it.
        customDialog.setCancelable(false)

        return customDialog
    }


}
