/*
 * Wraps a BaseItem as a map ClusterItem placed at a mutable LatLng.
 */
package com.talvonix.talvonix.view.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MarkerClusterItem(var latLng: LatLng, var baseItem: BaseItem) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    /**
     * The title is read from the item's name on each call, so renaming the item changes it.
     */
    override fun getTitle(): String? = baseItem.itemName

    override fun getSnippet(): String? = ""
}
