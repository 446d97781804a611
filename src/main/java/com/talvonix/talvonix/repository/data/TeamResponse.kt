/*
 * Wraps a list of Team entries in one mutable data holder.
 */
package com.talvonix.talvonix.repository.data

data class TeamResponse (
        var teams: List<Team>
)
