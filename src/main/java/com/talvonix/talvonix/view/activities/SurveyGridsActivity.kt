/*
 * onCreate reads the survey status and enumerator from the intent, titles the toolbar with the
 * survey name and builds the two-page pager. The pager later asks getListFragment and
 * getMapFragment for its pages. The status and enumerator are therefore read before initTabLayout,
 * so the list page receives them. Location changes go only to the list page. showItemOnMap
 * switches to the map and hands it the item. Tutorial hints are posted on the tabs, and
 * reselecting a tab while the tutorial is pending replays it or marks it seen.
 */
package com.talvonix.talvonix.view.activities

import android.location.Location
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
import com.joanfuentes.hintcase.HintCase
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.getSurveyDetails
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.TUTORIAL_DELAY_TIME
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.fragments.grids.GridMapFragement
import com.talvonix.talvonix.view.fragments.grids.SurveyGridListFragment
import com.talvonix.talvonix.view.model.BaseItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the grid boxes of the saved survey in two pager tabs: the list at index 0 and the map at
 * index 1. Subclasses swap the fragments, titles and tutorial texts.
 */
@AndroidEntryPoint
open class SurveyGridsActivity : Hilt_SurveyGridsActivity() {

    /**
     * Implemented by the map page; updateFragment and updateZoomLevel reach the map only through
     * this interface.
     */
    interface IGridMapListener {
        fun updateGrids()
        fun updateGrids(location: Location?, sgrid: SurveyGrid)
    }

    /**
     * Null until initTabLayout runs; callers use ?. so calls made before then do nothing.
     */
    var adapter: ViewPagerAdapter? = null
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Set when the pager builds the list page, or taken from the restored pages in onCreate.
     * onTutorialSkip and the reselect listener use it unchecked and throw if neither has happened
     * yet.
     */
    lateinit var gridListFragment: SurveyGridListFragment
    var surveyStatus: SurveyStatus? = null
    var enumerator: Enumerator? = null
    private var hint: HintCase? = null

    val selectedTab: Int
        get() = tabLayout.selectedTabPosition

    /**
     * Pages are built when the pager first lays them out, after onCreate, and kept by position.
     */
    inner class ViewPagerAdapter(private val fm: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fm, lifeCycle) {
        /**
         * Pages cached by position. After the activity is recreated the cache starts empty, and
         * getFragments fills the gaps.
         */
        private val fragments = arrayOfNulls<Fragment>(2)

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 gives the map page.
            val fragment = if (position == 0) getListFragment() else getMapFragment()
            fragments[position] = fragment
            return fragment
        }

        override fun getItemCount(): Int = 2

        fun getFragments(): Array<Fragment?> {
            for (i in fragments.indices) {
                // FragmentStateAdapter tags each page "f" plus its item id, which by default is
                // the position. This finds pages the FragmentManager restored, which
                // createFragment never returned.
                if (fragments[i] == null) fragments[i] = fm.findFragmentByTag("f${getItemId(i)}")
            }
            // Entries stay null for pages the pager has not built yet.
            return fragments
        }
    }

    /**
     * Called by the adapter when the list page is first needed; it also records the page for the
     * tutorial callbacks.
     */
    open fun getListFragment(): Fragment {
        gridListFragment = SurveyGridListFragment.newInstance(
            isCurrentPageTutorialRequired(this), surveyStatus, enumerator
        )
        return gridListFragment
    }

    open fun getMapFragment(): Fragment = GridMapFragement.newInstance()

    open fun getListTitle(): String = getString(R.string.locations)

    open fun getMapTitle(): String = getString(R.string.maps)

    open fun getName(): String = TutorialItems.SURVEY_LOCATIONS.name

    open fun getMessageArray(): Array<String> = arrayOf(
        getString(R.string.tutorial_show_grids_content),
        getString(R.string.tutorial_show_location_content)
    )

    open fun getTitleArray(): Array<String> = arrayOf(
        getString(R.string.tutorial_list_title),
        getString(R.string.tutorial_poi_map_title)
    )

    open fun isTutorial(): Boolean = false

    /**
     * A subclass that returns true from isTutorial makes this page report a running tutorial.
     */
    override fun isTutorialPageRunning(): Boolean = isTutorial()

    fun initToolbar(title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    open fun initTabLayout() {
        tabLayout = findViewById(R.id.tab_layout)
        // The shared layout's single-fragment container is hidden; this screen shows only the
        // pager.
        findViewById<FrameLayout>(R.id.frag_container).visibility = View.GONE
        viewPager = findViewById(R.id.view_pager)
        adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.adapter = adapter
        // With two pages, a limit of 1 keeps the other page alive beside the current one, so both
        // stay reachable through getFragments.
        viewPager.offscreenPageLimit = 1
        // Names and icons each tab by position, and keeps tab selection and page in step.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (position == 0) getListTitle() else getMapTitle()
            tab.icon = ContextCompat.getDrawable(
                this, if (position == 0) R.drawable.ic_list_icon else R.drawable.ic_map_icon
            )
        }.attach()
        // Whatever tabListener holds at this moment is the one registered, so a subclass's
        // override takes effect here.
        tabLayout.addOnTabSelectedListener(tabListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_grid_list)
        // Both extras are optional; a missing one leaves null, which the list page receives as is.
        surveyStatus =
            intent.getSerializableExtra(SupervisorDashBoardActivity.SURVEY_STATUS) as SurveyStatus?
        enumerator =
            intent.getSerializableExtra(SupervisorDashBoardActivity.ENUM_DETAILS) as Enumerator?
        initToolbar(getSurveyDetails().name)
        // Must come after the extras are read, since building the list page passes them on.
        initTabLayout()
        (adapter?.getFragments()?.get(0) as? SurveyGridListFragment)?.let { gridListFragment = it }
        // A pending tutorial starts at the list tab; tapping it shows the hints of the list.
        if (isTutorial() || isCurrentPageTutorialRequired(this)) showTabHint(0, TUTORIAL_DELAY_TIME)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as Back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the list page follows location changes; the map page is not told here.
     */
    override fun onLocationChanged(location: Location?) {
        (adapter?.getFragments()?.get(0) as? SurveyGridListFragment)?.updateGrids(location)
    }

    /**
     * Reloads the page at the position: the list, or the map.
     */
    fun updateFragment(position: Int) {
        // A list page is matched first, and any other page implementing IGridMapListener is
        // reloaded. A page not yet built is null, and nothing happens.
        when (val fragment = adapter?.getFragments()?.get(position)) {
            is SurveyGridListFragment -> fragment.updateGrids()
            is IGridMapListener -> fragment.updateGrids()
        }
    }

    open fun showItemOnMap(baseItem: BaseItem) {
        // Moves to the map tab, then passes the user's location with the item.
        viewPager.currentItem = 1
        updateZoomLevel(getMyLocation(), baseItem)
    }

    /**
     * In this class the item must be a SurveyGrid, or the cast throws. Nothing happens if the map
     * page is not built.
     */
    open fun updateZoomLevel(location: Location?, baseItem: BaseItem) {
        (adapter?.getFragments()?.get(1) as? IGridMapListener)?.updateGrids(
            location, baseItem as SurveyGrid
        )
    }

    /**
     * Highlights the tab at the position with its title and message after the delay.
     */
    fun showTabHint(position: Int, delay: Long) {
        // Runs after the delay on the tab strip's thread. The position indexes the two-entry title
        // and message arrays, so only 0 or 1 fit.
        tabLayout.postDelayed({
            // Kept so hideHintView can close it.
            hint = tabLayout.getTabAt(position)!!.view.initializeHint(
                getTitleArray()[position], getMessageArray()[position], TutorialShapeType.RECTANGLE
            )
        }, delay)
    }

    fun hideHintView() {
        hint?.hide()
    }

    override fun onTutorialSkip() {
        gridListFragment.showTutorials(false)
    }

    /**
     * Open so a subclass can replace all tab handling.
     */
    open var tabListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the pager on the tapped tab.
                viewPager.currentItem = tab.position
                // Selected tab icon takes the primary colour, and the unselected one the
                // tab_un_select_text_color.
                changeIconColor(tab, R.color.colorPrimary)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeIconColor(tab, R.color.tab_un_select_text_color)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // While the tutorial is pending, the list tab replays it and the map tab marks
                // this page as seen.
                if (isCurrentPageTutorialRequired(this@SurveyGridsActivity)) {
                    hideHintView()
                    // Equals the reselected tab's position, since a reselected tab is the selected
                    // one.
                    when (selectedTab) {
                        0 -> gridListFragment.showTutorials()
                        else -> {
                            viewPager.currentItem = 0
                            // Records the tutorial named by getName as seen, after returning the
                            // pager to the list.
                            updateTutorialState(getName())
                        }
                    }
                }
            }
        }
}
