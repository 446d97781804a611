/*
 * Shows the points of interest of one survey grid in the list/map tab pager inherited from
 * SurveyGridsActivity. onCreate reads the grid id, optional progress, survey status and enumerator
 * from the intent, then builds PoiViewModel and asks it to load the grid. When the grid arrives,
 * it sets the toolbar title and assigns `grid`, which updateZoomLevel waits for. The list and map
 * fragments are built lazily by their getters or adopted from the adapter, with the list at index
 * 0 and the map at 1, and the tutorial arrays follow that same tab order.
 */
package com.talvonix.talvonix.view.activities

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.data.Enumerator
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.repository.data.SurveyGrid
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.SurveyStatus
import com.talvonix.talvonix.utils.TutorialItems
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.surveyDetails
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity
import com.talvonix.talvonix.view.fragments.pois.GridPOIListFragement
import com.talvonix.talvonix.view.fragments.pois.POIMapFragement
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.PoiViewModelFactory

open class GridPoisActivity : SurveyGridsActivity(), GridPOIListFragement.IPOInteractor {

    private val TAG = "GridPOIsActivity"
    lateinit var gridId: String
    private var gridBoxNumber = ""
    private lateinit var poiMapFragment: POIMapFragement
    private lateinit var poiListFragment: GridPOIListFragement
    private lateinit var poiViewModel: PoiViewModel
    /**
     * Stays null when the launching intent has no GRID_PROGRESS extra, and is passed on as null to
     * both fragments.
     */
    var gridProgress: GridSurveyProgress? = null
    /**
     * Assigned only in onPoiGridLoaded, so it stays uninitialized if loading fails, and callers
     * must check isInitialized first.
     */
    lateinit var grid: SurveyGrid

    /**
     * Builds the list fragment at most once and passes it the grid progress, grid id, tutorial
     * flag, survey status and enumerator as they stand at that moment.
     */
    override fun getListFragment(): Fragment {
        if (!this::poiListFragment.isInitialized) {
            poiListFragment = GridPOIListFragement.newInstance(
                gridProgress, gridId, isCurrentPageTutorialRequired(getName()),
                surveyStatus, enumerator
            )
        }
        return poiListFragment
    }

    override fun getListTitle(): String {
        return getString(R.string.poi_list)
    }

    private fun getSurveyId(survey: Survey): String {
        return survey._id
    }

    override fun getMapFragment(): Fragment {
        if (!this::poiMapFragment.isInitialized) {
            poiMapFragment = POIMapFragement.newInstance(
                gridId,
                gridProgress
            )
        }
        return poiMapFragment
    }


    override fun getMapTitle(): String {
        return getString(R.string.poi_map)
    }

    private fun isListFragmentInitialized(): Boolean {
        return this::poiListFragment.isInitialized
    }

    /**
     * Creates the repository and view model only on the first call; ViewModelProvider keys the
     * instance to this activity, so the same PoiViewModel survives configuration changes.
     */
    fun initViewModel(): PoiViewModel {
        if (!this::poiViewModel.isInitialized) {
            val poiRepository: POIRepository =
                POIRepository(App.injectPoiApi(), App.instance.talvoNixDB.POIDAO())

            val poiFactory = PoiViewModelFactory(poiRepository)
            poiViewModel = ViewModelProvider(this, poiFactory).get(PoiViewModel::class.java)
        }

        return poiViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (adapter?.getFragments()?.get(0) as? GridPOIListFragement)?.let { poiListFragment = it }
        (adapter?.getFragments()?.get(1) as? POIMapFragement)?.let { poiMapFragment = it }

        // A missing GRID_ID extra yields an empty id rather than leaving the lateinit unset.
        gridId = intent.getStringExtra("GRID_ID") ?: ""

        if (intent.hasExtra("GRID_PROGRESS")) {
            gridProgress = intent.getSerializableExtra("GRID_PROGRESS") as GridSurveyProgress?
        }

        // The view model must exist before poiViewModel.onCreate below, and processIntent fills
        // surveyStatus and enumerator, which getListFragment hands to the list fragment.
        initViewModel()
        processIntent()

        val survey = surveyDetails
        poiViewModel.onCreate(gridId, getSurveyId(survey), savedInstanceState)

        poiViewModel.getSurveyGrid(
            gridId,
            getSurveyId(survey),
            object : POIMapFragement.IGridLoaded {
                // Updates the toolbar first, then caches the loaded grid on the view model.
                override fun onGridLoaded(surveyGrid: SurveyGrid) {
                    onPoiGridLoaded(surveyGrid)
                    poiViewModel.surveyGrid = surveyGrid
                }

                // Failure is ignored, so the title stays unchanged and updateZoomLevel keeps doing
                // nothing.
                override fun onFailure() {
                }

            })
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow_white)
    }

    /**
     * Ignores both arguments and fits the map camera to the bounds of the whole loaded grid.
     */
    override fun updateZoomLevel(location: Location?, baseItem: BaseItem) {
        if(this::grid.isInitialized) {
            val poiMapFragement = (adapter?.getFragments()?.get(1) as POIMapFragement)
            poiMapFragement.moveCameraToPosition(AppUtil.getLatLngBounds(grid))
        }
    }

    /**
     * Switches to the map tab, then runs the camera move 1000 ms later on the main looper rather
     * than immediately, zooming to the map's maximum level on the item.
     */
    override fun showItemOnMap(baseItem: BaseItem) {
        viewPager.setCurrentItem(1)
        val adapterFragment = adapter?.getFragments()?.get(1)
        val poiMapFragement = adapterFragment as POIMapFragement
        Handler(Looper.getMainLooper()).postDelayed(
            {
                poiMapFragement.moveCameraToPosition(
                    baseItem,
                    poiMapFragement.getMaxZoomLevel(),
                    true
                )
            }, 1000
        )
    }

    override fun onLocationChanged(location: Location?) {
        Log.v(TAG, "onLocationChanged")
    }

    open fun onPoiGridLoaded(surveyGrid: SurveyGrid) {
        grid = surveyGrid
        // For example, an empty gridLabel with box number 12 gives a title of the location string
        // followed by 12; a non-empty label is used as the title instead.
        gridBoxNumber = getString(R.string.location) + surveyGrid.grid.box_number
        initToolbar(if (surveyGrid.gridLabel.length > 0) surveyGrid.gridLabel else gridBoxNumber)
    }

    /**
     * Does nothing until the map fragment has been created.
     */
    fun refreshMap() {
        if (this::poiMapFragment.isInitialized) {
            poiMapFragment.updateGrids()
        }
    }

    /**
     * This key is what isCurrentPageTutorialRequired and updateTutorialState use to track whether
     * this screen's tutorial is still pending.
     */
    override fun getName(): String {
        return TutorialItems.POI_IN_LOCATION.name
    }

    override fun getMessageArray(): Array<String> {
        return arrayOf(
            getString(R.string.tutorial_poi_list_content),
            getString(R.string.tutorial_poi_map_content)
        )
    }

    override fun getTitleArray(): Array<String> {
        return arrayOf(
            getString(R.string.tutorial_list_title),
            getString(R.string.tutorial_poi_map_title)
        )
    }

    /**
     * Relies on the list fragment already having been created, because poiListFragment is
     * lateinit.
     */
    override fun onTutorialSkip() {
        poiListFragment.showTutorials(false)
    }

    override fun ignoreLocationUpdates(shouldIgnore: Boolean) {
        ignoreLocationUpdates = shouldIgnore
    }

    /**
     * Each missing extra leaves the corresponding property null.
     */
    private fun processIntent() {
        surveyStatus =
            intent?.getSerializableExtra(SupervisorDashBoardActivity.SURVEY_STATUS) as SurveyStatus?
        enumerator =
            intent?.getSerializableExtra(SupervisorDashBoardActivity.ENUM_DETAILS) as Enumerator?
    }

    override fun onPause() {
        super.onPause()
        // Stops any speech still playing when the screen leaves the foreground.
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override var tabListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)
                changeIconColor(tab, R.color.colorPrimary)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeIconColor(tab, R.color.tab_un_select_text_color)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // While the tutorial is pending, reselecting a tab shows it again
                if (isCurrentPageTutorialRequired(this@GridPoisActivity)) {
                    hideHintView()
                    // On the list tab, the fragment replays its tutorial; on the map tab, the
                    // pager jumps back to the list and the tutorial state is updated for this
                    // screen's key.
                    when (selectedTab) {
                        0 -> poiListFragment.showTutorials()
                        else -> {
                            viewPager.currentItem = 0
                            updateTutorialState(getName())
                        }
                    }
                }
            }

        }
}
