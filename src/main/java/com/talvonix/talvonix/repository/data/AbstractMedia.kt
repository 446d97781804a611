/*
 * Serializable base for media records that links a file to a question, a submitted survey and a
 * repeatable id.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

abstract class AbstractMedia(
    var _id: Int = 0,
    var q_id: String = "",
    var file_name: String = "",
    var submitted_survey_id: String = "",
    var survey_start_time: String = "",
    var image_touch_point: String = "",
    var repeatable_id: String = "",
    var enumeratorId: String = "",
    var retryCount: Int = -1,
    var executionTime: Long = 0,
    var isExistsInStorage: Boolean = true
) : Serializable
