/*
 * Groups a response's id with its answers and change stats, all read-only.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Stats

data class SupervisorPayload(val answers: List<MySurveyAnswer>,val change_stats: Stats, val responseId: String)
