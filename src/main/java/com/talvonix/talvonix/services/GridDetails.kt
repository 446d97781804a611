/*
 * Grid box record holding its survey, optional progress status and comment.
 */
package com.talvonix.talvonix.services

import com.talvonix.talvonix.repository.data.GridSurveyProgress

data class GridDetails (
        var grid_box_id : String,
        var progress_status : GridSurveyProgress? = null,
        var survey_id : String,
        var comment : String,
)
