package com.talvonix.talvonix.sensors.light

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Tells indoor from outdoor by the ambient light: daylight, even under clouds, is far brighter than
 * room lighting. Without a light sensor, or before the first reading, the place counts as indoor.
 */
class LightDetector(private val activity: Activity) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var lightSensor: Sensor? = null
    private var lux = 0f

    fun init() {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
    }

    fun onResume() {
        lightSensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun onStop() {
        sensorManager?.unregisterListener(this)
    }

    fun isOutDoor(): Boolean = lux >= OUTDOOR_LUX

    override fun onSensorChanged(event: SensorEvent) {
        lux = event.values[0]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        // Overcast daylight is about 1000 lux; lit rooms stay at a few hundred.
        const val OUTDOOR_LUX = 1000f
    }
}
