package com.talvonix.talvonix.view.activities

import android.os.Bundle
import com.talvonix.talvonix.databinding.ActivityCustomCrashBinding
import unnamed.uv

class CustomCrashActivity : BaseAppCompatActivity() {

    private val binding by lazy {
        ActivityCustomCrashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeFullScreen()
        // With no config from the intent, the activity closes at once and neither button gets a
        // listener.
        val crashConfig = uv.t(intent)
        if (crashConfig == null) {
            finish()
            return
        }
        binding.btnRestart.setOnClickListener{
            uv.H(this, crashConfig)
        }
        binding.btnClose.setOnClickListener {
            uv.o(this, crashConfig)
        }
    }
}
