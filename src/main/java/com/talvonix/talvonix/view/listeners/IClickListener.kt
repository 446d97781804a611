/*
 * Item click callback; onMark has an empty default, so overriding it is optional.
 */
package com.talvonix.talvonix.view.listeners

import android.view.View

interface IClickListener {
    fun onItemClick(pos: Int, view: View)
    fun onMark(pos: Int, view: View){}
}
