/*
 * Receives location updates; the location may be null, so handlers must check it.
 */
package com.talvonix.talvonix.view.listeners

import android.location.Location

interface ILocationManager {
    fun onLocationChanged(location: Location?)
}
