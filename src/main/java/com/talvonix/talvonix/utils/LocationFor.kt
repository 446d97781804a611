/*
 * Two plain constants, CURRENT and POI, with no data or behaviour.
 */
package com.talvonix.talvonix.utils

enum class LocationFor {
    CURRENT,
    POI
}
