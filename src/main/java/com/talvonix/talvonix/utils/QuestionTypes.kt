/*
 * Holds the question data-type strings as compile-time constants in a companion object, so they
 * are used as QuestionTypes.X. Question.dataType and displayType are compared against them by
 * exact, case-sensitive string equality, and the values are lowercase with spaces.
 */
package com.talvonix.talvonix.utils

// Question Types
class QuestionTypes {
    companion object {
        const val COMPLEX_RADIO = "complex radio"
        const val CHECKBOX = "checkbox"
        const val QR_CODE = "qr code"
        const val MULTIPLE_RADIOS = "multiple radios"
        const val RADIO = "radio"
        const val TIME = "time"
        const val TEXT = "text"
        const val DATE = "date"
        const val NUMBER = "number"
        const val IMAGES = "images"
        const val MULTIPLE_QUESTIONS = "multiple questions"
        const val LIKERT_CHART = "likert chart"
        const val LOCATION = "location"
        const val IMAGE = "image"
        const val AUDIO = "audio"
        const val SKETCH = "sketch"
        const val SECTION_INFO = "section info"
        const val HIDDEN_QUESTION = "hidden question"
        const val VIDEO = "video"
    }
}
