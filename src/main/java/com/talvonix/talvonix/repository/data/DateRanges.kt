/*
 * Serializable, immutable record whose id, start date and end date are all non-null strings.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class DateRanges(
        val _id: String,
        val startDate: String,
        val endDate: String
): Serializable
