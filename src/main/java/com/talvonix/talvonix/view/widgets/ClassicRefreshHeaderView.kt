package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Refresh header of the IRecyclerView lists: a spinner that the list reveals while it is pulled
 * down and keeps shown while it refreshes.
 */
class ClassicRefreshHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
