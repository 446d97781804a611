/*
 * Wraps the list of Rating objects under the reviews key.
 */
package com.talvonix.talvonix.repository.data

data class RatingResponse(
    var reviews : ArrayList<Rating>
)
