/*
 * Samples the person's movement and ambient light during a survey as tick counts per category.
 * detectUserActivity keeps isPersonMoving current on the main thread, while
 * startSensorDetectorTimer ticks on the computation scheduler and, on each tick, adds one to the
 * STILL or MOVING count and the INDOOR or OUTDOOR count for whichever sensors the survey enables.
 * The availability checks need an enabled sensor and at least one counted tick. stopSensorTimer
 * disposes both subscriptions, and the timer calls it itself once neither sensor is enabled.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.google.android.gms.location.DetectedActivity
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isLightSensorEnabled
import com.talvonix.talvonix.utils.isMovementSensorEnabled
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.talvonix.talvonix.utils.LIGHT_SENSOR_TIME_THRESHOLD

fun ConductSurveyViewModel.isSensorMovementInfoAvailable(): Boolean {
    return isMovementSensorEnabled(survey) && (mapActivitySensor.containsKey(
        STILL
    ) || mapActivitySensor.containsKey(MOVING))
}

fun ConductSurveyViewModel.isSensorLightInfoAvailable(): Boolean {
    return isLightSensorEnabled(survey) && (mapLightSensor.containsKey(
        INDOOR
    ) || mapLightSensor.containsKey(OUTDOOR))
}

fun ConductSurveyViewModel.detectUserActivity() {
    // STILL and UNKNOWN both count as not moving; errors are only logged and leave isPersonMoving
    // at its last value.
    disposableActivityRecognition = locationProvider.getDetectedActivity(10000).subscribeOn(
        Schedulers.io()
    ).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
        Timber.d("Detected Activity ===========>>>> " + result.mostProbableActivity)
        val detectedActivityType = result.mostProbableActivity.type
        isPersonMoving =
            !(detectedActivityType == DetectedActivity.STILL || detectedActivityType == DetectedActivity.UNKNOWN)
    }, { error ->
        Timber.d("Activity Detection Error")
    })
}

fun ConductSurveyViewModel.startSensorDetectorTimer() {
    Timber.d("startLightDetectorTimer")
    // Timer plus repeat emits one tick every LIGHT_SENSOR_TIME_THRESHOLD milliseconds until
    // disposed.
    disposableLightDetector = Flowable.timer(LIGHT_SENSOR_TIME_THRESHOLD, TimeUnit.MILLISECONDS,
        Schedulers.computation()).repeat().subscribe {
        if (isMovementSensorEnabled(survey) || isLightSensorEnabled(survey)) {
            if (isLightSensorEnabled(survey))
                updateLightSensorMetaData()
            if (isMovementSensorEnabled(survey))
                updateMovementMetaData()
        } else
            stopSensorTimer()
    }
}


fun ConductSurveyViewModel.stopSensorTimer() {
    // The ?. calls skip a subscription that was never started.
    disposableLightDetector?.dispose()
    disposableActivityRecognition?.dispose()
}

/**
 * Reads the latest detected activity, so three still ticks and two moving ones give STILL=3 and
 * MOVING=2.
 */
fun ConductSurveyViewModel.updateMovementMetaData() {
    Timber.d("updateLightSensorMetaData")
    if (!isPersonMoving) {
        val stillCount = if (mapActivitySensor.containsKey(STILL)) getValue(
            mapActivitySensor,
            STILL
        ) else 0
        mapActivitySensor[STILL] = stillCount + 1
    } else {
        val movingCount = if (mapActivitySensor.containsKey(MOVING)) getValue(
            mapActivitySensor,
            MOVING
        ) else 0
        mapActivitySensor[MOVING] = movingCount + 1
    }
    Timber.d("================== mapActivitySensor $mapActivitySensor")
}

fun ConductSurveyViewModel.updateLightSensorMetaData() {
    Timber.d("updateLightSensorMetaData")
    if (iConductSurvey.isOutdoor()) {
        val count = if (mapLightSensor.containsKey(OUTDOOR)) getValue(
            mapLightSensor,
            OUTDOOR
        ) else 0
        mapLightSensor[OUTDOOR] = count + 1
    } else {
        val count = if (mapLightSensor.containsKey(INDOOR)) getValue(
            mapLightSensor,
            INDOOR
        ) else 0
        mapLightSensor[INDOOR] = count + 1
    }
    Timber.d("================== mapLightSensor $mapLightSensor")
}
