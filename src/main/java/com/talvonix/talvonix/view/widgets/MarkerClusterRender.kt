/*
 * Renders map markers for cluster items, colouring each marker by the data it wraps: POI or
 * SupervisorPoi. Every rendered marker is stored by item id, so showInfoWindow can later find it,
 * highlight it and open its info window. Only one POI stays highlighted at a time. selectedMarker
 * and selectedPoi hold that POI, and resetSelectedMarker puts back its category colour before the
 * next one is chosen. Whether clusters form depends on the hosting context and a global flag in
 * BaseMapFragement.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.repository.data.SupervisorPoi
import com.talvonix.talvonix.utils.YEAR_MONTH_DATE
import com.talvonix.talvonix.utils.getUTCFormat
import com.talvonix.talvonix.utils.getVailidityDateCalendar
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.PoiCreatedBy
import com.talvonix.talvonix.view.activities.supervisor.SupervisorPoiActivity
import com.talvonix.talvonix.view.fragments.BaseMapFragement
import com.talvonix.talvonix.view.model.MarkerClusterItem
import java.util.HashMap
import com.talvonix.talvonix.utils.DEFAULT_ZOOM_LEVEL

class MarkerClusterRender<T : ClusterItem>(
    var context: Context,
    var googleMap: GoogleMap,
    clusterManager: ClusterManager<T>
) :
    DefaultClusterRenderer<T>(context, googleMap, clusterManager) {
    private var previousZoomLevel = DEFAULT_ZOOM_LEVEL
    private var selectedMarker: Marker? = null
    private var selectedPoi: POI? = null
    /**
     * Maps an item id to the marker last rendered for it. A later render of the same id replaces
     * the entry.
     */
    private var clusterMap = HashMap<String, Marker>()

    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // Grouping happens only outside SupervisorPoiActivity, while the global flag is on, and
        // for clusters of two or more items. Otherwise each item is drawn as its own marker.
        return (context !is SupervisorPoiActivity) && BaseMapFragement.enableClustering && cluster.size > 1
    }

    override fun onClusterItemRendered(clusterItem: T, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // Every item rendered here must be a MarkerClusterItem, or the cast throws.
        clusterMap[(clusterItem as MarkerClusterItem).baseItem.itemId] = marker
        val data = (clusterItem as MarkerClusterItem).baseItem
        if (data is POI) {
            setMarker(clusterItem.baseItem as POI, marker)
        } else if (data is SupervisorPoi) {
            setMarkerForSupervisor(clusterItem.baseItem as SupervisorPoi, marker)
        }
    }

    fun showInfoWindow(clusterItem: MarkerClusterItem) {
        // Restores the previously selected marker first, so two POIs are never highlighted at the
        // same time.
        resetSelectedMarker(clusterItem.baseItem as POI)
        getClusterMarker(clusterItem.baseItem.itemId)?.let {
            selectedMarker = it
            selectedPoi = clusterItem.baseItem as POI
            // Highlights the selected marker with hue 120. If the id has no stored marker, nothing
            // is highlighted and the selection stays cleared.
            changeMarkerColor(it, 120f)
            if (!it.isInfoWindowShown) {
                it.showInfoWindow()
            }
        }
    }

    fun showInfoWindowForSupervisorPoi(clusterItem: MarkerClusterItem) {
        getClusterMarker(clusterItem.baseItem.itemId)?.let {
            it.showInfoWindow()
        }
    }

    private fun resetSelectedMarker(poi: POI) {
        selectedMarker?.let {
            Log.v("MarkerClusterRender", "showInfoWindow")
            // Recolours using the stored selected POI. The incoming poi is used only if no POI was
            // stored.
            setMarker(selectedPoi ?: poi, it)
            it.hideInfoWindow()
        }
        selectedMarker = null
    }

    private fun getClusterMarker(itemId: String): Marker? {
        return if (clusterMap.containsKey(itemId)) {
            clusterMap[itemId]
        } else {
            null
        }
    }

    /**
     * Any exception from setting the icon is printed and swallowed, and the marker keeps its old
     * icon.
     */
    private fun changeMarkerColor(marker: Marker, color: Float) {
        try {
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setMarker(poi: POI, marker: Marker?) {
        val color = if (poi.categoryId == "5fc68d88bafadb224478edf0"
            || poi.categories.contains("5fc68d88bafadb224478edf0")
        ) {
            240f //BitmapDescriptorFactory.HUE_BLUE
        } else if (poi.categoryId == "5ce3cc35e509377c2ab7805b"
            || poi.categories.contains("5ce3cc35e509377c2ab7805b")
        ) {
            // Within this category, a created_for date earlier than today's UTC date gives 270.
            // Today, a later date or an empty created_for gives 60.
            if (poi.created_for.isNotEmpty() && getVailidityDateCalendar(
                    poi.created_for,
                    YEAR_MONTH_DATE
                )
                    .before(
                        getVailidityDateCalendar(
                            getUTCFormat(System.currentTimeMillis()),
                            YEAR_MONTH_DATE
                        )
                    )
            ) {
                270f // BitmapDescriptorFactory.HUE_VIOLET
            } else 60f // BitmapDescriptorFactory.HUE_YELLOW
        } else 0f //BitmapDescriptorFactory.HUE_RED

        // When the current user is a supervisor, POIs created by a supervisor get hue 180,
        // whatever their category.
        val newColor = if (isSupervisor() && poi._by == PoiCreatedBy.SUPERVISOR.name) {
            180f
        } else {
            color
        }

        marker?.let {
            changeMarkerColor(it, newColor)
        }
    }

    private fun setMarkerForSupervisor(poi: SupervisorPoi, marker: Marker?) {
        // A null categories list counts as not containing the id, so such items get 60.
        val color = when (poi.categories?.contains("5fc68d88bafadb224478edf0") == true) {
            true -> 0f //BitmapDescriptorFactory.HUE_RED
            else -> 60f //BitmapDescriptorFactory.HUE_YELLOW
        }
        marker?.let {
            // Opens the info window each time a supervisor POI is rendered, and does not wait for
            // a tap.
            it.showInfoWindow()
            changeMarkerColor(it, color)
        }
    }
    fun resetMarkerCache() {
    }
}
