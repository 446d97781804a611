/*
 * Runs a full-screen QR scanner and hands the decoded text back to the activity that launched it.
 * The camera starts in onResume, once camera permission is granted, and stops in onPause. The
 * first decoded code is put in the "qr_scan_result" extra with RESULT_OK, and then the host
 * activity is finished.
 */
package com.talvonix.talvonix.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.Result
import com.talvonix.talvonix.utils.PermissionType
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRScanningImprovedFragment : MvvmFragment(), ZXingScannerView.ResultHandler {

    companion object {
        @JvmStatic
        fun newInstance(): QRScanningImprovedFragment = QRScanningImprovedFragment()
    }

    /**
     * Created in onCreateView, so onPause and onResume depend on the view having been built first.
     */
    lateinit var mScannerView: ZXingScannerView

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mScannerView = ZXingScannerView(activity) // Programmatically initialize the scanner view
        return mScannerView // The scanner view is the fragment's whole view
    }

    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera() // Stop camera on pause
    }

    override fun onResume() {
        super.onResume()
        // The result handler is set before the camera starts, and both happen only after
        // permission is granted; the request runs again on every resume.
        askPermissions(
            runnable = {
                mScannerView.setResultHandler(this)
                mScannerView.startCamera()
            }, PermissionType.CAMERA
        )

    }

    /**
     * Logs the text under the "QRTAG" tag; if the fragment has no activity, no result is set and
     * nothing is finished.
     */
    override fun handleResult(qrResult: Result) {
        Log.v("QRTAG", "QR Result->" + qrResult.text)
        val returnIntent = Intent()
        returnIntent.putExtra("qr_scan_result", qrResult.text)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }
}
