/*
 * Holds the string keys the survey conductor matches against: answer types, validation types,
 * media action keys, autofill modes, condition operators and keys of maps stored with a draft. All
 * are compile-time constants, so each value is inlined where it is used.
 */
package com.talvonix.talvonix.utils

//Answers type
const val ANSWER_TEXT = "text_answer"
/**
 * Most answer types end in _answer, but multiple and checkbox end in _answers, so a check for the
 * singular suffix would miss them.
 */
const val  ANSWER_NUMBER = "number_answer"
const val  ANSWER_DATE = "date_answer"
const val  ANSWER_TIME = "time_answer"
const val  ANSWER_RADIO = "radio_answer"
const val  ANSWER_COMPLEX = "complex_radio_answer"
const val  ANSWER_MULTIPLE_RADIO = "multiple_radios_answer"
const val  ANSWER_MULTIPLE= "multiple_answers"
const val  ANSWER_CHECKBOX = "checkbox_answers"
const val  ANSWER_AUDIO = "audio_answer"
const val  ANSWER_IMAGE = "image_answer"
const val  ANSWER_VIDEO = "video_answer"
const val  ANSWER_SKETCH = "sketch_answer"
const val  ANSWER_LOCATION = "location_answer"
const val  QR_ANSWER = "qr_answer"
const val  ANSWER_LIKERT = "likert_chart_answer"
const val  ANSWER_SECTION_INFO = "section_info_answer"


//CONDUCTOR CONSTANTS
const val VALIDATION_RADIO = "radio"
const val VALIDATION_CHECKBOX = "checkbox"
const val VALIDATION_TEXT = "text"
const val VALIDATION_MULTILINE = "multi_line"

const val VALIDATION_NUMBER = "number"
const val VALIDATION_DECIMAL = "decimal"
const val VALIDATION_DATE = "date"
const val VALIDATION_TIME = "time"
const val VALIDATION_CNIC = "cnic"
/**
 * This validation name contains spaces, unlike the underscored names around it, so it only matches
 * when written exactly this way.
 */
const val VALIDATION_INTERNATIONAL_NUMBER = "international phone number"
const val VALIDATION_SEND_OTP = "send_otp"
const val VALIDATION_VERIFY_OTP = "verify_otp"
/**
 * Matches five digits or plus signs, a hyphen, seven more of the same, a hyphen and one digit.
 * Inside the brackets + is a literal, so 12345-1234567-1 and +2345-1234567-1 match, while
 * 12345-1234567-12 fails on its last part.
 */
const val CNIC_REGEX = "^[0-9+]{5}-[0-9+]{7}-[0-9]{1}$"

// additional answers
const val DRAFT_ADDITIONAL_ANSWERS = "additional_answers"
const val DRAFT_ADDITIONAL_ANSWERS_OPTIONS = "additional_answers_options"

    /**
     * Media keys share a kind:action shape, with the part before the colon naming the media kind.
     */
    const val KEY_AUDIO_PLAY = "audio:play"
    const val KEY_AUDIO_STOP= "audio:stop"
    const val KEY_AUDIO_CHOOSE = "audio:choose"
    const val KEY_AUDIO_START = "audio:start"
    const val KEY_IMAGE_SKETCH = "image:sketch"
    const val KEY_IMAGE_CHOOSE = "image:choose"
    const val KEY_IMAGE_CAPTURE= "image:capture"
    const val KEY_VIDEO_CHOOSE = "video:choosevideo"
    const val KEY_VIDEO_PLAY = "video:playvideo"
    const val KEY_VIDEO_START = "video:startvideo"
    const val KEY_SKETCH = "sketch:sketch"

//radio and dropdown
    const val RADIO_DROPDOWN = "RADIO_DROPDOWN"

    /**
     * The two autofill modes are upper-case strings, unlike the lower-case keys elsewhere in this
     * file.
     */
    const val AUTOFILL_LATEST= "LATEST"
    const val OLDEST_AUTOFILL = "OLDEST"

//audio recording asked
const val  RECORDING_CONSENT = "consent"




//conditions
const val OPERATOR_EQUAL = "="
const val OPERATOR_NOT_EQUAL = "!="
const val OPERATOR_GREATER = ">"
const val OPERATOR_GREAER_THAN_EQUAL = ">="
const val OPERATOR_LESS = "<"
const val OPERATOR_LESS_THAN_EQUAL = "<="
const val OPERATOR_PLUS = "+"
const val OPERATOR_MINUS = "-"
const val OPERATOR_MULTIPLY = "*"
const val OPERATOR_DIVISION = "/"

// additional parameter keys
const val DRAFT_NETWORK = "network"
const val DRAFT_PARENT_QUESTION_MAP = "mapParentQuestionResponse"
const val DRAFT_MAP_LIKERT_ANSWER = "mapLikertAnswer"
const val DRAFT_AUTO_FILL_MAP = "autoFillAnswersMap"
const val DRAFT_SKIPPING= "skippingMap"
const val DRAFT_ANSWER_OPTIONS= "answeroptions"
const val DRAFT_MAP_DEPENDENCY_MSG= "dependency_msg"
const val DRAFT_OTP = "opt_map"
