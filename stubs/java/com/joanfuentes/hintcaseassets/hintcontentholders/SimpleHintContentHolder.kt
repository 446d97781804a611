// Stand-in for the HintCase assets' com.joanfuentes.hintcaseassets.hintcontentholders
// .SimpleHintContentHolder (not served by any registry): the hint block, a vertical list of the
// title, the description and an optional image.
package com.joanfuentes.hintcaseassets.hintcontentholders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.joanfuentes.hintcase.HintCase

open class SimpleHintContentHolder {
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var titleStyleId = 0
    var textStyleId = 0
    var imageResourceId = -1
    var imageView: ImageView? = null
    var gravity = Gravity.CENTER
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0

    /** Children in order: title (0), description (1), then the image if one is set. */
    open fun getView(context: Context?, hintCase: HintCase?, parent: ViewGroup?): View {
        val block = LinearLayout(context)
        block.orientation = LinearLayout.VERTICAL
        block.gravity = gravity
        block.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            .apply { setMargins(marginLeft, marginTop, marginRight, marginBottom) }
        block.addView(textView(context, contentTitle, titleStyleId))
        block.addView(getTextViewDescription(context))
        val image = imageView ?: if (imageResourceId != -1) ImageView(context).apply { setImageResource(imageResourceId) } else null
        image?.let { block.addView(it) }
        return block
    }

    open fun getTextViewDescription(context: Context?): View = textView(context, contentText, textStyleId)

    private fun textView(context: Context?, text: CharSequence?, styleId: Int) = TextView(context).apply {
        setTextColor(Color.WHITE)
        if (styleId != 0) setTextAppearance(styleId)
        gravity = this@SimpleHintContentHolder.gravity
        this.text = text
    }
}
