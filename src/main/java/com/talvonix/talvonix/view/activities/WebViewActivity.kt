/*
 * Shows a web page inside the app and lets that page close the screen through a JavaScript bridge.
 * If the launching intent carries a "url" extra, that page loads with an Authorization header and
 * the toolbar is titled as feedback. Otherwise a fixed privacy policy link loads without extra
 * headers. Page scripts call onError or onSubmitted on the object exposed as "Android", and
 * onSubmitted returns RESULT_OK to the caller. The progress bar is shown while a page loads and
 * hidden when it finishes.
 */
package com.talvonix.talvonix.view.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.CurrentUserRole
import com.talvonix.talvonix.utils.showTimberLogs

class WebViewActivity : BaseAppCompatActivity() {
    lateinit var pgBar: ProgressBar
    var isControllerForm: Boolean = false
    var result: Boolean = false

    /**
     * Builds the extra headers for the "url" page load, carrying the current user's authorization
     * token.
     */
    private fun getAuthorizationMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["Authorization"] = CurrentUserRole.getAuthorizationToken()
        return map
    }
    companion object {
        val URL = "url"
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        isControllerForm = intent.hasExtra(URL)

        if (intent.hasExtra(URL)) {
            toolbar.title = getString(R.string.feedback)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    /**
     * To track JS errors or messages on webview
     * can use "chrome://inspect/#devices" to debug webview in chrome browser
     */
    private fun initWebView() {
        val webView = findViewById<WebView>(R.id.webView)
        // Remote inspection is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Page scripts reach MyJavaCallback under the name "Android", so they call
        // window.Android.onSubmitted() and so on.
        webView.addJavascriptInterface(MyJavaCallback(), "Android")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                showTimberLogs("alert")
                // Only logs that an alert happened, then lets the default handling show or dismiss
                // it.
                return super.onJsAlert(view, url, message, result)
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pgBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pgBar.visibility = View.VISIBLE
            }

        }
        if (intent.hasExtra(URL)) {
            // If the extra is present but holds no string, an empty URL is loaded.
            val urlString = intent.extras?.getString(URL) ?: ""
            webView.loadUrl(urlString, getAuthorizationMap())
        } else {
            webView.loadUrl(getString(R.string.privacy_policy_link))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // Must be set before any page callback fires, because onPageStarted and onPageFinished
        // read this lateinit field.
        pgBar = findViewById(R.id.pgBar)
        initWebView()
        initToolbar()
    }

    inner class MyJavaCallback {
        @JavascriptInterface
        fun onError() {
            // any action here when called form web
            finish()
        }

        @JavascriptInterface
        fun onSubmitted() {
            // Only a submitted form reports RESULT_OK; onError and back navigation leave the
            // default canceled result.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the home arrow, acts as back.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }


}
