/*
 * Callback that reports an updated record count as an integer.
 */
package com.talvonix.talvonix.view.listeners

interface ITotalRecords {
    fun onUpdateCount(count: Int)
}
