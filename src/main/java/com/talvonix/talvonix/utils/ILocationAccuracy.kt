package com.talvonix.talvonix.utils

import android.location.Location

/**
 * Result of an improve-accuracy attempt.
 */
interface ILocationAccuracy {
    fun onSuccess(location: Location?)
    fun onFailure(failureType: LocationAccuracyFailureType)
}
