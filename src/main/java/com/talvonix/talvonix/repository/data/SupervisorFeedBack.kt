/*
 * Serializable record of a supervisor's feedback list with its name, supervisor and timestamps.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable
import java.util.ArrayList

data class SupervisorFeedBack(
    var feedback: ArrayList<FeedBack>,
    var name: String,
    var supervisor: String,
    var createdAt: String,
    var updatedAt: String
) : Serializable
