/*
 * Binds a legacy Camera's preview to this view's surface through the SurfaceHolder callbacks
 * registered in init. When the surface is created, the preview display is set, this view is
 * installed as the frame callback and the preview starts. A size or format change stops the
 * preview and repeats those three steps. Touches only record a point and trigger autofocus, and
 * frames that reach onPreviewFrame are ignored.
 */
package com.talvonix.talvonix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.hardware.Camera
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import timber.log.Timber
import java.io.IOException

/**
 * Live preview of a legacy Camera. A tap on the preview selects a point and focuses there; the
 * last selected point is kept for the caller as the touch point "x:y" ("" until a tap).
 */
@SuppressLint("ViewConstructor")
class MySurfaceView(context: Activity, private val camera: Camera) : SurfaceView(context),
    SurfaceHolder.Callback, Camera.PreviewCallback {

    private var selectedPoint = ""

    init {
        holder.addCallback(this)
    }

    fun getSelectedPoint(): String = selectedPoint

    fun setPreviewCallback() = camera.setPreviewCallback(this)

    fun resetPreviewCallback() = camera.setPreviewCallback(null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Coordinates are cut to whole view pixels: a lift at (412.7, 90.2) stores "412:90".
            selectedPoint = "${event.x.toInt()}:${event.y.toInt()}"
            // The stored point is not passed to the camera here; autofocus runs with no completion
            // callback.
            camera.autoFocus(null)
        }
        // Returning true for every event, ACTION_DOWN included, is what lets ACTION_UP reach this
        // view.
        return true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera.setPreviewDisplay(holder)
            setPreviewCallback()
            camera.startPreview()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // A change can arrive with no surface behind the holder; then nothing is done.
        if (holder.surface == null) return
        try {
            camera.stopPreview()
            camera.setPreviewDisplay(holder)
            setPreviewCallback()
            camera.startPreview()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {}
}
