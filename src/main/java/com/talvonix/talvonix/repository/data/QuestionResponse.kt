/*
 * Wraps the JSON "questions" array; the list is null when that key is absent.
 */
package com.talvonix.talvonix.repository.data

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("questions")
    var questions: List<Question>? = null
)
