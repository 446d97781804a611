/*
 * Wraps a list of Enumerator entries in one mutable data holder.
 */
package com.talvonix.talvonix.repository.data

data class TeamEnumResponse (
        var enumerators: List<Enumerator>
)
