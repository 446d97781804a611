/*
 * Holds one survey answer record, keyed by submission, question and repeatable id, with one
 * nullable property per answer kind; the nested classes give the shape of each structured answer.
 * Every class declared here implements java.io.Serializable, so a record and its nested answers
 * can be written with Java serialization as long as every referenced type stays serializable. All
 * properties are var, so callers fill in and change a record in place.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all 25 constructor properties. copy() is
 * shallow, so a copied record shares its lists and nested answer objects with the source.
 */
data class MySurveyAnswer(
    var mySurveySubmissionId: String,
    var question_id: String,
    var repeatable_id: String,
    var checkbox_answers: ArrayList<String>?,
    var multiple_answers: ArrayList<AnswerMultiple>?,
    var multiple_radios_answer: ArrayList<AnswerRadioButton>?,
    var text_answer: String? = "",
    var number_answer: Long? = 0,
    var radio_answer: String? = "",
    var time_answer: String? = "",
    var date_answer: String? = "",
    var complex_radio_answer: ComplexRadioAnswer?,
    var set_id: String? = "",
    var sequence_number: Int? = 0,
    var video_answer: AnswerVideo?,
    var audio_answer: AnswerAudio?,
    var image_answer: AnswerImage?,
    var images_answer: ArrayList<AnswerImage>?,
    var sketch_answer: AnswerSketch?,
    var location_answer: AnswerLocation?,
    var section_info_answer: AnswerInfo?,
    var audio_file_name: String?,
    var likert_chart_answer: ArrayList<AnswerLikertChart>?,
    var qr_answer: QRAnswer?,
    var additional_answers: ArrayList<AdditionalAnswers>?,
    var questionCompletionTime: Int? = 0,
    var flags: List<ViolationFlag>? = ArrayList<ViolationFlag>()
) :
    Serializable {

    // Empty answer: the optional text fields stay null here, unlike the primary constructor's defaults
    constructor() : this(
        "", "", "", null, null, null, null, 0L, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Unlike the parent's text and number answers, text_answer, number_answer and checkbox_answers
     * here are non-null and have no defaults, so each must be given, even if empty.
     */
    data class AnswerMultiple(
        var _id: String,
        var sub_question_id: String,
        var text_answer: String,
        var number_answer: Long,
        var radio_answer: String?,
        var checkbox_answers: ArrayList<String>,
        var additional_answers: ArrayList<AdditionalAnswers>?
    ) : Serializable

    data class AnswerRadioButton(
        var _id: String,
        var sub_question_id: String,
        var answer_text: String
    ) : Serializable

    data class AnswerLikertChart(
        var _id: String,
        var sub_question_id: String,
        var radio_answer: String?,
        var text_answer: String?,
        var checkbox_answer: ArrayList<String> = arrayListOf()
    ) : Serializable

    /**
     * captureImageId is the only property without a default and comes last, so a call that relies
     * on the defaults must name it, e.g. AnswerImage(captureImageId = id).
     */
    data class AnswerImage(
        var isUpdated: Boolean = false,
        var _id: String? = null,
        var recorded: Boolean = false,
        var image_file_name: String = "",
        var captureImageId: String
    ) : Serializable

    data class AnswerSketch(
        var _id: String = "",
        var recorded: Boolean = false,
        var sketch_file_name: String = "",
        var centroid_x: Int = 0,
        var centroid_y: Int = 0
    ) : Serializable

    /**
     * isUpdated has no default here, unlike in AnswerImage, so every call must pass it.
     */
    data class AnswerVideo(
        var isUpdated: Boolean,
        var _id: String? = null,
        var recorded: Boolean = false,
        var video_file_name: String = ""
    ) : Serializable

    data class AnswerAudio(
        var _id: String = "",
        var recorded: Boolean = false
    ) : Serializable

    data class AnswerLocation(
        var _id: String = "",
        var type: String? = "",
        var coordinates: List<Double>? = null,
        var accuracy: Float = 0f
    ) : Serializable

    /**
     * Both fields are nullable, but a default instance has recorded = false, not null.
     */
    data class AnswerInfo(
        var _id: String? = null,
        var recorded: Boolean? = false
    ) : Serializable

    data class ComplexRadioAnswer(
        var _id: String = "",
        var option_id: String = "",
        var text_answer: String = ""
    ) : Serializable

    data class QRAnswer(
        var qr_value: String = ""
    ) : Serializable

    data class AdditionalAnswers(
        var id: String = "",
        var text: String = ""
    ) : Serializable
}
