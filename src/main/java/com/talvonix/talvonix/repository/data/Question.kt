/*
 * Holds one survey question's settings, such as text, data type, display style, references to
 * other questions for dependency, skip and repeat, media and image-count limits, time bounds and
 * answer options. It implements Serializable, so instances can go through Java serialization, but
 * only if the nested answer and option objects it holds are serializable too.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and toString use every property listed here. Unset time
 * bounds span 0 to Int.MAX_VALUE, and displayType falls back to "RADIO_LIST".
 */
data class Question(
    var _id : String,
    var number: Int = 0,
    var text : String = "",
    var helperText : String? = null,
    var dataType : String = "",
    var isCompulsory: Boolean,
    var dependableOnQuestion: String? = "",
    var repeatableOnQuestion: String? = "",
    var positiveText: String? = "",
    var negativeText: String? = "",
    var s_id: String? = "",
    var image: String? = "",
    var video_link: String? = null,
    var displayType: String? = "RADIO_LIST",
    var likertOptions : ArrayList<LikertOptionsItem>? = arrayListOf(),
    var unique_answers: Boolean? = false,
    var answers: List<Answer>? = null,
    var minTime: Int = 0,
    var maxTime: Int = Int.MAX_VALUE,
    var autofill: Boolean = false,
    var allowFromGallery: Boolean = false,
    var defaultAnswer: MySurveyAnswer? = null,
    var label: String = "",
    var shouldDisplayDate: Boolean = false,
    var allowImageCoordinates: Boolean = false,
    var isDisable: Boolean = false,
    var skipOnQuestion: String? = "",
    var skipToQuestion: String? = "",
    var audio: Boolean = false,
    var allowAddingNewCheckboxes: Boolean = false,
    var checkboxesMaxLimit: Int = 0,
    var previewImagePosition: String = "",
    var maxImages: Int = 0,
    var minImages: Int = 0,
    var isRanking : Boolean = false,
    var dependableAction: String? = null,
    var dependableError: String? = ""
): Serializable {

    // Empty question; helperText starts as "" here rather than null
    constructor() : this("", 0, "", "", "", false, "", "", "")
}
