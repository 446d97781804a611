/*
 * Hosts a two-page upload manager: page 0 lists uploaded surveys and page 1 lists surveys still
 * uploading, in a ViewPager2 joined to a TabLayout. Intent extras are read first into filter and
 * survey fields; those fields then configure both fragments, so the call order in onCreate
 * matters. The fragments call back through HandleMenuListener to set the subtitle, the per-tab
 * badge counts and the visibility of the content layout. The options menu is rebuilt on every
 * prepare, and its filter item depends on the current page, the supervisor role and the active
 * filter.
 */
package com.talvonix.talvonix.view.activities.uploadmanager

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivitySavedSurveyBinding
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showDayCurrentStatus
import com.talvonix.talvonix.utils.updateStartEndDayState
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.fragments.BaseQuestionDownloadFragment
import com.talvonix.talvonix.view.fragments.DraftsSurveyFragment
import com.talvonix.talvonix.view.fragments.uploadmanager.BaseSubmissionFragment
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadingFragment
import com.talvonix.talvonix.viewmodel.MySurveyViewModel
import java.util.Date

class UploadManagerActivity : BaseActivity(), BaseSubmissionFragment.HandleMenuListener {

    /**
     * Filter state taken from the launching intent; these values are passed into the fragments
     * when they are first created.
     */
    var filterStartDate: Date? = null
    var filterEndDate: Date? = null
    /**
     * Also decides the initial subtitle text and whether supervisors see the filter menu item.
     */
    var filterItem = FilterItem.AllSurveys
    var timeStats = false
    var surveyId: String = ""
    var supervisorFeedBackStatus = false

    val mySurveyViewModel: MySurveyViewModel = App.injectMySurveyViewModel()
    lateinit var completedSurveyFragment: UploadManagerFragment
    lateinit var uploadingSurveyFragment: UploadingFragment

    val binding by lazy { ActivitySavedSurveyBinding.inflate(layoutInflater) }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
     * position. After recreation, the restored fragments are reused instead of building new ones.
     * The lookup only works after restore, because the adapter itself returns these same
     * instances.
     */
    private fun initFragments() {
        uploadingSurveyFragment = supportFragmentManager.findFragmentByTag("f1") as? UploadingFragment
            ?: UploadingFragment.newInstance(surveyId, UploadManagerFragment.UPLOADING_SURVEYS, filterStartDate, filterEndDate)
        completedSurveyFragment = supportFragmentManager.findFragmentByTag("f0") as? UploadManagerFragment ?: UploadManagerFragment.newInstance(
            supervisorFeedBackStatus,
            surveyId,
            UploadManagerFragment.UPLOADED_SURVEYS,
            filterItem,
            filterStartDate,
            filterEndDate,
            !isSupervisor(),
            false
        )
    }

    /**
     * For supervisors, the filter item is hidden whenever a review-status filter (approved,
     * rejected, pending) or the submitted view is active. Otherwise it shows only on the uploaded
     * page, position 0.
     */
    private fun setFilterVisibility(mMenu: Menu?, position: Int) {

        if (isSupervisor() && (getSurveyStatus(filterItem) != null || isSubmittedSelected())) {
            mMenu?.findItem(R.id.tvFilter)?.isVisible = false
        } else
            mMenu?.findItem(R.id.tvFilter)?.isVisible = position == 0
    }

    inner class SampleAdapter(fm: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fm, lifeCycle) {

        /**
         * Hands back the fields built in initFragments, so initFragments must run before the
         * adapter asks for a page.
         */
        override fun createFragment(position: Int): BaseQuestionDownloadFragment {
            return when (position) {
                0 -> completedSurveyFragment
                1 -> uploadingSurveyFragment
                else -> DraftsSurveyFragment.newInstance()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    /**
     * Each tab gets an inflated custom view with a label and an icon. updateColorAndIcon and
     * updateBadgeCountViews later find their children inside this view.
     */
    private fun setupTab(position: Int): View {
        val baseView = layoutInflater.inflate(R.layout.layout_upload_manager_tab, null)
        baseView.findViewById<TextView>(R.id.tab).text =
            getString(if (position == 0) R.string.uploaded else R.string.uploading)

        baseView.findViewById<AppCompatImageView>(R.id.icon)
            .setImageResource(if (position == 0) R.drawable.uploaded_icon else R.drawable.uploading_icon)

        return baseView
    }

    /**
     * Holds the last subtitle chosen for the uploaded page, so it can be restored when the user
     * returns to tab 0.
     */
    var uploadedLabelText = ""
    private fun updateSubTitle(text: String = uploadedLabelText) {
        binding.tvSubtitle.text = text
    }

    private fun updateColorAndIcon(tab: TabLayout.Tab, color: Int) {
        tab.customView?.apply {
            val view = findViewById<TextView>(R.id.tab)
            val iconTv = findViewById<AppCompatImageView>(R.id.icon)
            ImageViewCompat.setImageTintList(iconTv, ColorStateList.valueOf(ContextCompat.getColor(this@UploadManagerActivity, color)))
            view.setTextColor(ContextCompat.getColor(this@UploadManagerActivity, color))
        }
    }

    fun initTabLayout() {

        // The offscreen limit of 3 is above the page count of 2, so both fragments stay created
        // while the user switches tabs.
        val pageAdapter = SampleAdapter(supportFragmentManager, lifecycle)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.offscreenPageLimit = 3
        val mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.customView = setupTab(position)
            // The selection listener is only added after attach, so it misses the first tab's
            // default selection. The highlight colour is set here instead.
            if (position == 0)
                updateColorAndIcon(tab, R.color.colorPrimary)
        }
        mediator.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateColorAndIcon(tab, R.color.colorPrimary)
                // Brings back the content layout in case a fragment hid it through showItem.
                if (binding.layout.visibility != View.VISIBLE)
                    binding.layout.visibility = View.VISIBLE

                if (tab.position == 0)
                    // The uploaded page shows the stored label, while the uploading page always
                    // shows the AllSurveys text.
                    updateSubTitle()
                else updateSubTitle(FilterItem.AllSurveys.value)

                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateColorAndIcon(tab, R.color.tab_un_select_text_color)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // processIntent must come first because initFragments passes the filter dates, filter
        // item, survey id and feedback flag into the new fragments. initTabLayout then needs those
        // fragments.
        processIntent()
        initFragments()
        initTabLayout()

        setSupportActionBar(binding.toolbar)
        binding.ivSavedSurveyBack.setOnClickListener { finish() }
        AppUtil.sendData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tvFilter -> {
                // Filtering only applies to the uploaded list, which is why setFilterVisibility
                // shows this item only on page 0.
                completedSurveyFragment.showFilterDialog(false)
            }
            R.id.tvUnCompleted -> {
                val intent = Intent(this, InCompleteSurveysActivity::class.java)
                intent.putExtra("survey_id", surveyId)
                startActivity(intent)
            }

            R.id.tvAbort -> {
                showEndedSurveys(surveyId)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is cleared and re-inflated each time, so visibility and listeners always follow
        // the current page and role.
        menu?.clear()
        menuInflater.inflate(R.menu.menu_submissions, menu)

        if (isSupervisor()) {

            menu?.findItem(R.id.tvAbort)?.isVisible = false

            val menuItem = menu?.findItem(R.id.start_survey)
            // Throws if the inflated menu has no start_survey item.
            menuItem!!.isVisible = true

            val tvStartDay = menuItem.actionView as TextView
            tvStartDay.setOnClickListener {
                updateStartEndDayState(tvStartDay)
            }
            showDayCurrentStatus(tvStartDay)
        }

        setFilterVisibility(menu, binding.viewPager.currentItem)
        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * Each extra is applied only if it is present, so missing ones keep the field defaults.
     * time_stats is read only together with filter_item. The dates arrive as epoch milliseconds.
     */
    fun processIntent() {
        intent?.let {
            if (it.hasExtra("filter_item")) {
                timeStats = it.getBooleanExtra("time_stats", false)
                filterItem = it.getSerializableExtra("filter_item") as FilterItem
            }
            if (it.hasExtra("filter_start_date")) {
                filterStartDate = Date(it.getLongExtra("filter_start_date", 0))
            }
            if (it.hasExtra("filter_end_date")) {
                filterEndDate = Date(it.getLongExtra("filter_end_date", 0))
            }
            if (it.hasExtra("survey_id")) {
                surveyId = it.getStringExtra("survey_id") ?: ""
            }

            if (it.hasExtra(SupervisorDashBoardActivity.feedback)) {
                supervisorFeedBackStatus =
                    it.getBooleanExtra(SupervisorDashBoardActivity.feedback, false)
            }

            // Stores the label as the uploaded page's remembered subtitle and shows it at the same
            // time.
            updateSubTitle(getFilterItemText().also { uploadedLabelText = it })
        }
    }

    override fun showItem(show: Boolean) {
        binding.layout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Any other uploadedType value is ignored and leaves both badges unchanged.
     */
    override fun updateBadgeCount(size: Int, totalCount: Int, uploadedType: Int) {

        // uploaded type 1 belongs to the first tab, type 2 to the second
        when (uploadedType) {
            UploadManagerFragment.UPLOADED_SURVEYS -> {
                updateBadgeCountViews(0, totalCount, size)
            }
            UploadManagerFragment.UPLOADING_SURVEYS -> {
                updateBadgeCountViews(1, totalCount, size)
            }
        }
    }

    override fun updateSubText(title: String) {
        // Remembers the title so that switching back to tab 0 shows it again.
        updateSubTitle(title.also { uploadedLabelText = it })
    }
}
