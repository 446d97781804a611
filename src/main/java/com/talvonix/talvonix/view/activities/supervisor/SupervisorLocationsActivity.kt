/*
 * Shows one survey's locations as two swipeable tabs, a list page and a map page, each built for
 * the survey id taken from the launching intent. onCreate sets up the pager, adapter and tab
 * mediator first, then reads the intent extras and sets up the toolbar titled with the survey
 * name. The adapter reads surveyId only when it builds a page. The tab listener moves the pager to
 * match tab taps and recolours the tab icons.
 */
package com.talvonix.talvonix.view.activities.supervisor

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.fragments.supervisor.SupervisorLocationFragment
import com.talvonix.talvonix.view.fragments.supervisor.SupervisorLocationMapFragment

class SupervisorLocationsActivity : BaseActivity() {
    /**
     * Starts empty and is filled in onCreate after initViews has already created the adapter. The
     * adapter reads it each time it builds a page fragment, not when the adapter is made.
     */
    var surveyId: String = ""
    var surveyName: String = ""
    var adapter: ViewPagerAdapter? = null
    lateinit var tabLayout: TabLayout
    private lateinit var fragContainer: FrameLayout
    lateinit var viewPager: ViewPager2

    /**
     * Position 0 gets the list fragment and every other position gets the map fragment. With
     * getItemCount returning 2, only positions 0 and 1 occur.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fm, lifeCycle) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                SupervisorLocationFragment.newInstance(surveyId)
            } else {
                SupervisorLocationMapFragment.newInstance(surveyId)
            }
        }

        override fun getItemCount(): Int = 2
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            title = surveyName
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    private fun initViews() {
        tabLayout = findViewById(R.id.tab_layout)
        fragContainer = findViewById(R.id.frag_container)
        fragContainer.visibility = View.GONE
        viewPager = findViewById(R.id.view_pager)

        adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.adapter = this@SupervisorLocationsActivity.adapter
        // With only two pages, a limit of 2 keeps both fragments once they are created, so
        // switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = 2

        // The mediator passes the tab as tab_index and its position as tab_tem. Position 0 gets
        // the locations text and list icon, and position 1 gets the maps text and map icon.
        TabLayoutMediator(tabLayout, viewPager) { tab_index, tab_tem ->
            tab_index.text = getString(if (tab_tem == 0) R.string.locations else R.string.maps)
            tab_index.icon = ContextCompat.getDrawable(
                this@SupervisorLocationsActivity,
                if (tab_tem == 0) R.drawable.ic_list_icon else R.drawable.ic_map_icon
            )
        }.attach()

        // tabListener is a property initialized when the activity is constructed, so it already
        // exists here even though it is declared further down.
        tabLayout.addOnTabSelectedListener(tabListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_grid_list)
        initViews()
        // A missing extra becomes an empty string. The two keys differ in case, "surveyId" and
        // "SURVEY_NAME".
        surveyId = intent.extras?.getString("surveyId").orEmpty()
        surveyName = intent.extras?.getString("SURVEY_NAME").orEmpty()
        initToolbar()
    }

    /**
     * Any menu item, not only the home arrow, leads to onBackPressed before the default handling
     * runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * On select, it moves the pager to the tab's position and passes the primary colour to
     * changeIconColor. On unselect, it passes the unselected tab colour. Reselecting does nothing.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.currentItem = tab.position
            changeIconColor(tab, R.color.colorPrimary)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            changeIconColor(tab, R.color.tab_un_select_text_color)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
