package com.talvonix.talvonix.view.widgets

import com.talvonix.talvonix.utils.FilterItem

/**
 * Single-method callback that passes one FilterItem to its implementer.
 */
interface OnStatItemClickListener {
    fun onItemClick(filter: FilterItem)
}
