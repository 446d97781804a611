package com.talvonix.talvonix.utils

import com.talvonix.talvonix.repository.data.MySurvey

import java.util.Comparator

class CompareMySurvey {

    /**
     * Sorts by status ordinal, ascending. Within one status, the newest timestamp comes first.
     * Example: created_at times of 2000 and 1000 put the 2000 survey ahead.
     */
    companion object : Comparator<MySurvey> {
        // Function to get the time in milliseconds from the survey
        private fun getTimeInMillis(mySurvey: MySurvey): Long {
            return try {
                // Determine the relevant date string based on the _id
                val dateString = if (mySurvey._id.isNullOrEmpty()) {
                    // Without an _id, ended_at is used. With one, created_at is used.
                    mySurvey.ended_at
                } else {
                    mySurvey.created_at
                }

                // Check if the date string is null or empty
                if (dateString.isNullOrEmpty()) {
                    // Return different values based on the _id
                    if (mySurvey._id.isNullOrEmpty()) {
                        // A survey with no _id and no usable date counts as newest, so it sorts first
                        // within its status. One with an _id but no usable date counts as 0 and
                        // sorts last.
                        Long.MAX_VALUE // Newest possible time
                    } else {
                        0L // 0 if _id is not empty
                    }
                } else {
                    // Attempt to parse the date string and return the time in milliseconds
                    dateString.getTimeinMili()
                }
            } catch (e: Exception) {
                // Return different values based on the _id in case of an exception
                if (mySurvey._id.isNullOrEmpty()) {
                    Long.MAX_VALUE // Newest possible time
                } else {
                    0L // 0 if _id is not empty
                }
            }
        }

        override fun compare(a: MySurvey, b: MySurvey): Int {
            return if (a.status == b.status) {
                // Compare based on the timestamp if statuses are the same
                getTimeInMillis(b).compareTo(getTimeInMillis(a))
            } else {
                // Compare based on the status ordinal if statuses are different
                a.status.ordinal.compareTo(b.status.ordinal)
            }
        }
    }
}
