/*
 * Hosts a VerificationPhoneFragment in the R.id.fragment container, created from the phone number
 * passed in the PHONE extra and the flag true, under a toolbar that shows a white back arrow. The
 * OnFragmentInteractionListener callbacks do nothing here, and the city and country getters return
 * empty strings.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.VerificationPhoneFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePhoneActivity : Hilt_ChangePhoneActivity(), OnFragmentInteractionListener {
    private fun initToolbar(){
        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar =  supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    override fun onLoginPress() {
    }

    override fun onVerificationCompleted() {
    }

    override fun initCountryCode() {
    }

    override fun onCodeSent() {
    }

    override fun goToRegister() {
    }

    /**
     * Always empty, because this screen collects no city.
     */
    override fun getCityValue(): String {
        return ""
    }

    override fun getCountryValue(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        // A missing extra becomes an empty number, which is still handed to the fragment.
        val phone = intent.getStringExtra(PHONE) ?: ""
        var fragment = VerificationPhoneFragment.newInstance(phone, true)
        var fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, fragment)
        transaction.commit()
        initToolbar()
    }


    /**
     * Any menu item, not only home, triggers back navigation before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The key's value is the class name string, and callers must use this constant to pass the
         * number.
         */
        val PHONE = "ChangePhoneActivity"
    }

}
