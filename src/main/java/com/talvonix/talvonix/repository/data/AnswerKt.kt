/*
 * Helpers that create an Answer for custom input and detect such answers by their repeatableId.
 */
@file:JvmName("AnswerKt")

package com.talvonix.talvonix.repository.data

/**
 * Passes fixed defaults for every positional field; only id, title, qId and repeatableId come from
 * the caller.
 */
fun createCustomAnswer(id: String, title: String, qId: String, repeatableId: String): Answer {
    return Answer(
        id, 0, title, null, true, null, null, "", null, null, null, null, qId, emptyList(), "", false, "", "", "",
        false, 0, 9, false, false, false, repeatableId = repeatableId, errorMessage = null, limitedAction = null,
        limitedError = null, radioRange = null, dateRangeNumber = 0
    )
}

/**
 * Returns true for any non-null, non-empty repeatableId.
 */
fun Answer.isAnswerCreatedByUser(): Boolean = !repeatableId.isNullOrEmpty()
