/*
 * Serializable pair of an optional point of interest and an optional exact point.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class SurveyLocationBasic(
    var point_of_interest: SurveyPOIBasic?,
    var exact_point: ExactPoint?,
) : Serializable
