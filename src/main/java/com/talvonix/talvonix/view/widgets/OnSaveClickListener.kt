/*
 * Single-method callback that hands a String to its implementer.
 */
package com.talvonix.talvonix.view.widgets

interface OnSaveClickListener {
    fun onClick(text: String)
}
