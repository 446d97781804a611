/*
 * Holds the views of one input widget: a text input layout, its container, and an optional second
 * input that defaults to null.
 */
package com.talvonix.talvonix.view.widgets

import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout

class WidgetViewHolder(
    val textinputLayout: TextInputLayout,
    val layout: LinearLayout,
    val secondaryTextInput: TextInputLayout? = null
)
