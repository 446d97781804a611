/*
 * Dashboard statistic with a fixed title, color and FilterItem, and a value that can be updated.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.FilterItem

data class DashboardStatsModel(
    val statsTitle: String,
    var statsValue: Int,
    val color: Int,
    val filterItem: FilterItem
)
