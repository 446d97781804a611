/*
 * Hosts RatingFragment for the user id passed in the intent, empty when absent, under the
 * all_reviews title with an Up button.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.os.Bundle
import android.view.MenuItem
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.fragments.supervisor.RatingFragment

class RatingActivity: BaseActivity() {
    companion object {
        const val USER_ID = "user_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rating_list)

        val userId = intent.extras?.getString(
            USER_ID
        ) ?: ""

        loadFragment(RatingFragment.newInstance(userId))

        val supportActionBar = supportActionBar

        if (supportActionBar != null) {
            supportActionBar.title = getString(R.string.all_reviews)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled, but only Home closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
