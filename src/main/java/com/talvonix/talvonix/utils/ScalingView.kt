package com.talvonix.talvonix.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvonix.talvonix.App

/**
 * Scales layouts made for a screen BASE_WIDTH_DP wide to the width of this screen: sizes,
 * margins, paddings and text sizes of the whole view tree are multiplied by the ratio of the two
 * widths. On a screen of the base width nothing changes.
 */
class ScalingView(context: Context) {

    private val scale = scaleFor(context.resources)

    fun scaleRootView(view: View?) {
        if (view == null || scale == 1f) return
        scaleView(view)
    }

    private fun scaleView(view: View) {
        view.layoutParams?.let { params ->
            if (params.width > 0) params.width = scaled(params.width)
            if (params.height > 0) params.height = scaled(params.height)
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMargins(
                    scaled(params.leftMargin), scaled(params.topMargin),
                    scaled(params.rightMargin), scaled(params.bottomMargin)
                )
            }
        }
        view.setPadding(
            scaled(view.paddingLeft), scaled(view.paddingTop),
            scaled(view.paddingRight), scaled(view.paddingBottom)
        )
        if (view is TextView) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * scale)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) scaleView(view.getChildAt(i))
        }
    }

    private fun scaled(size: Int): Int = (size * scale).toInt()

    companion object {
        private const val BASE_WIDTH_DP = 360f

        /** The base design's width in pixels: BASE_WIDTH_DP at three pixels per dp. */
        private const val BASE_WIDTH_PX = 1080

        private fun scaleFor(resources: Resources): Float {
            val metrics = resources.displayMetrics
            return metrics.widthPixels / metrics.density / BASE_WIDTH_DP
        }

        /**
         * A size given in pixels of the base design, in pixels of this screen's width.
         */
        fun resizeDimension(size: Int): Int =
            size * App.instance.resources.displayMetrics.widthPixels / BASE_WIDTH_PX
    }
}
