/*
 * Wraps a single non-null StatsData held in the stats property.
 */
package com.talvonix.talvonix.repository.data

data class MySurveyStatsResponse(
    val stats: StatsData
)
