/*
 * Extension functions on GridMapFragement decide, from the agent's location, how a survey
 * conductor is started. checkLocationAccuracy is the entry point. It skips every distance check
 * for supervisors or a missing location. Otherwise it runs checkRestrictedDistance when a usable
 * restricted distance exists, then hands off to verifyVoilationDistance. That last step chooses
 * between forceConductor and startSurveyConductor, passing on the caller's showDialog flag.
 */
package com.talvonix.talvonix.view.fragments.grids

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.utils.ILocationAccuracy
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.LocationAccuracyFailureType
import com.talvonix.talvonix.utils.checkRestrictedDistance
import com.talvonix.talvonix.utils.improveAccuracyDialog
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isUserAboveFromWarningRange

/*****CHECK AGENT LOCATION ACCURACY AND RESTRICTED DISTANCE *****/
fun GridMapFragement.checkLocationAccuracy(userLocation: Location?, iGridInteractor: ILocationInteractor, showDialog: Boolean) {
    // Dont check accuracy if current user is supervisor
    if (userLocation == null || isSupervisor()) {
        // A null location also lands here, so no distance check runs without coordinates.
        startSurveyConductor(showDialog)
        return
    }

    // If restricted distance is available
    if (isRestrictedDistanceApplied()) {
        // check restricted distance
        checkRestrictedDistance(false, getRestrictedDistance(), userLocation, getTargetLatLng(), null, activity!!, {
            verifyVoilationDistance(userLocation, getTargetLatLng(), showDialog)
        }, {
                // The second callback opens the accuracy dialog, which reports back through
                // ILocationAccuracy.
                improveAccuracyDialog(activity!!, userLocation, iGridInteractor, object : ILocationAccuracy {

                    override fun onFailure(failureType: LocationAccuracyFailureType) {
                        // A cancel ends the flow, and no conductor is started.
                        if (failureType == LocationAccuracyFailureType.CANCEL) {
                            return
                        }
                        // check restricted distance for current location
                        checkRestrictedDistance(true, getRestrictedDistance(), userLocation, getTargetLatLng(), null, activity!!, {
                            startSurveyConductor(showDialog)
                        })
                    }

                    override fun onSuccess(location: Location?) {
                        if (location == null) {
                            // A null location from the dialog starts the survey with no further
                            // distance check.
                            startSurveyConductor(showDialog)
                        } else {
                            // check restricted distance
                            checkRestrictedDistance(true, getRestrictedDistance(), location, getTargetLatLng(), null, activity!!, {
                                startSurveyConductor(showDialog)
                            })
                        }
                    }
                })

        })


    } else {
        // If restricted distance is not available
        verifyVoilationDistance(userLocation, getTargetLatLng(), showDialog)
        return
    }


}


/***** CHECK IF RESTRICTED DISTANCE EXISTS ******/
fun GridMapFragement.isRestrictedDistanceApplied(): Boolean {
    // Int.MAX_VALUE and non-positive values both mean no restriction. For example, 0 gives false
    // and 50 gives true.
    return if (getRestrictedDistance() != Int.MAX_VALUE && getRestrictedDistance() > 0) {
        true
    } else false

}


/********* FORCE CONDUCTOR IF CURRENT USER IS FAR ******/
fun GridMapFragement.isWarningDistanceAvailable(): Boolean {
    return (getVoilationDistance() > 0)
}

fun GridMapFragement.verifyVoilationDistance(location: Location?, targetLatLng: LatLng, showDialog: Boolean) {
    // Both callers pass a location already checked for null.
    if (isWarningDistanceAvailable() && location?.let {
            isUserAboveFromWarningRange(it.latitude, it.longitude, targetLatLng.latitude, targetLatLng.longitude, getVoilationDistance())
        }!!) {
        // This runs only when the violation distance is positive and isUserAboveFromWarningRange
        // is true for the given location and target.
        forceConductor()
    } else {
        startSurveyConductor(showDialog)
    }
}
