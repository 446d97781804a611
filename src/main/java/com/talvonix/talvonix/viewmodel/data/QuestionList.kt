package com.talvonix.talvonix.viewmodel.data

import com.talvonix.talvonix.repository.data.Question

/**
 * result is never null; error stays null unless one is passed.
 */
data class QuestionList(
    val result: List<Question>,
    val errorMessage: String,
    val error: Throwable? = null
)
