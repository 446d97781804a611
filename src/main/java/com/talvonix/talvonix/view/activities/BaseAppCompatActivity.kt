package com.talvonix.talvonix.view.activities

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.talvonix.talvonix.App
import com.talvonix.talvonix.utils.isAndroidROrAbove

/**
 * Plain base for screens that need neither permissions nor location: it applies the app's
 * selected locale, as BaseActivity does.
 */
open class BaseAppCompatActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeManager.setLocale(base))
    }

    fun makeFullScreen() {
        if (isAndroidROrAbove()) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }
}
