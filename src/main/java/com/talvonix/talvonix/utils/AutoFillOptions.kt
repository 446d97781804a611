/*
 * Names six auto-fill choices: LATEST and OLDEST, plain, POI and grid.
 */
package com.talvonix.talvonix.utils

enum class AutoFillOptions {
    LATEST, OLDEST, LATEST_POI, OLDEST_POI, LATEST_GRID, OLDEST_GRID
}
