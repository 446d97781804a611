/*
 * Extension helpers that decide whether a survey may start on a grid POI, based on how far the
 * user is from the POI's pin. checkLocationAccuracy goes one of three ways: straight to
 * confirmConductSurvey, through a restricted-distance check that can open an accuracy-improvement
 * dialog, or to verifyVoilationDistance for the warning range. verifyVoilationDistance then calls
 * either forceConductor or confirmConductSurvey. The survey settings use sentinels to mean "not
 * configured": Int.MAX_VALUE for the restricted distance and Int.MIN_VALUE for the warning
 * distance. showSurveyNotFoundMessage is a separate error dialog whose dismissal depends on the
 * user's role.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.app.Activity
import android.location.Location

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.gms.maps.model.LatLng
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.GridSurveyProgress
import com.talvonix.talvonix.repository.data.POI
import com.talvonix.talvonix.utils.ILocationAccuracy
import com.talvonix.talvonix.utils.ILocationInteractor
import com.talvonix.talvonix.utils.LocationAccuracyFailureType
import com.talvonix.talvonix.utils.checkRestrictedDistance
import com.talvonix.talvonix.utils.endDayForSurvey
import com.talvonix.talvonix.utils.getSurveyRestrictedDistance
import com.talvonix.talvonix.utils.getSurveyWarningDistance
import com.talvonix.talvonix.utils.improveAccuracyDialog
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.isUserAboveFromWarningRange
import com.talvonix.talvonix.utils.showDialog
import com.talvonix.talvonix.utils.startAppActivityWithClearAll
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity
import com.talvonix.talvonix.view.model.BaseItem

fun GridPOIListFragement.getRestrictedDistance() = getSurveyRestrictedDistance(surveyObj)

/**
 * True only for NOT_STARTED and IN_PROGRESS; every other progress value counts as finished.
 */
fun GridSurveyProgress.isGridNotCompleted(): Boolean =
    this == GridSurveyProgress.NOT_STARTED || this == GridSurveyProgress.IN_PROGRESS

/**
 * Int.MAX_VALUE from the survey settings is the sentinel for no restricted distance.
 */
fun GridPOIListFragement.isRestrictedDistanceApplied(): Boolean =
    getSurveyRestrictedDistance(surveyObj) != Int.MAX_VALUE

/**
 * Int.MIN_VALUE from the survey settings is the sentinel for no warning distance.
 */
fun GridPOIListFragement.isWarningDistanceAvailable(): Boolean =
    getSurveyWarningDistance(surveyObj) != Int.MIN_VALUE

/**
 * Always false for supervisors and for a null progress, so a supervisor never sees a grid as
 * completed.
 */
fun GridSurveyProgress?.isSurveyGridProgressCompleted(): Boolean =
    isSupervisor().not() && this != null && this != GridSurveyProgress.NOT_STARTED && this != GridSurveyProgress.IN_PROGRESS

/**
 * Checks the user's location against the POI's restricted and warning distances
 * before the survey is conducted; supervisors and unknown locations skip the check.
 */
fun GridPOIListFragement.checkLocationAccuracy(
    pos: Int,
    baseItem: BaseItem,
    isPreview: Boolean,
    iGridInteractor: ILocationInteractor,
    showConfirmationDialog: Boolean,
) {
    val userLocation = iGridInteractor.myLocation
    // The cast throws ClassCastException if the item is not a POI.
    val poi = baseItem as POI
    val poiLatLng = LatLng(poi.pinpoint.latitude, poi.pinpoint.longitude)
    // Because && binds tighter than ||, the check is skipped in three cases: the location is
    // unknown, the user is a supervisor, or neither distance is configured.
    if (userLocation == null || isSupervisor() || isRestrictedDistanceApplied().not() && isWarningDistanceAvailable().not()
    ) {
        confirmConductSurvey(pos, baseItem, isPreview, showConfirmationDialog)
    } else if (isRestrictedDistanceApplied()) {
        // The first pass uses showAwayDialog false. If it is in range, the warning distance is
        // still checked afterwards.
        checkRestrictedDistance(
            showAwayDialog = false,
            getRestrictedDistance(),
            userLocation,
            poiLatLng,
            null,
            activity!!,
            onInRange = {
                verifyVoilationDistance(
                    userLocation,
                    poiLatLng,
                    isPreview,
                    pos,
                    baseItem,
                    showConfirmationDialog
                )
            },
            onOutOfRange = {
                improveAccuracyDialog(
                    activity!!, userLocation, iGridInteractor, object : ILocationAccuracy {
                        // Cancelling ends the flow with no survey. Any other failure rechecks the
                        // original fix, now with the away dialog shown.
                        override fun onFailure(failureType: LocationAccuracyFailureType) {
                            if (failureType == LocationAccuracyFailureType.CANCEL)
                                return

                            // On this retry path an in-range result goes straight to confirmation,
                            // skipping the warning-distance check.
                            checkRestrictedDistance(
                                showAwayDialog = true,
                                getRestrictedDistance(),
                                userLocation,
                                poiLatLng,
                                null,
                                activity!!,
                                onInRange = {
                                    confirmConductSurvey(
                                        pos,
                                        baseItem,
                                        isPreview,
                                        showConfirmationDialog
                                    )
                                }
                            )
                        }

                        override fun onSuccess(location: Location?) {
                            // A null improved location is not rechecked, and the survey goes ahead
                            // anyway.
                            if (location == null) {
                                confirmConductSurvey(
                                    pos,
                                    baseItem,
                                    isPreview,
                                    showConfirmationDialog
                                )
                                return
                            }
                            // The improved fix replaces userLocation for the second restricted
                            // check.
                            checkRestrictedDistance(
                                showAwayDialog = true,
                                getRestrictedDistance(),
                                location,
                                poiLatLng,
                                null,
                                activity!!,
                                onInRange = {
                                    confirmConductSurvey(
                                        pos,
                                        baseItem,
                                        isPreview,
                                        showConfirmationDialog
                                    )
                                }
                            )

                        }

                    })
            }
        )
    } else {
        // This branch is reached only when no restricted distance is set but a warning distance
        // is. The first branch excludes the case where both are unset.
        verifyVoilationDistance(
            userLocation,
            poiLatLng,
            isPreview,
            pos,
            baseItem,
            showConfirmationDialog
        )
    }

}

/**
 * Takes locations that have already passed any restricted-distance check and picks the survey
 * start path by the warning range.
 */
fun GridPOIListFragement.verifyVoilationDistance(
    location: Location,
    poiLatLng: LatLng,
    isPreview: Boolean,
    pos: Int,
    baseItem: BaseItem,
    showConfirmationDialog: Boolean
) {
    // isWarningDistanceAvailable is checked first, so the Int.MIN_VALUE sentinel is never passed
    // as a range.
    if (isWarningDistanceAvailable() && isUserAboveFromWarningRange(
            location.latitude,
            location.longitude,
            poiLatLng.latitude,
            poiLatLng.longitude,
            getSurveyWarningDistance(surveyObj)
        )
    ) {
        // When the user is beyond the warning range, forceConductor is called instead of the
        // confirmation path.
        forceConductor(isPreview, baseItem, pos)
    } else {
        confirmConductSurvey(pos, baseItem, isPreview, showConfirmationDialog)

    }
}

fun showSurveyNotFoundMessage(activity: Activity) {
    showDialog(
        activity,
        activity.getString(R.string.submission_closed),
        activity.getString(R.string.submission_not_allowed),
        SweetAlertDialog.ERROR_TYPE, false, "OK"
    ) {
        // Dismisses the dialog first, then acts by role. Supervisors just close this activity.
        // Enumerators end the survey day and are sent to the dashboard through
        // startAppActivityWithClearAll.
        it?.dismissWithAnimation()
        if (isSupervisor()) {
            activity.finish()
        } else {
            endDayForSurvey()
            startAppActivityWithClearAll(activity, EnumeratorDashBoardActivity::class.java)
        }
    }
}
