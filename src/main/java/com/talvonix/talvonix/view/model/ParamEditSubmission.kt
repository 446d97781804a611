/*
 * A serializable edit payload of response id, change stats and answers, where every field has a
 * default.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.repository.data.MySurveyAnswer

import java.io.Serializable

data class ParamEditSubmission(
    var responseId: String = "",
    var  change_stats: ChangeStats = ChangeStats(0, 0, 0, 0),
    var answers: List<MySurveyAnswer> = ArrayList()

) : Serializable
