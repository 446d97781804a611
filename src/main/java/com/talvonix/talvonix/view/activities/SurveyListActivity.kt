/*
 * Sets the toolbar with the all-surveys title and a white back arrow. It then places the fragment
 * from getFragmentInstance through loadFragment.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.SurveyListNewFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the paged survey list. The tutorial subclass supplies its own fragment.
 */
@AndroidEntryPoint
open class SurveyListActivity : Hilt_SurveyListActivity() {

    /**
     * Called once per onCreate; a subclass returns its own fragment here.
     */
    open fun getFragmentInstance(): SurveyListNewFragment = SurveyListNewFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ended_surveys)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            title = getString(R.string.all_surveys)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
        loadFragment(getFragmentInstance())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen instead of going to a parent screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
