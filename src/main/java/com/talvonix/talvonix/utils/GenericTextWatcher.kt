/*
 * Holds one TextInputLayout and acts only in afterTextChanged, so any edit, even a deletion, drops
 * its error message.
 */
package com.talvonix.talvonix.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the layout's error as soon as its text changes.
 */
class GenericTextWatcher(private val textInputLayout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Setting null removes the error text entirely.
        textInputLayout.error = null
    }
}
