package com.talvonix.talvonix.view.activities

import android.os.Bundle
import com.talvonix.talvonix.databinding.ActivityQRScanningBinding
import com.talvonix.talvonix.view.fragments.QRScanningImprovedFragment

/**
 * Hosts QRScanningImprovedFragment, which returns the scanned text as "qr_scan_result" and
 * finishes this screen.
 */
class QRScanningActivity : BaseActivity() {

    private val binding by lazy { ActivityQRScanningBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadFragment(QRScanningImprovedFragment.newInstance())
    }
}
