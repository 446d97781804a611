/*
 * Shows the crash screen that the CustomActivityOnCrash library launches, offering to restart or
 * close the app with the crash configuration carried in the intent.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import com.talvonix.talvonix.databinding.ActivityCustomCrashBinding
import cat.ereza.customactivityoncrash.CustomActivityOnCrash

class CustomCrashActivity : BaseAppCompatActivity() {

    private val binding by lazy {
        ActivityCustomCrashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeFullScreen()
        val crashConfig = CustomActivityOnCrash.getConfigFromIntent(intent)
        // Both buttons need this configuration, so without one the activity finishes at once and
        // never wires them.
        if (crashConfig == null) {
            finish()
            return
        }
        binding.btnRestart.setOnClickListener{
            CustomActivityOnCrash.restartApplication(this, crashConfig)
        }
        binding.btnClose.setOnClickListener {
            CustomActivityOnCrash.closeApplication(this, crashConfig)
        }
    }
}
