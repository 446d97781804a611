/*
 * Immutable counts, one Int for each submission status.
 */
package com.talvonix.talvonix.repository.data

data class StatsData(
    val APPROVED: Int,
    val REJECTED: Int,
    val PENDING: Int,
    val CANCELLED: Int,
    val ReadyForRevisit: Int
)
