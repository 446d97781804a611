/*
 * Hosts one of two location-aware POI screens, chosen by an intent flag. onCreate copies the
 * survey details from intent extras into fields. initFragment then builds exactly one fragment
 * from those fields and sets the toolbar title, and getFragmentInstance returns that same fragment
 * for loading. Location updates from the base activity reach only the CreatePOIFragment, and only
 * when that fragment was the one built.
 */
package com.talvonix.talvonix.view.activities

import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivityCreatePoiBinding
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.fragments.pois.CreatePOIFragment
import com.talvonix.talvonix.view.fragments.pois.NearbyPOIBaseFragment
import com.talvonix.talvonix.view.fragments.pois.PinPOIonMapsFragment

open class CreatePOIActivity : BaseLocationActivity() {

    lateinit var fragmentCreatePoi: CreatePOIFragment
    lateinit var nearByPoiFragment: NearbyPOIBaseFragment
    /**
     * Set in onCreate from "show_nearby_poi", which defaults to true when the extra is absent; it
     * decides which of the two lateinit fragments is built, and the other is never initialized.
     */
    var allowNearByPoi = false
    lateinit var surveyId: String
    lateinit var surveyName: String
    lateinit var gridId: String
    var surveyAudioRequired: Boolean = false
    var poiOffSetFromGrid: Double = 0.0
    lateinit var surveyTrackingTime: String
    var associated_team_id = ""

    private val binding by lazy {
        ActivityCreatePoiBinding.inflate(layoutInflater)
    }

    fun changeTitle() {
        binding.toolbar.title = getString(R.string.create_poi)
    }

    /**
     * Only valid after initFragment; it returns the fragment matching allowNearByPoi, since
     * reading the unbuilt lateinit property would throw UninitializedPropertyAccessException.
     */
    open fun getFragmentInstance(): NearbyPOIBaseFragment {
        return if (allowNearByPoi) {
            fragmentCreatePoi
        } else {
            nearByPoiFragment
        }
    }

    fun initFragment() {
        if (allowNearByPoi) {
            binding.toolbar.title = getString(R.string.nearby_poi)
            fragmentCreatePoi = CreatePOIFragment.newInstance(
                surveyId,
                surveyName,
                gridId,
                surveyAudioRequired,
                surveyTrackingTime,
                associated_team_id,
                poiOffSetFromGrid,
            )
        } else {
            binding.toolbar.title = getString(R.string.create_poi)
            nearByPoiFragment = PinPOIonMapsFragment.newInstance(
                surveyId,
                surveyName,
                gridId,
                surveyAudioRequired,
                surveyTrackingTime,
                associated_team_id,
                poiOffSetFromGrid,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        allowNearByPoi = intent.getBooleanExtra("show_nearby_poi", true)
        // Missing string extras become empty strings, so every lateinit field is set before
        // initFragment passes them to newInstance.
        surveyId = intent.getStringExtra("survey_id") ?: ""
        surveyName = intent.getStringExtra("survey_name") ?: ""
        gridId = intent.getStringExtra("GRID_ID") ?: ""
        surveyAudioRequired = intent.getBooleanExtra("is_audio_required", false)
        surveyTrackingTime = intent.getStringExtra("survey_tracking_time") ?: ""
        associated_team_id = intent.getStringExtra("associated_team_id") ?: ""
        // The Double read under "offset_from_gid" is passed unchanged to whichever fragment is
        // built.
        poiOffSetFromGrid = intent.getDoubleExtra("offset_from_gid", 0.0)

        // Order matters: the fields must be filled before the fragment is created, and the
        // fragment must be created before getFragmentInstance reads it.
        initFragment()
        loadFragment(getFragmentInstance())

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showTimberLogs("finished called")
    }

    override fun onLocationChanged(location: Location?) {
        super.onLocationChanged(location)
        // In pin-on-map mode fragmentCreatePoi is never assigned, so without this check every
        // location update would crash; a null location is forwarded as received.
        if (::fragmentCreatePoi.isInitialized) {
            fragmentCreatePoi.updateNearByPOIs(location)
        }
    }

    /**
     * The home arrow triggers back navigation and returns true; any other item returns false, and
     * the result of the super call is ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return false
        }
        return true
    }
}
