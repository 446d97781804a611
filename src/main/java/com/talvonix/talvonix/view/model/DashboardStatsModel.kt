package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.utils.FilterItem

/**
 * Only count is mutable, so a count can change without rebuilding the item.
 */
data class DashboardStatsModel(
    val title: String,
    var count: Int,
    val color: Int,
    val type: FilterItem
)
