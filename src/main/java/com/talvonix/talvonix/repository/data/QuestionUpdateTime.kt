/*
 * Serializable record tying a question and repeatable id to a mutable Long time.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class QuestionUpdateTime(
    val questionId: String,
    val text: String,
    val repeatableId: String,
    var time: Long
) : Serializable
