/*
 * Sets up the supervisor surveys screen: it inflates its layout and installs the toolbar as the
 * action bar with a white back arrow. Any menu item selection is treated as a back press.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.os.Bundle
import android.view.MenuItem
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.activities.BaseActivity

class SupervisorSurveysActivity : BaseActivity() {
    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervisor_surveys)
        initToolbar()
    }

    /**
     * Every menu item, not just home, runs onBackPressed before the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
