/*
 * Shortens a TextView's long text and adds a clickable label that switches between the cut text
 * and the full text. makeTextViewResizable saves the full text in the view's tag and waits for the
 * next pre-draw pass, when line layout is known. Then it cuts the text and appends the label,
 * which addClickablePartTextViewResizable turns into a clickable span. A click restores the full
 * text from the tag and runs the resize again in the opposite mode.
 */
package com.talvonix.talvonix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R

/*Textview expandable*/
fun addClickablePartTextViewResizable(
    strSpanned: Spanned, tv: TextView,
    maxLine: Int, spanableText: String, viewMore: Boolean
): SpannableStringBuilder {

    val str = strSpanned.toString()
    val ssb = SpannableStringBuilder(strSpanned)

    if (str.contains(spanableText)) {

        ssb.setSpan(
            object : MySpannable(true) {
                override fun onClick(widget: View) {
                    tv.layoutParams = tv.layoutParams
                    tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
                    tv.invalidate()
                    // maxLine -1 reaches the branch that keeps every line, so the text is shown in
                    // full with the see less label.
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, App.getInstance().getString(R.string.see_less), false)
                    } else {
                        makeTextViewResizable(tv, 2, App.getInstance().getString(R.string.see_more), true)
                    }

                }
            },
            str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0
        )
    }
    return ssb
}

fun makeTextViewResizable(
    tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean
) {
    // Set only when empty, so the tag keeps the full text after later calls cut what is shown.
    if (tv.tag == null) {
        tv.tag = tv.text
    }
    val vto: ViewTreeObserver = tv.viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val obs: ViewTreeObserver = tv.getViewTreeObserver()
            // Removed right away so the cut runs once per call, and the text change below does not
            // trigger it again.
            obs.removeOnPreDrawListener(this)
            val lineEndIndex: Int
            // Text of two lines or fewer stays as it is, with no label.
            if (tv.lineCount > 2) {
                // Cut text leaves room for the expand text, the full text is kept otherwise
                val visibleText: CharSequence
                when {
                    maxLine == 0 -> {
                        lineEndIndex = tv.layout.getLineEnd(0)
                        visibleText = tv.text.subSequence(0, lineEndIndex - expandText.length + 1)
                    }
                    maxLine > 0 && tv.lineCount >= maxLine -> {
                        // Example: if line two ends at index 80 and the label has 9 characters,
                        // indices 0 to 71 stay, leaving room for a space and the label.
                        lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                        visibleText = tv.text.subSequence(0, lineEndIndex - expandText.length + 1)
                    }
                    else -> {
                        lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                        visibleText = tv.text.subSequence(0, lineEndIndex)
                    }
                }
                val text = "$visibleText $expandText";
                tv.text = text
                // Clickable spans need this movement method to receive taps.
                tv.movementMethod = LinkMovementMethod.getInstance();
                tv.setText(
                    addClickablePartTextViewResizable(
                        AppUtil.loadHtml(tv.text.toString()), tv, lineEndIndex, expandText, viewMore
                    ), TextView.BufferType.SPANNABLE
                )
            }
            return true
        }
    })
}
