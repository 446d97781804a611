/*
 * Shows the POIs near the device's last known location so the user can pick one as the base for a
 * new POI, or moves on to pinning a point on the map. A location arrives from iGridInteractor when
 * the view is created, or when the reload icon is tapped. It then flows into updateNearByPOIs,
 * which loads the survey grid from the local database and requests nearby POIs from the server.
 * The server result either fills the list or, when empty, replaces this screen with
 * PinPOIonMapsFragment. Survey fields and poiListModel are filled from the arguments in
 * onCreateView and must be set before any location callback uses them.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.FragmentCreatePoiBinding
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.isPointInGridbox
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.CreatePOIActivity
import com.talvonix.talvonix.view.fragments.SearchView
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.listeners.IShowSurveyDetails
import com.talvonix.talvonix.view.model.BaseItem
import com.talvonix.talvonix.view.widgets.NearbyPOIAdapter
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Passes itself to the adapter as the IShowSurveyDetails item-click target and receives search
 * text through SearchView.OnTextChangeListener.
 */
open class CreatePOIFragment : NearbyPOIBaseFragment(), IShowSurveyDetails,
    SearchView.OnTextChangeListener {

    private val surveyListModel: SurveyViewModel = App.injectSurveyListModel()
    lateinit var binding: FragmentCreatePoiBinding
    private lateinit var adapter: NearbyPOIAdapter
    /**
     * Becomes false after the first successful server response, so later locations no longer
     * trigger grid and POI requests.
     */
    private var checkNearbyPois = true

    /**
     * Starts with an empty list; updateAdapter supplies the rows after a successful fetch.
     */
    fun getNearbyAdapter(): NearbyPOIAdapter {
        return NearbyPOIAdapter(
            ArrayList(),
            requireActivity(), this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps the menu to only the items from menu_create_poi. The create_poi
        // action view must be a TextView or the cast throws.
        menu.clear()
        inflater.inflate(R.menu.menu_create_poi, menu)

        menu.findItem(R.id.create_poi).actionView.run {
            this as TextView
            text = getString(R.string.create_poi)
            setOnClickListener {
                openPinMapFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCreatePoiBinding.inflate(inflater, container, false)
        binding.rvPoiNearby.layoutManager = LinearLayoutManager(requireActivity())
        adapter = getNearbyAdapter()
        binding.rvPoiNearby.adapter = adapter
        binding.ivLoadData.setOnClickListener {
            // The button stays hidden unless the next fetch finds no connection or fails.
            binding.ivLoadData.visibility = View.INVISIBLE
            iGridInteractor.getLastLocation(object : ILocationManager {
                override fun onLocationChanged(location: Location?) {
                    updateNearByPOIs(location)
                }
            })
        }

        // Keys match those written by newInstance. associated_team_id and survey_tracking_time are
        // asserted non-null, so a bundle without them throws here.
        if (arguments != null) {
            poiOffSetFromGrid = requireArguments().getDouble("offset_from_gid", 0.0)
            surveyId = requireArguments().getString("survey_id")
            surveyName = requireArguments().getString("survey_name")
            associated_team_id = requireArguments().getString("associated_team_id")!!
            gridId = requireArguments().getString("GRID_ID")
            surveyAudioRequired = requireArguments().getBoolean("is_audio_required")
            surveyTrackingTime = requireArguments().getString("survey_tracking_time")!!

            poiListModel = PoiViewModel(
                POIRepository(
                    App.injectPoiApi(),
                    TalvoNixDB.getInstance(requireContext())!!.POIDAO()
                )
            )
        }
        return binding.root
    }


    override fun onSurveyGridClicked(poi: BaseItem?, view: View?, pos: Int) {
        // Adapter rows must be POI instances; any other BaseItem makes this cast throw.
        poi as POI

        val lat = poi.pinpoint.latitude
        val lng = poi.pinpoint.longitude
        // grid is filled asynchronously by updateSurveyGridsFromDb, so a tap only succeeds after
        // that load has assigned it.
        if (!isPointInGridbox(LatLng(lat, lng), grid.grid)) {
            showDialog(
                requireActivity(), getString(R.string.poi_creation),
                getString(R.string.poi_not_inside, grid.itemName), 3, false
            )
        } else {
            validateLocationBeforePOICreation {
                showInputDialog(poi, poi.itemName, poi.itemName, getString(R.string.poi_label),
                    lat, lng, true, poi._id
                )
            }
        }
    }

    /**
     * onTextClear reuses the same filter with an empty query.
     */
    override fun onTextChange(queryText: String) = adapter.filter.filter(queryText)

    override fun onTextClear() = adapter.filter.filter("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iGridInteractor.getLastLocation(object : ILocationManager {
            override fun onLocationChanged(location: Location?) {
                updateNearByPOIs(location)
            }
        })
    }

    open fun getNearbyPoisFromApi(id: String, location: Location?) {
        val activity = requireActivity()
        // When offline, no request is made: the reload icon and a message are shown and the
        // spinner is hidden.
        if (!Connectivity.isConnected(activity)) {
            activity?.run {
                binding.ivLoadData.visibility = View.VISIBLE
                showMessage(getString(R.string.internet_missing_msg))
                binding.ivLoading.visibility = View.INVISIBLE
            }
            return
        }

        binding.ivLoading.visibility = View.VISIBLE

        // location is asserted non-null because updateNearByPOIs only calls this with a location.
        // subscribeOn affects the whole upstream, so the map step runs on the io scheduler before
        // results switch to the main thread.
        val disposable = poiListModel.getNearbyPois(
            latitude = location!!.latitude, longitude = location.longitude
        ).subscribeOn(Schedulers.io()).map {
            // POIs coming from the server are already stored remotely
            it.forEach { item -> (item as POI).isSynced = true }
            it
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            checkNearbyPois = false
            binding.ivLoading.visibility = View.INVISIBLE
            // A null or empty response skips the list entirely and opens map pinning with the
            // search bar hidden.
            if (it.isNullOrEmpty()) {
                openPinMapFragment()
                binding.searchLayout.visibility = View.GONE
            } else {
                binding.searchLayout.visibility = View.VISIBLE
                updateAdapter(it)
            }
        }, {
            it.printStackTrace()
            binding.ivLoading.visibility = View.INVISIBLE
            binding.ivLoadData.visibility = View.VISIBLE
        })
        subscribe(disposable)
    }

    /**
     * Only CreatePOIActivity gets a title change. surveyId, surveyName and gridId are asserted
     * non-null, so this throws if the arguments were never read.
     */
    open fun openPinMapFragment() {
        with(requireActivity()) {
            if (this is CreatePOIActivity) changeTitle()
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.frag_container,
                PinPOIonMapsFragment.newInstance(
                    surveyId!!,
                    surveyName!!,
                    gridId!!,
                    surveyAudioRequired,
                    surveyTrackingTime,
                    associated_team_id,
                    poiOffSetFromGrid
                )
            ).run { commit() }
        }
    }

    /**
     * The whole list is redrawn because the item set is replaced in one step.
     */
    fun updateAdapter(pois: List<BaseItem>) {
        adapter.refreshItems(pois.toMutableList())
        adapter.notifyDataSetChanged()
    }

    /**
     * A null result keeps the previous grid, and errors are only logged, so onSurveyGridClicked
     * then relies on whatever grid already holds.
     */
    open fun updateSurveyGridsFromDb(location: Location?) {
        surveyListModel.getSurveyGrid(gridId!!, surveyId!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                it?.let { grid = it }
            }, {
                Timber.d(it.stackTraceToString())
            })
    }

    fun updateNearByPOIs(location: Location?) {
        // Runs only while the fragment is attached, a location exists and no fetch has yet
        // succeeded. The first location sets accuracy and myLatLng, and later ones after success
        // are ignored.
        if (activity != null && location != null && checkNearbyPois) {
            updateSurveyGridsFromDb(location)
            getNearbyPoisFromApi(surveyId!!, location)
            accuracy = location.accuracy
            myLatLng = LatLng(location.latitude, location.longitude)
        }
    }

    companion object {
        val TAG = "CreatePOIFragment"

        @JvmStatic
        fun newInstance(
            surveyId: String, name: String, gridId: String,
            surveyAudioRequired: Boolean, surveyTrackingTime: String,
            associated_team_id: String, poiOffSetFromGrid: Double
        ): CreatePOIFragment {
            // Each key written here is the same string onCreateView reads, including
            // "offset_from_gid" and "GRID_ID" as spelled.
            val fragment = CreatePOIFragment()
            val args = Bundle()
            args.putString("survey_id", surveyId)
            args.putString("survey_name", name)
            args.putString("GRID_ID", gridId)
            args.putBoolean("is_audio_required", surveyAudioRequired)
            args.putString("survey_tracking_time", surveyTrackingTime)
            args.putString("associated_team_id", associated_team_id)
            args.putDouble("offset_from_gid", poiOffSetFromGrid)

            fragment.arguments = args
            return fragment
        }
    }
}
