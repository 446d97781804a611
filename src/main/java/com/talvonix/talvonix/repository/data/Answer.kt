/*
 * Holds one answer's settings as a mutable data class: text, validation bounds, soft limits,
 * options, summation and date-range fields, made Serializable so whole answers can go through Java
 * serialization.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

/**
 * Equality, hashCode and copy use every constructor property, mutable ones included, so changing a
 * field breaks HashSet or map-key lookups. AnswerOptions, RadioRange and DateRanges must also be
 * Serializable, or writing an answer that holds them fails at runtime.
 */
data class Answer(
    val _id: String,
    var number: Int,
    var text: String? = "",
    var validation: String? = "",
    var isCompulsory: Boolean,
    var minValue: String? = "",
    var maxValue: String? = "",
    val limitedOn: String? = "",
    var helperText: String? = "",
    var softHelperText: String? = "",
    var softMinValue: String? = "",
    var softMaxValue: String? = "",
    var q_id: String?,
    var options: List<AnswerOptions>? = null,
    var displayType: String? = null,
    var isDisable: Boolean = false,
    var summationOnQuestion: String?,
    var summationAction: String?,
    var summationValueOnQuestion: String?,
    var summationValueDefault: Boolean,
    var characterCountLowerLimit: Int,
    var characterCountUpperLimit: Int,
    var isExclusive: Boolean,
    var isInclusive: Boolean,
    var isDeleted: Boolean,
    var allowAddingNewCheckboxes: Boolean = false,
    var checkboxesMaxLimit: Int = 0,
    var repeatableId: String?,
    var autofill: Boolean = false,
    var isOtherRadio: Boolean = false,
    var isOtherLikert: Boolean = false,
    var errorMessage: String?,
    var limitedAction: String?,
    var limitedError: String?,
    var radioRange: ArrayList<RadioRange>?,
    var comparisonOn: String? = "",
    var label: String? = null,
    var dateRangeNumber: Int,
    var dateRanges: DateRanges? = null,
    var isCurrency: Boolean = false,
): Serializable
