/*
 * Receives QR scan results and shows them on screen, logging every value, including blank ones,
 * before any check.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.listeners.IQRCodeResultListener

class QrCodeListener(
    private val tvQRHeading: TextView,
    private val tvQRResult: TextView,
    private val tvQRText: TextView,
    private val context: Activity
) : IQRCodeResultListener {

    override fun onQRResult(value: String) {
        Log.v("QR Value->", value)

        // Blank or whitespace-only results leave the heading, result and prompt views exactly as
        // they were.
        if (value.isNotBlank()) {
            tvQRHeading.visibility = View.VISIBLE
            tvQRResult.text = value
            tvQRText.text = context.getString(R.string.reScanQR)
        }
    }
}
