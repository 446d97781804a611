/*
 * Helpers for AnswerOptions that build options with an answerId and classify options by answerId
 * and dependableAction.
 */
@file:JvmName("AnswerOptionsKt")

package com.talvonix.talvonix.repository.data

import com.talvonix.talvonix.utils.DependabilityActionType

fun createNewOption(id: String, text: String, answerId: String): AnswerOptions {
    return AnswerOptions(_id = id, text = text, answerId = answerId, repeatableId = "", dependableOnQuestion = "")
}

/**
 * An option created by createNewOption with a non-empty answerId counts as added; a null or empty
 * answerId gives false.
 */
fun AnswerOptions.isAddedByUser(): Boolean = !answerId.isNullOrEmpty()

/**
 * Only the SHOW_ERROR name matches, and a null action gives false.
 */
fun AnswerOptions.isDependantErrorType(): Boolean = dependableAction == DependabilityActionType.SHOW_ERROR.name
