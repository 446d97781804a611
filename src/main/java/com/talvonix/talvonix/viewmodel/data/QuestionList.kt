package com.talvonix.talvonix.viewmodel.data

import com.talvonix.talvonix.repository.data.Question

/**
 * questions is never null; error stays null unless one is passed.
 */
data class QuestionList(
    val questions: List<Question>,
    val message: String,
    val error: Throwable? = null
)
