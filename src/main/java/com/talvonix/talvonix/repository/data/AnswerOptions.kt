/*
 * Serializable answer option with exclusive, inclusive and other-radio flags and an optional
 * dependency on another question.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class AnswerOptions(
    var _id: String,
    var text: String,
    var isExclusive: Boolean = false,
    var isInclusive: Boolean = false,
    var dependableOnQuestion: String?,
    var answerId: String = "",
    var repeatableId: String,
    var isDeleted: Boolean = false,
    var isOtherRadio: Boolean = false,
    var dependableAction: String? = null,
    var dependableError: String? = null
) : Serializable
