/*
 * Keeps the latest detections and the size of the frame they were found in. setResults stores them
 * and schedules a redraw; onDraw scales each box from frame coordinates to this view's size.
 */
package com.talvonix.talvonix.ml.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talvonix.talvonix.ml.DetectedItem

/**
 * Draws the detections over the camera preview: a box and a "title confidence%" label for each,
 * scaled from the analysed frame to this view.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var items: List<DetectedItem> = emptyList()
    /**
     * Kept at least 1, here and in setResults, so the scale division in onDraw never divides by
     * zero.
     */
    private var frameWidth = 1
    private var frameHeight = 1
    private val boxPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.GREEN
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        textSize = 36f
    }

    fun setResults(detectedItems: List<DetectedItem>, width: Int, height: Int) {
        items = detectedItems
        frameWidth = if (width > 0) width else 1
        frameHeight = if (height > 0) height else 1
        // postInvalidate can be called from any thread and schedules onDraw on the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, a 480-pixel-wide frame shown in a 1080-pixel-wide view gives scaleX 2.25,
        // so a box left of 100 is drawn at 225.
        val scaleX = width.toFloat() / frameWidth
        val scaleY = height.toFloat() / frameHeight
        for (item in items) {
            val location = item.location ?: continue
            val box = RectF(location.left * scaleX, location.top * scaleY, location.right * scaleX, location.bottom * scaleY)
            canvas.drawRect(box, boxPaint)
            // The label sits 8 pixels above the box. A confidence of 0.874 shows as 87%, because
            // toInt truncates.
            canvas.drawText("${item.title} ${(item.detectionConfidence * 100).toInt()}%", box.left, box.top - 8f, textPaint)
        }
    }
}
