/*
 * Draws a horizontal progress bar: a success-coloured rectangle from the left edge to the progress
 * fraction of the width, a danger-coloured rectangle over the rest, and optionally the percentage
 * as text. Colours, starting percent, text size, text colour and the text switch are read once
 * from styled attributes during construction, where the paints are also built. onMeasure stores
 * the width and height that onDraw uses. setProgress changes the percent and requests a redraw.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppUtil

class SurveyProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These defaults apply until the init block, which runs after these initializers, replaces
     * them with attribute values.
     */
    private var successColor: Int = getDefaultSuccessColor()
    private var dangerColor: Int = getDefaultDangerColor()
    private var progressPercent: Int = 0
    private var displayTextSize: Float = 8f
    private var displayTextColor: Int = Color.WHITE
    private var displayProgressText: Boolean = false
    private var successPaint: Paint? = null
    private var dangerPaint: Paint? = null
    private var textPaint: Paint? = null
    private var measured_height: Float = 0f
    private var measured_width: Float = 0f

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun getDefaultDangerColor(): Int {
        return Color.parseColor("#FFA726")
    }

    private fun getDefaultSuccessColor(): Int {
        return Color.parseColor("#81C784")
    }

    private fun getPaint(_color: Int): Paint {
        val _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _paint.style = Paint.Style.FILL
        _paint.color = _color

        return _paint
    }

    private fun getPaint(_color: Int, _textSize: Float): Paint {
        val _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _paint.style = Paint.Style.FILL
        _paint.color = _color
        _paint.textSize = _textSize
        _paint.typeface

        return _paint
    }

    /**
     * Reads attributes by index into the SurveyProgressView styleable array: 3 success colour, 0
     * danger colour, 2 percent, 5 text size, 4 text colour and 1 the text switch. The default text
     * size is 8dp converted to pixels.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SurveyProgressView, defStyleAttr, defStyleAttr
        )
        successColor = typedArray.getColor(3, getDefaultSuccessColor())
        dangerColor = typedArray.getColor(0, getDefaultDangerColor())
        progressPercent = typedArray.getInteger(2, 0)
        displayTextSize = typedArray.getDimension(
            5,
            AppUtil.convertDpToPx(context, 8f)
        )
        displayTextColor = typedArray.getInteger(4, Color.WHITE)
        displayProgressText = typedArray.getBoolean(1, false)
        typedArray.recycle()

        successPaint = getPaint(successColor) // to be used at onDraw
        dangerPaint = getPaint(dangerColor) // to be used at onDraw

        // textPaint stays null when text is off; onDraw checks displayProgressText before it reads
        // this paint.
        if (displayProgressText) {
            textPaint =
                getPaint(displayTextColor, displayTextSize) // to be used at onDraw if displayProgressText = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A null field falls back to a new Paint, which is allocated on every draw.
        val _successPaint = successPaint ?: getPaint(successColor)
        val _dangerPaint = dangerPaint ?: getPaint(dangerColor)

        // Example: a width of 200 at progress 30 gives success 0 to 60 and danger 60 to 200. At 0
        // only danger is drawn, and at 100 only success. Both rectangles use the full measured
        // height.
        if (progressPercent > 0) {
            canvas?.drawRect(
                0f, 0f, progressPercent * (measured_width * 0.01f), measured_height, _successPaint
            )
        }

        if (progressPercent < 100) {
            canvas?.drawRect(
                (measured_width * 0.01f) * progressPercent,
                0f,
                measured_width,
                measured_height,
                _dangerPaint
            )
        }

        if (displayProgressText) {
            val _textPaint = textPaint ?: getPaint(displayTextColor, displayTextSize)

            val progress = "$progressPercent %"

            // With the paint's default left alignment, the text starts at the horizontal centre.
            // The baseline sits an eighth of the height above the bottom, e.g. 35 for a height of
            // 40.
            canvas?.drawText(
                progress,
                (measured_width / 2),
                (measured_height) - (measured_height / 8),
                _textPaint
            )
        }
    }

    /**
     * Stores sizes from getDefaultSize, which uses the suggested minimum only when a spec is
     * unspecified. Both stay 0 until the first measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val min_h = suggestedMinimumHeight
        measured_height = getDefaultSize(min_h, heightMeasureSpec).toFloat()

        val min_w = suggestedMinimumWidth
        measured_width = getDefaultSize(min_w, widthMeasureSpec).toFloat()

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Stores the value as given, without clamping to 0..100, then invalidates the view.
     */
    fun setProgress(progress: Int) {
        progressPercent = progress
        invalidate()
    }

}
