/*
 * Wraps a nullable ArrayList of MySurveyStatusData, so the whole list can be null.
 */
package com.talvonix.talvonix.repository.data

import java.util.ArrayList

data class MySurveyStatusResponse(
    var surveys: ArrayList<MySurveyStatusData>?
)
