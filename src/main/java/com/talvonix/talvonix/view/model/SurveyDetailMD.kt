/*
 * Wraps a single mutable Survey in a data class with value-based equality.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.Survey

data class SurveyDetailMD(
    var survey: Survey
)
