/*
 * Open holder for a status code, MetaData and a list of SurveyTasks; subclasses can extend it.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.SurveyTasks

open class SurveyTasksResponse(
    var statusCode: Int,
    var _metadata: MetaData,
    var listings: List<SurveyTasks>
)
