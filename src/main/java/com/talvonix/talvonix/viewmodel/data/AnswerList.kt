/*
 * Bundles a nullable answer list with a message and an optional error, which defaults to null.
 */
package com.talvonix.talvonix.viewmodel.data

import com.talvonix.talvonix.repository.data.Answer

data class AnswerList(
    val answers: List<Answer>?,
    val message: String,
    val error: Throwable? = null
)
