/*
 * Bundles a non-null survey list with a message and an optional error, which defaults to null.
 */
package com.talvonix.talvonix.viewmodel.data

import com.talvonix.talvonix.repository.data.Survey

data class SurveyList(
    val surveys: List<Survey>,
    val message: String,
    val error: Throwable? = null
)
