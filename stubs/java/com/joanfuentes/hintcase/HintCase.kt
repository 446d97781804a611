// Stand-in for the HintCase library's com.joanfuentes.hintcase (not served by any registry):
// HintCase, HintCaseView, Shape, RectangularShape and ShapeAnimator. A hint is an overlay added to
// the given parent (the activity's decor view) that dims everything but its target, shows a hint
// block next to the target and a skip button, and is removed again by hide(), dismiss() or close().
package com.joanfuentes.hintcase

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.joanfuentes.hintcaseassets.hintcontentholders.SimpleHintContentHolder

class HintCase(parent: View) {

    private val parent = parent as ViewGroup
    private val hintCaseView = HintCaseView(parent.context, this)
    internal var target: View? = null
    internal var shape: Shape? = null
    internal var isTargetClickable = false
    internal var targetOffset = 0
    internal var closeOnTouchView = false
    private var shapeAnimator: ShapeAnimator? = null
    private var hintBlock: SimpleHintContentHolder? = null

    fun setTarget(target: View, shape: Shape, isTargetClickable: Boolean) = apply {
        this.target = target
        this.shape = shape
        this.isTargetClickable = isTargetClickable
    }

    /** [offsetResId] is a dimension resource: the space left around the target. */
    fun setTarget(target: View, shape: Shape, isTargetClickable: Boolean, offsetResId: Int) =
        setTarget(target, shape, isTargetClickable).apply {
            targetOffset = target.resources.getDimensionPixelSize(offsetResId)
        }

    fun setShapeAnimators(shapeAnimator: ShapeAnimator) = apply { this.shapeAnimator = shapeAnimator }

    fun setHintBlock(hintBlock: SimpleHintContentHolder) = apply { this.hintBlock = hintBlock }

    fun setSkipButtonVisible(visible: Boolean) = apply {
        hintCaseView.skipButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** When set, a touch on the dimmed area outside a clickable target hides the hint. */
    fun setCloseOnTouchView(close: Boolean) = apply { closeOnTouchView = close }

    fun setSkipText(text: String) = apply { hintCaseView.skipButton.text = text }

    /** The icon shown after the skip text; it must have bounds. */
    fun setSkipIcon(icon: Drawable) = apply { hintCaseView.skipButton.setCompoundDrawables(null, null, icon, null) }

    fun setOnSkipClickListener(listener: View.OnClickListener) = apply { hintCaseView.skipButton.setOnClickListener(listener) }

    fun show() {
        hintBlock?.let { hintCaseView.setHintBlockView(it.getView(parent.context, this, hintCaseView)) }
        parent.addView(hintCaseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        shapeAnimator?.start(hintCaseView)
    }

    fun getView(): View = hintCaseView

    fun hide() {
        parent.removeView(hintCaseView)
    }

    fun dismiss() = hide()

    fun close() = hide()
}

class HintCaseView internal constructor(context: Context, private val hintCase: HintCase) : FrameLayout(context) {

    var hintBlockView: View? = null
        private set
    internal val skipButton = TextView(context)
    internal var revealFraction = 1f
        set(value) {
            field = value
            invalidate()
        }
    private val hole = RectF()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCC000000.toInt() }

    init {
        setWillNotDraw(false)
        val padding = dp(12)
        skipButton.setPadding(padding, padding, padding, padding)
        skipButton.setTextColor(Color.WHITE)
        skipButton.compoundDrawablePadding = padding
        skipButton.visibility = View.GONE
        addView(skipButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    internal fun setHintBlockView(view: View) {
        hintBlockView = view
        addView(view)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val target = hintCase.target ?: return
        val targetLocation = IntArray(2)
        val ownLocation = IntArray(2)
        target.getLocationInWindow(targetLocation)
        getLocationInWindow(ownLocation)
        val offset = hintCase.targetOffset.toFloat()
        val x = (targetLocation[0] - ownLocation[0]).toFloat()
        val y = (targetLocation[1] - ownLocation[1]).toFloat()
        hole.set(x - offset, y - offset, x + target.width + offset, y + target.height + offset)
        // The block goes below a target in the upper half of the screen, above one in the lower.
        hintBlockView?.let { block ->
            val blockTop = if (hole.centerY() < height / 2) hole.bottom.toInt() else hole.top.toInt() - block.measuredHeight
            val clampedTop = blockTop.coerceIn(0, (height - block.measuredHeight).coerceAtLeast(0))
            block.layout(block.left, clampedTop, block.right, clampedTop + block.measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        hintCase.shape?.let { shape ->
            val dx = hole.width() * (1 - revealFraction) / 2
            val dy = hole.height() * (1 - revealFraction) / 2
            shape.addTo(path, RectF(hole.left + dx, hole.top + dy, hole.right - dx, hole.bottom - dy))
        }
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, dimPaint)
    }

    /** Touches on a clickable target pass through to it; the rest of the screen is blocked. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (hintCase.isTargetClickable && hole.contains(event.x, event.y)) return false
        if (event.actionMasked == MotionEvent.ACTION_UP && hintCase.closeOnTouchView) hintCase.hide()
        return true
    }

    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

/** The outline of the hole that a hint leaves around its target. */
abstract class Shape {
    abstract fun addTo(path: Path, bounds: RectF)
}

class RectangularShape : Shape() {
    override fun addTo(path: Path, bounds: RectF) = path.addRect(bounds, Path.Direction.CW)
}

/** Reveals the hole: it grows from the target's centre to its full size when the hint shows. */
abstract class ShapeAnimator {
    internal fun start(view: HintCaseView) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { view.revealFraction = it.animatedValue as Float }
        }.start()
    }
}
