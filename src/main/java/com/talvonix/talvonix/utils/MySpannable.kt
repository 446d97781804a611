/*
 * A clickable text span whose onClick is empty and can be overridden by subclasses. It draws text
 * in the app's primary colour and underlines it only when isUnderline is true.
 */
package com.talvonix.talvonix.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R

open class MySpannable(var isUnderline: Boolean) : ClickableSpan() {

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline

        ds.color = ContextCompat.getColor(App.instance, R.color.colorPrimary)
    }

}
